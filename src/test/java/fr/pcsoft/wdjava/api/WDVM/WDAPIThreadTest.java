/*
 * Runs language procedures by name on named threads through the static WDAPIThread functions. It
 * checks thread state, waits, priority, suspension and stopping, then critical sections,
 * semaphores and signals, and finally the errors raised on misuse. Each test declares the
 * procedures of GWDCPProcedures before it runs and forgets them after. Those procedures report
 * back through the static fields compteur, resultat and threadCourant, which the tests read once
 * the threads have ended or been suspended.
 */
package fr.pcsoft.wdjava.api.WDVM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import eu.obdetra.safenote.wdgen.GWDCPProcedures;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDElement;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.thread.ManagedThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Les threads du langage : une procédure exécutée par son nom dans un thread, les sections
 * critiques, les sémaphores et les signaux.
 */
@RunWith(RobolectricTestRunner.class)
public class WDAPIThreadTest
{
	/**
	 * Procedures must be declared before any executer call, since threadExecute resolves the
	 * procedure by name and an unknown name raises an error, as misuseRaisesTheLanguageError
	 * shows.
	 */
	@Before
	public void declarer()
	{
		GWDCPProcedures.declarer();
	}

	@After
	public void oublier()
	{
		GWDCPProcedures.oublier();
	}

	/**
	 * Wraps the procedure name in a WDElement and passes the extra values on as the procedure's
	 * parameters, under the thread name id.
	 */
	private static void executer(String id, String procedure, WDObjet... parametres)
	{
		WDAPIThread.threadExecute(id, 1, new WDElement(procedure), parametres);
	}

	/**
	 * Polls every 10 ms for at most 200 rounds, about two seconds, then asserts, so a thread that
	 * never reaches the state fails with its actual state instead of hanging the test.
	 */
	private static void attendreEtat(String id, int etat) throws InterruptedException
	{
		for (int i = 0; i < 200 && WDAPIThread.threadEtat(id).getInt() != etat; i++)
			Thread.sleep(10);
		assertEquals(etat, WDAPIThread.threadEtat(id).getInt());
	}

	@Test
	public void procedureRunByNameAsAThread()
	{
		// Travail is given 30, which keeps it running right after the start: a wait of 5 returns
		// false, and a wait with no delay returns true at its end.
		executer("t", "Travail", new WDEntier(30));
		assertEquals(ManagedThread.ETAT_EN_COURS, WDAPIThread.threadEtat("t").getInt());
		assertFalse(WDAPIThread.threadAttend("t", 5).getBoolean());
		assertTrue(WDAPIThread.threadAttend("t").getBoolean());
		// Inside the procedure, the current thread name was the one given at start; once finished
		// the state is -1, and the test thread, not started by threadExecute, has an empty current
		// name.
		assertEquals("t", GWDCPProcedures.threadCourant);
		assertEquals(-1, WDAPIThread.threadEtat("t").getInt());
		assertEquals("", WDAPIThread.threadCourant().getString());
	}

	@Test
	public void suspendResumeAndStop() throws InterruptedException
	{
		executer("boucle", "Boucle");
		// Setting the priority returns the previous value, 0, and reading it back gives the new
		// value 1.
		assertEquals(0, WDAPIThread.threadPriorite("boucle", 1).getInt());
		assertEquals(1, WDAPIThread.threadPriorite("boucle").getInt());
		// Suspension takes effect asynchronously, so the state is polled before the counter is
		// sampled.
		WDAPIThread.threadSuspend("boucle");
		attendreEtat("boucle", ManagedThread.ETAT_SUSPENDU);
		int compteur = GWDCPProcedures.compteur;
		WDAPIThread.threadPause(5);
		// While suspended, Boucle must not advance the counter during a pause.
		assertEquals(compteur, GWDCPProcedures.compteur);
		WDAPIThread.threadReprend("boucle");
		attendreEtat("boucle", ManagedThread.ETAT_EN_COURS);
		WDAPIThread.threadPause(5);
		assertTrue(GWDCPProcedures.compteur > compteur);

		// Un thread arrêté sur demande se termine sans erreur signalée
		final List<String> journal = Collections.synchronizedList(new ArrayList<String>());
		// Collects every message logged to the framework logger so the test can check that a
		// requested stop logs nothing.
		Handler releve = new Handler()
		{
			@Override
			public void publish(LogRecord r)
			{
				journal.add(r.getMessage());
			}

			@Override
			public void flush()
			{
			}

			@Override
			public void close()
			{
			}
		};
		Logger.getLogger("fr.pcsoft.wdjava").addHandler(releve);
		try
		{
			WDAPIThread.threadArrete("boucle");
			assertTrue(WDAPIThread.threadAttend("boucle", 200).getBoolean());
			assertEquals(-1, WDAPIThread.threadEtat("boucle").getInt());
			assertEquals(new ArrayList<String>(), journal);
		}
		finally
		{
			// Removed in finally so a failed assertion does not leave the handler attached for
			// later tests.
			Logger.getLogger("fr.pcsoft.wdjava").removeHandler(releve);
		}

		// Arrêt avec un délai nul : rend la main sans attendre la fin du thread
		executer("s", "AttendEnFonction", new WDEntier(300));
		// The 100 ms sleep lets AttendEnFonction start waiting before the stop is requested.
		Thread.sleep(100);
		long debut = System.currentTimeMillis();
		WDAPIThread.threadArrete("s", 0);
		// With a delay of 0, the stop must return in under a second even though the procedure was
		// given 300.
		assertTrue(System.currentTimeMillis() - debut < 1000);
	}

	@Test
	public void criticalSectionLetsOneThreadInAtATime()
	{
		// Each thread adds 1000 to the shared compteur in Ajoute, so the total reaches 2000 only
		// if no increment is lost between the two threads.
		executer("a", "Ajoute", new WDEntier(1000));
		executer("b", "Ajoute", new WDEntier(1000));
		assertTrue(WDAPIThread.threadAttend("a").getBoolean());
		assertTrue(WDAPIThread.threadAttend("b").getBoolean());
		assertEquals(2000, GWDCPProcedures.compteur);
	}

	@Test
	public void semaphoreMakesASecondTakerWait()
	{
		// The semaphore has one slot, and the test thread takes it first, so Prend on any other
		// thread has to wait.
		WDAPIThread.semaphoreCree("s", 1);
		try
		{
			assertTrue(WDAPIThread.semaphoreDebut("s").getBoolean());
			long debut = System.currentTimeMillis();
			// Prend with 10 gives up: resultat stays 0, and at least 90 ms have passed.
			executer("p", "Prend", new WDEntier(10));
			assertTrue(WDAPIThread.threadAttend("p").getBoolean());
			assertEquals(0, GWDCPProcedures.resultat);
			assertTrue(System.currentTimeMillis() - debut >= 90);
			// Prend with -1 waits without limit, so it is still waiting after 5 and only ends once
			// the test thread releases the slot, setting resultat to 1.
			executer("q", "Prend", new WDEntier(-1));
			assertFalse(WDAPIThread.threadAttend("q", 5).getBoolean());
			WDAPIThread.semaphoreFin("s");
			assertTrue(WDAPIThread.threadAttend("q").getBoolean());
			assertEquals(1, GWDCPProcedures.resultat);
		}
		finally
		{
			// Destroyed in finally so the name s is free again whatever the outcome.
			WDAPIThread.semaphoreDetruit("s");
		}
	}

	@Test
	public void signalsByNameAndToAThread()
	{
		WDAPIThread.signalCree("sig", 1, 0);
		try
		{
			executer("w", "AttendSignal", new WDChaine("sig"));
			// Setting the signal to 1 lets the waiting AttendSignal through, and it records 1 in
			// resultat.
			WDAPIThread.signalModifie("sig", 1);
			assertTrue(WDAPIThread.threadAttend("w", 100).getBoolean());
			assertEquals(1, GWDCPProcedures.resultat);
		}
		finally
		{
			WDAPIThread.signalDetruit("sig");
		}
		// une impulsion laisse passer le thread qui attend
		WDAPIThread.signalCree("impulsion", 1, 0);
		// Reset so that a 1 below can only come from the second wait.
		GWDCPProcedures.resultat = 0;
		try
		{
			executer("p", "AttendSignal", new WDChaine("impulsion"));
			// A single pulse sent before the thread waits would let nothing through, so after each
			// wait of 1 that finds p still running, another pulse is sent, up to 100 times.
			for (int i = 0; i < 100 && !WDAPIThread.threadAttend("p", 1).getBoolean(); i++)
				WDAPIThread.signalModifie("impulsion", 2);
			assertEquals(1, GWDCPProcedures.resultat);
		}
		finally
		{
			WDAPIThread.signalDetruit("impulsion");
		}
		// AttendMonSignal with -1 waits without limit for a signal addressed to its own thread.
		executer("m", "AttendMonSignal", new WDEntier(-1));
		assertFalse(WDAPIThread.threadAttend("m", 5).getBoolean());
		// un signal envoyé avant que le thread ne l'attende est perdu : on le renvoie
		for (int i = 0; i < 100 && !WDAPIThread.threadAttend("m", 1).getBoolean(); i++)
			WDAPIThread.threadEnvoieSignal("m");
		assertEquals(-1, WDAPIThread.threadEtat("m").getInt());
		assertEquals(1, GWDCPProcedures.resultat);
	}

	@Test
	public void timeoutsRunOut()
	{
		WDAPIThread.signalCree("ferme", 1, 0);
		try
		{
			executer("w2", "AttendSignal", new WDChaine("ferme"));
			// The signal is never opened, so AttendSignal returns on its own and leaves resultat
			// at 0.
			assertTrue(WDAPIThread.threadAttend("w2").getBoolean());
			assertEquals(0, GWDCPProcedures.resultat);
		}
		finally
		{
			WDAPIThread.signalDetruit("ferme");
		}
		// Set to 1 first so that reading 0 afterwards proves AttendMonSignal with 5 ran out and
		// wrote it.
		GWDCPProcedures.resultat = 1;
		executer("m2", "AttendMonSignal", new WDEntier(5));
		assertTrue(WDAPIThread.threadAttend("m2").getBoolean());
		assertEquals(0, GWDCPProcedures.resultat);
	}

	@Test
	public void misuseRaisesTheLanguageError()
	{
		// One label per case, used as the failure message when that call does not throw.
		String[] appels = { "fin d'une section inconnue", "fin d'une section jamais commencée", "procédure inconnue", "thread déjà lancé", "sémaphore rendu de trop" };
		for (int i = 0; i < appels.length; i++)
		{
			try
			{
				switch (i)
				{
					case 0:
						WDAPIThread.sectionCritiqueFin("jamais");
						break;
					case 1:
						WDAPIThread.sectionCritiqueFin();
						break;
					case 2:
						executer("x", "Inconnue");
						break;
					case 3:
						executer("y", "Travail", new WDEntier(20));
						// The first start of y succeeds, and the second start under the same name
						// must throw.
						executer("y", "Travail", new WDEntier(20));
						break;
					default:
						WDAPIThread.semaphoreFin("libre");
				}
				// Reached only when the call did not throw; the AssertionError from fail is not a
				// WDException, so it escapes the catch and fails the test.
				fail(appels[i]);
			}
			catch (WDException e)
			{
				assertFalse(appels[i], e.getMessage().equals(""));
			}
		}
		// Waits for the first y, still running Travail, so it does not outlive the test.
		assertTrue(WDAPIThread.threadAttend("y").getBoolean());
	}
}
