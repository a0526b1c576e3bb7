/*
 * Base implementation shared by content objects: holds the numeric id and owning publication id,
 * derives the type code from the runtime class, and builds identity, locking and export behaviour
 * on top of them. Locking calls go to the lock manager reached through IOAPI.getAPI(), passing
 * this object. getObjectType feeds getHashKey, toString, equals, hashCode and compareTo, so each
 * of them identifies an object by id plus type. The export methods depend on getExporter, whose
 * base version returns null.
 */
package neo.xredsys.api;

import com.escenic.common.util.xom.XOMUtilities;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import neo.xredsys.api.export.IOObjectExporter;
import neo.xredsys.api.profile.Profile;

import nu.xom.Document;

import org.apache.log4j.Category;
import org.w3c.dom.Node;

public abstract class IOObjectImpl
implements IOObject, Comparable
{
	int ownerPublicationId;
	int id;
	
	/**
	 * Created per instance, with the concrete subclass as the log category.
	 */
	protected final Category LOGGER = Category.getInstance(getClass());




	/**
	 * A new object starts with id -1, so getValid is false until an id is assigned.
	 */
	public IOObjectImpl()
	{
		setId(IOAtom.ID_INVALID);
	}
	
	/**
	 * Takes only the id and owner publication id from the source object.
	 */
	public IOObjectImpl(IOObject o)
	{
		setId(o.getId());
		setOwnerPublicationId(o.getOwnerPublicationId());
	}
	public IOObjectImpl(int id)
	{
		setId(id);
	}
	
	public String getChecksum()
	{
		return null;
	}
	public IOLockKeeper getLockKeeper()
	{
		return IOAPI.getAPI().getLockManager().getLockKeeper(this);
	}
	public IOTransaction lock(IOLockKeeper keeper)
	throws IllegalArgumentException, IllegalOperationException
	{
		return IOAPI.getAPI().getLockManager().lock(this, keeper);
	}
	
	public IOTransaction lock()
	throws IllegalArgumentException, IllegalOperationException
	{
		// Passes a null keeper to the lock manager.
		return lock (null);
	}
	public boolean isLocked()
	{
		return IOAPI.getAPI().getLockManager().isLocked(this);
	}
	
	public IOTransaction breakAndLock(IOLockKeeper keeper)
	throws IllegalArgumentException, IllegalOperationException
	{
		return IOAPI.getAPI().getLockManager().breakAndLock(this, keeper);
	}
	public final int getId()
	{
		return id;
	}
	public void setId(int id)
	{
		this.id = id;
		// Clears the cached key so the next getHashKey rebuilds it with the new id; this is the
		// only place the cache is cleared.
		hashKey = null;
	}
	public int getObjectType()
	{
		// Tests interfaces in a fixed order and returns the first match, so a class implementing
		// two of them gets the earlier code. Category is recognised by exact class name, TOPIC is
		// never returned, and an unmatched class yields -1.
		if (this instanceof Article)
		{
			return IOAtom.OBJECTTYPE_ARTICLE;
		}
		else if (this instanceof Section)
		{
			return IOAtom.OBJECTTYPE_SECTION;
		}
		else if (this instanceof Pool)
		{
			return IOAtom.OBJECTTYPE_POOL;
		}
		else if (this instanceof Catalog)
		{
			return IOAtom.OBJECTTYPE_CATALOG;
		}
		else if (this instanceof Image)
		{
			return IOAtom.OBJECTTYPE_IMAGE;
		}
		else if (this instanceof Media)
		{
			return IOAtom.OBJECTTYPE_MEDIA;
		}
		else if (this instanceof Link)
		{
			return IOAtom.OBJECTTYPE_LINK;
		}
		else if (this instanceof Person)
		{
			return IOAtom.OBJECTTYPE_PERSON;
		}
		else if (this instanceof Publication)
		{
			return IOAtom.OBJECTTYPE_PUBLICATION;
		}
		else if (this instanceof Layout)
		{
			return IOAtom.OBJECTTYPE_LAYOUT;
		}
		else if (this instanceof MultimediaVersion)
        {
            return IOAtom.OBJECTTYPE_MULTIMEDIAVERSION;
        }
		else if (this instanceof UserGroup)
		{
			return IOAtom.OBJECTTYPE_USERGROUP;
		}
		else if (this instanceof Profile)
		{
			return IOAtom.OBJECTTYPE_PROFILE;
		}
		else if (this instanceof AgreementInfo)
		{
			return IOAtom.OBJECTTYPE_AGREEMENTINFO;			
		}
		else if (this instanceof ReferenceEntity)
		{
			return IOAtom.OBJECTTYPE_ENTITY;
		}
		else if (
				this
				.getClass()
				.getName()
				.equals("com.escenic.category.Category"))
		{
			return IOAtom.OBJECTTYPE_CATEGORY;			
		}
		return IOAtom.ID_INVALID;
	}

	IOHashKey hashKey = null;

	public final IOHashKey getHashKey()
	{
		// Built on first use from type, id and owner publication id, then reused.
		if (hashKey == null)
		{
			hashKey = new IOHashKey(getObjectType(), getId(), getOwnerPublicationId());
		}
		return hashKey;
	}

	/**
	 * For each bean property of the target's class, calls that class's getter on this object and
	 * passes the value to the target's setter.
	 */
	public void copy(IOObject pTarget)
	{

		try
		{
			System.out.println(pTarget
							.getClass()
							.getName()
							+ ", "
							+ this.getClass().getName());

			BeanInfo targetInfo =
				Introspector.getBeanInfo(pTarget.getClass());
			PropertyDescriptor[] targetDescriptors =
				targetInfo.getPropertyDescriptors();

			for (int i = 0; i < targetDescriptors.length; i++)
			{
				try
				{
					Method read =
						targetDescriptors[i].getReadMethod();
					Method write =
						targetDescriptors[i].getWriteMethod();
					Object value = null;
					if (read != null)
					{
						try
						{
							// When this object is not an instance of the getter's declaring class,
							// invoke throws IllegalArgumentException and the property is skipped.
							value = read.invoke(this);
						}
						catch (IllegalArgumentException e)
						{
							continue;
						}
					}
					// A property with a setter but no getter is written with null; read-only
					// properties such as class are skipped.
					if (write != null)
					{
						System.out.println(
							write.getName()
								+ ": "
								+ value);
						write.invoke(pTarget, value);
					}

				}
				catch (InvocationTargetException ite)
				{
					// An exception thrown inside a getter or setter is rethrown inside
					// IllegalStateException, leaving the target partly copied.
					throw new IllegalStateException(ite.getTargetException());
				}
				catch (IllegalAccessException iae)
				{
					throw new IllegalStateException(iae);
				}

			}
		}
		catch (IntrospectionException ie)
		{
			// An introspection failure is only printed, and no property is copied.
			ie.printStackTrace();
		}

	}

	/**
	 * Does nothing; validity is derived from the id in getValid.
	 */
	public void setValid(boolean valid)
	{

	}

	public abstract IOTransaction getTransactionObject();

	public IOTransaction createTransaction()
	{
		return getTransactionObject();
	}
	public final boolean getValid()
	{
		return getId() != IOAtom.ID_INVALID;
	}
	public final boolean isValid()
	{
		return getValid();
	}

	public int getOwnerPublicationId()
	{
		return ownerPublicationId;
	}
	public void setOwnerPublicationId(int ownerPublicationId)
	{
		this.ownerPublicationId = ownerPublicationId;
	}
	
	public String toString()
	{
		// Gives e.g. "IOObject (article) #42"; for a class that getObjectType maps to -1 this
		// throws IllegalArgumentException from objectTypeAsString.
		return "IOObject (" +objectTypeAsString(getObjectType()) +") #"+id;
	}
	public static String objectTypeAsString (int pObjectType)
	{
		// Unlike createURI, this also names entity and topic.
		switch (pObjectType)
		{
			case IOAtom.OBJECTTYPE_ARTICLE: return "article";
			case IOAtom.OBJECTTYPE_CATALOG: return "catalog";
			case IOAtom.OBJECTTYPE_CATEGORY: return "category";
			case IOAtom.OBJECTTYPE_ENTITY: return "entity";
			case IOAtom.OBJECTTYPE_IMAGE: return "image";
			case IOAtom.OBJECTTYPE_LAYOUT: return "layout";
			case IOAtom.OBJECTTYPE_LINK: return "link";
			case IOAtom.OBJECTTYPE_MEDIA: return "media";
			case IOAtom.OBJECTTYPE_MULTIMEDIAVERSION:
				return "multimediaversion";
			case IOAtom.OBJECTTYPE_POOL: return "pool";
			case IOAtom.OBJECTTYPE_PERSON: return "person";
			case IOAtom.OBJECTTYPE_PROFILE: return "profile";
			case IOAtom.OBJECTTYPE_PUBLICATION: return "publication";
			case IOAtom.OBJECTTYPE_SECTION: return "section";
			case IOAtom.OBJECTTYPE_TOPIC: return"topic";
			case IOAtom.OBJECTTYPE_USERGROUP: return "usergroup";
			case IOAtom.OBJECTTYPE_AGREEMENTINFO: return "agreementinfo";
			default: throw new IllegalArgumentException("unknown content type: " + pObjectType);
		}

	}

	public static int stringToObjectType(String pTypeName)
	{
		// Matches exact, case-sensitive names; null or any other string reaches the
		// IllegalArgumentException at the end.
		if ("article".equals(pTypeName)) return IOAtom.OBJECTTYPE_ARTICLE;
		if ("section".equals(pTypeName)) return IOAtom.OBJECTTYPE_SECTION;
		if ("pool".equals(pTypeName)) return IOAtom.OBJECTTYPE_POOL;
		if ("catalog".equals(pTypeName)) return IOAtom.OBJECTTYPE_CATALOG;
		if ("entity".equals(pTypeName)) return IOAtom.OBJECTTYPE_ENTITY;
		if ("layout".equals(pTypeName)) return IOAtom.OBJECTTYPE_LAYOUT;
		if ("image".equals(pTypeName)) return IOAtom.OBJECTTYPE_IMAGE;
		if ("link".equals(pTypeName)) return IOAtom.OBJECTTYPE_LINK;
		if ("person".equals(pTypeName)) return IOAtom.OBJECTTYPE_PERSON;
		if ("media".equals(pTypeName)) return IOAtom.OBJECTTYPE_MEDIA;
		if ("topic".equals(pTypeName)) return IOAtom.OBJECTTYPE_TOPIC;
	    if ("multimediaversion".equals(pTypeName)) return IOAtom.OBJECTTYPE_MULTIMEDIAVERSION;			
		if ("usergroup".equals(pTypeName)) return IOAtom.OBJECTTYPE_USERGROUP;		
		if ("category".equals(pTypeName)) return IOAtom.OBJECTTYPE_CATEGORY;
		if ("profile".equals(pTypeName)) return IOAtom.OBJECTTYPE_PROFILE;	
		if ("publication".equals(pTypeName)) return IOAtom.OBJECTTYPE_PUBLICATION;
		if ("agreementinfo".equals(pTypeName)) return IOAtom.OBJECTTYPE_AGREEMENTINFO;					
	
		throw new IllegalArgumentException("unknown content type: " + pTypeName);
	}
	public int hashCode()
	{
		// Computes 37*37 + 37*id + 37*type, e.g. article 42 gives 1369 + 1554 + 37 = 2960; uses
		// the same two values as equals.
		int id = getId();
		int res = 37 * 37;
		res += (37 * id);

		int type = getObjectType();
		res += (37 * type);

		return res;
	}

	// FIXME:  provide implementations for all of the IOObjects
	
	/**
	 * Return an object exporter for this IOObject.  May return null
	 * if there is no supported exporter for this type.
	 * @return an exporter or null
	 */
	protected IOObjectExporter getExporter()
	{
		return null;
	}
	
	/**
	 * Return a dom representation of the content for this object.  May return null if not supported.
	 *
	 * @return a dom representation of the content, or null
	 */
	public final Node objectAsDOM()
	{
		IOObjectExporter objectExporter = getExporter();
		if (objectExporter != null)
		{
			// Builds a XOM document, converts it to W3C DOM and returns its root element.
			org.w3c.dom.Document w3cDocument = XOMUtilities.convert(objectExporter.build());
			return w3cDocument.getDocumentElement();
		}
		else
			return null;
	}
	/**
	 * @see neo.xredsys.api.IOObject#objectAsXML()
	 */
	
	@Deprecated
	public final String objectAsXML()
	{
		IOObjectExporter exporter = getExporter();
		if (exporter == null)
		{
			// Returns an empty string rather than null when no exporter exists, unlike
			// objectAsDOM.
			return("");
		}
		else
		{
			Document xmlContent = exporter.build();
			return xmlContent.toXML();
		}
	}
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		// Accepts any IOObject, not only subclasses of this class, and compares id and type; the
		// owner publication id is ignored.
		if (o instanceof IOObject)
		{
			return (
				((IOObject) o).getId() == getId()
				&& ((IOObject) o).getObjectType() == getObjectType());
		}
		return false;
	}
	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object o) throws ClassCastException
	{
		// Orders by id, then by type difference, e.g. id 5 article against id 5 section gives 1 -
		// 2 = -1; a non-IOObject argument throws ClassCastException here.
		IOObject obj = (IOObject) o;
		if (getId() < obj.getId())
		{
			return -1;
		}
		if (getId() > obj.getId())
		{
			return 1;
		}
		return getObjectType() - obj.getObjectType();

	}
    
    public boolean isPreview() {
        return false;
    }

    public ProtectionDomain getProtectionDomain()
        throws PersistentStoreException, NoSuchObjectException {
        // Defaults to a publication-type domain keyed by the owner publication id.
        return getDefaultProtectionDomain();
    }
    
    protected ProtectionDomain getDefaultProtectionDomain() {
        return new ProtectionDomain(IOAtom.OBJECTTYPE_PUBLICATION,
                                    getOwnerPublicationId());
    }
}
