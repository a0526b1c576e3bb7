/*
 * An IOObject subtype with no methods of its own.
 */
package neo.xredsys.api;

public interface Link extends IOObject
{
}
