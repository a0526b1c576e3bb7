/*
 * Declares nothing beyond IOObject; only the type distinguishes its implementors.
 */
package neo.xredsys.api;

public interface Media extends IOObject
{
}
