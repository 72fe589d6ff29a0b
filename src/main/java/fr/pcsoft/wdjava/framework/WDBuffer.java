package fr.pcsoft.wdjava.framework;

/**
 * Buffer du langage : une suite d'octets manipulée comme une chaîne, sans notion de casse ni
 * d'accent.
 */
public class WDBuffer extends WDChaine
{
	public WDBuffer(byte[] octets)
	{
		super(octets);
	}
}
