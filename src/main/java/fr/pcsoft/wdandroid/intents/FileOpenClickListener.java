package fr.pcsoft.wdandroid.intents;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

final class FileOpenClickListener implements DialogInterface.OnClickListener {
	final Intent	intent;
	final File		fichier;

	FileOpenClickListener( Intent intent,File fichier ) {
		this.intent = intent;
		this.fichier = fichier;
	}

	private static String[]	 strings;
	static {
		strings =  new String[] { decode( toChars("\u001f?Y5%F|")),
							decode( toChars("\u001d3E$eC")),
							decode( toChars("\u0008#Y9%F|")),
							decode( toChars("\u0000;\\7/F|"))};
	}
	
	
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if ( chars.length<2)
			chars[0] ^=0x4a;
		return chars;

	}
	private static String decode(char[] chars) {
		char c;
		int nLenBuffer = chars.length;
		for (int nIdxBuffer = 0; nLenBuffer>nIdxBuffer; nIdxBuffer++) {
			c=  chars[nIdxBuffer];
			switch (nIdxBuffer%5) {
			case 0:
				c^=105;
				break;
			case 1:
				c^=86;
				break;
			case 2:
				c^=61;
				break;
			case 3:
				c^=80;
				break;
			default:
				c^=74;
				break;
			}
			chars[nIdxBuffer] = c;
		}
		return new String(chars).intern();
	}


	@Override
	public void onClick( DialogInterface dialog,int which ) {
		boolean r = MessageLoop.ms_bFlag;
		// Type MIME associé au fichier selon l'option choisie
		String psMime = "";
		selection: {
			switch ( which ) {
			case 0:
				break selection;
			case 1:
				psMime = strings[2];
				if ( r )
					break;
				intent.setDataAndType(Uri.fromFile(fichier),psMime);
				return;
			case 2:
				break;
			case 3:
				intent.setDataAndType(Uri.fromFile(fichier),strings[3]);
				return;
			default:
				intent.setDataAndType(Uri.fromFile(fichier),psMime);
				return;
			}
			psMime = strings[0];
			if ( r == false ) {
				intent.setDataAndType(Uri.fromFile(fichier),psMime);
				return;
			}
		}
		psMime = strings[1];
		if ( r == false ) {
			intent.setDataAndType(Uri.fromFile(fichier),psMime);
			return;
		}
		psMime = strings[3];
		intent.setDataAndType(Uri.fromFile(fichier),psMime);
	}
}
