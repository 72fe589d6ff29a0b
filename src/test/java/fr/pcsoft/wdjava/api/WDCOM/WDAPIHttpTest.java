/*
 * Drives WDAPIHttp against a JDK HttpServer bound to an ephemeral loopback port. The handler
 * records the method, target, headers and body of each request into volatile fields that the test
 * thread then checks, and answers by path: /absent with 404, /coupe with a body cut short,
 * /binaire with fixed bytes, anything else with a short UTF-8 text. The proxy tests point the
 * proxy at this same server, so the recorded target shows whether a request went through the
 * proxy. @After stops the server and clears the proxy setting and the proxy system properties.
 */
package fr.pcsoft.wdjava.api.WDCOM;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import fr.pcsoft.wdjava.framework.BinaryMemoValue;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Requêtes HTTP (HTTPRequete, HTTPDonneResultat, HTTPDestination, Proxy) vers un serveur HTTP sur la boucle locale.
 * HTTPRequete passe ses paramètres dans l'ordre de HttpRequest.sendRequest : adresse, type du contenu, (inutilisé),
 * données envoyées, type accepté, utilisateur, mot de passe.
 */
public class WDAPIHttpTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private HttpServer serveur;
	private String adresse;

	/** La dernière requête reçue : méthode, entêtes et corps. */
	private volatile String methode, type, accepte, autorisation, autorisationProxy, cible;
	private volatile byte[] corps;

	/**
	 * Includes 0 and 0xff, so any text conversion of the body would show in the byte comparisons.
	 */
	private static final byte[] BINAIRE = { 0, 1, 2, (byte) 0xff };

	@Before
	public void serveur() throws IOException
	{
		// Port 0 lets the system choose; the actual port is read back for the address.
		serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serveur.createContext("/", this::repondre);
		serveur.start();
		adresse = "127.0.0.1:" + serveur.getAddress().getPort();
	}

	@After
	public void arret()
	{
		serveur.stop(0);
		WDAPIHttp.proxy("");
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("http.nonProxyHosts");
	}

	private void repondre(HttpExchange e) throws IOException
	{
		methode = e.getRequestMethod();
		// The request target as sent: a path for a direct request, a full URL when the request
		// arrived as a proxy request.
		cible = e.getRequestURI().toString();
		type = e.getRequestHeaders().getFirst("Content-Type");
		accepte = e.getRequestHeaders().getFirst("Accept");
		autorisation = e.getRequestHeaders().getFirst("Authorization");
		autorisationProxy = e.getRequestHeaders().getFirst("Proxy-Authorization");
		// The body is read before answering, on every path.
		try (InputStream in = e.getRequestBody())
		{
			ByteArrayOutputStream lu = new ByteArrayOutputStream();
			in.transferTo(lu);
			corps = lu.toByteArray();
		}
		if (e.getRequestURI().getPath().equals("/absent"))
		{
			// A length of -1 sends the 404 with no body.
			e.sendResponseHeaders(404, -1);
			e.close();
			return;
		}
		if (e.getRequestURI().getPath().equals("/coupe"))
		{
			// Le corps s'interrompt : un morceau, puis la connexion est coupée.
			e.sendResponseHeaders(200, 0);
			// A length of 0 in sendResponseHeaders means a chunked body of unknown length, so
			// throwing after the first chunk leaves the response incomplete.
			e.getResponseBody().write(BINAIRE);
			e.getResponseBody().flush();
			throw new IOException("coupée");
		}
		byte[] reponse = e.getRequestURI().getPath().equals("/binaire") ? BINAIRE : "réponse".getBytes(StandardCharsets.UTF_8);
		// The same text content type is sent for the binary body too.
		e.getResponseHeaders().add("Content-Type", "text/plain; charset=UTF-8");
		e.sendResponseHeaders(200, reponse.length);
		e.getResponseBody().write(reponse);
		e.close();
	}

	@Test
	public void getPuisPostDeTexteEtDeMemoBinaire() throws Exception
	{
		assertTrue(WDAPIHttp.HTTPRequete(adresse + "/page").getBoolean());
		assertEquals("GET", methode);
		// The UTF-8 answer is expected back intact, accented letter included.
		assertEquals("réponse", WDAPIHttp.HTTPDonneResultat(1).getString());

		// Passing a body is expected to turn the request into a POST, with the given content type
		// and accepted type sent as headers.
		assertTrue(WDAPIHttp.HTTPRequete(adresse + "/page", "text/plain", null, new WDChaine("a=1"), "text/*", "u", "pw").getBoolean());
		assertEquals("POST", methode);
		assertEquals("text/plain", type);
		assertEquals("text/*", accepte);
		// A Basic scheme header is expected, built from the user and password passed.
		assertEquals("Basic dTpwdw==", autorisation);
		assertEquals("a=1", new String(corps, StandardCharsets.UTF_8));

		// A binary memo body is expected to be sent byte for byte, and the binary answer read back
		// unchanged through getDonneeBinaire.
		assertTrue(WDAPIHttp.HTTPRequete("http://" + adresse + "/binaire", "application/octet-stream", null,
			new BinaryMemoValue(new WDChaine(BINAIRE))).getBoolean());
		assertEquals("POST", methode);
		assertArrayEquals(BINAIRE, corps);
		assertArrayEquals(BINAIRE, WDAPIHttp.HTTPDonneResultat().getDonneeBinaire());
	}

	@Test
	public void resultatDansUnFichier() throws Exception
	{
		File destination = new File(dossier.getRoot(), "resultat.bin");
		// Directs the next answer body to this file instead of keeping it in memory.
		assertTrue(WDAPIHttp.HTTPDestination(destination.getPath()).getBoolean());
		assertTrue(WDAPIHttp.HTTPRequete(adresse + "/binaire").getBoolean());
		assertArrayEquals(BINAIRE, Files.readAllBytes(destination.toPath()));
		// La destination ne vaut que pour une requête.
		assertTrue(WDAPIHttp.HTTPRequete(adresse + "/binaire").getBoolean());
		// The second request, with no destination left, keeps its answer for HTTPDonneResultat.
		assertArrayEquals(BINAIRE, WDAPIHttp.HTTPDonneResultat(2).getDonneeBinaire());
	}

	@Test
	public void erreurDuServeurEtAdresseVide()
	{
		WDContexte contexte = WDAppelContexte.getContexte();
		contexte.isErreurDetectee(true);
		assertFalse(WDAPIHttp.HTTPRequete(adresse + "/absent").getBoolean());
		assertTrue(contexte.isErreurDetectee(true));
		assertEquals("The HTTP server answered with an error.", contexte.getDerniereErreurNonFatale().getMessage());
		// The agent name carries the status text and code.
		assertEquals("Not Found (404)", contexte.getDerniereErreurNonFatale().getNomAgent());

		// The cut-off body is expected to fail the request too.
		assertFalse(WDAPIHttp.HTTPRequete(adresse + "/coupe").getBoolean());
		assertTrue(contexte.isErreurDetectee(true));

		// An empty address is expected to fail without throwing.
		assertFalse(WDAPIHttp.HTTPRequete("").getBoolean());
		assertTrue(contexte.isErreurDetectee(true));
	}

	@Test
	public void laRequetePasseParLeProxy()
	{
		// Le serveur de test joue le proxy ; la boucle locale n'est pas exclue du proxy.
		System.setProperty("http.nonProxyHosts", "");
		// The proxy is the test server itself, with credentials.
		WDAPIHttp.proxy("127.0.0.1", serveur.getAddress().getPort(), "u", "p");
		// The .invalid domain never resolves, so the request can only succeed by going to the
		// proxy, which receives the full URL as its target.
		assertTrue(WDAPIHttp.HTTPRequete("www.example.invalid/doc").getBoolean());
		assertEquals("http://www.example.invalid/doc", cible);
		// The credentials are expected in Proxy-Authorization, not in Authorization.
		assertEquals("Basic dTpw", autorisationProxy);
	}

	@Test
	public void sansProxyLaRequeteVaDirectement()
	{
		// With loopback not excluded, a proxy left active would also catch this loopback request,
		// and the target would then be a full URL.
		System.setProperty("http.nonProxyHosts", "");
		WDAPIHttp.proxy("127.0.0.1", serveur.getAddress().getPort());
		// An empty host removes the proxy set on the line before.
		WDAPIHttp.proxy("");
		assertTrue(WDAPIHttp.HTTPRequete(adresse + "/page").getBoolean());
		// A bare path shows the request went straight to the server.
		assertEquals("/page", cible);
	}
}
