/*
 * Boolean value that stands as the integer 0 or 1 in the comparisons and arithmetic inherited from
 * OperationResult. Any operator result built with a boolean on the left becomes a WDEntier.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.xml.XmlSerializer;

import java.math.BigDecimal;

/**
 * Booléen du langage : vaut 1 (vrai) ou 0 (faux) comme nombre et comme chaîne.
 * Dans un calcul, le booléen compte comme l'entier 0 ou 1.
 */
public class WDBooleen extends OperationResult
{
	private boolean valeur = false;

	public WDBooleen()
	{
	}

	public WDBooleen(boolean valeur)
	{
		this.valeur = valeur;
	}

	/**
	 * The long result is narrowed to int, so vrai + 5 gives the WDEntier 6.
	 */
	@Override
	protected OperationResult creerResultat(long resultat)
	{
		return new WDEntier((int) resultat);
	}

	/**
	 * Real results are truncated toward zero: vrai * 2.5 computes 2.5 and stores 2.
	 */
	@Override
	protected OperationResult creerResultat(double resultat)
	{
		return new WDEntier((int) resultat);
	}

	@Override
	public boolean getBoolean()
	{
		return valeur;
	}

	@Override
	public double getDouble()
	{
		return getInt();
	}

	@Override
	public int getInt()
	{
		return valeur ? 1 : 0;
	}

	@Override
	public long getLong()
	{
		return getInt();
	}

	@Override
	public BigDecimal getMonetaire()
	{
		return valeur ? BigDecimal.ONE : BigDecimal.ZERO;
	}

	@Override
	public String getNomType()
	{
		return WDMSG.getLogMessage(TYPE_BOOLEEN);
	}

	@Override
	public String getString()
	{
		return valeur ? "1" : "0";
	}

	/**
	 * Type code 1, which TypeSizes.sizeOf counts as one byte.
	 */
	@Override
	public int getTypeVar()
	{
		return 1;
	}

	@Override
	public String getTypeXMLPourSerialisation()
	{
		return XmlSerializer.TYPE_XML_BOOLEEN;
	}

	@Override
	public boolean isBooleen()
	{
		return true;
	}

	/**
	 * Faux counts as null, so razVariable leaves the value null.
	 */
	@Override
	public boolean isNull()
	{
		return !valeur;
	}

	@Override
	public void razVariable()
	{
		valeur = false;
	}

	/**
	 * Takes the source's boolean view: a WDChaine "0.0" gives faux because its atof is 0.
	 */
	@Override
	public void setValeur(WDObjet wdObjet)
	{
		valeur = wdObjet.getBoolean();
	}

	@Override
	public void setValeur(boolean valeur)
	{
		this.valeur = valeur;
	}
}
