package fr.pcsoft.wdjava.api.WDCOM;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;

import org.junit.Test;

/**
 * Adresse IP et nom d'une machine (NetAdresseIP, NetNomMachine) par le résolveur du système.
 */
public class WDAPINetTest
{
	@Test
	public void adresseEtNomDeLaMachineLocale()
	{
		assertEquals("127.0.0.1", WDAPINet.netAdresseIP("localhost", 0).getString());
		assertEquals("", WDAPINet.netAdresseIP("localhost", 9).getString());
		assertEquals("localhost", WDAPINet.netNomMachine("127.0.0.1").getString());
		// Un nombre est le rang de l'adresse de la machine locale ; une chaîne, le nom d'une machine.
		assertEquals("", WDAPINet.netAdresseIP(new WDEntier(99)).getString());
		assertEquals("127.0.0.1", WDAPINet.netAdresseIP(new WDChaine("localhost")).getString());
	}
}
