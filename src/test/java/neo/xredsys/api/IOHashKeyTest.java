/*
 * Pins IOHashKey's contract. Equality and hash code use object type and id only, so publication is
 * ignored. isValid needs a type within OBJECTTYPE_MIN..MAX, and neither the id nor the publication
 * may be ID_INVALID. URIs take the form internal:/<type name>/<id> and are read back through
 * valueOf.
 */
package neo.xredsys.api;

import static org.junit.Assert.*;

import java.net.URI;

import org.junit.Test;

public class IOHashKeyTest
{
	@Test
	public void keysCompareByTypeAndIdOnly()
	{
		assertEquals(new IOHashKey(1, 5, 1), new IOHashKey(1, 5, 2));
		assertEquals(new IOHashKey(1, 5, 1).hashCode(), new IOHashKey(1, 5, 2).hashCode());
		assertNotEquals(new IOHashKey(1, 5, 1), new IOHashKey(2, 5, 1));
		IOHashKey invalid = new IOHashKey(1, IOAtom.ID_INVALID, 1);
		assertFalse(invalid.equals(invalid));
	}

	@Test
	public void isValidChecksTypeRangeIdAndPublication()
	{
		assertTrue(new IOHashKey(IOAtom.OBJECTTYPE_MIN, 1, 1).isValid());
		assertTrue(new IOHashKey(IOAtom.OBJECTTYPE_MAX, 1, 1).isValid());
		// Both bounds of the type range are inclusive.
		assertFalse(new IOHashKey(IOAtom.OBJECTTYPE_MIN - 1, 1, 1).isValid());
		assertFalse(new IOHashKey(IOAtom.OBJECTTYPE_MAX + 1, 1, 1).isValid());
		assertFalse(new IOHashKey(1, IOAtom.ID_INVALID, 1).isValid());
		assertFalse(new IOHashKey(1, 1, IOAtom.ID_INVALID).isValid());
	}

	@Test
	public void uriRoundTripsEveryTypeName()
	{
		assertEquals("internal:/article/42", IOHashKey.createURI(IOAtom.OBJECTTYPE_ARTICLE, 42).toString());
		for (int type = IOAtom.OBJECTTYPE_MIN; type <= IOAtom.OBJECTTYPE_MAX; type++)
		{
			// Entity and unknown codes are skipped because createURI rejects them, as the next
			// test checks.
			if (type == IOAtom.OBJECTTYPE_ENTITY || type == IOAtom.OBJECTTYPE_UNKNOWN)
				continue;
			IOHashKey key = IOHashKey.valueOf(new IOHashKey(type, 42, 1).toURI());
			// A topic key's URI parses back as a section key; every other type keeps its own code.
			assertEquals(type == IOAtom.OBJECTTYPE_TOPIC ? IOAtom.OBJECTTYPE_SECTION : type, key.getObjectType());
			assertEquals(42, key.getObjectId());
		}
	}

	@Test
	public void createURIRejectsEntityAndUnknownCodes()
	{
		for (int type : new int[] {IOAtom.OBJECTTYPE_ENTITY, IOAtom.OBJECTTYPE_UNKNOWN})
		{
			try
			{
				IOHashKey.createURI(type, 1);
				fail("accepted type " + type);
			}
			catch (IllegalArgumentException expected)
			{
			}
		}
	}

	@Test
	public void valueOfRejectsMalformedURIs()
	{
		// Each string breaks one rule: a wrong scheme, an authority present, no id segment, an
		// unknown type name, or a non-numeric id.
		String[] bad = {"http:/article/1", "internal://host/article/1", "internal:/article",
			"internal:/nosuch/1", "internal:/article/x"};
		for (String uri : bad)
		{
			try
			{
				IOHashKey.valueOf(URI.create(uri));
				fail("accepted " + uri);
			}
			catch (IllegalArgumentException expected)
			{
			}
		}
	}
}
