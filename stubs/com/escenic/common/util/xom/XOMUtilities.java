/*
 * Stand-in for the publishing system's own XOM utilities, which no registry serves: only the
 * conversion that IOObjectImpl calls, handed on to XOM's DOMConverter.
 */
package com.escenic.common.util.xom;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import nu.xom.converters.DOMConverter;

public class XOMUtilities
{
	public static org.w3c.dom.Document convert(nu.xom.Document pDocument)
	{
		try
		{
			return DOMConverter.convert(pDocument,
				DocumentBuilderFactory.newInstance().newDocumentBuilder().getDOMImplementation());
		}
		catch (ParserConfigurationException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
