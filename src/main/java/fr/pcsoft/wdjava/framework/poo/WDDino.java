package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.geo.WDGeoPosition;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Description d'un objet DINO.<br>
 */
public abstract class WDDino extends WDClasse
{
	private static String typeMismatchMessage = decrypt(encodedChars("wY3umrC.su}]8tflD$jw"));

	private static char[] encodedChars(String aString)
	{
		char[] _tabChar = aString.toCharArray();
		if(_tabChar.length < 2)
			_tabChar[0] ^= 50;
		return _tabChar;
	}
	
	/**
	 * Renvoi le nom pour l'utilisateur de l'objet enregistré.<br>
	 * A utiliser de préférence pour identifier les types lors d'un affichage sur l'IHM.<br>
	 * <br>
	 * @return Nom du type associé à la classe.<br>
	 */
	@Override
	public abstract String getNomType();
	
	/**
	 * Fourni la liste des propriétés d'une instance d'un objet DINO.<br>
	 * <br>
	 * @return Le tableau des propriétés disponible pour une instance.<br>
	 */
	public abstract String[] getTabProprieteDINO();

	/**
	 * Renvoi le clone de l'objet.<br>
	 * <br>
	 * @return Le clone de l'objet.<br>
	 */
	@Override
	public WDObjet getClone()
	{
		return super.getClone();
	}

	/**
	 * Renvoi le type de la valeur associée à l'objet.<br>
	 * <br>
	 * @return 111.<br>
	 */
	@Override
	public int getTypeVar()
	{
		return 111;
	}

	/**
	 * Définit la valeur associée à l'objet.<br>
	 * <br>
	 * @param aValeur valeur à utiliser pour la définition de l'objet.<br>
	 */
	@Override
	public void setValeur(WDObjet aValeur)
	{
		if(aValeur.isNull())
		{
			super.setValeur(aValeur);
			if(!singleStep)
				return;
		}

	   	WDAPIJava.showError(WDMSG.formatMessage(typeMismatchMessage,aValeur.getNomType(),getNomType()));
	}

	/**
	 * Renvoie la propriété DINO correspondant au nom donné.<br>
	 * <br>
	 * @param aNomMbr Nom du membre recherché.<br>
	 * @return Le membre recherché.<br>
	 */
	@Override
	public WDObjet wdInvoquerMembre(String aNomMbr)
	{
		for(String _strProp : getTabProprieteDINO())
		{
			if(_strProp.equalsIgnoreCase(aNomMbr))
				return new WDDinoProperty(this,_strProp);
			if(singleStep)
				break;
		}

		WDErrorHandler.throwException(getMessageMauvaisePropriete(aNomMbr));
		return null;
	}

	private static String decrypt(char[] aBuffer)
	{
		char _ch;
		char _clef;

		for(int _niBcl=0,_nbBcl=aBuffer.length;_niBcl<_nbBcl;_niBcl++)
		{
			_ch = aBuffer[_niBcl];
			switch(_niBcl%5)
			{
				case 0:
					_clef = (char)51;
					break;
				case 1:
					_clef = (char)16;
					break;
				case 2:
					_clef = (char)125;
					break;
				case 3:
					_clef = (char)58;
					break;
				default:
					_clef = (char)50;
					break;
			}
			aBuffer[_niBcl] = (char)(_ch^_clef);
		}
		return new String(aBuffer).intern();
	}

	public static final String DINO_GEO_POSITION;
	
	public static final Class getClasseDinoFromName(String nomDino)
	{
		if(nomDino.equalsIgnoreCase(DINO_GEO_POSITION))
			return WDGeoPosition.class;

		return null;
	}
	
  static {
  	 DINO_GEO_POSITION = decrypt(encodedChars("dT:_]c\u007f\u000eSFZ\u007f\u0013"));
  }
}
