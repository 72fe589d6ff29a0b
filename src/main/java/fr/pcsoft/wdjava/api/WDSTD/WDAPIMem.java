package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.contexte.ContexteRegistry;
import fr.pcsoft.wdjava.framework.memoire.MemoryStore;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIMem
{
	private static final String[] CHAINES={
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e9Q\u0005O\u0017=")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e,I\u0003_")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e7X\u0009O\u0011*^\u0004Y\u0006")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e+N\u0003L\u00026O")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e+N\u001aJ\u00111V\u000fN\u000c-O")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e.Z\u0006Y\u000f=")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e;I\u000f_")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e+N\u001aJ\u00111V\u000f")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e=U\u0009U\u0016*H")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e5T\u000eS\u00051^")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e<^\u0018T\n=I")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e(I\u000fY\u0006<^\u0004N")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e*^\u0009R\u0006*X\u0002_")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e(I\u000fW\n=I")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e*^\u0009O\u0013=I\u000f")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e=U\u000e_\u000b7I\u0019")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e(T\u0019S\u00171T\u0004T\u0006")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e=C\u0003I\u0017=")),
		decodeString(toXorChars("\\\u0000,D\u0007_\u000e,I\u0005O\u0015=")),
	};

	public static void memAjoute(WDObjet ajouter, WDObjet apres)
	{
		memAjoute(MemoryStore.getKey(true,true),ajouter,apres);
	}

	public static void memAjoute(String memKey,WDObjet ajouter,WDObjet apres)
	{
		final WDContexte w = ContexteRegistry.enterContexte(CHAINES[0]);
		try
		{
			MemoryStore.add(memKey, ajouter, apres);
		}
		finally
		{
			w.finExecFoncWL();
		}

	}

	public static void memCree(String memKey)
	{
		final WDContexte w = ContexteRegistry.enterContexte(CHAINES[6]);
		try
		{
			MemoryStore.create(memKey);
		}
		finally
		{
			w.finExecFoncWL();
		}

	}

	public static WDObjet memDernier()
	{
		return memDernier( MemoryStore.getKey(true,true) );
	}

	public static WDObjet memDernier(String memKey)
	{
		final WDContexte w;

		WDObjet dernier = null;

		w = ContexteRegistry.enterContexte(CHAINES[10]);

		try
		{

			dernier = MemoryStore.last(memKey);

		}
		finally
		{
			w.finExecFoncWL();
		}

		return dernier;
	}

	public static WDEntier memEnCours()
	{
		return memEnCours( MemoryStore.getKey(true,true) );
	}

	public static WDEntier memEnCours(String memKey)
	{
		final WDContexte w;

		int nEnCours = 0;

		w = ContexteRegistry.enterContexte(CHAINES[8]);

		try
		{

			nEnCours = MemoryStore.getCurrentIndex(memKey);

		}
		finally
		{
			w.finExecFoncWL();
		}

		return new WDEntier(nEnCours);
	}

	public static WDBooleen memEnDehors()
	{
		return memEnDehors( MemoryStore.getKey(true,true) );
	}

	public static WDBooleen memEnDehors(String memKey)
	{
		final WDContexte w;

		w = ContexteRegistry.enterContexte(CHAINES[15]);

		try
		{
			return new WDBooleen(MemoryStore.isOutside(memKey));
		}
		finally
		{
			w.finExecFoncWL();
		}

	}

	public static WDBooleen memExiste(String memKey)
	{
		final WDContexte w;

		boolean existe = false;

		w = ContexteRegistry.enterContexte(CHAINES[17]);

		try
		{
			existe = MemoryStore.exists(memKey);

		}
		finally
		{
			w.finExecFoncWL();
		}

		return new WDBooleen(existe);
	}

	public static void memModifie(String memKey,WDObjet newVal,WDObjet clefOuNumero,int n)
	{
		final WDContexte w;

		w = ContexteRegistry.enterContexte(CHAINES[9]);

		try
		{
			MemoryStore.modify(memKey, newVal, clefOuNumero, n);
		}
		finally
		{
			w.finExecFoncWL();
		}

	}

	public static WDEntier memOccurrence()
	{
		return memOccurrence( MemoryStore.getKey(true,true) );
	}

	public static WDEntier memOccurrence(String memKey)
	{
		final WDContexte w;

		int nOccurrences = 0;

		w = ContexteRegistry.enterContexte(CHAINES[2]);
		try
		{

			nOccurrences = MemoryStore.occurrenceCount(memKey);

		}
		finally
		{
			w.finExecFoncWL();
		}

		return new WDEntier(nOccurrences);
	}

	public static WDObjet memPositionne(String memKey,int nPos)
	{
		final WDContexte w;

		w = ContexteRegistry.enterContexte(CHAINES[16]);

		try
		{

			return MemoryStore.position(memKey, nPos);

		}
		finally
		{
			w.finExecFoncWL();
		}

	}

	public static WDObjet memPrecedent()
	{
		return memPrecedent( MemoryStore.getKey(true,true) );
	}

	public static WDObjet memPrecedent(String memKey)
	{
		final WDContexte w;

		WDObjet copie = null;

		w = ContexteRegistry.enterContexte(CHAINES[11]);

		try
		{
			copie = MemoryStore.previous(memKey);
		}
		finally
		{
			w.finExecFoncWL();
		}

		return copie;

	}

	public static WDObjet memPremier()
	{
		return memPremier( MemoryStore.getKey(true,true) );
	}

	public static WDObjet memPremier(String memKey)
	{
		final WDContexte w;

		WDObjet premier = null;

		w = ContexteRegistry.enterContexte(CHAINES[13]);

		try
		{

			premier = MemoryStore.first(memKey);

		}
		finally
		{
			w.finExecFoncWL();
		}

		return premier;
	}

	public static WDObjet memRecherche(String cleOuNumero,WDObjet valeur) {
		return memRecherche(cleOuNumero, valeur, true);
	}

	public static WDObjet memRecherche(String memKey,WDObjet valeur,boolean option)
	{
		final WDContexte w;

		WDObjet trouve = null;

		w = ContexteRegistry.enterContexte(CHAINES[12]);

		try
		{

			trouve = MemoryStore.search(memKey, valeur, option);

		}
		finally
		{
			w.finExecFoncWL();
		}

		return trouve;
	}

	public static WDObjet memRecupere(int nNumero)
	{
		return memRecupere( MemoryStore.getKey(true,true), nNumero );
	}

	public static WDObjet memRecupere(String memKey,int nNumero)
	{
		final WDContexte w;

		WDObjet copie = null;

		w = ContexteRegistry.enterContexte(CHAINES[14]);

		try
		{

			copie = MemoryStore.recall(memKey, nNumero);

		}
		finally
		{
			w.finExecFoncWL();
		}

		return copie;
	}

	public static WDObjet memSuivant()
	{
		return memSuivant( MemoryStore.getKey(true,true) );
	}

	public static WDObjet memSuivant(String memKey)
	{
		final WDContexte w;

		WDObjet copie = null;

		w = ContexteRegistry.enterContexte(CHAINES[3]);

		try
		{

			copie = MemoryStore.next(memKey);

		}
		finally
		{
			w.finExecFoncWL();
		}

		return copie;
	}

	public static void memSupprime(String memKey,int nNumero)
	{
		final WDContexte w;

		w = ContexteRegistry.enterContexte(CHAINES[7]);

		try
		{
			MemoryStore.remove(memKey, nNumero);
		}
		finally
		{
			w.finExecFoncWL();
		}

	}

	public static void memSupprimeTout()
	{
		memSupprimeTout( MemoryStore.getKey(true,false) );
	}

	public static void memSupprimeTout(String memKey)
	{
		final WDContexte w;

		w = ContexteRegistry.enterContexte(CHAINES[4]);

		try
		{
			MemoryStore.removeAll(memKey);
		}
		finally
		{
			w.finExecFoncWL();
		}
	}

	public static void memTrie(String cle)
	{
		memTrie(cle, true);
	}

	public static void memTrie(String memKey,boolean bEnAscendant)
	{
		final WDContexte w;

		w = ContexteRegistry.enterContexte(CHAINES[1]);

		try
		{

			MemoryStore.sort(memKey, bEnAscendant);

		}
		finally
		{
			w.finExecFoncWL();
		}

	}

	public static WDBooleen memTrouve()
	{
		return memTrouve( MemoryStore.getKey(true,true) );
	}

	public static WDBooleen memTrouve(String memKey)
	{
		final WDContexte w;

		boolean bTrouve = false;

		w = ContexteRegistry.enterContexte(CHAINES[18]);
		try
		{
			bTrouve = MemoryStore.found(memKey);
		}
		finally
		{
			w.finExecFoncWL();
		}

		return new WDBooleen(bTrouve);
	}

	public static WDObjet memValCle()
	{
		return memValCle( MemoryStore.getKey(false,false) );
	}

	public static WDObjet memValCle(String memKey)
	{
		final WDContexte w;

		WDObjet valeur = null;

		w = ContexteRegistry.enterContexte(CHAINES[5]);

		try
		{
			valeur = MemoryStore.valueByKey(memKey);
		}
		finally
		{
			w.finExecFoncWL();
		}

		return valeur;
	}


	private static String decodeString(char[] chars) {
		char[] buffer = chars;
		int length = buffer.length;
		for (int i = 0; length > i; i++) {
			int key = 74;
			switch (i % 5) {
			case 0:
				key = 26;
				break;
			case 1:
				key = 67;
				break;
			case 2:
				key = 120;
				break;
			case 3:
				key = 27;
				break;
			case 4:
				key = 74;
				break;
			default:
				break;
			}
			buffer[i] ^= key;
		}
		return new String(chars).intern();
	}

	private static char[] toXorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2)
			chars[0] ^= 74;
		return chars;
	}
}
