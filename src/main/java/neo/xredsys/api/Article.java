/*
 * Content interface; IOObjectImpl subclasses implementing it report OBJECTTYPE_ARTICLE.
 */
package neo.xredsys.api;

public interface Article extends IOObject
{
}
