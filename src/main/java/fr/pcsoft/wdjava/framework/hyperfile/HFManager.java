package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFQueryHandler;
import fr.pcsoft.wdjava.api.WDHF.WDHF;
import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;
import fr.pcsoft.wdjava.framework.exception.ErrorWrapper;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hf.config.XmlLoader;
import fr.pcsoft.wdjava.framework.indirection.WDObjetFinder;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.rmi.IWDServeurRMI;
import fr.pcsoft.wdjava.rmi.WDNaming;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Classe regroupant les accès à la base HyperFileSQL.<br/>
 */
public class HFManager implements ConnexionInterface {

	private static String[] messages={
			/*0*/ toCharArray(toCharArray("\u001dpQT2\u0000dMB\"\u0000xEI2\u0002x")),
			/*1*/ toCharArray(toCharArray("X<")),
			/*2*/ toCharArray(toCharArray("\u001dpQF3\u0014zWT4\u0006i@H)\nzAF9\u0010r")),
			/*3*/ toCharArray(toCharArray("\u0001^k'\r'Ydb\u001e!\u0016ff\u000euXa'\u001c;Wb~\u000e<E")),
			/*4*/ toCharArray(toCharArray("\u0001^k'\u001c;Wb~\u000e<E.t\u0009'Soj]6Y{k\u0019uXas]7S.d\u0011:EkcS")),
			/*5*/ toCharArray(toCharArray("\u001dpQS4\u0018sAR)\n\u007f@Q<\u0019\u007fJ")),
			/*6*/ toCharArray(toCharArray("\u001dpQD2\u001bxKD)\u001cy@X(\u001b}@H*\u001b")),
			/*7*/ toCharArray(toCharArray("\u001dpQI2\u0001iLN3\u0014dWX0\u0010{A")),
			/*8*/ toCharArray(toCharArray("\u001dpQN)\u0010{QR3\u001exAP3")),
			/*9*/ toCharArray(toCharArray("\u001dpQT<\u0003sJX-\u001aeGS4\u001axQR3\u001exAP3")),
			/*10*/ toCharArray(toCharArray("\u0011Szf\u00149E")),
			/*11*/ toCharArray(toCharArray("\u0012")),
			/*12*/ toCharArray(toCharArray("\"")),
			/*13*/ toCharArray(toCharArray("\u0010D|h\u000fuUac\u0018o\u0016+6")),
			/*14*/ toCharArray(toCharArray("\u0013C`d\u0009<Y`=]p\u0007")),
			/*15*/ toCharArray(toCharArray("\u0010D|h\u000fu[kt\u000e4Qk=")),
			/*16*/ toCharArray(toCharArray("\u0011Wzf]0Xin\u00130")),
			/*17*/ toCharArray(toCharArray("\u0018Yjr\u00110\u000c.\"L")),
			/*18*/ toCharArray(toCharArray("\u001dpQI2\nu[U/\u0010xZX;\u001czK")),
			/*19*/ toCharArray(toCharArray("\u001bWzn\u000b0")),
			/*20*/ toCharArray(toCharArray("\u0006gBn\u00090")),
			/*21*/ toCharArray(toCharArray("\u001bWzn\u000b0u]")),
			/*22*/ toCharArray(toCharArray("\u0006gBn\u00090\u0005")),
			/*23*/ toCharArray(toCharArray("\u0006dX:")),
			/*24*/ toCharArray(toCharArray("\u001dpQW/\u001a`GC8\u0007i@H)\ne[W-\u001adZB9")),
			/*25*/ toCharArray(toCharArray("\u001dpQF3\u0014zWT4\u0006iBH<\u0011iKU/\u001ad")),
			/*26*/ toCharArray(toCharArray("'[g=Rz")),
			/*27*/ toCharArray(toCharArray("\u001dpQT8\u0007`KU\"\u0000x\\B<\u0016~OE1\u0010")),
			/*28*/ toCharArray(toCharArray("\u001dp]b\u000f#S|")),
			/*29*/ toCharArray(toCharArray("1Slr\u001a")),
			/*30*/ toCharArray(toCharArray("{W`f")),
			/*31*/ toCharArray(toCharArray("\u001dpQI2\u0001iGI4\u0001\u007fOK4\u0006sJ")),
			/*32*/ toCharArray(toCharArray("\u001dpQA4\u0019sQI2\u0001iAW8\u001b")),
			/*33*/ toCharArray(toCharArray("\u001dpQL8\u000ciOU4\u0001o")),
			/*34*/ toCharArray(toCharArray("\u0013\u007fBB\"\u001bwCB\"\u0010{^S$")),
			/*35*/ toCharArray(toCharArray("\u001dpQW<\u0001~QN3\u0003wBN9")),
			/*36*/ toCharArray(toCharArray("\u0001^k'\u001b<Zk'\u001e:Cbc];Yz'\u001f0\u0016yu\u0014!BkiGu"))
	};

	public static final int getCountOf(WDObjet p_source,int p_occurrence, int p_ou){
		int t_recordCount=0;
		ConfigListener t_instance= ConfigListener.getInstance();
		t_instance.ensureInitialized();
		if (p_source.getString().equals("")){
			try {
				t_recordCount = t_instance.getHF().execute(p_occurrence, p_ou);
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			}
		} else {
			t_recordCount = resolveSource(t_instance,p_source,true).applyLock(p_occurrence,p_ou);
		}
		return t_recordCount;
	}

	public static final int getFieldIndex(WDObjet p_source,WDObjet p_rubrique){
		ConfigListener t_instance= ConfigListener.getInstance();
		t_instance.ensureInitialized();
		if (p_rubrique!=null)
			p_rubrique = getRubrique(t_instance, p_rubrique,false);

		return resolveSource(t_instance,p_source,true).sauverContexte((ColumnInfo)p_rubrique);
	}
	
	public static final int findRecordIndex(WDObjet p_source,WDObjet p_rubrique,int p_position){
		ConfigListener t_instance= ConfigListener.getInstance();
		t_instance.ensureInitialized();
		return resolveSource(t_instance,p_source,true).locateRecord(getRubrique(t_instance, p_rubrique,true),p_position);
	}

	public static ConnexionGroup resolveSource(ConfigListener p_listener,WDObjet p_source,boolean p_check){
		if (p_source==null)
			p_source = getCurrentSource(p_listener);

		ConnexionGroup t_group = null;
		if (p_source.isSourceDonnees()){
			t_group = ((HFDataSource)p_source).getSourceDonnees();
			p_listener.setCurrentSource(t_group, true);
		}
		else {
			String t_sSource =p_source.getString();
			t_group = findSource(p_listener,t_sSource,false);
			if (t_group == null){
				Evenement t_evenement = new Evenement(70018, WDMSG.getFormattedMessage(messages[0],p_source.getString()),0,"","","","","");
				p_listener.addEvent(t_evenement);
				WDErrorHandler.throwException(t_evenement.getMessage(),"",70018);
			}
			else
				p_listener.setCurrentSource(t_group, true);
		}
		/* Si la source est une requête, on vérifie son état si p_check est vrai */
		if (t_group.isRequete() && p_check)
			((HFQuery)t_group).checkExecuted();
		return t_group;
	}


	public static ConnexionGroup findSource(ConfigListener p_listener,String p_strSource,boolean p_modificationParam){
		ConnexionGroup t_group=null;
		ConnexionGroup t_groupTmp=null;
		if (p_strSource.equals(""))
			t_group=p_listener.getCurrentSource();
		else {
			t_group=p_listener.getSource(TextUtils.normalizeKey(p_strSource.toLowerCase()));
			if (t_group==null){
				// Nom court : recherche d'une source par sa description
				if (p_strSource.length()<=2){
					Iterator<ConnexionGroup> t_iter = p_listener.iterateSources();
					while(t_iter.hasNext()){
						t_groupTmp=t_iter.next();
						if (t_groupTmp.getDescription().equalsIgnoreCase(p_strSource)){
							t_group = t_groupTmp;
							break;
						}
					}
				}
				if (t_group==null){
					t_groupTmp=findRequete(p_listener,p_strSource);
					if (t_groupTmp!=null)
						t_group=t_groupTmp;
				}
			}
		}

		if (p_modificationParam && (t_group != null)){
			p_listener.setCurrentSource(t_group,false);
		}
		return t_group;
	}

	public static HFQuery resolveRequete(ConfigListener p_listener,WDObjet p_source){
		HFQuery t_requete=null;
		if (p_source.isSourceDonnees()){
			ConnexionGroup t_group = ((HFDataSource)p_source).getSourceDonnees();
			if (t_group.isRequete()){
				t_requete=(HFQuery)t_group;
				p_listener.setCurrentSource(t_requete, true);
				return t_requete;
			}
		}
		String t_sSource =p_source.getString();
		t_requete = findRequete(p_listener,t_sSource);
		if (t_requete==null){
			Evenement t_evenement = new Evenement(70018, WDMSG.getFormattedMessage(messages[0],p_source.getString()),0,"","","","","");
			p_listener.addEvent(t_evenement);
			WDErrorHandler.throwException(t_evenement.getMessage(),"",70018);
		}
		else
			p_listener.setCurrentSource(t_requete, true);
		return t_requete;
	}

	public static HFQuery findRequete(ConfigListener p_listener,String p_source){
		String t_strSourceClef= TextUtils.normalizeKey(p_source.toLowerCase());
		HFQuery t_requete=p_listener.getRequete(t_strSourceClef);
		if (t_requete==null){
			t_requete = loadRequeteWDR(p_listener,t_strSourceClef);
		}
		return t_requete;
	}

	private static final ColumnInfo getDefaultRubrique(ConfigListener p_listener){
		return findRubriqueByName(p_listener,"");
	}

	public static final String getFieldText(WDObjet p_source,WDObjet p_rubrique,WDObjet p_numTexte){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		/* Si la valeur est de type WDMemoBinaire, on utilise une autre méthode */
		if (p_numTexte.isMemoBinaire()){
			return resolveSource(t_listener,p_source,true).formatParam(getRubrique(t_listener, p_rubrique,true),2,p_numTexte);
		}
		else
			return resolveSource(t_listener,p_source,true).formatArguments(getRubrique(t_listener, p_rubrique,true),2,new String[]{p_numTexte.getString()});
	}
	
	public static final String getFieldTextWithFormat(WDObjet vSrc,WDObjet vChamp,WDObjet format,WDObjet vNum,String vParam) {
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		ConnexionGroup t_group =resolveSource(t_listener,vSrc,true);
		if (vChamp!=null)
			vChamp = getRubrique(t_listener, vChamp,true);
		return t_group.callFunction((ColumnInfo)vChamp, format, vNum, vParam);
	}

	public static final String getFieldTexts(WDObjet vSrc,WDObjet vChamp,String [] vStrings) {
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,vSrc,true).formatArguments(getRubrique(t_listener, vChamp,true),2,vStrings);
	}

	public static final String joinFieldValues(WDObjet p_source,String p_strSeparateur,String p_strTexteNULL){

		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		ConnexionGroup t_group=resolveSource(t_listener,p_source,true);
		StringBuffer t_sbLigneEnCours=new StringBuffer();
		String t_strValeur=null;
		int t_nNbAjouts=0;
		Iterator<ColumnInfo> t_iter = t_group.getRubriques().values().iterator();
		ColumnInfo t_columnInfo;
		while(t_iter.hasNext()){
			t_columnInfo= t_iter.next();
			if (t_columnInfo.getHfType()!=30 && !t_columnInfo.isCompositeKey()){
				if (t_nNbAjouts>0)
					t_sbLigneEnCours.append(p_strSeparateur);
				if (t_columnInfo.isNull()){
					t_strValeur=p_strTexteNULL;
					t_sbLigneEnCours.append(t_strValeur);
				}
				else {
					t_sbLigneEnCours.append(t_columnInfo.getString());
				}
				t_nNbAjouts++;
			}
		}
		return t_sbLigneEnCours.toString();
	}

	public static final String getSearchText(WDObjet vSrc, String vNom,String vString, int vInt) {
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,vSrc,true).selectColumns(vNom,vString,vInt);
	}

	public static final void logError(int p_nCodeErreur,String p_strMessageErreur,
			String p_strCodeErreur,String vCtx1,String vCtx2,String vCtx3)
	{
		ConfigListener.getInstance().addEvent(new Evenement(p_nCodeErreur,p_strMessageErreur,0,"",p_strCodeErreur,vCtx1,vCtx2,vCtx3));
		WDErrorHandler.throwException(p_strMessageErreur,"",p_nCodeErreur);
	}

	public static final void handleHFError(HFQueryHandler p_hf) {
		ConfigListener.getInstance().resetLastEvent();
		try {
			if (p_hf.isFatalError()) {
				WDErrorHandler.throwException(p_hf.getErrorInfo(1070),p_hf.getErrorInfo(1089),p_hf.getErrorCode(2000));
			}
			else
				WDErrorHandler.raiseNonFatal(WDAppelContexte.getContexte(), p_hf.getErrorInfo(1070), true);
		} catch (HFAccessException e) {
			WDErrorHandler.showException(e);
		}
	}
	
	public static final void logWarning(String p_strMessage,int vCode,String vCmdLng,String vCname,String vCmd,String vNum,String vCtx) {
		ConfigListener.getInstance().addEvent(new Evenement(73001,p_strMessage,vCode,vCmdLng,vCname,vCmd,vNum,vCtx));
		WDErrorHandler.throwException(p_strMessage,"",73001);
	}
	
	public static final boolean isConnectedHF() {
		boolean t_bResultat=false;
		ConfigListener t_listener=ConfigListener.getInstance();
		if (t_listener.hasHF()){
			try {
				t_bResultat=t_listener.getHF().hasConnexion();
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (WDException e) {
				WDErrorHandler.throwException(e.getMessage());
			}
		}
		if (!t_bResultat)
			t_bResultat=t_listener.hasOtherConnexions();
		return t_bResultat;
	}

	public static final boolean deleteRecord(int vClef) {
		ConfigListener t_listener = ConfigListener.getInstance();
		t_listener.ensureInitialized();
		ConnexionGroup t_group=null;
		ContexteEnregistrement t_contexte=null;
		Integer t_clef = new Integer(vClef);
		Iterator<ConnexionGroup> t_iter = t_listener.iterateSources();
		while (t_iter.hasNext()){
			t_group=t_iter.next();
			if ((t_contexte=t_group.getTableRef(t_clef))!=null){
				break;
			}
		}
		if ((t_contexte==null) || (t_group==null)){
			WDErrorHandler.throwException(WDMSG.getMessage(messages[9]));
		}
		t_group.deleteRecord(t_clef, t_group.isConnecte(), true);
		// Mise à jour des rubriques pour l'enregistrement supprimé
		Iterator<ColumnInfo> t_iterColumnInfos = t_group.getRubriques().values().iterator();
		ColumnInfo t_columnInfo;
		while(t_iterColumnInfos.hasNext()) {
			t_columnInfo = t_iterColumnInfos.next();
			if (t_columnInfo.getCache()!=null)
				t_columnInfo.getCache().invalidate(t_clef);
		}
		return true;
	}

	public static final boolean deleteRecordFrom(int vClef,int vPos) {
		ConfigListener t_listener = ConfigListener.getInstance();
		t_listener.ensureInitialized();
		ContexteEnregistrement t_contexte = null;
		ConnexionGroup t_group = null;
		Integer t_clef = new Integer(vClef);
		Iterator<ConnexionGroup> t_iterConnexionGroup = t_listener.iterateSources();
		while (t_iterConnexionGroup.hasNext()) {
			t_group = t_iterConnexionGroup.next();
			if ((t_contexte = t_group.getTableRef(t_clef)) != null) {
				break;
			}
		}
		if (t_contexte==null) {
			Iterator<HFQuery> t_iterHFQuery = t_listener.iterateRequetes();
			while (t_iterHFQuery.hasNext()) {
				t_group = t_iterHFQuery.next();
				if ((t_contexte = t_group.getTableRef(t_clef)) != null) {
					break;
				}
			}
		}
		
		if ((t_contexte==null) || (t_group==null)){
			WDErrorHandler.throwException(WDMSG.getMessage(messages[9]));
		}
		return t_group.restoreState(t_clef,t_contexte,vPos);
	}

	public static final boolean hasChanges(WDObjet p_source) {
		ConfigListener t_listener= ConfigListener.getInstance();
		return resolveSource(t_listener,p_source,false).hasChanges();
	}

	public static final boolean addRecord(WDObjet p_source,int p_nFlag){
		ConfigListener t_listener = ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,p_source,true).read(p_nFlag);
	}

	public static boolean isLongFlag(WDObjet p_source,long p_lFlag){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,p_source,true).reportError(p_lFlag);
	}
	
	public static final boolean readRecord(WDObjet p_source,long p_lPosition,int p_nFlags){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,p_source,true).loadRow(p_lPosition,p_nFlags);
	}

	public static final boolean lockRecordWithTimeout(WDObjet p_source,WDObjet p_rubrique,long p_lNbSecondes,int p_nFlags){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		if (p_lNbSecondes<=0){
			WDErrorHandler.throwException(WDMSG.getMessage(messages[5]));
		}
		return resolveSource(t_listener,p_source,true).fetchRows(getRubrique(t_listener, p_rubrique,true),true,true,p_lNbSecondes,p_nFlags);
	}

	public static final boolean writeFieldValue(WDObjet p_source,WDObjet p_destination,WDObjet p_valeur,boolean p_bVerrouillage,int p_nFlags) {
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,p_source,true).updateField(getRubrique(t_listener, p_destination,true),p_valeur,true,p_bVerrouillage,p_nFlags);
	}
	
	public static final boolean readFirst(WDObjet vSrc, WDObjet vCol, boolean vFl, int vFloc) {
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,vSrc,true).executeQuery(getRubrique(t_listener, vCol,true),true,vFl,vFloc);
	}

	public static final boolean checkFieldValue(WDObjet p_source,WDObjet p_destination,String p_strValeur) {
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		ConnexionGroup t_group = resolveSource(t_listener,p_source,true);
		ColumnInfo t_rubrique=getRubrique(t_listener, p_destination,false);
		/* On vérifie que l'on a une rubrique MEMO */
		if (t_rubrique.getHfType()!=30)
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[7],t_rubrique.getName(),t_group.getSourceName()));
		return saveValueToFile(t_rubrique.getValeur(), p_strValeur);
	}

	public static final boolean exportFieldToFile(WDObjet p_source,WDObjet p_destination,String p_strFichier,
			int p_nModeEcriture,String p_strSeparateur) {
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		File t_fichier=null;
		if (!p_strFichier.equals(""))
			t_fichier=FileUtil2.toFile(p_strFichier);
		return resolveSource(t_listener,p_source,true).setFileValue(getRubrique(t_listener, p_destination,false),t_fichier);
	}


	public static final boolean searchField(WDObjet p_source,WDObjet p_rubrique, String p_strRecherche,
			String p_strProperties,int p_nFlags) {

		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();

		return resolveSource(t_listener,p_source,true).transferValues(resolveSource(t_listener,p_rubrique,true),p_strRecherche,p_strProperties,p_nFlags);
	}

	/**
	 * Écrit le contenu binaire ou texte d'une valeur dans un fichier.
	 */
	public static final boolean saveValueToFile(WDObjet p_valeur,String p_strFichier) {
		if (p_strFichier==null || p_strFichier.equals(""))
			WDErrorHandler.throwException(WDMSG.getMessage(messages[34]));
		File t_fichier=FileUtil2.toFile(p_strFichier);
		if ((t_fichier.exists() && t_fichier.isDirectory()) || !t_fichier.getAbsoluteFile().getParentFile().exists())
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[35],p_strFichier));
		if (!p_valeur.isMemoBinaire() && !p_valeur.isChaine())
			return false;

		ByteArrayInputStream t_fluxEntree=null;
		FileOutputStream t_fluxSortie=null;
		try {
			if (!t_fichier.exists())
				t_fichier.createNewFile();
			byte[] t_donnees=p_valeur.getDonneeBinaire();
			if (t_donnees==null)
				t_donnees=p_valeur.toString().getBytes();
			t_fluxSortie=new FileOutputStream(t_fichier);
			t_fluxEntree=new ByteArrayInputStream(t_donnees);
			byte[] t_buffer=new byte[4096];
			int t_nLus;
			while ((t_nLus=t_fluxEntree.read(t_buffer,0,4096))!=-1)
				t_fluxSortie.write(t_buffer,0,t_nLus);
		} catch (IOException e) {
			Logger.error(messages[36]+p_strFichier+".",e);
			return false;
		} finally {
			if (t_fluxSortie!=null){
				try {
					t_fluxSortie.close();
				} catch (IOException e) {}
			}
			if (t_fluxEntree!=null){
				try {
					t_fluxEntree.close();
				} catch (IOException e) {}
			}
		}
		return true;
	}

	
	public static final boolean openRequete(WDObjet p_source,String p_strConnexion,int p_nFlags,String p_strRequete){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		HFQuery t_requete=t_listener.getRequete(p_source.getString());
		if (t_requete!=null){
			if (p_strRequete.equalsIgnoreCase(t_requete.getSourceText()) && p_strConnexion.equalsIgnoreCase(t_requete.getConnectionName())){
				return t_requete.executeWithFlag(p_strConnexion, p_nFlags, null, true);
			}
			else{
				t_requete.reset(true);
			}
		}
		else {
			t_requete=	new HFQuery(p_source.getString());
			t_listener.addRequete(t_requete);
			t_listener.setCurrentSource(t_requete, true);
		}

		if(p_source instanceof WDSourceDonnees){
			 ((WDSourceDonnees)p_source).setValeur(t_requete);
		}
		
		t_requete.setSourceText(p_strRequete);
		
		return t_requete.executeWithFlag(p_strConnexion, p_nFlags, null, false);
	}
	
	public static final boolean executeRequete(WDObjet p_source,String p_strConnexion,int p_nFlags,WDObjet []p_params){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		HFQuery t_requete=t_listener.getRequete(p_source.getString());
		WDObjet src;
		if (t_requete!=null && t_requete.isExecuted()){
			t_requete.reset(true);
			src=t_requete;
		}
		else
			src=resolveRequete(t_listener,p_source);
		return ((HFQuery)src).executeWithFlag(p_strConnexion, p_nFlags, p_params, false);
	}
	
	public static final boolean checkSearch(WDObjet vSrc, String vCol, String vVal, String vRel, int vFl) {
		ConfigListener t_listener=ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener, vSrc, false).createFile(vCol,vVal,vRel,vFl,false);
	}
	
	public static final boolean closeSource(String p_description){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		ConnexionGroup t_group=t_listener.findSource(p_description);
		if (t_group==null || !t_group.isFichier()){
			t_listener.addEvent(new Evenement(70500,WDMSG.getFormattedMessage(messages[32],p_description),0,"","","","","" ));
			return false;
		}
		return t_group.verifierParent(p_description);
	}

	public static final boolean connectHF(String p_nomConnexion,String p_sNomUtilisateur,String p_sMotDePasse,String vSrc,String vBase,
	                                             String vPrv,int vFl,String vParam,int vTO) {
		boolean t_bResultat=false;
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		WDHF_Connexion t_connexion=new WDHF_Connexion(p_nomConnexion,vPrv);
		t_connexion._setNomUtilisateur(p_sNomUtilisateur);
		t_connexion._setMotDePasseConnexion(p_sMotDePasse);
		t_connexion._setSourceConnexion(vSrc);
		t_connexion._setBaseDeDonneesConnexion(vBase);
		t_connexion._setInfosEtendues(vParam);
		t_connexion.setDynamique(true);
		
		if (vPrv.equalsIgnoreCase(messages[21]) || vPrv.equalsIgnoreCase(messages[19]))
		{
			String t_sIDQuery="";
			// Récupération de l'identifiant dans les informations étendues
			
			if (vParam!=null && vParam.length()>0)
            {
                String []tablParam = vParam.split(";");
                for (int i = 0; i < tablParam.length; i++)
                {
                    String t_recParam = tablParam[i].trim();
                    if ((t_recParam.trim().startsWith(messages[23])==true))
                    {
                        t_sIDQuery=t_recParam.substring(4,t_recParam.length()).trim();                     
                        vParam=TextUtils.replace(vParam,t_recParam,"");
                     }
                }
            }
			
			HFQueryHandler t_hf=t_listener.getHFForQuery(t_sIDQuery);
			try {
				long t_lIDConnection=t_connexion.getIdConnexionHF();
				if (!(t_bResultat=t_hf.connect(t_lIDConnection,p_sNomUtilisateur,p_sMotDePasse,vSrc,vBase,vPrv,vFl,vParam,vTO))){
					handleHFError(t_hf);
					t_hf.disconnect(t_lIDConnection);
				}
			} catch (HFAccessException t_hfae) {
				WDErrorHandler.showException(t_hfae);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		
		}
		else if (vPrv.equalsIgnoreCase(messages[20]) || vPrv.equalsIgnoreCase(messages[22])){
			t_bResultat = t_connexion.connecte(true, null);
		} else {
			WDErrorHandler.throwException(WDMSG.getMessage(messages[24]));
		}
		
		// On n'ajoute la connexion que si ça s'est bien passé
		if (t_bResultat)
			t_listener.addConnexion(t_connexion);
		return t_bResultat;
	}

	public static final int getLastErrorCode(int p_nInfoEtendue){
		ConfigListener t_listener= ConfigListener.getInstance();
		int t_nCodeErreur=0;
		Evenement t_evenement=t_listener.getLastEvent();
		if (t_evenement!=null)
			t_nCodeErreur=t_evenement.getCode();
		else{
			if (t_listener.hasHFError()==true){
				try {
					t_nCodeErreur=t_listener.getHF().getErrorCode(p_nInfoEtendue);
				} catch (HFAccessException e) {
					WDErrorHandler.showException(e);
				} catch (ErrorWrapper e) {
					WDErrorHandler.showError(e);
				}
			}
		}
		return t_nCodeErreur;
	}

	public static final long getLongValue(WDObjet p_description,int p_nFlags){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		
		return resolveSource(t_listener,p_description,true).insertAndGetId(p_nFlags,"",null,false);
	}

	public static final WDHF_Connexion getConnexion(ConfigListener p_listener,WDObjet p_connexion){
		WDHF_Connexion t_connexion=null;
		checkConnected(p_listener);
		if (p_connexion.isConnexion())
			t_connexion=(WDHF_Connexion)p_connexion;
		else {
			// Récupération du nom d'une connexion par objet quelconque
			String t_strConnexion=p_connexion.getValeur().getString();
			t_connexion=p_listener.getConnexion(t_strConnexion);
			if (t_connexion==null)
				WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[6], t_strConnexion));
		}
		return t_connexion;
	}

	private static final ConnexionGroup getCurrentSource(ConfigListener p_listener){
		ConnexionGroup t_group=p_listener.getCurrentSource();
		if (t_group==null)
			WDErrorHandler.throwException(WDMSG.getMessage(messages[18]));
		return t_group;
	}

	public static final ConnexionGroup getSourceByName(String p_strSource){
		ConnexionGroup t_group=null;
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		t_group = t_listener.getSource(p_strSource);
		if (t_group==null){
			t_group=t_listener.getRequete(p_strSource);
			if (t_group==null){
				t_group=findSource(t_listener, p_strSource,false);
			}
		}
		if (t_group!=null)
			t_listener.setCurrentSource(t_group,true);
		else{
			t_group=null;
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[0],p_strSource));
		}
		return t_group;
	}

	private static HFQuery loadRequeteWDR(ConfigListener p_listener,String p_strNom){
		HFQuery t_requete=null;
		t_requete=WDProjet.getInstance().getRequeteWDR(p_strNom);
		if (t_requete!=null) {
			p_listener.addRequete(t_requete);
		}
		return t_requete;
	}


	public static ColumnInfo getRubrique(
									ConfigListener vListener,
									WDObjet p_nomRubrique,
									boolean vMo)
	{
		ColumnInfo t_rubrique;
		if (p_nomRubrique == null) {
			t_rubrique = getDefaultRubrique(vListener);
		} else {
			WDObjet vNomRubrique = p_nomRubrique;
			if (vNomRubrique.isRubrique())
				t_rubrique = (ColumnInfo)vNomRubrique;
			else {
				t_rubrique = findRubriqueByName(vListener,vNomRubrique.getString());
			}
		}		
		if ((t_rubrique)!=null && vMo) {
			t_rubrique.getOwner().setCurrentField(t_rubrique);
		}
		return t_rubrique;
	}

	public static final String getFieldTextAlt(WDObjet p_source,WDObjet p_rubrique,WDObjet p_numTexte){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		/* Si la valeur est de type WDMemoBinaire, on utilise une autre méthode */
		if (p_numTexte.isMemoBinaire()){
			return resolveSource(t_listener,p_source,true).formatParam(getRubrique(t_listener, p_rubrique,true),1,p_numTexte);
		}
		else {
			return resolveSource(t_listener,p_source,true).formatArguments(getRubrique(t_listener, p_rubrique,true),1,new String[]{p_numTexte.getString()});
		}
	}
	
	public static final String getFieldTextsAlt(WDObjet vSrc,WDObjet vChamp,String [] vStrings) {
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,vSrc,true).formatArguments(getRubrique(t_listener, vChamp,true),1,vStrings);
	}

	public static final boolean hasPendingChanges() {
		boolean t_bResultat=false;
		ConfigListener t_listener= ConfigListener.getInstance();
		if (t_listener.hasHF()){
			try {
				t_bResultat=t_listener.getHF().hasPendingChanges();
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			}
		}
		return t_bResultat;
	}

	public static final boolean isEmptyRecord(WDObjet p_source){
		ConfigListener t_listener= ConfigListener.getInstance();
		return resolveSource(t_listener,p_source,false).isEmpty();
	}

	public static final boolean modifyRecord(WDObjet p_source,long p_lPosition,int p_nFlags){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,p_source,true).positionner(p_lPosition,p_nFlags);
	}

	public static final boolean isSameValue(WDObjet p_source,WDObjet p_rubrique) {
		boolean t_bResultat=false;
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		t_bResultat=resolveSource(t_listener,p_source,true).removeField(getRubrique(t_listener, p_rubrique,false));
		return t_bResultat;
	}

	public static final boolean openFile(WDObjet p_source,WDObjet p_champ,int p_nFlags){
		boolean t_bRet = true;
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		String t_strChamp = null;
		if (p_champ != null)
			t_strChamp = p_champ.getString();
		
		if (p_source != null && p_source.getString().equals("")) {
			Iterator<ConnexionGroup> t_iter = t_listener.iterateSources();
			while (t_iter.hasNext()) {
				ConnexionGroup t_group = t_iter.next();
				boolean t_bRes = t_group.open(t_strChamp, p_nFlags);
				if (!t_bRes) {
					t_bRet = false;
					break;
				}
			}
		}
		else {
			t_bRet = resolveSource(t_listener,p_source,false).open(t_strChamp,p_nFlags);
		}
		return t_bRet;
	}


	public static final boolean lockRecordNoWait(WDObjet p_source,WDObjet p_rubrique,long p_lNbSecondes,int p_nFlags){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		if (p_lNbSecondes<=0){
			WDErrorHandler.throwException(WDMSG.getMessage(messages[5]));
		}
		return resolveSource(t_listener,p_source,true).fetchRows(getRubrique(t_listener, p_rubrique,true),false,true,p_lNbSecondes,p_nFlags);
	}

	public static final boolean writeFieldValueNoLock(WDObjet p_source,WDObjet p_destination,WDObjet p_valeur,boolean p_bVerrouillage,int p_nFlags){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,p_source,true).updateField(getRubrique(t_listener, p_destination,true),p_valeur,false,p_bVerrouillage,p_nFlags);
	}

	public static final boolean readLast(WDObjet p_source, WDObjet p_rubrique,boolean p_bOnOff,int p_nFlag) 
	{
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,p_source,true).executeQuery(getRubrique(t_listener, p_rubrique,true),false,p_bOnOff,p_nFlag);
	}

	public static final boolean removeRecordByKey(WDObjet vSrc, String vCle) {
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,vSrc,true).supprimer(vCle);
	}

	public static final boolean createFileIfMissing(WDObjet p_source,String p_strChamp,String p_strValeur,
			String p_strProperties,int p_nFlag) {
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		boolean t_bRet = true;
		if (p_source != null && p_source.getString().equals("")){
			Iterator<ConnexionGroup> t_iter = t_listener.iterateSources();
			while(t_iter.hasNext()) {
				ConnexionGroup t_group = t_iter.next();
				boolean t_bRes=t_group.createFile(p_strChamp, p_strValeur, p_strProperties, p_nFlag, true);
				if (!t_bRes) {
					t_bRet = false;
					break;
				}
			}
		}
		else {
			t_bRet = resolveSource(t_listener,p_source,false).createFile(p_strChamp,p_strValeur,p_strProperties,p_nFlag,true);
		}
		return t_bRet; 
	}

	public static final boolean connectHFNoCheck(String p_nomConnexion,String p_sNomUtilisateur,String p_sMotDePasse,String vSrc,String vBase,
			String vPrv,int vFl,String vParam,int vTO) {
		ConfigListener t_listener=ConfigListener.getInstance();
		t_listener.ensureInitialized();
		WDHF_Connexion t_connexion=new WDHF_Connexion(p_nomConnexion,vPrv);
		t_connexion._setNomUtilisateur(p_sNomUtilisateur);
		t_connexion._setMotDePasseConnexion(p_sMotDePasse);
		t_connexion._setSourceConnexion(vSrc);
		t_connexion._setBaseDeDonneesConnexion(vBase);
		t_connexion._setInfosEtendues(vParam);
		t_connexion.setDynamique(true);

		if (vPrv.equalsIgnoreCase(messages[21]) 
			|| vPrv.equalsIgnoreCase(messages[19])){
			String t_sIDQuery="";
			// Récupération de l'identifiant dans les informations étendues
			if (vParam!=null && vParam.length()>0)
            {
                String []tablParam = vParam.split(";");
                for (int i = 0; i < tablParam.length; i++)
                {
                    String t_recParam = tablParam[i].trim();
                    if ((t_recParam.trim().startsWith(messages[23])==true))
                    {
                        t_sIDQuery=t_recParam.substring(4,t_recParam.length()).trim();                     
                        vParam=TextUtils.replace(vParam,t_recParam,"");
                     }
                }
            }
			
			HFQueryHandler t_hf=t_listener.getHFForQuery(t_sIDQuery);
			try {
				if (!t_hf.declareConnexion(p_nomConnexion,p_sNomUtilisateur,p_sMotDePasse,vSrc,vBase,vPrv,vFl,vParam,vTO)){
					handleHFError(t_hf);
				}
			} catch (HFAccessException t_hfae) {
				WDErrorHandler.showException(t_hfae);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
			t_listener.addConnexion(t_connexion);
			return true;
		}
		if (!vPrv.equalsIgnoreCase(messages[20]) 
				&& !vPrv.equalsIgnoreCase(messages[22])){
			WDErrorHandler.throwException(WDMSG.getMessage(messages[24]));
		}
		
		t_listener.addConnexion(t_connexion);
		return true;
	}

	public static final int getIntField(WDObjet p_source,int p_nFlags){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		if (p_source.getString().equals("") && t_listener.hasHF()){
			try {
				return t_listener.getHF().getInt(-1L,p_nFlags);
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} 
		}
		return resolveSource(t_listener,p_source,true).getLimit(p_nFlags);
	}

	public static WDChaine getChaineValues(WDObjet p_source,WDObjet p_rubrique,String []p_values){
		ConfigListener aInstance = ConfigListener.getInstance();
		aInstance.ensureInitialized();
		ConnexionGroup t_group=resolveSource(aInstance,p_source,true);
		ColumnInfo t_columnInfo=getRubrique(aInstance, p_rubrique, false);
		if (t_columnInfo.isCompositeKey()==false){
			if (p_values.length==1)
				return new WDChaine(p_values[0]);
			else {
				WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[33],t_columnInfo.getName(),resolveSource(aInstance,t_group,true).getSourceName(),""));
			}
		}
		return t_group.formatValues(t_columnInfo,p_values);
	}

	public static final HFQuery getRequete(String p_strRequete){
		ConfigListener t_listener= ConfigListener.getInstance();
		HFQuery t_requete=t_listener.getRequete(p_strRequete);
		if (t_requete==null){
			t_requete=loadRequeteWDR(t_listener,p_strRequete);
		}
		if (t_requete!=null){
			t_listener.setCurrentSource(t_requete,true);
		}
		else
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[0],p_strRequete));
		return t_requete;
	}

	public static ColumnInfo findRubriqueByName(ConfigListener p_listener,String p_strNom){
		ColumnInfo t_rubrique=null;
		ConnexionGroup t_group = p_listener.getCurrentSource();
		String t_strEnregistrement = "";
		if (t_group!=null){
			t_strEnregistrement = t_group.getSourceName();
			t_rubrique= t_group.getRubriqueOuDefaut(p_strNom);
			if (t_rubrique!=null){
				return t_rubrique;
			}
		}

		WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[8], p_strNom,t_strEnregistrement));
		return t_rubrique;
	}

	/**
	 * Retourne un message d'erreur en fonction d'une information étendue.
	 * 
	 * @param vInfo
	 *            L'information étendue demandée.
	 */
	public static final String getErrorMessage(int vInfo) {
		String t_strMessage="";
		ConfigListener t_listener= ConfigListener.getInstance();
		Evenement t_evenement=t_listener.getLastEvent();
		if (t_evenement!=null){
			switch(vInfo){
			case 1070:
				StringBuffer t_sbMessage=new StringBuffer("");
				t_sbMessage.append(TextUtils.format(messages[13],new String[]{String.valueOf(t_evenement.getCode())})).append(messages[12]);
				t_sbMessage.append(messages[15]).append(messages[12]);
				t_sbMessage.append(t_evenement.getMessage()).append(messages[12]).append(t_evenement.getContexte());
				
				t_strMessage=t_sbMessage.toString();
				break;
			case 1071:
				t_strMessage=t_evenement.getDetail();
				break;
			case 1072:
				t_strMessage=t_evenement.getComplement();
				break;
			case 1073:
				t_strMessage=t_listener.getErrorLanguage();
				break;
			case 1083:
				t_strMessage = String.valueOf(t_evenement.getNumero());
				break;
			case 1086:
				t_strMessage = t_evenement.getContexte();
				break;
			case 1089:
				StringBuffer t_sbMessageSys=new StringBuffer("");
				t_sbMessageSys.append(TextUtils.format(messages[17],new String[]{messages[16]})).append(messages[12]);
				t_sbMessageSys.append(TextUtils.format(messages[14],new String[]{WDAppelContexte.getContexte().getNomFonctionWLEnCours()})).append(messages[12]);
				t_sbMessageSys.append(TextUtils.format(messages[13],new String[]{String.valueOf(t_evenement.getCode())})).append(messages[12]);
				t_sbMessageSys.append(messages[10]).append(messages[11]).append("\n").append(messages[15]).append(messages[12]); 
				t_sbMessageSys.append(t_evenement.getMessage()).append(messages[12]).append(t_evenement.getContexte());
				t_strMessage=t_sbMessageSys.toString();
				break;
			case 1090:
				t_strMessage = t_evenement.getBaseDeDonnees();
				break;
			case 1091:
				t_strMessage = t_evenement.getDescription();
				break;
			default:
				t_strMessage="";
				break;
			}
		}
		else {
			if (t_listener.hasHFError()==true){
				try {
					t_strMessage=t_listener.getHF().getErrorInfo(vInfo);
				} catch (HFAccessException e) {
					WDErrorHandler.showException(e);
				} catch (ErrorWrapper e) {
					WDErrorHandler.showError(e);
				}
			}
		}
		return t_strMessage;
	}

	private static final void checkConnected(ConfigListener p_listener){
		if (!p_listener.isReady())
			WDErrorHandler.throwException(WDMSG.getMessage(messages[31]));
	}
	
	public static final boolean hasQueryOpen() {
		boolean t_bResultat=false;
		ConfigListener t_listener= ConfigListener.getInstance();
		if (t_listener.hasHF()){
			try {
				t_bResultat=t_listener.getHF().hasQueryOpen();
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			}
		}
		return t_bResultat;
	}
	
	public static final boolean isOutOfFile(WDObjet p_source){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,p_source,true).isReady();
	}
	
	public static final boolean checkRecordPosition(WDObjet p_source,long p_lPosition,int p_nFlags){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,p_source,true).lockRecord(p_lPosition,p_nFlags);
	}
	
	/**
	 * Effectue la connexion d'une ou de toutes les sources de données à une connexion déjà établie.
	 * 
	 * @param p_source
	 *            La source de données, ou "" pour toutes les sources.
	 * @param p_connexion
	 *            La connexion à utiliser.
	 */
	public static final boolean connectSources(WDObjet p_source,WDObjet p_connexion) {
		boolean t_bResultat=true;
		/* On désactive la création automatique des fichiers de données pendant la connexion des sources */
		boolean t_bCreationAuto = WDProjet.getInstance().isCreationAutoFichierDonnees();
		WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(false);
		try{
			ConfigListener t_listener= ConfigListener.getInstance();
			t_listener.ensureInitialized();
			
			boolean t_bSansConnexion = p_connexion.getString().equals("");
			WDObjet t_connexion=null;
			if (!t_bSansConnexion)
				t_connexion=getConnexion(t_listener,p_connexion); 
			else
				t_connexion=p_connexion;
			
			ConnexionGroup t_group=null;
			boolean t_bToutesSources = p_source.getString().equals("");
			if (t_bToutesSources){
				Iterator<ConnexionGroup> t_iter = t_listener.iterateSources();
				while(t_iter.hasNext()){
					t_group = t_iter.next();
					if (!t_group.reinitialiser()){
						t_bResultat = false;
						break;
					}
					if (t_bSansConnexion)
						t_group.setConnexion("");
					else
						t_group.setConnexion(((WDHF_Connexion)t_connexion)._getNomConnexion());
				}
			}
			else {
				t_group=resolveSource(t_listener,p_source,true);
				if (!t_group.reinitialiser())
					t_bResultat = false;
				else {
					t_bResultat = true;
					if (t_bSansConnexion)
						t_group.setConnexion("");
					else
						t_group.setConnexion(((WDHF_Connexion)t_connexion)._getNomConnexion());
				}
			}

			if (t_bResultat && t_connexion.isConnexion()){
				WDHF_Connexion t_connexionHFEnCours=(WDHF_Connexion)t_connexion;
				if (t_connexionHFEnCours.isConnexionHyperFile()){
					try {
						HFQueryHandler t_hf=t_listener.getHF();
						/* Si HF -> l'algorithme dépend du nombre de sources */
						if (t_bToutesSources)
							t_bResultat=t_hf.changeConnexionAll(t_connexionHFEnCours.getIdConnexionHF());
						else if (t_group!=null)
							t_bResultat=t_hf.changeConnexion(t_group.getSourceName(),t_connexionHFEnCours.getIdConnexionHF());
						if (!t_bResultat)
							handleHFError(t_hf);
					} catch (HFAccessException t_hfae) {
						WDErrorHandler.showException(t_hfae);
					} catch (ErrorWrapper e) {
						WDErrorHandler.showError(e);
					}
				}
			}

		} finally {
			/* On restaure l'état de la création automatique de fichiers de données */
			WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(t_bCreationAuto);
		}
		return t_bResultat;
	}

	public static final boolean connectSourcesWithCount(WDObjet p_source,WDObjet p_connexion,int p_nFlags){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,p_source,true).fetchRecord(getRubrique(t_listener, p_connexion,true),p_nFlags);
	}
	
	public static final boolean checkFieldIndex(WDObjet p_source,WDObjet p_champ,WDObjet p_valeur,boolean p_bVerrouillage,int p_nFlags){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		
		/* Le flag 0x80000 est retiré s'il est présent, sinon on ajoute le flag 4096 */
		if ((p_nFlags & 0x80000) == 0x80000){
			p_nFlags-=0x80000;
		} else {
			p_nFlags += 4096;
		}
		return resolveSource(t_listener,p_source,true).updateField(getRubrique(t_listener, p_champ,true), p_valeur, true, p_bVerrouillage,p_nFlags);
	}
	
	public static final boolean readNext(WDObjet vSrc, WDObjet vCol, boolean vFl, int vFloc) {
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,vSrc,true).fetchRows(getRubrique(t_listener, vCol,true),true,vFl,1L,vFloc);
	}
	
	public static final WDHF_Connexion getConnexionByName(String p_nomConnexion) {
		WDHF_Connexion t_connexion=ConfigListener.getInstance().getConnexion(p_nomConnexion);
	
		if (t_connexion==null){
			t_connexion=null;
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[6], p_nomConnexion));
		}
		
		return t_connexion;
	}
	
	public static final String listConnexions(int p_nMode) {
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		StringBuffer t_sCompteurConnexions=new StringBuffer("");
		boolean t_bClassement=false;
		boolean t_bActives=false;
		boolean t_bVerbose=false;
		boolean t_bTousStatuts=false;
		if ((p_nMode & 0x40) == 0x40)
			t_bClassement=true;
		if ((p_nMode & 0x10000) == 0x10000)
			t_bActives=true;
		if ((p_nMode & 0x80) == 0x80)
			t_bVerbose=true;
		if ((p_nMode & 0x20) == 0x20)
			t_bTousStatuts=true;
		
		ArrayList<String> t_alConnexions=new ArrayList<String>();
		Iterator<WDHF_Connexion> t_iter = t_listener.iterateConnexions();
		while (t_iter.hasNext()){
			WDHF_Connexion t_connexion=t_iter.next();
			
			if (t_bTousStatuts==true
					|| (!t_bActives && !t_connexion.isDynamique())
					|| (t_bActives && t_connexion.isConnexionActive())
				){
				if (t_bVerbose){
					StringBuffer t_sbConnexion=new StringBuffer(t_connexion._getNomConnexion()).append("\t");
					t_sbConnexion.append(t_connexion._getNomUtilisateur()).append("\t");
					t_sbConnexion.append(t_connexion._getSourceConnexion()).append("\t");
					t_sbConnexion.append(t_connexion._getNomProvider());
					t_alConnexions.add(t_sbConnexion.toString());
				}
				else{
					t_alConnexions.add(t_connexion._getNomConnexion());
				}
			}
		}
		Object []t_tConnexions=t_alConnexions.toArray();
		if (t_bClassement)
			Arrays.sort(t_tConnexions);
		
		for (int i=0; i<t_tConnexions.length; i++){
			if (i>0)
				t_sCompteurConnexions.append(messages[1]);
			t_sCompteurConnexions.append(t_tConnexions[i]);
		}
		return t_sCompteurConnexions.toString();
	}
	
	public static void loadAnalyseProjet(ConfigListener p_listener){
		try {
			if (WDProjet.getInstance().getNomAnalyseProjet().equals(""))
				Logger.log(messages[3]);
			else {
				InputStream t_fluxAnalyse=WDProjet.getInstance().ouvrirFluxAnalyseProjet();
				try {
					if (t_fluxAnalyse!=null){
						XmlLoader.load(p_listener,t_fluxAnalyse);
					}
					if (!p_listener.isReady()){
						WDErrorHandler.throwException(WDMSG.getMessage(messages[2]));
					}
				} finally {
					if (t_fluxAnalyse!=null){
						try {
							t_fluxAnalyse.close();
						} catch (IOException e) {
							Logger.log(messages[4],e);
						}
					}
				}
			}
		} catch (WDException e) {
			e.afficher();
		}
	}
	
	public static final boolean isHFOpen() {
		boolean t_bRetour=false;
		ConfigListener t_listener= ConfigListener.getInstance();
		if (t_listener.hasHF()){
			try {
				t_bRetour=t_listener.getHF().isServerOpen();
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			}
		}
		return t_bRetour;
	}
	
	public static final boolean hasRecordAt(WDObjet p_source) {
		ConfigListener t_listener= ConfigListener.getInstance();
		return resolveSource(t_listener,p_source,true).isModifie();
	}
	
	public static boolean checkLongFlagNoCase(WDObjet p_source,long p_lPosition,int p_nFlags) {
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,p_source,true).signalerNonSupporte(p_lPosition,p_nFlags);
	}
	

	
	public static final boolean isFieldEqual(WDObjet p_source, WDObjet p_champ) {
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return (p_champ.getString().equals("")?resolveSource(t_listener,p_source,true).affecterValeur((ColumnInfo)null):
			   resolveSource(t_listener,p_source,true).affecterValeur(getRubrique(t_listener, p_champ,false)));
	}
	
	public static final boolean readPrevious(WDObjet vSrc, WDObjet vCol,boolean vFl,int vFloc){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,vSrc,true).fetchRows(getRubrique(t_listener, vCol,true),false,vFl,1L,vFloc);
	}

	
	/**
	 * Ouvre l'accès HyperFileSQL, distant (RMI) si un projet est indiqué, sinon local.
	 * @param vProjet
	 * 			Adresse du serveur distant, ou "" pour un accès local
	 * @return t_server
	 * 			Objet HF correspondant
	 */
	public static final HFQueryHandler openHFServer(String vProjet) {
		boolean t_bRetour=true;
		HFQueryHandler t_server=null;
		/** *********************************************** */
		/*       Vérifie si un serveur est présent        */
		/** *********************************************** */
		IWDServeurRMI t_rmiServeur=null;
		String t_strAnalyse = WDProjet.getInstance().getNomAnalyseProjet();
		String t_strFichierAnalyse=t_strAnalyse+messages[30];
		if (!vProjet.equals("")) {
			String t_strAdresse=messages[26]+vProjet+"/";
			try {
				t_rmiServeur = (IWDServeurRMI) WDNaming.lookup(t_strAdresse+messages[28]);
			} catch (NoSuchMethodError e){
				WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[27], t_strAdresse));
			} catch (Exception e)
			{
				WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[27], t_strAdresse));
			}    
		}
		// Si serveur distant
		if (t_rmiServeur!=null){
			try {
				t_server = t_rmiServeur.getHF();
			} catch(HFAccessException hf){
				WDErrorHandler.showException(hf);
			}
		} else { // Local
			t_server = new WDHF();
			((WDHF)t_server).initialise();
			if (t_strAnalyse!=null && !t_strAnalyse.equals("") ) {
				// On supprime le fichier puis on le recrée
				File t_aFichierAnalyse = new File(t_strFichierAnalyse);
				if (t_aFichierAnalyse.exists()) {
					if ((Logger.isDebug() && WDProjet.getInstance().getParametreLigneCommande(1).equals(messages[29]))
							|| !t_aFichierAnalyse.delete()) {
						t_bRetour=true;
					} else {
						t_bRetour=FileUtil2.resourceExtract(t_strFichierAnalyse);
					}
				} else {
					t_bRetour=FileUtil2.resourceExtract(t_strFichierAnalyse);
				}
			}
		}
		if (t_bRetour){
			try {
				// On charge l'analyse
				if (t_server.hasAnalyse() || (new File(t_strFichierAnalyse)).exists()) {
					if (!t_server.loadAnalyse(t_strFichierAnalyse,"")){
						WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[25],t_strFichierAnalyse)+"\n"+t_server.getErrorInfo(1070),t_server.getErrorInfo(1089));
					}
					if (WDProjet.getInstance().isModeGestionFichierMultiUtilisateur()) {
						t_server.execute(1031,1020);
					}
					else
						t_server.execute(1030,1020);
				}
			} catch (HFAccessException hf) {
				WDErrorHandler.showException(hf);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		} else {
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[25],t_strFichierAnalyse));
		}

		return t_server;
	}
	
	public static final boolean connectConnexion(WDObjet p_connexion) {
		boolean t_bResultat=false;
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		WDHF_Connexion t_connexion=getConnexion(t_listener,p_connexion);
		t_bResultat=t_connexion.connecte(true, null);
		return t_bResultat;
	}

	public static final boolean checkSourceValue(WDObjet p_source,WDObjet p_champ){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		
		return resolveSource(t_listener,p_source,true).selectSource(p_champ);
	}
	
	public static final void writeScreenToFile(WDObjet p_projet,WDObjet p_nomFichier) {
		ConfigListener t_listener= ConfigListener.getInstance();
		String t_strNomFichier="";
		if (!p_nomFichier.getString().equals(""))
			t_strNomFichier=resolveSource(t_listener,p_nomFichier,true).getSourceName();
		WDObjetFinder.getInstance().verifChampFenetre(p_projet, true, true).ecranVersFichier(t_strNomFichier);
	}
	
	public static final boolean disconnectConnexion(WDObjet p_connexion){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		WDHF_Connexion t_connexion=getConnexion(t_listener,p_connexion);
		return t_connexion.deconnecte();
	}
	
	public static final void readFileToScreen(WDObjet p_projet,WDObjet p_nomFichier) {
		ConfigListener t_listener= ConfigListener.getInstance();
		String t_strNomFichier="";
		if (!p_nomFichier.getString().equals(""))
			t_strNomFichier=resolveSource(t_listener,p_nomFichier,true).getSourceName();
		WDObjetFinder.getInstance().verifChampFenetre(p_projet, true, true).fichierVersEcran(t_strNomFichier);
	}

	public static final boolean validateSources(WDObjet p_source) {
		boolean t_bResultat=true;
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		if (p_source.getString().equals("") || p_source.getString().equals("*")){
			Iterator<ConnexionGroup> t_iter = t_listener.iterateSources();
			while(t_iter.hasNext()){
				ConnexionGroup t_group = t_iter.next();
				if (t_group!=null && t_group.isConnecte()){
					if (!t_group.hasConnection())
						continue;
					try {
						t_bResultat = t_group.getApi().validate(t_group.getSourceName());
						if (!t_bResultat)
							handleHFError(t_group.getApi());
					} catch (HFAccessException e) {
						WDErrorHandler.showException(e);
					} catch (ErrorWrapper e) {
						WDErrorHandler.showError(e);
					}	
				}
				if(t_bResultat && !t_group.reinitialiser()){
					t_bResultat = false;
					break;
				} 
					
			}
			return t_bResultat;
		}
		ConnexionGroup t_group = resolveSource(t_listener,p_source,false);
		if (t_group!=null && t_group.isConnecte() && t_group.hasConnection()){
			try {
				t_bResultat = t_group.getApi().validate(t_group.getSourceName());
				if (!t_bResultat)
					handleHFError(t_group.getApi());
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}	
		}
		if (!t_group.isConnecte() || t_bResultat)
			t_bResultat=t_group.reinitialiser();
		return t_bResultat; 
	}

	public static final long getRecordCount(WDObjet p_source){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,p_source,true).getRecordCount();
	}
	
	public static final boolean isRecordValid(WDObjet p_source) {
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,p_source,false).isValid();
	}
	
	public static final boolean isAllSourcesValid(WDObjet p_source) {
		boolean t_bRet=true;
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		if (p_source.getString().equals("")){
			ArrayList<ConnexionGroup> t_alSources=new ArrayList<ConnexionGroup>(t_listener.getAdditionalSources());
			
			Iterator<ConnexionGroup> t_iter = t_listener.iterateSources();
			while(t_iter.hasNext()){
				ConnexionGroup t_group=t_iter.next();
				if (!t_group.isFichier() && t_group.isActive())
					t_alSources.add(t_group);
			}
			
			if (!t_alSources.isEmpty()){
				Iterator<ConnexionGroup> t_iterSources = t_alSources.iterator();
				while(t_iterSources.hasNext()) {
					ConnexionGroup t_group = t_iterSources.next();
					if (!t_group.selectSource((WDObjet)null)){
						t_bRet=false;
						break;
					}
				}
			}
			else
				t_bRet=true;
		} else {
			t_bRet=resolveSource(t_listener,p_source,true).selectSource((WDObjet)null);
		}
		return t_bRet;
	}
	
	public static final int getFieldCount(WDObjet p_source){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		return resolveSource(t_listener,p_source,true).getIndice();
	}

	public static final void closeFile(WDObjet p_source){
		ConfigListener t_listener= ConfigListener.getInstance();
		t_listener.ensureInitialized();
		if (p_source!=null && p_source.getString().equals("")){
			if (!t_listener.hasHF())
				return;
			try {
				t_listener.getHF().close(-1L);
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} 
		}
		else {
			resolveSource(t_listener,p_source,true).releaseRecord();
		}
	}

	private static String toCharArray(char[] X) {
        int Y = X.length;
        for (int i = 0; Y > i; i++){
            switch (i % 5) {
            case 0:  X[i] ^= 0x55;
                     break;
            case 1:  X[i] ^= 0x36;
                     break;
            case 2:  X[i] ^= 0xe;
                     break;
            case 3:  X[i] ^= 0x7;
                     break;
            default: X[i] ^= 0x7d;
                     break;
            }
        }
        return new String(X).intern();
    }

    private static char[] toCharArray(String X) {
        char[] Y = X.toCharArray();
        if (Y.length < 2)
        Y[0] ^= 0x7d;
        return Y;
    }
}
