package fr.pcsoft.wdjava.conversion;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import java.io.File;

public class DeviceUtils
{
	private static String[] strings;

	private static char[] prepareKey(String src)
	{
		char[] key = src.toCharArray();
		if (key.length < 2)
			key[0] ^= 0x47;
		return key;
	}

	private static String decrypt(char[] src)
	{
		char key = 0x47;
		for (int m = 0, l = src.length; m < l; m++)
		{
			switch (m % 5)
			{
				case 0:
					key = 0x0e;
					break;
				case 1:
					key = 0x43;
					break;
				case 2:
					key = 0x72;
					break;
				case 3:
					key = 0x10;
					break;
				default:
					key = 0x47;
					break;
			}
			src[m] ^= key;
		}

		String res = new String(src).intern();

		return res;

	}

	static
	{
		String[] values =
		{ "j6\u001f}> '\u0010", "c,\u0007~3k'-b(", "c,\u0007~3k'", "~+\u001d~\"" };

		strings = new String[values.length];
		for (int i = 0; i < values.length; i++)
			strings[i] = DeviceUtils.decrypt(DeviceUtils.prepareKey(values[i]));

	}

	public static final long getStorageSize(int _typeInfo)
	{
		long result = 0;
		File path = getExternalStorageDir();

		if (path != null && path.exists())
		{
			StatFs stat = new StatFs(path.getPath());
			if (stat != null)
			{

				if (_typeInfo == 4)
				{
					result = (long) stat.getBlockCount() * stat.getBlockSize();
				}
				else
				{
					result = (long) stat.getAvailableBlocks() * stat.getBlockSize();
				}
			}
		}
		return result;
	}

	public static final File getDatabaseDir()
	{
		String dbAccesPath = strings[0];
		Context context = fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder.getActivity();
		String path = FileUtil2.removeTrailingSeparator(TextUtils.replace(context.getDatabasePath(dbAccesPath).getPath(), dbAccesPath, ""));

		File f = new File(path);
		return f;
	}

	/**
	 * Retourne le répertoire des fichiers privés de l'application.
	 */
	public static final File getFilesDir()
	{
		return fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder.getActivity().getFilesDir();
	}

	public static final File getExternalStorageDir()
	{
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * Retourne l'état du stockage externe.
	 * 
	 * @return 1 ou 2 selon l'état reconnu, 0 sinon.
	 */
	public static final int getStorageState()
	{
		int result;

		String state = Environment.getExternalStorageState();

		if (strings[2].equals(state))
		{
			result = 1;
		}
		else if (strings[1].equals(state))
		{
			result = 2;
		}
		else
		{
			result = 0;
		}
		return result;
	}

	public static final String getDeviceId()
	{
		Context c = fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder.getActivity();

		TelephonyManager telephonyManager = (TelephonyManager) c.getSystemService(strings[3]);
		return (telephonyManager == null ? "" : telephonyManager.getDeviceId());
	}
	
	public static final String getDeviceInfo()
	{
		// Recuperation du type du terminal
		StringBuffer dim = new StringBuffer();
		dim.append(Build.BRAND).append("/").append(Build.PRODUCT).append("/").append(Build.DEVICE);
		return dim.toString();
	}

}
