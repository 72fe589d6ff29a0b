package eu.obdetra.safenote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Démarre l'application dans son hôte, Android sous Robolectric, et affiche ce que montre l'écran :
 * <code>mvn -B -q test -Dtest=StartApp</code>.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start()
	{
		System.out.print(Hote.ecran(Hote.lancer()));
	}
}
