package eu.obdetra.safenote.wdgen;

import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDListe;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

/**
 * Fenêtre déclarée pour les tests comme le code généré déclare les fenêtres : une liste qui
 * affiche les codes du fichier safedata de l'application.
 */
public class GWDFListe extends WDFenetre
{
	public static final GWDFListe	fenetre	= new GWDFListe();

	public GWDLIST_Codes			mWD_LIST_Codes;

	class GWDLIST_Codes extends WDListe
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre( GWDFListe.this.getWDFenetreThis() );
			setNom( "LIST_Codes" );
			setType( 5 );
			setParcoursFichier( "safedata", "idsafedata", "safecode" );
			setPositionInitiale( 0, 0 );
			setTailleInitiale( 232, 400 );
		}
	}

	protected void creerChamps()
	{
		mWD_LIST_Codes = new GWDLIST_Codes();
	}

	public void initialiserObjet()
	{
		setNom( "Liste" );
		setType( 1 );
		setTitre( "Liste" );
		mWD_LIST_Codes.initialiserObjet();
		ajouter( "LIST_Codes", mWD_LIST_Codes );
	}

	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return fenetre;
		}
	}
}
