package fr.pcsoft.wdjava.conversion;

import java.io.File;
import java.io.FileFilter;

/**
 * Filtre ne gardant que les répertoires (pour descendre dans les sous-répertoires).
 */
final class DirectoryFilter implements FileFilter
{
	public boolean accept(File _f)
	{
		return _f.isDirectory();
	}
}
