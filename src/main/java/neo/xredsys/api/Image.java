/*
 * An IOObject subtype adding no methods; the type is the tag.
 */
package neo.xredsys.api;

public interface Image extends IOObject
{
}
