/*
 * Checks how a date or time input mask turns typed digits into the text a field shows and into a
 * stored value in a chosen return format. Some tests type into a real window that Robolectric
 * launches. The others drive a SaisieDate bound to a lone WDChampSaisieSimple through the saisir
 * helper, which replays one keystroke at a time. The cases cover the bounds of each mask token,
 * the refusal of dates that don't exist, named return formats and their labels, 12-hour masks, and
 * system DateFormat patterns turned into masks. The shared window's activity is closed after each
 * test.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import eu.obdetra.safenote.Saisie;
import eu.obdetra.safenote.wdgen.GWDFSaisie;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.DateFormat;
import java.util.Locale;

/**
 * Masques de date et d'heure d'un champ de saisie : les chiffres tapés remplissent le masque, la
 * valeur du champ est écrite dans le format demandé.
 */
@RunWith(RobolectricTestRunner.class)
public class SaisieDateTest
{
	/**
	 * GWDFSaisie.fenetre is a static field, so its activity is closed after every test to keep one
	 * test's typed text and focus from carrying into the next.
	 */
	@After
	public void ferme()
	{
		GWDFSaisie.fenetre.fermerActivite();
	}

	/**
	 * Finds a child control of the shared window by name; the cast fails if that control is not a
	 * simple input field.
	 */
	private static WDChampSaisieSimple champ( String nom )
	{
		return (WDChampSaisieSimple)GWDFSaisie.fenetre.getFils( nom );
	}

	/** Un champ sans fenêtre, avec un masque : ce qu'il affiche après chaque saisie. */
	private static String saisir( SaisieDate saisie, WDChampSaisieSimple champ, String chiffres )
	{
		// A first call with empty text, position 0 and length 0 primes the mask before any digit,
		// and its result is the starting text.
		String texte = saisie.saisirValeur( champ, "", 0, 0 );
		int position = 0;
		for( int i = 0; i < chiffres.length(); i++ )
		{
			// Each digit goes in alone, as a one-character replacement at the current caret, the
			// way a single keystroke would.
			texte = saisie.saisirValeur( champ, chiffres.substring( i, i + 1 ), position, 1 );
			// The next caret is where SaisieDate left its selection start, capped at the text
			// length so it never points past the end of the text.
			position = Math.min( saisie.getSelectionDebut(), texte.length() );
		}
		return texte;
	}

	@Test
	public void dateAndTimeFieldsFillTheirMaskAndGiveTheirValue()
	{
		// setup() creates, starts and resumes the activity, which builds the window's controls so
		// they can be looked up by name.
		Activity activite = Robolectric.buildActivity( GWDFSaisie.WDActiviteFenetre.class ).setup().get();
		EditText date = Saisie.zone( activite, "Date" );
		// Typing "01022024" from offset 0 fills day, month and year while the mask supplies the
		// slashes, and the value comes out as year, month, day: 20240201.
		Saisie.taper( date, 0, "01022024" );
		assertEquals( "01/02/2024", date.getText().toString() );
		assertEquals( "20240201", champ( "Date" ).getValeur().getString() );

		// Une valeur donnée par le programme s'affiche dans le masque et se modifie en place
		Saisie.zone( activite, "Heure" ).requestFocus();
		// The value is given in year-month-day form, 20241225, and is laid into the mask as
		// 25/12/2024 even though focus is on the other field.
		champ( "Date" ).setValeur( new WDChaine( "20241225" ) );
		assertEquals( "25/12/2024", date.getText().toString() );
		// Offset 3 is the first month digit (0-1 day, 2 slash, 3-4 month), so typing "0" there
		// turns 12 into 02 and leaves the rest in place.
		Saisie.taper( date, 3, "0" );
		assertEquals( "25/02/2024", date.getText().toString() );
		assertEquals( "20240225", champ( "Date" ).getValeur().getString() );

		EditText heure = Saisie.zone( activite, "Heure" );
		Saisie.taper( heure, 0, "1745" );
		assertEquals( "17:45", heure.getText().toString() );
		assertEquals( "1745", champ( "Heure" ).getValeur().getString() );
	}

	/** Bornes des éléments du masque : jour, mois, heure, minutes, et siècle de l'année tapée. */
	@Test
	public void maskTokensBoundTheDigitsTyped()
	{
		WDChampSaisieSimple champ = new WDChampSaisieSimple();
		// The flag is true for this date field and false for the time field below.
		SaisieDate date = new SaisieDate( champ, true );
		date.definirMasque( "DD/MM/YYYY" );
		// "34": 3 is kept as the first day digit, but 34 is no day, so the 4 is dropped.
		assertEquals( "3_/__/____", saisir( date, champ, "34" ) );
		date.definirMasque( "DD/MM/YYYY" );
		// "0113": day 01 and month digit 1 are kept; 13 is no month, so the 3 is dropped.
		assertEquals( "01/1_/____", saisir( date, champ, "0113" ) );
		date.definirMasque( "DD/MM/YYYY" );
		// A single year digit sets the century: 9 gives 199_, and 0 (next case) gives 200_, where
		// the mask also uses the JJ/AAAA letters.
		assertEquals( "01/02/199_", saisir( date, champ, "01029" ) );
		date.definirMasque( "JJ/MM/AAAA" );
		assertEquals( "01/02/200_", saisir( date, champ, "01020" ) );

		SaisieDate heure = new SaisieDate( champ, false );
		heure.definirMasque( "HH:mm" );
		// "25": hour 2 is kept, 25 is out of range, so the 5 is dropped.
		assertEquals( "2_:__", saisir( heure, champ, "25" ) );
		heure.definirMasque( "HH:mm" );
		// After hour 09, a 7 can't start minutes (at most 59), so it is padded to 07.
		assertEquals( "09:07", saisir( heure, champ, "097" ) );
		// The time value carries seconds even though the mask has none: 09:07 becomes 090700.
		assertEquals( "090700", champ.getValeur().getString() );
	}

	/** Une date qui n'existe pas (30 ou 31 février) n'est pas prise pour valeur. */
	@Test
	public void impossibleDateIsRefused()
	{
		WDChampSaisieSimple champ = new WDChampSaisieSimple();
		SaisieDate date = new SaisieDate( champ, true );
		date.definirMasque( "JJ/MM/AAAA" );
		// The text shows exactly what was typed, but February 2024 has no 31st, so the value stays
		// empty.
		assertEquals( "31/02/2024", saisir( date, champ, "31022024" ) );
		assertEquals( "", champ.getValeur().getString() );
		date.definirMasque( "JJ/MM/AAAA" );
		// 2024 is a leap year, so 29/02/2024 is accepted.
		saisir( date, champ, "29022024" );
		assertEquals( "20240229", champ.getValeur().getString() );
	}

	/** Formats de la valeur : par leur nom, avec ou sans l'heure, sur 12 heures. */
	@Test
	public void valueIsWrittenInTheNamedFormat()
	{
		// Labels are matched without regard to case: lower-case "jj-mm-aaaa" gives the type whose
		// label is upper case.
		assertEquals( SaisieDate.TYPE_RETOUR_JJMMAAAA2, SaisieDate.typeDepuisLibelle( "jj-mm-aaaa" ) );
		assertEquals( "JJ-MM-AAAA", SaisieDate.libelleDuType( SaisieDate.TYPE_RETOUR_JJMMAAAA2 ) );
		assertEquals( SaisieDate.TYPE_RETOUR_AAAAMMJJHHmmSS,
				SaisieDate.typeDepuisLibelle( SaisieDate.libelleDuType( SaisieDate.TYPE_RETOUR_AAAAMMJJHHmmSS ) ) );
		// An English-letter label maps to a type just as the French letters do.
		assertEquals( SaisieDate.TYPE_RETOUR_AAAAMMJJ, SaisieDate.typeDepuisLibelle( "YYYYMMDD" ) );

		WDChampSaisieSimple champ = new WDChampSaisieSimple();
		SaisieDate date = new SaisieDate( champ, true );
		// The input mode sets the form of the value; the mask only sets what is displayed.
		date.definirModeSaisie( "JJ-MM-AAAA" );
		date.definirMasque( "DD MMMM YYYY" );
		// The value is read in the mode's form (day-month-year) and displayed with MMMM writing
		// the month out, while the stored value keeps the mode's form.
		assertEquals( "01 February 2024", date.definirValeur( "01-02-2024", false ) );
		assertEquals( "01-02-2024", champ.getValeur().getString() );

		date = new SaisieDate( champ, true );
		date.definirModeSaisie( "AAAAMMJJHHMMSS" );
		date.definirMasque( "DD/MM/YYYY HH:mm" );
		// Twelve digits fill the date and the time, and the value gets 00 seconds added:
		// 20240201174500.
		assertEquals( "01/02/2024 17:45", saisir( date, champ, "010220241745" ) );
		assertEquals( "20240201174500", champ.getValeur().getString() );
		date.definirMasque( "DD/MM/YYYY HH:mm AM" );
		// A date-only value leaves the time and AM/PM parts of the mask as placeholders.
		assertEquals( "01/02/2024 __:__ __", date.definirValeur( "20240201", false ) );

		SaisieDate heure = new SaisieDate( champ, false );
		heure.definirMasque( "HH:mm AM" );
		// "P" picks PM, so 09:30 PM is stored in 24-hour form as 213000.
		assertEquals( "09:30 PM", saisir( heure, champ, "0930P" ) );
		assertEquals( "213000", champ.getValeur().getString() );
		// The mode is set from a type's own label rather than a literal string.
		heure.definirModeSaisie( SaisieDate.libelleDuType( SaisieDate.TYPE_RETOUR_HHMMSSCC ) );
		heure.definirMasque( "HH:mm:SS.CC" );
		// "10203045" splits into hours 10, minutes 20, seconds 30 and hundredths 45.
		assertEquals( "10:20:30.45", heure.definirValeur( "10203045", false ) );
	}

	/** Les formats de date et d'heure du système écrits en masques ; un champ sans masque les prend. */
	@Test
	public void systemFormatsBecomeMasks()
	{
		ConstantesDate constantes = new ConstantesDate();
		// Pattern letters are rewritten token by token: dd→DD, yyyy→YYYY, ss→SS, and SSS
		// milliseconds→CCC.
		assertEquals( "DD/MM/YYYY HH:mm:SS.CCC", constantes.versMasque( "dd/MM/yyyy HH:mm:ss.SSS" ) );
		// EEEE→DDDD, d→D, a lone y→YYYY, h→H and a→AM; literal text such as the comma is kept.
		assertEquals( "DDDD D MMMM YYYY, H:mm AM", constantes.versMasque( "EEEE d MMMM y, h:mm a" ) );

		Locale langue = Locale.getDefault();
		// The system mask depends on the default locale, so it is pinned to France for these
		// checks.
		Locale.setDefault( Locale.FRANCE );
		try
		{
			assertEquals( "DD/MM/YYYY", constantes.getMasqueSysteme( DateFormat.SHORT, true ) );
			WDChampSaisieSimple champ = new WDChampSaisieSimple();
			champ.setTypeSaisie( WDChampSaisieSimple.SAISIE_DATE );
			// An empty mask makes the field take the system's short date mask, so 20240201
			// displays as 01/02/2024.
			champ.setMasqueSaisie( new WDChaine( "" ) );
			champ.setValeur( new WDChaine( "20240201" ) );
			assertEquals( "01/02/2024", champ.getTexteAffiche() );
		}
		finally
		{
			// The default locale is restored even when an assertion fails, so later tests don't
			// run under France.
			Locale.setDefault( langue );
		}
	}
}
