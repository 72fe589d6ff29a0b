/*
 * Checks the cursor reader over a parsed XML document: one test walks from the root to an
 * attribute found by name, through the element's children, then back to saved positions, and shows
 * that a missing attribute leaves the cursor on its element; the other expects unbalanced XML to
 * fail at parse time.
 */
package fr.pcsoft.wdjava.framework.xmldom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.framework.WDChaine;

import org.junit.Test;

/**
 * Lecture d'un document XML au curseur : attribut cherché, puis enfants de l'élément, positions.
 */
public class XmlNodeReaderTest
{
	private static XmlNodeReader lecteur(String xml) throws Exception
	{
		return new XmlNodeReader("test", XmlUtils.parseDocument(XmlUtils.createDocumentBuilder(), new WDChaine(xml), "UTF-8"));
	}

	@Test
	public void attributeThenChildrenOfTheElement() throws Exception
	{
		XmlNodeReader r = lecteur("<t dimension='[2]'><item>a</item><item ref='instance1'/></t>");
		r.moveToFirst();
		int debut = r.getPosition();
		r.findAttribute("dimension", false, 2, 16, false, 1);
		assertTrue(r.moveTo(null));
		r.firstChild();
		assertEquals("[2]", r.getValue());
		// From the attribute's content, nextSibling reaches the first child element, so the
		// attribute and the element's children come in one sequence.
		assertTrue(r.nextSibling());
		assertEquals("item", r.getName());
		assertEquals("a", r.getValue());
		int premier = r.getPosition();
		assertTrue(r.nextSibling());
		r.findAttribute("ref", false, 2, 16, false, 1);
		assertTrue(r.moveTo(null));
		assertEquals("instance1", r.getValue());
		r.endSearch();
		assertTrue(r.parent());
		assertEquals("item", r.getName());
		// The second item is the last child, so nextSibling reports false.
		assertFalse(r.nextSibling());
		// Restoring the saved position with 1 as the second argument gives an empty value, where
		// "a" was read before saving.
		r.setPosition(premier, 1);
		assertEquals("", r.getValue());
		r.setPosition(debut, 0);
		assertEquals("t", r.getName());
		r.findAttribute("absent", false, 2, 16, false, 1);
		// A missing attribute makes moveTo fail, and the cursor stays on "t".
		assertFalse(r.moveTo(null));
		assertEquals("t", r.getName());
	}

	@Test(expected = XmlParseException.class)
	public void invalidXmlIsAParseError() throws Exception
	{
		// The unclosed element makes parsing throw XmlParseException.
		lecteur("<t>");
	}
}
