package fr.pcsoft.wdjava.framework.indirection;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.framework.IWDTableau;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.TableauAbstrait;
import fr.pcsoft.wdjava.framework.exception.WDErreurIndirection;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractChampListe;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDAttribut;
import fr.pcsoft.wdjava.framework.ihm.WDChampFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDImage;
import fr.pcsoft.wdjava.framework.ihm.WDListe;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.Control;
import fr.pcsoft.wdjava.framework.ihm.WDAbstractChamp;
import fr.pcsoft.wdjava.framework.ihm.NodeControl;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.StringTokenizer;

/**
 *	Cette classe est responsable de retrouver les objets (variables, fenêtres, champs, etc) à partir des données de l'appli.
 */
abstract class ObjectLookup 
{
		protected static final int TYPE_ANY = -1;
	
		private static String[] encodedStrings = { 
			decodeString(prepareChars("%Hy\u001fW%^b\u0015S<N`\u0015")), decodeString(prepareChars("&Xg\u001eG>@u\u001eT-V~\u0015\\=V")), decodeString(prepareChars("_!")), decodeString(prepareChars("%Hy\u001fW%^y\u0014L-Ng\u001eV")), decodeString(prepareChars("%Hy\u001fW%^y\u0014L-Hy\u0004H N}\u001e[&")), decodeString(prepareChars(";Oa\u001aT;Eh\u0014Z8Dt\u000f")), decodeString(prepareChars("&Xg\u001eG7Yg\u001e[&Ds")), 
			decodeString(prepareChars("&Xg\u001eG>@u\u001eT-2\u0003")),	decodeString(prepareChars("3Se\u001aA-Ox\u000fG3M{\u0014[3Ur\u001f")), decodeString(prepareChars("=C}\u001e[&^y\u0014L-Nq\u0004L+Qr")), decodeString(prepareChars("=C}\u001e[&^y\u0014L-Nq\u0004L+Qr")), decodeString(prepareChars("=C}\u001e[&^y\u0014L-Hy\u000f] Ov\u0017G%Hy\u001fW%")), decodeString(prepareChars("&Xg\u001eG>@u\u001eT-Bx\u0015L N{")), decodeString(prepareChars("=C}\u001e[&^c\u0002H7^z\u0012K?@c\u0018P")), 
			decodeString(prepareChars("&Xg\u001eG>@u\u001eT-Hz\u001a_7")), decodeString(prepareChars("=C}\u001e[&^c\u0002H7^~\u0008")), decodeString(prepareChars("=C}\u001e[&^y\u0014L-Bx\u0017M?O")), decodeString(prepareChars("=C}\u001e[&^y\u0014L-Uv\u0019T7^x\u0009G>Nx\u000b] ")), decodeString(prepareChars("=C}\u001e[&^y\u0014L-M~\u0008L")), decodeString(prepareChars("=C}\u001e[&^y\u0014L-Bx\u0016Z=")), decodeString(prepareChars("=C}\u001e[&^y\u0014L-Mx\u0014H7S")), 
			decodeString(prepareChars("=C}\u001e[&^y\u0014L-Mx\u0014H7Sh\u001aL&S~\u0019M&D")), decodeString(prepareChars("N")), decodeString(prepareChars(">Hd\u000fG<Nc\u0004Q<^z\u001eU=Sn")), decodeString(prepareChars("=C}\u001e[&^b\u0015S<N`\u0015"))
		};



	protected static ObjectLookup instance = null;
	
	protected ObjectLookup()
	{
		
	}
	
	/**
	 * 	Vérifie si le paramètre passé est un tableau
	 * @param _objet	L'_objet (tableau) qu'on veut récupérer
	 * @param _vefifAlloc	TRUE si on veut vérifier si le tableau est déjà alloué
	 * @return	L'_objet converti en tableau (ou NULL si ça se passe mal...)
	 */
	public static IWDTableau verifTableau(WDObjet _objet, int _taUtilisation, boolean _vefifAlloc)
	{
		return verifTableau(_objet, "", _taUtilisation, _vefifAlloc);
	}
	
	public static IWDTableau verifTableau(WDObjet _objet, String _psIdErreur, int _taUtilisation,boolean _vefifAlloc)
	{
		IWDTableau lResult = null;
		
		if (_objet == null)
		{
			lResult = null;
		} else 
		{
			if (_objet.isTableau())
			{
				lResult = (IWDTableau) _objet;
				if (_vefifAlloc && !lResult.isAlloue())
				{
					WDAPIJava.showError(WDMSG.getMessage(encodedStrings[8]), "", _psIdErreur, 0);
				}
			} else 
			{
				WDAPIJava.showError(WDMSG.formatMessage(encodedStrings[5], ""+_taUtilisation) + "\n" //$NON-NLS-1$ //$NON-NLS-2$
						+ WDMSG.formatMessage(encodedStrings[6], _objet.getNomType(), WDMSG.getLibelle(encodedStrings[7])), "", _psIdErreur, 0); //$NON-NLS-1$ 
				
				lResult = null;
			}
		}
		
		return lResult;
	}
	
	public static WDObjet findChild(String _poNom, WDObjet _poParent, int _res)
	{
		Control lResult = null;
		
		if (_poParent.isFenetre())
			lResult = ((WDFenetre)_poParent).getFils(_poNom, _res);
		else if (_poParent.isNoeud())
			lResult = ((NodeControl)_poParent).getFils(_poNom, _res);

		return lResult;
	}
	
	/**
	 * 	Vérifie (et renvoie) l'objet comme objet à code
	 */
	public final static Control verifObjetAPCode(WDObjet _objet)
					{
		Control lResult = null;
		
		if (_objet == null)
			_objet = new WDChaine(""); //$NON-NLS-1$
		
		if (_objet.isChaine())
		{
			WDChaine lChaine = (WDChaine) _objet;
			if (lChaine.getString().equals("")) //$NON-NLS-1$
			{
				_objet = WDAppelContexte.getContexte().getObjetEnCours();
				if (WDCallback.nestingCount != 0)
					_objet = WDIndirection.get(lChaine.getString(), 4);
			} else 
			{
				_objet = WDIndirection.get(lChaine.getString(), 4);
			}
			if (_objet == null)
			{
				WDErrorHandler.throwException(WDMSG.formatMessage(encodedStrings[5], "") + "\n" + WDMSG.formatMessage(encodedStrings[24], lChaine.getString())); //$NON-NLS-1$
			}
		}
		if (_objet.isObjetAPCode())
			lResult = (Control) _objet;
		else
		{
			WDErrorHandler.throwException(WDMSG.formatMessage(encodedStrings[5], "") + "\n" //$NON-NLS-1$ 
					+ WDMSG.formatMessage(encodedStrings[6], //$NON-NLS-1$
							_objet.getNomType(),
					WDMSG.getLibelle(encodedStrings[12])));
		}
		return lResult;
	}
	
	// construit et lève l'erreur correspondant au type d'objet attendu
	private final static void throwTypeError(WDObjet _objet, int _type) throws WDErreurIndirection 
	{
		int		lNesting = WDCallback.nestingCount;
		String	lErrorString;

		if (_objet.isObjetAPCode() && lNesting == 0)
		{
			switch (_type)
			{
			case 1002 :
			case 1005 :
				lErrorString = WDMSG.formatMessage(encodedStrings[18], _objet.getNom().getString());
				break;
			case 1003 :
			case 1011 :
			case 1017 :
				lErrorString = WDMSG.formatMessage(encodedStrings[9], _objet.getNom().getString(), ValueConverter.getErrorMessage(_type));
				break;
			case 1004 :
				lErrorString = WDMSG.formatMessage(encodedStrings[16], _objet.getNom().getString()) + "\n" + WDMSG.formatMessage(encodedStrings[15], _objet.getNomType()); //$NON-NLS-1$
				break;
			case 1008 :
				lErrorString = WDMSG.formatMessage(encodedStrings[19], _objet.getNom().getString());
				break;
			case 1014 :
				lErrorString = WDMSG.formatMessage(encodedStrings[20], _objet.getNom().getString(), _objet.getNomType());
				break;
			case 1015 :
				lErrorString = WDMSG.formatMessage(encodedStrings[21], _objet.getNom().getString(), _objet.getNomType());
				break;
			case 1016 :
				lErrorString = WDMSG.formatMessage(encodedStrings[17], _objet.getNom().getString(), _objet.getNomType());
				break;
			case 1018 :
				lErrorString = WDMSG.formatMessage(encodedStrings[11], _objet.getNom().getString(), _objet.getNomType());
				break;
			default:
				lErrorString = WDMSG.formatMessage(encodedStrings[10], _objet.getNom().getString(), ValueConverter.getErrorMessage(_type));
				break ;
			}
		}  else
		{
			switch (_type)
			{
			case 1010 : 
			case 1012 : 
				lErrorString = WDMSG.formatMessage(encodedStrings[13], _objet.getNom().getString(), //$NON-NLS-1$
									WDMSG.getLibelle(encodedStrings[14]), _objet.getNomType())
								;
				if (lNesting != 0)
					lErrorString = WDMSG.formatMessage(encodedStrings[6], _objet.getNomType(), WDMSG.getLibelle(encodedStrings[12]));
				break;
			default : 
				lErrorString = WDMSG.formatMessage(encodedStrings[6], //$NON-NLS-1$
						_objet.getNomType(),
						WDMSG.getLibelle(encodedStrings[12])
						);
			}
		}
		throw new WDErreurIndirection(lErrorString); //$NON-NLS-1$
	}

	public static TableauAbstrait verifTableauSimple(WDObjet _objet, int _taUtilisation, boolean _vefifAlloc)
	{
		return verifTableauSimple(_objet, "", _taUtilisation, _vefifAlloc);
	}

	public static TableauAbstrait verifTableauSimple(WDObjet _objet, String _psIdErreur, int _taUtilisation,boolean _vefifAlloc)
	{
		TableauAbstrait lResult = null;
		
		if (_objet == null)
		{
			lResult = null;
		} else 
		{
			if (_objet.isTableau() && !_objet.isTableauAssociatif())
			{
				if (_vefifAlloc && !((IWDTableau) _objet).isAlloue())
					WDErrorHandler.throwException(WDMSG.getMessage(encodedStrings[8]), "", _psIdErreur, 0); //$NON-NLS-1$
				lResult = (TableauAbstrait) _objet;
			} else 
			{
				WDErrorHandler.throwException(WDMSG.formatMessage(encodedStrings[5], ""+_taUtilisation) + "\n" //$NON-NLS-1$ //$NON-NLS-2$
						+ WDMSG.formatMessage(encodedStrings[6], _objet.getNomType(), WDMSG.getLibelle(encodedStrings[7])), "", _psIdErreur, 0); //$NON-NLS-1$
					lResult = null;
			}
		}
		
		return lResult;
	}
	
	private static String decodeString(char[] chars) 
	{
		String	lResult ;
		int			lMaxLength;
		
		lMaxLength = chars.length;
		
		char	lChar;
		
		for (int i=0;lMaxLength > i;i++)
		{
			lChar = chars[i];
			switch(i %5)
			{
			case 0 :	lChar ^= 0x72;break; 
			case 1 :	lChar ^= 0x01; break; 
			case 2 :	lChar ^= 0x37; break; 
			case 3 :	lChar ^= 0x5B; break; 
			default :	lChar ^= 0x18;
			}
	 	chars[i] = lChar;
		}
	
		lResult = new String(chars);
		
		
	  return lResult.intern();
	}

 
	private static char[] prepareChars(String pString)
	{
		char[] lChars;
	
		lChars = pString.toCharArray();
		if (lChars.length < 2)
			lChars[0] ^= 0x18;
	
		return lChars;
	
	}
	/**
	 * 	Recherche si l'objet donné existe, s'il est du bon type et qu'il est non nul (défini)
	 * @param	_objet	objet à vérifier
	 * @param _psIdErreur	Identifiant de la fonction en cours (pour l'affichage des callstacks en cas d'erreur)
	 * @param	_taUtilisation	type d'objet attendu
	 * @return	L'_objet trouvé sinon NULL
	 */
	protected WDObjet verifObjet(WDObjet _objet, String _psIdErreur, int _taUtilisation)
	{
		WDObjet pResult = _objet;
		try
		{
			if (pResult == null)
			{
				pResult = new WDChaine(""); //$NON-NLS-1$
			}
			if (pResult.isChaine())
			{
				pResult = getChampByName(pResult.getString(), TYPE_ANY);
			}
			if (verifierType(pResult, _taUtilisation))
			{
 				if (_taUtilisation == 1015 && pResult.isChamp())
				{

					pResult = ((WDAbstractChamp)pResult).getPremierAttribut();
											
				}
			} else 
			{
				throwTypeError(pResult, _taUtilisation);
			}
		} catch (WDErreurIndirection _e_wdjava)
		{
			WDAPIJava.showError(WDMSG.formatMessage(encodedStrings[5], "") + "\n" + _e_wdjava.getMessage(), "", _psIdErreur); //$NON-NLS-1$ //$NON-NLS-2$
			pResult = null;
		}
		return pResult;
	}
	
	public final  WDAbstractChamp verifChamp(WDObjet _objet)
		{
			return (WDAbstractChamp) verifObjet(_objet, "", 1021); //$NON-NLS-1$
		}

	
	
	/**
	 * 	Retrouve un objet (variable) à partir de son nom
	 * @param _psNom	Nom de l'objet qu'on cherche. "" pour chercher le champ en cours
	 * @param _taUtilisation	Type d'objet attendu (-1 pour n'importe quel type)
	 * @return
	 * @throws WDErreurIndirection	Si on arrive à rien trouver
	 */
	public WDObjet getChampByName(String _psNom,int _taUtilisation) throws WDErreurIndirection
	{
		WDObjet	lResult;
		
		if (_psNom.equals("")) //$NON-NLS-1$
		{
			lResult = WDAppelContexte.getContexte().getObjetEnCours();
		} else 
		{
			lResult = getVariable(_psNom, _taUtilisation);
		}
		
		if (lResult == null)
		{
			throw new WDErreurIndirection(WDMSG.formatMessage(encodedStrings[24], _psNom)); //$NON-NLS-1$
		}
		return lResult;
	}


	public WDObjet getVariable(String _psNom, int _taUtilisation)
	{
		WDObjet lresult = null;
		// récupération d'une variable : syntaxe X.Y.Z.A
		if (_psNom != null && !_psNom.equals("")) //$NON-NLS-1$
		{
			if (_psNom.indexOf('.')!=-1)
			{
				if (_psNom.indexOf(encodedStrings[22])!=-1 || _psNom.startsWith(".") || _psNom.endsWith(".")) //$NON-NLS-1$ //$NON-NLS-2$ 
				{
					lresult = null;
				} else
				{
					// traitement d'une variable compliqué
					StringTokenizer	lToken = new StringTokenizer(_psNom,"."); //$NON-NLS-1$
					// on récupère le nombre total de niveau qu'il y a pour la variable
					int						lCount = lToken.countTokens();
					
					lresult = rechercherVariable(lToken.nextToken(), TYPE_ANY);
					lCount--;
					while (lresult != null && lCount > 1)
					{
						lresult = findChild(lToken.nextToken(),lresult, TYPE_ANY);
						lCount--;
						if (WDCallback.nestingCount != 0)
							break;
					}
					
					if (lresult != null)
					{
						lresult = findChild(lToken.nextToken(),lresult, _taUtilisation);
					}
				}
			} else
			{
				lresult = rechercherVariable(_psNom, _taUtilisation);
			}
		} 
		return lresult;
	}

	public WDObjet rechercherVariable(String _psNom, int _taUtilisation)
	{
		int lNesting = WDCallback.nestingCount;
		WDContexte lContexte = WDAppelContexte.getContexte();
		String lNom = _psNom.toLowerCase();

		int matchType = 0;
		Control lresult = null;
		Control lCandidate = null;
		// la recherche s'arrête au premier objet trouvé, même s'il n'a pas le type attendu
		while (lCandidate == null && matchType < 4)
		{
			switch (++matchType)
			{
			case 1 :
				if (lContexte.getObjetEnCours()==null)
					break;
				lCandidate = lContexte.getObjetEnCours().getFils(lNom);
				if (lNesting == 0)
					break;
			case 2 :
				if (lContexte.getObjetEnCours()==null)
					break;
				lCandidate =  lContexte.getObjetEnCours().getFrere(lNom);
				if (lNesting == 0)
					break;
			case 3 :
				if (lContexte.getFenetreEnCours()==null)
					break;
				lCandidate = lContexte.getFenetreEnCours().getFils(lNom, _taUtilisation);
				if (lNesting == 0)
					break;
			case 4 :
				lCandidate = WDProjet.getInstance().getFenetre(lNom, true);
				if (lCandidate!=null && !((WDFenetre)lCandidate).estOuverte())
					lCandidate = null;
				break;
			}
			if (lCandidate != null)
			{
				if (verifierType(lCandidate, _taUtilisation))
					lresult = lCandidate;
			}
		}
		return lresult;
	}
	

	public WDObjet rechercherZoneRepetee(String _psNom)
	{
		return getVariable(_psNom, 1014);
	}
	public WDAttributZR verifAttributZoneRepetee(WDObjet _objet)
	{
		return  verifAttributZoneRepetee(_objet, "");
	}
	public WDAttributZR verifAttributZoneRepetee(WDObjet _objet, String _psIdErreur)
	{
		WDObjet lChamp = _objet;
		
		if (lChamp.isChaine() && lChamp.opEgal(""))
			lChamp = WDAppelContexte.getContexte().getObjetEnCours();
				
		WDObjet lResult = lChamp;
		if (lChamp!=null && lChamp.isChamp())
		{
			lResult = ((WDAbstractChamp)lChamp).getPremierAttribut();
			if (lResult == null)
			{
				lResult = lChamp;
			}
		}
		return (WDAttributZR) verifObjet(lResult, _psIdErreur, 1015);
	}
	
	/**
	 *  Vérifies that the object is a window, and if needed, if it is open and returns the associated window object if everything seems correct 
	 * @param _vérifierOuverture	TRUE pour vérifier que la fenêtre est ouverte
	 * @return
	 */
	public WDAbstractFenetre verifChampFenetre(WDObjet _objet, boolean _notAskedFromEDI, boolean _vérifierOuverture)
	{
		WDAbstractFenetre lResult = null;
		
		if (_objet == null)
		{
			_objet = new WDChaine(""); //$NON-NLS-1$
		}
		
		if (_objet.isFenetre())
		{
			lResult = (WDAbstractFenetre) _objet;
		} else if (_objet.isObjetAPCode())
		{
			lResult = WDProjet.getInstance().getFenetre(_objet.getValeur().getString(),_notAskedFromEDI); //$NON-NLS-1$
			if (lResult == null)
			{
				WDErrorHandler.throwException(WDMSG.formatMessage(encodedStrings[3], _objet.getNom().getString())); //$NON-NLS-1$
			}
		} else if (_objet.isChaine())
		{
			if (_objet.getString().equals("")) //$NON-NLS-1$
			{
				lResult = WDAppelContexte.getContexte().getFenetreEnCours();
			} else
			{
				lResult = WDProjet.getInstance().getFenetre(_objet.getString(), _notAskedFromEDI); //$NON-NLS-1$
			}
			if (lResult == null)
			{
				WDErrorHandler.throwException(WDMSG.formatMessage(encodedStrings[0], _objet.getString()) + "\n" //$NON-NLS-1$ 
						+ encodedStrings[2] + WDMSG.formatMessage(encodedStrings[4], //$NON-NLS-1$ 
								_objet.getString()));					
			}
		} else
		{
			WDErrorHandler.throwException(WDMSG.formatMessage(encodedStrings[5], "") + "\n" //$NON-NLS-1$
					+ WDMSG.formatMessage(encodedStrings[6], _objet.getNomType(), WDMSG.getLibelle(encodedStrings[1])));
		}
		
		if (_vérifierOuverture && !lResult.estOuverte())
		{
			WDErrorHandler.throwException(WDMSG.formatMessage(encodedStrings[3], _objet.getString()));
		}
		
		return lResult;
	}

	
	public WDChampFenetreInterne verifChampFenetreInterne(WDObjet _objet)
	{
		return (WDChampFenetreInterne) verifObjet(_objet, "", 1018); //$NON-NLS-1$
	}
	
	public WDImage verifChampImage(WDObjet _objet)
	{
		return (WDImage) verifObjet(_objet, "", 1010); //$NON-NLS-1$
	}
	
	/**
	 * 
	 * @param _objet
	 * @param _psIdErreur
	 * @param _vérifierEnMémoire
	 * @return	renvoi le champ liste si tout va bien
	 */
	public WDAbstractChampListe verifChampListe(WDObjet _objet, String _psIdErreur, boolean _vérifierEnMémoire)
	{
		WDAbstractChampListe lResult = null;
		if (_objet == null)
		{
			_objet = new WDChaine(""); //$NON-NLS-1$
		}
		
		try 
		{
			if (_objet.isChaine())
			{
				_objet = getChampByName(_objet.getString(), TYPE_ANY);
			}
			if (_objet.isChampListe())
			{
				lResult = (WDAbstractChampListe) _objet;
			} else 
			{
				throwTypeError(_objet, 1005);
			}
			if (_vérifierEnMémoire && !lResult.isMemoire())
			{
				throw new WDErreurIndirection(WDMSG.formatMessage(encodedStrings[23], _objet.getNom().getString(), lResult.getNomType()));
			}
		} catch (WDErreurIndirection e_wdjava)
		{
			WDErrorHandler.throwException(WDMSG.formatMessage(encodedStrings[5], "")+"\n"+e_wdjava.getMessage(), "", _psIdErreur);
		}
		

		return lResult;
	}

	public WDAbstractChampListe verifChampListe(WDObjet _objet, boolean _vérifierEnMémoire)
	{
		return  verifChampListe(_objet, "", _vérifierEnMémoire);
	}
	
	public WDListe verifListe(WDObjet _objet)
	{
		return verifListe(_objet, "");  //$NON-NLS-1$
	}

	public WDListe verifListe(WDObjet _objet, String _ID_FUNC)
	{
		return (WDListe) verifObjet(_objet, _ID_FUNC, 1002);
	}

	public WDZoneRepetee verifZoneRepetee(WDObjet _objet)
	{
		return (WDZoneRepetee) verifObjet(_objet, "", 1014);
	}
	public WDZoneRepetee verifZoneRepetee(WDObjet _objet, String _ID_FUNC)
	{
		return (WDZoneRepetee) verifObjet(_objet, _ID_FUNC, 1014);
	}

	public boolean verifierType(WDObjet _objet, int _taIDType)
	{
		boolean	lResult;
		
		switch (_taIDType)
		{
		case TYPE_ANY :	 lResult = true;	break;
		case 1001 : lResult = _objet.isArbre();	break;
		case 1002 : lResult = _objet.isListe();	break;
		case 1003 : lResult = _objet.isTable();	break;
		case 1004 : lResult = _objet.isColonne(); break;
		case 1005 : lResult = _objet.isChampListe();	break;
		case 1006 : lResult = _objet.isColonneCombo();break;
		case 1007 : lResult = _objet.isLibelle();break;
		case 1008 : lResult = _objet.isCombo();	break;
		case 1009 : lResult = _objet.isBouton();break;
		case 1010 : lResult = _objet.isChampImage(); break;
		case 1011 : lResult = _objet.isMenuContextuel(); break;
		case 1012 : lResult = _objet.isForme();	break;
		case 1013 : lResult = _objet.isListeImage();	break;
		case 1014 : lResult = _objet.isZoneRepetee();	break;
		case 1015 :
			lResult = _objet.isAttributZR();
			if (!lResult && _objet.isChamp())
			{
				WDAttribut lAtt = ((WDAbstractChamp)_objet).getPremierAttribut();
				if (lAtt!=null && lAtt instanceof WDAttributZR)
					lResult = true;
			}
			break;
		case 1016 : lResult = (_objet.isTable() || _objet.isZoneRepetee());	break;
		case 1017 : lResult = _objet.isTableHierarchique();	break;
		case 1018 : lResult = _objet.isChampFenetreInterne();	break;
		case 1020 : lResult = _objet.isOptionMenu();	break;
		case 1021 :		lResult = _objet.isChamp(); break;
		case 1022 : lResult = _objet.isCalendrier(); break;
		case 1023 : lResult = _objet.isChampCamera(); break;
		default :
			lResult = false;
		}
		return lResult;
	}
}
