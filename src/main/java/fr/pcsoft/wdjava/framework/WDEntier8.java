/*
 * Language 8-byte integer, built like WDEntier around a long. Operation results stay WDEntier8
 * through creerResultat.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.xml.XmlSerializer;

import java.math.BigDecimal;

/**
 * Entier du langage sur 8 octets.
 */
public class WDEntier8 extends OperationResult
{
	private long valeur = 0;

	public WDEntier8()
	{
	}

	public WDEntier8(long valeur)
	{
		this.valeur = valeur;
	}

	@Override
	protected OperationResult creerResultat(long resultat)
	{
		return new WDEntier8(resultat);
	}

	@Override
	protected OperationResult creerResultat(double resultat)
	{
		// The cast truncates toward zero and saturates at the long limits, so a very large real
		// result becomes Long.MAX_VALUE.
		return new WDEntier8((long) resultat);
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
		return valeur;
	}

	@Override
	public int getInt()
	{
		// Narrowing keeps the low 32 bits, so 4294967297 gives 1.
		return (int) valeur;
	}

	@Override
	public long getLong()
	{
		return valeur;
	}

	@Override
	public BigDecimal getMonetaire()
	{
		return new BigDecimal(valeur);
	}

	@Override
	public String getNomType()
	{
		return WDMSG.getLogMessage(TYPE_ENTIER_8);
	}

	@Override
	public String getString()
	{
		return Long.toString(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 8;
	}

	@Override
	public String getTypeXMLPourSerialisation()
	{
		return XmlSerializer.TYPE_XML_ENTIER_8;
	}

	@Override
	public boolean isEntier()
	{
		return true;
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
	public OperationResult opDec()
	{
		valeur--;
		return this;
	}

	@Override
	public OperationResult opInc()
	{
		// Changes the value in place and returns this object. Long.MAX_VALUE wraps to
		// Long.MIN_VALUE.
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
		// Assignment reads getLong, so a 4-byte integer source is widened without loss, while any
		// other source uses its own getLong conversion.
		valeur = wdObjet.getLong();
	}

	@Override
	public void setValeur(long valeur)
	{
		this.valeur = valeur;
	}
}
