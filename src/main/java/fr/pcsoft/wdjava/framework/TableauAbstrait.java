package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.TypeSizes;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.framework.exception.WDRuntimeException;
import fr.pcsoft.wdjava.framework.exception.WDDeserialisationException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.factory.ObjectFactory;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDPOOUtils;
import fr.pcsoft.wdjava.framework.poo.WDStructure;
import fr.pcsoft.wdjava.framework.xml.XmlSerializable;
import fr.pcsoft.wdjava.framework.xml.XmlDeserializer;
import fr.pcsoft.wdjava.framework.xml.XmlSerializer;
import fr.pcsoft.wdjava.framework.xmldom.XmlNodeReader;
import fr.pcsoft.wdjava.framework.xmldom.XmlParseException;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.StringTokenizer;

import org.w3c.dom.Node;

/**
 * Classe de base pour les différents types de tableaux.
 */
public abstract class TableauAbstrait extends WDTypeComplexe implements IWDTableau,XmlSerializable {
	/**
	 * Le nombre de dimensions maximum autorisé dans un tableau.
	 */
	public final static int NB_MAX_DIMENSIONS = 10;
	
	/**
	 * Le tableau de {@link TableauAbstrait} pour les tableaux multi-dimensions.
	 */
	protected TableauAbstrait tabTableau[];
	/**
	 * Le tableau contenant les différentes valeurs du tableau.
	 */
	protected WDObjet tabValeur[];
	/**
	 * La dimension courante du tableau.
	 */
	protected int dimensionCourante;

	/**
	 * Le nombre d'éléments du tableau.
	 */
	protected int nbElement;
	/**
	 * Le nombre de dimensions du tableau courant.
	 */
	protected int nbDimension;

	/**
	 * Le type d'élément du tableau.
	 */
	protected int typeElement;

	/**
	 * Le tableau contenant le nombre d'éléments par dimension. 0-based.
	 */
	protected int tabNbElement[];

	/**
	 * Le nombre de colonnes du tableau.
	 */
	protected int nbColonne = 0;

	/**
	 * Compteur interne, remis à 0 lors d'une réinitialisation ou d'une copie.
	 */
	protected int compteur = 0;

	/**
	 * Indique si le tableau est alloué ou non.
	 */
	protected boolean alloue = false;

	/**
	 * Le constructeur utilisé pour instancier ses éléments.
	 */
	protected Constructor constructeur = null;

	/**
	 * Indicateur d'instance locale, transmis à la création des éléments.
	 */
	protected boolean instanceLocale = false;

	/**
	 * Le nom de l'élément XML du tableau quand il est sérialisé.
	 */
	private String nomTableau = "tableau"; //$NON-NLS-1$

	/**
	 * Remet le tableau dans l'état non alloué, sans dimension ni élément.
	 */
	private void reinitialiser() {
		alloue = false;
		dimensionCourante = 0;
		nbColonne = 0;
		nbDimension = 0;
		nbElement = 0;
		tabNbElement = null;
		instanceLocale = false;
		compteur = 0;
		liberationTableau();
		tabValeur = null;
		tabTableau = null;
	}

	/**
	 * Affecte la série au tableau courant.
	 *
	 * @param s
	 *           la série à affecter.
	 */
	private void affecterSerie(WDSerie s) {
		final int tailles[] = new int[NB_MAX_DIMENSIONS];
		Arrays.fill(tailles, -1);
		try {
			s.getNbElementSerie(tailles, 0, false);
		} catch (WDRuntimeException e1) {
			WDErrorHandler.throwException(WDMSG.getMessage(chaines[10]));
		}

		int i = 0, k = 0;
		boolean nbElementDiffTabNbElement = false;
		while (i < NB_MAX_DIMENSIONS && tailles[i] > -1) {
			k++;
			if (k > nbDimension) {
				if (constructeur != null && !instanceLocale && WDStructure.class.isAssignableFrom(constructeur.getDeclaringClass())) {
					// Cas des structures Java : la dimension en trop est ignorée.
					k--;
				}
				else {
					WDErrorHandler.throwException(WDMSG.getFormattedMessage(chaines[9], String.valueOf(k), String.valueOf(nbDimension)));
				}
			}

			if ((nbDimension == 1 && tailles[i] > nbElement || tailles[i] > tabNbElement[i]) && !isTableauFixe()) {
				// REDIMENSION !
				nbElementDiffTabNbElement = true;
			}
			else {
				// On garde la taille de la dimension du tableau.
				tailles[i] = tabNbElement[i];
			}
			i++;
		}

		if (k != nbDimension)
		// Le nombre de dimensions de la série ne correspond pas à celui du tableau.
		{
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(chaines[9], String.valueOf(k), String.valueOf(nbDimension)));
		}

		if (nbElementDiffTabNbElement)
		// On redimensionne car la série dépasse le tableau et celui-ci n'est pas fixe.
		{
			final int tabRedim[] = new int[nbDimension];
			System.arraycopy(tailles, 0, tabRedim, 0, nbDimension);
			redimensionner(tabRedim, 0);
		}
		copierValeursSerie(s, this);
	}

	/**
	 * Copie les valeurs de la série vers le tableau.
	 * <p>
	 * La série peut contenir elle meme des séries c'est pour cela que fonction
	 * est récursive.
	 * </p>
	 *
	 * @param s
	 *           la série.
	 * @param tableau
	 *           le tableau.
	 */
	private void copierValeursSerie(WDSerie s, TableauAbstrait tableau) {
		// Il faut ajouter dans le tableau les elements de la serie.
		// Il faut aussi gérer le cas ou le tableau contient des tableaux.
		final WDObjet[] tabVal = s.getTabValeurs();
		int i, fin;
		for (i = 0, fin = tabVal.length; i < fin; i++) {
			final WDObjet vs = tabVal[i];
			final WDObjet vt = tableau.get(i + 1);
			if (vs.isSerie() && vt instanceof TableauAbstrait) {
				// On est dans la situation ou le tableau contient un autre tableau !!
				copierValeursSerie((WDSerie) vs, (TableauAbstrait) vt);
			}
			else {
				vt.setValeur(vs);
			}
		}
	}

	/**
	 * Copie les informations d'allocation et de dimensionnement d'un autre
	 * tableau.
	 * <p>
	 * Les tableaux de valeurs ou de tableaux sont partagés, pas dupliqués.
	 * </p>
	 *
	 * @param tabSrc
	 *           le tableau à copier.
	 */
	private void copierEtat(TableauAbstrait tabSrc) {
		alloue = tabSrc.alloue;
		constructeur = tabSrc.constructeur;
		dimensionCourante = tabSrc.dimensionCourante;
		nbColonne = tabSrc.nbColonne;
		nbDimension = tabSrc.nbDimension;
		nbElement = tabSrc.nbElement;
		tabNbElement = tabSrc.tabNbElement;
		typeElement = tabSrc.typeElement;
		tabTableau = tabSrc.tabTableau;
		tabValeur = tabSrc.tabValeur;
		instanceLocale = tabSrc.instanceLocale;

		compteur = 0;
	}

	/**
	 * Retourne le tableau des coordonnees dans le tableau pointées par l'indice
	 * global.
	 * <p>
	 * Le tableaux retourné a une coordonnée par dimension et est toujours fini
	 * par un indice sur la dernière dimension.
	 * </p>
	 *
	 * @param indiceGlobal
	 *           l'indice global à calculer.
	 * @return le tableau des coordonnees ou <code>null</code> si l'indice est hors limites.
	 */
	private long[] calculerIndices(final long indiceGlobal) {
		long rests = indiceGlobal;
		if (rests > 0 && rests <= getNbElementTotal()) {
			final int indexMax[] = getNbElementParDimension();

			final long[] tab_coordonnees = new long[indexMax.length];

			short cpt = 0;
			for (int i = 0, taille = tab_coordonnees.length - 1; i < taille; i++) {
				double cpt2 = indexMax[i + 1];
				for (int j = i + 2, taille2 = indexMax.length; j < taille2; j++) {
					cpt2 *= indexMax[j];
				}
				final int Y = (int) Math.ceil(rests / cpt2);
				tab_coordonnees[cpt++] = Y;
				rests -= Math.max(0.0D, (Y - 1) * cpt2);
			}
			tab_coordonnees[cpt] = rests;
			return tab_coordonnees;
		}
		return null;
	}

	/**
	 * Retourne différentes valeurs concernant le tableau spécifié,
	 * selon l'identifiant de l'information demandée.
	 *
	 * @param tableau le tableau à interroger.
	 * @param identifiant identifiant l'information demandée.
	 * @param parametre le paramètre si besoin (l'indice de la dimension).
	 * @return l'information demandée (0 si impossible à récupérer).
	 */
	public static int getTableauInfo(IWDTableau tableau, int identifiant, int parametre) {
		switch (identifiant) {
		case 1:
			// Nombre de dimensions
			return tableau.getNbDimension();
		case 2: {
			// Nombre d'éléments de la dimension demandée
			if (parametre >= 0 && parametre <= tableau.getNbDimension()) {
				if (tableau.getNbDimension() == 1) {
					return tableau.getNbElement();
				}
				return tableau.getNbElement(parametre);
			}
			return 0;
		}
		case 3:
			return tableau.getTypeElement();
		case 4:
			return TypeSizes.sizeOf(tableau.getTypeElement());
		case 5:
			return tableau.getNbElementTotal() * TypeSizes.sizeOf(tableau.getTypeElement());
		case 6:
			return tableau.estDynamique() ? 1 : 0;
		case 7:
			return tableau.getNbElementTotal();
		case 8: {
			if (tableau.getNbDimension() == 2) {
				return tableau.getNbElement(1);
			}
			return 0;
		}
		case 9: {
			if (tableau.getNbDimension() == 2) {
				return tableau.getNbElement(2);
			}
			return 0;
		}
		case 10:
			return tableau.isAvecDoublons() ? 1 : 0;
		case 11:
			return tableau.getTypeCleTableau();
		default:
			return 0;
		}
	}

	/**
	 * Déchiffre une chaîne encodée.
	 */
	private static String decrypt(char[] cs) {
		for (int i = 0; i < cs.length; i++) {
			int cle;
			switch (i % 5) {
			case 0:
				cle = 121;
				break;
			case 1:
				cle = 64;
				break;
			case 2:
				cle = 50;
				break;
			case 3:
				cle = 30;
				break;
			default:
				cle = 52;
				break;
			}
			cs[i] = (char) (cs[i] ^ cle);
		}
		return new String(cs).intern();
	}

	/**
	 * Indique si les dimensions lues forment un tableau allouable.
	 */
	private static boolean dimensionsValides(final int[] dimensions) {
		if (dimensions.length > NB_MAX_DIMENSIONS) {
			return false;
		}
		long total = 1;
		for (int i = 0; i < dimensions.length; i++) {
			if (dimensions[i] < 0) {
				return false;
			}
			total *= dimensions[i];
			if (total > Integer.MAX_VALUE) {
				return false;
			}
		}
		return true;
	}

	private static char[] encodedChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length < 2) {
			cs[0] ^= 0x34;
		}
		return cs;
	}

	/**
	 * Ajoute l'élément passé en paramètre dans le tableau.
	 *
	 * @param source
	 *           l'élément à ajouter.
	 */
	public abstract int ajouterElement(WDObjet source);

	/**
	 * Copie dans le tableau courant les dimensions et les valeurs d'un autre tableau.
	 *
	 * @param tableau
	 *           le tableau à copier.
	 */
	public abstract void copierTableau(IWDTableau tableau);

	/**
	 * Supprime tous les éléments du tableau.
	 */
	public abstract void viderTableau();

	@Override
	public WDObjet creerInstanceElement() {
		return ObjectFactory.create(typeElement, constructeur, instanceLocale);
	}

	/**
	 * Alimente le tableau courant depuis une chaîne.
	 *
	 * @param s
	 *           une chaîne comportant les données à mettre dans le tableau.
	 * @param wdsSes
	 *           le séparateur d'éléments.
	 * @param wdsSses
	 *           le séparateur de sous-éléments.
	 */
	public abstract void depuisChaine(String s, String wdsSes, String wdsSses);

	@Override
	public void deserialiser_XML(final XmlDeserializer deserializer, final XmlNodeReader noeud) throws WDDeserialisationException {
		try {
			noeud.findAttribute(chaines[12], false, 2, 16, false, 1);
			if (noeud.moveTo((Node) null)) {
				int tab_coordonnees[] = null;

				noeud.firstChild();
				final String p = noeud.getValue();
				int j = p.indexOf('['), k;
				if (j >= 0 && (k = p.indexOf(']', j)) >= 0) {
					final String s[] = p.substring(j + 1, k).split(","); //$NON-NLS-1$
					tab_coordonnees = new int[s.length];
					for (j = 0; j < s.length; j++) {
						tab_coordonnees[j] = ValueConverter.parseSignedInt(s[j]);
					}
				}
				if (tab_coordonnees == null || !dimensionsValides(tab_coordonnees)) {
					throw new WDDeserialisationException(WDMSG.getMessage(chaines[11]));
				}

				// Nettoie
				liberationTableau();

				String nomClasse = null;
				if (constructeur != null) {
					final Class classeDeclarante = constructeur.getDeclaringClass();
					nomClasse = WDPOOUtils.getNomClasseSansPackage(classeDeclarante);
				}
				allouerTableau(tab_coordonnees.length, tab_coordonnees, 0, typeElement, nomClasse, instanceLocale);

				j = 1;
				while (noeud.nextSibling()) {
					if (noeud.getNodeType() == 1 && noeud.getName().equals(chaines[5])) {
						Object resource_deserialisation = deserializer.readReference(noeud);
						if (resource_deserialisation != null) {
							if (resource_deserialisation instanceof WDClasse) {
								if (instanceLocale) {
									this.getXiemeElement(j).setValeur((WDClasse) resource_deserialisation);
								}
								else {
									setXiemeElement(j, (WDClasse) resource_deserialisation);
								}
							}
							else {
								getXiemeElement(j).setValeurXMLDeserialisation(resource_deserialisation.toString());
							}
						}
						j++;
					}
				}
			}
			else {
				throw new WDDeserialisationException(WDMSG.getMessage(chaines[11]));
			}
		} catch (final XmlParseException e) {
			throw new WDDeserialisationException(WDMSG.getMessage(chaines[11]));
		}
	}

	@Override
	public WDObjet get(final int indice) {
		WDObjet valeur = null;
		if (indice >= 1 && indice <= nbElement) {
			if (tabValeur == null) {
				valeur = tabTableau[indice - 1];
			}
			else {
				valeur = tabValeur[indice - 1];
			}
		}
		else {
			WDAPIJava.showError(WDMSG.getFormattedMessage(chaines[6], "" + dimensionCourante, "" + nbElement, "" + indice));
		}
		return valeur;
	}

	@Override
	public WDObjet getClone() {
		final TableauAbstrait tableau = (TableauAbstrait) super.getClone();
		if (tabValeur != null) {
			tableau.tabValeur = tabValeur.clone();
			for (int i = 0, nb = tabValeur.length; i < nb; i++) {
				tableau.tabValeur[i] = tabValeur[i].getClone();
			}
		}
		if (tabTableau != null) {
			tableau.tabTableau = tabTableau.clone();
			for (int i = 0, nb = tabTableau.length; i < nb; i++) {
				tableau.tabTableau[i] = (TableauAbstrait) tabTableau[i].getClone();
			}
		}
		if (tabNbElement != null) {
			tableau.tabNbElement = tabNbElement.clone();
		}
		return tableau;
	}

	@Override
	public String getMessageMauvaisePropriete(final String nomPropriete) {
		return WDMSG.getMessage(chaines[13]);
	}

	@Override
	public int getNbColonne() {
		return nbColonne;
	}

	@Override
	public synchronized int getNbDimension() {
		return nbDimension;
	}

	@Override
	public synchronized int getNbElement() {
		return tabValeur != null ? tabValeur.length : (tabTableau != null ? tabTableau.length : 0);
	}

	@Override
	public synchronized int getNbElement(final int indice) {
		return nbDimension == 1 ? getNbElement() : tabNbElement != null && indice > 0 && indice <= tabNbElement.length ? tabNbElement[indice - 1] : 0;
	}

	/**
	 * Retourne le tableau du nombre d'éléments pour chaque dimension.
	 * <p>
	 * 0-based.
	 * </p>
	 *
	 * @return le tableau du nombre d'éléments pour chaque dimension.
	 */
	public int[] getNbElementParDimension() {
		final int[] indexMax = new int[nbDimension];
		for (int i = 1; i <= indexMax.length; i++) {
			indexMax[i - 1] = getNbElement(i);
		}
		return indexMax;
	}

	@Override
	public synchronized int getNbElementTotal() {
		int nbE = 0;
		final int nb = getNbDimension();
		for (int i = 1; i <= nb; i++) {
			if (i == 1) {
				nbE = getNbElement();
			}
			else {
				nbE *= getNbElement(i);
			}
		}
		return nbE;
	}

	@Override
	public final String getNomClasse() {
		String nomCLasse = ""; //$NON-NLS-1$
		if (isTableauClasse() && constructeur != null) {
			final Class classeDeclarante = constructeur.getDeclaringClass();
			nomCLasse = WDPOOUtils.getNomClasseSansPackage(classeDeclarante);
		}
		return nomCLasse;
	}

	public String getNomTableau() {
		return nomTableau; //$NON-NLS-1$
	}

	/**
	 * Donne au tableau le nom de son élément XML : le nom du membre qu'il est dans une classe.
	 *
	 * @param nom
	 *           le nom du membre.
	 */
	public void setNomTableau(final String nom) {
		nomTableau = nom;
	}

	@Override
	public String getNomType() {
		return WDMSG.getLogMessage(chaines[0]);
	}

	@Override
	public WDEntier getOccurrence() {
		return new WDEntier(getNbElementTotal());
	}

	public TableauAbstrait[] getTabTableau() {
		return tabTableau;
	}

	public WDObjet[] getTabValeur() {
		return tabValeur;
	}

	public WDObjet[] getTableau() {
		return tabValeur == null ? tabTableau : tabValeur;
	}

	@Override
	public int getTypeCleTableau() {
		return 8;
	}

	@Override
	public int getTypeElement() {
		return typeElement;
	}

	@Override
	public int getTypeVar() {
		return 34;
	}

	@Override
	public WDObjet getValeur() {
		return this;
	}

	@Override
	public WDBooleen getVide() {
		return new WDBooleen(getNbElementTotal() == 0);
	}

	/**
	 * Renvoie l'élément pointé par l'indice global (1 à n).
	 *
	 * @param indiceGlobal L'indice global de l'élément.
	 * @return l'élément du tableau demandé, ou null si l'indice est hors limites.
	 */
	public WDObjet getXiemeElement(final long indiceGlobal) {
		WDObjet res = null;

		// Calcul des indices dans le tableau !!
		final long[] tab_coordonnees = calculerIndices(indiceGlobal);

		if (tab_coordonnees != null) {
			for (int j = 0; j < tab_coordonnees.length; j++) {
				if (res != null) {
					res = res.get(tab_coordonnees[j]);
				}
				else {
					res = get(tab_coordonnees[j]);
				}
			}
			return res;
		}
		return null;
	}

	/**
	 * Insère un élément dans le tableau au niveau de l'indice spécifié.
	 *
	 * @param source L'élément à insérer.
	 * @param indice L'indice où insérer l'élément source.
	 */
	public abstract int insererElement(final WDObjet source, final int indice);

	@Override
	public void insererElement(final WDObjet source, final WDObjet wdIndice) {
		insererElement(source, wdIndice.getInt());
	}

	@Override
	public synchronized boolean isAlloue() {
		return alloue;
	}

	@Override
	public boolean isAvecDoublons() {
		return false;
	}

	/**
	 * Indique si l'instance est locale.
	 *
	 * @return toujours false ici.
	 */
	public boolean isInstanceLocale() {
		return false;
	}

	@Override
	public boolean isNotNull() {
		return alloue;
	}

	@Override
	public boolean isNull() {
		return !alloue;
	}

	@Override
	public boolean isTableau() {
		return true;
	}

	@Override
	public boolean isTableauAssociatif() {
		return false;
	}

	/**
	 * Indique si les éléments du tableau sont de type classe.
	 *
	 * @return true si les éléments du tableau sont de type classe, false
	 *         sinon.
	 */
	@Override
	public final boolean isTableauClasse() {
		return typeElement == 37 || typeElement == 36 || typeElement == 111;
	}

	/**
	 * Libère le contenu du tableau ; ne fait rien par défaut.
	 */
	protected void liberationTableau() {
	}

	@Override
	public void razVariable() {
		if (tabValeur == null) {
			for (int i = 0, nb = tabTableau == null ? 0 : tabTableau.length; i < nb; i++) {
				tabTableau[i].razVariable();
			}
		}
		else {
			for (int i = 0, nb = tabValeur.length; i < nb; i++) {
				tabValeur[i].razVariable();
			}
		}
	}

	/**
	 * Recherche une valeur dans le tableau.
	 *
	 * @return la position trouvée.
	 */
	public abstract int recherche(WDObjet[] valeur, WDObjet colonne, int premierElem, int dernierElem, int flags);

	/**
	 * Recherche une valeur dans le tableau par un algorithme dichotomique.
	 *
	 * @param valeur
	 *           la (ou les) valeur(s) recherchée(s).
	 * @return la position trouvée.
	 */
	public abstract int rechercheDichotomique(WDObjet valeur[], WDObjet flags, int topColonneCle);

	public abstract int rechercheDichotomiqueClasse(WDObjet[] valeur, WDObjet[] flags, String[] tErreur);

	/**
	 * Recherche multi-colonnes dans le tableau courant.
	 *
	 * @param valeur
	 *           les valeurs recherchées.
	 * @param colonne
	 *           les colonnes de recherche.
	 * @return la position trouvée.
	 */
	public abstract int rechercheMultiColonne(final WDObjet[] valeur, final WDObjet[] colonne, int nbEl, int flags, int tNbColBi[]);

	/**
	 * Recherche une ou plusieurs valeurs dans un tableau de type classe.
	 *
	 * @return la position trouvée.
	 */
	public abstract int rechercheTableauClasse(WDObjet valeur[], String[] premierColonne, WDObjet[] dernierElem, int premierElem, int dernierElem1);

	/**
	 * Redimensionne le tableau.
	 *
	 * @param tabNbElement
	 *           le tableau des différentes dimensions.
	 */
	public abstract void redimensionner(final int tabNbElement[], final int conserve);

	@Override
	public void release() {
		liberationTableau();
		tabTableau = null;
		tabValeur = null;
		constructeur = null;
		tabNbElement = null;
	}

	@Override
	public void serialiser_XML(final XmlSerializer serializer) throws IOException {
		String dimension = ""; //$NON-NLS-1$
		if (nbDimension == 1) {
			dimension = String.valueOf(nbElement);
		}
		else {
			for (int k = 0; k < tabNbElement.length; k++) {
				if (k > 0) {
					dimension += ",";
				}
				dimension += tabNbElement[k];
			}
		}
		serializer.writeLine(TextUtils.format(chaines[4], new String[] { getNomTableau(), dimension }));
		serializer.indent();
		// On exporte chaque élément du tableau, de 1 à n.
		final int maxEl = getNbElementTotal();
		for (int k = 1; k <= maxEl; k++) {
			final WDObjet valeur = getXiemeElement(k);
			if (valeur != null) {
				serializer.writeElement(chaines[5], valeur);
			}
		}
		serializer.unindent();
		serializer.writeLine(TextUtils.format(chaines[3], new String[] { getNomTableau() }));
	}

	@Override
	public void setValeur(final WDObjet source) {
		if (source.isTableau()) {
			if (verifCompatAffectation((TableauAbstrait) source)) {
				copierEtat((TableauAbstrait) source);
				return;
			}
		}
		if (source.isValeurNull()) {
			reinitialiser();
			return;
		}
		if (source.isSerie()) {
			affecterSerie((WDSerie) source);
			return;
		}
		if (dimensionCourante == 1) {
			WDAPIJava.showError(WDMSG.getMessage(chaines[8]));
		}
		else {
			WDAPIJava.showError(WDMSG.getFormattedMessage(chaines[7], "" + nbDimension, "" + (dimensionCourante - 1)));
		}
	}

	/**
	 * Remplace l'élément pointé par l'indice global (1 à n) par l'élément source.
	 * <p>Si l'indice est hors limites, rien n'est fait.</p>
	 *
	 * @param indiceGlobal L'indice global de l'élément.
	 * @param source L'élément source à placer à cet indice.
	 */
	public void setXiemeElement(final long indiceGlobal, final WDObjet source) {
		// Calcul des indices dans le tableau !!
		final long[] tab_coordonnees = calculerIndices(indiceGlobal);

		if (tab_coordonnees != null) {
			WDObjet res = null;
			// On s'arrête avant la dernière coordonnée.
			for (int j = 0; j < tab_coordonnees.length - 1; j++) {
				if (res != null) {
					res = res.get(tab_coordonnees[j]);
				}
				else {
					res = get(tab_coordonnees[j]);
				}
			}
			if (res != null && res instanceof TableauAbstrait) {
				((TableauAbstrait) res).tabValeur[(int) tab_coordonnees[tab_coordonnees.length - 1] - 1] = source;
			}
			else {
				tabValeur[(int) tab_coordonnees[tab_coordonnees.length - 1] - 1] = source;
			}
		}
	}

	/**
	 * Supprime l'élément d'indice spécifié du tableau courant.
	 *
	 * @param indice l'indice de l'élément du tableau à supprimer.
	 */
	public abstract void supprimerElement(int indice);

	@Override
	public void supprimerElement(final WDObjet wdIndice) {
		supprimerElement(wdIndice.getInt());
	}

	/**
	 * Trie le tableau dans l'ordre croissant ou décroissant.
	 *
	 * @param croissant
	 *           indique si le tri doit s'effectuer dans l'ordre croissant ou
	 *           descendant.
	 */
	public abstract void trier(boolean croissant);

	/**
	 * Trie la colonne spécifiée du tableau dans l'ordre croissant ou décroissant.
	 *
	 * @param colonne la colonne à trier.
	 * @param croissant indique si le tri doit s'effectuer dans l'ordre croissant ou descendant.
	 */
	public abstract void trierColonne(int colonne, boolean croissant);

	/**
	 * Trie plusieurs colonnes à la fois.
	 *
	 * @param wdsColonne
	 *           la séquence des colonnes avec +/- suivant le sens croissant/décroissant.
	 */
	public void trierColonnes(String wdsColonne) {
		if (wdsColonne == null || wdsColonne.equals("")) { //$NON-NLS-1$
			wdsColonne = "1"; //$NON-NLS-1$
		}
		final StringTokenizer st = new StringTokenizer(wdsColonne, ","); //$NON-NLS-1$
		final int[] tabColonne = new int[st.countTokens()];
		int idx = 0;
		final WDChaine wdChaine = new WDChaine();
		while (st.hasMoreTokens()) {
			wdChaine.setValeur(st.nextToken());
			final int iNumCol = wdChaine.getInt();
			if (Math.abs(iNumCol) < 1 || Math.abs(iNumCol) > getNbColonne()) {
				WDErrorHandler.throwException(WDMSG.getFormattedMessage(chaines[1], String.valueOf(iNumCol), String.valueOf(getNbColonne())));
			}
			tabColonne[idx++] = iNumCol;
		}
		trierColonnes(tabColonne);
	}

	/**
	 * Trie les colonnes indiquées du tableau.
	 *
	 * @param tabColonne
	 *           le tableau contenant les numéros de colonnes à trier (et le
	 *           sens).
	 */
	public abstract void trierColonnes(int[] tabColonne);

	/**
	 * Trie le tableau avec une procédure de tri en paramètre.
	 *
	 * @param callBack
	 *           la procédure de tri.
	 */
	public abstract void trierTableauAvecCallback(final WDCallback callBack);

	/**
	 * Trie le tableau avec la procédure de tri dont le nom est donné.
	 *
	 * @param wdsProcCritere le nom de la procédure de tri.
	 */
	public void trierTableauAvecCallback(final String wdsProcCritere ) {
		final WDCallback procCritere = WDCallback.chercherProcedure(wdsProcCritere, -1);
		if (procCritere == null) {
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(chaines[2], wdsProcCritere));
		}
		trierTableauAvecCallback(procCritere);
	}

	/**
	 * Trie un tableau de type classe.
	 *
	 * @param wdsProcedureTri le critère de tri.
	 */
	public abstract void trierTableauClasse(final String wdsProcedureTri);

	/**
	 * Vérifie si le tableau passé en paramètre est compatible avec le tableau
	 * courant lors des affectations.
	 *
	 * @param v
	 *           le tableau.
	 * @return <code>true</code> si compatible, <code>false</code> sinon.
	 */
	protected abstract boolean verifCompatAffectation(TableauAbstrait v);

	/**
	 * Construit la sérialisation du tableau courant en utilisant les séparateurs indiqués en paramètre.
	 *
	 * @param s le StringBuffer pour construire la sérialisation.
	 */
	public abstract void versChaine(StringBuffer s, String wdsSes, String wdsSv);

	private static String[] chaines = new String[] { decrypt(encodedChars("-\u0019b[k-\u0001pRq8\u0015")), decrypt(encodedChars("8\u0012`_m&\u0002sZk:\u000f~Ky7")), decrypt(encodedChars("*\u000f`Jk)\u0012}]q=\u0015`[k7\u000ffAr6\u0015|Z")), decrypt(encodedChars("Eo\u0017/\n")), decrypt(encodedChars("Ee\u0003>P\u0010-WpG\u0010/\\#\u0013\"e\u0000C\u0013G")), decrypt(encodedChars("\u00104Ws")), decrypt(encodedChars("8\u0012`_m&\u0009|Zq!\u001f}K`&\u000ftAf8\u000eu[")), decrypt(encodedChars("8\u0012`_m&\u0002sZk8\u0013aWs7\rwP`&\u0004{S")), decrypt(encodedChars("8\u0012`_m&\u0002sZk8\u0013aWs7\rwP`")), decrypt(encodedChars("*\u0005`Wq*\u001fvWy<\u000eaW{7\u001f\u007fWg4\u0001f]|")), decrypt(encodedChars("*\u0005`Wq*\u001f{Pb8\u000c{Z")), decrypt(encodedChars("!\r~A}7\u0016sR}=")), decrypt(encodedChars("\u001d)_{Z\n)]p")), decrypt(encodedChars(")\u0012}Nq+\u0014kAa7\u000b|Qc7")) };
}
