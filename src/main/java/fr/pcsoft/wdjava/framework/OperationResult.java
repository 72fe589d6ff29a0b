package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.MathUtils;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.text.Normalizer;

/**
 * Classe de base des valeurs simples (chaînes, nombres, booléens, dates...) et des résultats des opérateurs.
 * <p>
 * Règles communes : une chaîne se compare comme du texte (et avec elle toute valeur comparée à une chaîne),
 * deux nombres (les booléens valent 0 ou 1) se comparent numériquement, les autres valeurs par leur chaîne.
 * Pour les opérateurs arithmétiques, le type de l'opérande gauche décide du type du résultat ;
 * l'addition d'une chaîne, d'une date ou d'une heure est une concaténation.
 * </p>
 */
public abstract class OperationResult extends WDObjet
{
	static final String MSG_DIVISION_PAR_ZERO = "DIVISION_BY_ZERO";

	public static boolean controlFlag;

	/**
	 * Indique si la valeur compte comme un nombre dans les opérations.
	 */
	static boolean estNombre(WDObjet valeur)
	{
		return valeur.isNumerique() || valeur.isBooleen();
	}

	/**
	 * Indique si la valeur est ajoutée par concaténation.
	 */
	static boolean estTexte(WDObjet valeur)
	{
		return valeur.isChaine() || valeur.isDate() || valeur.isHeure() || valeur.isDateHeure();
	}

	/**
	 * Compare cette valeur avec une autre.
	 *
	 * @return un nombre négatif, nul ou positif selon que cette valeur est inférieure, égale ou supérieure.
	 */
	protected double compare(WDObjet wdObjet)
	{
		WDObjet valeur = wdObjet.getValeur();
		if (isChaine() || valeur.isChaine() || !estNombre(this) || !estNombre(valeur))
			return getString().compareTo(valeur.getString());
		if (isMonetaire() || valeur.isMonetaire())
			return getMonetaire().compareTo(valeur.getMonetaire());
		if (isReel() || valeur.isReel())
		{
			double d1 = getDouble();
			double d2 = valeur.getDouble();
			return MathUtils.areEqual(d1, d2) ? 0 : Double.compare(d1, d2);
		}
		return Long.compare(getLong(), valeur.getLong());
	}

	@Override
	public boolean opEgal(WDObjet valeur)
	{
		return compare(valeur) == 0;
	}

	@Override
	public boolean opDiff(WDObjet valeur)
	{
		return compare(valeur) != 0;
	}

	@Override
	public boolean opInf(WDObjet valeur)
	{
		return compare(valeur) < 0;
	}

	@Override
	public boolean opInfEgal(WDObjet valeur)
	{
		return compare(valeur) <= 0;
	}

	@Override
	public boolean opSup(WDObjet valeur)
	{
		return compare(valeur) > 0;
	}

	@Override
	public boolean opSupEgal(WDObjet valeur)
	{
		return compare(valeur) >= 0;
	}

	/**
	 * Egalité souple : deux nombres sont égaux, les textes sont comparés sans tenir compte
	 * de la casse ni des espaces qui les entourent.
	 */
	@Override
	public boolean opEgalSouple(WDObjet wdObjet)
	{
		WDObjet valeur = wdObjet.getValeur();
		if (estNombre(this) && estNombre(valeur))
			return opEgal(valeur);
		return getString().trim().equalsIgnoreCase(valeur.getString().trim());
	}

	/**
	 * Egalité très souple : comme l'égalité souple, en ignorant aussi les accents,
	 * les espaces et la ponctuation.
	 */
	@Override
	public boolean opEgalTresSouple(WDObjet wdObjet)
	{
		WDObjet valeur = wdObjet.getValeur();
		if (estNombre(this) && estNombre(valeur))
			return opEgal(valeur);
		return simplifier(getString()).equalsIgnoreCase(simplifier(valeur.getString()));
	}

	private static String simplifier(String s)
	{
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("[\\p{M}\\p{Punct}\\p{IsPunctuation}\\s]", "");
	}

	/**
	 * Indique si le texte de cette valeur commence par celui de l'autre.
	 */
	@Override
	public boolean opCommencePar(WDObjet valeur)
	{
		return getString().startsWith(valeur.getValeur().getString());
	}

	// Opérateurs arithmétiques

	/**
	 * Crée le résultat entier d'une opération, du type de cette valeur.
	 */
	protected OperationResult creerResultat(long resultat)
	{
		return new WDEntier8(resultat);
	}

	/**
	 * Crée le résultat réel d'une opération, du type de cette valeur.
	 */
	protected OperationResult creerResultat(double resultat)
	{
		return new WDReel(resultat);
	}

	/**
	 * Applique un opérateur arithmétique ou binaire entre cette valeur et un opérande.
	 *
	 * @param operateur l'un de + - * / % & | ^ et p (puissance).
	 * @param symbole symbole de l'opérateur pour le message d'erreur.
	 */
	private OperationResult calculer(char operateur, String symbole, WDObjet wdObjet)
	{
		WDObjet valeur = wdObjet.getValeur();
		if (operateur == '+' && (isChaine() || estTexte(valeur)))
			return new WDChaine(getString() + valeur.getString());
		if (!estNombre(this) || !estNombre(valeur))
		{
			erreurOperateur(symbole, valeur);
			return null;
		}
		if ((operateur == '/' || operateur == '%') && valeur.getDouble() == 0)
		{
			WDAPIJava.showError(WDMSG.getPatternMessage(MSG_DIVISION_PAR_ZERO));
			return null;
		}
		if (operateur == 'p')
			return creerResultat(Math.pow(getDouble(), valeur.getDouble()));
		boolean binaire = operateur == '&' || operateur == '|' || operateur == '^';
		if (!binaire && (isReel() || isMonetaire() || valeur.isReel() || valeur.isMonetaire()))
		{
			double d1 = getDouble();
			double d2 = valeur.getDouble();
			switch (operateur)
			{
				case '+':
					return creerResultat(d1 + d2);
				case '-':
					return creerResultat(d1 - d2);
				case '*':
					return creerResultat(d1 * d2);
				case '/':
					return creerResultat(d1 / d2);
				default:
					return creerResultat(d1 % d2);
			}
		}
		long l1 = getLong();
		long l2 = valeur.getLong();
		switch (operateur)
		{
			case '+':
				return creerResultat(l1 + l2);
			case '-':
				return creerResultat(l1 - l2);
			case '*':
				return creerResultat(l1 * l2);
			case '/':
				return creerResultat(l1 / l2);
			case '%':
				return creerResultat(l1 % l2);
			case '&':
				return creerResultat(l1 & l2);
			case '|':
				return creerResultat(l1 | l2);
			default:
				return creerResultat(l1 ^ l2);
		}
	}

	@Override
	public OperationResult opPlus(WDObjet valeur)
	{
		return calculer('+', "+", valeur);
	}

	@Override
	public OperationResult opMoins(WDObjet valeur)
	{
		return calculer('-', "-", valeur);
	}

	@Override
	public OperationResult opMult(WDObjet valeur)
	{
		return calculer('*', "*", valeur);
	}

	@Override
	public OperationResult opDiv(WDObjet valeur)
	{
		return calculer('/', "/", valeur);
	}

	@Override
	public OperationResult opMod(WDObjet valeur)
	{
		return calculer('%', "%", valeur);
	}

	@Override
	public OperationResult opEtBinaire(WDObjet valeur)
	{
		return calculer('&', "&", valeur);
	}

	@Override
	public OperationResult opOuBinaire(WDObjet valeur)
	{
		return calculer('|', "|", valeur);
	}

	@Override
	public OperationResult opOuExclusifBinaire(WDObjet valeur)
	{
		return calculer('^', "^", valeur);
	}

	@Override
	public OperationResult opPuissance(WDObjet valeur)
	{
		return calculer('p', "**", valeur);
	}

	@Override
	public OperationResult opMoinsUnaire()
	{
		if (!estNombre(this))
		{
			erreurOperateur("-", this);
			return null;
		}
		return isReel() || isMonetaire() ? creerResultat(-getDouble()) : creerResultat(-getLong());
	}

	@Override
	public OperationResult opNonBinaire()
	{
		if (!estNombre(this))
		{
			erreurOperateur("~", this);
			return null;
		}
		return creerResultat(~getLong());
	}

	@Override
	public OperationResult opDecalageBinaireDroite(int decalage)
	{
		if (!estNombre(this))
		{
			erreurOperateur(">>", new WDEntier(decalage));
			return null;
		}
		return creerResultat(getLong() >> decalage);
	}

	@Override
	public OperationResult opDecalageBinaireGauche(int decalage)
	{
		if (!estNombre(this))
		{
			erreurOperateur("<<", new WDEntier(decalage));
			return null;
		}
		return creerResultat(getLong() << decalage);
	}

	// Conversions communes

	/**
	 * Contenu binaire : les octets du texte de la valeur.
	 */
	@Override
	public byte[] getDonneeBinaire()
	{
		return WDChaine.versOctets(getString());
	}

	@Override
	public int getNbCaractere()
	{
		return getString().length();
	}
}
