/*
 * Runs an IOObjectImpl subclass end to end. It builds article 42 in publication 1 and prints its
 * hash-key URI, the key parsed back from that URI, and its type name. It then locks the article
 * under a keeper whose toString gives the printed name, and prints the exported XML.
 */
import java.net.URI;

import neo.xredsys.api.Article;
import neo.xredsys.api.IOHashKey;
import neo.xredsys.api.IOLockKeeper;
import neo.xredsys.api.IOObjectImpl;
import neo.xredsys.api.IOTransaction;
import neo.xredsys.api.export.IOObjectExporter;

import nu.xom.Attribute;
import nu.xom.Document;
import nu.xom.Element;

public class Example
{
	static class Story extends IOObjectImpl implements Article
	{
		Story(int id)
		{
			super(id);
		}
		public IOTransaction getTransactionObject()
		{
			return new IOTransaction() {};
		}
		protected IOObjectExporter getExporter()
		{
			// The exporter yields a single article root whose id attribute comes from getId, which
			// objectAsXML then serializes.
			return () -> {
				Element root = new Element("article");
				root.addAttribute(new Attribute("id", String.valueOf(getId())));
				return new Document(root);
			};
		}
	}

	public static void main(String[] args) throws Exception
	{
		Story story = new Story(42);
		story.setOwnerPublicationId(1);

		URI uri = story.getHashKey().toURI();
		System.out.println(uri);
		System.out.println(IOHashKey.valueOf(uri));
		System.out.println(IOObjectImpl.objectTypeAsString(story.getObjectType()));

		IOLockKeeper keeper = new IOLockKeeper() {
			public String toString()
			{
				return "editor";
			}
		};
		story.lock(keeper);
		System.out.println("locked by " + story.getLockKeeper());
		System.out.println(story.objectAsXML());
	}
}
