/*
 * An IOObject subtype adding no methods; used only as a tag.
 */
package neo.xredsys.api;

public interface ReferenceEntity extends IOObject
{
}
