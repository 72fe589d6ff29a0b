package fr.pcsoft.wdjava.framework.file;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Fichier ouvert par les fonctions de fichiers externes : son identifiant, son nom et
 * l'accès direct (RandomAccessFile) ouvert sur lui.
 */
public class FileInfo
{
	private final File fichier;
	private final Integer id;
	private final RandomAccessFile raf;
	private boolean utf8 = false;

	/**
	 * Ouvre le fichier.
	 * 
	 * @param _f Fichier à ouvrir
	 * @param _id Identifiant attribué au fichier
	 * @param _acces 1 si la lecture est demandée (seule la lecture est alors possible sur un
	 *            fichier protégé en écriture), 0 pour l'écriture seule
	 * @throws IOException si le fichier ne peut pas être ouvert
	 */
	public FileInfo(File _f, Integer _id, int _acces) throws IOException
	{
		fichier = _f;
		id = _id;
		raf = new RandomAccessFile(_f,(_acces == 1 && !_f.canWrite()) ? "r" : "rw");
	}

	public Integer getId()
	{
		return id;
	}

	/**
	 * @return Le chemin du fichier ouvert.
	 */
	public String getName()
	{
		return fichier.getPath();
	}

	public RandomAccessFile getRandomAccessFile()
	{
		return raf;
	}

	/**
	 * Mémorise que le fichier a été ouvert en UTF-8.
	 */
	public void setUtf8(boolean _utf8)
	{
		utf8 = _utf8;
	}

	/**
	 * Ferme le fichier.
	 */
	public void close() throws IOException
	{
		raf.close();
	}
}
