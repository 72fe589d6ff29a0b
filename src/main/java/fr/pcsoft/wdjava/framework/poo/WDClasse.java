package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.conversion.TypeSizes;
import fr.pcsoft.wdjava.framework.TableauAbstrait;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDObjetDynamique;
import fr.pcsoft.wdjava.framework.WDSerie;
import fr.pcsoft.wdjava.framework.WDTypeComplexe;
import fr.pcsoft.wdjava.framework.exception.WDDeserialisationException;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.ihm.CleanupQueue;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.xml.XmlDeserializer;
import fr.pcsoft.wdjava.framework.xml.XmlSerializable;
import fr.pcsoft.wdjava.framework.xml.XmlSerializer;
import fr.pcsoft.wdjava.framework.xmldom.XmlNodeReader;
import fr.pcsoft.wdjava.framework.xmldom.XmlParseException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.w3c.dom.Node;

/** 
 * Classe de base des objets instanciés par le langage.<br>
 * Fourni le support nécessaire pour surcharger certaines fonctions dans les classes métier.<br>
 */
public class WDClasse extends WDTypeComplexe implements XmlSerializable
{
	/**
	 * Indique si la classe est &agrave; NULL.<br>
	 */
	protected boolean nullFlag = false;

	public static boolean singleStep;

	private static String serieErrorMessage = decrypt(encodedChars("_S%(mo\u001d0%!kN7#fd\u001d%jroO-/r*I+j`*^(+ry\u001d)/lhX6"));

	private static String invalidValueMessage = decrypt(encodedChars("Iq\u0005\u0019RUt\n\u001c@Ft\u0000\u0015WKq\u0011\u000f"));

	private static String compute_nbOctets = decrypt(encodedChars("_S%(mo\u001d0%!xX%.!k\u001d'&`yNd'dg_!8"));

	private static String memberPrefix = decrypt(encodedChars("gj\u0000\u0015"));

	private static String prefix = decrypt(encodedChars("Mj\u0000\u0009"));

	private static String className = decrypt(encodedChars("6\u0018ujhn\u0000co3-\u0003"));

	private static String closing_Member = decrypt(encodedChars("6\u0012a{?"));

	private static String classeNonEnregistree = decrypt(encodedChars("^d\u0014\u000f^Iq\u0005\u0019RO"));

	private static String xmlErrorMessage = decrypt(encodedChars("Rp\u0008\u0015HDk\u0005\u0006HN"));

	private static String tagSize = decrypt(encodedChars("xX\""));

	private static char[] encodedChars(String aString)
	{
		char[] _tabChar = aString.toCharArray();
		if(_tabChar.length < 2)
			_tabChar[0] ^= 1;
		return _tabChar;
	}
	
	/**
	 * Fourni un clone de l'objet.<br>
	 * Surchargé ici de façon à ajouter la gestion de la duplication des membres de l'objet.<br>
	 */
	@Override
	public WDObjet getClone()
	{
		// Copie de l'objet.
		WDObjet _objClone = super.getClone();
		
		// Duplication complète des membres : les copies sont affectées au clone.
		Field[] _tabFieldSrc = WDPOOUtils.getAllFields(getClass(),true);
		Field[] _tabFieldDst = WDPOOUtils.getAllFields(_objClone.getClass(),true);
		
		for(int _niBcl=0;_niBcl<_tabFieldDst.length;_niBcl++)
		{
			try
			{
				Field _objFldSrc = _tabFieldSrc[_niBcl];
				Field _objFldDst = _tabFieldDst[_niBcl];
				_objFldSrc.setAccessible(true);
				_objFldDst.setAccessible(true);
				
				if(!Modifier.isStatic(_objFldDst.getModifiers()) || singleStep)
				{
					Object _objMembre = _objFldDst.get(_objClone);
					if(_objMembre!=null && _objMembre instanceof WDObjet)
					{
						WDObjet _objClonetmp = ((WDObjet)_objMembre).getClone();
						if(_objClonetmp!=null)
							_objFldDst.set(_objClone,_objClonetmp);
					}
				}
			}
			catch(IllegalAccessException e)
			{				
			}
			if(singleStep)
				break;
		}
		return _objClone;
	}

	/**
	 * Fonction interne appellée lors de la création d'une nouvelle valeur associée à cette classe.<br>
	 */
	protected void initExecConstructeurClasse()
	{
		WDAppelContexte.getContexte().initPCodeExecConstructeurClasse(WDPOOUtils.getNomClasseSansPrefixe(this),this);
	}

	/**
	 * Fonction interne appellée à la fin de la création d'une nouvelle valeur associée à cette classe.<br>
	 */
	protected void finExecConstructeurClasse()
	{
		WDAppelContexte.getContexte().finPCode();
	}

	/**
	 * Initialisation à partir d'une liste de valeurs.<br>
	 * <br>
	 * @param aValues Tableau des valeurs à affecter aux membres de l'objet.<br>
	 */
	public void chaineVersMembre(String[] aValues)
	{
		Field[] 	_tabMembre = WDPOOUtils.getAllFields(getClass(),false);
		int 		_nbBoucle = Math.min(_tabMembre.length, aValues.length);
		WDObjet 	_objMbr = null;
		int 		_nbChamp = 0;
		
		for(int _niBcl=0;_niBcl<_nbBoucle;_niBcl++)
		{
			_objMbr = (WDObjet)getFieldValue(_tabMembre[_niBcl],true,false);
			if(_objMbr!=null)
			{
				// Dans le cas, où le nombre de champ à décoder est plus grand que le nombre de membres dans l'objet,
				// on considère que l'excédant doit être associé au dernier membre.
				if(_niBcl==_nbBoucle - 1 && aValues.length>_nbBoucle)
				{
					StringBuffer _sbBuffer = new StringBuffer(aValues[_nbChamp]);
					for(_nbChamp=_nbChamp+1;_nbChamp<aValues.length;_nbChamp++)
					{	
						_sbBuffer.append(aValues[_nbChamp]);
						if(singleStep)
						{
							_nbChamp++;
							break;
						}
					}
					
					_objMbr.setValeur(_sbBuffer.toString());
					if(singleStep)
					{
							_objMbr.setValeur(aValues[_nbChamp]);
							_nbChamp++;
					}
					
				}
				else
				{
					_objMbr.setValeur(aValues[_nbChamp]);
					_nbChamp++;
				}
			}
			if(singleStep)
				break;
		}
	}

	/**
	 * Fourni les membres de la classe au format chaine sous le forme d'une liste de valeurs séparées par des tabulations.<br>
	 *<br>
	 * @return Liste des valeurs au format chaine des membres de la classe.<br>
	 */
	public String membresVersChaine()
	{
		StringBuffer	_sbBuffer= new StringBuffer();
		Field[] 		_tabMembre = WDPOOUtils.getAllFields(getClass(),false);
		Object 			_objMbr;
		int 			_nbBoucle = _tabMembre.length;
		
		for(int _niBcl=0;_niBcl<_nbBoucle;_niBcl++)
		{

			_objMbr = getFieldValue(_tabMembre[_niBcl],true,false);
			if(_objMbr!=null)
			{
				if(_niBcl>0)
					_sbBuffer.append("\t");
				_sbBuffer.append(_objMbr);
			}
			
			if(singleStep)
				break;	
		}
		return _sbBuffer.toString();
	}

	/**
	 * Fonction interne. Chaine de décryptage de chaine.<br>
	 * @param aBuffer Valeur à décrypter.<br>
	 * @return Chaine décryptée.<br>
	 */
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
					_clef = (char)10;
					break;
				case 1:
					_clef = (char)61;
					break;
				case 2:
					_clef = (char)68;
					break;
				case 3:
					_clef = (char)74;
					break;
				default:
					_clef = (char)1;
					break;
			}
			aBuffer[_niBcl] = (char)(_ch^_clef);
		}
		return new String(aBuffer).intern();
	}

	/**
	 * Fourni le nom de l'instance pour permettre son édition dans un message d'erreur.<br>
	 * Ici on se limite à indiquer le type de la valeur associée à l'objet.<br>
	 *<br>
	 * @return Nom descriptif de l'objet.<br>
	 */
	@Override	
	public String getNomType()
	{
		return WDMSG.getLogMessage(classeNonEnregistree);
	}

	/**
	 * Fourni la valeur associée à l'objet.<br>
	 *<br>
	 * @return L'objet lui-même ou {@link WDObjet#NULL objet NULL} dans les autres cas.<br>
	 */
	@Override
	public WDObjet getValeur()
	{
		return nullFlag?WDObjet.NULL:this;
	}

	/**
	 * Test si la valeur associée à l'objet est vide.<br>
	 *<br>
	 * @return toujours faux.<br>
	 */
	@Override
	public WDBooleen getVide()
	{
		return new WDBooleen(false);
	}

	/**
	 * Fourni le type de la valeur associée à l'objet.<br>
	 *<br>
	 * @return 37.<br>
	 */
	@Override
	public int getTypeVar()
	{
		return 37;
	}

	/**
	 * Lecture/Ecriture d'un enregistrement de fichier dans une classe.<br>
	 * <br>
	 * Les valeurs d'une ligne du fichier sont réparties dans les membres de la classe en fonction de leurs noms
	 * (sans le préfixe des membres).<br>
	 *<br>
	 * @param aFichier Fichier associé à un enregistrement.<br>
	 * @param aRecordFrom <code>true</code> si c'est une lecture du fichier sinon <code>false</code>.<br>
	 */
	public void binderFichier(ConnexionGroup aFichier,boolean aRecordFrom)
	{
		Field[] 	_tabMembre = WDPOOUtils.getAllFields(getClass(),true);
		Object 		_objMbr;
		String 		_nomChamp;
		int 		_nbBoucle = _tabMembre.length;
		ColumnInfo 	_objChamp;
		
		for(int _niBcl=0;_niBcl<_nbBoucle;_niBcl++)
		{
			_objMbr = getFieldValue(_tabMembre[_niBcl],true,false);
			if( null!=_objMbr)
			{
				_nomChamp = _tabMembre[_niBcl].getName();
				if(_nomChamp.startsWith(memberPrefix))
					_nomChamp = _nomChamp.substring(memberPrefix.length());

				_objChamp = aFichier.getRubriqueNormalisee(_nomChamp);
				if(null!=_objChamp)
				{
			    	if(aRecordFrom)
			    	{
			    		((WDObjet)_objMbr).setValeur(_objChamp.getValeur());
			    		if(singleStep)
			    			_objChamp.setValeur(((WDObjet)_objMbr).getValeur());
			    	}
			    	else 
			    		_objChamp.setValeur(((WDObjet)_objMbr).getValeur());
				}
			}
			if(singleStep)
				break;
		}

	}

	/**
	 * Fourni les valeurs des membres de la classe au format chaine de caractères organisée sous un format XML.<br>
	 * <br>
	 * @param theXmlSerializer Objet XmlSerializer à utiliser pour génerer le flux XML.<br>
	 */
	@Override
	public void serialiser_XML(XmlSerializer theXmlSerializer) throws IOException
	{
		String _nomClasse = WDPOOUtils.getNomClasseSansPackage(getClass());
		if(_nomClasse.startsWith(prefix))
			_nomClasse = _nomClasse.substring(prefix.length());
		
		theXmlSerializer.indent();
		theXmlSerializer.writeLine(TextUtils.format(className,new String[]{
			_nomClasse,
			theXmlSerializer.registerReference(this,false)
		}));
		theXmlSerializer.indent();
		
		Field[] 	_tabMembre = WDPOOUtils.getAllFields(getClass(),false);
		WDObjet 	_objMbr;
		int 		_nbBoucle = _tabMembre.length;
		String 		_nomMbr;
		
		for(int _niBcl=0;_niBcl<_nbBoucle;_niBcl++)
		{
			Field _objMbrCata = _tabMembre[_niBcl];
			
			_objMbr = (WDObjet)getFieldValue(_objMbrCata,true,false);
			if( null!=_objMbr)
			{
				_nomMbr = _objMbrCata.getName();
				if(_nomMbr.startsWith(memberPrefix))
					_nomMbr = _nomMbr.substring(memberPrefix.length());
				
				theXmlSerializer.writeElement(_nomMbr,_objMbr);
			}
			
			if(singleStep)
			{
				WDObjet.compteur++;
				break;
			}
		}

		theXmlSerializer.unindent();
		theXmlSerializer.writeLine(TextUtils.format(closing_Member,new String[]{_nomClasse}));
		theXmlSerializer.unindent();
		
	}

	/**
	 * Fonction appellée à la destruction de l'objet.<br>
	 */
	protected void destructeur()
	{
		// Rien à faire.
	}

	/**
	 * Fonction interne appellée pour la suppresion d'une valeur associée à cette classe.<br>
	 * La destruction est confiée à la file de traitement de l'IHM.<br>
	 */
	@Override
	protected void finalize() throws Throwable
	{
		CleanupQueue.UiMode.post(new WDClasseFinalizer(this));
	}

	/**
	 * Fonction interne appellée pour la suppresion d'une valeur associée à cette classe.<br>
	 */
	protected void finExecDestructeurClasse()
	{
		WDAppelContexte.getContexte().finPCode();
	}

	/**
	 * Fonction interne appellée avant la suppresion d'une valeur associée à cette classe.<br>
	 */
	protected void initExecDestructeurClasse()
	{
		WDAppelContexte.getContexte().initPCodeExecDestructeurClasse(WDPOOUtils.getNomClasseSansPrefixe(this),this);
	}

	/**
	 * Fonction interne appellée avant l'appel d'une fonction 
	 * <br>
	 * @param aFctName Nom de la fonction a exécuter.<br>
	 */
	protected void initExecMethodeClasse(String aFctName)
	{
		WDAppelContexte.getContexte().initPCodeExecMethodeClasse(aFctName,this,WDPOOUtils.getNomClasseSansPackage(getClass()));
	}

	/**
	 * Fonction interne appellée avant l'appel d'une fonction Statique.<br>
	 * <br>
	 * @param aFctName Nom de la fonction à exécuter.<br>
	 * @param aNomModule Nom du module associé.<br>
	 */
	protected static void initExecMethodeStatiqueClasse(String aFctName,String aNomModule)
	{
		WDAppelContexte.getContexte().initPCodeExecMethodeClasse(aFctName,null,aNomModule);
	}

	/**
	 * Fonction interne appellée à a fin du traitement d'une fonction 
	 * <br>
	 */
	protected static void finExecMethodeClasse()
	{
		WDAppelContexte.getContexte().finPCode();
	}

	/**
	 * Test si un objet peut être associé à un membre de la classe.<br>
	 *<br>
	 * @param aClasse Classe de l'objet à associer au membre.<br>
	 * @return <code>true</code> si la classe dérive de WDObjet.<br>
	 */
	protected boolean verifTypeMembre(Class<?> aClasse)
	{
		return WDObjet.class.isAssignableFrom(aClasse);
	}

	/**
	 * Fonction interne : gestion de la désérialisation des données XML vers une classe métier.<br>
	 * <br>
	 * @param theDeserializer le déserialiseur utilisé pour lire le flux xml en cours de lecture.
	 * @param theReader Le flux XML en cours de lecture.<br>
	 * @throws WDDeserialisationException Erreur levée dans le cas où le flux XML est incorrect.<br>
	 */
	@Override
	public void deserialiser_XML(XmlDeserializer theDeserializer, XmlNodeReader theReader) throws WDDeserialisationException
	{
		WDObjet 	_objTmp = null;
		int 		_nResPop;
		Field		_objMbr;
		String 		_nomClasseSansPrefixe = WDPOOUtils.getNomClasseSansPrefixe(this);
		
		try {
			if(theReader.getName().equals(_nomClasseSansPrefixe)) 
			{
				if(theReader.firstChild())
				{
					do {
						switch (theReader.getNodeType()) 
						{
							case 1: // TAG début
								try {
									try
									{
										_objMbr = getClass().getDeclaredField(memberPrefix+theReader.getName());
									}
									catch(NoSuchFieldException _e)
									{
										if(singleStep)
											_objMbr = null;
										else
											break;
									}

									_objTmp = (WDObjet)getFieldValue(_objMbr,true,false);
									if(_objTmp!=null)
									{
										if((_objTmp instanceof WDClasse) || (_objTmp instanceof WDObjetDynamique))
										{
											// Recherche de l'attribut.
											_nResPop = theReader.getPosition();
											theReader.findAttribute(tagSize,false,2,16,false,1);
											
											// Dans le cas d'une instance de classe, une référence est associée.
											if(theReader.moveTo((Node)null))
											{
												WDObjet 			_objInstance = (WDObjet)theDeserializer.m_lstReferences.get(theReader.getValue());
												
												if(_objInstance==null)
												{
													// Référence inconnue : impossible de continuer.
													throw new WDDeserialisationException(WDMSG.getMessage(xmlErrorMessage));
												}
												
												if(_objTmp instanceof WDObjetDynamique)
												{
													// Affectation de la valeur à l'objet dynamique.
													_objTmp.setValeur(_objInstance);
													if (singleStep)
														_objMbr.set(this,_objInstance);
												}
												else
												{
													// lecture de la référence et association à notre variable.
													_objMbr.set(this,_objInstance);
												}
											}

											
											theReader.parent();
											theReader.setPosition(_nResPop,0);	
											if(!singleStep)
												break;
										}

										_objTmp = _objTmp.getValeur();
										if(_objTmp instanceof XmlSerializable)
										{
											_nResPop = theReader.getPosition();
											((XmlSerializable)_objTmp).deserialiser_XML(theDeserializer,theReader);
											theReader.setPosition(_nResPop,0);
											if(!singleStep)
												break;
										}
										_objTmp.setValeurXMLDeserialisation(theReader.getValue());
									}
								} catch (Exception e1) {
									// Gestion des exceptions pouvant avoir lieu dans le déserialiseur.
									WDAPIJava.showErrorWithStack(e1.getMessage(), e1.getStackTrace());
								}
								break;
						}

						if(!theReader.nextSibling())
							break; 
					} while(true);
				}
			}
			else
				throw new WDDeserialisationException(WDMSG.getMessage(xmlErrorMessage));
		} catch (XmlParseException _e1) {
			throw new WDDeserialisationException(WDMSG.getMessage(xmlErrorMessage));
		}
		
	}

	/**
	 * Renvoi le membre de la classe correspondant à un nom de membre donné.<br>
	 *<br>
	 * @param aNomMbr Nom du membre recherché.<br>
	 * @return Le membre recherché.<br>
	 */
	@Override
	public WDObjet wdInvoquerMembre(String aNomMbr)
	{
		return WDPOOUtils.getMembre(this,aNomMbr,memberPrefix);
	}

	/**
	 * Invoque la fonction associée par son nom et ses arguments.<br>
	 * Cette méthode permet d'appeler une fonction dans une classe métier.<br>
	 * <br>
	 * @param aNomFonction Nom de la fonction.<br>
	 * @param theArguments Tableau contenant les arguments de la fonction.<br>
	 * @return L'objet représentant la valeur de retour d'une fonction.<br>
	 */
	@Override
	public WDObjet wdInvoquerMethode(String aNomFonction,WDObjet[] theArguments)
	{
		return WDPOOUtils.appelerMethode(this,aNomFonction,theArguments);
	}

	/**
	 * Test si l'objet n'est pas <code><i>NULL</i></code>.<br>
	 *<br>
	 * @return <code>true</code> si l'objet n'est pas <code><i>NULL</i></code> sinon <code>false</code>.<br>
	 */
	@Override
	public boolean isNotNull()
	{
		return !nullFlag; 
	}

	/**
	 * Test si l'objet est <code><i>NULL</i></code>.<br>
	 *<br>
	 * @return <code>true</code> si l'objet est <code><i>NULL</i></code> sinon <code>false</code>.<br>
	 */
	@Override
	public boolean isNull()
	{
		return nullFlag;
	}

	/**
	 * Lit la valeur d'un membre.<br>
	 * Renvoie <code>null</code> pour un membre statique (sauf si <code>toutMbr</code>) ou, si <code>verifType</code>,
	 * pour un membre d'un type non accepté par {@link #verifTypeMembre(Class)}.<br>
	 */
	private Object getFieldValue(Field aField,boolean verifType,boolean toutMbr)
	{
		Object _objMember = null;
		aField.setAccessible(true);
		
		if(toutMbr || !Modifier.isStatic(aField.getModifiers()))
		{
			if(verifType && !verifTypeMembre(aField.getType()))
				return null;

			try {
				_objMember = aField.get(this);
			} catch (IllegalAccessException e) {
				Logger.logException(compute_nbOctets,e);
			}
		}
		return _objMember;
	}

	/**
	 * {@inheritDoc}<br>
	 * Définit la valeur associée à l'objet.<br>
	 *<br>
	 * @param aValeur valeur à utiliser pour la définition de l'objet.<br>
	 */
	@Override
	public void setValeur(WDObjet aValeur)
	{
		WDObjet _objValeur = aValeur.getValeur();
		
		if(_objValeur.isNull())
		{
			nullFlag = true;
			Field[] 	_tabMembre = WDPOOUtils.getAllFields(getClass(),true);
			for(int _niBcl=0;_niBcl<_tabMembre.length;_niBcl++)
			{
				Field _objMembre = _tabMembre[_niBcl];
				_objMembre.setAccessible(true);
				if(!Modifier.isStatic(_objMembre.getModifiers()))
				{
					try {
						_objMembre.set(this, null);
					} catch (IllegalAccessException e) {
						// On ne fait rien.
					}
				}
				
				if(singleStep)
					break;
			}
			if(!singleStep)
				return;
		}


		if( _objValeur.getTypeVar()==getTypeVar() && 
			getClass().getName().equals(_objValeur.getClass().getName()))
		{
			nullFlag = false;

			// Association des membres de la classe.
			Field[] 	_tabFieldDest = WDPOOUtils.getAllFields(getClass(),true);
			Field[] 	_tabFieldSrc = WDPOOUtils.getAllFields(_objValeur.getClass(),true);
			Field		_objFieldSrc;
			Object		_objMembre; 
			
			for(int _niBcl=0;_niBcl<_tabFieldSrc.length;_niBcl++)
			{
				try
				{
					Field		_objFieldDest = _tabFieldDest[_niBcl];
					_objFieldSrc = _tabFieldSrc[_niBcl];
					if(!(Modifier.isStatic(_objFieldSrc.getModifiers()) && !singleStep))
					{
						_objFieldDest.setAccessible(true);
						_objFieldSrc.setAccessible(true);
						
						_objMembre = _objFieldSrc.get(_objValeur);
						if(_objMembre!=null && _objMembre instanceof WDObjet)
						{
							boolean _bDuplique = true;
							// Un membre tableau qui n'est pas une instance locale est associé directement.
							if(_objMembre instanceof TableauAbstrait && !((TableauAbstrait)_objMembre).isInstanceLocale())
							{
								_objFieldDest.set(this,_objMembre);
								_bDuplique = singleStep;
							}
							
							if(_bDuplique)
							{
								// Dans les autres cas, nous dupliquons le membre.
								WDObjet _objClone = ((WDObjet)_objMembre).getClone();
								if(_objClone!=null)
									_objFieldDest.set(this,_objClone);
							}
						}
					}
				}
				catch(IllegalAccessException e)
				{
						// Ignoré.
				}
				if(singleStep)
					break;
			}
			if(!singleStep)
				return;
		}
		
		// dans le cas d'une serie 
		if (_objValeur.isSerie())
		{			
			nullFlag = false;			
			
			int nbMembres;
			// Association des membres de la classe.
			Field[] 	_tabFieldDest = WDPOOUtils.getAllFields(getClass(), false);
			nbMembres=_tabFieldDest.length;
			WDObjet[]	_tabMembre= ((WDSerie)_objValeur).getTabValeurs();
			int nbMembresSerie = _tabMembre.length;
			
			// on assigne les objets existants dans ma classe avec les membres de la serie	
			for (int _niBcl=0; _niBcl<nbMembres && _niBcl<nbMembresSerie; _niBcl++)
			{
				Field		_objFieldDest = _tabFieldDest[_niBcl];
				_objFieldDest.setAccessible(true);
				try {
					WDObjet _objtmp = (WDObjet)_objFieldDest.get(this);
					if (null != _objtmp)
					{ 
						_objtmp.setValeur(_tabMembre[_niBcl]);
					}
				} catch (IllegalAccessException e) {
					Logger.traceException(serieErrorMessage,e);
				}
				if(singleStep)break;
			}
			if(!singleStep)
				return;
		}
		
		WDAPIJava.showError(WDMSG.getMessage(invalidValueMessage));
	}

	/**
	 * Réinitialise les membres de la classe.<br>
	 */
	@Override
	public void razVariable()
	{
		Field[] 		_tabMembre = WDPOOUtils.getAllFields(getClass(),true);
		WDObjet 		_objMembre;
		Object 			_obj;
		for(int _niBcl=0;_niBcl<_tabMembre.length;_niBcl++)
		{
			_obj = getFieldValue(_tabMembre[_niBcl],true,false);
			if(_obj!=null && _obj instanceof WDObjet)
			{
				_objMembre = (WDObjet)_obj;
				_objMembre.razVariable();
			}
			if(singleStep)
				break;
		}
	}

	@Override
	public void release() {
	}


	/**
	 * Revoi le nombre d'octets réservé en mémoire pour la valeur associée à cet objet.<br>
	 * Pour la classe, il s'agit de la somme de la taille de ses membres.<br>
	 *<br>
	 * @return Taille en octets de la valeur associée à l'objet.<br>
	 */
	public int getSizeOf()
	{
	   int _nTailleOctets=0;

		Field[] 	_tabMembre = WDPOOUtils.getAllFields(getClass(),true);
		Object 		_objMembre;
		for(int _niBcl=0;_niBcl<_tabMembre.length;_niBcl++)
		{ 
			_objMembre = getFieldValue(_tabMembre[_niBcl],true,false);
			if(_objMembre!=null && _objMembre instanceof WDObjet)
      			_nTailleOctets += TypeSizes.sizeOf(((WDObjet)_objMembre).getTypeVar());

			if(singleStep)
				break;
		}
      return _nTailleOctets;
	}

	/**
	 * Revoi la propriété de la classe ayant le nom passé en paramètre.<br>
	 * <br>
	 * @param aNomProprieteReel nom de la propri&eacute;t&eacute;<br>
	 * @return la valeur de la propriété.<br>
	 */
	@Override
	public WDObjet getElement(String aNomProprieteReel)
	{
		return wdInvoquerMembre(aNomProprieteReel);
	}
  
}
