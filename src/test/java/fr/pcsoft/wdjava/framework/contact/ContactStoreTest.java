/*
 * Tests ContactStore against a contacts provider that Robolectric sets up under the authority text
 * "contacts;com.android.contacts", checking results through the static fields of WDStructContact.
 * Each test starts from a newly launched activity, a released cursor and a reset structure, so one
 * test's browse position or field values cannot carry into the next. The first test covers the
 * life of a contact: create, browse in name order, load by id, search, update and delete. The
 * second checks each field after a save and reload, and partial loading. The third checks the
 * Intents sent to the contacts app and what ContactStore does with the answers.
 */
package fr.pcsoft.wdjava.framework.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.android.providers.contacts.LegacyContactsProvider;

import eu.obdetra.safenote.wdgen.GWDPTPNXTRAK;
import eu.obdetra.safenote.wdgen.Relance;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Les contacts du téléphone : création, parcours, lecture, recherche, modification, suppression, et
 * les écrans de l'application des contacts (voir, modifier, choisir).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactStoreTest
{
	/**
	 * The activity from Relance.lancer(); its shadow records the Intents ContactStore starts and
	 * delivers the results the tests choose.
	 */
	private Activity fenetre;
	private LegacyContactsProvider contacts;
	/**
	 * Written by the task that repondre posts and read by the test after the call it answered has
	 * returned.
	 */
	private ShadowActivity.IntentForResult demande;

	@Before
	public void lancer()
	{
		fenetre = Relance.lancer();
		contacts = Robolectric.setupContentProvider(LegacyContactsProvider.class, "contacts;com.android.contacts");
		// ContactStore and WDStructContact keep static state, so both are cleared before each
		// test.
		ContactStore.releaseCursor();
		WDStructContact.reset();
	}

	@After
	public void fin()
	{
		// Ends the application started in lancer, then shuts down the provider set up for this
		// test.
		GWDPTPNXTRAK.ms_Project.terminerApplication();
		contacts.shutdown();
	}

	/**
	 * Fills the structure and saves it as a new contact; the reset first keeps fields from the
	 * previous contact from being saved again.
	 */
	private static void creer(String prenom, String nom, String mobile, String... emails) throws ContactException
	{
		WDStructContact.reset();
		WDStructContact.Prenom.setValeur(prenom);
		WDStructContact.Nom.setValeur(nom);
		WDStructContact.TelephoneMobile.setValeur(mobile);
		// The array is sized to the number of e-mails, so a contact given none, like Alice, gets
		// an empty array.
		WDStructContact.Email = new WDTableauSimple(1, new int[]{emails.length}, 0, 19);
		for (int i = 0; i < emails.length; i++)
			WDStructContact.Email.get(i + 1).setValeur(emails[i]);
		ContactStore.createContact();
	}

	@Test
	public void creerParcourirChercherModifierSupprimer() throws Exception
	{
		creer("John", "Doe", "0600", "j@d.e", "john@work.e");
		creer("Alice", "Martin", "0611");

		// Parcours par nom
		ContactStore.moveAndLoad(ContactStore.CONTACT_PREMIER, null, 0);
		// Alice comes first although she was created second, so browsing follows the name and not
		// the creation order; Nom holds the whole name, first name and last name joined by a
		// space.
		assertEquals("Alice Martin", WDStructContact.Nom.getString());
		ContactStore.moveAndLoad(ContactStore.CONTACT_SUIVANT, null, 0);
		assertEquals("John Doe", WDStructContact.Nom.getString());
		assertEquals("0600", WDStructContact.TelephoneMobile.getString());
		assertEquals(2, WDStructContact.NbEmail.getInt());
		assertEquals("j@d.e", WDStructContact.Email.get(1).getString());
		// EnDehors stays false while a contact is loaded; moving past the last one throws
		// ContactException and sets it to true.
		assertFalse(WDStructContact.EnDehors.getBoolean());
		try
		{
			ContactStore.moveAndLoad(ContactStore.CONTACT_SUIVANT, null, 0);
			fail();
		}
		catch (ContactException e)
		{
			assertTrue(WDStructContact.EnDehors.getBoolean());
			assertEquals("There are no more contacts in this direction.", e.getMessage());
		}
		// John was the first contact saved into an empty provider, so his id is 1.
		long idJohn = 1;
		ContactStore.loadContact(idJohn);
		assertEquals("John Doe", WDStructContact.Nom.getString());

		// Recherche : nom partiel, puis e-mail exact
		ContactStore.search(new WDObjet[]{new WDChaine("oh"), new WDEntier(1)}, true);
		// "oh" appears in "John" but not in "Alice Martin", so only John can match.
		assertEquals("John Doe", WDStructContact.Nom.getString());
		ContactStore.search(new WDObjet[]{new WDChaine("j@d.e"), new WDEntier(2)}, false);
		assertEquals(idJohn, WDStructContact.ID.getLong());

		// Modification du contact en cours
		WDStructContact.TelephoneMobile.setValeur("0700");
		// Saves the structure back to the contact that the search loaded. The reload then shows
		// the new mobile number and both e-mails still there, so fields that were not changed are
		// kept.
		ContactStore.updateContact();
		ContactStore.loadContact(idJohn);
		assertEquals("0700", WDStructContact.TelephoneMobile.getString());
		assertEquals(2, WDStructContact.NbEmail.getInt());

		// Suppression du contact en cours : il ne reste qu'Alice
		ContactStore.deleteContact();
		ContactStore.moveAndLoad(ContactStore.CONTACT_PREMIER, null, 0);
		assertEquals("Alice Martin", WDStructContact.Nom.getString());
		try
		{
			// With only Alice left, moving on from the first contact already goes past the end.
			ContactStore.moveAndLoad(ContactStore.CONTACT_SUIVANT, null, 0);
			fail();
		}
		catch (ContactException e)
		{
			assertTrue(WDStructContact.EnDehors.getBoolean());
		}
	}

	@Test
	public void champsDuContact() throws Exception
	{
		// Each phone type gets its own value, so a mix-up between two types fails the checks.
		String[] valeurs = {"1", "2", "3", "4", "5", "6", "7"};
		WDChaine[] telephones = {WDStructContact.TelephoneDomicile, WDStructContact.TelephoneBureau, WDStructContact.TelephoneMobile,
				WDStructContact.TelephoneMobileBureau, WDStructContact.FaxDomicile, WDStructContact.FaxBureau, WDStructContact.TelephonePager};
		for (int i = 0; i < telephones.length; i++)
			telephones[i].setValeur(valeurs[i]);
		WDStructContact.Nom.setValeur("Lee");
		WDStructContact.Notes.setValeur("vip");
		WDStructContact.AdresseDomicile.setValeur("1 rue A");
		WDStructContact.VilleDomicile.setValeur("Paris");
		WDStructContact.AdresseBureau.setValeur("2 av B");
		WDStructContact.PaysBureau.setValeur("France");
		WDStructContact.Societe.setValeur("Acme");
		WDStructContact.Service.setValeur("R&D");
		ContactStore.createContact();

		ContactStore.loadContact(1);
		for (int i = 0; i < telephones.length; i++)
			assertEquals(valeurs[i], telephones[i].getString());
		assertEquals("Lee", WDStructContact.Nom.getString());
		assertEquals("vip", WDStructContact.Notes.getString());
		// Street and city are saved separately but come back joined by a space: "1 rue A" and
		// "Paris" give "1 rue A Paris"; the work address and country are joined the same way.
		assertEquals("1 rue A Paris", WDStructContact.AdresseDomicile.getString());
		assertEquals("2 av B France", WDStructContact.AdresseBureau.getString());
		assertEquals("Acme", WDStructContact.Societe.getString());
		assertEquals("R&D", WDStructContact.Service.getString());

		// Seules les parties demandées sont lues : 2 pour les téléphones
		ContactStore.moveAndLoad(ContactStore.CONTACT_PREMIER, null, 2);
		// After the full load above, Nom held "Lee"; it is now empty, so a partial load clears the
		// parts it does not read.
		assertEquals("", WDStructContact.Nom.getString());
		assertEquals("3", WDStructContact.TelephoneMobile.getString());
		assertEquals("", WDStructContact.Societe.getString());
	}

	/** L'application des contacts répondra pendant l'attente. */
	private void repondre(final int resultat, final Intent donnees)
	{
		// Posted before the blocking call under test, so it runs while that call waits. It takes
		// the Intent the call started for a result and delivers resultat and donnees for that same
		// Intent.
		new Handler(Looper.getMainLooper()).post(() -> {
			demande = shadowOf(fenetre).getNextStartedActivityForResult();
			shadowOf(fenetre).receiveResult(demande.intent, resultat, donnees);
		});
	}

	@Test
	public void voirModifierChoisirParLApplicationDesContacts() throws Exception
	{
		creer("John", "Doe", "0600");

		ContactStore.showContact(1);
		// The view is started as a plain activity with no result awaited, and its URI ends with
		// the contact id.
		Intent vue = shadowOf(fenetre).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, vue.getAction());
		assertEquals("content://com.android.contacts/contacts/1", vue.getDataString());

		repondre(Activity.RESULT_OK, null);
		// The edit returns true when the app answers RESULT_OK and false when it answers
		// RESULT_CANCELED; the edit and the pick each expect their own request code.
		assertTrue(ContactStore.editContactViaActivity(1));
		assertEquals(Intent.ACTION_EDIT, demande.intent.getAction());
		assertEquals(4100, demande.requestCode);
		repondre(Activity.RESULT_CANCELED, null);
		assertFalse(ContactStore.editContactViaActivity(1));

		// Clearing the structure first means the name and mobile checked below can only come from
		// loading the picked contact.
		WDStructContact.reset();
		repondre(Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/contacts/1")));
		assertTrue(ContactStore.pickContact(false));
		assertEquals(Intent.ACTION_PICK, demande.intent.getAction());
		assertEquals(4101, demande.requestCode);
		assertEquals("John Doe", WDStructContact.Nom.getString());
		assertEquals("0600", WDStructContact.TelephoneMobile.getString());
	}
}
