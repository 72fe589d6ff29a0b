package fr.pcsoft.wdjava.conversion;

import java.io.File;

/**
 * Etat du parcours d'une liste de fichiers élément par élément (FileUtil2.nextFileInList) :
 * les fichiers trouvés, la position courante et le type d'élément cherché.
 */
final class FileListCursor
{
	private static FileListCursor instance = null;

	private File[] files = null;
	private int index = 0;
	private boolean onlyFiles = true;

	private FileListCursor()
	{
	}

	static synchronized FileListCursor getInstance()
	{
		if (instance == null)
			instance = new FileListCursor();
		return instance;
	}

	static void setOnlyFiles(FileListCursor _c, boolean _onlyFiles)
	{
		_c.onlyFiles = _onlyFiles;
	}

	static boolean isOnlyFiles(FileListCursor _c)
	{
		return _c.onlyFiles;
	}

	static void setFiles(FileListCursor _c, File[] _files)
	{
		_c.files = _files;
	}

	static File[] getFiles(FileListCursor _c)
	{
		return _c.files;
	}

	static void setIndex(FileListCursor _c, int _index)
	{
		_c.index = _index;
	}

	static int getIndex(FileListCursor _c)
	{
		return _c.index;
	}

	static void nextIndex(FileListCursor _c)
	{
		_c.index++;
	}
}
