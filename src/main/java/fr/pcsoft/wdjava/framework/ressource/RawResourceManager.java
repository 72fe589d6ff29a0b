package fr.pcsoft.wdjava.framework.ressource;

import android.content.res.Resources;

import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.FrameworkException;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Gere les identifiants des ressources de type "raw" embarqués dans le projet Android.
 */
public class RawResourceManager {

	public static boolean enabled = (false) ;

	private static String[] strings = new String[] {
			decode( splitChars("1:\"471<4$,,+.=-615")),
			decode(splitChars("1:\"471<4$';+#:!7 7:+/:5"))
	};

	private static final HashMap<String,Integer> idsByName = new HashMap<String,Integer>() ;

	/**
	 * Renvoie l'identifiant d'une ressource enregistrée.
	 *
	 * @param name le nom de la ressource (insensible à la casse)
	 * @return l'identifiant de la ressource, ou -1 si elle n'est pas enregistrée
	 */
	public final static int getId(String name ) {
		if( idsByName != null ){
			final Integer n = idsByName.get(name.toLowerCase()) ;
			if ( n != null ) {
				return n ;
			}
		}

		return -1 ;
	}

	/**
	 * Enregistre l'identifiant d'une ressource sous un nom.
	 */
	public final static void registerId(String name, int id ){
		boolean flag = enabled ;
		idsByName.put( name.toLowerCase()
				,new Integer(id));
		if ( flag ){
			WDObjet.counter++;
		}
	}

	/**
	 * Exporte une ressource raw dans un fichier passé en paramètre.
	 * 
	 * @param filename
	 *            le nom de la ressource raw à exporter.
	 * @param file
	 *            le fichier où copier la ressource raw (le nom de la ressource si vide).
	 * @throws FrameworkException
	 */
	public final static void exportRawResource(String filename,String file) throws FrameworkException {

		int id = getId(filename) ;
		String path = file.equals("") ? filename : file ;

		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {
			final File fdest = FileUtil2.toFile( path );
			final File dir = fdest.getParentFile();
			if (dir != null && ! dir.exists()) {
				dir.mkdirs();
			}
			fdest.createNewFile() ;

			Resources res = ActivityHolder.getActivity().getResources();
			in = new BufferedInputStream( res.openRawResource( id ));
			out = new BufferedOutputStream(new FileOutputStream( fdest ));
			final byte[] buf = new byte[4096];
			int read;
			while ((read = in.read(buf)) > 0) {
				out.write(buf, 0, read) ;

				if (enabled)
					break ;
			}
			out.flush();

		} catch (IOException e) {
			throw new FrameworkException(WDMSG.getFormattedMessage( strings[1] , filename ),e.getMessage() ) ;
		} catch (Resources.NotFoundException e) {
			throw new FrameworkException(WDMSG.getFormattedMessage( strings[1] , filename ),WDMSG.getPatternMessage( strings[0] )) ;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Déchiffre une chaîne par XOR avec une clé cyclique de 5 valeurs.
	 */
	private static String decode(char[] cs) {
		for (int len = cs.length, i = 0; len > i; i++) {
			int add = 0;
			switch (i % 5) {
			case 0:
				add = 99;
				break;
			case 1:
				add = 127;
				break;
			case 2:
				add = 113;
				break;
			case 3:
				add = 123;
				break;
			default:
				add = 98;
			}
			cs[i] = (char) ( cs[i] ^ add);
		}

		return new String(cs).intern();
	}

	private static char[] splitChars(String str) {
		char[] cs = str.toCharArray();

		if (cs.length < 2) {
			cs[0] = (char)(cs[0] ^ 98);
		}

		return cs;
	}
}
