package fr.pcsoft.wdjava.framework.net;

import android.net.wifi.WifiConfiguration;

import java.util.Comparator;

/**
 * Comparateur de {@link WifiConfiguration} selon l'ordre croissant de leur
 * priorité.
 * <P>
 * 
 * Critère de tri utilisé:<br>
 * {@link WifiConfiguration#priority}
 */
final class PriorityAscComparator implements Comparator
{
	/**
	 * Compare l'ordre de deux réseaux wifi selon leur priorité.
	 * @param _cfg1 Un réseau wifi.
	 * @param _cfg2 Un autre réseau.
	 * @return l'ordre relatif des réseaux
	 */
	public int comparePriority(WifiConfiguration _cfg1, WifiConfiguration _cfg2)
	{
		return _cfg1.priority - _cfg2.priority;
	}

	/**
	 * {@inheritDoc}
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(Object _o1, Object _o2)
	{
		return comparePriority((WifiConfiguration) _o1, (WifiConfiguration) _o2);
	}
}
