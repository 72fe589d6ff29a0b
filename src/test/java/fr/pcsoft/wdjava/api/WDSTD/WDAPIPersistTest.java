package fr.pcsoft.wdjava.api.WDSTD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Paramètres persistants, gardés dans les préférences de l'application.
 */
@RunWith(RobolectricTestRunner.class)
public class WDAPIPersistTest
{
	@Test
	public void parametresPersistants()
	{
		ActivityHolder.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		new WDProjet().initialiserProjet("Projet", "", new String[0]);
		WDAPIPersist.initParametre(0);
		WDAPIPersist.sauveParametre("k", "v\u0000suite");
		assertEquals("v", WDAPIPersist.chargeParametre("k").getString());
		assertEquals("v", RuntimeEnvironment.getApplication().getSharedPreferences("Projet", Context.MODE_PRIVATE).getString("k", null));
		assertEquals("d", WDAPIPersist.chargeParametre("absent", "d").getString());

		WDAPIPersist.initParametre(0, new WDChaine("autres"));
		assertEquals("", WDAPIPersist.chargeParametre("k").getString());
		WDAPIPersist.sauveParametre("a", "1");
		WDAPIPersist.sauveParametre("b", "2");
		assertTrue(WDAPIPersist.supprimeParametre().getBoolean());
		assertEquals("d", WDAPIPersist.chargeParametre("a", "d").getString());

		WDAPIPersist.initParametre(0);
		assertTrue(WDAPIPersist.supprimeParametre("k").getBoolean());
		assertFalse(WDAPIPersist.supprimeParametre("k").getBoolean());
		assertEquals("d", WDAPIPersist.chargeParametre("k", "d").getString());
	}
}
