package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.math.BigDecimal;

/**
 * Classe de base des objets d'accès aux données.
 * Les valeurs et les opérations sont déléguées à la donnée obtenue par getValeur(),
 * la lecture ou l'écriture d'une propriété non gérée signale une erreur.
 */
public abstract class WDDataAccess extends WDObjet {
/**
 * Pool de chaines utilisées par les messages de la dataAccess.
 */
private static String[] messageKeys = {decode(toCharArray("b\u001b;\u0015\u0014|\u000b+\u0017\u001ep\u001b=\u0014\u001ew\u00169\u0000\u0006}")),
	decode(toCharArray("b\u001b;\u0015\u0014g\u001d=\u0009\u0002a\u0008 \u0000\u001e`")),
	decode(toCharArray("b\u001b;\u0015\u0014p\u0000:\u0004\u0002`\u000c")),
	decode(toCharArray("b\u001b;\u0015\u0014p\u0008'\u0000\u0014v\u000c+\u0001\u0004|\u00071\u0000\u0018")),
	decode(toCharArray("b\u001b;\u0015\u0014f\u0010$\u0000\u0014q\u00051")),
	decode(toCharArray("b\u001b;\u0015\u0014\u007f\u000c9\n")),
	decode(toCharArray("b\u001b;\u0015\u0014f\u0008=\u0009\u0007w")),
	decode(toCharArray("b\u001b;\u0015\u0014q\u0006:\u000b\u000ej\u0000;\u000b")),
	decode(toCharArray("b\u001b;\u0015\u0014s\u000b&\u0000\u001d{\u0008 \u000c\u0004|")),
	decode(toCharArray("b\u001b;\u0015\u0014a\u0006!\u0017\u0008w")),
	decode(toCharArray("b\u001b;\u0015\u0014|\u000b+\u0017\u001ep\u001b=\u0014\u001ew\u00167\u0009\u000e")),
	decode(toCharArray("b\u001b;\u0015\u0014b\u001b;\u0013\u0002v\u000c&")),
	decode(toCharArray("b\u001b;\u0015\u0014~\u00006\u0000\u0007~\u000c")),
	decode(toCharArray("b\u001b;\u0015\u0014|\u000b+\u0017\u001ep\u001b=\u0014\u001ew")),
	decode(toCharArray("b\u001b;\u0015\u0014|\u000b+\u0006\u0004\u007f\u0019;\u0016\n|\u001d1")),
	decode(toCharArray("b\u001b;\u0015\u0014q\u0006:\u0001\u0002f\u0000;\u000b\u0014t\u00008\u0011\u0019w")),
	decode(toCharArray("b\u001b;\u0015\u0014d\u00088\u0000\u001e`\u0016$\u0004\u0019m\r1\u0003\ng\u001d")),
	decode(toCharArray("b\u001b;\u0015\u0014`\u001c6\u0017\u0002c\u001c1\u001a\r{\u0005 \u0017\u000ew")),
	decode(toCharArray("b\u001b;\u0015\u0014`\u001c6\u0017\u0002c\u001c1\u001a\u0004`\u00003\u000c\u0005w")),
	decode(toCharArray("b\u001b;\u0015\u0014|\u001c8\u0009")),
	decode(toCharArray("b\u001b;\u0015\u0014f\u000c,\u0011\u000e")),
	decode(toCharArray("b\u001b;\u0015\u0014f\u0010$\u0000\u0014f\u001b=")),
	decode(toCharArray("b\u001b;\u0015\u0014f\u0010$\u0000")),
	decode(toCharArray("b\u001b;\u0015\u0014|\u001c8\u0009\u0014a\u001c$\u0015\u0004`\u001d1")),
	decode(toCharArray("b\u001b;\u0015\u0014|\u001c9\u0000\u0019{\u0018!\u0000")),
        decode(toCharArray("b\u001b;\u0015\u000e`\u001d-\u001a\u001c`\u0006:\u0002"))
        };

private static String decode(char[] a)
{
	int		i = 0;
	char	c;
	int		keys[] = {50,73,116,69,75};

	for(c = (char)a.length;c > i;i++)
	{
		a[i] = (char)(a[i] ^ keys[i%5]);
	}
	return new String(a).intern();
}
private static char[] toCharArray(String s)
{
	char[] array = s.toCharArray();
	if (array.length < 2)
	{
		array[0] = (char)(array[0] ^ 75);
	}
	return array;
}
/**
 * Extrait une sous-chaine de la donnée qui la compose.
 * @see fr.pcsoft.wdjava.framework.WDObjet#extraireChaine(int)
 * @param p_parametres
 * 		paramètres d'extraction utilisé dans un vrai extraction sur chaîne
 * @return WDChaine
 */
@Override
public WDChaine extraireChaine(int p_parametres)
{
	return getValeur().extraireChaine(p_parametres);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#extraireChaine(int, java.lang.String)
 * @param p_parametres
 * 		paramètres d'extraction utilisé dans un vrai extraction sur chaîne
 * @return WDChaine
 */
@Override
public WDChaine extraireChaine(int p_parametres,String p_separateur)
{
	return getValeur().extraireChaine(p_parametres,p_separateur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#extraireDebutChaine(int)
 */
@Override
public WDChaine extraireDebutChaine(int p_parametres)
{
	return getValeur().extraireDebutChaine(p_parametres);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#extraireDebutChaine(int, java.lang.String)
 */
@Override
public WDChaine extraireDebutChaine(int p_parametres,String p_separateur)
{
	return getValeur().extraireDebutChaine(p_parametres,p_separateur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#extraireFinChaine(int)
 */
@Override
public WDChaine extraireFinChaine(int p_parametres)
{
	return getValeur().extraireFinChaine(p_parametres);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#extraireFinChaine(int, java.lang.String)
 */
@Override
public WDChaine extraireFinChaine(int p_parametres,String p_separateur)
{
	return getValeur().extraireFinChaine(p_parametres,p_separateur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#extrairePartieChaine(int, int)
 */
@Override
public WDChaine extrairePartieChaine(int p_parametres,int p_longueur)
{
	return getValeur().extrairePartieChaine(p_parametres,p_longueur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#extrairePartieChaine(int, int, java.lang.String)
 */
@Override
public WDChaine extrairePartieChaine(int p_parametres,int p_longueur,String p_separateur)
{
	return getValeur().extrairePartieChaine(p_parametres,p_longueur,p_separateur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#extraireSousChaine(int, int)
 */
@Override
public WDChaine extraireSousChaine(int p_parametres,int p_longueur)
{
	return getValeur().extraireSousChaine(p_parametres,p_longueur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#extraireSousChaine(int, int, java.lang.String)
 */
@Override
public WDChaine extraireSousChaine(int p_parametres,int p_longueur,String p_separateur)
{
	return getValeur().extraireSousChaine(p_parametres,p_longueur,p_separateur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getAbreviation()
 */
@Override
public WDChaine getAbreviation()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[8])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getBaseDeDonnees()
 */
@Override
public WDChaine getBaseDeDonnees()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[3])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getBinaire()
 */
@Override
public WDBooleen getBinaire()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[2])));
	return null;
}
/**
 * Valeur booléenne de la donnée sous-jacente, false sans valeur.
 * @see fr.pcsoft.wdjava.framework.WDObjet#getBoolean()
 * @return boolean
 */
@Override
public boolean getBoolean()
{
	WDObjet valeurTmp = getValeur();
	return valeurTmp != null ? valeurTmp.getBoolean() : false;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getClone()
 * @return WDObjet
 */
@Override
public WDObjet getClone()
{
	return getValeur().getClone();
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getConditionFiltre()
 */
@Override
public WDChaine getConditionFiltre()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[15])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getConnexion()
 */
@Override
public WDChaine getConnexion()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[7])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getDate()
 */
@Override
public String getDate()
{
	WDObjet valeurTmp = getValeur();
	return valeurTmp != null ? valeurTmp.getDate() : "";
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getDateHeure()
 */
@Override
public String getDateHeure()
{
	WDObjet valeurTmp = getValeur();
	return valeurTmp != null ? valeurTmp.getDateHeure() : "";
}
/**
 * Valeur réelle de la donnée sous-jacente, 0 sans valeur.
 * @see fr.pcsoft.wdjava.framework.WDObjet#getDouble()
 * @return double
 */
@Override
public double getDouble()
{
	WDObjet valeurTmp = getValeur();
	return valeurTmp != null ? valeurTmp.getDouble() : (double)0;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getDuree()
 */
@Override
public long getDuree()
{
	WDObjet valeurTmp = getValeur();
	return valeurTmp != null ? valeurTmp.getDuree() : 0L;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getHeure()
 */
@Override
public String getHeure()
{
	WDObjet valeurTmp = getValeur();
	return valeurTmp != null ? valeurTmp.getHeure() : "";
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getInt()
 */
@Override
public int getInt()
{
	WDObjet valeurTmp = getValeur();
	return valeurTmp != null ? valeurTmp.getInt() : 0;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getLibelle()
 */
@Override
public WDChaine getLibelle()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[12])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getLong()
 */
@Override
public long getLong()
{
	WDObjet valeurTmp = getValeur();
	return valeurTmp != null ? valeurTmp.getLong() : 0;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getMemo()
 */
@Override
public WDBooleen getMemo()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[5])));
	return null;
}
/**
 * Message d'erreur pour l'écriture d'une propriété non gérée.
 */
public abstract String getMessageAccesPropieteInterdite(String p_chaine);
/**
 * Message d'erreur pour la lecture d'une propriété non gérée.
 */
public abstract String getMessageLecturePropieteInterdite(String p_chaine);
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getMessageMauvaisePropriete(java.lang.String)
 */
@Override
public String getMessageMauvaisePropriete(String p_type)
{
	return WDMSG.getPatternMessage(messageKeys[25]);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getMonetaire()
 */
@Override
public BigDecimal getMonetaire()
{
	WDObjet valeurTmp = getValeur();
	return valeurTmp != null ? valeurTmp.getMonetaire() : new BigDecimal(0);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getNbComposante()
 */
@Override
public WDEntier getNbComposante()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[14])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getNbRubrique()
 */
@Override
public WDEntier getNbRubrique()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[13])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getNbRubriqueCle()
 */
@Override
public WDEntier getNbRubriqueCle()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[10])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getNbRubriqueMemo()
 */
@Override
public WDEntier getNbRubriqueMemo()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[0])));
	return null;
}
/**
 * Nom du type de la donnée sous-jacente, chaîne vide sans valeur.
 * @see fr.pcsoft.wdjava.framework.WDObjet#getNomType()
 * @return String
 */
@Override
public String getNomType()
{
	WDObjet valeurTmp = getValeur();
	return valeurTmp != null ? valeurTmp.getNomType() : "";
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getNull()
 */
@Override
public WDBooleen getNull()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[19])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getNullSupporte()
 */
@Override
public WDBooleen getNullSupporte()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[23])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getNumerique()
 */
@Override
public WDBooleen getNumerique()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[24])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getProvider()
 */
@Override
public WDChaine getProvider()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[11])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getRubriqueFiltree()
 */
@Override
public WDChaine getRubriqueFiltree()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[17])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getRubriqueOrigine()
 */
@Override
public WDChaine getRubriqueOrigine()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[18])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getSource()
 */
@Override
public WDChaine getSource()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[9])));
	return null;
}
/**
 * Valeur chaîne de la donnée sous-jacente, chaîne vide sans valeur.
 * @see fr.pcsoft.wdjava.framework.WDObjet#getString()
 * @return String
 */
@Override
public String getString()
{
	WDObjet valeurTmp = getValeur();
	return valeurTmp != null ? valeurTmp.getString() : "";
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getTaille()
 */
@Override
public WDEntier getTaille()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[6])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getTexte()
 */
@Override
public WDBooleen getTexte()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[20])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getTypeCle()
 */
@Override
public WDEntier getTypeCle()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[4])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getTypeTri()
 */
@Override
public WDEntier getTypeTri()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[21])));
	return null;
}
/**
 * Type de la donnée sous-jacente, 0 sans valeur.
 * @see fr.pcsoft.wdjava.framework.WDObjet#getTypeVar()
 * @return int
 */
@Override
public int getTypeVar()
{
	WDObjet valeurTmp = getValeur();
	return valeurTmp != null ? valeurTmp.getTypeVar() : 0;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getUtilisateur()
 */
@Override
public WDChaine getUtilisateur()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[1])));
	return null;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#getValeurParDefaut()
 */
@Override
public WDObjet getValeurParDefaut()
{
	WDAPIJava.showError(getMessageLecturePropieteInterdite(WDMSG.getErrorMessage(messageKeys[16])));
	return null;
}
/**
 * La donnée sous-jacente est-elle un mémo binaire ?
 * @return <code>boolean</code>
 * 		<code>false</code> sans valeur.
 */
@Override
public boolean isMemoBinaire()
{
	WDObjet valeurTmp = getValeur();
	return valeurTmp != null ? valeurTmp.isMemoBinaire() : false;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opCommencePar(fr.pcsoft.wdjava.framework.WDObjet)
 */
@Override
public boolean opCommencePar(WDObjet p_objet)
{
	return getValeur().opCommencePar(p_objet);
}
/**
 * Décrémente la donnée sous-jacente et stocke le résultat.
 * @see fr.pcsoft.wdjava.framework.WDObjet#opDec()
 * @return <code>OperationResult</code>
 * 		la donnée après l'opération de décrémentation.
 */
@Override
public OperationResult opDec()
{
	OperationResult valeur = getValeur().opDec();
	setValeur(valeur);
	return valeur;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opDecalageBinaireDroite(int)
 */
@Override
public OperationResult opDecalageBinaireDroite(int p_deplacement)
{
	return getValeur().opDecalageBinaireDroite(p_deplacement);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opDecalageBinaireGauche(int)
 */
@Override
public OperationResult opDecalageBinaireGauche(int p_deplacement)
{
	return getValeur().opDecalageBinaireGauche(p_deplacement);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opDiff(fr.pcsoft.wdjava.framework.WDObjet)
 */
@Override
public boolean opDiff(WDObjet p_objet)
{
	return getValeur().opDiff(p_objet);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opDiv(fr.pcsoft.wdjava.framework.WDObjet)
 */
@Override
public OperationResult opDiv(WDObjet p_objet)
{
	return getValeur().opDiv(p_objet);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opEgal(fr.pcsoft.wdjava.framework.WDObjet)
 */
@Override
public boolean opEgal(WDObjet p_objet)
{
	return getValeur().opEgal(p_objet);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opEgalSouple(fr.pcsoft.wdjava.framework.WDObjet)
 */
@Override
public boolean opEgalSouple(WDObjet p_objet)
{
	return getValeur().opEgalSouple(p_objet);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opEgalTresSouple(fr.pcsoft.wdjava.framework.WDObjet)
 */
@Override
public boolean opEgalTresSouple(WDObjet p_objet)
{
	return getValeur().opEgalTresSouple(p_objet);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opEtBinaire(double)
 */
@Override
public OperationResult opEtBinaire(double p_valeur)
{
	return getValeur().opEtBinaire(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opEtBinaire(int)
 * @return OperationResult
 */
@Override
public OperationResult opEtBinaire(int p_valeur)
{
	return getValeur().opEtBinaire(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opEtBinaire(long)
 */
@Override
public OperationResult opEtBinaire(long p_valeur)
{
	return getValeur().opEtBinaire(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opEtBinaire(fr.pcsoft.wdjava.framework.WDObjet)
 */
@Override
public OperationResult opEtBinaire(WDObjet p_valeur)
{
	return getValeur().opEtBinaire(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opEtBinaire(String)
 */
@Override
public OperationResult opEtBinaire(String p_valeur)
{
	return getValeur().opEtBinaire(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opEtBinaire(boolean)
 */
@Override
public OperationResult opEtBinaire(boolean p_valeur)
{
	return getValeur().opEtBinaire(p_valeur);
}
/**
 * Incrémente la donnée sous-jacente et stocke le résultat.
 * @see fr.pcsoft.wdjava.framework.WDObjet#opInc()
 * @return <code>OperationResult</code>
 * 		la donnée après l'opération d'incrémentation.
 */
@Override
public OperationResult opInc()
{
	OperationResult valeur = getValeur().opInc();
	setValeur(valeur);
	return valeur;
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opInf(fr.pcsoft.wdjava.framework.WDObjet)
 * @return boolean
 */
@Override
public boolean opInf(WDObjet p_objet)
{
	return getValeur().opInf(p_objet);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opInfEgal(fr.pcsoft.wdjava.framework.WDObjet)
 */
@Override
public boolean opInfEgal(WDObjet p_objet)
{
	return getValeur().opInfEgal(p_objet);
}
/**
 * opération modulo retourne le reste de la division.
 *
 * @see fr.pcsoft.wdjava.framework.WDObjet#opMod(fr.pcsoft.wdjava.framework.WDObjet)
 * @return OperationResult
 * 		une valeur contenant le reste de la division
 */
@Override
public OperationResult opMod(WDObjet p_objet)
{
	return getValeur().opMod(p_objet);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opMoins(fr.pcsoft.wdjava.framework.WDObjet)
 */
@Override
public OperationResult opMoins(WDObjet p_objet)
{
	return getValeur().opMoins(p_objet);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opMult(fr.pcsoft.wdjava.framework.WDObjet)
 */
@Override
public OperationResult opMult(WDObjet p_objet)
{
	return getValeur().opMult(p_objet);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opNonBinaire()
 */
@Override
public OperationResult opNonBinaire()
{
	return getValeur().opNonBinaire();
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opOuBinaire(double)
 */
@Override
public OperationResult opOuBinaire(double p_valeur)
{
	return getValeur().opOuBinaire(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opOuBinaire(int)
 */
@Override
public OperationResult opOuBinaire(int p_valeur)
{
	return getValeur().opOuBinaire(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opOuBinaire(long)
 */
@Override
public OperationResult opOuBinaire(long p_valeur)
{
	return getValeur().opOuBinaire(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opOuBinaire(fr.pcsoft.wdjava.framework.WDObjet)
 */
@Override
public OperationResult opOuBinaire(WDObjet p_valeur)
{
	return getValeur().opOuBinaire(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opOuBinaire(String)
 */
@Override
public OperationResult opOuBinaire(String p_valeur)
{
	return getValeur().opOuBinaire(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opOuBinaire(boolean)
 */
@Override
public OperationResult opOuBinaire(boolean p_valeur)
{
	return getValeur().opOuBinaire(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opOuExclusifBinaire(double)
 */
@Override
public OperationResult opOuExclusifBinaire(double p_valeur)
{
	return getValeur().opOuExclusifBinaire(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opOuExclusifBinaire(int)
 */
@Override
public OperationResult opOuExclusifBinaire(int p_valeur)
{
	return getValeur().opOuExclusifBinaire(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opOuExclusifBinaire(long)
 */
@Override
public OperationResult opOuExclusifBinaire(long p_valeur)
{
	return getValeur().opOuExclusifBinaire(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opOuExclusifBinaire(fr.pcsoft.wdjava.framework.WDObjet)
 */
@Override
public OperationResult opOuExclusifBinaire(WDObjet p_valeur)
{
	return getValeur().opOuExclusifBinaire(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opOuExclusifBinaire(String)
 */
@Override
public OperationResult opOuExclusifBinaire(String p_valeur)
{
	return getValeur().opOuExclusifBinaire(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opOuExclusifBinaire(boolean)
 */
@Override
public OperationResult opOuExclusifBinaire(boolean p_valeur)
{
	return getValeur().opOuExclusifBinaire(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opPlus(fr.pcsoft.wdjava.framework.WDObjet)
 */
@Override
public OperationResult opPlus(WDObjet p_objet)
{
	return getValeur().opPlus(p_objet);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opPuissance(double)
 */
@Override
public OperationResult opPuissance(double p_valeur)
{
	return getValeur().opPuissance(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opPuissance(int)
 */
@Override
public OperationResult opPuissance(int p_valeur)
{
	return getValeur().opPuissance(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opPuissance(long)
 */
@Override
public OperationResult opPuissance(long p_valeur)
{
	return getValeur().opPuissance(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opPuissance(fr.pcsoft.wdjava.framework.WDObjet)
 */
@Override
public OperationResult opPuissance(WDObjet p_valeur)
{
	return getValeur().opPuissance(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opPuissance(String)
 */
@Override
public OperationResult opPuissance(String p_valeur)
{
	return getValeur().opPuissance(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opPuissance(boolean)
 */
@Override
public OperationResult opPuissance(boolean p_valeur)
{
	return getValeur().opPuissance(p_valeur);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opSup(fr.pcsoft.wdjava.framework.WDObjet)
 */
@Override
public boolean opSup(WDObjet p_objet)
{
	return getValeur().opSup(p_objet);
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#opSupEgal(fr.pcsoft.wdjava.framework.WDObjet)
 */
@Override
public boolean opSupEgal(WDObjet p_objet)
{
	return getValeur().opSupEgal(p_objet);
}
/**
 * Redéfinition de la méthode razVariable.<br>
 * 
 * Par défaut, on ne fait rien.
* @see fr.pcsoft.wdjava.framework.WDObjet#razVariable()
 */
@Override
public void razVariable()
{
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setAbreviation(java.lang.String)
 */
@Override
public void setAbreviation(String p_nouvelAbreviation)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[8])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setBaseDeDonnees(java.lang.String)
 */
@Override
public void setBaseDeDonnees(String p_nouvelleBaseDeDonnees)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[3])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setBinaire(boolean)
 */
@Override
public void setBinaire(boolean p_valeur)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[2])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setConditionFiltre(java.lang.String)
 */
@Override
public void setConditionFiltre(String p_nouvelleConditionFiltre)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[15])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setConnexion(java.lang.String)
 */
@Override
public void setConnexion(String p_nouvelleConnexion)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[7])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setLibelle(java.lang.String)
 */
@Override
public void setLibelle(String p_nouveauLibelle)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[12])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setMemo(boolean)
 */
@Override
public void setMemo(boolean p_nouveauMemo)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[5])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setNbComposante(int)
 */
@Override
public void setNbComposante(int p_nouveauNbComposante)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[14])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setNbRubrique(int)
 */
@Override
public void setNbRubrique(int p_nouveauNbRubrique)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[13])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setNbRubriqueCle(int)
 */
@Override
public void setNbRubriqueCle(int p_nouveauNbRubrique)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[10])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setNbRubriqueMemo(int)
 */
@Override
public void setNbRubriqueMemo(int p_nouveauNbRubrique)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[0])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setNull(boolean)
 */
@Override
public void setNull(boolean p_nouveauNull)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[19])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setNullSupporte(boolean)
 */
@Override
public void setNullSupporte(boolean p_nouveauSupporte)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[23])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setNumerique(boolean)
 */
@Override
public void setNumerique(boolean p_numerique)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[24])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setProvider(java.lang.String)
 */
@Override
public void setProvider(String p_nouveauProvider)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[11])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setRubriqueFiltree(java.lang.String)
 */
@Override
public void setRubriqueFiltree(String p_nouvelleRubriqueFiltree)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[17])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setRubriqueOrigine(java.lang.String)
 */
@Override
public void setRubriqueOrigine(String p_nouvelleRubriqueOrigine)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[18])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setSource(java.lang.String)
 */
@Override
public void setSource(String p_nouvelleSource)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[9])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setTaille(int)
 */
@Override
public void setTaille(int p_nouvelleTaille)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[6])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setTexte(boolean)
 */
@Override
public void setTexte(boolean p_nouveauTexte)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[20])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setType(int)
 */
@Override
public void setType(int p_nouveauType)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[22])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setTypeCle(int)
 */
@Override
public void setTypeCle(int p_typeCle)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[4])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setTypeTri(int)
 */
@Override
public void setTypeTri(int p_typeTri)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[21])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setUtilisateur(java.lang.String)
 */
@Override
public void setUtilisateur(String p_nouvelUtilisateur)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[1])));
}
/**
 * @see fr.pcsoft.wdjava.framework.WDObjet#setValeurParDefaut(fr.pcsoft.wdjava.framework.WDObjet)
 */
@Override
public void setValeurParDefaut(WDObjet p_nouvelleValeurParDefaut)
{
	WDAPIJava.showError(getMessageAccesPropieteInterdite(WDMSG.getErrorMessage(messageKeys[16])));
}
}
