package fr.pcsoft.wdjava.framework.xmldom;

import java.util.ArrayList;
import java.util.IdentityHashMap;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Curseur de lecture d'un document XML (DOM).
 * <p>
 * Le curseur est placé sur un noeud ; il descend vers le premier enfant, passe au suivant,
 * remonte au parent. Les attributs d'un élément se lisent avant ses enfants : le noeud qui
 * suit un attribut (ou le texte d'un attribut) est le premier enfant de l'élément.
 * Une recherche configurée par {@link #findAttribute} place le curseur sur le noeud trouvé.
 * </p>
 */
public class XmlNodeReader
{
	private final String nom;
	private Document document;
	private Node courant;

	// Positions mémorisées : chaque noeud visité a un numéro
	private final ArrayList<Node> positions = new ArrayList<Node>();
	private final IdentityHashMap<Node, Integer> numeros = new IdentityHashMap<Node, Integer>();

	// Recherche configurée
	private String nomRecherche;
	private boolean ignorerCasse;
	private int typeRecherche;
	private int profondeurMax;
	private boolean recursif;
	private int occurrence;

	/**
	 * @param nom nom du lecteur, rappelé dans ses erreurs.
	 * @param document document à lire.
	 */
	public XmlNodeReader(String nom, Document document) throws XmlParseException
	{
		this.nom = nom;
		if (document == null)
			throw new XmlParseException(nom);
		this.document = document;
	}

	private Node getCourant() throws XmlParseException
	{
		if (courant == null)
			throw new XmlParseException(nom);
		return courant;
	}

	private boolean allerA(Node noeud)
	{
		if (noeud == null)
			return false;
		courant = noeud;
		return true;
	}

	/**
	 * Place le curseur sur l'élément racine du document.
	 */
	public boolean moveToFirst() throws XmlParseException
	{
		if (document == null)
			throw new XmlParseException(nom);
		return allerA(document.getDocumentElement());
	}

	public String getName() throws XmlParseException
	{
		return getCourant().getNodeName();
	}

	/**
	 * Type du noeud courant (1 élément, 2 attribut, 3 texte... comme en DOM).
	 */
	public int getNodeType() throws XmlParseException
	{
		return getCourant().getNodeType();
	}

	/**
	 * Texte du noeud courant (valeur d'un attribut, texte contenu par un élément).
	 */
	public String getValue() throws XmlParseException
	{
		return getCourant().getTextContent();
	}

	/**
	 * Descend sur le premier enfant du noeud courant.
	 *
	 * @return faux (curseur inchangé) s'il n'a pas d'enfant.
	 */
	public boolean firstChild() throws XmlParseException
	{
		return allerA(getCourant().getFirstChild());
	}

	/**
	 * Passe au noeud suivant : le frère suivant, ou le premier enfant de l'élément après l'un de ses attributs.
	 *
	 * @return faux (curseur inchangé) s'il n'y en a pas.
	 */
	public boolean nextSibling() throws XmlParseException
	{
		Node noeud = getCourant();
		if (noeud.getParentNode() != null && noeud.getParentNode().getNodeType() == Node.ATTRIBUTE_NODE)
			noeud = noeud.getParentNode();
		if (noeud.getNodeType() == Node.ATTRIBUTE_NODE)
			return allerA(((Attr) noeud).getOwnerElement().getFirstChild());
		return allerA(noeud.getNextSibling());
	}

	/**
	 * Remonte au parent du noeud courant (l'élément qui porte un attribut).
	 */
	public boolean parent() throws XmlParseException
	{
		Node noeud = getCourant();
		return allerA(noeud.getNodeType() == Node.ATTRIBUTE_NODE ? ((Attr) noeud).getOwnerElement() : noeud.getParentNode());
	}

	/**
	 * Configure la recherche d'un noeud.
	 *
	 * @param nomNoeud nom du noeud cherché.
	 * @param ignorerCasse vrai pour comparer les noms sans tenir compte de la casse.
	 * @param typeNoeud type du noeud cherché : 2 pour un attribut de l'élément de départ,
	 *        un autre type pour un noeud descendant de l'élément de départ.
	 * @param profondeurMax profondeur maximale d'une recherche récursive.
	 * @param recursif vrai pour chercher parmi tous les descendants, faux parmi les enfants seulement.
	 * @param occurrence rang du noeud cherché parmi ceux qui conviennent (à partir de 1).
	 */
	public void findAttribute(String nomNoeud, boolean ignorerCasse, int typeNoeud, int profondeurMax, boolean recursif, int occurrence) throws XmlParseException
	{
		nomRecherche = nomNoeud;
		this.ignorerCasse = ignorerCasse;
		typeRecherche = typeNoeud;
		this.profondeurMax = profondeurMax;
		this.recursif = recursif;
		this.occurrence = occurrence;
	}

	/**
	 * Exécute la recherche configurée à partir du noeud donné (du noeud courant s'il est null)
	 * et place le curseur sur le noeud trouvé.
	 *
	 * @return faux (curseur inchangé) si aucun noeud ne convient.
	 */
	public boolean moveTo(Node depart) throws XmlParseException
	{
		if (nomRecherche == null)
			return false;
		Node debut = depart != null ? depart : getCourant();
		ArrayList<Node> trouves = new ArrayList<Node>();
		if (typeRecherche == Node.ATTRIBUTE_NODE)
		{
			NamedNodeMap attributs = debut.getAttributes();
			for (int i = 0; attributs != null && i < attributs.getLength(); i++)
			{
				if (convient(attributs.item(i)))
					trouves.add(attributs.item(i));
			}
		}
		else
		{
			chercher(debut, 1, trouves);
		}
		return occurrence >= 1 && occurrence <= trouves.size() && allerA(trouves.get(occurrence - 1));
	}

	private boolean convient(Node noeud)
	{
		return noeud.getNodeType() == typeRecherche
				&& (ignorerCasse ? noeud.getNodeName().equalsIgnoreCase(nomRecherche) : noeud.getNodeName().equals(nomRecherche));
	}

	private void chercher(Node parent, int profondeur, ArrayList<Node> trouves)
	{
		NodeList enfants = parent.getChildNodes();
		for (int i = 0; i < enfants.getLength(); i++)
		{
			Node enfant = enfants.item(i);
			if (convient(enfant))
				trouves.add(enfant);
			if (recursif && profondeur < profondeurMax)
				chercher(enfant, profondeur + 1, trouves);
		}
	}

	/**
	 * Termine la recherche configurée.
	 */
	public void endSearch() throws XmlParseException
	{
		nomRecherche = null;
	}

	/**
	 * Numéro de la position courante, pour y revenir par {@link #setPosition}.
	 */
	public int getPosition() throws XmlParseException
	{
		Node noeud = getCourant();
		Integer numero = numeros.get(noeud);
		if (numero == null)
		{
			numero = Integer.valueOf(positions.size());
			positions.add(noeud);
			numeros.put(noeud, numero);
		}
		return numero.intValue();
	}

	/**
	 * Revient à une position mémorisée, puis avance du nombre de frères donné.
	 */
	public void setPosition(int position, int decalage) throws XmlParseException
	{
		if (position < 0 || position >= positions.size())
			throw new XmlParseException(nom);
		courant = positions.get(position);
		for (int i = 0; i < decalage; i++)
		{
			if (!nextSibling())
				break;
		}
	}

	/**
	 * Libère le document et les positions.
	 */
	public void release()
	{
		document = null;
		courant = null;
		positions.clear();
		numeros.clear();
	}
}
