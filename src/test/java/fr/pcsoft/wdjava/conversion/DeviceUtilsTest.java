/*
 * Checks DeviceUtils against Robolectric shadows. It covers the external storage state mapped to a
 * number, the storage size taken from shadowed file-system statistics, and whether
 * FileUtil.isInsideRoot places a file under the external storage directory.
 */
package fr.pcsoft.wdjava.conversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Etat et taille du stockage externe de l'appareil.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest
{
	@Test
	public void stockageExterne()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The states map as mounted to 1, read-only to 2 and removed to 0.
		assertEquals(1, DeviceUtils.getStorageState());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertEquals(2, DeviceUtils.getStorageState());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals(0, DeviceUtils.getStorageState());

		DeviceUtils.getExternalStorageDir().mkdirs();
		// The directory is registered with 100 blocks in total, 40 free and 30 available; with
		// 4096-byte blocks, 4 returns the total size and 3 the available size in bytes.
		ShadowStatFs.registerStats(DeviceUtils.getExternalStorageDir(), 100, 40, 30);
		assertEquals(100L * 4096, DeviceUtils.getStorageSize(4));
		assertEquals(30L * 4096, DeviceUtils.getStorageSize(3));
	}

	@Test
	public void fichierDansLeStockageExterne()
	{
		File racine = DeviceUtils.getExternalStorageDir();
		// A file directly under the storage root is inside it.
		assertTrue(FileUtil.isInsideRoot(new File(racine, "a.txt")));
		// Un dossier voisin dont le nom commence par celui de la racine n'est pas dedans
		assertFalse(FileUtil.isInsideRoot(new File(racine.getPath() + "2", "a.txt")));
	}
}
