/*
 * Checks that WaitableTask.waitFor runs execute() and returns once complete() has run, whether
 * completion comes from a message on the main looper, from inside execute(), or on another thread.
 * The timeout case moves Robolectric's shadow clock from a helper thread while the test thread is
 * blocked in waitFor.
 */
package fr.pcsoft.wdjava.conversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Handler;
import android.os.Looper;

import fr.pcsoft.wdjava.framework.exception.WDTimeoutException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Tâche lancée puis attendue : sur le thread de l'interface (boucle de messages) et sur un autre thread.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitableTaskTest
{
	/** Tâche terminée par un message traité plus tard par le thread de l'interface. */
	private static class TacheDifferee extends WaitableTask
	{
		@Override
		protected void execute()
		{
			// The test runs on the main looper's thread, so complete() only runs if waitFor lets
			// posted messages be processed while it waits.
			new Handler(Looper.getMainLooper()).post(new Runnable()
			{
				@Override
				public void run()
				{
					complete();
				}
			});
		}
	}

	@Test
	public void attenteSurLeThreadInterface() throws Exception
	{
		TacheDifferee tache = new TacheDifferee();
		tache.waitFor(WaitableTask.OPTION_EXCEPTION_TIMEOUT, "", 5000);
		assertTrue(tache.isDone());
	}

	@Test
	public void finAvantLAttente() throws Exception
	{
		// Terminée pendant execute(), avant l'attente : l'attente rend la main aussitôt.
		WaitableTask tache = new WaitableTask()
		{
			@Override
			protected void execute()
			{
				complete();
			}
		};
		// A zero timeout suffices because complete() already ran inside execute().
		tache.waitFor(WaitableTask.OPTION_EXCEPTION_TIMEOUT, "", 0);
		assertTrue(tache.isDone());

		// One-element arrays let the Runnable hand its task and any exception back to the test
		// thread.
		final WaitableTask[] autre = new WaitableTask[1];
		final Exception[] erreur = new Exception[1];
		Thread t = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				autre[0] = new WaitableTask()
				{
					@Override
					protected void execute()
					{
						complete();
					}
				};
				try
				{
					autre[0].waitFor(0, "", 0);
				}
				catch (Exception e)
				{
					erreur[0] = e;
				}
			}
		});
		t.start();
		// join gives up after 5 seconds; a thread still alive would mean the wait blocked.
		t.join(5000);
		assertFalse(t.isAlive());
		assertTrue(autre[0].isDone());
		assertEquals(null, erreur[0]);
	}

	/** Fait passer le temps de l'appareil pendant que le thread de l'interface attend. */
	private static void avancerHorloge(final long ms)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// The pause gives the caller time to enter waitFor before the shadow clock
					// jumps by ms.
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
				}
				ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
			}
		}).start();
	}

	@Test
	public void delaiDepasse() throws Exception
	{
		WaitableTask tache = new WaitableTask()
		{
			@Override
			protected void execute()
			{
			}
		};
		// execute() never calls complete(), so only the clock moved by the helper ends this wait.
		avancerHorloge(200);
		try
		{
			tache.waitFor(WaitableTask.OPTION_EXCEPTION_TIMEOUT, "", 200);
			fail();
		}
		catch (WDTimeoutException e)
		{
			assertEquals("The wait ran out of time.", e.getMessage());
		}
		assertFalse(tache.isDone());
		avancerHorloge(200);
		// With option 0 the same expired wait returns without raising.
		tache.waitFor(0, "", 200);
	}
}
