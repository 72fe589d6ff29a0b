package fr.pcsoft.wdjava.conversion;

import java.io.File;
import java.io.FileFilter;

/**
 * Filtre ne gardant que les fichiers (pas les répertoires).
 */
final class RegularFileFilter implements FileFilter
{
	public boolean accept(File _f)
	{
		return _f.isFile();
	}
}
