package fr.pcsoft.wdjava.framework.memoire;

import fr.pcsoft.wdjava.framework.WDObjet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Listes en mémoire du langage (fonctions Mem*) : chaque liste, désignée par son nom, garde des
 * valeurs avec une clé facultative et un élément en cours. Les éléments sont numérotés à partir de
 * 1 ; un élément ajouté sans clé a sa valeur pour clé. Une liste est créée à sa première
 * utilisation.
 */
public class MemoryStore
{
	/**
	 * Nom de la liste utilisée quand aucune n'est nommée.
	 */
	private static final String LISTE_DEFAUT = "";

	private static final HashMap<String,Liste> listes = new HashMap<String,Liste>();

	private static class Element
	{
		WDObjet valeur;
		WDObjet cle;

		WDObjet cle()
		{
			return cle != null ? cle : valeur;
		}
	}

	private static class Liste
	{
		final ArrayList<Element> elements = new ArrayList<Element>();
		/**
		 * Position de l'élément en cours (à partir de 0), -1 en dehors de la liste
		 */
		int enCours = -1;
		/**
		 * Résultat du dernier déplacement ou de la dernière recherche
		 */
		boolean trouve = false;

		/**
		 * Se place sur l'élément de position donnée (à partir de 0), en dehors s'il n'existe pas.
		 */
		WDObjet aller(int position)
		{
			trouve = position >= 0 && position < elements.size();
			enCours = trouve ? position : -1;
			return trouve ? elements.get(position).valeur : WDObjet.NULL;
		}

		/**
		 * @return la position (à partir de 0) de l'élément de numéro donné, de l'élément en cours
		 *         pour un numéro nul ou négatif.
		 */
		int position(int numero)
		{
			return numero > 0 ? numero - 1 : enCours;
		}
	}

	private static synchronized Liste liste(String nom)
	{
		Liste l = listes.get(nom.toLowerCase());
		if (l == null)
		{
			l = new Liste();
			listes.put(nom.toLowerCase(), l);
		}
		return l;
	}

	private static WDObjet copie(WDObjet valeur)
	{
		return valeur == null || valeur == WDObjet.NULL ? null : valeur.getValeur().getClone();
	}

	/**
	 * @param creer vrai pour créer la liste par défaut si elle n'existe pas encore.
	 * @param reserve sans effet.
	 * @return le nom de la liste par défaut.
	 */
	public static String getKey(boolean creer, boolean reserve)
	{
		if (creer)
			liste(LISTE_DEFAUT);
		return LISTE_DEFAUT;
	}

	public static synchronized void create(String nom)
	{
		listes.put(nom.toLowerCase(), new Liste());
	}

	public static synchronized boolean exists(String nom)
	{
		return listes.containsKey(nom.toLowerCase());
	}

	/**
	 * Ajoute une valeur à la fin de la liste, avec sa clé (null ou NULL : pas de clé).
	 */
	public static synchronized void add(String nom, WDObjet valeur, WDObjet cle)
	{
		Element e = new Element();
		e.valeur = copie(valeur);
		e.cle = copie(cle);
		liste(nom).elements.add(e);
	}

	public static synchronized WDObjet first(String nom)
	{
		return liste(nom).aller(0);
	}

	public static synchronized WDObjet last(String nom)
	{
		Liste l = liste(nom);
		return l.aller(l.elements.size() - 1);
	}

	/**
	 * Passe à l'élément suivant (au premier depuis l'extérieur de la liste).
	 */
	public static synchronized WDObjet next(String nom)
	{
		Liste l = liste(nom);
		return l.aller(l.enCours == -1 ? 0 : l.enCours + 1);
	}

	/**
	 * Passe à l'élément précédent (au dernier depuis l'extérieur de la liste).
	 */
	public static synchronized WDObjet previous(String nom)
	{
		Liste l = liste(nom);
		return l.aller(l.enCours == -1 ? l.elements.size() - 1 : l.enCours - 1);
	}

	public static synchronized WDObjet position(String nom, int numero)
	{
		return liste(nom).aller(numero - 1);
	}

	/**
	 * @return le numéro de l'élément en cours, 0 en dehors de la liste.
	 */
	public static synchronized int getCurrentIndex(String nom)
	{
		return liste(nom).enCours + 1;
	}

	public static synchronized boolean isOutside(String nom)
	{
		return liste(nom).enCours == -1;
	}

	public static synchronized boolean found(String nom)
	{
		return liste(nom).trouve;
	}

	public static synchronized int occurrenceCount(String nom)
	{
		return liste(nom).elements.size();
	}

	/**
	 * @return la valeur de l'élément de numéro donné, sans changer l'élément en cours ; NULL s'il
	 *         n'existe pas.
	 */
	public static synchronized WDObjet recall(String nom, int numero)
	{
		Liste l = liste(nom);
		return numero >= 1 && numero <= l.elements.size() ? l.elements.get(numero - 1).valeur : WDObjet.NULL;
	}

	/**
	 * @return la clé de l'élément en cours, NULL en dehors de la liste.
	 */
	public static synchronized WDObjet valueByKey(String nom)
	{
		Liste l = liste(nom);
		return l.enCours == -1 ? WDObjet.NULL : l.elements.get(l.enCours).cle();
	}

	/**
	 * Cherche le premier élément dont la clé vaut la valeur donnée (exacte) ou commence par elle
	 * (non exacte), et en fait l'élément en cours.
	 * 
	 * @return la valeur de l'élément trouvé, NULL si aucun.
	 */
	public static synchronized WDObjet search(String nom, WDObjet cle, boolean exacte)
	{
		Liste l = liste(nom);
		cle = cle.getValeur();
		for (int i = 0; i < l.elements.size(); i++)
		{
			WDObjet c = l.elements.get(i).cle();
			if (exacte ? c.opEgal(cle) : c.getString().startsWith(cle.getString()))
				return l.aller(i);
		}
		return l.aller(-1);
	}

	/**
	 * Remplace la valeur et, si elle est donnée (ni null ni NULL), la clé de l'élément de numéro
	 * donné (de l'élément en cours pour un numéro nul) ; sans effet s'il n'existe pas.
	 */
	public static synchronized void modify(String nom, WDObjet valeur, WDObjet cle, int numero)
	{
		Liste l = liste(nom);
		if (l.position(numero) < 0 || l.position(numero) >= l.elements.size())
			return;
		Element e = l.elements.get(l.position(numero));
		e.valeur = copie(valeur);
		if (copie(cle) != null)
			e.cle = copie(cle);
	}

	/**
	 * Supprime l'élément de numéro donné (l'élément en cours pour un numéro nul) ; l'élément en
	 * cours sort de la liste. Sans effet si l'élément n'existe pas.
	 */
	public static synchronized void remove(String nom, int numero)
	{
		Liste l = liste(nom);
		if (l.position(numero) < 0 || l.position(numero) >= l.elements.size())
			return;
		l.elements.remove(l.position(numero));
		l.aller(-1);
	}

	public static synchronized void removeAll(String nom)
	{
		Liste l = liste(nom);
		l.elements.clear();
		l.aller(-1);
	}

	/**
	 * Trie la liste sur les clés ; l'élément en cours sort de la liste.
	 */
	public static synchronized void sort(String nom, boolean croissant)
	{
		Liste l = liste(nom);
		Collections.sort(l.elements, (a, b) -> {
			int ordre = a.cle().opInf(b.cle()) ? -1 : b.cle().opInf(a.cle()) ? 1 : 0;
			return croissant ? ordre : -ordre;
		});
		l.aller(-1);
	}
}
