package fr.pcsoft.wdjava.framework.xml;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDObjetDynamique;
import fr.pcsoft.wdjava.framework.exception.WDXmlException;
import fr.pcsoft.wdjava.framework.xmldom.XmlNodeReader;
import fr.pcsoft.wdjava.framework.xmldom.XmlParseException;
import fr.pcsoft.wdjava.framework.xmldom.XmlUtils;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDPOOUtils;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;

public class XmlDeserializer {

	public static final String ATT_REF_INSTANCE = decode(prepare("9Om"));
	public static final String ATT_TYPE_CLE = decode(prepare("?S{T{'O"));
	public static final String TAG_ID_INSTANCE = decode(prepare("\"DxEY%In"));
	public static final String ATT_TYPE_TABLEAU = decode(prepare("?S{Tl*HgTY>"));
	public static final String TAG_DOCUMENT = decode(prepare("\u000feHdu\u000ed_"));

	public LinkedHashMap m_lstReferences = new LinkedHashMap();
	public HashMap m_lstPositionXML = new HashMap();
	private static DocumentBuilder documentBuilder = null;
	private static String[] ressourcesTableau = {
			decode(prepare("3Gg")),
			decode(prepare("\u0013gGnq\u0005|J}q\u000f")),
			decode(prepare("\u000c}Or")),
			decode(prepare("\u001e~M\u001c\u0000")),
			decode(prepare("\u0013gGnh\nxXtj\u0014\u007fEpn\ncGpz\u0007o"))

	};

	public XmlDeserializer() {
		if (documentBuilder == null) {
			try {
				documentBuilder = XmlUtils.createDocumentBuilder();
			} catch (ParserConfigurationException e) {
				WDAPIJava.showErrorWithStack(
						WDMSG.getMessage(ressourcesTableau[4]), e.getStackTrace());
			}
		}
	}

	private static String decode(char[] tableau) {
		char c;
		int tailleTableau = tableau.length;
		for (int i = 0; tailleTableau > i; i++) {
			c = tableau[i];
			switch (i % 5) {
			case 0:
				c ^= (char) 'K';
				break;
			case 1:
				c ^= (char) '*';
				break;
			case 2:
				c ^= (char) 11;
				break;
			case 3:
				c ^= (char) '1';
				break;
			default:
				c ^= (char) '8';
				break;
			}
			tableau[i] = c;
		}
		return new String(tableau).intern();
	}

	private static char[] prepare(String nbCaract) {
		char[] tab = nbCaract.toCharArray();
		if (tab.length < 2) {
			tab[0] = (char) (tab[0] ^ '8');
		}
		return tab;
	}

	public Object readReference(XmlNodeReader xmlElem) throws WDXmlException,
			XmlParseException {
		Object refObjet = null;
		boolean stop = XmlSerializer.stopRequested;
		int pos = xmlElem.getPosition();
		xmlElem.findAttribute(ATT_REF_INSTANCE, false, 2, 16,
				false, 1);
		Node nd = null;
		if (xmlElem.moveTo(nd)) {
			refObjet = (WDObjet) m_lstReferences.get(xmlElem.getValue());
			if (refObjet == null) {
				throw new WDXmlException(WDMSG.getMessage(ressourcesTableau[1]));
			}
		} else {
			refObjet = xmlElem.getValue();
		}

		xmlElem.endSearch();
		xmlElem.setPosition(pos,
				0);
		if (WDObjet.controlCounter != 0) {
			XmlSerializer.stopRequested = !stop;
		}
		return refObjet;
	}

	public void release() {
		if (m_lstReferences != null) {
			m_lstReferences.clear();
			m_lstReferences = null;
		}
		if (m_lstPositionXML != null) {
			m_lstPositionXML.clear();
			m_lstPositionXML = null;
		}
		documentBuilder = null;
	}

	public void deserialize(XmlSerializable objet, WDObjet fichier)
			throws WDXmlException {
		boolean stop = (XmlSerializer.stopRequested);

		XmlNodeReader xmlReader = null;
		try {
			xmlReader = new XmlNodeReader(ressourcesTableau[0], XmlUtils.parseDocument(documentBuilder, fichier,
					ressourcesTableau[3]));
			xmlReader.moveToFirst();

			// Normalement la balise 1 du fichier devrait être DOCUMENT
			// Sinon erreur
			if ((!xmlReader.getName().equals(TAG_DOCUMENT)) || (xmlReader.getNodeType() != 1)
					|| (!xmlReader.firstChild())) {
				throw new WDXmlException(WDMSG.getMessage(ressourcesTableau[1]));
			}

			// Recherche un élément
			while (xmlReader.getNodeType() != 1) {
				if (!xmlReader.nextSibling()) {
					throw new WDXmlException(WDMSG.getMessage(ressourcesTableau[1]));
				}
			}
			xmlReader.getName();
			int posXml = xmlReader.getPosition();

			String key;
			int i = 0;
			if ((objet instanceof WDClasse)
					|| (objet instanceof WDObjetDynamique)) {
				key = TAG_ID_INSTANCE + "0";
				i++;
			} else {
				key = "";
			}
			m_lstReferences.put(key, objet);
			m_lstPositionXML.put(key, new Integer(posXml));
			Class classe;
			WDClasse obj = null;
			String nomClasse = null;

			// Instancie une classe pour chaque élément correspondant à une classe générée
			while (xmlReader.nextSibling()) {
				if (xmlReader.getNodeType() != 1) {
					continue;
				}
				nomClasse = xmlReader.getName();
				classe = null;
				try {
					classe = WDPOOUtils
							.getClasseGeneree(ressourcesTableau[2]
									+ nomClasse);
				} catch (ClassNotFoundException ex) {
					// Élément sans classe générée : ignoré
				}

				if ((classe == null)
						|| (!WDClasse.class.isAssignableFrom(classe))) {
					continue;
				}

				Constructor constructeur = null;
				try {
					constructeur = WDPOOUtils.getConstructeurSansParametre(WDPOOUtils
							.getNomClasseSansPackage(classe));
				} catch (NoSuchMethodException ex1) {
					throw new WDXmlException(WDMSG.getMessage(ressourcesTableau[1]));
				}
				try {
					obj = (WDClasse) constructeur.newInstance();
					posXml = xmlReader.getPosition();
					key = TAG_ID_INSTANCE + i++;
					m_lstReferences.put(key, obj);
					// On mémorise la position ds le fichier
					m_lstPositionXML.put(key, new Integer(posXml));
				} catch (Exception ex) {
					WDAPIJava.showErrorWithStack(ex.getMessage(), ex.getStackTrace());
				}
				if (stop) {
					WDObjet.controlCounter++;
					break;
				}
			}

			Iterator i1 = m_lstReferences.keySet().iterator();
			do {
				if (!i1.hasNext()) {
					break;
				}
				key = i1.next().toString();
				Integer pos = (Integer) m_lstPositionXML.get(key);
				if (pos != null) {
					xmlReader.setPosition(pos.intValue(), 0);
					((XmlSerializable) m_lstReferences.get(key))
							.deserialiser_XML(this, xmlReader);
				}
			} while (!stop);
		} catch (XmlParseException e) {
			throw new WDXmlException(WDMSG.getMessage(ressourcesTableau[1]));
		} finally {
			if (xmlReader != null) {
				xmlReader.release();
			}
		}
	}
}
