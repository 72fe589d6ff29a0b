package fr.pcsoft.wdjava.framework;

import java.lang.reflect.Field;
import java.util.Comparator;

/**
 * Compare deux instances de classe par les valeurs de leurs membres, dans l'ordre où ils sont
 * donnés, chacun dans l'ordre croissant ou décroissant.
 */
class WDFieldsComparator implements Comparator<WDObjet>
{
	private final Field[] membres;

	private final boolean[] croissant;

	WDFieldsComparator(Field[] membres, boolean[] croissant)
	{
		this.membres = membres;
		this.croissant = croissant;
	}

	@Override
	public int compare(WDObjet objet1, WDObjet objet2)
	{
		for (int i = 0; i < membres.length; i++)
		{
			if (membres[i] == null)
				continue;
			try
			{
				final int ordre = WDValueComparator.comparer((WDObjet) membres[i].get(objet1), (WDObjet) membres[i].get(objet2));
				if (ordre != 0)
					return croissant[i] ? ordre : -ordre;
			}
			catch (IllegalAccessException e)
			{
				return 0;
			}
		}
		return 0;
	}
}
