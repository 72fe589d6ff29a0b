package fr.pcsoft.wdjava.framework.ihm.binding.fichier.navigation;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.hyperfile.HFManager;
import fr.pcsoft.wdjava.framework.ihm.WDListe;
import fr.pcsoft.wdjava.framework.ihm.binding.fichier.DataBinding;

/**
 * Remplissage d'un champ liste par le parcours d'un fichier de données : chaque ligne du champ
 * retient l'enregistrement qu'elle affiche.
 */
public abstract class FileBindingNavigator
{
	/**
	 * Commandes de la liste (voir {@link #applyCommand(String)})
	 */
	public static final String	COMMANDE_INIT		= "init";
	public static final String	COMMANDE_RAFRAICHIR	= "rafraichir";

	/**
	 * Rubrique de parcours
	 */
	protected ColumnInfo		file;
	/**
	 * Fichier parcouru
	 */
	protected ConnexionGroup	dataSource;
	/**
	 * Champ rempli
	 */
	protected WDListe			control;
	/**
	 * Sens du parcours
	 */
	protected boolean			forward			= true;
	/**
	 * Nombre de lignes remplies
	 */
	protected int				displayedCount	= 0;
	/**
	 * Rubrique affichée dans les lignes
	 */
	private final String		rubriqueAffichee;

	public FileBindingNavigator( DataBinding liaison )
	{
		control = liaison.getChamp();
		dataSource = HFManager.getSourceByName( liaison.getFichier() );
		file = dataSource.getRubriqueNormalisee( liaison.getRubriqueParcours() );
		rubriqueAffichee = liaison.getRubriqueAffichee();
	}

	/**
	 * @return <code>true</code> si le champ est lié à une rubrique d'un fichier.
	 */
	public boolean isBound()
	{
		return dataSource != null && file != null;
	}

	public ConnexionGroup getSource()
	{
		return dataSource;
	}

	/**
	 * Vide le champ.
	 */
	protected void clearDisplay( boolean redraw )
	{
		control.viderLignes();
		displayedCount = 0;
	}

	/**
	 * @return le nombre d'enregistrements du fichier.
	 */
	protected int getRecordCount()
	{
		return (int)dataSource.insertAndGetId( 0, "", file, true );
	}

	/**
	 * @return l'indice (à partir de 0) de la ligne sélectionnée, -1 si aucune.
	 */
	protected int getCurrentIndex()
	{
		return control.getSelection();
	}

	/**
	 * Avance dans le fichier de nb enregistrements (recule si nb est négatif).
	 */
	protected void readRecords( int nb, boolean redraw )
	{
		for( int i = 0; i < Math.abs( nb ); i++ )
			dataSource.readNext( file, nb > 0 ? forward : !forward, true, 1L, 0 );
	}

	/**
	 * Ajoute au champ une ligne pour l'enregistrement en cours.
	 * 
	 * @param ligne indice de la ligne.
	 * @param position identifiant de l'enregistrement retenu.
	 */
	protected void addRecord( int ligne, int position )
	{
		control.ajouterLigne( ligne, position, dataSource.getRubriqueSansCasseNiAccent( rubriqueAffichee ).getString() );
		displayedCount++;
	}

	/**
	 * L'enregistrement d'une ligne devient l'enregistrement en cours du fichier.
	 * 
	 * @return <code>false</code> si l'enregistrement n'est plus lisible.
	 */
	public boolean lireLigne( int ligne )
	{
		return isBound() && dataSource.goToPosition( control.getPositionHFEnreg( ligne ), 2 );
	}

	/**
	 * Exécute une commande d'affichage : {@link #COMMANDE_INIT} remplit le champ depuis le premier
	 * enregistrement, {@link #COMMANDE_RAFRAICHIR} ajoute les enregistrements qui suivent la
	 * dernière ligne.
	 */
	public void applyCommand( String command )
	{
		if( command.equalsIgnoreCase( COMMANDE_RAFRAICHIR ) )
			refreshSelection();
		else if( command.equalsIgnoreCase( COMMANDE_INIT ) )
			refreshAll();
	}

	/**
	 * Arrête le remplissage quand le champ n'est plus affiché.
	 */
	public void liberer()
	{
		reset();
		onDispose();
	}

	protected abstract void refreshSelection();

	public abstract void refreshAll();

	public abstract int browseCommand( ColumnInfo columnInfo, String value, boolean flag, int mode );

	public abstract void goToRecord( int index );

	public abstract void onRecordChanged( int index, boolean selected, boolean redraw );

	protected abstract void fetchBatch( boolean fromStart, boolean redraw );

	public abstract boolean acceptsObject( WDObjet objet );

	public abstract int moveToNext( boolean resetFirst, boolean redraw );

	public abstract Object getElementAt( int index );

	protected abstract void initialize();

	protected abstract void onDispose();

	protected abstract void reset();
}
