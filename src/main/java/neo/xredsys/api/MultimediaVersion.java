/*
 * An IOObject subtype adding no methods; it works as a type tag.
 */
package neo.xredsys.api;

public interface MultimediaVersion extends IOObject
{
}
