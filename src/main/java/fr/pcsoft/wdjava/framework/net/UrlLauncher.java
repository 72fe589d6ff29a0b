package fr.pcsoft.wdjava.framework.net;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;

/**
  * Statiques pour la lecture d'URL.<br>
  * 
  * @see fr.pcsoft.wdjava.framework.net
  */
public class UrlLauncher
{
	private static String [] strings = {
		 decryptChars(toXorChars("\"<\u0008PPeg"))
		,decryptChars(toXorChars("+&\u0018R\u0005#,RI\u0004>-\u0012TD++\u0008I\u0005$f*i/\u001d"))
	};

	/**
	 * Ouverture d'une adresse URL via une activité.<br>
	 * <br>
	 * @param urlAdress Adresse URL à ouvrir
	 */
	public final static void openUrl(String urlAdress)
	{
		Intent intent;
		// Si l'adresse n'est pas une URL valide
		// On lui ajoute un préfixe de protocole par défaut
		if(!URLUtil.isValidUrl(urlAdress))
		{
			urlAdress=strings[0] + urlAdress;
		}
		intent = new Intent(strings[1], Uri.parse(urlAdress));
		ActivityHolder.getActivity().startActivity(intent);
	}
	
	/**
	 * Suppression des étiquettes HTML d'une chaine de caractère.<br>
	 * 
	 * @param txt Chaine a transformer
	 * @return Chaine sans étiquettes HTML.
	 */
	public final static String stripHtml(String txt)
	{
		return TextUtils.replace(Html.fromHtml(txt).toString(),String.valueOf('\ufffc'),"");
	}
	

	// Décodage par XOR des chaînes de la classe
	private static String decryptChars(char[] chars)
	{
		for(int i=0,l=chars.length;l>i;i++)
		{
			int key;
			switch(i%5)
			{
				case 0:
					key=74;
					break;
				case 1:
					key=72;
					break;
				case 2:
					key=124;
					break;
				case 3:
					key=32;
					break;
				default:
					key=106;
					break;
			}
			chars[i]=(char)(chars[i]^key);
		}
		return(new String(chars)).intern();
	}
	private static char[] toXorChars(String s)
	{
		char c[]=s.toCharArray();
		if(c.length<2)c[0]^=0x6a;
		return c;
	}
}
