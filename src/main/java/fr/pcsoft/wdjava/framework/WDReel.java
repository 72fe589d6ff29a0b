/*
 * Holds one double of the language and answers OperationResult's conversion and type queries from
 * it. Arithmetic results come back through creerResultat as new WDReel objects, while opInc and
 * opDec change this object in place and return it.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.xml.XmlSerializer;

import java.math.BigDecimal;

/**
 * Réel du langage (double précision).
 */
public class WDReel extends OperationResult
{
	private double valeur = 0;

	public WDReel(double valeur)
	{
		this.valeur = valeur;
	}

	@Override
	protected OperationResult creerResultat(long resultat)
	{
		// The long result is widened to double, so an integer result on a real still gives a real.
		return new WDReel(resultat);
	}

	@Override
	protected OperationResult creerResultat(double resultat)
	{
		return new WDReel(resultat);
	}

	@Override
	public boolean getBoolean()
	{
		return valeur != 0;
	}

	@Override
	public double getDouble()
	{
		return valeur;
	}

	@Override
	public long getDuree()
	{
		// The cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2.
		return (long) valeur;
	}

	@Override
	public int getInt()
	{
		return (int) valeur;
	}

	@Override
	public long getLong()
	{
		return (long) valeur;
	}

	@Override
	public BigDecimal getMonetaire()
	{
		// BigDecimal.valueOf goes through Double.toString, so 0.1 gives exactly 0.1; NaN or
		// infinity throw NumberFormatException.
		return BigDecimal.valueOf(valeur);
	}

	@Override
	public String getNomType()
	{
		return WDMSG.getLogMessage(TYPE_REEL);
	}

	/**
	 * Ecriture décimale sans zéros inutiles ("2" pour 2.0, "0.5" pour 0.5).
	 */
	@Override
	public String getString()
	{
		// BigDecimal cannot hold NaN or infinity, so these values are handled first.
		if (Double.isNaN(valeur) || Double.isInfinite(valeur))
			return Double.toString(valeur);
		if (valeur == 0)
			return "0";
		// 1.50 gives "1.5"; toPlainString writes 1e20 as "100000000000000000000", not in exponent
		// form.
		return BigDecimal.valueOf(valeur).stripTrailingZeros().toPlainString();
	}

	@Override
	public int getTypeVar()
	{
		return 12;
	}

	@Override
	public String getTypeXMLPourSerialisation()
	{
		return XmlSerializer.TYPE_XML_REEL;
	}

	@Override
	public boolean isNull()
	{
		return valeur == 0;
	}

	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public boolean isReel()
	{
		return true;
	}

	/**
	 * Un réel a une partie décimale, comme un monétaire.
	 */
	@Override
	public boolean isDecimal()
	{
		return true;
	}

	@Override
	public OperationResult opDec()
	{
		valeur--;
		return this;
	}

	@Override
	public OperationResult opInc()
	{
		valeur++;
		return this;
	}

	@Override
	public void razVariable()
	{
		valeur = 0;
	}

	@Override
	public void setValeur(WDObjet wdObjet)
	{
		valeur = wdObjet.getDouble();
	}

	@Override
	public void setValeur(double valeur)
	{
		this.valeur = valeur;
	}
}
