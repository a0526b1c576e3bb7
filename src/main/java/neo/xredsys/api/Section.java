/*
 * Adds no members to IOObject; only the type marks implementors.
 */
package neo.xredsys.api;

public interface Section extends IOObject
{
}
