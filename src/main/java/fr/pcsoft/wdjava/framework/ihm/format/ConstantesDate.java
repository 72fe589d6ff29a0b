package fr.pcsoft.wdjava.framework.ihm.format;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Formats de date et d'heure du système (constantes de style de {@link DateFormat}) écrits en
 * masques de saisie : chaque convertisseur remplace une lettre du format du système par celle du
 * masque (millisecondes, secondes, année, jour, jour en lettres, heure sur 12 heures, AM/PM).
 */
public class ConstantesDate
{
	/**
	 * Drapeau de déroulement : reste à 0.
	 */
	static int						flowFlag	= 0;

	/**
	 * Convertisseurs, dans l'ordre où ils s'appliquent (les millisecondes avant les secondes)
	 */
	private final ValueConverter[]	convertisseurs;

	public ConstantesDate()
	{
		convertisseurs = new ValueConverter[] { new PrimaryFormatter( this ), new SecondaryFormatter( this ), new TertiaryFormatter( this ),
				new FirstReplaceConverter( this ), new SecondReplaceConverter( this ), new ThirdReplaceConverter( this ),
				new TrimmingReplaceConverter( this ) };
	}

	/**
	 * Ecrit un format de date ou d'heure de {@link SimpleDateFormat} en masque de saisie.
	 * 
	 * @param motif le format ("dd/MM/yyyy", "h:mm a"...).
	 * @return le masque ("DD/MM/YYYY", "H:mm AM"...).
	 */
	public String versMasque( String motif )
	{
		// "y" seul est l'année entière, comme "yyyy"
		String masque = motif.replaceAll( "(?<!y)y(?!y)", "yyyy" );
		for( ValueConverter convertisseur : convertisseurs )
			masque = convertisseur.convert( masque, 0, null );
		return masque;
	}

	/**
	 * @param style style du format ({@link DateFormat#SHORT}, {@link DateFormat#MEDIUM}...).
	 * @param date <code>true</code> pour le format des dates, <code>false</code> pour celui des heures.
	 * @return le masque du format du système (langue de l'appareil) dans ce style.
	 */
	public String getMasqueSysteme( int style, boolean date )
	{
		final DateFormat format = date ? DateFormat.getDateInstance( style ) : DateFormat.getTimeInstance( style );
		return versMasque( ( (SimpleDateFormat)format ).toPattern() );
	}
}
