package fr.pcsoft.wdjava.framework.xml;

import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.TableauAbstrait;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDObjetDynamique;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDXmlException;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedList;

public class XmlSerializer {
	public final static String TYPE_XML_BOOLEEN = decode(prepare("g\u0009w\u000cb`\u0008"));
	public final static String TYPE_XML_CHAINE = decode(prepare("f\u000ey\u0009i`"));
	public final static String TYPE_XML_DUREE = decode(prepare("a\u0013j\u0005b"));
	public final static String TYPE_XML_ENTIER_8 = decode(prepare("`\u0008l\u0009bw9"));
	public final static String TYPE_XML_ENTIER_4 = decode(prepare("`\u0008l\u0009bw9,"));
	public final static String TYPE_XML_REEL = decode(prepare("w\u0003}\u000c"));
	public final static String TYPE_XML_MONETAIRE = decode(prepare("h\u0009v\u0005sd\u000fj\u0005"));
	public final static String TYPE_XML_DATE = decode(prepare("a\u0007l\u0005"));
	public final static String TYPE_XML_HEURE = decode(prepare("m\u0003m\u0012b"));
	public final static String TYPE_XML_DATEHEURE = decode(prepare("a\u0007l\u0005o`\u0013j\u0005"));
	public final static String TAG_CLE_TABLEAU_ASSOC = decode(prepare("f\n}"));
	public final static String TAG_ITEM_TABLEAU = decode(prepare("l\u0012}\r"));
	public final static String TAG_VALEUR_TABLEAU_ASSOC = decode(prepare("s\u0007t\u0005rw"));

	public final static String BALISE_ENTETE = decode(prepare("9Y`\rk%\u0010}\u0012tl\u0009v] 4H(G'`\u0008{\u000fcl\u0008\u007f] P2^M?\"Y&"));
	public final static String BALISE_DEBUT_DOCUMENT = decode(prepare("9\"W#RH#V49"));
	public final static String BALISE_DEBUT_ELEMENT = decode(prepare("9C)^"));
	public final static String BALISE_FIN_ELEMENT = decode(prepare("9I=Q9"));
	public final static String BALISE_FIN_DOCUMENT = decode(prepare("9I\\/DP+].S;"));
	public final static String BALISE_CLE_TABLEAU_ASSOC = decode(prepare("9\u0005t\u00059 W$Odi\u0003&"));
	public final static String BALISE_CLE_TABLEAU_ASSOC_2 = decode(prepare("9\u0005t\u0005'q\u001fh\u0005Di\u0003%G\"4A&E59I{\u000cb;"));
	public final static String BALISE_INSTANCE_CLASSE = decode(prepare("9C)@na[?E5\"X"));
	public final static String BALISE_REFERENCE_INSTANCE_CLASSE = decode(prepare("9C)@u`\u0000%Gnk\u0015l\u0001if\u0003=R *X"));

	public final static String BALISE_ELEMENT = decode(prepare("9C)^\"7Z7E6;"));
	public final static String BALISE_ELEMENT_NULL = decode(prepare("9C)O9"));
	public final static String BALISE_TABLEAU = decode(prepare("9C)@cl\u000b}\u000etl\u0009v] ^C*= ;"));

	public static boolean stopRequested;

	private Writer writer = null;
	private LinkedList objects = null;
	private LinkedList deferredObjects = null;
	private int indentLevel = 0;

	private static String[] tableauRessources = {
			decode(prepare("P2^M?")),
			decode(prepare("]+T?T@4Q!KL<Y4NJ(G%UW)J")),
			decode(prepare("\u0008"))

	};

	private static String decode(char[] tableau) {
		char c;
		int tailleTableau = tableau.length;
		for (int i = 0; tailleTableau > i; i++) {
			c = tableau[i];
			switch (i % 5) {
			case 0:
				c ^= (char) '\005';
				break;
			case 1:
				c ^= (char) 'f';
				break;
			case 2:
				c ^= (char) 24;
				break;
			case 3:
				c ^= (char) '`';
				break;
			default:
				c ^= (char) '\007';
				break;
			}
			tableau[i] = c;
		}
		return new String(tableau).intern();
	}

	private static char[] prepare(String nbCaract) {
		char[] tab = nbCaract.toCharArray();
		if (tab.length < 2) {
			tab[0] = (char) (tab[0] ^ '\007');
		}
		return tab;
	}

	public String registerReference(WDObjet object, boolean defer) {
		if (objects == null) {
			objects = new LinkedList();
		} else {
			int indexObjet = objects.indexOf(object);
			if (indexObjet >= 0) {
				return String.valueOf(indexObjet);
			}
		}
		objects.add(object);
		if (defer) {
			if (deferredObjects == null) {
				deferredObjects = new LinkedList();
			}
			deferredObjects.add(object);
		}
		return String.valueOf(objects.size() - 1);
	}

	public void reset() {
		this.writer = null;
		if (this.objects != null) {
			this.objects.clear();
			this.objects = null;
		}
		if (this.deferredObjects != null) {
			this.deferredObjects.clear();
			this.deferredObjects = null;
		}
	}

	public final void setIndentLevel(int indentLevel) {
		this.indentLevel = Math.max(0, indentLevel);
	}

	public void writeLine(String line) throws IOException {
		if (writer != null) {
			for (int i = 0; i < indentLevel; i++) {
				writer.write("\t");
				if (stopRequested) {
					break;
				}
			}
			writer.write(line);
			writer.write(tableauRessources[2]);
		}
	}

	public void writeElement(String name, WDObjet object) throws IOException {
		boolean stop = (stopRequested);

		WDObjet result = object;
		if ((object instanceof WDClasse)
				|| (object instanceof WDObjetDynamique)) {
			if (object.isNull()) {
				writeLine(TextUtils.format(BALISE_ELEMENT_NULL,
						new String[] { name }));
				if (!stop) {
					return;
				}
			}
			result = object.getValeur();
			String id = registerReference(result, true);
			writeLine(TextUtils.format(BALISE_REFERENCE_INSTANCE_CLASSE,
					new String[] { name, id }));
			if (!stop) {
				return;
			}
		}
		WDObjet resultat = result.getValeur();
		if (resultat instanceof TableauAbstrait) {
			// Un tableau membre d'une classe est écrit sous le nom du membre.
			((TableauAbstrait) resultat).setNomTableau(name);
		}
		if (resultat instanceof XmlSerializable) {
			((XmlSerializable) resultat).serialiser_XML(this);
			if (!stop) {
				return;
			}
		}
		writeLine(TextUtils.format(BALISE_ELEMENT, new String[] {
				name, resultat.getValeurXMLPourSerialisation() }));
	}

	public byte[] serialize(XmlSerializable objSrc) throws WDXmlException {
		ByteArrayOutputStream outputStream = null;
		try {
			outputStream = new ByteArrayOutputStream();
			writer = new BufferedWriter(new OutputStreamWriter(outputStream,
					tableauRessources[0]));
			writeLine(BALISE_ENTETE);
			writeLine(BALISE_DEBUT_DOCUMENT);
			objSrc.serialiser_XML(this);
			if ((deferredObjects != null) && (deferredObjects.size() > 0)) {
				for (int i = 0; i < deferredObjects.size(); i++) {
					WDObjet objet = (WDObjet) deferredObjects.get(i);
					if (objet instanceof XmlSerializable) {
						((XmlSerializable) objet).serialiser_XML(this);
					}
					if (stopRequested) {
						break;
					}
				}
			}
			setIndentLevel(0);
			writeLine(BALISE_FIN_DOCUMENT);
			writer.flush();
			return outputStream.toByteArray();
		} catch (WDException ex) {
			throw new WDXmlException(ex.getMessage());
		} catch (Exception ex) {
			throw new WDXmlException(
					WDMSG.getMessage(tableauRessources[1]),
					ex.getMessage());
		} finally {
			try {
				if (writer != null) {
					this.writer.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException ignored) {
			}
		}
	}

	public final void unindent() {
		if (indentLevel > 0) {
			indentLevel -= 1;
		}
	}

	public final void indent() {
		this.indentLevel += 1;
	}

	public final int getIndentLevel() {
		return this.indentLevel;
	}
}
