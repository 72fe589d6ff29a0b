/*
 * Tests WDAccesHFDistant with a server that records, in order, the calls made on it. Building an
 * access calls export. terminate calls deconnection, then unexport, and frees the declared
 * structures. A file function such as hOuvre ends in an ErrorWrapper that names the library path
 * and the native method. HFManager.openHFServer on an address where no server answers throws a
 * WDException that names the address.
 */
package fr.pcsoft.wdjava.framework.hf.rmi;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.api.WDHF.HFQueryHandler;
import fr.pcsoft.wdjava.framework.exception.ErrorWrapper;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hyperfile.HFManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.rmi.IWDServeurRMI;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Accès distant aux fichiers de données : l'objet du serveur, sur les remplaçants du moteur natif
 * (WDHF) et du serveur RMI, et l'ouverture d'un serveur distant par HFManager.
 */
public class WDAccesHFDistantTest
{
	/** Serveur du test : retient ce que l'accès distant lui demande. */
	private static class Serveur implements IWDServeurRMI
	{
		/**
		 * The checks compare the whole list, so both the calls and their order count.
		 */
		final List<String> appels = new ArrayList<String>();

		public void export()
		{
			appels.add( "export" );
		}

		public void unexport()
		{
			appels.add( "unexport" );
		}

		public void deconnection()
		{
			appels.add( "deconnection" );
		}

		public HFQueryHandler getHF()
		{
			// No test here calls getHF; if one did, the exception would fail it.
			throw new UnsupportedOperationException();
		}
	}

	@Test
	public void uneFonctionDeFichierFinitDansLErreurDuMoteurAbsent()
	{
		Serveur serveur = new Serveur();
		WDAccesHFDistant acces = new WDAccesHFDistant( serveur );
		// Building the access is enough to call export, exactly once.
		assertEquals( Arrays.asList( "export" ), serveur.appels );
		try
		{
			acces.hOuvre( 1L, "", 0 );
			fail();
		}
		catch( ErrorWrapper e )
		{
			// The first line of the message holds java.library.path and the second holds the
			// native method name.
			String[] lignes = e.getMessage().split( "\n" );
			assertTrue( lignes[0], lignes[0].contains( System.getProperty( "java.library.path" ) ) );
			assertTrue( lignes[1], lignes[1].contains( "jniHOuvre" ) );
		}
	}

	@Test
	public void terminateLibereSesStructuresEtSeDeconnecte()
	{
		Serveur serveur = new Serveur();
		WDAccesHFDistant acces = new WDAccesHFDistant( serveur );
		ColumnBinding rubrique = new ColumnBinding();
		rubrique.setName( "safecode" );
		// The id returned for "safedata" is the one that getStructureId then finds under that
		// name.
		long id = acces.declareStructure( "safedata", new ColumnBinding[] { rubrique } );
		assertEquals( id, acces.getStructureId( "safedata" ) );

		acces.terminate();
		assertEquals( Arrays.asList( "export", "deconnection", "unexport" ), serveur.appels );
		// After terminate, a new access does not return the old id for the same name.
		assertNotEquals( id, new WDAccesHFDistant( new Serveur() ).getStructureId( "safedata" ) );
	}

	@Test
	public void unServeurDistantIntrouvableLeve()
	{
		new WDProjet().setNomAnalyseProjet( "safenote" );
		try
		{
			HFManager.openHFServer( "127.0.0.1" );
			fail();
		}
		catch( WDException e )
		{
			// The message names the address that was asked for.
			assertTrue( e.getMessage(), e.getMessage().contains( "127.0.0.1" ) );
		}
	}
}
