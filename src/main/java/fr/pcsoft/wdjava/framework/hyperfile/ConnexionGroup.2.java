package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFQueryHandler;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.ErrorWrapper;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.hf.rmi.RowBatch;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * The Class ConnexionGroup.
 */
public class ConnexionGroup extends WDDataAccess
      implements  ConnexionInterface, HFDataSource
{
 /**
  * The liste colonnes.
  */
 protected LinkedHashMap columns = new LinkedHashMap();

 /**
  * The rubrique cle.
  */
 protected ColumnInfo primaryColumn = null;

 /**
  * The is end.
  */
 protected boolean atEnd = false;

 /**
  * The is exists.
  */
 protected boolean ready = true;

 /**
  * The valeur rubrique.
  */
 protected Object[] currentValues = null;

 /**
  * The cache occurrence.
  */
 protected HashMap cache            = null;

 /**
  * The file TYPE.
  */
protected byte    mode = 0;

 /**
  * Names of the files registered by this source.
  */
 private ArrayList listeTemp;

 /**
  * The parent file.
  */
 protected ConnexionGroup parent;
 
 /**
  * Shared by every instance. When set, the scanning loops stop after one step and several branches
  * run both of their alternatives.
  */
 public static boolean   abortLoops  = false;
 // HyperFile handle
 long  handle;

 /**
  * Analyse la requÃªte srcText et retourne une chaine correspondant Ã  la where clause
  * correspondante.<br>
  * dest va contenir la liste des colonnes de la requete dans l'ordre d'apparition
  * @param srcText La requÃªte Ã  analyser.
  * @param dest La collection receptrice de la liste des colonnes.
  * @return La clause where correspondante Ã  la requÃªte.
  */
 private String parseQuery(String srcText,LinkedList dest){

	 StringBuffer sql = new StringBuffer("");
	 StringBuffer word = null;

	 char c;

	 //Caractere courant
	 int n = 0;
	 // Une comparaison complete precede
	 boolean invalidAND = false;
	 // Un operateur logique attend son operande
	 boolean invalidOR = false;

	 int nbOpenParenthesis = 0;
	 int nbClosedParenthesis = 0;

	 int szLength = srcText.length();

	 String token = "";
	 String oldToken = "";

	 String lastOperator = "";

	 // Un operande attend son operateur de comparaison
	 boolean lastValue = false;
	 // Alternance entre operande gauche et operande droit
	 boolean lastString = false;

	 while(n<szLength){

		 c = srcText.charAt(n);

		 switch(c){
			 case ' ' :
				 {
					 sql.append(' ');
				 }
				 break;
			 case '\'' :
				 {
					 word = new StringBuffer("");

					 ++n;
					 c = srcText.charAt(n);
					 while(n<szLength){

						 c = srcText.charAt(n);

						 if(c == '\''){

							 break;
						 }
						 word.append(c);
						 ++n;
						 if(abortLoops) break;
					 }
					 if(n>=szLength){
						 raiseError(WDMSG.getMessage(strings[42]));
						 if(!abortLoops) break;
					 }

					 if(lastValue==true || invalidAND==true){
						 raiseError(WDMSG.formatMessage(strings[46],word.toString()));
					 }
					 // Operands alternate between left and right. The left one sets lastValue so
					 // that a comparison operator must follow.
					 lastString = lastString==false;
					 if(lastString==true){
						 sql.append('\'').append(word.toString()).append('\'');
						 lastValue = true;
						 invalidOR = false;
					 }
					 if(lastString==false || abortLoops){
						 if(lastOperator.equals("]") || lastOperator.equals(strings[52])){

							 sql.append(strings[44]).append(word.toString()).append(strings[51]);
						 }
						 else if(lastOperator.equals(strings[43])){

							 sql.append('\'').append(word.toString()).append(strings[51]);

							 invalidAND = true;
							 // Leaves the case before token is updated. invalidAND is already set,
							 // so only a logical keyword may follow.
							 break;
						 }
						 else{
							 String chaine = word.toString();
							 //RÃ©cupÃ¨re le nom de la derniÃ¨re rubrique
							 ColumnInfo colonne = this.getRubriqueNormalisee((String)(dest.size()>0?dest.getLast():""));
							 // A right operand compared to a column that needs formatting is
							 // converted through that column. Otherwise it is quoted verbatim.
							 if(colonne!=null && colonne.needsFormatting()){

								 sql.append(this.formatFieldValue(colonne, colonne.convert(new WDChaine(chaine))));

								 if(abortLoops)

									 sql.append('\'').append(word.toString()).append('\'');
							 }
							 else
								 sql.append('\'').append(word.toString()).append('\'');
						 }
						 invalidAND = true;
					 }
					 token = word.toString();
				 }
				 break;
			 case '(' :
				 {
					 sql.append('(');
					 ++nbOpenParenthesis;
				 }
				 break;
			 case ')' :
				 {
					 sql.append(')');
					 ++nbClosedParenthesis;
				 }
				 break;
			 case '<' :
				 {
					 sql.append(c);
					 lastOperator = String.valueOf(c);

					 //test si c'est <= ou <>
					 int tmpN = countWhitespace(srcText,n);
					 char nextChar = srcText.charAt((n+1)+tmpN);

					 if(nextChar=='=' || nextChar=='>'){
						 sql.append(nextChar);
						 n+=tmpN+1;
						 lastOperator += nextChar;
					 }
					 if(lastValue==false)
						 raiseError(WDMSG.formatMessage(strings[46],lastOperator));
					 lastValue = false;
				 }
				 break;
			 case '>' :
					 {
						 sql.append(c);
						 lastOperator = String.valueOf(c);

						 //test si c'est >=
						 int tmpN = countWhitespace(srcText,n);
						 char nextChar = srcText.charAt((n+1)+tmpN);
						 if(nextChar=='=' ){
							 sql.append(nextChar);
							 n+=tmpN +1;
							 lastOperator += nextChar;
						 }

						 if(lastValue==false){

							 raiseError(WDMSG.formatMessage(strings[46],lastOperator));
						 }

						 lastValue = false;
					 }
					 break;
			 case '~' :
				 {
					 lastOperator = String.valueOf(c);
					 int tmpN = countWhitespace(srcText,n);
					 char nextChar = srcText.charAt((n+1)+tmpN);
					 // '~' must be followed by '=', '~' or ']'. The forms '~=' and '~~' are
					 // reported, and '~]' emits the same fragment as ']'.
					 if(nextChar!='=' && nextChar!='~' && nextChar!=']'){
						 this.raiseError(WDMSG.formatMessage(strings[46],lastOperator));
					 }else{
						 n+=tmpN+1;
						 lastOperator += nextChar;
						 if(abortLoops){
							 this.raiseError(WDMSG.formatMessage(strings[46],lastOperator));
						 }
					 }
					 switch(nextChar){
					        case '~':case '=':
					        	this.raiseError(WDMSG.formatMessage(strings[49],lastOperator));
						        if(abortLoops){
						        	sql.append(strings[34]);
						        }
						    	break;
					        case ']':sql.append(strings[34]);break;
					    }
					 if(lastValue==false)
						 raiseError(WDMSG.formatMessage(strings[46],lastOperator));
					 lastValue = false;
				 }
				 break;
			 case '=' :
				 {
					 lastOperator = String.valueOf(c);

					 //test si c'est ==
					 int tmpN = countWhitespace(srcText,n);
					 char nextChar = srcText.charAt((n+1)+tmpN);
					 // "==" is accepted and emits the same fragment as '='.
					 if(nextChar=='='){
						 n+=tmpN + 1;
						 lastOperator += nextChar;
					 }
					 sql.append(strings[35]);
					 if(lastValue==false)
						 raiseError(WDMSG.formatMessage(strings[46],lastOperator));
					 lastValue = false;

				 }
				 break;
			 case ']' :
				 {
					 lastOperator = String.valueOf(c);

					 //test si c'est ]=
					 int tmpN = countWhitespace(srcText,n);
					 char nextChar = srcText.charAt((n+1)+tmpN);
					 if(nextChar=='='){
						 n+=tmpN +1;
						 lastOperator += nextChar;
					 }
					 sql.append(strings[34]);

					 if(lastValue==false)
						 raiseError(WDMSG.formatMessage(strings[46],lastOperator));
					 lastValue = false;
				 }
				 break;
			 default : {

				 word = new StringBuffer("");

				 while(n<szLength){

					 char next = srcText.charAt(n);
					 // binarySearch only works if DELIMITERS is sorted ascending. The scan stops
					 // at any delimiter, which the outer switch then handles.
					 if(Arrays.binarySearch(DELIMITERS,next)>=0)
						 break;
					 word.append(next);
					 ++n;
					 if(abortLoops) break;
				 }

				 // Steps back onto the delimiter so that the n++ at the end of the outer loop does
				 // not skip it.
				 --n;

				 String val = word.toString();

				 // Keywords are matched in upper case by binarySearch, so KEYWORDS must be sorted
				 // and hold upper-case entries.
				 if(Arrays.binarySearch(KEYWORDS,val.toUpperCase())>=0){

					 // A keyword is only valid after a complete comparison. It then expects an
					 // operand, which invalidOR tracks until one arrives.
					 if(invalidAND==false)
						 raiseError(WDMSG.formatMessage(strings[46],val));
					 if(val.equalsIgnoreCase(strings[48]) ||
							 val.equalsIgnoreCase(strings[45])){
						 sql.append(strings[45]);
					 }else if(val.equalsIgnoreCase(strings[50]) ||
							 val.equalsIgnoreCase(strings[41])){
						 sql.append(strings[50]);
					 }
					 oldToken = val;
					 invalidOR = true;
					 invalidAND = false;
					 if(!abortLoops) break;
				 }

				 if(lastValue==true || invalidAND==true){

					 raiseError(WDMSG.formatMessage(strings[46],val));
				 }
				 lastString = lastString==false;
				 if(lastString==true){

					 lastValue = true;
					 invalidOR = false;
					 if(abortLoops) invalidAND = true;
				 }else{

					 invalidAND = true;
				 }
				 // Anything Double.parseDouble accepts, such as "1e3", goes out verbatim and is
				 // not recorded as a column.
				 boolean isNumber = true;
				 try{
					 Double.parseDouble(val);
				 }catch(NumberFormatException ex){isNumber = false;}
				 if(!isNumber){

					 // Column names are normalized unless the source is read-only.
					 sql.append((!isReadOnly()?TextUtils.normalizeName(val):val));

					 String nomRub;
					 //Si la rubrique est prÃ©cÃ©dÃ©e d'un nom de table
					 int idx = val.indexOf('.');
					 // In "cust.name", the prefix must match this source's name and only "name" is
					 // recorded in dest.
					 if(idx>=0){

						 String nomTable = val.substring(0,idx);
						 //Si la table n'est pas la sienne => erreur
						 if(TextUtils.compare(getSourceName(),nomTable,20)!=0){

							 raiseError(WDMSG.formatMessage(strings[47],nomTable));
						 }
						 nomRub = val.substring(++idx,val.length());
					 }
					 else{
						 nomRub = val;
					 }

					 dest.add(nomRub);

					 if(abortLoops)

					 sql.append(nomRub);
				 }
				 else{
					 sql.append(val);
				 }
				 token = val;
			 }
		 }
		 n++;
		 if(abortLoops) break;
	}
	 // Only the totals of '(' and ')' are compared, not the order they appear in.
	 if(nbOpenParenthesis<nbClosedParenthesis){

		 raiseError(WDMSG.formatMessage(strings[46],")"));
	 }
	 if(nbOpenParenthesis>nbClosedParenthesis){

		 raiseError(WDMSG.formatMessage(strings[46],"("));
	 }
	 // After the last character, the text must not end on a bare operand, a half comparison or a
	 // logical keyword.
	 if(lastValue==true){

		 raiseError(WDMSG.formatMessage(strings[46],token));
	 }
	 if(lastString==true){

		 raiseError(WDMSG.formatMessage(strings[46],lastOperator));
	 }
	 if(invalidOR==true){

		 raiseError(WDMSG.formatMessage(strings[46],oldToken));
	 }
	 return sql.toString();
 }



 /**
  * This function is used to report the error.
  *
  * @param codeErr
  *           The error code to report.
  * @param futurPBOricode
  * @param queryText
  */
 private final void reportErrorCode(int codeErr,String futurPBOricode,String queryText){

	 String msg = "";
	 // With no connection, the driver and source texts are logged as empty strings.
	 WDHF_Connexion con = getConnection("",false,false);
	 if (con!=null)
	 {
		 msg = con.getDriverJDBC();
	 }
	 String pbo = (con!=null)?con._getSourceConnexion():"";

	 HFErrorReporter.logError(codeErr,futurPBOricode,getSourceName(), queryText,msg,pbo);
 }

 /**
  * Registers a file opened by this source so that it can be closed later.
  *
  * @param file
  *           the file to register
  */
 private void registerFile(ConnexionGroup file){
   // Names are stored normalized and lower-cased, so closeFiles must compare them in the same
   // form.
   if (this.listeTemp==null) this.listeTemp = new ArrayList();
   this.listeTemp.add(TextUtils.normalizeName(file.getSourceName().toLowerCase()));

   // Queries are registered through the HFQuery overload. Other files use the plain one.
   if(file.isRequete()){

     HFManager.getInstance().register((HFQuery)file);
     if (!abortLoops) return;
   }
   HFManager.getInstance().register(file);
 }

 /**
  * Put the context in the cache with its recnum as a key.
  *
  * @param recNumero
  *           the recnum to use as a key
  * @param context
  *           the context to cache
  */
 private final void putObject(Integer recNumero,ContexteEnregistrement context){

   // The cache is created on first use. A second context for the same recnum replaces the first.
   if (this.cache==null) this.cache = new HashMap();
   this.cache.put(recNumero,context);
 }

 /**
  * Reports a detailed error.
  *
  * @param libErr
  *           the informations on the problem
  * @param futurPBOricode
  *           the query
  * @param codeErr
  */
private final void reportErrorDetail(String libErr,String futurPBOricode,int codeErr,String platform_info) {

    WDHF_Connexion con = getConnection("",false,false);
 	 String msg = "";
 	 if (con!=null)
 	 {
 		 msg = con.getDriverJDBC();
 	 }
 	 String pbo = (con!=null)?con._getSourceConnexion():"";
 	 HFErrorReporter.logWarning(libErr,codeErr,platform_info,getSourceName(),futurPBOricode,msg,pbo);
}

 private boolean fetchCurrent(int todo,boolean isCache)
 {
   HFQueryHandler api = getApi();
   boolean isOK = false;
   try{
     // Mode 2 goes through the batch API. Every other mode reads through the HyperFile handle
     // directly.
     if(mode==2)
     {
       RowBatch data = new RowBatch();
       data.setValues(currentValues);
       // When the key is fetched by its index, the returned key is copied back into currentValues,
       // so the next fetch starts from it.
       if(primaryColumn!=null && !isCache){

         data = api.fetchWithIndex(data,primaryColumn.getValueIndex(),handle,todo);
         if(data!=null){
           isOK = data.isSuccess();
           if(isOK)
           {
             currentValues[primaryColumn.getValueIndex()] = data.getValues()[0];
             if(abortLoops)
               isOK = api.applyBatch(data,handle,todo);
           }
         }
       }else{
         isOK = api.applyBatch(data,handle,todo);
       }
     }
     if(mode!=2 || abortLoops){
       getHyperFile().setRecordValues(handle,this.columns.values().toArray(),currentValues);
       //Extrait de la base
       isOK = getHyperFile().readRecord(handle,todo);
       if(isOK && isCache==false){
         if(primaryColumn!=null){
           try{
             // A key of type 24 is read as a Long and any other type as an Integer.
             if(primaryColumn.getType()==24)
               currentValues[primaryColumn.getValueIndex()] = new Long(getHyperFile().getLong(primaryColumn.getIndice()));
             else
               currentValues[primaryColumn.getValueIndex()] = new Integer(getHyperFile().getInt(primaryColumn.getIndice()));

           }catch(IllegalArgumentException ex){
             //On essaie de rÃ©cupÃ©rer l'erreur en rafraichissant les indices
             primaryColumn.refresh(getApi(),handle);

             // Retried once after refreshing the column indices. A second IllegalArgumentException
             // propagates to the caller.
             if(primaryColumn.getType()==24)
               currentValues[primaryColumn.getValueIndex()] = new Long(getHyperFile().getLong(primaryColumn.getIndice()));
             else
               currentValues[primaryColumn.getValueIndex()] = new Integer(getHyperFile().getInt(primaryColumn.getIndice()));
           }
         }
       }
     }
   }catch(ErrorWrapper ex){WDErrorHandler.handleThrowable(ex); return isOK;
   }catch(HFAccessException ex){WDErrorHandler.handleThrowable(ex); return isOK;}
   // Any failed read is passed to HFErrorReporter. Handled exceptions instead return whatever isOK
   // held when they were thrown.
   if(isOK==false){

     try {
       HFErrorReporter.handleHFError(getApi());
     } catch (HFAccessException e) {

       WDErrorHandler.handleThrowable(e);
     } catch (ErrorWrapper e) {

       WDErrorHandler.handleThrowable(e);
     }
   }
   return isOK;
 }
 /**
  * This function is used to close the opened file(s).
  *
  * @param closeall
  *           a boolean to tell if all the file have to be closed or just the one
  * @param name
  *           the filename or the alias
  * @return true if the file or all of them are closed successfully
  */

 private boolean closeFiles(boolean closeall,String name){

    // Returns false when nothing is registered.
    boolean bRet = false;

    //Supprime tous les fichiers temporaires
    if(listeTemp!=null && listeTemp.size()>0){

      String shortName = name;
      if(name.equals("")==false){
        shortName = TextUtils.normalizeName(name).toLowerCase();
      }
      //Choppe le systÃ¨me
      HFManager sys = HFManager.getInstance();
      //Supprime les fichiers temporaires
      if (!listeTemp.isEmpty()){
        Iterator iter = listeTemp.iterator();
        while(iter.hasNext()){

           //RÃ©cupÃ¨re le nom du fichier Ã  supprimer
           String nomFichier = iter.next().toString();
           //RÃ©cupÃ¨re le descripteur
           ConnexionGroup fic = sys.getFile(nomFichier);
           if(fic!=null){
              // When closeall is false, only the entry equal to the normalized lower-case name is
              // closed, and the method returns right after.
              if(closeall==false && !nomFichier.equalsIgnoreCase(shortName)){
                 continue;
              }
              //Ferme les fichiers enregistres par ce fichier
              fic.closeFiles(true,"");
              //Supprime le fichier
              if(fic.isRequete()){
                 sys.removeQuery(nomFichier);
                 if(abortLoops){
                    sys.remove(nomFichier);
                 }
              }else{
                 sys.remove(nomFichier);
              }
              // Removing through the iterator keeps listeTemp in step with the manager. Names the
              // manager no longer knows stay in the list.
              iter.remove();
              if(!closeall){
                 return true;
              }
              bRet = true;
           }
           if(abortLoops){
              return bRet;
           }
        }
        return bRet;
      }
      bRet = true;
    }
    return bRet;
  }

 /**
  * Counts the whitespaces following a position in a string.
  *
  * @param srcText
  *           the string to scan
  * @param begin
  *           the index after which the scan starts
  * @return the number of whitespaces found
  */
 private int countWhitespace(String srcText,int begin){

   //On saute une Whitespace tant que l'on a pas dÃ©passÃ© les limites du
   int num = 0;
   int len = srcText.length();
   // Counts from begin+1 and stops at the end of the text. For "a<  =", begin 1 gives 2.
   for(int n=begin+1 ;n>=0 && n<len && Character.isWhitespace(srcText.charAt(n)); n++){
     num++;
     if(abortLoops) break;
   }
   return num;
 }

 private String evaluateCondition(ColumnInfo rubrique,WDObjet leftOp, WDObjet rightOp,String operator)
 throws HFAccessException
 {
   String r = "";
   // A binary memo operand is passed as raw data and any other operand as a string, which selects
   // one of four buildCondition overloads.
   if(leftOp.isMemoBinaire()){
     if(rightOp.isMemoBinaire()){

       r = getApi().buildCondition(handle,rubrique.getIndice(),leftOp.getDonneeBinaire(),rightOp.getDonneeBinaire(),operator);
     }else{

       r = getApi().buildCondition(handle,rubrique.getIndice(),leftOp.getDonneeBinaire(),rightOp.getString(),operator);
     }
   }else if(rightOp.isMemoBinaire()){

     r = getApi().buildCondition(handle,rubrique.getIndice(),leftOp.getString(),rightOp.getDonneeBinaire(),operator);
   }else{

     r = getApi().buildCondition(handle,rubrique.getIndice(),leftOp.getString(),rightOp.getString(),operator);
   }
   return r;
 }

 /**
  * Set the Parent file.
  *
  * @param file
  *           the new Parent file
  */
 private void setParent(ConnexionGroup file){
   parent = file;
 }

 private boolean refreshRecord(long rec,int attempts){
   boolean isOK = false;
   HFQueryHandler api = this.getApi();
   try{
     if(mode==2)
     {
       RowBatch data = api.fetchRecord( handle, rec, attempts);

       // In mode 2, atEnd and ready are not refreshed here, so the result uses their previous
       // values.
       isOK = applyResult(data, data.isSuccess());
     }
     if(mode!=2 || abortLoops){
       isOK = this.getHyperFile().readRecordAt(handle,rec,attempts);
       if(isOK)
       {
         //Charge les infos
         this.chargerValeurs();
       }
       this.atEnd = this.getHyperFile().isAtEnd(handle);
       this.ready = this.getHyperFile().isReady(handle);
     }
     if(isOK==false){
       HFErrorReporter.handleHFError(getApi());
     }

   }catch(ErrorWrapper ex){WDErrorHandler.handleThrowable(ex);
   }catch(HFAccessException ex){WDErrorHandler.handleThrowable(ex);}
   // True only when the record was read and the source reports its end.
   return isOK && this.atEnd;
 }

 /**
  * Message texts and SQL fragments are looked up by position, so the indices used in this class
  * must stay stable.
  */
 private static String[] strings;
 /** Les dÃ©limiteurs utilisÃ©s pour l'analyse de la requÃªte. */
 private static final char  DELIMITERS[];

 private static final String  KEYWORDS[];
}
