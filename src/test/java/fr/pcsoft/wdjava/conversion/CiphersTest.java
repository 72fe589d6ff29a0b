/*
 * Checks Base64Cipher, PbeCipher, SecretKeyCipher and HmacCipher against fixed expected outputs,
 * and by round trips of a text and a file. allerRetour takes a cipher and a second one built from
 * another key. It passes when the right key restores both the text and every byte of the file, and
 * the other key does not restore the text.
 */
package fr.pcsoft.wdjava.conversion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.pcsoft.wdjava.framework.exception.WDException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Base 64 et chiffrements : aller-retour d'un texte et d'un fichier, mauvaise clé, HMAC.
 */
@RunWith(RobolectricTestRunner.class)
public class CiphersTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final String TEXTE = "Note secrète : 1234";

	/** Le texte revient avec la bonne clé ; avec une autre, il ne revient pas. */
	private void allerRetour(CipherBase chiffre, CipherBase autreCle) throws Exception
	{
		// The encrypted form must differ from the text and decrypt back to it exactly.
		String code = chiffre.encrypt(TEXTE);
		assertNotEquals(TEXTE, code);
		assertEquals(TEXTE, chiffre.decrypt(code));
		try
		{
			// The other key either yields a different text or throws, and both outcomes are
			// accepted.
			assertNotEquals(TEXTE, autreCle.decrypt(code));
		}
		catch (Exception e)
		{
			// une mauvaise clé peut aussi donner un remplissage invalide
		}

		File clair = new File(tmp.getRoot(), "clair.txt");
		File code2 = new File(tmp.getRoot(), "code.bin");
		File retour = new File(tmp.getRoot(), "retour.txt");
		// Because 7 and 256 share no factor, i * 7 cut to a byte takes every value from 0 to 255,
		// so the 3000-byte file covers all byte values.
		byte[] octets = new byte[3000];
		for (int i = 0; i < octets.length; i++)
			octets[i] = (byte) (i * 7);
		Files.write(clair.toPath(), octets);
		chiffre.encryptFile(clair, code2);
		chiffre.decryptFile(code2, retour);
		assertArrayEquals(octets, Files.readAllBytes(retour.toPath()));
	}

	@Test
	public void base64() throws Exception
	{
		assertEquals("dXNlcjpwdw==", TextUtils.encode("user:pw".getBytes(StandardCharsets.UTF_8)));
		// TEXTE contains an accented letter, so this checks Base64 over its multi-byte UTF-8
		// encoding.
		assertEquals("Tm90ZSBzZWNyw6h0ZSA6IDEyMzQ=", new Base64Cipher().encrypt(TEXTE));
	}

	@Test
	public void chiffrements() throws Exception
	{
		assertEquals(TEXTE, new Base64Cipher().decrypt(new Base64Cipher().encrypt(TEXTE)));
		allerRetour(new PbeCipher("mot de passe"), new PbeCipher("autre"));
		// Keys of different lengths are used for the right and the wrong SecretKeyCipher.
		allerRetour(new SecretKeyCipher("clé secrète de plus de seize caractères"), new SecretKeyCipher("autre clé"));
	}

	@Test
	public void hmac() throws Exception
	{
		// HMAC-SHA256 of the sentence with the key "key" is compared to a fixed digest, with each
		// byte written as two lowercase hex digits.
		HmacCipher mac = new HmacCipher("HmacSHA256", "key");
		byte[] h = mac.compute("The quick brown fox jumps over the lazy dog".getBytes(StandardCharsets.US_ASCII));
		StringBuilder hex = new StringBuilder();
		for (byte b : h)
			hex.append(String.format("%02x", b));
		assertEquals("f7bc83f430538424b13298e6aa6fb143ef4d59a14946175997479dbc2d1a3cd8", hex.toString());
		try
		{
			// The constructor refuses an empty key and raises a WDException with that message.
			new HmacCipher("HmacSHA256", "");
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("The key must not be empty."));
		}
	}
}
