/*
 * Keeps real-valued matrices in one shared map, found by name regardless of case. Each public
 * function looks its matrix up through trouver, which passes an unknown name to
 * WDErrorHandler.throwException. It then either changes that matrix in place or builds a new one
 * and stores it with ranger, replacing any matrix already under the result name. Each matrix keeps
 * the code of its last error in erreur, which failing operations set and many successful ones
 * reset to 0. Only the map accesses are synchronized, not the reads and writes of a matrix's
 * values.
 */
package fr.pcsoft.wdjava.framework.calcul;

import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Matrices de réels du langage, globales et désignées par leur nom (sans tenir compte de la
 * casse). Lignes et colonnes sont numérotées à partir de 1 ; une matrice s'agrandit quand on
 * écrit au-delà de ses bornes.
 * <p>
 * Une matrice inconnue lève une erreur du langage. Les dimensions incompatibles, une matrice
 * non inversible ou une position hors de la matrice lèvent une {@link MatriceException}, dont le
 * code est ensuite rendu par {@link #erreur(String)}.
 */
public class MatriceUtils
{
	/**
	 * These codes are stored both in Matrice.erreur and in the MatriceException; 0 means the last
	 * operation succeeded.
	 */
	public static final int ERREUR_DIMENSIONS = 1;
	public static final int ERREUR_NON_INVERSIBLE = 2;
	public static final int ERREUR_POSITION = 3;

	/**
	 * Keys are always lowercased by ranger, trouver, existe and supprimer, so "A" and "a" name the
	 * same matrix.
	 */
	private static final HashMap<String,Matrice> matrices = new HashMap<String,Matrice>();

	private static class Matrice
	{
		/**
		 * Every row has the same length, because each array is built rectangular or by cloning
		 * rows; nbColonnes relies on this by reading row 0 only.
		 */
		double[][] valeurs;
		int erreur = 0;

		Matrice(int nbLignes, int nbColonnes)
		{
			valeurs = new double[nbLignes][nbColonnes];
		}

		int nbLignes()
		{
			return valeurs.length;
		}

		int nbColonnes()
		{
			// A matrix with no rows, as made by creer, reports 0 columns instead of failing on
			// valeurs[0].
			return valeurs.length == 0 ? 0 : valeurs[0].length;
		}

		/**
		 * This never shrinks the matrix. For example, a 2x3 matrix asked for (1,5) becomes 2x5,
		 * keeps its old values, and gets zeros in the new cells.
		 */
		void agrandir(int nbLignes, int nbColonnes)
		{
			if (nbLignes <= nbLignes() && nbColonnes <= nbColonnes())
				return;
			double[][] v = new double[Math.max(nbLignes, nbLignes())][Math.max(nbColonnes, nbColonnes())];
			// nbLignes() and nbColonnes() still describe the old array here, because valeurs is
			// only replaced after the copy.
			for (int l = 0; l < nbLignes(); l++)
				System.arraycopy(valeurs[l], 0, v[l], 0, nbColonnes());
			valeurs = v;
		}
	}

	private static synchronized Matrice trouver(String nom)
	{
		Matrice m = matrices.get(nom.toLowerCase());
		if (m == null)
			WDErrorHandler.throwException(WDMSG.getFormattedMessage("MAT_INCONNUE", nom));
		return m;
	}

	private static synchronized void ranger(String nom, Matrice m)
	{
		matrices.put(nom.toLowerCase(), m);
	}

	/**
	 * This records the code on the matrix and returns the exception without throwing it, so
	 * callers can throw it or just use its message.
	 */
	private static MatriceException erreur(Matrice m, int code, String message)
	{
		m.erreur = code;
		return new MatriceException(message, code);
	}

	private static MatriceException erreurDimensions(Matrice m)
	{
		return erreur(m, ERREUR_DIMENSIONS, WDMSG.getPatternMessage("MAT_DIMENSIONS"));
	}

	private static MatriceException erreurPosition(Matrice m, int ligne, int colonne)
	{
		return erreur(m, ERREUR_POSITION, WDMSG.getFormattedMessage("MAT_POSITION", String.valueOf(ligne), String.valueOf(colonne)));
	}

	public static boolean creer(String nom)
	{
		// An existing matrix with this name is replaced by an empty 0x0 one.
		ranger(nom, new Matrice(0, 0));
		return true;
	}

	public static synchronized boolean existe(String nom)
	{
		return matrices.containsKey(nom.toLowerCase());
	}

	public static synchronized void supprimer(String nom)
	{
		// Looking the name up first makes an unknown name raise the language error instead of
		// silently removing nothing.
		trouver(nom);
		matrices.remove(nom.toLowerCase());
	}

	public static int erreur(String nom)
	{
		return trouver(nom).erreur;
	}

	public static int nbLignes(String nom)
	{
		return trouver(nom).nbLignes();
	}

	public static int nbColonnes(String nom)
	{
		return trouver(nom).nbColonnes();
	}

	public static boolean ecrire(String nom, double x, int ligne, int colonne) throws MatriceException
	{
		Matrice m = trouver(nom);
		// Positions start at 1. For example, writing (2,3) into an empty matrix grows it to 2x3 of
		// zeros and sets valeurs[1][2].
		if (ligne < 1 || colonne < 1)
			throw erreurPosition(m, ligne, colonne);
		m.agrandir(ligne, colonne);
		m.valeurs[ligne - 1][colonne - 1] = x;
		m.erreur = 0;
		return true;
	}

	public static double lire(String nom, int ligne, int colonne)
	{
		Matrice m = trouver(nom);
		// Reading never grows the matrix. An out-of-range position raises a language error and
		// also sets the matrix's erreur to ERREUR_POSITION.
		if (ligne < 1 || colonne < 1 || ligne > m.nbLignes() || colonne > m.nbColonnes())
			WDErrorHandler.throwException(erreurPosition(m, ligne, colonne).getMessage());
		return m.valeurs[ligne - 1][colonne - 1];
	}

	/**
	 * @return les valeurs d'une ligne, séparées par le séparateur donné.
	 */
	public static String lireLigne(String nom, int ligne, String separateur)
	{
		Matrice m = trouver(nom);
		StringBuffer sb = new StringBuffer();
		// Each value goes through lire, so a bad row number fails at the first column. An empty
		// matrix returns "" without checking the row at all.
		for (int c = 1; c <= m.nbColonnes(); c++)
			sb.append(c > 1 ? separateur : "").append(new WDReel(lire(nom, ligne, c)).getString());
		return sb.toString();
	}

	/**
	 * @return les valeurs d'une colonne, séparées par le séparateur donné.
	 */
	public static String lireColonne(String nom, int colonne, String separateur)
	{
		Matrice m = trouver(nom);
		StringBuffer sb = new StringBuffer();
		// As in lireLigne, a bad column number fails through lire, and a matrix with no rows
		// returns "".
		for (int l = 1; l <= m.nbLignes(); l++)
			sb.append(l > 1 ? separateur : "").append(new WDReel(lire(nom, l, colonne)).getString());
		return sb.toString();
	}

	/**
	 * Donne à la matrice nbLignes lignes et nbColonnes colonnes, toutes de valeur x.
	 */
	public static boolean remplir(String nom, double x, int nbLignes, int nbColonnes) throws MatriceException
	{
		Matrice m = trouver(nom);
		if (nbLignes < 1 || nbColonnes < 1)
			throw erreurPosition(m, nbLignes, nbColonnes);
		// The old array is discarded, so unlike agrandir this can also shrink the matrix.
		m.valeurs = new double[nbLignes][nbColonnes];
		for (double[] ligne : m.valeurs)
			Arrays.fill(ligne, x);
		m.erreur = 0;
		return true;
	}

	public static boolean copier(String nom, String nomCopie)
	{
		Matrice m = trouver(nom);
		Matrice copie = new Matrice(m.nbLignes(), m.nbColonnes());
		for (int l = 0; l < m.nbLignes(); l++)
			copie.valeurs[l] = m.valeurs[l].clone();
		ranger(nomCopie, copie);
		return true;
	}

	public static boolean transposer(String nom, String nomResultat) throws MatriceException
	{
		Matrice m = trouver(nom);
		// An l x c matrix becomes c x l, with t[c][l] = m[l][c].
		Matrice t = new Matrice(m.nbColonnes(), m.nbLignes());
		for (int l = 0; l < m.nbLignes(); l++)
			for (int c = 0; c < m.nbColonnes(); c++)
				t.valeurs[c][l] = m.valeurs[l][c];
		ranger(nomResultat, t);
		return true;
	}

	public static boolean ajouter(String nom1, String nom2, String nomResultat) throws MatriceException
	{
		Matrice a = trouver(nom1);
		Matrice b = trouver(nom2);
		// On a size mismatch only the first matrix records the error, and only its erreur is reset
		// on success.
		if (a.nbLignes() != b.nbLignes() || a.nbColonnes() != b.nbColonnes())
			throw erreurDimensions(a);
		Matrice s = new Matrice(a.nbLignes(), a.nbColonnes());
		for (int l = 0; l < a.nbLignes(); l++)
			for (int c = 0; c < a.nbColonnes(); c++)
				s.valeurs[l][c] = a.valeurs[l][c] + b.valeurs[l][c];
		ranger(nomResultat, s);
		a.erreur = 0;
		return true;
	}

	public static boolean multiplier(String nom1, String nom2, String nomResultat) throws MatriceException
	{
		Matrice a = trouver(nom1);
		Matrice b = trouver(nom2);
		if (a.nbColonnes() != b.nbLignes())
			throw erreurDimensions(a);
		// The result has a's rows and b's columns. For example, 2x3 times 3x4 gives 2x4, each cell
		// summing 3 products into a cell that starts at zero.
		Matrice p = new Matrice(a.nbLignes(), b.nbColonnes());
		for (int l = 0; l < a.nbLignes(); l++)
			for (int c = 0; c < b.nbColonnes(); c++)
				for (int k = 0; k < a.nbColonnes(); k++)
					p.valeurs[l][c] += a.valeurs[l][k] * b.valeurs[k][c];
		// The result is stored only after every value is computed, so the result name may also be
		// one of the operands.
		ranger(nomResultat, p);
		a.erreur = 0;
		return true;
	}

	/**
	 * Ajoute un réel à chaque valeur de la matrice.
	 */
	public static void additionner(String nom, double x)
	{
		// Changes the values in place and leaves erreur untouched.
		for (double[] ligne : trouver(nom).valeurs)
			for (int c = 0; c < ligne.length; c++)
				ligne[c] += x;
	}

	/**
	 * Multiplie chaque valeur de la matrice par un réel.
	 */
	public static void multiplierReel(String nom, double x)
	{
		for (double[] ligne : trouver(nom).valeurs)
			for (int c = 0; c < ligne.length; c++)
				ligne[c] *= x;
	}

	/**
	 * Déterminant d'une matrice carrée (élimination de Gauss avec recherche du pivot).
	 */
	public static double determinant(String nom)
	{
		Matrice m = trouver(nom);
		if (m.nbLignes() != m.nbColonnes())
			WDErrorHandler.throwException(erreurDimensions(m).getMessage());
		// Works on a copy of the rows, so the stored matrix is not changed.
		double[][] a = new double[m.nbLignes()][];
		for (int l = 0; l < a.length; l++)
			a[l] = m.valeurs[l].clone();
		// The result is the product of the pivots, with the sign flipped on each row swap. For
		// [[0,2],[3,4]]: the rows swap so det becomes -1, then times 3 gives -3, then times 2
		// gives -6. A 0x0 matrix returns 1.
		double det = 1;
		for (int k = 0; k < a.length; k++)
		{
			int pivot = k;
			for (int l = k + 1; l < a.length; l++)
				if (Math.abs(a[l][k]) > Math.abs(a[pivot][k]))
					pivot = l;
			// Only an exact zero counts as a missing pivot; the matrix is then singular and its
			// determinant is 0.
			if (a[pivot][k] == 0)
				return 0;
			if (pivot != k)
			{
				double[] t = a[pivot];
				a[pivot] = a[k];
				a[k] = t;
				det = -det;
			}
			det *= a[k][k];
			for (int l = k + 1; l < a.length; l++)
			{
				double f = a[l][k] / a[k][k];
				// Columns before k are already zero below the diagonal, so elimination starts at
				// column k.
				for (int c = k; c < a.length; c++)
					a[l][c] -= f * a[k][c];
			}
		}
		return det;
	}

	/**
	 * Inverse d'une matrice carrée (méthode de Gauss-Jordan).
	 */
	public static boolean inverser(String nom, String nomResultat) throws MatriceException
	{
		Matrice m = trouver(nom);
		int n = m.nbLignes();
		if (n != m.nbColonnes())
			throw erreurDimensions(m);
		// Builds the augmented matrix [M | I] of n rows and 2n columns.
		double[][] a = new double[n][2 * n];
		for (int l = 0; l < n; l++)
		{
			System.arraycopy(m.valeurs[l], 0, a[l], 0, n);
			a[l][n + l] = 1;
		}
		for (int k = 0; k < n; k++)
		{
			int pivot = k;
			for (int l = k + 1; l < n; l++)
				if (Math.abs(a[l][k]) > Math.abs(a[pivot][k]))
					pivot = l;
			if (a[pivot][k] == 0)
				throw erreur(m, ERREUR_NON_INVERSIBLE, WDMSG.getPatternMessage("MAT_NON_INVERSIBLE"));
			double[] t = a[pivot];
			a[pivot] = a[k];
			a[k] = t;
			double p = a[k][k];
			// Dividing by the pivot makes a[k][k] equal to 1 before it is used to clear that
			// column.
			for (int c = 0; c < 2 * n; c++)
				a[k][c] /= p;
			// Column k is cleared in every other row, above and below the pivot. Rows whose factor
			// is already 0 are skipped.
			for (int l = 0; l < n; l++)
			{
				double f = a[l][k];
				if (l != k && f != 0)
					for (int c = 0; c < 2 * n; c++)
						a[l][c] -= f * a[k][c];
			}
		}
		Matrice inverse = new Matrice(n, n);
		// The left half is now the identity, so the inverse is the right half, starting at column
		// n.
		for (int l = 0; l < n; l++)
			System.arraycopy(a[l], n, inverse.valeurs[l], 0, n);
		ranger(nomResultat, inverse);
		m.erreur = 0;
		return true;
	}
}
