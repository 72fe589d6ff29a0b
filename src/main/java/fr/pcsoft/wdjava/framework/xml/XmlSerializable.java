/*
 * Lets an object write itself through XmlSerializer and rebuild itself from the element
 * XmlDeserializer recorded for it.
 */
package fr.pcsoft.wdjava.framework.xml;

import fr.pcsoft.wdjava.framework.exception.WDXmlException;
import fr.pcsoft.wdjava.framework.xmldom.XmlNodeReader;

import java.io.IOException;

public interface XmlSerializable {

	public void serialiser_XML(XmlSerializer manager) throws IOException;

	/**
	 * XmlDeserializer moves the reader to this object's recorded element position before calling.
	 */
	public void deserialiser_XML(XmlDeserializer manager, XmlNodeReader xmlElem)
			throws WDXmlException;
}
