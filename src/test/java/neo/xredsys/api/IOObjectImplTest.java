/*
 * Exercises IOObjectImpl through small subclasses. TestArticle returns one fixed transaction and
 * exports only while its exporting flag is set. TestArticleWithLead gives copy a target with an
 * extra property, and TestProfile checks type detection for a second interface. Locks taken here
 * go into the process-wide IOAPI lock manager, so they are shared with any other code in the same
 * JVM.
 */
package neo.xredsys.api;

import static org.junit.Assert.*;

import neo.xredsys.api.export.IOObjectExporter;
import neo.xredsys.api.profile.Profile;

import nu.xom.Attribute;
import nu.xom.Document;
import nu.xom.Element;

import org.junit.Test;
import org.w3c.dom.Node;

public class IOObjectImplTest
{
	/** Stands for a caller's content class. */
	public static class TestArticle extends IOObjectImpl implements Article
	{
		/**
		 * One instance per object, so tests can assertSame the transaction that lock returns.
		 */
		final IOTransaction transaction = new IOTransaction() {};
		/**
		 * While false, getExporter returns null, so export yields an empty string and a null DOM.
		 */
		boolean exporting;
		String title;

		public TestArticle(int id)
		{
			super(id);
		}
		public String getTitle()
		{
			return title;
		}
		public void setTitle(String title)
		{
			this.title = title;
		}
		public IOTransaction getTransactionObject()
		{
			return transaction;
		}
		protected IOObjectExporter getExporter()
		{
			if (!exporting)
				return null;
			return () -> {
				Element root = new Element("article");
				root.addAttribute(new Attribute("id", String.valueOf(getId())));
				return new Document(root);
			};
		}
	}

	/** Has a property whose getter TestArticle lacks. */
	public static class TestArticleWithLead extends TestArticle
	{
		/**
		 * The preset value shows that copy leaves a property alone when the source has no getter
		 * for it.
		 */
		String lead = "kept";

		public TestArticleWithLead()
		{
			// Starts at ID_INVALID; copy then replaces it with the source's id.
			super(IOAtom.ID_INVALID);
		}
		public String getLead()
		{
			return lead;
		}
		public void setLead(String lead)
		{
			this.lead = lead;
		}
	}

	/**
	 * Implements Profile from the profile package, yet still gets OBJECTTYPE_PROFILE.
	 */
	public static class TestProfile extends IOObjectImpl implements Profile
	{
		public IOTransaction getTransactionObject()
		{
			return null;
		}
	}

	@Test
	public void typeNamesTurnBackIntoTheirCodes()
	{
		for (int type = IOAtom.OBJECTTYPE_MIN; type <= IOAtom.OBJECTTYPE_MAX; type++)
		{
			// UNKNOWN is left out because objectTypeAsString throws for it, as checked below.
			if (type != IOAtom.OBJECTTYPE_UNKNOWN)
				assertEquals(type, IOObjectImpl.stringToObjectType(IOObjectImpl.objectTypeAsString(type)));
		}
		try
		{
			IOObjectImpl.objectTypeAsString(IOAtom.OBJECTTYPE_UNKNOWN);
			fail();
		}
		catch (IllegalArgumentException expected)
		{
		}
		try
		{
			IOObjectImpl.stringToObjectType("nosuch");
			fail();
		}
		catch (IllegalArgumentException expected)
		{
		}
	}

	@Test
	public void objectTypeComesFromTheContentInterface()
	{
		assertEquals(IOAtom.OBJECTTYPE_ARTICLE, new TestArticle(1).getObjectType());
		assertEquals(IOAtom.OBJECTTYPE_PROFILE, new TestProfile().getObjectType());
		IOObjectImpl plain = new IOObjectImpl()
		{
			public IOTransaction getTransactionObject()
			{
				return null;
			}
		};
		// With no content interface implemented, the type falls back to ID_INVALID.
		assertEquals(IOAtom.ID_INVALID, plain.getObjectType());
	}

	@Test
	public void hashKeyFollowsSetId()
	{
		TestArticle article = new TestArticle(7);
		article.setOwnerPublicationId(3);
		IOHashKey key = article.getHashKey();
		assertEquals(IOAtom.OBJECTTYPE_ARTICLE, key.getObjectType());
		assertEquals(7, key.getObjectId());
		assertEquals(3, key.getPublicationId());
		// The key follows setId: after the change, a fresh getHashKey carries 8.
		article.setId(8);
		assertEquals(8, article.getHashKey().getObjectId());
	}

	@Test
	public void equalsHashCodeAndCompareToUseIdAndType()
	{
		TestArticle a = new TestArticle(5);
		TestArticle b = new TestArticle(5);
		// Publications differ, but id and type match, so the two objects are equal.
		b.setOwnerPublicationId(9);
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		assertNotEquals(a, new TestArticle(6));
		TestProfile profile = new TestProfile();
		profile.setId(5);
		assertNotEquals(a, profile);
		assertTrue(a.compareTo(new TestArticle(6)) < 0);
		assertTrue(a.compareTo(new TestArticle(4)) > 0);
		// With equal ids of 5, the article still sorts before the profile, so compareTo also
		// weighs type.
		assertTrue(a.compareTo(profile) < 0);
	}

	@Test
	public void copyCarriesPropertiesAndSkipsGettersTheSourceLacks()
	{
		TestArticle source = new TestArticle(11);
		source.setOwnerPublicationId(2);
		source.setTitle("title");
		TestArticleWithLead target = new TestArticleWithLead();
		source.copy(target);
		assertEquals(11, target.getId());
		assertEquals(2, target.getOwnerPublicationId());
		assertEquals("title", target.getTitle());
		assertEquals("kept", target.getLead());
	}

	@Test
	public void lockingGoesThroughTheAPILockManager() throws Exception
	{
		TestArticle article = new TestArticle(1001);
		IOLockKeeper keeper = new IOLockKeeper() {};
		assertFalse(article.isLocked());
		assertSame(article.transaction, article.lock(keeper));
		assertTrue(article.isLocked());
		assertSame(keeper, article.getLockKeeper());
		try
		{
			// A different instance with the same type and id maps to the same lock key, so the
			// lock is refused.
			new TestArticle(1001).lock();
			fail("locked twice");
		}
		catch (IllegalOperationException expected)
		{
		}
		IOLockKeeper other = new IOLockKeeper() {};
		// breakAndLock replaces the keeper without the check that lock makes.
		assertSame(article.transaction, article.breakAndLock(other));
		assertSame(other, article.getLockKeeper());

		TestArticle unkept = new TestArticle(1002);
		// lock() with no keeper stores null, yet isLocked reports true because the manager checks
		// key presence.
		unkept.lock();
		assertTrue(unkept.isLocked());
		assertNull(unkept.getLockKeeper());
	}

	@Test
	public void exportsThroughTheExporterOnly()
	{
		TestArticle article = new TestArticle(3);
		assertEquals("", article.objectAsXML());
		assertNull(article.objectAsDOM());
		article.exporting = true;
		assertTrue(article.objectAsXML().contains("<article id=\"3\""));
		// objectAsDOM returns the root element, not the document node.
		Node dom = article.objectAsDOM();
		assertEquals("article", dom.getNodeName());
		assertEquals("3", ((org.w3c.dom.Element) dom).getAttribute("id"));
	}

	@Test
	public void protectionDomainIsTheOwnerPublication() throws Exception
	{
		TestArticle article = new TestArticle(4);
		article.setOwnerPublicationId(6);
		ProtectionDomain domain = article.getProtectionDomain();
		assertEquals(IOAtom.OBJECTTYPE_PUBLICATION, domain.getObjectType());
		assertEquals(6, domain.getObjectId());
	}
}
