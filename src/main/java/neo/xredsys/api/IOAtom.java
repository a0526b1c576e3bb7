/*
 * Integer codes for each content object type, used as the type part of hash keys and URIs;
 * ID_INVALID (-1) marks an unset id, type or publication.
 */
package neo.xredsys.api;

public interface IOAtom
{
	int ID_INVALID = -1;
	
	int OBJECTTYPE_MIN = 1;
	int OBJECTTYPE_ARTICLE = 1;
	int OBJECTTYPE_SECTION = 2;
	int OBJECTTYPE_POOL = 3;
	int OBJECTTYPE_CATALOG = 4;
	int OBJECTTYPE_ENTITY = 5;
	int OBJECTTYPE_LAYOUT = 6;
	int OBJECTTYPE_IMAGE = 7;
	int OBJECTTYPE_LINK = 8;
	int OBJECTTYPE_PERSON = 9;
	int OBJECTTYPE_MEDIA = 10;
	int OBJECTTYPE_UNKNOWN = 11;
	int OBJECTTYPE_TOPIC = 12;
	// multimedia content type
	int OBJECTTYPE_MULTIMEDIAVERSION = 13;
	int OBJECTTYPE_USERGROUP = 14;
	int OBJECTTYPE_CATEGORY = 15;
	int OBJECTTYPE_PUBLICATION = 16;
	int OBJECTTYPE_PROFILE = 17;
	int OBJECTTYPE_AGREEMENTINFO = 18;
	
	int OBJECTTYPE_MAX = 18;
}
