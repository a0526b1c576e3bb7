/*
 * Builds an object's XOM Document, which objectAsXML and objectAsDOM render.
 */
package neo.xredsys.api.export;

import nu.xom.Document;

public interface IOObjectExporter
{
	Document build();
}
