package fr.pcsoft.wdjava.conversion;

import java.io.File;
import java.util.Comparator;

/**
 * Ordonne des fichiers selon leur nom, sans tenir compte de la casse.
 */
final class FileNameComparator implements Comparator<File>
{
	public int compare(File _f1, File _f2)
	{
		return _f1.getName().compareToIgnoreCase(_f2.getName());
	}
}
