/*
 * Declares no members beyond IOObject's; the type alone tags implementors.
 */
package neo.xredsys.api;

public interface Catalog extends IOObject
{
}
