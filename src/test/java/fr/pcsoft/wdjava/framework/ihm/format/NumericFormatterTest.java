/*
 * Checks numeric masks on input fields in two ways. First it types through the Saisie helpers in
 * the generated window GWDFSaisie and checks the filtering, the move of focus when the mask is
 * full, and the formatted display once focus leaves. Then it calls NumericFormatter directly:
 * filterInput returns the accepted text, or "" when the whole input is refused; formatValue
 * renders a value; stripFormatting removes separators. Thousands are separated by a non-breaking
 * space. After each test, the window activity is closed.
 */
package fr.pcsoft.wdjava.framework.ihm.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Masque numérique d'un champ de saisie : la saisie suit le masque, la zone montre la valeur mise
 * en forme quand le champ n'a pas le focus.
 */
@RunWith(RobolectricTestRunner.class)
public class NumericFormatterTest
{
	private static final String	NBSP	= "\u00a0";

	@After
	public void ferme()
	{
		GWDFSaisie.fenetre.fermerActivite();
	}

	private static WDChampSaisieSimple champ( String nom )
	{
		return (WDChampSaisieSimple)GWDFSaisie.fenetre.getFils( nom );
	}

	@Test
	public void numberFieldFiltersTypingAndFormatsItsValue()
	{
		Activity activite = Robolectric.buildActivity( GWDFSaisie.WDActiviteFenetre.class ).setup().get();
		EditText nombre = Saisie.zone( activite, "Nombre" );
		Saisie.taper( nombre, 0, "" );
		nombre.getText().clear();
		// The letter is dropped: "12a34.5" is shown as 1234.5, and the field value is the same
		// unformatted text.
		Saisie.taper( nombre, 0, "12a34.5" );
		assertEquals( "1234.5", nombre.getText().toString() );
		assertEquals( "1234.5", champ( "Nombre" ).getValeur().getString() );

		// Masque rempli : le focus passe au champ suivant et la valeur est mise en forme
		Saisie.taper( nombre, 6, "6" );
		assertTrue( Saisie.zone( activite, "Montant" ).hasFocus() );
		assertEquals( "1" + NBSP + "234.56", nombre.getText().toString() );
		assertEquals( "1234.56", champ( "Nombre" ).getValeur().getString() );
		// Once the mask is full, another digit is refused.
		Saisie.taper( nombre, 7, "7" );
		assertEquals( "1234.56", nombre.getText().toString() );

		// The value is set in code; after focus leaves, it is shown with the mask's two decimals
		// as -5.00.
		champ( "Nombre" ).setValeur( new WDChaine( "-5" ) );
		Saisie.zone( activite, "Date" ).requestFocus();
		assertEquals( "-5.00", nombre.getText().toString() );

		champ( "Montant" ).setValeur( new WDChaine( "1234.5" ) );
		// Montant shows the separator, two decimals and a trailing " $", while its value keeps
		// 1234.5.
		assertEquals( "1" + NBSP + "234.50 $", Saisie.zone( activite, "Montant" ).getText().toString() );
		assertEquals( "1234.5", champ( "Montant" ).getValeur().getString() );
	}

	/** Chiffres, signe et décimales que le masque accepte. */
	@Test
	public void maskLimitsDigitsSignAndDecimals()
	{
		// "999" allows three digits with no sign and no decimals. "1234" is too long, so it gives
		// "" and isValid turns false; "-1" and "1.5" are refused as well.
		NumericFormatter entier = new NumericFormatter( new WDChampSaisieSimple(), false );
		entier.setPattern( "999" );
		assertEquals( "3", entier.filterInput( new WDChampSaisieSimple(), "3", 0, 0 ) );
		assertEquals( "", entier.filterInput( new WDChampSaisieSimple(), "1234", 0, 0 ) );
		assertFalse( entier.isValid() );
		assertEquals( "", entier.filterInput( new WDChampSaisieSimple(), "-1", 0, 0 ) );
		assertEquals( "", entier.filterInput( new WDChampSaisieSimple(), "1.5", 0, 0 ) );

		NumericFormatter signe = new NumericFormatter( new WDChampSaisieSimple(), false );
		// "+99,9" allows a sign, two integer digits and one decimal. The comma in the pattern
		// matches the "." typed, so "-12.5" passes and "1.25", with two decimals, is refused.
		signe.setPattern( "+99,9" );
		assertEquals( "-12.5", signe.filterInput( new WDChampSaisieSimple(), "-12.5", 0, 0 ) );
		assertTrue( signe.isValid() );
		assertEquals( "", signe.filterInput( new WDChampSaisieSimple(), "1.25", 0, 0 ) );
		assertEquals( "12.5", signe.stripFormatting( "1" + NBSP + "2.5" ) );
	}

	/** Mise en forme : dépassement, pourcentage, symbole monétaire et son échappement. */
	@Test
	public void displayShowsOverflowPercentAndCurrency() throws Exception
	{
		WDChampSaisieSimple champ = new WDChampSaisieSimple();
		NumericFormatter f = new NumericFormatter( champ, false );
		f.setPattern( "999" );
		// 1000 does not fit in "999", so the display shows "+++" while the field value keeps 1000.
		assertEquals( "+++", f.formatValue( "1000" ) );
		assertEquals( "1000", champ.getValeur().getString() );
		assertEquals( "12", f.formatValue( "12" ) );

		NumericFormatter pourcentage = new NumericFormatter( champ, false );
		pourcentage.setPattern( "99 %" );
		// With " %", 0.5 is shown as 50 %, and typing 25 stores 0.25 in the field.
		assertEquals( "50" + NBSP + "%", pourcentage.formatValue( "0.5" ) );
		assertEquals( "25", pourcentage.filterInput( champ, "25", 0, 0 ) );
		assertEquals( "0.25", champ.getValeur().getString() );
		pourcentage = new NumericFormatter( champ, false );
		pourcentage.setPattern( "%99" );
		assertEquals( "%50", pourcentage.formatValue( "0.5" ) );
		// Un modèle ordinaire appliqué ensuite n'est plus en pourcentage
		pourcentage.setPattern( "999" );
		assertEquals( "12", pourcentage.formatValue( "12" ) );
		// De même, après le modèle qui sélectionne tout, la valeur est de nouveau déformatée
		Field tout = NumericFormatter.class.getDeclaredField( "selectAllPatternAlias" );
		tout.setAccessible( true );
		pourcentage.setPattern( (String)tout.get( null ) );
		pourcentage.setPattern( "999" );
		assertEquals( "12", pourcentage.stripFormatting( "1" + NBSP + "2" ) );
		pourcentage = new NumericFormatter( champ, false );
		// "%%" stands for a literal percent sign: 5 is shown as "5%", with no scaling.
		pourcentage.setPattern( "99%%" );
		assertEquals( "5%", pourcentage.formatValue( "5" ) );

		Locale langue = Locale.getDefault();
		// With the currency flag set, "$" becomes the currency symbol of the default locale (euro
		// for France), while "$$" gives a literal "$". The finally block restores the previous
		// default locale.
		Locale.setDefault( Locale.FRANCE );
		try
		{
			NumericFormatter monnaie = new NumericFormatter( champ, true );
			monnaie.setPattern( "$999" );
			assertEquals( "\u20ac123", monnaie.formatValue( "123" ) );
			monnaie = new NumericFormatter( champ, true );
			monnaie.setPattern( "$$999" );
			assertEquals( "$123", monnaie.formatValue( "123" ) );
		}
		finally
		{
			Locale.setDefault( langue );
		}
	}
}
