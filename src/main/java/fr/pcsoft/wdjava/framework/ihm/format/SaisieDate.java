package fr.pcsoft.wdjava.framework.ihm.format;

import static java.lang.Character.isDigit;
import static java.lang.Character.toUpperCase;
import static java.lang.Integer.parseInt;
import static java.lang.Math.max;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.ihm.FocusableField;
import fr.pcsoft.wdjava.framework.ihm.TextControl;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Filtre de saisie des dates et des heures selon un masque.
 */
public class SaisieDate implements InputFilter {
private static	String[]	CHAINES={
	// 0 //
	(dechiffrerChaine(convertirEnTableau("p\u000b{6\u0011\u0015xxR\u0002\u0015~\u000f \u0012v\u000f\u001c \u0002v\u000f")))
	// 1 //
	,(dechiffrerChaine(convertirEnTableau("j\u0015")))
	// 2 //
	,(dechiffrerChaine(convertirEnTableau("i\u001c")))
	// 3 //
	,(dechiffrerChaine(convertirEnTableau("h\u0015")))
	// 4 //
	,(dechiffrerChaine(convertirEnTableau("i\u0017")))
	// 5 //
	,(dechiffrerChaine(convertirEnTableau("\u0008h")))
	// 6 //
	,(dechiffrerChaine(convertirEnTableau("\u0019h")))
	// 7 //
	,(dechiffrerChaine(convertirEnTableau("h\u0015a")))
	// 8 //
	,(dechiffrerChaine(convertirEnTableau("h\u0015a]\u007fh")))
	// 9 //
	,(dechiffrerChaine(convertirEnTableau("\u0010m")))
	// a //
	,(dechiffrerChaine(convertirEnTableau("\u0015h")))
	// b //
	,(dechiffrerChaine(convertirEnTableau("\u001bf")))
	// c //
	,(dechiffrerChaine(convertirEnTableau("\u0012o\u001b")))
	// d //
	,(dechiffrerChaine(convertirEnTableau("\u001ca")))
	// e //
	,(dechiffrerChaine(convertirEnTableau("\u0012o")))
	// f //
	,(dechiffrerChaine(convertirEnTableau("\u0001|\u00084")))
	// 10 //
	,(dechiffrerChaine(convertirEnTableau("\u001bf\u0012")))
	// 11 //
	,(dechiffrerChaine(convertirEnTableau("5H")))
	// 12 //
	,(dechiffrerChaine(convertirEnTableau("\u0001|")))
	// 13 //
	,(dechiffrerChaine(convertirEnTableau("\u0015h\u001c")))
	// 14 //
	,(dechiffrerChaine(convertirEnTableau("\u000bv")))
	// 15 //
	,(dechiffrerChaine(convertirEnTableau("\u0019d")))
	// 16 //
	,(dechiffrerChaine(convertirEnTableau("\u001ca\u0015)")))
	// 17 //
	,(dechiffrerChaine(convertirEnTableau("\u001ca\u0015")))
	// 18 //
	,(dechiffrerChaine(convertirEnTableau("\u0019d\u0010,")))
	// 19 //
	,(dechiffrerChaine(convertirEnTableau("\u0012o\u001b'")))
	// 1a //
	,(dechiffrerChaine(convertirEnTableau("\u0015h\u001c ")))
	// 1b //
	,(dechiffrerChaine(convertirEnTableau("\u0007z")))
	// 1c //
	,(dechiffrerChaine(convertirEnTableau("\u0007z")))
	// 1d //
	,(dechiffrerChaine(convertirEnTableau("\u0007z\u000e2")))
	// 1e //
	,(dechiffrerChaine(convertirEnTableau("j\u0016")))
	// 1f //
	,(dechiffrerChaine(convertirEnTableau("h\u0014")))
	// 20 //
	,(dechiffrerChaine(convertirEnTableau("\u0010mk \u0002bv\u0002")))
	// 21 //
	,(dechiffrerChaine(convertirEnTableau("\u0015h\u001b'\u000e\u0019")))
	// 22 //
	,(dechiffrerChaine(convertirEnTableau("\u0019d\u0010,b\u0015h|'\u0005")))
	// 23 //
	,(dechiffrerChaine(convertirEnTableau("\u0012o\u001c \u000e\u0019d\u0010")))
	// 24 //
	,(dechiffrerChaine(convertirEnTableau("\u0010m\u001c \u001c\u000b")))
	// 25 //
	,(dechiffrerChaine(convertirEnTableau("\u0019d\u0010,\u0002\u0015o\u001b%\u0007\u0015h\u0002>")))
	// 26 //
	,(dechiffrerChaine(convertirEnTableau("\u001eJ#\u0000.,\u00055\u0008o.D=\u0008:*\u00055\u0008o<D%\u0008o7Pq\u0009h0@$\u001f*xL?\u000e 6K$")))
	// 27 //
	,(dechiffrerChaine(convertirEnTableau("\u0019d\u0010,\u0002\u0015o\u001b")))
	// 28 //
	,(dechiffrerChaine(convertirEnTableau("\u0010m\u001c ")))
	// 29 //
	,(dechiffrerChaine(convertirEnTableau("\u0010m\u001c \u001c\u000bf\u0012")))
	// 2a //
	,(dechiffrerChaine(convertirEnTableau("\u0015h\u001b'\u000e\u0019d\u0010")))
	// 2b //
	,(dechiffrerChaine(convertirEnTableau("\u0019d\u001c \u0005\u0012")))
	// 2c //
	,(dechiffrerChaine(convertirEnTableau("\u0012o\u001c \u000e\u0019")))
	// 2d //
	,(dechiffrerChaine(convertirEnTableau("\u0012o| \u0002ud\u0010,\u000e")))
	// 2e //
	,(dechiffrerChaine(convertirEnTableau("\u0019d\u0010,\u0002\u0015o\u001b%\u0007\u0015h\u0002>\u000c\u001bf")))
	// 2f //
	,(dechiffrerChaine(convertirEnTableau("a\u001c")))
	// 30 //
	,(dechiffrerChaine(convertirEnTableau("'")))
	// 31 //
	,(dechiffrerChaine(convertirEnTableau("a\u001ch")))
	// 32 //
	,(dechiffrerChaine(convertirEnTableau("v\u000f\u001c \u0002v\u000f\n3\u0002\u0005h\u001cE\u0014\u0006h\u000cCeq\u001a")))
	// 33 //
	,(dechiffrerChaine(convertirEnTableau("m\u001c")))
	// 34 //
	,(dechiffrerChaine(convertirEnTableau("\u0019d\u0010,\u0002\u0015o\u001b%\u00075H\u0002>\u000c\u001bf")))
	// 35 //
	,(dechiffrerChaine(convertirEnTableau("\u0019d\u0010,\u0002\u0015o\u001b%\u00075H\u0002>")))
	// 36 //
	,(dechiffrerChaine(convertirEnTableau("8")))};

public	static	final	char	CARACTERE_VIDE	=	'_';
public	static	final	int	TYPE_RETOUR_TEL_QUEL	=	0,
		TYPE_RETOUR_AAAAMMJJ	=	1,
		TYPE_RETOUR_AAMMJJ	=	2,
		TYPE_RETOUR_AAAAMMJJ2	=	3,
		TYPE_RETOUR_JJMMAAAA	=	4,
		TYPE_RETOUR_JJMMAA	=	5,
		TYPE_RETOUR_MMJJAAAA	=	6,
		TYPE_RETOUR_MMJJAA	=	7,
		TYPE_RETOUR_AAAAMMJJHHmmSS	=	8,
		TYPE_RETOUR_AAAAMMJJHHmmSSCCC	=	14,
		TYPE_RETOUR_HHMM	=	9,
		TYPE_RETOUR_HHMMSS	=	10,
		TYPE_RETOUR_HHMMSS2	=	12,
		TYPE_RETOUR_HHMMSSCC	=	11,
		TYPE_RETOUR_JJMMAAAA2	=	13;
private static final	int	ANNEE_MIN	=	1900,
		ANNEE_MAX	=	2089;

/** Modes des jetons du masque. */
private	static final	int	MODE_0	=	0,
	MODE_1	=	1,
	MODE_2	=	2,
	MODE_3	=	3,
	MODE_4	=	4,
	MODE_5	=	5,
	MODE_6	=	6,
	MODE_7	=	7,
	MODE_8	=	8,
	MODE_9	=	9,
	MODE_10	=	10,
	MODE_11	=	11,
	MODE_12	=	12,
	MODE_13	=	13,
	MODE_14	=	14,
	MODE_15	=	15,
	MODE_16	=	16,
	MODE_17	=	17;

/** Le masque de saisie */
private String masque;
/** Le texte construit à partir du masque */
private StringBuffer texte;
/** Flag indiquant qu'il s'agit d'un masque de date sinon heure uniquement */
private boolean modeDate;
/** Flag indiquant que le masque de date comporte aussi l'heure */
private boolean avecHeure;
/** La position courante */
private	int position;
/** La liste des JetonMasque associés au texte */
private ArrayList jetons;
/** L'index de début des jetons */
private int debutJetons;
/** L'index de début du texte */
private int debutTexte;
/** L'index de fin des jetons */
private int finJetons;
/** L'index de fin du texte */
private int finTexte;
/** Le début de la sélection demandée */
private int selectionDebut;
/** La fin de la sélection demandée */
private int selectionFin;
/** La date contenue dans la zone de saisie */
private WDDate dateValeur;
/** L'heure contenue dans la zone de saisie */
private WDHeure heureValeur;
/** Le type de retour (TYPE_RETOUR_...) */
private int typeFormat;
/** Indique si la zone d'heures utilise le format sur 12 heures */
private boolean ampm;
/** Si vrai, le mois saisi en lettres n'est pas repris dans la valeur */
private	boolean moisNumerique;
/** Le mode maximal des jetons de date du masque */
private int maxBorne;
/** Le mode maximal des jetons d'heure du masque */
private int maxChamp;

private TextControl modele;
private TamponSaisie saisie;

private String formatCaractere(char c,int pDeb) {
	String	texteFinal	=	"";
	JetonMasque	leJeton;

	if(pDeb>=0 && pDeb<jetons.size()) {
		leJeton = (JetonMasque)jetons.get(pDeb);
		if(c=='/'||c==':'||c==' ') {
			positionnerSelection(pDeb,leJeton);
			texteFinal	=	CHAINES[0x36];
		} else	if (isDigit(c)||(ampm&&(toUpperCase(c)=='P'||toUpperCase(c)=='A')))
		{
			if(leJeton==null)
				texteFinal	=	"";
			else
			{
				int position	=	pDeb+debutJetons-leJeton.getDebut();
				switch(leJeton.getMode())
				{
					case	MODE_0:
						texteFinal	=	formatChiffreDefaut(c,leJeton,pDeb,position);
						break;
					case	MODE_4:
					case	MODE_5:
						texteFinal	=	formatMoisChiffre(c,leJeton,pDeb,position);
						break;
					case	MODE_9:
					case	MODE_8:
						texteFinal	=	formatChiffreSimple(c,leJeton,pDeb,position);
						break;
					case	MODE_16:
						texteFinal	=	formatAmPm(c,leJeton,pDeb,position);
						break;
					case	MODE_10:
					case	MODE_11:
						texteFinal	=	formatHeureBornee(c,leJeton,pDeb,position);
						break;
					case	MODE_1:
						texteFinal	=	formatAnneeBornee(c,leJeton,pDeb,position);
						break;
					case	MODE_12:
					case	MODE_13:
						texteFinal	=	formatAnneeCourteBornee(c,leJeton,pDeb,position);
						break;
					case	MODE_14:
						texteFinal	=	formatJourBornee(c,leJeton,pDeb,position);
						break;
					case	MODE_17:
						texteFinal	=	formatMillisecondeBornee(c,leJeton,pDeb,position);
						break;
				}
			}
		}
	}
	return	texteFinal;
}
public static	String	libelleDuType(int typeFormat)
{
	String	libelle;
	switch(typeFormat)
	{
		case	TYPE_RETOUR_AAAAMMJJ2:
			libelle	=	CHAINES[0x22];
			break;
		case	TYPE_RETOUR_AAAAMMJJ:
			libelle	=	CHAINES[0x27];
			break;
		case	TYPE_RETOUR_AAAAMMJJHHmmSS:
			libelle	=	CHAINES[0x35];
			break;
		case	TYPE_RETOUR_AAAAMMJJHHmmSSCCC:
			libelle	=	CHAINES[0x34];
			break;
		case	TYPE_RETOUR_AAMMJJ:
			libelle	=	CHAINES[0x2b];
			break;
		case	TYPE_RETOUR_MMJJAA:
			libelle	=	CHAINES[0x21];
			break;
		case	TYPE_RETOUR_MMJJAAAA:
			libelle	=	CHAINES[0x2a];
			break;
		case	TYPE_RETOUR_JJMMAA:
			libelle	=	CHAINES[0x2c];
			break;
		case	TYPE_RETOUR_JJMMAAAA2:
			libelle	=	CHAINES[0x2d];
			break;
		case	TYPE_RETOUR_JJMMAAAA:
			libelle	=	CHAINES[0x23];
			break;
		case	TYPE_RETOUR_HHMM:
			libelle	=	CHAINES[0x28];
			break;
		case	TYPE_RETOUR_HHMMSS:
			libelle	=	CHAINES[0x24];
			break;
		case	TYPE_RETOUR_HHMMSS2:
			libelle	=	CHAINES[0x20];
			break;
		case	TYPE_RETOUR_HHMMSSCC:
			libelle	=	CHAINES[0x29];
			break;
		case	TYPE_RETOUR_TEL_QUEL:
			libelle	=	"";
			break;
		default:
			libelle	=	CHAINES[0x27];
	}
	return	libelle;
}
private String construireSortie(boolean afficheDefaut)
{
	final	StringBuffer	sortie	=	new StringBuffer("");
	String	lHeure	=	"";
	if(!modeDate||dateValeur!=null)
	{
		if(modeDate||heureValeur!=null)
		{
			if(heureValeur!=null)
			{
				lHeure	=	heureValeur.getChaineHeure();
				try
				{
					if(heureValeur.getAMPM().equals(CHAINES[0x5]))
					{
						int	heures	=	parseInt(heureValeur.getChaineHeure());
						if(heures<12)
						{
							heures+=12;
							lHeure	=	"" + heures;
						}
					}
					else	if(heureValeur.getAMPM().equals(CHAINES[0x6]))
					{
						int	heures	=	parseInt(heureValeur.getChaineHeure());
						if(heures==12)
							lHeure	=	CHAINES[0x3];
					}
				}
				catch(Exception	e)
				{
					// Heure non numérique : la valeur brute est conservée
				}
			}
			switch(typeFormat)
			{
				case	TYPE_RETOUR_AAAAMMJJ2:
					sortie.append(dateValeur.getChaineAnnee()).append('-').append(dateValeur.getChaineMois()).append('-').append(dateValeur.getChaineJour());
					break;
				case	TYPE_RETOUR_AAAAMMJJ:
					sortie.append(dateValeur.getChaineAnnee()).append(dateValeur.getChaineMois()).append(dateValeur.getChaineJour());
					break;
				case	TYPE_RETOUR_AAAAMMJJHHmmSS:
				case	TYPE_RETOUR_AAAAMMJJHHmmSSCCC:
					sortie.append(dateValeur.getChaineAnnee()).append(dateValeur.getChaineMois()).append(dateValeur.getChaineJour());
					if(heureValeur==null)
						sortie.append(CHAINES[0x8]);
					else
					{
						sortie.append(lHeure);
						if(maxChamp<12&&afficheDefaut)
							sortie.append(CHAINES[0x3]);
						else
							sortie.append(heureValeur.getChaineMinute());
						if(maxChamp<13&&afficheDefaut)
							sortie.append(CHAINES[0x3]);
						else
							sortie.append(heureValeur.getChaineSeconde());
						if(typeFormat==TYPE_RETOUR_AAAAMMJJHHmmSSCCC)
						{
							if(maxChamp<17&&afficheDefaut)
								sortie.append(CHAINES[0x7]);
							else
								sortie.append(heureValeur.getChaineMilliseconde());
						}
					}
					break;
				case	TYPE_RETOUR_AAMMJJ:
					sortie.append(dateValeur.getChaineAnnee().substring(2,4)).append(dateValeur.getChaineMois()).append(dateValeur.getChaineJour());
					break;
				case	TYPE_RETOUR_HHMM:
					sortie.append(lHeure);
					if(maxChamp<12&&afficheDefaut)
						sortie.append(CHAINES[0x3]);
					else
						sortie.append(heureValeur.getChaineMinute());
					break;
				case	TYPE_RETOUR_HHMMSS:
					sortie.append(lHeure);
					if(maxChamp<12&&afficheDefaut)
						sortie.append(CHAINES[0x3]);
					else
						sortie.append(heureValeur.getChaineMinute());
					if(maxChamp<13&&afficheDefaut)
						sortie.append(CHAINES[0x3]);
					else
						sortie.append(heureValeur.getChaineSeconde());
					break;
				case	TYPE_RETOUR_HHMMSS2:
					sortie.append(lHeure).append(':');
					if(maxChamp<12&&afficheDefaut)
						sortie.append(CHAINES[0x3]);
					else
						sortie.append(heureValeur.getChaineMinute());
					sortie.append(':');
					if(maxChamp<13&&afficheDefaut)
						sortie.append(CHAINES[0x3]);
					else
						sortie.append(heureValeur.getChaineSeconde());
					break;
				case	TYPE_RETOUR_JJMMAA:
					sortie.append(dateValeur.getChaineJour()).append(dateValeur.getChaineMois()).append(dateValeur.getChaineAnnee().substring(2,4));
					break;
				case	TYPE_RETOUR_JJMMAAAA:
					sortie.append(dateValeur.getChaineJour()).append(dateValeur.getChaineMois()).append(dateValeur.getChaineAnnee());
					break;
				case	TYPE_RETOUR_JJMMAAAA2:
					sortie.append(dateValeur.getChaineJour()).append('-').append(dateValeur.getChaineMois()).append('-').append(dateValeur.getChaineAnnee());
					break;
				case	TYPE_RETOUR_MMJJAA:
					sortie.append(dateValeur.getChaineMois()).append(dateValeur.getChaineJour()).append(dateValeur.getChaineAnnee().substring(2,4));
					break;
				case	TYPE_RETOUR_MMJJAAAA:
					sortie.append(dateValeur.getChaineMois()).append(dateValeur.getChaineJour()).append(dateValeur.getChaineAnnee());
					break;
				case	TYPE_RETOUR_HHMMSSCC:
					sortie.append(lHeure);
					if(maxChamp<12&&afficheDefaut)
						sortie.append(CHAINES[0x3]);
					else
						sortie.append(heureValeur.getChaineMinute());
					if(maxChamp<13&&afficheDefaut)
						sortie.append(CHAINES[0x3]);
					else
						sortie.append(heureValeur.getChaineSeconde());
					if(maxChamp<14&&afficheDefaut)
						sortie.append(CHAINES[0x3]);
					else
						sortie.append(heureValeur.getChaineMilliseconde().substring(0,2));
					break;
				case	TYPE_RETOUR_TEL_QUEL:
					sortie.append(saisie.getTexte());
					break;
				default:
					break;
			}
			return	sortie.toString();
		}
	}
	return	"";
}
private void positionnerSelection(final	int	pSelection,final	JetonMasque	pCourant)
{
	int	compt	=	pSelection;
	JetonMasque	courant;
	for(compt=pSelection;compt<jetons.size();compt++) {
		courant = (JetonMasque)jetons.get(compt);
		if(courant!=null&&courant!=pCourant) {
			selectionDebut = compt;
			selectionFin = compt+courant.getTaille();
			break;
		}
	}
	if(compt==jetons.size()) {
		selectionDebut	=	pCourant.getTaille()+pSelection;
		selectionFin	=	pCourant.getTaille()+pSelection;
	}
}
private	void	ajouterJeton(JetonMasque	pJeton,char	i)
{
	if(pJeton!=null)
	{
		switch(pJeton.getMode())
		{
			case	MODE_0:
			case	MODE_1:
			case	MODE_2:
			case	MODE_3:
			case	MODE_4:
			case	MODE_5:
			case	MODE_6:
			case	MODE_7:
			case	MODE_8:
			case	MODE_9:
				maxBorne	=	max(maxBorne,pJeton.getMode());
				break;
			case	MODE_10:
			case	MODE_11:
			case	MODE_12:
			case	MODE_13:
			case	MODE_14:
			case	MODE_17:
				maxChamp	=	max(maxChamp,pJeton.getMode());
				break;
		}
	}
	if(pJeton==null)
	{
		jetons.add(null);
		if(estCaractereDate(i))
		{
			texte.append("").append(i);
		}
		else
		{
			texte.append(i);
		}
	}
	else
	{
		switch(pJeton.getMode())
		{
			case	MODE_0:
				if(debutJetons==-1)
				{
					debutJetons	=	jetons.size();
					debutTexte	=	texte.length();
				}
				finJetons	=	jetons.size()+pJeton.getTaille();
				finTexte	=	texte.length()+pJeton.getTaille();
				pJeton.setDebut(jetons.size());
				jetons.add(pJeton);
				jetons.add(pJeton);
				jetons.add(pJeton);
				jetons.add(pJeton);
				texte.append(CHAINES[0x1d]);
				break;
			case	MODE_1:
			case	MODE_4:
			case	MODE_8:
			case	MODE_10:
			case	MODE_12:
			case	MODE_13:
			case	MODE_14:
			case	MODE_17:
				if(debutJetons==-1)
				{
					debutJetons	=	jetons.size();
					debutTexte	=	texte.length();
				}
				finJetons	=	jetons.size()+pJeton.getTaille();
				finTexte	=	texte.length()+pJeton.getTaille();
				pJeton.setDebut(jetons.size());
				for(int compt=0;compt<pJeton.getTaille();compt++)
				{
					jetons.add(pJeton);
					texte.append(CARACTERE_VIDE);
				}
				break;
			case	MODE_11:
			case	MODE_9:
			case	MODE_5:
				if(debutJetons==-1)
				{
					debutJetons	=	jetons.size();
					debutTexte	=	texte.length();
				}
				finJetons	=	jetons.size()+pJeton.getTaille();
				finTexte	=	texte.length()+pJeton.getTaille();
				pJeton.setDebut(jetons.size());
				jetons.add(pJeton);
				jetons.add(pJeton);
				texte.append(CHAINES[0x1b]);
				break;
			case	MODE_16:
				if(debutJetons==-1)
				{
					debutJetons	=	jetons.size();
					debutTexte	=	texte.length();
				}
				finJetons	=	jetons.size()+pJeton.getTaille();
				finTexte	=	texte.length()+pJeton.getTaille();
				pJeton.setDebut(jetons.size());
				jetons.add(pJeton);
				jetons.add(pJeton);
				texte.append(CHAINES[0x1c]);
				break;
		}
	}
}
private	boolean	estCaractereDate (char c)
{
	boolean	saisie=false;
	switch(c)
	{
		case	'L':
		case	'#':
		case	'A':
		case	'\'':
		case	'H':
		case	'U':
		case	'?':
		case	'*':
			saisie=true;
			break;
	}
	return	saisie;
}
private	String	analyserMasque(String	pMasque)
{
	StringCharacterIterator	sci	=	new StringCharacterIterator(pMasque);
	char	c	=	sci.first();
	while(sci.getIndex()<sci.getEndIndex()) {
		switch(c) {
			case	'Y':
				if(modeDate) {
					if(pMasque.indexOf(CHAINES[0xf],sci.getIndex())==sci.getIndex()) {
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_0,MODE_4),c);
						sci.setIndex(sci.getIndex()+3);
					} else	if(pMasque.indexOf(CHAINES[0x12],sci.getIndex())==sci.getIndex()) {
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_1,MODE_2),c);
						sci.setIndex(sci.getIndex()+1);
					} else
						ajouterJeton(null,'Y');
				} else
					ajouterJeton(null,'Y');
				break;

			case	'M':
				if(modeDate) {
					if(pMasque.indexOf(CHAINES[0x1a],sci.getIndex())==sci.getIndex()) {
						if(!moisNumerique)
							ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_4,MODE_2),c);
						else
							ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_2,MODE_0),c);
						sci.setIndex(sci.getIndex()+3);
					} else	if(pMasque.indexOf(CHAINES[0x13],sci.getIndex())==sci.getIndex()) {
						if(!moisNumerique)
							ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_4,MODE_2),c);
						else
							ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_3,MODE_0),c);
						sci.setIndex(sci.getIndex()+2);
					} else	if(pMasque.indexOf(CHAINES[0xa],sci.getIndex())==sci.getIndex()) {
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_4,MODE_2),c);
						sci.setIndex(sci.getIndex()+1);
					} else
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_5,MODE_2),c);
				} else	if(pMasque.indexOf(CHAINES[0xa],sci.getIndex())==sci.getIndex()) {
					ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_12,MODE_2),c);
					sci.setIndex(sci.getIndex()+1);
				} else
					ajouterJeton(null,c);
				break;
			case	'D':
				if(modeDate) {
					if(pMasque.indexOf(CHAINES[0x16],sci.getIndex())==sci.getIndex()) {
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_6,MODE_0),c);
						sci.setIndex(sci.getIndex()+3);
					} else	if(pMasque.indexOf(CHAINES[0x17],sci.getIndex())==sci.getIndex()) {
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_7,MODE_0),c);
						sci.setIndex(sci.getIndex()+2);
					} else	if(pMasque.indexOf(CHAINES[0xd],sci.getIndex())==sci.getIndex()) {
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_8,MODE_2),c);
						sci.setIndex(sci.getIndex()+1);
					} else {
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_9,MODE_2),c);
					}
				} else
					ajouterJeton(null,'D');
				break;
			case	'J':
				if(modeDate)
				{
					if(pMasque.indexOf(CHAINES[0x19],sci.getIndex())==sci.getIndex()) {
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_6,MODE_0),c);
						sci.setIndex(sci.getIndex()+3);
					} else	if(pMasque.indexOf(CHAINES[0xc],sci.getIndex())==sci.getIndex()) {
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_7,MODE_0),c);
						sci.setIndex(sci.getIndex()+2);
					} else	if(pMasque.indexOf(CHAINES[0xe],sci.getIndex())==sci.getIndex()) {
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_8,MODE_2),c);
						sci.setIndex(sci.getIndex()+1);
					} else
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_9,MODE_2),c);
				} else
					ajouterJeton(null,'J');
				break;

			case	'H':
				if(!modeDate ||avecHeure)
				{
					if(pMasque.indexOf(CHAINES[0x9],sci.getIndex())==sci.getIndex()) {
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_10,MODE_2),c);
						sci.setIndex(sci.getIndex()+1);
					} else
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_11,MODE_2),c);
				} else
					ajouterJeton(null,'H');
				break;

			case	'm':
				if(!modeDate ||avecHeure)
				{
					if(pMasque.indexOf(CHAINES[0x11],sci.getIndex())==sci.getIndex()) {
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_12,MODE_2),c);
						sci.setIndex(sci.getIndex()+1);
					} else
						ajouterJeton(null,c);
				} else
					ajouterJeton(null,c);
				break;
			case	'S':
				if(!modeDate ||avecHeure) {
					if(pMasque.indexOf(CHAINES[0x14],sci.getIndex())==sci.getIndex()) {
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_13,MODE_2),c);
						sci.setIndex(sci.getIndex()+1);
					} else
						ajouterJeton(null,c);
				} else
					ajouterJeton(null,c);
				break;
			case	'C':
				if(!modeDate||avecHeure) {
					if(pMasque.indexOf(CHAINES[0x10],sci.getIndex())==sci.getIndex()) {
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_17,MODE_3),c);
						sci.setIndex(sci.getIndex()+2);
					} else
						if(pMasque.indexOf(CHAINES[0xb],sci.getIndex())==sci.getIndex()) {
							ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_14,MODE_2),c);
							sci.setIndex(sci.getIndex()+1);
						} else
							ajouterJeton(null,c);
				} else
					ajouterJeton(null,c);
				break;
			case	'A':
				if(modeDate) {
					if(pMasque.indexOf(CHAINES[0x18],sci.getIndex())==sci.getIndex()) {
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_0,MODE_4),c);
						sci.setIndex(sci.getIndex()+3);
					} else
						if(pMasque.indexOf(CHAINES[0x15],sci.getIndex())==sci.getIndex()) {
							ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_1,MODE_2),c);
							sci.setIndex(sci.getIndex()+1);
						} else
							if(avecHeure&&pMasque.indexOf(CHAINES[0x6],sci.getIndex())==sci.getIndex()) {
								ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_16,MODE_2),c);
								sci.setIndex(sci.getIndex()+1);
							} else
								ajouterJeton(null,'A');
				} else
					if(pMasque.indexOf(CHAINES[0x6],sci.getIndex())==sci.getIndex()) {
						ajouterJeton(new JetonMasque(this,"",MODE_0,MODE_16,MODE_2),c);
						sci.setIndex(sci.getIndex()+1);
					} else
						ajouterJeton(null,'A');
				break;
			default:
				ajouterJeton(null,c);
				break;
		}
		c	=	sci.next();
	}
	if(debutJetons==-1) {
		debutJetons	=	0;
		debutTexte	=	0;
	}
	if(finJetons==-1) {
		finJetons	=	0;
		finTexte	=	0;
	}
	jetons = new ArrayList(jetons.subList(debutJetons,finJetons));
	texte = new StringBuffer(texte.toString().substring(debutTexte,finTexte));
	return	texte.toString();
}
public static	int	typeDepuisLibelle(final	String	pType)
{
	int		typeFormat	=	TYPE_RETOUR_AAAAMMJJ;
	final	String	type	=	pType.toUpperCase();
	if(type.equals(""))
	{
		typeFormat	=	TYPE_RETOUR_TEL_QUEL;
	}
	else if(type.equals(CHAINES[0x27]))
	{
		typeFormat	=	TYPE_RETOUR_AAAAMMJJ;
	}
	else if(type.equals(CHAINES[0x2b]))
	{
		typeFormat	=	TYPE_RETOUR_AAMMJJ;
	}
	else if(type.equals(CHAINES[0x22]))
	{
		typeFormat	=	TYPE_RETOUR_AAAAMMJJ2;
	}
	else if(type.equals(CHAINES[0x23]))
	{
		typeFormat	=	TYPE_RETOUR_JJMMAAAA;
	}
	else if(type.equals(CHAINES[0x2d]))
	{
		typeFormat	=	TYPE_RETOUR_JJMMAAAA2;
	}
	else if(type.equals(CHAINES[0x2c]))
	{
		typeFormat	=	TYPE_RETOUR_JJMMAA;
	}
	else if(type.equals(CHAINES[0x2a]))
	{
		typeFormat	=	TYPE_RETOUR_MMJJAAAA;
	}
	else if(type.equals(CHAINES[0x21]))
	{
		typeFormat	=	TYPE_RETOUR_MMJJAA;
	}
	else if(type.equals(CHAINES[0x25]))
	{
		typeFormat	=	TYPE_RETOUR_AAAAMMJJHHmmSS;
	}
	else if(type.equals(CHAINES[0x2e]))
	{
		typeFormat	=	TYPE_RETOUR_AAAAMMJJHHmmSSCCC;
	}
	else if(type.equals(CHAINES[0x28]))
	{
		typeFormat	=	TYPE_RETOUR_HHMM;
	}
	else if(type.equals(CHAINES[0x24]))
	{
		typeFormat	=	TYPE_RETOUR_HHMMSS;
	}
	else if(type.equals(CHAINES[0x29]))
	{
		typeFormat	=	TYPE_RETOUR_HHMMSSCC;
	}
	else if(type.equals(CHAINES[0x20]))
	{
		typeFormat	=	TYPE_RETOUR_HHMMSS2;
	}
	else
	{
		Logger.log(CHAINES[0x26]);
	}
	return	typeFormat;
}
private boolean estFormatDateHeure ()
{
	return (typeFormat == TYPE_RETOUR_AAAAMMJJHHmmSS) || (typeFormat == TYPE_RETOUR_AAAAMMJJHHmmSSCCC);
}
private	boolean	validerLongueur(final	String	pChaine)
{
	int	taille	=	0;

	switch(typeFormat)
	{
		case	TYPE_RETOUR_AAAAMMJJ2:
			taille	=	10;
			break;
		case	TYPE_RETOUR_AAAAMMJJ:
			taille	=	8;
			break;
		case	TYPE_RETOUR_AAAAMMJJHHmmSS:
			taille	=	14;
			break;
		case	TYPE_RETOUR_AAAAMMJJHHmmSSCCC:
			taille	=	17;
			break;
		case	TYPE_RETOUR_AAMMJJ:
			taille	=	6;
			break;
		case	TYPE_RETOUR_MMJJAA:
			taille	=	6;
			break;
		case	TYPE_RETOUR_MMJJAAAA:
			taille	=	8;
			break;
		case	TYPE_RETOUR_JJMMAA:
			taille	=	6;
			break;
		case	TYPE_RETOUR_JJMMAAAA:
			taille	=	8;
			break;
		case	TYPE_RETOUR_JJMMAAAA2:
			taille	=	10;
			break;
		case	TYPE_RETOUR_HHMM:
			taille	=	4;
			break;
		case	TYPE_RETOUR_HHMMSS:
			taille	=	6;
			break;
		case	TYPE_RETOUR_HHMMSS2:
			taille	=	8;
			break;
		case	TYPE_RETOUR_HHMMSSCC:
			taille	=	8;
			break;
		case	TYPE_RETOUR_TEL_QUEL:
		default:
			taille	=	0;
			break;
	}
	return	pChaine.length()>=taille;
}
private	boolean	contientAmPm()
{
	boolean	ampm;
	int	compt	=	masque.indexOf(CHAINES[0x6]);
	if(compt==-1)
		ampm	=	false;
	else	if(compt==masque.length()-2||masque.charAt(compt+2)!='M')
		ampm	=	true;
	else
		ampm	=	false;
	return	ampm;
}
private String moisCourant()
{
	final WDDate date=new WDDate();
	return date.getChaineMois();
}
private String anneeCourante()
{
	final WDDate date=new WDDate();
	return date.getChaineAnnee();
}
/**
 * Constructeur de la saisie de date/heure
 * @param modeleSaisie Le modele des zones de saisie de date/heure.
 * @param modeDate Flag indiquant que l'on saisit une date (sinon seule l'heure)
 */
public	SaisieDate(final	TextControl	modeleSaisie,final	boolean modeDate)
{
	masque	=	"";
	texte	=	new StringBuffer("");
	this.modeDate	=	true;
	this.avecHeure	=	false;
	position	=	0;
	jetons	=	new ArrayList();
	debutJetons	=	-1;
	debutTexte	=	-1;
	finJetons	=	-1;
	finTexte	=	-1;
	selectionDebut	=	0;
	selectionFin	=	0;
	dateValeur	=	null;
	heureValeur	=	null;
	typeFormat	=	TYPE_RETOUR_AAAAMMJJ;
	ampm	=	false;
	moisNumerique	=	false;
	maxBorne	=	-1;
	maxChamp	=	-1;

	this.modeDate	=	modeDate;
	modele	=	modeleSaisie;
	if(this.modeDate)
	{
		typeFormat	=	TYPE_RETOUR_AAAAMMJJ;
	}
	else
	{
		typeFormat	=	TYPE_RETOUR_HHMMSS;
	}
	saisie	=	new TamponSaisie();
}
public String formatChiffreSimple(char c,JetonMasque leJeton,int pDeb,int pToken)
{
	String	texteFinal	=	"";
	try
	{
	if(pToken==0)
	{
				if(c=='1'||c=='2'||c=='3'||c=='0')
				{
					selectionDebut	=	pDeb+1;
					selectionFin	=	pDeb+2;
					texteFinal	=	""+c;
				}
				else
				{
					positionnerSelection(pDeb,leJeton);
				texteFinal	=	""+c;
				}
	}
	else
	{
		// Vérifie que le jour ne dépasse pas 31
		char	lJour	=	saisie.getTexte().charAt(leJeton.getDebut()-debutJetons);
		if(lJour!=CARACTERE_VIDE)
		{
			int	valeur	=	parseInt(""+lJour+c);
			if(valeur>0&&valeur<=31)
			{
				positionnerSelection(pDeb,leJeton);
				texteFinal	=	""+c;
			}
			else
				texteFinal	=	"";
		}
		else	texteFinal	=	"";
	}
	}catch(Exception e){};
	return	texteFinal;
}
public String formatChiffreBorne(char c,JetonMasque leJeton,int pDeb,int pToken,String mnTag,String mxTag)
{
	String	texteFinal	=	"";
	int val;
	try
	{
		int	nbDigit	=	leJeton.getTaille();
		char cmn,cmx;
		cmn=mnTag.charAt(pToken);
		cmx=mxTag.charAt(pToken);
		if(pToken==0)
		{
			if(c<cmn||c>cmx)
			{
				if(nbDigit==1)
					texteFinal	=	"";
				else
				{
					if(nbDigit>2)
					{
						selectionDebut	=	pDeb+2;
						selectionFin	=	pDeb+3;
					}
					else
					{
						positionnerSelection(pDeb,leJeton);
					}
					texteFinal	=	""+mnTag.charAt(0)+c;
				}
			}
			else
			{
				selectionDebut	=	pDeb+1;
				selectionFin	=	pDeb+2;
				texteFinal	=	""+c;
			}
		}
		else
		{
			String	lSaisie	=	saisie.getTexte();
			String	lValeur	=	lSaisie.substring(pDeb-pToken,pDeb)+c;
			val=parseInt(WDAPIChaine.complete(new WDChaine(lValeur),nbDigit,"").getString());
			if(val>parseInt(mxTag))
				texteFinal	=	"";
			else
			{
				if(pToken+1<nbDigit)
				{
					selectionDebut	=	pDeb+1;
					selectionFin	=	pDeb+2;
				}
				else
				{
					positionnerSelection(pDeb,leJeton);
				}
				texteFinal	=	""+c;
			}
		}
	}catch(Exception e){};
	return	texteFinal;
}
@Override
public	String	saisirValeur(TextControl	controle,String	pValeur,int	pDebut,int	pFin)
{
	String	texteFinal	=	"";
	try
	{
		String	sortie;
		if(!pValeur.equals(""))
		{
			selectionDebut	=	pDebut;
			selectionFin	=	pDebut;
			sortie	=	formatCaractere(pValeur.charAt(0),pDebut);
			if(sortie.equals(""))
			{
				selectionDebut	=	controle.getDebutSelection();
				selectionFin	=	controle.getFinSelection();
			}
			// Un séparateur saisi ne modifie pas le texte
			else	if(!sortie.equals(CHAINES[0x36]))
			{
				saisie.remplacer(pDebut,pFin,sortie);
				if(modeDate)
				{
					dateValeur	=	convertirEnDate(saisie.getTexte());
					if(avecHeure) {
						heureValeur	=	convertirEnHeure(saisie.getTexte());
					}
				}
				else
				{
					heureValeur	=	convertirEnHeure(saisie.getTexte());
				}
				modele.modifValeurInterne(construireSortie(true));
			}
		}
		else
		{
			sortie	=	pValeur;
			saisie.remplacer(pDebut,pFin,sortie);
			if(modeDate)
			{
				dateValeur	=	convertirEnDate(saisie.getTexte());
				if(avecHeure)
				{
					heureValeur	=	convertirEnHeure(saisie.getTexte());
				}
			}
			else
			{
				heureValeur	=	convertirEnHeure(saisie.getTexte());
			}
			modele.modifValeurInterne(construireSortie(true));
			selectionDebut	=	saisie.getPositionCurseur();
			selectionFin	=	saisie.getPositionCurseur();
		}
	}
	catch(Exception	e)
	{
		return	texteFinal;
	}
	texteFinal	=	saisie.getTexte();
	return	texteFinal;
}
@Override
public	String	saisirValeurAvecOptions(TextControl	pComposant,String	pOption,int	pDebut,int	pFin,boolean pOverwrite,boolean pSelect)
{
	return	null;
}
public	String	appliquerMasque(String	pValeur,final	boolean	pFormat)
{
	definirValeur(pValeur,pFormat);
	FocusableField	f	=	(FocusableField)modele;
	return	f.getString();
}
@Override
public void liberer()
{
	masque=null;
	texte=null;
	if(jetons!=null) {
		jetons.clear();
		jetons=null;
	}
	dateValeur=null;
	heureValeur=null;

	modele=null;

	if(saisie!=null) {
		saisie.liberer();
		saisie=null;
	}
}
@Override
public void definirMasque(final String mask)
{
	String ladate;
	if(!texte.equals(""))
	{
		texte=new StringBuffer();
		jetons.clear();
	}
	maxBorne	=	-1;
	maxChamp	=	-1;
	String	masqueTemp	=	mask;
	if(masqueTemp.equals(CHAINES[0x30]))
	{
		if(modeDate)
		{
			masqueTemp	=	WDProjet.getInstance().getFormatMasqueDate();
		}
		else
		{
			masqueTemp	=	WDProjet.getInstance().getFormatMasqueHeure();
		}
	}
	masque	=	masqueTemp;
	moisNumerique	=	correspondSecondMotif() || correspondPremierMotif();
	ladate=analyserMasque(masque);
	saisie.initialiser(ladate);
	ampm=contientAmPm();
}
public	String	formatMoisChiffre(char c,JetonMasque leJeton,int pDeb,int	pToken)
{
	String	texteFinal	=	"";
	try
	{
		if(pToken==0)
		{
				if(c=='0'||c=='1')
				{
					selectionDebut	=	pDeb+1;
					selectionFin	=	pDeb+2;
					texteFinal	=	""+c;
				}
				else
				{
					positionnerSelection(pDeb,leJeton);
				texteFinal	=	""+c;
				}
		}
		else
		{
			// Vérifie que le mois ne dépasse pas 12
			char	lMois	=	saisie.getTexte().charAt(leJeton.getDebut()-debutJetons);
			if(lMois!=CARACTERE_VIDE)
			{
				int	valeur	=	parseInt(""+lMois+c);
				if(valeur>0&&valeur<=12)
				{
					positionnerSelection(pDeb,leJeton);
					texteFinal	=	""+c;
				}
				else
					texteFinal	=	"";
			}
			else
			{
				selectionDebut	=	pDeb;
				selectionFin	=	pDeb;
				texteFinal	=	"";
			}
		}
	}
	catch(Exception	e)
	{
		selectionDebut	=	pDeb;
		selectionFin	=	pDeb;
		texteFinal	=	"";
	}
	return	texteFinal;
}
public String definirValeur(final String val,final boolean affDefaut) {
	String ladate=null;
	String lheure=null;
	dateValeur=null;
	heureValeur=null;
	switch(typeFormat)
	{
		case	TYPE_RETOUR_AAAAMMJJ:
			ladate=extraireChiffres(val);
			if(ladate.length()<8)
				dateValeur=null;
			else
			{
				dateValeur=new WDDate();
				dateValeur.setAnneeSansVerif(parseInt(ladate.substring(0,4)));
				dateValeur.setMoisSansVerif(parseInt(ladate.substring(4,6)));
				dateValeur.setJourSansVerif(parseInt(ladate.substring(6,8)));
			}
			break;
		case	TYPE_RETOUR_AAAAMMJJ2:
			if(val.length()<10)
				dateValeur=null;
			else
			{
				try {
				dateValeur=new WDDate();
				dateValeur.setAnneeSansVerif(parseInt(val.substring(0,4)));
				dateValeur.setMoisSansVerif(parseInt(val.substring(5,7)));
				dateValeur.setJourSansVerif(parseInt(val.substring(8,10)));
			  } catch (Exception e) { dateValeur=null; }
			}
			break;
		case	TYPE_RETOUR_AAMMJJ:
			ladate=extraireChiffres(val);
			if(ladate.length()<6)
				dateValeur=null;
			else
			{
				dateValeur=new WDDate();
				dateValeur.setAnneeSansVerif(parseInt(ladate.substring(0,2))+2000);
				dateValeur.setMoisSansVerif(parseInt(ladate.substring(2,4)));
				dateValeur.setJourSansVerif(parseInt(ladate.substring(4,6)));
			}
			break;
		case	TYPE_RETOUR_JJMMAA:
			ladate=extraireChiffres(val);
			if(ladate.length()<2)
				dateValeur=null;
			else
			{
				dateValeur=new WDDate();
				dateValeur.setJourSansVerif(parseInt(ladate.substring(0,2)));
				if(ladate.length()<4)
					break;
				dateValeur.setMoisSansVerif(parseInt(ladate.substring(2,4)));
				if(ladate.length()<6)
					break;
				dateValeur.setAnneeSansVerif(parseInt(ladate.substring(4,6))+2000);
			}
			break;
		case	TYPE_RETOUR_JJMMAAAA:
			ladate=extraireChiffres(val);
			if(ladate.length()<2)
				dateValeur=null;
			else
			{
				dateValeur=new WDDate();
				dateValeur.setJourSansVerif(parseInt(ladate.substring(0,2)));
				if(ladate.length()<4)
					break;
				dateValeur.setMoisSansVerif(parseInt(ladate.substring(2,4)));
				if(ladate.length()<8)
					break;
				dateValeur.setAnneeSansVerif(parseInt(ladate.substring(4,8)));
			}
			break;
		case	TYPE_RETOUR_JJMMAAAA2:
			if(val.length()<2)
				dateValeur=null;
			else
			{
				dateValeur=new WDDate();
				dateValeur.setJourSansVerif(parseInt(val.substring(0,2)));
				if(val.length()<5)
					break;
				dateValeur.setMoisSansVerif(parseInt(val.substring(3,5)));
				if(val.length()<10)
					break;
				dateValeur.setAnneeSansVerif(parseInt(val.substring(6,10)));
			}
			break;
		case	TYPE_RETOUR_MMJJAA:
			ladate=extraireChiffres(val);
			if(ladate.length()<4)
				dateValeur=null;
			else
			{
				dateValeur=new WDDate();
				dateValeur.setMoisSansVerif(parseInt(ladate.substring(0,2)));
				dateValeur.setJourSansVerif(parseInt(ladate.substring(2,4)));
				if(ladate.length()<6)
					break;
				dateValeur.setAnneeSansVerif(parseInt(ladate.substring(4,6))+2000);
			}
			break;
		case	TYPE_RETOUR_MMJJAAAA:
			ladate=extraireChiffres(val);
			if(ladate.length()<4)
				dateValeur=null;
			else
			{
				dateValeur=new WDDate();
				dateValeur.setMoisSansVerif(parseInt(ladate.substring(0,2)));
				dateValeur.setJourSansVerif(parseInt(ladate.substring(2,4)));
				if(ladate.length()<8)
					break;
				dateValeur.setAnneeSansVerif(parseInt(ladate.substring(4,8)));
			}
			break;
		case	TYPE_RETOUR_AAAAMMJJHHmmSS:
		case	TYPE_RETOUR_AAAAMMJJHHmmSSCCC:
			ladate=extraireChiffres(val);
			if(ladate.length()<8)
				dateValeur=null;
			else
			{
				dateValeur=new WDDate();
				dateValeur.setAnneeSansVerif(parseInt(ladate.substring(0,4)));
				dateValeur.setMoisSansVerif(parseInt(ladate.substring(4,6)));
				dateValeur.setJourSansVerif(parseInt(ladate.substring(6,8)));
			}
			if(ladate.length()<10)
			heureValeur=null;
			else
			{
				heureValeur=new WDHeure();

				if(ampm)
				{
					final	int	heures	=	parseInt(ladate.substring(8,10));
					if(heures==0)
					{
						heureValeur.setHeureSansVerif(12);
						heureValeur.setAMPM(CHAINES[0x6]);
					}
					else	if(heures==12)
					{
						heureValeur.setHeureSansVerif(12);
						heureValeur.setAMPM(CHAINES[0x5]);
					}
					else	if(heures>12)
					{
						heureValeur.setHeureSansVerif(heures-12);
						heureValeur.setAMPM(CHAINES[0x5]);
					}
					else
					{
						heureValeur.setHeureSansVerif(heures);
						heureValeur.setAMPM(CHAINES[0x6]);
					}
				}
				else
				{
					heureValeur.setHeureSansVerif(parseInt(ladate.substring(8,10)));
				}
				if(ladate.length()<12)
				{
					heureValeur.setMinuteSansVerif(0);
					heureValeur.setSecondeSansVerif(0);
				}
				else
				{
					heureValeur.setMinuteSansVerif(parseInt(ladate.substring(10,12)));
					if(ladate.length()<14)
						heureValeur.setSecondeSansVerif(0);
					else
					{
						heureValeur.setSecondeSansVerif(parseInt(ladate.substring(12,14)));
						if(typeFormat	==	TYPE_RETOUR_AAAAMMJJHHmmSSCCC)
						{
							if(ladate.length()<17)
								heureValeur.setMillisecondeSansVerif(0);
							else
								heureValeur.setMillisecondeSansVerif(parseInt(ladate.substring(14,17)));
						}
					}
				}
			}
			break;
		case	TYPE_RETOUR_HHMM:
			lheure=extraireChiffres(val);
			if(lheure.length()<2)
				heureValeur=null;
			else
			{
				heureValeur=new WDHeure();
				if(ampm)
				{
					final	int	heures	=	parseInt(lheure.substring(0,2));
					if(heures==0)
					{
						heureValeur.setHeureSansVerif(12);
						heureValeur.setAMPM(CHAINES[0x6]);
					}
					else	if(heures==12)
					{
						heureValeur.setHeureSansVerif(12);
						heureValeur.setAMPM(CHAINES[0x5]);
					}
					else	if(heures>12)
					{
						heureValeur.setHeureSansVerif(heures-12);
						heureValeur.setAMPM(CHAINES[0x5]);
					}
					else
					{
						heureValeur.setHeureSansVerif(heures);
						heureValeur.setAMPM(CHAINES[0x6]);
					}
				}
				else
				{
					heureValeur.setHeureSansVerif(parseInt(lheure.substring(0,2)));
				}
				if(lheure.length()>=4)
				{
					heureValeur.setMinuteSansVerif(parseInt(lheure.substring(2,4)));
				}
				else
					heureValeur.setMinuteSansVerif(0);
				heureValeur.setSecondeSansVerif(0);
				heureValeur.setMillisecondeSansVerif(0);
			}
			break;
		case	TYPE_RETOUR_HHMMSS:
			lheure=extraireChiffres(val);
			if(lheure.length()<2)
				heureValeur=null;
			else
			{
				heureValeur=new WDHeure();
				if(ampm)
				{
					final	int	heures	=	parseInt(lheure.substring(0,2));
					if(heures==0)
					{
						heureValeur.setHeureSansVerif(12);
						heureValeur.setAMPM(CHAINES[0x6]);
					}
					else	if(heures==12)
					{
						heureValeur.setHeureSansVerif(12);
						heureValeur.setAMPM(CHAINES[0x5]);
					}
					else	if(heures>12)
					{
						heureValeur.setHeureSansVerif(heures-12);
						heureValeur.setAMPM(CHAINES[0x5]);
					}
					else
					{
						heureValeur.setHeureSansVerif(heures);
						heureValeur.setAMPM(CHAINES[0x6]);
					}
				}
				else
				{
					heureValeur.setHeureSansVerif(parseInt(lheure.substring(0,2)));
				}
				if(lheure.length()>=4)
				{
					heureValeur.setMinuteSansVerif(parseInt(lheure.substring(2,4)));
					if(lheure.length()>=6)
						heureValeur.setSecondeSansVerif(parseInt(lheure.substring(4,6)));
					else
					{
						heureValeur.setSecondeSansVerif(0);
					}
				}
				else
				{
					heureValeur.setMinuteSansVerif(0);
					heureValeur.setSecondeSansVerif(0);
				}
				heureValeur.setMillisecondeSansVerif(0);
			}
			break;
		case	TYPE_RETOUR_HHMMSS2:
			if(val.length()<2)
				heureValeur=null;
			else
			{
				try
				{
					heureValeur=new WDHeure();
					if(ampm)
					{
						final	int	heures	=	parseInt(val.substring(0,2));
						if(heures==0)
						{
							heureValeur.setHeureSansVerif(12);
							heureValeur.setAMPM(CHAINES[0x6]);
						}
						else	if(heures==12)
						{
							heureValeur.setHeureSansVerif(12);
							heureValeur.setAMPM(CHAINES[0x5]);
						}
						else	if(heures>12)
						{
							heureValeur.setHeureSansVerif(heures-12);
							heureValeur.setAMPM(CHAINES[0x5]);
						}
						else
						{
							heureValeur.setHeureSansVerif(heures);
							heureValeur.setAMPM(CHAINES[0x6]);
						}
					}
					else
					{
						heureValeur.setHeureSansVerif(parseInt(val.substring(0,2)));
					}
					if(val.length()>=5)
					{
						heureValeur.setMinuteSansVerif(parseInt(val.substring(3,5)));
						if(val.length()>=8)
							heureValeur.setSecondeSansVerif(parseInt(val.substring(6,8)));
						else
						{
							heureValeur.setSecondeSansVerif(0);
						}
					}
					else
					{
						heureValeur.setMinuteSansVerif(0);
						heureValeur.setSecondeSansVerif(0);
					}
					heureValeur.setMillisecondeSansVerif(0);
				}
				catch(Exception	e)
				{
					heureValeur=null;
				}
			}
			break;
		case	TYPE_RETOUR_HHMMSSCC:
			lheure=extraireChiffres(val);
			if(lheure.length()<2)
				heureValeur=null;
			else
			{
				heureValeur=new WDHeure();
				if(ampm)
				{
					final	int	heures	=	parseInt(lheure.substring(0,2));
					if(heures==0)
					{
						heureValeur.setHeureSansVerif(12);
						heureValeur.setAMPM(CHAINES[0x6]);
					}
					else	if(heures==12)
					{
						heureValeur.setHeureSansVerif(12);
						heureValeur.setAMPM(CHAINES[0x5]);
					}
					else	if(heures>12)
					{
						heureValeur.setHeureSansVerif(heures-12);
						heureValeur.setAMPM(CHAINES[0x5]);
					}
					else
					{
						heureValeur.setHeureSansVerif(heures);
						heureValeur.setAMPM(CHAINES[0x6]);
					}
				}
				else
				{
					heureValeur.setHeureSansVerif(parseInt(lheure.substring(0,2)));
				}
				if(lheure.length()>=4)
				{
					heureValeur.setMinuteSansVerif(parseInt(lheure.substring(2,4)));
					if(lheure.length()>=6)
					{
						heureValeur.setSecondeSansVerif(parseInt(lheure.substring(4,6)));
						if(lheure.length()>=8)
							heureValeur.setMillisecondeSansVerif(parseInt(lheure.substring(6,8)+"0"));
						else
							heureValeur.setMillisecondeSansVerif(0);
					}
					else
					{
						heureValeur.setSecondeSansVerif(0);
						heureValeur.setMillisecondeSansVerif(0);
					}
				}
				else
				{
					heureValeur.setMinuteSansVerif(0);
					heureValeur.setSecondeSansVerif(0);
					heureValeur.setMillisecondeSansVerif(0);
				}
			}
			break;
		case	TYPE_RETOUR_TEL_QUEL:
			lheure	=	val;
			if(modeDate)
			{
				saisie.setTexte(lheure);
				dateValeur	=	convertirEnDate(saisie.getTexte());
			}
			else
			{
				saisie.setTexte(lheure);
				heureValeur	=	convertirEnHeure(saisie.getTexte());
			}
			break;
		default:
			break;
	}
	modele.modifValeurInterne(construireSortie(affDefaut));
	return	formatterSortie();
}
@Override
public	boolean	accepteSaisieLibre()
{
	return	false;
}
@Override
public	int	getSelectionDebut()
{
	return	selectionDebut;
}
public	String	formatAnneeBornee(char c,JetonMasque leJeton,int pDeb,int	pToken)
{
	return	formatChiffreBorne(c,leJeton,pDeb,pToken,CHAINES[0x3],CHAINES[0x2f]);
}
@Override
public	int	getSelectionFin()
{
	return	selectionFin;
}
public	String	formatHeureBornee(char c,JetonMasque leJeton,int pDeb,int	pToken)
{
	if(ampm)
	{
		if(leJeton.getMode()==MODE_11)
		{
			return	formatMoisChiffre(c,leJeton,pDeb,pToken);
		}
		else
		{
			return	formatChiffreBorne(c,leJeton,pDeb,pToken,CHAINES[0x1f],CHAINES[0x4]);
		}
	}
	else
	{
		return	formatChiffreBorne(c,leJeton,pDeb,pToken,CHAINES[0x3],CHAINES[0x1e]);
	}
}
public	void	definirModeSaisie(final	String	pModeSaisie)
{
	typeFormat	=	typeDepuisLibelle(pModeSaisie);
	avecHeure	=	estFormatDateHeure();
}
public	String	formatAnneeCourteBornee(char c,JetonMasque leJeton,int pDeb,int	pToken)
{
	return	formatChiffreBorne(c,leJeton,pDeb,pToken,CHAINES[0x3],CHAINES[0x33]);
}
public	WDDate	convertirEnDate(final	String	pDate)
{
	WDDate	wdDate	=	null;
	try
	{
		final	Iterator	lIterator	=	jetons.iterator();
		JetonMasque	lCourant;
		String	date;
		String	jour	=	"";
		String	mois	=	"";
		String	annee	=	"";
		while(lIterator.hasNext())
		{
			lCourant	=	(JetonMasque)lIterator.next();
			if(lCourant!=null)
			{
				date	=	pDate.substring(lCourant.getDebut()-debutJetons,lCourant.getDebut()-debutJetons+lCourant.getTaille());
				switch(lCourant.getMode())
				{
					case	MODE_0:
					if(date.indexOf('_')==-1)
					annee = date;
					else	if(date.indexOf('_')==3)
					annee = date.substring(0,3)+"";
					lIterator.next();
					lIterator.next();
					lIterator.next();
					break;
					case	MODE_1:
					if(date.indexOf('_')==-1)
						annee = CHAINES[0x1]+date;
					lIterator.next();
					break;
					case	MODE_4:
					case	MODE_5:
					if(date.indexOf('_')==-1)
						mois = date;
					else	if(date.charAt(0)!=CARACTERE_VIDE)
						mois = ""+date.charAt(0);
					lIterator.next();
					break;
					case	MODE_8:
					case	MODE_9:
					if(date.indexOf('_')==-1)
						jour = date;
					else	if(date.charAt(0)!=CARACTERE_VIDE)
						jour = ""+date.charAt(0);
					lIterator.next();
					break;
				}
			}
		}
		if(jour.equals("")) {
			if(masque.indexOf("")!=-1)
				return	null;
			else
				jour	=	CHAINES[0x1f];
		}
		if(mois.equals(""))
			mois	=	moisCourant();
		if(annee.equals(""))
		annee = anneeCourante();
		wdDate	=	new WDDate(annee+mois+jour);
		if(!wdDate.estValide())
			return	null;
	}
	catch(Exception	e)
	{
		// date invalide : null est renvoyé
	}
	return	wdDate;
}
public	String	formatJourBornee(char c,JetonMasque leJeton,int pDeb,int	pToken)
{
	return	formatChiffreBorne(c,leJeton,pDeb,pToken,CHAINES[0x3],CHAINES[0x2f]);
}
public	WDHeure	convertirEnHeure(final	String	pDate)
{
	WDHeure	heure	=	null;
	try
	{
		String	centieme	=	"";
		if(pDate.length()>=jetons.size())
		{
			final	Iterator	lIterator	=	jetons.iterator();
			JetonMasque	lCourant;
			String	date	=	"";
			String	minute	=	"";
			String	seconde	=	"";
			String	milliseconde	=	"";
			String	minutes	=	"";
			String	ampm	=	"";
			while(lIterator.hasNext())
			{
				lCourant	=	(JetonMasque)lIterator.next();
				if(lCourant!=null)
				{
					date	=	pDate.substring(lCourant.getDebut()-debutJetons,lCourant.getDebut()-debutJetons+lCourant.getTaille());
					switch(lCourant.getMode())
					{
						case	MODE_11:
						case	MODE_10:
								if(date.indexOf('_')==-1)
									minute = date;
								else	if(date.charAt(0)!=CARACTERE_VIDE)
									minute = ""+date.charAt(0);
						if(this.ampm&&!minute.equals(""))
							{
								try{
								final	int	hour	=	parseInt(minute);
							if(hour==0)
								minute = CHAINES[0x4];
							else	if(hour>12)
									minute = ""+(hour-12)+"";
								}catch(Exception	e)
								{
									minute	=	"";
								}
							}
							break;
						case	MODE_13:
						if(date.indexOf('_')==-1)
							seconde = date;
						else	if(date.charAt(0)!=CARACTERE_VIDE)
							seconde = ""+date.charAt(0);
						break;
						case	MODE_12:
						if(date.indexOf('_')==-1)
							minutes = date;
						else	if(date.charAt(0)!=CARACTERE_VIDE)
							minutes = ""+date.charAt(0);
						break;
						case	MODE_16:
						if(date.equals(CHAINES[0x6]))
							ampm = CHAINES[0x6];
						else	if(date.equals(CHAINES[0x5]))
								ampm = CHAINES[0x5];
							else
								ampm	=	"";
						break;
						case	MODE_17:
						if(date.indexOf('_')==-1)
							milliseconde=date;
						else	if(date.charAt(0)!=CARACTERE_VIDE)
							milliseconde=CHAINES[0x3]+date.charAt(0);
						else	if(date.charAt(1)!=CARACTERE_VIDE)
							milliseconde=""+date.charAt(0)+date.charAt(1)+"";
						break;
						case MODE_14:
								if(date.indexOf('_')==-1)
								centieme = date;
								else	if(date.charAt(0)!=CARACTERE_VIDE)
								centieme = ""+date.charAt(0);
								break;
					}
				}
			}
			if(minute.equals(""))
				return	null;
			minutes	=	minutes.equals("")?CHAINES[0x3]:minutes;
			seconde	=	seconde.equals("")?CHAINES[0x3]:seconde;
			centieme	=	centieme.equals("")?CHAINES[0x3]:centieme;
			heure	=	new WDHeure(minute+minutes+seconde);
			heure.setAMPM(ampm);
			heure.setMillisecondeSansVerif(!milliseconde.equals("")?parseInt(milliseconde):parseInt(centieme)*10);
		}
	}
	catch(Exception	e)
	{
		heure	=	null;
	}
	return	heure;
}
public	String	formatterSortie()
{
	String	texteRetout;
	if(modeDate&&dateValeur==null)
	{
		saisie.setTexte("");
		texteRetout	=	"";
	}
	else	if(!modeDate&&heureValeur==null)
		{
			saisie.setTexte("");
			texteRetout	=	"";
		}
		else
		{
			final	StringBuffer	resultat	=	new StringBuffer();
			final	StringBuffer	valeur	=	new StringBuffer();
			final	String	motif	=	masque;
			final	StringCharacterIterator	sci	=	new StringCharacterIterator(motif);
			char	c	=	sci.first();
			while(sci.getIndex()<sci.getEndIndex())
			{
				switch(c)
				{
					case	'Y':
						if(modeDate)
						{
							if(motif.indexOf(CHAINES[0xf],sci.getIndex())==sci.getIndex())
							{
								resultat.append(dateValeur.getChaineAnnee());
								valeur.append(dateValeur.getChaineAnnee());
								sci.setIndex(sci.getIndex()+3);
							}
							else	if(motif.indexOf(CHAINES[0x12],sci.getIndex())==sci.getIndex())
							{
								resultat.append(dateValeur.getChaineAnnee());
								valeur.append(dateValeur.getChaineAnnee());
								sci.setIndex(sci.getIndex()+1);
							}
							else
							{
								resultat.append('Y');
							}
						}
						else
						{
							resultat.append('Y');
						}
						break;
					case	'M':
						if(modeDate)
						{
							if(motif.indexOf(CHAINES[0x1a],sci.getIndex())==sci.getIndex())
							{
								resultat.append(dateValeur.getMoisEnLettre());
								if(!moisNumerique)
								valeur.append(dateValeur.getChaineMois());
								sci.setIndex(sci.getIndex()+3);
							}
							else	if(motif.indexOf(CHAINES[0x13],sci.getIndex())==sci.getIndex())
							{
								String	s	=	dateValeur.getMoisEnLettreSur3();
								if(s.indexOf('.')==s.length()-1)
								{
									s	=	s.substring(0,s.length()-1);
								}
								resultat.append(s);
								if(!moisNumerique)
								valeur.append(dateValeur.getChaineMois());
								sci.setIndex(sci.getIndex()+2);
							}
							else	if(motif.indexOf(CHAINES[0xa],sci.getIndex())==sci.getIndex())
							{
								resultat.append(dateValeur.getChaineMois());
								valeur.append(dateValeur.getChaineMois());
								sci.setIndex(sci.getIndex()+1);
							}
							else
							{
								if(parseInt(dateValeur.getChaineMois())<10)
								{
									resultat.append(dateValeur.getChaineMois().charAt(1));
								}
								else
								{
									resultat.append(dateValeur.getChaineMois());
								}
								valeur.append(dateValeur.getChaineMois());
							}
						}
						else
						{
							if(motif.indexOf(CHAINES[0xa],sci.getIndex())==sci.getIndex())
							{
								resultat.append(heureValeur.getChaineMinute());
								valeur.append(heureValeur.getChaineMinute());
								sci.setIndex(sci.getIndex()+1);
							}
							else
							{
								resultat.append('M');
							}
						}
						break;
					case	'J':
						if(modeDate)
						{
							if(motif.indexOf(CHAINES[0x19],sci.getIndex())==sci.getIndex())
							{
								resultat.append(dateValeur.getJourEnLettre());
								sci.setIndex(sci.getIndex()+3);
							}
							else	if(motif.indexOf(CHAINES[0xc],sci.getIndex())==sci.getIndex())
							{
								String	s	=	dateValeur.getJourEnLettreSur3();
								if(s.indexOf('.')==s.length()-1)
								{
									s	=	s.substring(0,s.length()-1);
								}
								resultat.append(s);
								sci.setIndex(sci.getIndex()+2);
							}
							else	if(motif.indexOf(CHAINES[0xe],sci.getIndex())==sci.getIndex())
								{
									resultat.append(dateValeur.getChaineJour());
									valeur.append(dateValeur.getChaineJour());
									sci.setIndex(sci.getIndex()+1);
								}
								else
								{
									if(parseInt(dateValeur.getChaineJour())<10)
									{
										resultat.append(dateValeur.getChaineJour().charAt(1));
									}
									else
									{
										resultat.append(dateValeur.getChaineJour());
									}
									valeur.append(dateValeur.getChaineJour());
								}
						}
						else
						{
							resultat.append('J');
						}
						break;
					case	'D':
						if(modeDate)
						{
							if(motif.indexOf(CHAINES[0x16],sci.getIndex())==sci.getIndex())
							{
								resultat.append(dateValeur.getJourEnLettre());
								sci.setIndex(sci.getIndex()+3);
							}
							else	if(motif.indexOf(CHAINES[0x17],sci.getIndex())==sci.getIndex())
							{
								resultat.append(dateValeur.getJourEnLettreSur3());
								sci.setIndex(sci.getIndex()+2);
							}
							else	if(motif.indexOf(CHAINES[0xd],sci.getIndex())==sci.getIndex())
							{
								resultat.append(dateValeur.getChaineJour());
								valeur.append(dateValeur.getChaineJour());
								sci.setIndex(sci.getIndex()+1);
							}
							else
							{
								if(parseInt(dateValeur.getChaineJour())<10)
								{
									resultat.append(dateValeur.getChaineJour().charAt(1));
								}
								else
								{
									resultat.append(dateValeur.getChaineJour());
								}
								valeur.append(dateValeur.getChaineJour());
							}
						}
						else
						{
							resultat.append('D');
						}
						break;
					case	'H':
						if(!modeDate ||avecHeure)
						{
							if(motif.indexOf(CHAINES[0x9],sci.getIndex())==sci.getIndex())
							{
								if(avecHeure&&heureValeur==null)
									resultat.append('_').append('_');
								else
								{
									resultat.append(heureValeur.getChaineHeure());
									valeur.append(heureValeur.getChaineHeure());
								}
								sci.setIndex(sci.getIndex()+1);
							}
							else
							{
								if(avecHeure&&heureValeur==null)
									resultat.append('_');
								else
								{
									if(parseInt(heureValeur.getChaineHeure())<10)
									{
										resultat.append(heureValeur.getChaineHeure().charAt(1));
									}
									else
									{
										resultat.append(heureValeur.getChaineHeure());
									}
									valeur.append(heureValeur.getChaineHeure());
								}
							}
						}
						else
						{
							resultat.append('H');
						}
						break;
					case	'm':
						if(!modeDate ||avecHeure)
						{
							if(motif.indexOf(CHAINES[0x11],sci.getIndex())==sci.getIndex())
							{
								if(avecHeure&&heureValeur==null)
									resultat.append('_').append('_');
								else
								{
									resultat.append(heureValeur.getChaineMinute());
									valeur.append(heureValeur.getChaineMinute());
								}
								sci.setIndex(sci.getIndex()+1);
							}
							else
							{
								resultat.append('m');
							}
						}
						else
						{
							resultat.append('m');
						}
						break;
					case	'S':
						if(!modeDate ||avecHeure)
						{
							if(motif.indexOf(CHAINES[0x14],sci.getIndex())==sci.getIndex())
							{
								if(avecHeure&&heureValeur==null)
									resultat.append('_').append('_');
								else
								{
									resultat.append(heureValeur.getChaineSeconde());
									valeur.append(heureValeur.getChaineSeconde());
								}
								sci.setIndex(sci.getIndex()+1);
							}
							else
							{
								resultat.append('S');
							}
						}
						else
						{
							resultat.append('S');
						}
						break;
					case	'C':
						if(!modeDate||avecHeure)
						{
							if(motif.indexOf(CHAINES[0x10],sci.getIndex())==sci.getIndex())
							{
								if(avecHeure&&heureValeur==null)
									resultat.append('_').append('_').append('_');
								else
								{
									resultat.append(heureValeur.getChaineMilliseconde());
									valeur.append(heureValeur.getChaineMilliseconde());
								}
								sci.setIndex(sci.getIndex()+2);
							}
							else	if(motif.indexOf(CHAINES[0xb],sci.getIndex())==sci.getIndex())
								{
									if(avecHeure&&(heureValeur==null))
									{
										resultat.append('_').append('_');
									}
									else
									{
										resultat.append(heureValeur.getChaineMilliseconde().substring(0,2));
										valeur.append(heureValeur.getChaineMilliseconde().substring(0,2));
									}
									sci.setIndex(sci.getIndex()+1);
								}
								else
								{
									resultat.append('C');
								}
						}
						else
						{
							resultat.append('C');
						}
						break;
					case	'A':
						if((!modeDate || avecHeure)&&motif.indexOf(CHAINES[0x6],sci.getIndex())==sci.getIndex())
						{
							if(avecHeure&&heureValeur==null)
							{
								resultat.append('_').append('_');
							}
							else	if(heureValeur.getAMPM().equals(CHAINES[0x6]))
							{
								resultat.append(CHAINES[0x6]);
								valeur.append(CHAINES[0x6]);
							}
							else	if(heureValeur.getAMPM().equals(CHAINES[0x5]))
							{
								resultat.append(CHAINES[0x5]);
								valeur.append(CHAINES[0x5]);
							}
							else
							{
								resultat.append(CHAINES[0x5]);
								valeur.append(CHAINES[0x5]);
							}
							sci.setIndex(sci.getIndex()+1);
						}
						else	if(modeDate)
							{
								if(motif.indexOf(CHAINES[0x18],sci.getIndex())==sci.getIndex())
								{
									resultat.append(dateValeur.getChaineAnnee());
									valeur.append(dateValeur.getChaineAnnee());
									sci.setIndex(sci.getIndex()+3);
								}
								else	if(motif.indexOf(CHAINES[0x15],sci.getIndex())==sci.getIndex())
									{
										resultat.append(dateValeur.getChaineAnnee().substring(2,4));
										valeur.append(dateValeur.getChaineAnnee().substring(2,4));
										sci.setIndex(sci.getIndex()+1);
									}
									else
									{
										resultat.append('A');
									}
							}
							else
							{
								resultat.append('A');
								valeur.append(CHAINES[0x6]);
							}
						break;
					default:
						resultat.append(c);
						break;
				}
				c	=	sci.next();
			}
			saisie.setTexte(valeur.toString());
			texteRetout	=	resultat.toString();
		}
	return	texteRetout;
}
public	String	formatMillisecondeBornee(char c,JetonMasque leJeton,int pDeb,int	pToken)
{
	return	formatChiffreBorne(c,leJeton,pDeb,pToken,CHAINES[0x7],CHAINES[0x31]);
}
public	String	getValeurSaisie()
{
	return	saisie.getTexte();
}
public	String	formatAmPm(char c,JetonMasque leJeton,int pDeb,int	pToken)
{
	String	texteSortie;
	if(pToken==0)
	if(toUpperCase(c)=='A')
	{
		positionnerSelection(pDeb,leJeton);
		texteSortie	=	CHAINES[0x6];
	}
	else	if ((toUpperCase(c)=='P'))
	{
		positionnerSelection(pDeb,leJeton);
		texteSortie	=	CHAINES[0x5];
	}
	else
		texteSortie	=	"";
	else
		texteSortie	=	"";
	return	texteSortie;
}
public	String	extraireChiffres(final	String	pTexte)
{
	StringBuffer	chiffres	=	new StringBuffer("");
	char	c;
	for(int	compt=0;compt<pTexte.length();compt++)
	{
		c	=	pTexte.charAt(compt);
		if(isDigit(c))
			chiffres.append(c);
		else
			break;
	}
	return	chiffres.toString();
}
public WDDate getDate()
{
	return	dateValeur;
}
public	String	formatChiffreDefaut(char c,JetonMasque leJeton,int pDeb,int	pToken)
{
	switch(pToken==0?c:-1)
	{
		case	'0':
			selectionDebut	=	pDeb+3;
			selectionFin	=	pDeb+4;
			return	""+CHAINES[0x1]+c;

		case	'1':
		case	'2':
			selectionDebut	=	pDeb+1;
			selectionFin	=	pDeb+2;
			return	""+c;
		case	'3':
		case	'4':
		case	'5':
		case	'6':
		case	'7':
		case	'8':
		case	'9':
			selectionDebut	=	pDeb+3;
			selectionFin	=	pDeb+4;
			return	""+CHAINES[0x2]+c;
	}
	if(pToken<3)
	{
		selectionDebut	=	pDeb+1;
		selectionFin	=	pDeb+2;
	}
	else
	{
		positionnerSelection(pDeb,leJeton);
	}
	return	""+c;
}
public boolean correspondPremierMotif()
{
	return	masque.matches(CHAINES[0x0]);
}
public boolean correspondSecondMotif()
{
	return	masque.matches(CHAINES[0x32]);
}
public	int	getPosition()
{
	return	position;
}
private static String dechiffrerChaine(final char[] m) {
	final int size=m.length;
	int pos=0;
	char tmp;
	while(size>pos) {
		tmp=m[pos];
		switch(pos%5) {
			case 0:
				tmp^=0x58;
				break;
			case 1:
				tmp^=0x25;
				break;
			case 2:
				tmp^=0x51;
				break;
			case 3:
				tmp^=0x6d;
				break;
			default:
				tmp^=0x4f;
				break;
		}
		m[pos]=tmp;
		pos=pos+1;
	}
	return (new String(m)).intern();
}
private static char[] convertirEnTableau(final String s) {
	final char[] m=s.toCharArray();
	if(m.length<2) {
		m[0]^=0x4f;
	}
	return m;
}
}
