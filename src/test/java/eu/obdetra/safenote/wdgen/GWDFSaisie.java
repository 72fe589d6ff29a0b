/*
 * Declares a test window the way generated code does: four input fields (number, amount, date,
 * time) built from one parametrized inner class, stacked above a repeated zone with two
 * attributes. creerChamps must run before initialiserObjet, because initialiserObjet dereferences
 * every control it created, initializes it and then registers it with ajouter under its name.
 */
package eu.obdetra.safenote.wdgen;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;

/**
 * Fenêtre déclarée pour les tests comme le code généré déclare les fenêtres : un champ par masque
 * de saisie (nombre, montant, date, heure) et une zone répétée.
 */
public class GWDFSaisie extends WDFenetre
{
	/**
	 * Created once, when the class loads. WDActiviteFenetre returns this same object, so every
	 * activity of this window shares its controls.
	 */
	public static final GWDFSaisie	fenetre	= new GWDFSaisie();

	public GWDNombre				mWD_Nombre;
	public GWDMontant				mWD_Montant;
	public GWDDate					mWD_Date;
	public GWDHeure					mWD_Heure;
	public GWDZone					mWD_Zone;

	/** Champ de saisie généré : type de saisie, masque et format de la valeur. */
	class GWDChamp extends WDChampSaisieSimple
	{
		/**
		 * Constructor arguments are kept so that initialiserObjet, which runs later, can apply
		 * them.
		 */
		private final String	nom;
		private final int		type;
		private final String	masque;
		private final String	format;
		private final int		y;

		GWDChamp( String nom, int type, String masque, String format, int y )
		{
			this.nom = nom;
			this.type = type;
			this.masque = masque;
			this.format = format;
			this.y = y;
		}

		public void initialiserObjet()
		{
			// The base initialization runs first, so the settings below override it. The field's
			// name is also used as its label.
			super.initialiserObjet();
			setFenetre( GWDFSaisie.this.getWDFenetreThis() );
			setNom( nom );
			setType( 20001 );
			setLibelle( nom );
			setTypeSaisie( type );
			setMasqueSaisie( new WDChaine( masque ) );
			setFormatValeur( format );
			// Each field is 60 high, and each subclass passes a y 60 below the previous one (0,
			// 60, 120, 180), so the fields stack without overlap and the zone starts at 240.
			setPositionInitiale( 0, y );
			setTailleInitiale( 232, 60 );
			setValeurInitiale( "" );
			setFinSaisieAutomatique( true );
		}
	}

	class GWDNombre extends GWDChamp
	{
		GWDNombre()
		{
			super( "Nombre", 1, "+9 999,99", "", 0 );
		}
	}

	class GWDMontant extends GWDChamp
	{
		GWDMontant()
		{
			super( "Montant", 2, "9 999,99 $", "", 60 );
		}
	}

	class GWDDate extends GWDChamp
	{
		GWDDate()
		{
			super( "Date", 3, "DD/MM/YYYY", "AAAAMMJJ", 120 );
		}
	}

	class GWDHeure extends GWDChamp
	{
		GWDHeure()
		{
			super( "Heure", 4, "HH:mm", "HHMM", 180 );
		}
	}

	class GWDZone extends WDZoneRepetee
	{
		/**
		 * Attributes are inner classes of the zone, so they are built with it; they only get their
		 * names when the zone's initialiserObjet runs.
		 */
		public GWDATT_Code	mWD_ATT_Code	= new GWDATT_Code();
		public GWDATT_Note	mWD_ATT_Note	= new GWDATT_Note();

		class GWDATT_Code extends WDAttributZR
		{
			public void initialiserObjet()
			{
				setNom( "ATT_Code" );
			}
		}

		class GWDATT_Note extends WDAttributZR
		{
			public void initialiserObjet()
			{
				setNom( "ATT_Note" );
			}
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFSaisie.this.getWDFenetreThis() );
			setNom( "Zone" );
			setPositionInitiale( 0, 240 );
			setTailleInitiale( 232, 200 );
			mWD_ATT_Code.initialiserObjet();
			ajouterAttribut( mWD_ATT_Code );
			mWD_ATT_Note.initialiserObjet();
			ajouterAttribut( mWD_ATT_Note );
		}
	}

	/**
	 * Only constructs the controls. If initialiserObjet ran before this, it would hit null fields.
	 */
	protected void creerChamps()
	{
		mWD_Nombre = new GWDNombre();
		mWD_Montant = new GWDMontant();
		mWD_Date = new GWDDate();
		mWD_Heure = new GWDHeure();
		mWD_Zone = new GWDZone();
	}

	public void initialiserObjet()
	{
		setNom( "Saisie" );
		setType( 1 );
		setTitre( "Saisie" );
		mWD_Nombre.initialiserObjet();
		ajouter( "Nombre", mWD_Nombre );
		mWD_Montant.initialiserObjet();
		ajouter( "Montant", mWD_Montant );
		mWD_Date.initialiserObjet();
		ajouter( "Date", mWD_Date );
		mWD_Heure.initialiserObjet();
		ajouter( "Heure", mWD_Heure );
		mWD_Zone.initialiserObjet();
		ajouter( "Zone", mWD_Zone );
	}

	public static class WDActiviteFenetre extends WDActivite
	{
		/**
		 * The activity shows the shared instance instead of a new window.
		 */
		protected WDFenetre getFenetre()
		{
			return fenetre;
		}
	}
}
