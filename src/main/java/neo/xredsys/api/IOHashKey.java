/*
 * Identifies a content object by type code, object id and owning publication id, and converts that
 * identity to and from an "internal:/<type>/<id>" URI. Equality and hashing use only type and id,
 * so keys for the same object from different publications match. createURI maps a type code to a
 * path word through a switch, and valueOf maps the word back through the read-only TYPEMAP table
 * built in the static block. A key parsed by valueOf always carries ID_INVALID as its publication
 * id.
 */
package neo.xredsys.api;

import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.Validate;

public class IOHashKey implements Serializable {
    
    int objectType, objectId, publicationId;
    
    Integer hashId;
    
    /**
     * No range check is done here; isValid reports whether the three values form a usable key.
     */
    public IOHashKey(int objectType, int objectId, int pubId) {
        setObjectType(objectType);
        setObjectId(objectId);
        setPublicationId(pubId);
    }
    
    /**
     * True only for a type code in 1..18 and an id and publication id other than -1, so a key
     * returned by valueOf fails this check because its publication id is -1.
     */
    public boolean isValid() {
        return objectType >= IOAtom.OBJECTTYPE_MIN &&
            objectType <= IOAtom.OBJECTTYPE_MAX &&
            objectId != IOAtom.ID_INVALID &&
            publicationId != IOAtom.ID_INVALID;
    }
    
    /**
     * True only when this key's type and id are both not -1 and equal the other key's; the
     * publication id is not compared, so (1,42,5) equals (1,42,-1).
     */
    public boolean equals(Object o) {
        if (o instanceof IOHashKey) {
            IOHashKey oo = (IOHashKey) o;
            return
                (getObjectType() != IOAtom.ID_INVALID) &&
                (getObjectId() != IOAtom.ID_INVALID) &&
                (getObjectType() == oo.getObjectType()) &&
                (getObjectId() == oo.getObjectId());
        } else
            return false;
    }
    
    // here we assume that the object id is the important aspect
    // of an object
    public int hashCode() {
        // Mixes in the type so that equal ids of different types usually land apart, e.g. article
        // 42 gives 42 ^ 10000019; with type at most 18 the product (at most 180000342) stays
        // within int range, and equal keys hash alike because the same two fields drive equals.
        return objectId ^ (objectType * 10000019);
    }
    
    public int getObjectType() {
        return objectType;
    }
    
    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }
    
    public int getObjectId() {
        return objectId;
    }
    
    public void setObjectId(int objectId) {
        this.objectId = objectId;
        hashId = null;
    }
    
    public int getPublicationId() {
        return publicationId;
    }
    
    public void setPublicationId(int publicationId) {
        this.publicationId = publicationId;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("(type="); sb.append(getObjectType());
        sb.append(" ,id="); sb.append(getObjectId());
        sb.append(" ,pubId="); sb.append(getPublicationId());
        sb.append(")");
        return sb.toString();
    }
    

    // -----------------  url/uri stuff below -------------------------
    
	/**
	 * Create a URI to this content. The content URI is simply "internal:/<type>/<id>".
	 *
	 * @return the canonical URI to this content
	 */
	public final URI toURI()
	{
		// Article 42 yields internal:/article/42; the entity type or any code createURI does not
		// map throws IllegalArgumentException.
		return IOHashKey.createURI(getObjectType(), getObjectId());
	}
	
	/**
	 * Create a URI to the given content. The content URI is simply "internal:/<type>/<id>".
	 *
	 * @return the canonical URI to this content
	 */
	public static URI createURI(int pObjectType, int pObjectId)
	{
		String uriType = null;

		// Section and topic both produce "section", so a topic URI parsed by valueOf comes back as
		// a section key; entity and unlisted codes such as 11 throw.
		switch(pObjectType)
		{
			case IOAtom.OBJECTTYPE_ARTICLE:
				uriType = "article";
				break;
				
			case IOAtom.OBJECTTYPE_CATALOG:
				uriType = "catalog";
				break;
			case IOAtom.OBJECTTYPE_CATEGORY:
				uriType = "category";
				break;
			case IOAtom.OBJECTTYPE_IMAGE:
				uriType = "image";
				break;
			case IOAtom.OBJECTTYPE_LINK:
				uriType = "link";
				break;
			case IOAtom.OBJECTTYPE_MEDIA:
				uriType = "media";
				break;
			case IOAtom.OBJECTTYPE_PERSON:
				uriType = "person";
				break;
				
			case IOAtom.OBJECTTYPE_LAYOUT:
				uriType = "layout";
				break;
				
			case IOAtom.OBJECTTYPE_MULTIMEDIAVERSION:
				uriType = "multimediaversion";
				break;
			case IOAtom.OBJECTTYPE_POOL:
				uriType = "pool";
				break;
			case IOAtom.OBJECTTYPE_PROFILE:
				uriType = "profile";
				break;
			case IOAtom.OBJECTTYPE_PUBLICATION:
				uriType = "publication";
				break;
			case IOAtom.OBJECTTYPE_SECTION:
				// TOPIC = SECTION
			case IOAtom.OBJECTTYPE_TOPIC:
				uriType = "section";
				break;
			case IOAtom.OBJECTTYPE_USERGROUP:
				uriType = "usergroup";
				break;
			case IOAtom.OBJECTTYPE_AGREEMENTINFO:
				uriType = "agreementinfo";
				break;
			case IOAtom.OBJECTTYPE_ENTITY:
				throw new IllegalArgumentException("IOAtom.OBJECTTYPE_ENTITY not allowed");
			default:
				throw new IllegalArgumentException("Unknown object type: " + pObjectType);
		} // switch

		try
		{
			// The four-argument constructor takes scheme, host, path and fragment; with no host
			// the result is internal:/type/id, and id -1 gives /article/-1.
			return new URI(SCHEME, null, "/" + uriType + "/" + pObjectId, null);
		}
		catch(URISyntaxException ex)
		{
			throw new RuntimeException("Unable to construct URI for " + uriType + " " + pObjectId, ex);
		}
	}
	
	/**
	 * Checks in order the scheme, the absence of a host, a path starting with '/', and a second
	 * slash; any failed check throws IllegalArgumentException from Validate. The text between the
	 * slashes is looked up in TYPEMAP and the remainder parsed as an int, so internal:/image/7
	 * gives type 7, id 7, while internal:/image/ or internal:/image/7/x throws
	 * NumberFormatException.
	 */
	public static IOHashKey valueOf(URI pURI)
	{
		Validate.notNull(pURI);
		Validate.isTrue(SCHEME.equals(pURI.getScheme()), "IOHashKey only supports the " + SCHEME + " scheme: " + pURI);
		Validate.isTrue(pURI.getHost() == null, "IOHashKey does not support hostname in URIs: " + pURI);
		Validate.notNull(pURI.getPath(), "IOHashKey must have a path: " + pURI);
		int slash1 = pURI.getPath().indexOf('/');
		Validate.isTrue(slash1 == 0, "Path must start with '/': " + pURI);
		int slash2 = pURI.getPath().indexOf('/', slash1 + 1);
		Validate.isTrue(slash2 > 0, "Path does not contain object ID: " + pURI);

		String typeName = pURI.getPath().substring(slash1 + 1, slash2);
		Integer objectType = TYPEMAP.get(typeName);
		Validate.notNull(objectType, "Unknown type " + typeName + ": " + pURI);

		int objectId = Integer.parseInt(pURI.getPath().substring(slash2 + 1));
		// A URI carries no publication, so the key fails isValid but still equals and hashes like
		// any key with the same type and id.
		return new IOHashKey(objectType.intValue(), objectId, IOAtom.ID_INVALID);
	}

	static final String SCHEME = "internal";

	/**
	 * Holds exactly the words createURI emits; it has no "topic" or "entity" entry.
	 */
	private static final Map<String, Integer> TYPEMAP;

	static
	{
		Map<String, Integer> map = new HashMap<String, Integer>();

		map.put("article", Integer.valueOf(IOAtom.OBJECTTYPE_ARTICLE));
		map.put("catalog", Integer.valueOf(IOAtom.OBJECTTYPE_CATALOG));
		map.put("category", Integer.valueOf(IOAtom.OBJECTTYPE_CATEGORY));
		map.put("image", Integer.valueOf(IOAtom.OBJECTTYPE_IMAGE));
		map.put("link", Integer.valueOf(IOAtom.OBJECTTYPE_LINK));
		map.put("media", Integer.valueOf(IOAtom.OBJECTTYPE_MEDIA));
		map.put("person", Integer.valueOf(IOAtom.OBJECTTYPE_PERSON));
		map.put("layout", Integer.valueOf(IOAtom.OBJECTTYPE_LAYOUT));
		map.put("multimediaversion", Integer.valueOf(IOAtom.OBJECTTYPE_MULTIMEDIAVERSION));
		map.put("pool", Integer.valueOf(IOAtom.OBJECTTYPE_POOL));
		map.put("profile", Integer.valueOf(IOAtom.OBJECTTYPE_PROFILE));
		map.put("publication", Integer.valueOf(IOAtom.OBJECTTYPE_PUBLICATION));
		map.put("section", Integer.valueOf(IOAtom.OBJECTTYPE_SECTION));
		map.put("usergroup", Integer.valueOf(IOAtom.OBJECTTYPE_USERGROUP));
		map.put("agreementinfo", Integer.valueOf(IOAtom.OBJECTTYPE_AGREEMENTINFO));

		TYPEMAP = Collections.unmodifiableMap(map);
	}
}
