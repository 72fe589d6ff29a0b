package fr.pcsoft.wdjava.framework.xmldom;

import fr.pcsoft.wdjava.framework.WDObjet;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Création et lecture de documents XML (DOM).
 */
public class XmlUtils
{
	public static DocumentBuilder createDocumentBuilder() throws ParserConfigurationException
	{
		DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		// Les erreurs de lecture sont levées, sans être écrites sur la sortie d'erreur.
		documentBuilder.setErrorHandler(new DefaultHandler());
		// Les entités et DTD externes ne sont pas chargées.
		documentBuilder.setEntityResolver(new EntityResolver()
		{
			public InputSource resolveEntity(String publicId, String systemId)
			{
				return new InputSource(new StringReader(""));
			}
		});
		return documentBuilder;
	}

	/**
	 * Lit le document XML contenu dans une valeur (son contenu binaire, dans l'encodage donné).
	 */
	public static Document parseDocument(DocumentBuilder documentBuilder, WDObjet source, String encodage) throws XmlParseException
	{
		try
		{
			InputSource entree = new InputSource(new ByteArrayInputStream(source.getDonneeBinaire()));
			entree.setEncoding(encodage);
			return documentBuilder.parse(entree);
		}
		catch (Exception e)
		{
			throw new XmlParseException(e.getMessage());
		}
	}
}
