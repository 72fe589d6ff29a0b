/*
 * Language 4-byte integer held in a mutable int. Booleans map to 1 and 0, reals are truncated, and
 * arithmetic results are narrowed back to int through creerResultat.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.xml.XmlSerializer;

import java.math.BigDecimal;

/**
 * Entier du langage (sur 4 octets).
 */
public class WDEntier extends OperationResult
{
	private int valeur = 0;

	public WDEntier()
	{
	}

	public WDEntier(int valeur)
	{
		this.valeur = valeur;
	}

	/**
	 * La partie décimale est abandonnée.
	 */
	public WDEntier(double valeur)
	{
		// The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2. Values beyond the int
		// range saturate at its limits, and NaN gives 0.
		this.valeur = (int) valeur;
	}

	public WDEntier(String valeur)
	{
		this.valeur = new WDChaine(valeur).getInt();
	}

	/**
	 * Vrai vaut 1, faux vaut 0.
	 */
	public WDEntier(boolean valeur)
	{
		this.valeur = valeur ? 1 : 0;
	}

	@Override
	protected OperationResult creerResultat(long resultat)
	{
		// Narrowing keeps the low 32 bits: a long result of 2147483648 becomes -2147483648.
		return new WDEntier((int) resultat);
	}

	@Override
	protected OperationResult creerResultat(double resultat)
	{
		return new WDEntier((int) resultat);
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
		// WDDuree.setValeur stores this value as milliseconds, so an integer 1500 assigned to a
		// duration means 1.5 seconds.
		return valeur;
	}

	@Override
	public int getInt()
	{
		return valeur;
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
		return WDMSG.getLogMessage(TYPE_ENTIER);
	}

	@Override
	public String getString()
	{
		return Integer.toString(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 4;
	}

	@Override
	public String getTypeXMLPourSerialisation()
	{
		return XmlSerializer.TYPE_XML_ENTIER_4;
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
		// Changes this object in place and returns it, so the caller's write-back stores the same
		// instance. Decrementing Integer.MIN_VALUE wraps to Integer.MAX_VALUE, and opInc wraps the
		// other way.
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
		valeur = wdObjet.getInt();
	}

	@Override
	public void setValeur(int valeur)
	{
		this.valeur = valeur;
	}
}
