package fr.pcsoft.wdjava.framework.file.filter.mask;

import fr.pcsoft.wdjava.conversion.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Filtre les éléments d'un répertoire (fichiers et répertoires) dont le nom correspond à
 * un masque : '*' remplace un nombre quelconque de caractères, '?' un caractère, sans tenir
 * compte de la casse. Un masque terminé par ".*" accepte aussi un nom sans extension
 * ("*.*" accepte donc tous les noms).
 */
public class FileMaskFilter implements FileFilter
{
	private final Pattern pattern;

	/**
	 * @param _masque Masque de noms, par exemple "*.txt"
	 */
	public FileMaskFilter(String _masque)
	{
		String regex;
		if (_masque.endsWith(".*"))
			regex = TextUtils.escapeRegex(_masque.substring(0,_masque.length() - 2),true) + "(\\..*)?";
		else
			regex = TextUtils.escapeRegex(_masque,true);
		pattern = Pattern.compile(regex,Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	}

	public boolean accept(File _f)
	{
		return pattern.matcher(_f.getName()).matches();
	}
}
