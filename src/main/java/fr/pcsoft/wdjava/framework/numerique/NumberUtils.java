package fr.pcsoft.wdjava.framework.numerique;

import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Calculs sur les numériques du langage : plus grande et plus petite valeur, arrondis, mise en
 * forme d'un nombre.
 */
public class NumberUtils
{
	/**
	 * Mode d'arrondi : à la valeur supérieure.
	 */
	public static final int ARRONDI_SUPERIEUR = 2;
	/**
	 * Mode d'arrondi : à la valeur inférieure.
	 */
	public static final int ARRONDI_INFERIEUR = 3;
	/**
	 * Mode d'arrondi : au plus proche, une moitié s'éloignant de zéro.
	 */
	public static final int ARRONDI_PROCHE = 4;

	/**
	 * @return la plus grande des valeurs.
	 */
	public static WDObjet maxOf(WDObjet[] valeurs)
	{
		WDObjet max = null;
		for (WDObjet v : valeurs)
		{
			v = v.getValeur();
			if (max == null || v.opSup(max))
				max = v;
		}
		return max;
	}

	/**
	 * @return la plus petite des valeurs.
	 */
	public static WDObjet minOf(WDObjet[] valeurs)
	{
		WDObjet min = null;
		for (WDObjet v : valeurs)
		{
			v = v.getValeur();
			if (min == null || v.opInf(min))
				min = v;
		}
		return min;
	}

	/**
	 * Arrondit une valeur à un nombre de décimales (négatif pour arrondir aux dizaines,
	 * centaines...).
	 * 
	 * @param mode {@link #ARRONDI_PROCHE}, {@link #ARRONDI_INFERIEUR} ou {@link #ARRONDI_SUPERIEUR}.
	 * @return un monétaire pour un monétaire, un réel sinon.
	 */
	public static WDObjet arrondir(WDObjet valeur, int nbDecimales, int mode)
	{
		valeur = valeur.getValeur();
		RoundingMode arrondi = mode == ARRONDI_INFERIEUR ? RoundingMode.FLOOR
				: mode == ARRONDI_SUPERIEUR ? RoundingMode.CEILING : RoundingMode.HALF_UP;
		if (valeur.isMonetaire())
			return new WDMonetaire(new BigDecimal(valeur.getString()).setScale(nbDecimales, arrondi));
		return new WDReel(BigDecimal.valueOf(valeur.getDouble()).setScale(nbDecimales, arrondi).doubleValue());
	}

	/**
	 * Met un nombre en forme selon un format "[drapeaux][largeur][.précision]type" : les drapeaux
	 * '-' (cadré à gauche), '+' (signe toujours écrit), '0' (complété par des zéros), ' ' et ','
	 * (séparateur des milliers) ; le type 'd' (entier), 'f' (décimal), 'e' ou 'E' (notation
	 * scientifique), 'g' ou 'G', 'x' ou 'X' (hexadécimal), 'o' (octal). Un format vide écrit le
	 * nombre sans mise en forme.
	 * 
	 * @throws NumberFormatException si le format n'est pas valide.
	 */
	public static String formatNumber(double valeur, String format)
	{
		if (format.length() == 0)
			return new WDReel(valeur).getString();
		if (!format.matches("[-+0 ,]*[0-9]*(\\.[0-9]+)?[dfeEgGxXo]"))
			throw new NumberFormatException(format);
		char type = format.charAt(format.length() - 1);
		try
		{
			if ("dxXo".indexOf(type) != -1)
				return String.format(Locale.ROOT, "%" + format, (long) valeur);
			return String.format(Locale.ROOT, "%" + format, valeur);
		}
		catch (IllegalFormatException e)
		{
			throw new NumberFormatException(format);
		}
	}
}
