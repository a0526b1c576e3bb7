/*
 * Adds no members to IOObject; implementing it only tags the type.
 */
package neo.xredsys.api;

public interface Layout extends IOObject
{
}
