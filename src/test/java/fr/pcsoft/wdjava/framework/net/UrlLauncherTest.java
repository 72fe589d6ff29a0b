package fr.pcsoft.wdjava.framework.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Ouverture d'une adresse par le navigateur et texte d'une page HTML.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlLauncherTest
{
	@Test
	public void ouvreLAdresseEtRetireLeHtml()
	{
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		// UrlLauncher starts its intent from the activity held by ActivityHolder, so one is set
		// first.
		ActivityHolder.setActivity(activite);

		UrlLauncher.openUrl("example.org");
		Intent vue = shadowOf(activite).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, vue.getAction());
		assertEquals(Uri.parse("http://example.org"), vue.getData());

		UrlLauncher.openUrl("https://example.org/a");
		assertEquals(Uri.parse("https://example.org/a"), shadowOf(activite).getNextStartedActivity().getData());

		// Tags, including the img element, are removed and &amp; is decoded, which leaves "a&b".
		assertEquals("a&b", UrlLauncher.stripHtml("<b>a</b>&amp;<img src='x'>b"));
	}
}
