package fr.pcsoft.wdjava.framework.ihm.couleur;

import android.graphics.Color;

/**
 * Conversion des couleurs du langage (entier 0x00BBGGRR) en couleurs Android (ARGB) et retour.
 */
public final class WDColorUtils
{
	private WDColorUtils()
	{
	}

	/**
	 * @param couleur couleur du langage (0x00BBGGRR).
	 * @return la couleur Android opaque correspondante.
	 */
	public static int toARGB( int couleur )
	{
		return Color.rgb( couleur & 0xFF, ( couleur >> 8 ) & 0xFF, ( couleur >> 16 ) & 0xFF );
	}

	/**
	 * @param argb couleur Android.
	 * @return la couleur du langage correspondante (0x00BBGGRR), sans transparence.
	 */
	public static int fromARGB( int argb )
	{
		return Color.red( argb ) | ( Color.green( argb ) << 8 ) | ( Color.blue( argb ) << 16 );
	}
}
