/*
 * Adds no members to IOObject; the interface only tags the type.
 */
package neo.xredsys.api;

public interface Person extends IOObject
{
}
