/*
 * An IOObject subtype with no methods beyond those it inherits.
 */
package neo.xredsys.api;

public interface Pool extends IOObject
{
}
