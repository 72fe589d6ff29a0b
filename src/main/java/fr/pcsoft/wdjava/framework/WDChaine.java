package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.conversion.TypeSizes;
import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Chaîne de caractères du langage.
 * <p>
 * La valeur est un texte, ou des octets (contenu binaire) qui se lisent comme du texte
 * dans le jeu de caractères par défaut. Convertie en nombre, la chaîne vaut le nombre
 * écrit à son début (0 s'il n'y en a pas).
 * </p>
 */
public class WDChaine extends OperationResult
{
	private static final Pattern NOMBRE = Pattern.compile("\\s*[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?\\s*");

	private String valeur = "";
	private byte[] octets = null;

	public WDChaine()
	{
	}

	public WDChaine(String valeur)
	{
		this.valeur = valeur;
	}

	public WDChaine(byte[] octets)
	{
		this.octets = octets;
	}

	public WDChaine(WDObjet valeur)
	{
		setValeur(valeur);
	}

	/**
	 * Octets d'un texte dans le jeu de caractères par défaut.
	 */
	static byte[] versOctets(String s)
	{
		try
		{
			return s.getBytes(TextUtils.getDefaultCharset());
		}
		catch (UnsupportedEncodingException e)
		{
			return s.getBytes();
		}
	}

	/**
	 * Texte d'octets lus dans le jeu de caractères par défaut.
	 */
	static String depuisOctets(byte[] octets)
	{
		try
		{
			return new String(octets, TextUtils.getDefaultCharset());
		}
		catch (UnsupportedEncodingException e)
		{
			return new String(octets);
		}
	}

	/**
	 * Renvoie le nombre écrit au début de la chaîne (0 s'il n'y en a pas).
	 */
	public double atof()
	{
		String s = getString();
		return NOMBRE.matcher(s).matches() ? Double.parseDouble(s.trim()) : ValueConverter.parseDoubleLiteral(s);
	}

	/**
	 * Taille en octets de la valeur.
	 */
	public long sizeOf()
	{
		return octets != null ? octets.length : TypeSizes.sizeOf(valeur);
	}

	@Override
	public boolean getBoolean()
	{
		return atof() != 0;
	}

	@Override
	public String getDate()
	{
		return getString();
	}

	@Override
	public String getDateHeure()
	{
		return getString();
	}

	@Override
	public String getHeure()
	{
		return getString();
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		return octets != null ? octets : versOctets(valeur);
	}

	@Override
	public double getDouble()
	{
		return atof();
	}

	@Override
	public long getDuree()
	{
		return getLong();
	}

	@Override
	public int getInt()
	{
		return (int) getLong();
	}

	@Override
	public long getLong()
	{
		try
		{
			return Long.parseLong(getString().trim());
		}
		catch (NumberFormatException e)
		{
			return (long) atof();
		}
	}

	@Override
	public BigDecimal getMonetaire()
	{
		return ValueConverter.parseBigDecimal(getString());
	}

	@Override
	public int getNbCaractere()
	{
		return octets != null ? octets.length : valeur.length();
	}

	@Override
	public String getNomType()
	{
		return WDMSG.getLogMessage(TYPE_CHAINE);
	}

	@Override
	public String getString()
	{
		return octets != null ? depuisOctets(octets) : valeur;
	}

	@Override
	public int getTypeVar()
	{
		return 19;
	}

	@Override
	public boolean isChaine()
	{
		return true;
	}

	/**
	 * Une chaîne est nulle quand elle est vide.
	 */
	@Override
	public boolean isNull()
	{
		return getNbCaractere() == 0;
	}

	@Override
	public void razVariable()
	{
		valeur = "";
		octets = null;
	}

	@Override
	public void setValeur(WDObjet wdObjet)
	{
		WDObjet source = wdObjet.getValeur();
		if (source instanceof WDChaine && ((WDChaine) source).octets != null)
		{
			octets = ((WDChaine) source).octets;
		}
		else if (source.isMemoBinaire())
		{
			octets = source.getDonneeBinaire();
		}
		else
		{
			valeur = source.getString();
			octets = null;
		}
	}

	@Override
	public void setValeur(String valeur)
	{
		this.valeur = valeur;
		octets = null;
	}
}
