/*
 * Declares nothing beyond IOObject; its type alone marks implementors.
 */
package neo.xredsys.api;

public interface Publication extends IOObject
{
}
