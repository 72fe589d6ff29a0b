package fr.pcsoft.wdjava.framework.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import eu.obdetra.safenote.wdgen.GWDCNoeud;
import eu.obdetra.safenote.wdgen.GWDCPProcedures;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.exception.WDException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sérialisation XML d'une instance de classe du langage et sa relecture dans une instance neuve.
 */
@RunWith(RobolectricTestRunner.class)
public class XmlSerializerTest
{
	@Test
	public void instanceWrittenAndReadBack()
	{
		GWDCPProcedures.projetGenere();
		GWDCNoeud noeud = new GWDCNoeud();
		noeud.mWD_n.setValeur(3);
		noeud.mWD_nom.setValeur("abc");
		noeud.mWD_valeurs.ajouterElement(new WDEntier(10));
		noeud.mWD_valeurs.ajouterElement(new WDEntier(20));
		noeud.mWD_a.mWD_x.setValeur(7);
		noeud.mWD_b = noeud.mWD_a;
		byte[] xml = new XmlSerializer().serialize(noeud);

		GWDCNoeud lu = new GWDCNoeud();
		new XmlDeserializer().deserialize(lu, new WDChaine(xml));
		assertEquals(new String(xml), 3, lu.mWD_n.getInt());
		assertEquals("abc", lu.mWD_nom.getString());
		assertEquals(2, lu.mWD_valeurs.getNbElement());
		assertEquals(20, lu.mWD_valeurs.get(2).getInt());
		assertEquals(7, lu.mWD_a.mWD_x.getInt());
		assertNotSame(noeud.mWD_a, lu.mWD_a);
		assertSame(lu.mWD_a, lu.mWD_b);
	}

	@Test
	public void malformedXmlRaisesTheRuntimeError()
	{
		GWDCPProcedures.projetGenere();
		try
		{
			new XmlDeserializer().deserialize(new GWDCNoeud(), new WDChaine("<document><Noeud>"));
			fail();
		}
		catch (WDException e)
		{
			assertFalse(e.getMessage().isEmpty());
		}
	}
}
