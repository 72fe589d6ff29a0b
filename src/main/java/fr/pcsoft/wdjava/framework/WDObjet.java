/*
 * Base for the language's values: conversions, operators, assignment, substring extraction, array
 * operations and access to members by name all start here. Each default method asks getValeur for
 * a value to delegate to. When that is another object, the call is forwarded unchanged. When it is
 * the object itself, the method reports a framework error through WDAPIJava.showError and, if that
 * call returns, yields a neutral result such as false, 0 or null. Concrete types such as WDEntier
 * or WDDateHeure override what they support. The is* tests and the named property accessors never
 * delegate, and the shared NULL instance supplies the language's empty value.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.xml.XmlSerializer;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Classe de base de toutes les valeurs manipulées par le langage.
 * <p>
 * Par défaut, les conversions, les opérateurs et l'affectation s'appliquent à la
 * valeur obtenue par {@link #getValeur()} quand elle est différente de l'objet
 * lui-même ; sinon l'opération est refusée et l'erreur du framework est levée.
 * La lecture ou l'écriture d'une propriété non gérée lève l'erreur fournie par
 * {@link #getMessageMauvaisePropriete(String)}.
 * </p>
 */
public abstract class WDObjet implements Cloneable
{
	// Clés des messages d'erreur (bundle des messages)
	static final String MSG_CONVERSION_IMPOSSIBLE = "CONVERSION_IMPOSSIBLE";
	static final String MSG_OPERATEUR_IMPOSSIBLE = "OPERATOR_IMPOSSIBLE";
	static final String MSG_PROPRIETE_INCONNUE = "PROPERTY_UNKNOWN";
	static final String MSG_ELEMENT_INDISPONIBLE = "ELEMENT_NOT_AVAILABLE";
	static final String MSG_OPERATION_INDISPONIBLE = "OPERATION_NOT_AVAILABLE";
	static final String MSG_AFFECTATION_REFUSEE = "ASSIGNMENT_REFUSED";
	static final String MSG_INCREMENT_REFUSE = "INCREMENT_REFUSED";
	static final String MSG_DECREMENT_REFUSE = "DECREMENT_REFUSED";
	static final String MSG_METHODE_INCONNUE = "METHOD_UNKNOWN";

	// Clés des noms de types (bundle des types)
	static final String TYPE_OBJET = "TYPE_OBJET";
	static final String TYPE_BOOLEEN = "TYPE_BOOLEEN";
	static final String TYPE_ENTIER = "TYPE_ENTIER";
	static final String TYPE_ENTIER_8 = "TYPE_ENTIER_8";
	static final String TYPE_REEL = "TYPE_REEL";
	static final String TYPE_MONETAIRE = "TYPE_MONETAIRE";
	static final String TYPE_CHAINE = "TYPE_CHAINE";
	static final String TYPE_BINAIRE = "TYPE_BINAIRE";
	static final String TYPE_DATE = "TYPE_DATE";
	static final String TYPE_HEURE = "TYPE_HEURE";
	static final String TYPE_DATEHEURE = "TYPE_DATEHEURE";
	static final String TYPE_DUREE = "TYPE_DUREE";

	public static int alternateCounter;
	public static int checkCounter;
	public static int compteur;
	public static int controlCounter;
	public static int controlFlag;
	public static int compteurGlobal;
	public static int stateFlag;
	public static int compatCounter;
	public static int counter;
	public static int debugCounter;
	public static int flowCounter;
	public static int errorCount;
	public static int flagCounter;
	public static int flowMarker;
	public static int ms_nFlag;
	public static int sharedCounter;
	public static int traceFlag;

	/**
	 * La valeur NULL du langage : vide, nulle, convertie en chaîne vide ou en 0.
	 */
	public static WDObjet NULL = new WDObjet()
	{
		// NULL overrides only the scalar conversions and the two null tests. Its getValeur is the
		// inherited one and returns itself, so anything else asked of it (getDate, getDuree,
		// operators, assignment) takes the error branch of the base method, and getNomType falls
		// back to the generic object type name.
		@Override
		public boolean getBoolean()
		{
			return false;
		}

		@Override
		public double getDouble()
		{
			return 0;
		}

		@Override
		public int getInt()
		{
			return 0;
		}

		@Override
		public long getLong()
		{
			return 0L;
		}

		@Override
		public BigDecimal getMonetaire()
		{
			return BigDecimal.ZERO;
		}

		@Override
		public String getString()
		{
			return "";
		}

		// True here just as for a numeric zero, since WDEntier and WDEntier8 answer isNull when
		// their value is 0. isValeurNull below is what singles out this instance.
		@Override
		public boolean isNull()
		{
			return true;
		}

		// Of the classes shown, only this instance answers true, which lets callers tell the NULL
		// value apart from a zero or an empty string.
		@Override
		public boolean isValeurNull()
		{
			return true;
		}
	};

	/**
	 * Renvoie la valeur à laquelle déléguer, ou null si l'objet est sa propre valeur.
	 */
	private WDObjet getValeurDeleguee()
	{
		// Compares by identity. The default getValeur returns this, so a plain value gets null
		// here and each caller drops to its error or fallback branch. A subclass whose getValeur
		// returns another object turns every delegating method into a forwarder without overriding
		// any of them.
		WDObjet valeur = getValeur();
		return valeur != this ? valeur : null;
	}

	/**
	 * Lève l'erreur de conversion de cet objet vers le type dont la clé est donnée.
	 */
	final void erreurConversion(String cleTypeCible)
	{
		// The message names this object's type first and the requested target type second, both
		// read from the type bundle. For example, a plain object asked for getInt reports the
		// generic object type against the integer type key.
		WDAPIJava.showError(WDMSG.getFormattedMessage(MSG_CONVERSION_IMPOSSIBLE, getNomType(), WDMSG.getLogMessage(cleTypeCible)));
	}

	/**
	 * Lève l'erreur d'un opérateur refusé entre cet objet et l'opérande donné.
	 */
	final void erreurOperateur(String operateur, WDObjet operande)
	{
		WDAPIJava.showError(WDMSG.getFormattedMessage(MSG_OPERATEUR_IMPOSSIBLE, operateur, getNomType(), operande.getNomType()));
	}

	/**
	 * Lève l'erreur d'une propriété non gérée par cet objet.
	 */
	private WDObjet proprieteNonGeree(String nomPropriete)
	{
		WDAPIJava.showError(getMessageMauvaisePropriete(nomPropriete));
		// Returning null lets the typed property getters below cast the result to WDChaine,
		// WDEntier or WDBooleen without failing, since casting null always succeeds.
		return null;
	}

	/**
	 * Lève l'erreur d'une opération de tableau non disponible pour cet objet.
	 */
	private void operationIndisponible()
	{
		WDAPIJava.showError(WDMSG.getFormattedMessage(MSG_OPERATION_INDISPONIBLE, getNomType()));
	}

	// Conversions

	public boolean getBoolean()
	{
		// All the conversions that follow share this shape: forward to the delegated value,
		// otherwise report a conversion to the named target type. If showError returns, they give
		// back false, 0, 0L or null. getLong reports the 8-byte integer type and getDouble the
		// real type.
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.getBoolean();
		erreurConversion(TYPE_BOOLEEN);
		return false;
	}

	public String getDate()
	{
		// The text conversions (date, date-time, time, string) and getMonetaire return null after
		// the error, so a caller that continues must be ready for a null result.
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.getDate();
		erreurConversion(TYPE_DATE);
		return null;
	}

	public String getDateHeure()
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.getDateHeure();
		erreurConversion(TYPE_DATEHEURE);
		return null;
	}

	public double getDouble()
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.getDouble();
		erreurConversion(TYPE_REEL);
		return 0;
	}

	public long getDuree()
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.getDuree();
		erreurConversion(TYPE_DUREE);
		return 0L;
	}

	public String getHeure()
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.getHeure();
		erreurConversion(TYPE_HEURE);
		return null;
	}

	public int getInt()
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.getInt();
		erreurConversion(TYPE_ENTIER);
		return 0;
	}

	public long getLong()
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.getLong();
		erreurConversion(TYPE_ENTIER_8);
		return 0L;
	}

	public BigDecimal getMonetaire()
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.getMonetaire();
		erreurConversion(TYPE_MONETAIRE);
		return null;
	}

	public String getString()
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.getString();
		erreurConversion(TYPE_CHAINE);
		return null;
	}

	/**
	 * Renvoie le contenu binaire de la valeur.
	 */
	public byte[] getDonneeBinaire()
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.getDonneeBinaire();
		erreurConversion(TYPE_BINAIRE);
		// A refused binary conversion yields null, not an empty array.
		return null;
	}

	/**
	 * Renvoie le nombre de caractères (d'octets pour un contenu binaire) de la valeur.
	 */
	public int getNbCaractere()
	{
		WDObjet valeur = getValeurDeleguee();
		// A plain value without a delegate measures its string. NULL therefore gives 0 because its
		// getString is empty, while a value with no getString override raises the string
		// conversion error here.
		return valeur != null ? valeur.getNbCaractere() : getString().length();
	}

	/**
	 * Chaîne de la valeur.
	 */
	@Override
	public String toString()
	{
		// Java string conversion goes through the language conversion, so concatenating or logging
		// a value that refuses getString raises that same framework error.
		return getString();
	}

	// Identité et type

	/**
	 * Renvoie la valeur portée par l'objet : l'objet lui-même par défaut.
	 */
	public WDObjet getValeur()
	{
		// This is the override point for wrappers: returning another object here makes every
		// delegating member forward to it.
		return this;
	}

	/**
	 * Copie superficielle de l'objet.
	 */
	public WDObjet getClone()
	{
		try
		{
			// Object.clone copies the fields as they are, so a clone shares any referenced objects
			// with its source. The catch cannot be reached because WDObjet implements Cloneable.
			return (WDObjet) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError(e.toString());
		}
	}

	public String getNomType()
	{
		WDObjet valeur = getValeurDeleguee();
		// Unlike the conversions, a missing delegate is not an error here. The generic object type
		// name is used instead, and that is also the name that erreurConversion and
		// erreurOperateur print for such an object.
		return valeur != null ? valeur.getNomType() : WDMSG.getLogMessage(TYPE_OBJET);
	}

	/**
	 * Renvoie le code du type de la valeur (0 quand il n'est pas connu).
	 */
	public int getTypeVar()
	{
		WDObjet valeur = getValeurDeleguee();
		return valeur != null ? valeur.getTypeVar() : 0;
	}

	/**
	 * Message de l'erreur levée à l'accès à une propriété non gérée.
	 */
	public String getMessageMauvaisePropriete(String nomPropriete)
	{
		return WDMSG.getPatternMessage(MSG_PROPRIETE_INCONNUE);
	}

	// Eléments et membres

	public WDObjet get(int indice)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.get(indice);
		// Indexing without a delegate is refused with the element-not-available message rather
		// than a conversion error.
		WDAPIJava.showError(WDMSG.getPatternMessage(MSG_ELEMENT_INDISPONIBLE));
		return null;
	}

	public WDObjet get(long indice)
	{
		// Narrowing keeps the low 32 bits, so an index of 4294967297 reaches get(int) as 1.
		return get((int) indice);
	}

	public WDObjet get(WDObjet indice)
	{
		// The index object is converted with getInt, so a string or real index goes through its
		// own integer conversion first.
		return get(indice.getInt());
	}

	public WDObjet getElement(String nom)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.getElement(nom);
		// Lookups of members by name fall back to the unknown-property error.
		return proprieteNonGeree(nom);
	}

	public WDObjet wdInvoquerMembre(String nom)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.wdInvoquerMembre(nom);
		return proprieteNonGeree(nom);
	}

	public WDObjet wdInvoquerMethode(String nom, WDObjet[] parametres)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.wdInvoquerMethode(nom, parametres);
		// Calls to methods by name have their own message, which carries the requested method
		// name.
		WDAPIJava.showError(WDMSG.getFormattedMessage(MSG_METHODE_INCONNUE, nom));
		return null;
	}

	// Etat

	public boolean isNull()
	{
		// False by default. Value classes with an empty state override it, as the integer classes
		// do for 0.
		return false;
	}

	public boolean isNotNull()
	{
		return !isNull();
	}

	/**
	 * Indique si l'objet est la valeur NULL elle-même.
	 */
	public boolean isValeurNull()
	{
		return false;
	}

	/**
	 * Remet la valeur à son état initial.
	 */
	public void razVariable()
	{
		// Nothing is reported when there is no delegate, so resetting a plain object does nothing,
		// unlike assignment, which is refused.
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			valeur.razVariable();
	}

	/**
	 * Libère les ressources de l'objet ; rien à libérer par défaut.
	 */
	public void release()
	{
	}

	/**
	 * Libère le contenu de la variable : elle retrouve sa valeur initiale.
	 */
	public void liberer()
	{
		// Freeing a variable's content is the same as resetting it. release above is the separate
		// hook for resources and does nothing here.
		razVariable();
	}

	// Affectation

	public void setValeur(WDObjet valeur)
	{
		// Assignment passes the source object untouched to the delegate, which decides how to
		// convert it. Without a delegate the assignment is refused.
		WDObjet valeurDeleguee = getValeurDeleguee();
		if (valeurDeleguee != null)
			valeurDeleguee.setValeur(valeur);
		else
			WDAPIJava.showError(WDMSG.getPatternMessage(MSG_AFFECTATION_REFUSEE));
	}

	public void setValeur(String valeur)
	{
		// The primitive overloads wrap their argument in the matching language value (string,
		// 4-byte or 8-byte integer, real, boolean) and funnel into setValeur(WDObjet), so a
		// subclass can handle every assignment there. A subclass may also override one overload
		// directly, as WDEntier does for int and WDDateHeure for String.
		setValeur(new WDChaine(valeur));
	}

	public void setValeur(int valeur)
	{
		setValeur(new WDEntier(valeur));
	}

	public void setValeur(long valeur)
	{
		setValeur(new WDEntier8(valeur));
	}

	public void setValeur(double valeur)
	{
		setValeur(new WDReel(valeur));
	}

	public void setValeur(boolean valeur)
	{
		setValeur(new WDBooleen(valeur));
	}

	// Sérialisation XML

	/**
	 * Nom du type XML de la valeur.
	 */
	public String getTypeXMLPourSerialisation()
	{
		WDObjet valeur = getValeurDeleguee();
		// Without a delegate the value is serialized as a string type.
		return valeur != null ? valeur.getTypeXMLPourSerialisation() : XmlSerializer.TYPE_XML_CHAINE;
	}

	/**
	 * Texte de la valeur, protégé pour être écrit dans un élément XML.
	 */
	public String getValeurXMLPourSerialisation()
	{
		// Escapes character by character into a new buffer, so an ampersand produced by an earlier
		// replacement is never escaped again: a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
		// Apostrophes and all other characters, control characters included, are copied unchanged.
		String s = getString();
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Affecte la valeur lue dans un élément XML.
	 */
	public void setValeurXMLDeserialisation(String valeur)
	{
		// Deserialization is an ordinary string assignment, so each type reads the text with its
		// own setValeur(String); WDDateHeure, for instance, keeps only the digits.
		setValeur(valeur);
	}

	// Nature de la valeur (faux par défaut)

	public boolean isArbre()
	{
		// These tests answer false and never consult getValeur, so a wrapper that delegates its
		// value still reports false unless it overrides the test itself. Code that needs the
		// underlying kind calls getValeur first, as WDDuree.compare does before isDuree.
		return false;
	}

	public boolean isAttributZR()
	{
		return false;
	}

	public boolean isBooleen()
	{
		return false;
	}

	public boolean isBouton()
	{
		return false;
	}

	public boolean isCalendrier()
	{
		return false;
	}

	public boolean isChaine()
	{
		return false;
	}

	public boolean isChamp()
	{
		return false;
	}

	public boolean isChampCamera()
	{
		return false;
	}

	public boolean isChampFenetreInterne()
	{
		return false;
	}

	public boolean isChampImage()
	{
		return false;
	}

	public boolean isChampListe()
	{
		return false;
	}

	public boolean isColonne()
	{
		return false;
	}

	public boolean isColonneCombo()
	{
		return false;
	}

	public boolean isCombo()
	{
		return false;
	}

	public boolean isConnexion()
	{
		return false;
	}

	public boolean isDate()
	{
		return false;
	}

	public boolean isDateHeure()
	{
		return false;
	}

	public boolean isDecimal()
	{
		return false;
	}

	public boolean isDuree()
	{
		return false;
	}

	public boolean isEntier()
	{
		return false;
	}

	public boolean isFenetre()
	{
		return false;
	}

	public boolean isFichier()
	{
		return false;
	}

	public boolean isForme()
	{
		return false;
	}

	public boolean isGroupe()
	{
		return false;
	}

	public boolean isHeure()
	{
		return false;
	}

	public boolean isLibelle()
	{
		return false;
	}

	public boolean isListe()
	{
		return false;
	}

	public boolean isListeImage()
	{
		return false;
	}

	public boolean isMemoBinaire()
	{
		return false;
	}

	public boolean isMenuContextuel()
	{
		return false;
	}

	public boolean isMonetaire()
	{
		return false;
	}

	public boolean isNoeud()
	{
		return false;
	}

	public boolean isNumerique()
	{
		return false;
	}

	public boolean isObjetAPCode()
	{
		return false;
	}

	public boolean isOptionMenu()
	{
		return false;
	}

	public boolean isReel()
	{
		return false;
	}

	public boolean isRequete()
	{
		return false;
	}

	public boolean isRubrique()
	{
		return false;
	}

	public boolean isSerie()
	{
		return false;
	}

	public boolean isSourceDonnees()
	{
		return false;
	}

	public boolean isTable()
	{
		return false;
	}

	public boolean isTableHierarchique()
	{
		return false;
	}

	public boolean isTableau()
	{
		return false;
	}

	public boolean isTableauAssociatif()
	{
		return false;
	}

	public boolean isTableauClasse()
	{
		return false;
	}

	public boolean isTableauFixe()
	{
		return false;
	}

	public boolean isVoid()
	{
		return false;
	}

	public boolean isZoneRepetee()
	{
		return false;
	}

	// Opérateurs de comparaison

	public boolean opEgal(WDObjet operande)
	{
		// Comparisons follow the delegation pattern. The error message carries the operator symbol
		// and both operand type names.
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opEgal(operande);
		erreurOperateur("=", operande);
		return false;
	}

	public boolean opDiff(WDObjet operande)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opDiff(operande);
		erreurOperateur("<>", operande);
		return false;
	}

	public boolean opInf(WDObjet operande)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opInf(operande);
		erreurOperateur("<", operande);
		return false;
	}

	public boolean opInfEgal(WDObjet operande)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opInfEgal(operande);
		erreurOperateur("<=", operande);
		return false;
	}

	public boolean opSup(WDObjet operande)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opSup(operande);
		erreurOperateur(">", operande);
		return false;
	}

	public boolean opSupEgal(WDObjet operande)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opSupEgal(operande);
		erreurOperateur(">=", operande);
		return false;
	}

	public boolean opEgalSouple(WDObjet operande)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opEgalSouple(operande);
		erreurOperateur("~=", operande);
		return false;
	}

	public boolean opEgalTresSouple(WDObjet operande)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opEgalTresSouple(operande);
		erreurOperateur("~~", operande);
		return false;
	}

	public boolean opCommencePar(WDObjet operande)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opCommencePar(operande);
		erreurOperateur("[=", operande);
		return false;
	}

	/**
	 * These overloads wrap a Java int or String into a WDEntier or WDChaine and reuse the object
	 * form, so the delegate's comparison rules apply to them unchanged.
	 */
	public boolean opEgal(int operande)
	{
		return opEgal(new WDEntier(operande));
	}

	public boolean opEgal(String operande)
	{
		return opEgal(new WDChaine(operande));
	}

	public boolean opDiff(int operande)
	{
		return opDiff(new WDEntier(operande));
	}

	public boolean opInf(int operande)
	{
		return opInf(new WDEntier(operande));
	}

	// Opérateurs arithmétiques et binaires

	public OperationResult opPlus(WDObjet operande)
	{
		// The arithmetic and bitwise operators follow the same pattern. They return the delegate's
		// OperationResult, or null after the operator error.
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opPlus(operande);
		erreurOperateur("+", operande);
		return null;
	}

	public OperationResult opMoins(WDObjet operande)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opMoins(operande);
		erreurOperateur("-", operande);
		return null;
	}

	public OperationResult opMult(WDObjet operande)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opMult(operande);
		erreurOperateur("*", operande);
		return null;
	}

	public OperationResult opDiv(WDObjet operande)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opDiv(operande);
		erreurOperateur("/", operande);
		return null;
	}

	public OperationResult opMod(WDObjet operande)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opMod(operande);
		erreurOperateur("%", operande);
		return null;
	}

	public OperationResult opEtBinaire(WDObjet operande)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opEtBinaire(operande);
		erreurOperateur("&", operande);
		return null;
	}

	public OperationResult opOuBinaire(WDObjet operande)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opOuBinaire(operande);
		erreurOperateur("|", operande);
		return null;
	}

	public OperationResult opOuExclusifBinaire(WDObjet operande)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opOuExclusifBinaire(operande);
		erreurOperateur("^", operande);
		return null;
	}

	public OperationResult opPuissance(WDObjet operande)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opPuissance(operande);
		erreurOperateur("**", operande);
		return null;
	}

	public OperationResult opPlus(int operande)
	{
		// Primitive operands are wrapped as 4-byte integers, 8-byte integers, reals, booleans or
		// strings before the object form runs. The result type is left to the delegate.
		return opPlus(new WDEntier(operande));
	}

	public OperationResult opEtBinaire(String operande)
	{
		return opEtBinaire(new WDChaine(operande));
	}

	public OperationResult opEtBinaire(boolean operande)
	{
		return opEtBinaire(new WDBooleen(operande));
	}

	public OperationResult opEtBinaire(double operande)
	{
		return opEtBinaire(new WDReel(operande));
	}

	public OperationResult opEtBinaire(int operande)
	{
		return opEtBinaire(new WDEntier(operande));
	}

	public OperationResult opEtBinaire(long operande)
	{
		return opEtBinaire(new WDEntier8(operande));
	}

	public OperationResult opOuBinaire(String operande)
	{
		return opOuBinaire(new WDChaine(operande));
	}

	public OperationResult opOuBinaire(boolean operande)
	{
		return opOuBinaire(new WDBooleen(operande));
	}

	public OperationResult opOuBinaire(double operande)
	{
		return opOuBinaire(new WDReel(operande));
	}

	public OperationResult opOuBinaire(int operande)
	{
		return opOuBinaire(new WDEntier(operande));
	}

	public OperationResult opOuBinaire(long operande)
	{
		return opOuBinaire(new WDEntier8(operande));
	}

	public OperationResult opOuExclusifBinaire(String operande)
	{
		return opOuExclusifBinaire(new WDChaine(operande));
	}

	public OperationResult opOuExclusifBinaire(boolean operande)
	{
		return opOuExclusifBinaire(new WDBooleen(operande));
	}

	public OperationResult opOuExclusifBinaire(double operande)
	{
		return opOuExclusifBinaire(new WDReel(operande));
	}

	public OperationResult opOuExclusifBinaire(int operande)
	{
		return opOuExclusifBinaire(new WDEntier(operande));
	}

	public OperationResult opOuExclusifBinaire(long operande)
	{
		return opOuExclusifBinaire(new WDEntier8(operande));
	}

	public OperationResult opPuissance(String operande)
	{
		return opPuissance(new WDChaine(operande));
	}

	public OperationResult opPuissance(boolean operande)
	{
		return opPuissance(new WDBooleen(operande));
	}

	public OperationResult opPuissance(double operande)
	{
		return opPuissance(new WDReel(operande));
	}

	public OperationResult opPuissance(int operande)
	{
		return opPuissance(new WDEntier(operande));
	}

	public OperationResult opPuissance(long operande)
	{
		return opPuissance(new WDEntier8(operande));
	}

	public OperationResult opMoinsUnaire()
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opMoinsUnaire();
		// A unary operator has no second operand, so this object fills both sides of the error
		// message.
		erreurOperateur("-", this);
		return null;
	}

	public OperationResult opNonBinaire()
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opNonBinaire();
		erreurOperateur("~", this);
		return null;
	}

	public OperationResult opDecalageBinaireDroite(int decalage)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opDecalageBinaireDroite(decalage);
		// The shift count is wrapped in a WDEntier only so the error message can name an operand
		// type.
		erreurOperateur(">>", new WDEntier(decalage));
		return null;
	}

	public OperationResult opDecalageBinaireGauche(int decalage)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.opDecalageBinaireGauche(decalage);
		erreurOperateur("<<", new WDEntier(decalage));
		return null;
	}

	/**
	 * Modifie la valeur sur place et la renvoie.
	 */
	public OperationResult opInc()
	{
		// Works in two steps. The delegate's opInc computes the new value, then setValeur writes
		// it back through this object, which forwards once more to the delegate. With a delegate
		// WDEntier holding 5, opInc makes it 6 in place and returns it, and the write-back assigns
		// 6 to that same object. If a delegate returned a new result instead, the write-back is
		// what stores it.
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
		{
			OperationResult resultat = valeur.opInc();
			setValeur(resultat);
			return resultat;
		}
		WDAPIJava.showError(WDMSG.getPatternMessage(MSG_INCREMENT_REFUSE));
		return null;
	}

	/**
	 * Modifie la valeur sur place et la renvoie.
	 */
	public OperationResult opDec()
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
		{
			// Uses the same write-back sequence as opInc, for decrement.
			OperationResult resultat = valeur.opDec();
			setValeur(resultat);
			return resultat;
		}
		WDAPIJava.showError(WDMSG.getPatternMessage(MSG_DECREMENT_REFUSE));
		return null;
	}

	// Extraction de sous-chaînes (positions à partir de 1)

	/**
	 * Extrait les éléments debut à fin (inclus) de la chaîne de la valeur : ses caractères,
	 * ou les parties délimitées par le séparateur quand il est fourni.
	 */
	private WDChaine extraire(int debut, int fin, String separateur)
	{
		// Positions are 1-based and inclusive. The start is raised to 1, the end is lowered to the
		// last character or part, and an empty string comes back when the start passes the end.
		String s = getString();
		debut = Math.max(debut, 1);
		if (separateur == null || separateur.length() == 0)
		{
			// Character mode: for abcdef with start 2 and end 4, substring(1, 4) gives bcd. With
			// start 5 and end 3 the result is empty.
			fin = Math.min(fin, s.length());
			return new WDChaine(debut <= fin ? s.substring(debut - 1, fin) : "");
		}
		// Separator mode splits at every occurrence and keeps empty parts, including one after a
		// trailing separator. a,b,,c with separator , gives four parts: a, b, empty and c.
		ArrayList<String> parties = new ArrayList<String>();
		int position = 0;
		int suivante;
		while ((suivante = s.indexOf(separateur, position)) >= 0)
		{
			parties.add(s.substring(position, suivante));
			position = suivante + separateur.length();
		}
		parties.add(s.substring(position));
		// The end is clamped to the number of parts, and the chosen parts are joined back with the
		// separator, so parts 2 to 3 of that example give b followed by a comma.
		fin = Math.min(fin, parties.size());
		StringBuffer resultat = new StringBuffer();
		for (int i = debut; i <= fin; i++)
		{
			if (i > debut)
				resultat.append(separateur);
			resultat.append(parties.get(i - 1));
		}
		return new WDChaine(resultat.toString());
	}

	/**
	 * Elément à la position donnée.
	 */
	public WDChaine extraireChaine(int position)
	{
		return extraireChaine(position, null);
	}

	public WDChaine extraireChaine(int position, String separateur)
	{
		WDObjet valeur = getValeurDeleguee();
		// Each extraction forwards to the delegate when there is one and otherwise maps onto
		// extraire. Here start and end are the same position, which yields one character or one
		// part.
		return valeur != null ? valeur.extraireChaine(position, separateur) : extraire(position, position, separateur);
	}

	/**
	 * Eléments du premier jusqu'à la position donnée.
	 */
	public WDChaine extraireDebutChaine(int fin)
	{
		return extraireDebutChaine(fin, null);
	}

	public WDChaine extraireDebutChaine(int fin, String separateur)
	{
		WDObjet valeur = getValeurDeleguee();
		// Starts at position 1, so the result is the first fin characters or parts.
		return valeur != null ? valeur.extraireDebutChaine(fin, separateur) : extraire(1, fin, separateur);
	}

	/**
	 * Eléments de la position donnée jusqu'au dernier.
	 */
	public WDChaine extraireFinChaine(int debut)
	{
		return extraireFinChaine(debut, null);
	}

	public WDChaine extraireFinChaine(int debut, String separateur)
	{
		WDObjet valeur = getValeurDeleguee();
		// Passing Integer.MAX_VALUE as the end lets extraire clamp it to the last character or
		// part.
		return valeur != null ? valeur.extraireFinChaine(debut, separateur) : extraire(debut, Integer.MAX_VALUE, separateur);
	}

	/**
	 * Nombre donné d'éléments à partir de la position donnée.
	 */
	public WDChaine extrairePartieChaine(int debut, int longueur)
	{
		return extrairePartieChaine(debut, longueur, null);
	}

	public WDChaine extrairePartieChaine(int debut, int longueur, String separateur)
	{
		WDObjet valeur = getValeurDeleguee();
		// The inclusive end is debut + longueur - 1. Start 3 with length 2 covers positions 3 and
		// 4, while a length of 0 puts the end before the start and so gives an empty result.
		return valeur != null ? valeur.extrairePartieChaine(debut, longueur, separateur) : extraire(debut, debut + longueur - 1, separateur);
	}

	/**
	 * Eléments d'une position à une autre (incluses).
	 */
	public WDChaine extraireSousChaine(int debut, int fin)
	{
		return extraireSousChaine(debut, fin, null);
	}

	public WDChaine extraireSousChaine(int debut, int fin, String separateur)
	{
		WDObjet valeur = getValeurDeleguee();
		return valeur != null ? valeur.extraireSousChaine(debut, fin, separateur) : extraire(debut, fin, separateur);
	}

	// Opérations des tableaux (refusées pour les autres valeurs)

	public WDObjet creerInstanceElement()
	{
		// Array operations without a delegate are refused with the operation-not-available
		// message.
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			return valeur.creerInstanceElement();
		operationIndisponible();
		return null;
	}

	public int getNbColonne()
	{
		WDObjet valeur = getValeurDeleguee();
		// Unlike the other array members, the column count and class name fall back to 0 and the
		// empty string without any error.
		return valeur != null ? valeur.getNbColonne() : 0;
	}

	public String getNomClasse()
	{
		WDObjet valeur = getValeurDeleguee();
		return valeur != null ? valeur.getNomClasse() : "";
	}

	public void insererElement(WDObjet source, WDObjet indice)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			valeur.insererElement(source, indice);
		else
			operationIndisponible();
	}

	public void supprimerElement(WDObjet indice)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			valeur.supprimerElement(indice);
		else
			operationIndisponible();
	}

	public void allouerTableau(int nbDimension, int[] tNbColonne, int dimensionCourante, int typeElement)
	{
		// The shorter overloads supply an empty class name and then instanceLocale false, and end
		// in the six-argument form, which alone delegates.
		allouerTableau(nbDimension, tNbColonne, dimensionCourante, typeElement, "");
	}

	public void allouerTableau(int nbDimension, int[] tNbColonne, int dimensionCourante, int typeElement, String nomClasse)
	{
		allouerTableau(nbDimension, tNbColonne, dimensionCourante, typeElement, nomClasse, false);
	}

	public void allouerTableau(int nbDimension, int[] tNbColonne, int dimensionCourante, int typeElement, String nomClasse, boolean instanceLocale)
	{
		WDObjet valeur = getValeurDeleguee();
		if (valeur != null)
			valeur.allouerTableau(nbDimension, tNbColonne, dimensionCourante, typeElement, nomClasse, instanceLocale);
		else
			operationIndisponible();
	}

	// Propriétés (non gérées par défaut)

	public WDChaine getNom()
	{
		// Each property getter reports the unknown-property error and returns the null from
		// proprieteNonGeree cast to its type. None of them consults getValeur, so a subclass must
		// override the getter itself to support the property.
		return (WDChaine) proprieteNonGeree("Nom");
	}

	public WDEntier getOccurrence()
	{
		return (WDEntier) proprieteNonGeree("Occurrence");
	}

	public WDBooleen getVide()
	{
		return (WDBooleen) proprieteNonGeree("Vide");
	}

	public WDChaine getAbreviation()
	{
		return (WDChaine) proprieteNonGeree("Abreviation");
	}

	public WDChaine getBaseDeDonnees()
	{
		return (WDChaine) proprieteNonGeree("BaseDeDonnees");
	}

	public WDBooleen getBinaire()
	{
		return (WDBooleen) proprieteNonGeree("Binaire");
	}

	public WDChaine getConditionFiltre()
	{
		return (WDChaine) proprieteNonGeree("ConditionFiltre");
	}

	public WDChaine getConnexion()
	{
		return (WDChaine) proprieteNonGeree("Connexion");
	}

	public WDChaine getLibelle()
	{
		return (WDChaine) proprieteNonGeree("Libelle");
	}

	public WDBooleen getMemo()
	{
		return (WDBooleen) proprieteNonGeree("Memo");
	}

	public WDEntier getNbComposante()
	{
		return (WDEntier) proprieteNonGeree("NbComposante");
	}

	public WDEntier getNbRubrique()
	{
		return (WDEntier) proprieteNonGeree("NbRubrique");
	}

	public WDEntier getNbRubriqueCle()
	{
		return (WDEntier) proprieteNonGeree("NbRubriqueCle");
	}

	public WDEntier getNbRubriqueMemo()
	{
		return (WDEntier) proprieteNonGeree("NbRubriqueMemo");
	}

	public WDBooleen getNull()
	{
		return (WDBooleen) proprieteNonGeree("Null");
	}

	public WDBooleen getNullSupporte()
	{
		return (WDBooleen) proprieteNonGeree("NullSupporte");
	}

	public WDBooleen getNumerique()
	{
		return (WDBooleen) proprieteNonGeree("Numerique");
	}

	public WDChaine getProvider()
	{
		return (WDChaine) proprieteNonGeree("Provider");
	}

	public WDChaine getRubriqueFiltree()
	{
		return (WDChaine) proprieteNonGeree("RubriqueFiltree");
	}

	public WDChaine getRubriqueOrigine()
	{
		return (WDChaine) proprieteNonGeree("RubriqueOrigine");
	}

	public WDChaine getSource()
	{
		return (WDChaine) proprieteNonGeree("Source");
	}

	public WDEntier getTaille()
	{
		return (WDEntier) proprieteNonGeree("Taille");
	}

	public WDBooleen getTexte()
	{
		return (WDBooleen) proprieteNonGeree("Texte");
	}

	public WDEntier getTypeCle()
	{
		return (WDEntier) proprieteNonGeree("TypeCle");
	}

	public WDEntier getTypeTri()
	{
		return (WDEntier) proprieteNonGeree("TypeTri");
	}

	public WDChaine getUtilisateur()
	{
		return (WDChaine) proprieteNonGeree("Utilisateur");
	}

	public WDObjet getValeurParDefaut()
	{
		return proprieteNonGeree("ValeurParDefaut");
	}

	public WDChaine getMessage()
	{
		return (WDChaine) proprieteNonGeree("Message");
	}

	public WDChaine getTitre()
	{
		return (WDChaine) proprieteNonGeree("Titre");
	}

	public WDChaine getActionClic()
	{
		return (WDChaine) proprieteNonGeree("ActionClic");
	}

	public WDBooleen getAffichageLED()
	{
		return (WDBooleen) proprieteNonGeree("AffichageLED");
	}

	public WDEntier getCouleurLED()
	{
		return (WDEntier) proprieteNonGeree("CouleurLED");
	}

	public WDChaine getIcone()
	{
		return (WDChaine) proprieteNonGeree("Icone");
	}

	public WDChaine getSon()
	{
		return (WDChaine) proprieteNonGeree("Son");
	}

	public WDChaine getTexteDeroulant()
	{
		return (WDChaine) proprieteNonGeree("TexteDeroulant");
	}

	public WDBooleen getVibration()
	{
		return (WDBooleen) proprieteNonGeree("Vibration");
	}

	public WDChaine getInfosEtendues()
	{
		return (WDChaine) proprieteNonGeree("InfosEtendues");
	}

	public WDChaine getServeur()
	{
		return (WDChaine) proprieteNonGeree("Serveur");
	}

	public WDEntier getAcces()
	{
		return (WDEntier) proprieteNonGeree("Acces");
	}

	public WDChaine getNomPhysique()
	{
		return (WDChaine) proprieteNonGeree("NomPhysique");
	}

	public WDObjet getBorneMax()
	{
		return proprieteNonGeree("BorneMax");
	}

	public WDObjet getBorneMin()
	{
		return proprieteNonGeree("BorneMin");
	}

	public WDBooleen getFiltreAvecBornes()
	{
		return (WDBooleen) proprieteNonGeree("FiltreAvecBornes");
	}

	public WDChaine getNomDecrit()
	{
		return (WDChaine) proprieteNonGeree("NomDecrit");
	}

	public WDChaine getNomPhysiqueDecrit()
	{
		return (WDChaine) proprieteNonGeree("NomPhysiqueDecrit");
	}

	public WDBooleen getNouvelEnregistrement()
	{
		return (WDBooleen) proprieteNonGeree("NouvelEnregistrement");
	}

	public WDObjet getSourceDonnees()
	{
		return proprieteNonGeree("SourceDonnees");
	}

	public WDEntier getType()
	{
		return (WDEntier) proprieteNonGeree("Type");
	}

	public void setAbreviation(String valeur)
	{
		// Property setters ignore the value and report the same error, again without delegating.
		proprieteNonGeree("Abreviation");
	}

	public void setBaseDeDonnees(String valeur)
	{
		proprieteNonGeree("BaseDeDonnees");
	}

	public void setBinaire(boolean valeur)
	{
		proprieteNonGeree("Binaire");
	}

	public void setConditionFiltre(String valeur)
	{
		proprieteNonGeree("ConditionFiltre");
	}

	public void setConnexion(String valeur)
	{
		proprieteNonGeree("Connexion");
	}

	public void setLibelle(String valeur)
	{
		proprieteNonGeree("Libelle");
	}

	public void setMemo(boolean valeur)
	{
		proprieteNonGeree("Memo");
	}

	public void setNbComposante(int valeur)
	{
		proprieteNonGeree("NbComposante");
	}

	public void setNbRubrique(int valeur)
	{
		proprieteNonGeree("NbRubrique");
	}

	public void setNbRubriqueCle(int valeur)
	{
		proprieteNonGeree("NbRubriqueCle");
	}

	public void setNbRubriqueMemo(int valeur)
	{
		proprieteNonGeree("NbRubriqueMemo");
	}

	public void setNull(boolean valeur)
	{
		proprieteNonGeree("Null");
	}

	public void setNullSupporte(boolean valeur)
	{
		proprieteNonGeree("NullSupporte");
	}

	public void setNumerique(boolean valeur)
	{
		proprieteNonGeree("Numerique");
	}

	public void setProvider(String valeur)
	{
		proprieteNonGeree("Provider");
	}

	public void setRubriqueFiltree(String valeur)
	{
		proprieteNonGeree("RubriqueFiltree");
	}

	public void setRubriqueOrigine(String valeur)
	{
		proprieteNonGeree("RubriqueOrigine");
	}

	public void setSource(String valeur)
	{
		proprieteNonGeree("Source");
	}

	public void setTaille(int valeur)
	{
		proprieteNonGeree("Taille");
	}

	public void setTexte(boolean valeur)
	{
		proprieteNonGeree("Texte");
	}

	public void setType(int valeur)
	{
		proprieteNonGeree("Type");
	}

	public void setTypeCle(int valeur)
	{
		proprieteNonGeree("TypeCle");
	}

	public void setTypeTri(int valeur)
	{
		proprieteNonGeree("TypeTri");
	}

	public void setUtilisateur(String valeur)
	{
		proprieteNonGeree("Utilisateur");
	}

	public void setValeurParDefaut(WDObjet valeur)
	{
		proprieteNonGeree("ValeurParDefaut");
	}

	public void setMessage(String valeur)
	{
		proprieteNonGeree("Message");
	}

	public void setTitre(String valeur)
	{
		proprieteNonGeree("Titre");
	}

	public void setActionClic(String valeur)
	{
		proprieteNonGeree("ActionClic");
	}

	public void setAffichageLED(boolean valeur)
	{
		proprieteNonGeree("AffichageLED");
	}

	public void setCouleurLED(int valeur)
	{
		proprieteNonGeree("CouleurLED");
	}

	public void setIcone(String valeur)
	{
		proprieteNonGeree("Icone");
	}

	public void setSon(String valeur)
	{
		proprieteNonGeree("Son");
	}

	public void setTexteDeroulant(String valeur)
	{
		proprieteNonGeree("TexteDeroulant");
	}

	public void setVibration(boolean valeur)
	{
		proprieteNonGeree("Vibration");
	}

	public void setInfosEtendues(String valeur)
	{
		proprieteNonGeree("InfosEtendues");
	}

	public void setServeur(String valeur)
	{
		proprieteNonGeree("Serveur");
	}

	public void setAcces(int valeur)
	{
		proprieteNonGeree("Acces");
	}

	public void setMotDePasse(String valeur)
	{
		// Both password setters, for a string or a language value, are refused the same way.
		proprieteNonGeree("MotDePasse");
	}

	public void setMotDePasse(WDObjet valeur)
	{
		proprieteNonGeree("MotDePasse");
	}

	public void setNomPhysique(String valeur)
	{
		proprieteNonGeree("NomPhysique");
	}
}
