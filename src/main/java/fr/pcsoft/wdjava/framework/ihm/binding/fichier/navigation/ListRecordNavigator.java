package fr.pcsoft.wdjava.framework.ihm.binding.fichier.navigation;

import android.os.Handler;
import android.os.Looper;

import fr.pcsoft.wdjava.framework.ihm.binding.fichier.DataBinding;

/**
 * Navigation d'un champ liste dans un fichier : le champ se remplit par lots, sur le fil de
 * l'interface, tant qu'il reste des enregistrements.
 */
public class ListRecordNavigator extends RecordNavigator
{
	private final Handler	handler	= new Handler( Looper.getMainLooper() );
	private boolean			actif	= false;
	private final Runnable	lot		= new Runnable()
									{
										@Override
										public void run()
										{
											fetchBatch( false, true );
											if( actif )
												handler.post( this );
										}
									};

	public ListRecordNavigator( DataBinding liaison )
	{
		super( liaison );
	}

	/**
	 * Se place sur le premier enregistrement ; le premier lot lit deux enregistrements.
	 */
	@Override
	protected void onPrepare()
	{
		batchSize = 1;
		dataSource.readFirst( file, forward, true, 16384 );
	}

	/**
	 * Remplit le champ à partir de l'enregistrement en cours.
	 */
	@Override
	protected void onPositioned()
	{
		actif = true;
		handler.post( lot );
	}

	@Override
	protected void onStop()
	{
		actif = false;
		handler.removeCallbacks( lot );
	}

	@Override
	public void refreshAll()
	{
		reset();
		clearDisplay( true );
		initialize();
	}
}
