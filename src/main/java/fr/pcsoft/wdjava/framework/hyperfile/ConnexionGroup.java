package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.api.WDHF.HFQueryHandler;
import fr.pcsoft.wdjava.api.WDHF.WDHF;
import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.framework.BinaryMemoValue;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDSerie;
import fr.pcsoft.wdjava.framework.exception.ErrorWrapper;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hf.jdbc.AlternateSqlDialect;
import fr.pcsoft.wdjava.framework.hf.rmi.ColumnBinding;
import fr.pcsoft.wdjava.framework.hf.rmi.RowBatch;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.util.ArrayUtil;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class ConnexionGroup extends WDDataAccess implements ConnexionInterface, HFDataSource
{

  public static boolean abortLoops=false;

  private static final String SEPARATOR = decode(prepare("\u0013"));

  private static String[] messages = new String[] {

    decode(prepare("32@\u0008D2+Q\u0006@$#[\u0001R")),
    decode(prepare(".$[\u0008@>T")),
    decode(prepare("FK")),
    decode(prepare("32@\u001bQ+8^\nQ$:P\u001dK(!O\u0019[) Z\r")),
    decode(prepare("32@\u0008A/;V\rK2:I\u0008X20")),
    decode(prepare("[#W\u000cF>T7")),
    decode(prepare("['Z\u001d4")),
    decode(prepare("F:J\u0005X")),
    decode(prepare("WT")),
    decode(prepare("[5Q\r4")),

    decode(prepare("[^")),
    decode(prepare("32@\u000f]71@\u0008G(=X\u0007K=;M\u000b]?0Z\u0007")),
    decode(prepare("32@\u0005[8?@\u0007[/+^\u001fU28^\u000bX>")),
    decode(prepare("32@\u0007[/+L\u001cD+;M\u001dQ?+L\u0018X")),
    decode(prepare("(1S\u000cW/T\\\u0006A5 7")),
    decode(prepare("RTY\u001b[6T")),
    decode(prepare("32@\u0000@>9@\u0008G(=X\u0007Q?+]\u000cR4&Z\u0016[+1Q")),
    decode(prepare("32@\u000cF);M\u0016@2 S\u000c")),
    decode(prepare("[;Mi")),
    decode(prepare("[5Q\r4S")),

    decode(prepare("[;Mi<")),
    decode(prepare("32@\u0000@>9@\u001cZ0:P\u001eZ")),
    decode(prepare("32@\u0007[$&Z\u0008P$;Q\u0016_>-")),
    decode(prepare("32@\u000f]71@\u001bQ:0@\u0006Z7-")),
    decode(prepare("32@\u0007[$7J\u001bF>:K\u0016F>7P\u001bP")),
    decode(prepare("32@\u001bQ8;M\rK5!R\u000bQ)+V\u0007B:8V\r")),
    decode(prepare("32@\u000f]7 Z\u001bK2:I\u0008X20")),
    decode(prepare("[#W\u000cF>T")),
    decode(prepare("[7P\u001cZ/\\5`")),
    decode(prepare("/\u001czip\u001a\u0000~ir\u0012\u0018ziw\u001a\u001aq&`[\u0016zi{\u000b\u0011q,p[\u0016fi`\u0013\u0011?-u\u000f\u0015?,z\u001c\u001dq,:")),

    decode(prepare("32@\n[5:Z\n@2;Q\u0016A5?Q\u0006C5")),
    decode(prepare("32@\u001bQ8;M\rK5!R\u000bQ)+Q\u000cS: V\u001fQ")),
    decode(prepare("[H\"i")),
    decode(prepare("[=LiZ4 ?\u0007A78")),
    decode(prepare("[8V\u0002Q[")),
    decode(prepare("[I?")),
    decode(prepare("[=LiZ.8S")),
    decode(prepare("[J\"i")),
    decode(prepare("[H?")),
    decode(prepare("[J?")),

    decode(prepare("32@\u0019F4$Z\u001b@\"+H\u001b]/1@\u000f[)6V\rP>:")),
    decode(prepare("4!")),
    decode(prepare("32@\u001a@)=Q\u000eK.:K\u000cF6=Q\u0008@>0")),
    decode(prepare("&I")),
    decode(prepare("\\Q")),
    decode(prepare("::[")),
    decode(prepare("32@\u001aM5 ^\u0011K>&M\u0006F")),
    decode(prepare("32@\u001dU98Z\u0016Z4 @\u001d\\2'@\u000f]71")),
    decode(prepare("> ")),
    decode(prepare("32@\u0006D>&^\u001d[)+Q\u0006@$'J\u0019D4&K\u000cP")),

    decode(prepare("4&")),
    decode(prepare("^S")),
    decode(prepare("\u0005)")),
    decode(prepare("32@\nU5:P\u001dK4$Z\u0007")),
    decode(prepare("/\u001czip\u001a\u0000~ig\u0014\u0001m*q[\u0017p<x\u001fTq&`[\u0016ziw\u0014\u0004v,pU")),
    decode(prepare("32@\u000fA57K\u0000[5+Z\u001bF4&")),
    decode(prepare("32@\n[+-@\n[6$P\u001a]/1@\u0002Q\"")),
    decode(prepare("32@\u000fZ$7P\u0019M$&Z\n[)0")),
    decode(prepare("C")),
    decode(prepare("32@\n[+-@\u0007[$7P\u0004Y4:@\u0000@>9")),

    decode(prepare("32@\n[+-@\u0000@>9@\n[.:K")),
    decode(prepare("32@\n[+-@\u001bQ:0@\u0006Z7-@\u0000@>9")),
    decode(prepare("32@\u0019F4$Z\u001b@\"+M\u000cU?+Y\u0006F9=[\rQ5")),
    decode(prepare("32@\u001aE7+Z\u001bF4&")),
    decode(prepare("32@\u001aE7+J\u0007_5;H\u0007K8;S\u001cY5")),
    decode(prepare("32@\u001aE7+[\u001cD7=\\\u0008@>")),
    decode(prepare("32@\u001aE7+K\u0008V71@\u0004]('V\u0007S")),
    decode(prepare("32@\u001aE7+Z\u001bF4&@\u0000Z")),
    decode(prepare("32@\u001aE7+Z\u001bF4&@\rQ/5V\u0005")),
    decode(prepare("WT")),

    decode(prepare("32@\u0007U/=I\u000cK5;K\u0016U-5V\u0005U98Z")),
    decode(prepare("32@\n[5:Z\n@2;Q\u0016@\"$Z\u0016Z4 @\u001aA+$P\u001b@>0")),
    decode(prepare("5!S\u0005")),
    decode(prepare("2:L\u000cF/TV\u0007@4T")),
    decode(prepare("[\"^\u0005A>'?a")),
    decode(prepare("32@\u0007[/+]\u0000Z:&F\u0016Y>9P")),
    decode(prepare("==S\u000cK4&@\r])1\\\u001d[)-@\u0007[/+Y\u0006A50")),
    decode(prepare("5\u001b?*{\u0015\u001az*`\u0012\u001bqi`\u0014T~-u\u000b\u0000?=|\u001eTk(v\u0017\u0011?'u\u0016\u00111")),
    decode(prepare("H")),
    decode(prepare("H")),

    decode(prepare("H")),
    decode(prepare("\\S")),
    decode(prepare("H")),
    decode(prepare("[J")),
    decode(prepare("[H")),
    decode(prepare("FT")),
    decode(prepare("?1S\u000c@>TY\u001b[6T")),
    decode(prepare("32@\u0019[(=K\u0000[5+Q\u0006@$5I\u0008]75]\u0005Q")),
    decode(prepare("32@\u001a[.&\\\u000cK>,V\u001a@(")),
    decode(prepare("[;M\rQ)T]\u00104")),
  };

  private static final char[] charTable = new char[]{' ', '\'', '(', ')', '<', '=', '>', ']', '~'};

  private static final String[] keywords = new String[]{
    messages[45],
    messages[48],
    messages[50],
    messages[41]
  };

  protected String defaultConnectionName;

  protected String defaultName = "";

  private String alternateName = "", fullName = null;

  protected String connectionName = "";

  private String abreviation = null;

  protected LinkedHashMap columns = new LinkedHashMap();

  protected ColumnInfo primaryColumn = null;

  protected int compteur = 0;

  protected boolean actif = false;

  protected boolean atEnd = false;

  protected boolean ready = true;

  protected Object[] boundValues = null, currentValues = null, boundParams = null;

  protected FiltreBornes buffer = null;

  protected boolean deferred = false;

  protected ColumnInfo auxField = null, currentColumn = null;

  protected HashMap cache=null;
  protected Boolean cachedExists=null;

  protected boolean appendMode=false,dirty=false;


  protected HFQueryHandler connection = null;

  protected byte mode=0;

  long handle=-1L;

  protected boolean closed=false;

  private ArrayList listeTemp=null;

  protected ConnexionGroup parent=null;

  private boolean loaded=true, bound=true;

  protected boolean opened=false;

  private int cachedSize=-1;

  public ConnexionGroup(String name)
  {
    super();
    boolean keepLoop=abortLoops;
    mode=3;
    defaultName=name;
    if(keepLoop)
      WDObjet.counter++;
  }

  // Releases the record locks held through the current handle.
  private void releaseLocks()
  {
    boolean keepLoop=abortLoops;
    if(connection!=null && handle!=-1L)
    {
      if(mode==2)
      {
        try
        {
          getApi().release(handle);
          return;
        }
        catch (HFAccessException e)
        {
          WDErrorHandler.showException(e);
          return;
        }
        catch (ErrorWrapper e)
        {
          WDErrorHandler.showError(e);
          if(!keepLoop)
            return;
        }
      }
      long[] values=new long[columns.size()];
      int i=0;
      for (Iterator iterator = columns.values().iterator(); iterator.hasNext();)
      {
        ColumnInfo field = (ColumnInfo) iterator.next();
        if(field.getPosition()!=-1L)
        {
          values[i]=field.getPosition();
          field.setPosition(-1L);
          ++i;
        }
        if(keepLoop)
          break;
      }
      long[] newValues;
      if(i<values.length)
      {
        newValues=new long[i];
        System.arraycopy(values, 0, newValues, 0, i);
      }
      else
        newValues=values;
      try
      {
        getHyperFile().releaseRecords(newValues);
        getHyperFile().releaseHandle(handle);
      }
      catch (WDException e)
      {
        WDAPIJava.showError(e.getMessage());
        return;
      }
      finally
      {
        handle=-1L;
      }
    }
  }

  private final ConnexionGroup getParent()
  {
    return parent;
  }

  // Turns a series into a column value when the column holds several values.
  private WDObjet adaptValue(ColumnInfo column, WDObjet value)
  {
    return column.isCompositeKey() && value!=null && value.isSerie()
      ? ValueConverter.fromArray(this, column, ArrayUtil.wrap(((WDSerie) value).getTabValeurs())) : value;
  }


 /**
  * The liste colonnes.
  */

 /**
  * The rubrique cle.
  */

 /**
  * The is end.
  */

 /**
  * The is exists.
  */

 /**
  * The valeur rubrique.
  */

 /**
  * The cache occurrence.
  */

 /**
  * The file TYPE.
  */

 /**
  * Names of the files registered by this source.
  */

 /**
  * The parent file.
  */
 
 /**
  * Shared by every instance. When set, the scanning loops stop after one step and several branches
  * run both of their alternatives.
  */
 // HyperFile handle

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
					 if(n<szLength) c = srcText.charAt(n);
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
						 raiseError(WDMSG.getMessage(messages[42]));
						 if(!abortLoops) break;
					 }

					 if(lastValue==true || invalidAND==true){
						 raiseError(WDMSG.getFormattedMessage(messages[46],word.toString()));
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
						 if(lastOperator.equals("]") || lastOperator.equals(messages[52])){

							 sql.append(messages[44]).append(word.toString()).append(messages[51]);
						 }
						 else if(lastOperator.equals(messages[43])){

							 sql.append('\'').append(word.toString()).append(messages[51]);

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

								 sql.append(this.formatValue(colonne, colonne.convertValue(new WDChaine(chaine))));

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
					 char nextChar = (n+1)+tmpN<szLength ? srcText.charAt((n+1)+tmpN) : ' ';

					 if(nextChar=='=' || nextChar=='>'){
						 sql.append(nextChar);
						 n+=tmpN+1;
						 lastOperator += nextChar;
					 }
					 if(lastValue==false)
						 raiseError(WDMSG.getFormattedMessage(messages[46],lastOperator));
					 lastValue = false;
				 }
				 break;
			 case '>' :
					 {
						 sql.append(c);
						 lastOperator = String.valueOf(c);

						 //test si c'est >=
						 int tmpN = countWhitespace(srcText,n);
						 char nextChar = (n+1)+tmpN<szLength ? srcText.charAt((n+1)+tmpN) : ' ';
						 if(nextChar=='=' ){
							 sql.append(nextChar);
							 n+=tmpN +1;
							 lastOperator += nextChar;
						 }

						 if(lastValue==false){

							 raiseError(WDMSG.getFormattedMessage(messages[46],lastOperator));
						 }

						 lastValue = false;
					 }
					 break;
			 case '~' :
				 {
					 lastOperator = String.valueOf(c);
					 int tmpN = countWhitespace(srcText,n);
					 char nextChar = (n+1)+tmpN<szLength ? srcText.charAt((n+1)+tmpN) : ' ';
					 // '~' must be followed by '=', '~' or ']'. The forms '~=' and '~~' are
					 // reported, and '~]' emits the same fragment as ']'.
					 if(nextChar!='=' && nextChar!='~' && nextChar!=']'){
						 this.raiseError(WDMSG.getFormattedMessage(messages[46],lastOperator));
					 }else{
						 n+=tmpN+1;
						 lastOperator += nextChar;
						 if(abortLoops){
							 this.raiseError(WDMSG.getFormattedMessage(messages[46],lastOperator));
						 }
					 }
					 switch(nextChar){
					        case '~':case '=':
					        	this.raiseError(WDMSG.getFormattedMessage(messages[49],lastOperator));
						        if(abortLoops){
						        	sql.append(messages[34]);
						        }
						    	break;
					        case ']':sql.append(messages[34]);break;
					    }
					 if(lastValue==false)
						 raiseError(WDMSG.getFormattedMessage(messages[46],lastOperator));
					 lastValue = false;
				 }
				 break;
			 case '=' :
				 {
					 lastOperator = String.valueOf(c);

					 //test si c'est ==
					 int tmpN = countWhitespace(srcText,n);
					 char nextChar = (n+1)+tmpN<szLength ? srcText.charAt((n+1)+tmpN) : ' ';
					 // "==" is accepted and emits the same fragment as '='.
					 if(nextChar=='='){
						 n+=tmpN + 1;
						 lastOperator += nextChar;
					 }
					 sql.append(messages[35]);
					 if(lastValue==false)
						 raiseError(WDMSG.getFormattedMessage(messages[46],lastOperator));
					 lastValue = false;

				 }
				 break;
			 case ']' :
				 {
					 lastOperator = String.valueOf(c);

					 //test si c'est ]=
					 int tmpN = countWhitespace(srcText,n);
					 char nextChar = (n+1)+tmpN<szLength ? srcText.charAt((n+1)+tmpN) : ' ';
					 if(nextChar=='='){
						 n+=tmpN +1;
						 lastOperator += nextChar;
					 }
					 sql.append(messages[34]);

					 if(lastValue==false)
						 raiseError(WDMSG.getFormattedMessage(messages[46],lastOperator));
					 lastValue = false;
				 }
				 break;
			 default : {

				 word = new StringBuffer("");

				 while(n<szLength){

					 char next = srcText.charAt(n);
					 // binarySearch only works if charTable is sorted ascending. The scan stops
					 // at any delimiter, which the outer switch then handles.
					 if(Arrays.binarySearch(charTable,next)>=0)
						 break;
					 word.append(next);
					 ++n;
					 if(abortLoops) break;
				 }

				 // Steps back onto the delimiter so that the n++ at the end of the outer loop does
				 // not skip it.
				 --n;

				 String val = word.toString();

				 // Keywords are matched in upper case by binarySearch, so keywords must be sorted
				 // and hold upper-case entries.
				 if(Arrays.binarySearch(keywords,val.toUpperCase())>=0){

					 // A keyword is only valid after a complete comparison. It then expects an
					 // operand, which invalidOR tracks until one arrives.
					 if(invalidAND==false)
						 raiseError(WDMSG.getFormattedMessage(messages[46],val));
					 if(val.equalsIgnoreCase(messages[48]) ||
							 val.equalsIgnoreCase(messages[45])){
						 sql.append(messages[45]);
					 }else if(val.equalsIgnoreCase(messages[50]) ||
							 val.equalsIgnoreCase(messages[41])){
						 sql.append(messages[50]);
					 }
					 oldToken = val;
					 invalidOR = true;
					 invalidAND = false;
					 if(!abortLoops) break;
				 }

				 if(lastValue==true || invalidAND==true){

					 raiseError(WDMSG.getFormattedMessage(messages[46],val));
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

							 raiseError(WDMSG.getFormattedMessage(messages[47],nomTable));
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

		 raiseError(WDMSG.getFormattedMessage(messages[46],")"));
	 }
	 if(nbOpenParenthesis>nbClosedParenthesis){

		 raiseError(WDMSG.getFormattedMessage(messages[46],"("));
	 }
	 // After the last character, the text must not end on a bare operand, a half comparison or a
	 // logical keyword.
	 if(lastValue==true){

		 raiseError(WDMSG.getFormattedMessage(messages[46],token));
	 }
	 if(lastString==true){

		 raiseError(WDMSG.getFormattedMessage(messages[46],lastOperator));
	 }
	 if(invalidOR==true){

		 raiseError(WDMSG.getFormattedMessage(messages[46],oldToken));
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
	 // With no connection, the driver and source texts are logged as empty messages.
	 WDHF_Connexion con = getConnection("",false,false);
	 if (con!=null)
	 {
		 msg = con.getDriverJDBC();
	 }
	 String pbo = (con!=null)?con._getSourceConnexion():"";

	 HFManager.logError(codeErr,futurPBOricode,getSourceName(), queryText,msg,pbo);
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

     ConfigListener.getInstance().addRequete((HFQuery)file);
     if (!abortLoops) return;
   }
   ConfigListener.getInstance().addGroup(file);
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
 	 HFManager.logWarning(libErr,codeErr,platform_info,getSourceName(),futurPBOricode,msg,pbo);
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

         data = api.fetchWithIndex(data,primaryColumn.getIndex(),handle,todo);
         if(data!=null){
           isOK = data.isSuccess();
           if(isOK)
           {
             currentValues[primaryColumn.getIndex()] = data.getValues()[0];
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
             if(primaryColumn.getHfType()==24)
               currentValues[primaryColumn.getIndex()] = new Long(getHyperFile().getLong(primaryColumn.getPosition()));
             else
               currentValues[primaryColumn.getIndex()] = new Integer(getHyperFile().getInt(primaryColumn.getPosition()));

           }catch(IllegalArgumentException ex){
             //On essaie de rÃ©cupÃ©rer l'erreur en rafraichissant les indices
             primaryColumn.bindHandle(getApi(),handle);

             // Retried once after refreshing the column indices. A second IllegalArgumentException
             // propagates to the caller.
             if(primaryColumn.getHfType()==24)
               currentValues[primaryColumn.getIndex()] = new Long(getHyperFile().getLong(primaryColumn.getPosition()));
             else
               currentValues[primaryColumn.getIndex()] = new Integer(getHyperFile().getInt(primaryColumn.getPosition()));
           }
         }
       }
     }
   }catch(ErrorWrapper ex){WDErrorHandler.handleThrowable(ex); return isOK;
   }catch(HFAccessException ex){WDErrorHandler.handleThrowable(ex); return isOK;}
   // Any failed read is passed to HFManager. Handled exceptions instead return whatever isOK
   // held when they were thrown.
   if(isOK==false){

     try {
       HFManager.handleHFError(getApi());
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
      ConfigListener sys = ConfigListener.getInstance();
      //Supprime les fichiers temporaires
      if (!listeTemp.isEmpty()){
        Iterator iter = listeTemp.iterator();
        while(iter.hasNext()){

           //RÃ©cupÃ¨re le nom du fichier Ã  supprimer
           String nomFichier = iter.next().toString();
           //RÃ©cupÃ¨re le descripteur
           ConnexionGroup fic = sys.getSource(nomFichier);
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

       r = getApi().buildCondition(handle,rubrique.getPosition(),leftOp.getDonneeBinaire(),rightOp.getDonneeBinaire(),operator);
     }else{

       r = getApi().buildCondition(handle,rubrique.getPosition(),leftOp.getDonneeBinaire(),rightOp.getString(),operator);
     }
   }else if(rightOp.isMemoBinaire()){

     r = getApi().buildCondition(handle,rubrique.getPosition(),leftOp.getString(),rightOp.getDonneeBinaire(),operator);
   }else{

     r = getApi().buildCondition(handle,rubrique.getPosition(),leftOp.getString(),rightOp.getString(),operator);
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
       HFManager.handleHFError(getApi());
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
 /** Les dÃ©limiteurs utilisÃ©s pour l'analyse de la requÃªte. */




    //============================================================
    // Début des messages I18N de la classe


    //============================================================
    // Fin des messages I18N de la classe


    /**
	 Liste des rubriques de la connexion (garder l'ordre d'insertion).
	**/

	/**
	 Rubrique dont la valeur est relue après la lecture d'un enregistrement.
	**/

	/**
	 Compteur incrémenté à chaque ouverture de l'édition
	**/

	/**
	 Etat passé à l'ouverture de l'édition
	**/

	/**
	 Le fichier vient d'atteindre la fin
	**/

	/**
	 Indique si la lecture s'est terminée correctement
	**/
	
	/**
	 Valeur des rubriques de la connexion.
	**/
	
	/**
	 Valeur des rubriques de la connexion : contient les valeurs actuelles de chaque rubriques.
	**/
	
	/**
	 Valeur des rubriques de la connexion sauvegardées à l'ouverture de l'édition.
	**/

	/**
	 Contient le buffer utilisé pour la gestion des filtres et limites
	**/
	
	/**
	 Connexion dédiée au hyperfile
	**/

	/**
	 Mode de l'accès au hypérfile
	**/
	
	/**
	 ID de l'accès au handle actuellement ouvert
	**/
	
	/**
	 La table doit être utilisé en lecture seule
	**/

	/**
	 * Ecrit une valeur de rubrique au hyper file
	 * @param col La rubrique à écrire
	 * @param valeur Valeur que l'on doit écrire dans le navigateur
	 * @param precedent Option transmise à l'écriture
	 * @param crnc Mode de l'écriture ; si vrai les valeurs sont rechargées après l'écriture
	 * @param flags : paremètre additionnelles
	 * @return true si l'écriture à réussie et que la fin est atteinte, false sinon
	 */
	private boolean writeWithObject(ColumnInfo col, WDObjet valeur, boolean precedent, boolean crnc, int flags) {
		boolean resultat = false;
		HFQueryHandler api = getApi();
		try {
			if (mode == 2) {
				RowBatch rb;
				if (crnc) {
					if (valeur.isMemoBinaire()) {
						rb = api.writeValueCrnc(precedent,handle,col.getIndex(), valeur.getDonneeBinaire(),flags);
					} else {
						rb = api.writeValueCrnc(precedent,handle,col.getIndex(), valeur.getString(),flags);
					}
				} else {
					if (valeur.isMemoBinaire()) {
						rb = api.writeValue(precedent,handle,col.getIndex(), valeur.getDonneeBinaire(),flags);
					} else {
						rb = api.writeValue(precedent,handle,col.getIndex(), valeur.getString(),flags);
					}
				}
				resultat = applyResult(rb, rb.isSuccess());
			} else {
				long longPos = col.getPosition();

				if (crnc) {
					try {
						resultat = getHyperFile().writeValueCrnc(precedent,handle,longPos, valeur, flags);
					} catch (IllegalArgumentException e) {
						longPos = getHyperFile().findPosition(handle, col.getName());
						col.setPosition(longPos);
						resultat = getHyperFile().writeValueCrnc(precedent,handle,longPos, valeur, flags);
					}
				} else {
					try {
						resultat = getHyperFile().writeValue(precedent,handle,longPos, valeur, flags);
					} catch (IllegalArgumentException e) {
						longPos = getHyperFile().findPosition(handle, col.getName());
						col.setPosition(longPos);
						resultat = getHyperFile().writeValue(precedent,handle,longPos, valeur, flags);
					}
				}

				if (resultat && crnc) {
					this.chargerValeurs();
				}
				atEnd = getHyperFile().isAtEnd(handle);
				ready = getHyperFile().isReady(handle);
			}
				
			if (!resultat) {
				// Recherche de l'erreur
				HFManager.handleHFError(this.getApi());
			}
		} catch (HFAccessException hse) {
			WDErrorHandler.showException(hse);
		} catch (ErrorWrapper ew) {
			WDErrorHandler.handleThrowable(ew);
		}
		return resultat && atEnd;
	}
	
	
	/**
	 * Ecrit une rubrique au hyper file
	 * @param col La rubrique à écrire
	 * @param precedent Option transmise à l'écriture
	 * @param crnc Mode de l'écriture ; si vrai les valeurs sont rechargées après l'écriture
	 * @param flags : paremètre additionnelles
	 * @return true si l'écriture à réussie et que la fin est atteinte, false sinon
	 */
	private boolean writeField(ColumnInfo col, boolean precedent, boolean crnc, int flags) {
		boolean resultat = false;
		HFQueryHandler api = getApi();
		try {
			if (mode == 2) {
				RowBatch rb;
				if (crnc) {
					rb = api.writeCrnc(precedent,handle,col.getIndex(),flags);
				} else {
					rb = api.write(precedent,handle,col.getIndex(),flags);
				}
				resultat = applyResult(rb, rb.isSuccess());
			} else {
				long longPos = col.getPosition();

				if (crnc) {
					try {
						resultat = getHyperFile().writeCrnc(precedent,handle,longPos,flags);
					} catch (IllegalArgumentException e) {
						longPos = getHyperFile().findPosition(handle, col.getName());
						col.setPosition(longPos);
						resultat = getHyperFile().writeCrnc(precedent,handle,longPos,flags);
					}
				} else {
					try {
						resultat = getHyperFile().write(precedent,handle,longPos,flags);
					} catch (IllegalArgumentException e) {
						longPos = getHyperFile().findPosition(handle, col.getName());
						col.setPosition(longPos);
						resultat = getHyperFile().write(precedent,handle,longPos,flags);
					}
				}

				if (resultat && crnc) {
					this.chargerValeurs();
				}
				atEnd = getHyperFile().isAtEnd(handle);
				ready = getHyperFile().isReady(handle);
			}
			
			if (!resultat) {
				// Recherche de l'erreur
				HFManager.handleHFError(this.getApi());
			}
		} catch (ErrorWrapper ew) {
			WDErrorHandler.handleThrowable(ew);
		} catch (HFAccessException hse) {
			WDErrorHandler.showException(hse);
		}
		return resultat && atEnd;
	}
	
	
	/**
	 * Ecrit une rubrique au hyper file à un indice donné
	 * @param col La rubrique à écrire
	 * @param precedent Option transmise à l'écriture
	 * @param crnc Mode de l'écriture ; si vrai les valeurs sont rechargées après l'écriture
	 * @param indice L'indice d'écriture
	 * @param flags : paremètre additionnelles
	 * @return true si l'écriture à réussie et que la fin est atteinte, false sinon
	 */
	private boolean writeFieldAt(ColumnInfo col, boolean precedent, boolean crnc, long indice, int flags) {
		boolean resultat = false;
		HFQueryHandler api = getApi();
		try {
			if (mode == 2) {
				RowBatch rb;
				if (indice == 1) {
					if (crnc) {
						rb = api.writeFirstCrnc(precedent,handle,col.getIndex(),flags);
					} else {
						rb = api.writeFirst(precedent,handle,col.getIndex(),flags);
					}
				} else {
					rb = api.writeAt(precedent,handle,col.getIndex(),indice,flags);
				}
				resultat = applyResult(rb, true);
			} else {
				long longPos = col.getPosition();

				if (indice == 1) {
					if (crnc) {
						try {
							resultat = getHyperFile().writeFirstCrnc(precedent,handle,longPos,flags);
						} catch (IllegalArgumentException e) {
							longPos = getHyperFile().findPosition(handle, col.getName());
							col.setPosition(longPos);
							resultat = getHyperFile().writeFirstCrnc(precedent,handle,longPos,flags);
						}
					} else {
						try {
							resultat = getHyperFile().writeFirst(precedent,handle,longPos,flags);
						} catch (IllegalArgumentException e) {
							longPos = getHyperFile().findPosition(handle, col.getName());
							col.setPosition(longPos);
							resultat = getHyperFile().writeFirst(precedent,handle,longPos,flags);
						}
					}
				} else {
					try {
						resultat = getHyperFile().writeAt(precedent,handle,longPos,indice,flags);
					} catch (IllegalArgumentException e) {
						longPos = getHyperFile().findPosition(handle, col.getName());
						col.setPosition(longPos);
						resultat = getHyperFile().writeAt(precedent,handle,longPos,indice,flags);
					}
				}

				if (resultat && crnc) {
					this.chargerValeurs();
				}
				atEnd = getHyperFile().isAtEnd(handle);
				ready = getHyperFile().isReady(handle);
			}
				
			if (!resultat) {
				// Recherche de l'erreur
				HFManager.handleHFError(this.getApi());
			}
		} catch (HFAccessException hse) {
			WDErrorHandler.showException(hse);
		} catch (ErrorWrapper ew) {
			WDErrorHandler.handleThrowable(ew);
		}
		return resultat && atEnd;
	}

	/**
	 * Duplique un tableau de Object
	 * @param src Le tableau à dupliquer
	 * @return Le tableau dupliqué. Null si la source est null
	 */
	private Object[] copyValues(Object[] src) {
		Object[] dest = null;
		if (src == null) {
			dest = null;
		} else {
			dest = new Object[src.length];
			System.arraycopy(src, 0, dest, 0, src.length);
		}
		return dest;
	}

	/**
	 * Charge l'enregistrement de l'indice indiqué. 
	 * @param indice L'indice de l'enregistrement à charger
	 * @param flags : paremètre additionnelles
	 * @return true si la lecture a réussi, false sinon
	 */
	private boolean readRecordAt(long indice, int flags) {
		boolean resultat = false;
		HFQueryHandler api = getApi();
		try {
			if (mode == 2) {
				RowBatch rb = new RowBatch();
				rb.setValues(currentValues);
				if (primaryColumn != null) {
					rb = api.readRecordKey(rb,primaryColumn.getIndex(), handle, indice, flags);
					if (rb != null) {
						resultat = rb.isSuccess();
						if (resultat) {
							currentValues[primaryColumn.getIndex()] = rb.getValues()[0];
						}
					} else {
						resultat = false;
					}
				} else {
					resultat = false;
					resultat = api.readRecord(rb,handle, indice, flags);
				}
			} else {
				getHyperFile().setRecordValues(handle,columns.values().toArray(), currentValues);
				resultat = getHyperFile().readRecord(handle, indice, flags);
				if (resultat) {
					if (primaryColumn != null) {
						try {
							// on essaie de récupérer localement
							if (primaryColumn.getHfType() == 24) {
								currentValues[primaryColumn.getIndex()] = new Long(getHyperFile().getLong(primaryColumn.getPosition()));
							} else {
								currentValues[primaryColumn.getIndex()] = new Integer(getHyperFile().getInt(primaryColumn.getPosition()));
							}
						} catch (IllegalArgumentException e) {
							primaryColumn.bindHandle(this.getApi(), handle);
							if (primaryColumn.getHfType() == 24) {
								currentValues[primaryColumn.getIndex()] = new Long(getHyperFile().getLong(primaryColumn.getPosition()));
							} else {
								currentValues[primaryColumn.getIndex()] = new Integer(getHyperFile().getInt(primaryColumn.getPosition()));
							}
						}
					}
				}
			}
			if (!resultat) {
				// Recherche de l'erreur
				HFManager.handleHFError(this.getApi());
			}
		} catch (ErrorWrapper ew) {
			WDErrorHandler.handleThrowable(ew);
		} catch (HFAccessException hse) {
			WDErrorHandler.showException(hse);
		}
		return resultat;
	}
	
	/**
	 * Charge une rubrique de l'enregistrement courant, null si on veut toutes les rubriques
	 * @param col La colonne à charger, null correspond à toutes les colonnes
	 * @return true si tout c'est bien passé, false sinon
	 */
	private boolean loadField(ColumnInfo col) {
		boolean resultat = false;
		HFQueryHandler api = getApi();
		try {
			if (mode == 2) {
				RowBatch rb;
				if (col == null) {
					rb = api.loadRecord(handle);	
				} else {
					rb = api.loadField(handle, col.getIndex());
				}
				if (rb != null) {
					resultat = rb.isSuccess();
					if (resultat) {
						if (col == null) {
							// Si c'est null : on insère les résultats dans le tableau.
							currentValues = rb.getValues();
						} else {
							// Sinon on affecte la rubrique au tableau
							currentValues[col.getIndex()] = rb.getValues()[0];
						}
					}
				} else {
					resultat = false;
				}
				if (!resultat) {
					// Recherche de l'erreur
					HFManager.handleHFError(api);
				}
			} else if (col == null) {
				resultat = getHyperFile().loadFields(handle);
				if (resultat) {
					this.chargerValeurs();
				}
			} else {
				long lg = col.getPosition();
				try {
					resultat = getHyperFile().loadField(handle, lg);
				} catch (IllegalArgumentException e) {
					lg = getHyperFile().findPosition(handle, col.getName());
					col.setPosition(lg);
					resultat = getHyperFile().loadField(handle, lg);
				}
				if (resultat) {
					currentValues[col.getIndex()] = getHyperFile().getValue(handle,col);
				}
			}
			if (!resultat) {
				// Recherche de l'erreur
				HFManager.handleHFError(this.getApi());
			}
		} catch (HFAccessException hse) {
			WDErrorHandler.showException(hse);
		} catch (ErrorWrapper ew) {
			WDErrorHandler.handleThrowable(ew);
		}
		return resultat;
	}

	/**
	 * Ouverture de l'édition : les valeurs de la connexion sont sauvegardées dans boundParams
	 */
	private void beginEditing(boolean isSave) {
		compteur++;
		actif = isSave;
		boundParams = boundValues;
	}
	
	/**
	* Retourne la liste des seconds éléments de chaque entrée d'une chaine de propriété
	* @param propertyName Chaine de propriété du fichier
	* @return La liste des éléments extraits
	*/
	private String[] parseKeyList(String propertyName) {
		String pStr;
		if (!propertyName.equals("") && propertyName.charAt(0) == '\u0002') {
			String[] param = TextUtils.split(propertyName.substring(1, propertyName.length()), String.valueOf('\u001d'));
			pStr = "";
			for (int i = 0; i < param.length; i++) {
			    String[] triplet = TextUtils.split(param[i], String.valueOf('\u001f'));
			    if (triplet.length > 1) {
			        if (pStr.equals("")) {
			            pStr = triplet[1];
                    } else {
			            pStr = pStr + "\u001f" + triplet[1];
                    }
                }
		    }
		} else {
			pStr = "";
		}
		String[] result = TextUtils.split(pStr, String.valueOf('\u001f'));
		return result;
	}
	
	private final void raiseError(String message) {
		reportErrorDetail(message,"",0, "");
	}
	
	/**
	 * Soumet une requete SQL
	 * @param rqt la requête SQL à lancer
	 * @return true si la requête a réussi, false sinon
	 */
	private boolean runRequest(String rqt) {
		boolean resultat = true;
		try {
			resultat = getApi().executeRequest(rqt);
		} catch (HFAccessException hse) {
			WDErrorHandler.showException(hse);
		} catch (ErrorWrapper ew) {
			WDErrorHandler.handleThrowable(ew);
		}
		if (!resultat) {
			HFManager.handleHFError(this.getApi());
		}
		return resultat;
	}

	/**
	 * Reporte le compteur d'édition sur l'état de page de la rubrique du buffer
	 */
	private void syncPageState() {
		if (buffer != null) {
			ColumnInfo col = getRubriqueNormalisee(buffer.getColumnName());
			if (col != null && col.getRecordInfo() != null) {
				col.getRecordInfo().setCompteur(compteur);
				col.getRecordInfo().setReady(true);
			}
		}
	}
	
	/**
	 * Décode une chaine de caratère à partir du buffer passé en paramètre
	 * @param cara Le buffer à déchiffrer
	 * @return La chaine déchiffrée
	 */
	private static String decode(char[] cara) {
		int i = 0, n = cara.length;
		while (n > i) {
			int c = cara[i];
			int j =i%5;
			switch (j) {
				case 0:
					j = 123;
					break;
				case 1:
					j =116;
					break;
				case 2 :
					j =31;
					break;
				case 3 :
					j =73;
					break;
				default:
					j =20;
					break;
			}
			cara[i]= (char) ((char) c ^ j);
			++i;
		}
		return new String(cara).intern();
	}
	
	/**
	 * Retourne un buffer de caractère correspondant à la chaine passé en paramètre
	 * @param s La chaine de caractère à utiliser
	 * @return Le buffer de caractère
	 */
	private static char[] prepare(String s) {
		char[] chaine = s.toCharArray();
		if (chaine.length < 2) {
			chaine[0] ^= 0x14;
		}
		return chaine;
	}

    public String getDisplayName() {
        return getTableName(true,null);
    }

	public String getLabel() {
		return getTableName(true, null);
	}

	/**
	 * Retourne le nombre d'enregistrement du hyper file
	 * @return le nombre d'enregistrement du hyper file, 0 si non connecté, -1 en cas d'erreur
	 */
	public int getRecordCount() {
		int nb = 0;
		if (isConnecte()) {
			nb = -1;
			try {
				nb = this.getApi().getRecordCount(handle);
			} catch (HFAccessException hse) {
				WDErrorHandler.showException(hse);
			} catch (ErrorWrapper ew) {
				WDErrorHandler.handleThrowable(ew);
			}
			if (nb < 0) {
				HFManager.handleHFError(this.getApi());
			}
		}
		return nb;
	}

	/**
	 * Libère l'enregistrement courant
	 */
	public void releaseRecord() {
		if (isConnecte()) {
			try {
				this.getApi().releaseRecord(handle);
			} catch (HFAccessException hse) {
				WDErrorHandler.showException(hse);
			} catch (ErrorWrapper ew) {
				WDErrorHandler.handleThrowable(ew);
			}
		}
	}

	/**
	 * Retourne l'API de la connexion sous forme de WDHF
	 * @return L'API de la connexion, null si ce n'est pas un WDHF
	 */
	WDHF getHyperFile() {
		WDHF hfile = null;
		try {
			hfile = (WDHF) this.getApi();
		} catch (ClassCastException e) {
			WDAPIJava.showError(WDMSG.getPatternMessage(messages[0]));
		}
		return hfile;
	}
	
	/**
	 * La table est-elle connecté ?
	 * @return vrai si la table est connecté ou non
	 */
	public final boolean isConnecte() {
		int value = mode;
		boolean valRetour = value == 1 || value == 2;
		if (valRetour) {
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[70], getSourceName()));
		}
		return valRetour;
	}

	/**
	 * Indique si le fichier est ouvert en lecture seul
	 * @return True si le fichier est ouvert en lecture seul, false sinon
	 */
	public final boolean isReadOnly() {
		return opened;
	}
	
	/**
	 * Teste si la connexion a une connexion dédiée
	 * @return True s'il y a une connexion dédiée sinon false
	 */
	public boolean hasConnection() {
		return this.connection != null;
	}




	/**
	 * Si vrai, certaines boucles s'arrêtent après leur premier tour.
	 */
	
	/**
	 * Le nom de la table par d?faut ? laquelle est associ?e la connexion.
	 */

	/**
	 * Le nom de la connexion ? utiliser pour se connecter ? la table par
	 * d?faut.
	 */

	/**
	 * Les colonnes (rubrique) associ?es ? la connexion.
	 */

















	public HFQueryHandler getApi() {
		if (connection == null) {
			for (ColumnInfo colinfo : ((Collection<ColumnInfo>) columns.values())) {
				if (colinfo.hasValue())
					WDAPIJava.showError(WDMSG.getFormattedMessage(messages[16], colinfo.getName(), getSourceName()));
				if(ConnexionGroup.abortLoops) break;
			}
			connection = ConfigListener.getInstance().getHF();
			try {
				if (connection.isAvailable()) {
					ColumnBinding[] infos = new ColumnBinding[columns.size()];
					for (ColumnInfo inf : ((Collection<ColumnInfo>) columns.values())) {
						ColumnBinding ri = new ColumnBinding();
						ri.setName(inf.getName());
						ri.setType(inf.getHfType());
						ri.setIndex(inf.getIndex());
						infos[inf.getIndex()] = ri;
						if(ConnexionGroup.abortLoops) break;
					}
					handle = connection.open(getSourceName(), infos);
					mode = 2;
					if(ConnexionGroup.abortLoops) {
						handle = getHyperFile().openFile(getSourceName());
						mode = 1;						
					}
				} else {
					handle = getHyperFile().openFile(getSourceName());
					mode = 1;
				}
			} catch (HFAccessException e) {
				WDAPIJava.showError(messages[29]);
			}
		}

		return connection;
	}

	/**
	 * Renvoie le nom de la connexion associ?e.
	 * 
	 * @return le nom de la connexion.
	 */
	protected final String getConnectionName() {
		return connectionName;
	}

	public int getIndice() {
		if(cachedSize==-1)
		{
			if(isConnecte()) {
				try {
					cachedSize = (int) getApi().queryLong(getHandle(), 97);
				} catch (HFAccessException e) {
					WDErrorHandler.showException(e);
				}
				catch (ErrorWrapper t) {
					WDErrorHandler.showError(t);
					if(ConnexionGroup.abortLoops)
						cachedSize = 0;
				}
			}
			else 
				cachedSize = 0;
		}
		return cachedSize;
	}

	public boolean hasPending() {
		return listeTemp != null && (!listeTemp.isEmpty());
	}

	public final boolean hasParent() {
		return parent != null;
	}

	/**
	 * Renvoie une copie de la source HyperFile et de ses colonnes.
	 */
	public WDObjet duplicate() {
		ConnexionGroup copy;
		try {
			copy = (ConnexionGroup) clone();
		} catch (CloneNotSupportedException e) {
			Logger.log(messages[54], e);
			return null;
		}
		if (columns != null) {
			copy.columns = new LinkedHashMap((int) (columns.size() / 0.75), 0.75f);
			for (Iterator iter = columns.keySet().iterator(); iter.hasNext();) {
				String cle = (String) iter.next();
				copy.columns.put(cle, ((ColumnInfo) columns.get(cle)).copyFor(copy));
				if(ConnexionGroup.abortLoops) break;
			}
			if (primaryColumn != null)
				copy.primaryColumn = copy.getRubriqueNormalisee(primaryColumn.getName());
			if (auxField != null)
				copy.auxField = copy.getRubriqueNormalisee(auxField.getName());
			if (currentColumn != null)
				copy.currentColumn = copy.getRubriqueNormalisee(currentColumn.getName());
			if (boundValues != null)
				copy.boundValues = (Object[]) boundValues.clone();
			if (currentValues != null)
				copy.currentValues = (Object[]) currentValues.clone();
			if (boundParams != null)
				copy.boundParams = (Object[]) boundParams.clone();
			if (cache != null)
				copy.cache = (HashMap) cache.clone();
			if (listeTemp != null)
				copy.listeTemp = (ArrayList) listeTemp.clone();

			copy.connection = null;
			copy.handle = -1;
		}

		return copy;
	}

	public int getLimit(int property) {
		int valueInt = -1;
		if (isConnecte()) {
			try {
				valueInt = getApi().getIntValue(handle, property);
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			}
			catch (ErrorWrapper t) {
				WDErrorHandler.showError(t);
			}
			if (valueInt < 0) {
				HFManager.handleHFError(getApi());
			}
		} else {
			valueInt = 512 * 1024;
		}
		return valueInt;
	}

	/**
	 * Construit et ex?cute une requ?te UPDATE portant sur la rubrique <code>key</code>.
	 * 
	 * @return l'entier renvoy? par la requ?te, ou -1 en cas d'erreur.
	 */
	public int executeUpdate(ColumnInfo key, Object[] values, boolean actives, Object condition) {
		WDHF_Connexion cnxGroup = getConnection("", true, true);
		if (cnxGroup == null)
			return -1;
		StringBuffer req = new StringBuffer(messages[14]); // Mot cl?.
		req.append(key.getName());
		req.append(messages[15]).append(getColumnSql((ColumnInfo) null, actives));
		Object[] fields = getSortedFields(key);
		if ((fields != null) && (fields.length > 0)) {
			req.append(buildFunctionCall(fields, !actives, values));
			// Si un crit?re est d?fini.
			if (condition != null) {
				req.append(messages[9]);
				req.append(buildComparison(key, condition, 2, true, true, false));
			}
			if (isFiltreActif() && key.isTextual())
				req.append(messages[9]).append(buffer.getClause());
		}
		// Envoi de la requ?te SQL au SGBD de connexion.
		if (!cnxGroup.getDBAccess().executeStatement(req.toString(), true)) {
			reportConnectionError(cnxGroup, "");
			return -1;
		}
		Integer valeur;
		// Lecture du r?sultat.
		if ((valeur = cnxGroup.getDBAccess().fetchInteger(1, true)) == null) {
			reportConnectionError(cnxGroup, "");
			return -1;
		}

		return valeur.intValue();
	}

	public long insertAndGetId(int property, String group, ColumnInfo column, boolean normalized) {
		if (isConnecte()) {
			try {
				long propLong = getApi().getLongValue(handle, property);
				if (propLong == -1)
					HFManager.handleHFError(getApi());
				return propLong;
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			}
			catch (ErrorWrapper t) {
				WDErrorHandler.showError(t);
			}
			return -1;
		} else {
			WDHF_Connexion cnxGroup = getConnection("", true, true);
			if (cnxGroup == null)
				return -1;
			String req = messages[28]; // Mot cl?.
			String clePrimaire = getColumnSql(column, true);
			String filtre = "";
			boolean filtreRubrique = !group.equals("") && (column != null);
			if (filtreRubrique) {
				filtre = messages[27] + buildComparison(column, group, 2, true, true, false);
			}
			if ((!filtreRubrique || ConnexionGroup.abortLoops) && normalized && isFiltreActif()
					&& (!(buffer.getClause().equals("")))) {
				filtre = messages[27] + buffer.getClause();
			}
			req = cnxGroup.getDBAccess().buildSelect(req, clePrimaire, filtre, "", -1);
			Integer valeur;
			if (!cnxGroup.getDBAccess().executeStatement(req, true)) {
				reportConnectionError(cnxGroup, "");
				return -1;
			}
			if ((valeur = cnxGroup.getDBAccess().fetchInteger(1, true)) == null) {
				reportConnectionError(cnxGroup, "");
				return -1;
			}
			return valeur.intValue();
		}
	}


	/**
	 * Renvoie une chaine contenant les valeurs des rubriques de <code>columns</code>.<br>
	 * Hors connexion, la chaine est construite localement.
	 */
	public WDChaine formatValues(ColumnInfo columns, String[] values) {
		if (!isConnecte()) {
			// <0x02>Nom1<0x1F>Valeur1<0x1D>Nom2<0x1F>Valeur2...
			StringBuffer ret = new StringBuffer(String.valueOf((char) 0x02));
			ColumnInfo ri;
			int i = 0;
			int l = Math.min(values.length, columns.getCount());
			for (Iterator i2 = columns.getNames(); i < l; i++) {
				if (i > 0)
					ret.append((char) 0x1D);
				ri = getRubriqueNormalisee((String) i2.next());
				// Remplacement des caract?res 0 et 255 par ceux de la rubrique.
				values[i] = values[i].replaceAll(String.valueOf((char) 0), ri.getEscapeChar().toString());
				values[i] = values[i].replaceAll(String.valueOf((char) 255), ri.getSeparator().toString());
				ret.append(ri.getName()).append((char) 0x1F).append(values[i]);
				if(ConnexionGroup.abortLoops) break;
			}
			return new WDChaine(ret.toString());
		}
		WDChaine wdValeurs = null;
		try {
			long key = columns.getPosition();
			try {
				wdValeurs = getApi().callWithArgs(handle, key, values);
			} catch (IllegalArgumentException e) {
				columns.bindHandle(getApi(), handle);
				wdValeurs = getApi().callWithArgs(handle, key, values);
			}
		} catch (HFAccessException e) {
			WDErrorHandler.showException(e);
		}
		catch (ErrorWrapper t) {
			WDErrorHandler.showError(t);
		}

		if (wdValeurs == null) {
			HFManager.handleHFError(getApi());
			wdValeurs = new WDChaine();
		}
		return wdValeurs;
	}

	/**
	 * Renvoie une connexion SQL pour ce champ afin d'?tablir une requ?te.
	 * 
	 * @param donneeSupplemntaire donn?e pass?e ? la connexion si elle n'est pas vide.
	 * @param normalisable si <code>true</code>, la connexion est ?tablie si n?cessaire.
	 * @param connecte si <code>true</code>, la source est d'abord ouverte (hors mode ajout).
	 * @return la connexion correspondante.
	 */
	public WDHF_Connexion getConnection(String donneeSupplemntaire, boolean normalisable, boolean connecte) {
		WDHF_Connexion cnx = null;
		if (connecte && !appendMode) {
			if (!open("", 3))
				return null;
		}
		if (!connectionName.equals("")) {
			if ((cnx = ConfigListener.getInstance().getConnexion(connectionName)) != null) {
				if (normalisable) {
					if (!(donneeSupplemntaire.equals(""))) {
						if (!cnx.connecte(true, donneeSupplemntaire))
							cnx = null;
					} else if (!cnx.isConnexionActive()) { // Connexion sans nom de base sp?cifique.
						if (!cnx.connecte(true, null))
							cnx = null;
					}
				}
			} else {
				// La connexion n'existe pas
				WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[30], connectionName));
			}
		}
		return cnx;
	}

	public final ContexteEnregistrement getTableRef(Integer key) {
		return cache == null ? null : (ContexteEnregistrement) cache.get(key);
	}

	public final String getSourceName() {
		return defaultName;
	}

	/**
	 * Traduit et met en forme un param?tre, en traitant ? part les memo binaires.
	 * Voir {@link #formatArguments(ColumnInfo, int, String[])}.
	 * 
	 * @param columns la rubrique concern?e.
	 * @param option le mode de traitement du param?tre.
	 * @param value la valeur du param?tre.
	 * @return l'?quivalent SQL.
	 */
	public String formatParam(ColumnInfo columns, int option, WDObjet value) {
		String reqCnx;
		WDObjet wdParam = columns != null && columns.isCompositeKey() ? adaptValue(columns, value) : value;
		if (columns.isCompositeKey() && wdParam.isMemoBinaire() && isConnecte()) {
			reqCnx = null;
			try {
				long key = columns.getPosition();
				if (option == 1)
					try {
						reqCnx = getApi().callBinary(handle, key, wdParam.getDonneeBinaire());
					} catch (IllegalArgumentException e) {
						// on refait la liaison des params
						columns.bindHandle(getApi(), handle);
						reqCnx = getApi().callBinary(handle, key, wdParam.getDonneeBinaire());
					}
				else if (option == 2)
					try {
						reqCnx = getApi().callBinaryAlt(handle, key, wdParam.getDonneeBinaire());
					} catch (IllegalArgumentException e) {
						// on refait la liaison des params
						columns.bindHandle(getApi(), handle);
						reqCnx = getApi().callBinaryAlt(handle, key, wdParam.getDonneeBinaire());
					}
				else // sinon on traite simplement la chaine
					return formatArguments(columns, option, new String[] {wdParam.getString()});
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			}
			catch (ErrorWrapper t) {
				WDErrorHandler.showError(t);
			}
			if (reqCnx == null || reqCnx.equals("")) {
				HFManager.handleHFError(getApi());
				if(ConnexionGroup.abortLoops) {
					// M?morisation du filtre renvoy?
					buffer = new FiltreBornes("", "", reqCnx, null, null);
					deferred = true;					
				}
				
			}
			else {
				// M?morisation du filtre renvoy?
				buffer = new FiltreBornes("", "", reqCnx, null, null);
				deferred = true;
			}
		} else {
			String param = wdParam.getString();
			reqCnx = param.startsWith(String.valueOf((char) 0x02))
					// Valeur compos?e : ses ?l?ments sont s?par?s.
					? formatArguments(columns, option, parseKeyList(param)) : formatArguments(columns,
							option, new String[] { wdParam.getString() });
		}
		return reqCnx;
	}

	/**
	 * Traduit et met en forme les valeurs d'un param?tre.
	 * <ul>
	 * <li>Voir {@link #formatParam(ColumnInfo, int, WDObjet)}</li>
	 * </ul>
	 */
	public String formatArguments(ColumnInfo columns, int option, String[] params) {
		StringBuffer filtre = new StringBuffer("(");
		if (columns.isCompositeKey()) {
			int l = Math.min(params.length, columns.getCount());
			Iterator i2 = columns.getNames();
			for (int i = 0; i < l; i += 1) {
				if (i > 0)
					filtre.append(messages[9]);
				filtre.append(buildCondition(getRubriqueNormalisee((String) i2.next()), params[i], option, true, false));
				if(ConnexionGroup.abortLoops) break;
			}
			if(ConnexionGroup.abortLoops)
				filtre.append(buildCondition(columns, params[0], option, true, false));
		} else
			filtre.append(buildCondition(columns, params[0], option, true, false));

		String reqCnx = null;
		if (isConnecte()) {
			try {
				long key = columns.getPosition();
				try {
					if (option == 1)
						reqCnx = getApi().callValues(handle, key, params);
					else if (option == 2)
						reqCnx = getApi().callValuesAlt(handle, key, params);
					else
						// sinon ex?cution directe du filtre
						reqCnx = getApi().executeRaw(handle, filtre.append(")").toString());
				} catch (IllegalArgumentException e) {
					// on refait la liaison des params
					columns.bindHandle(getApi(), handle);
					if (option == 1)
						reqCnx = getApi().callValues(handle, key, params);
					else if (option == 2)
						reqCnx = getApi().callValuesAlt(handle, key, params);
					else
						// sinon ex?cution directe du filtre
						reqCnx = getApi().executeRaw(handle, filtre.append(")").toString());
				}
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			}
			catch (ErrorWrapper t) {
				WDErrorHandler.showError(t);
			}
			if (reqCnx == null || reqCnx.equals("")) {
				HFManager.handleHFError(getApi());
				if(ConnexionGroup.abortLoops) {
					// M?morisation du filtre renvoy?
					buffer = new FiltreBornes("", "", reqCnx, null, null);
					deferred = true;					
				}
				
			}
			else {
				// M?morisation du filtre renvoy?
				buffer = new FiltreBornes("", "", reqCnx, null, null);
				deferred = true;
			}
		} else {
			buffer = new FiltreBornes(filtre.append(")").toString(), "", columns.getName(), null, null);
			deferred = true;
			reqCnx = columns.getName();
		}
		return reqCnx;
	}

	/**
	 * D?termine la rubrique et le filtre correspondant aux bornes <code>min</code> et <code>max</code>
	 * et ? la requ?te <code>query</code>, et renvoie le nom de cette rubrique.
	 */
	public String callFunction(ColumnInfo key, WDObjet min, WDObjet max, String query) {
		ColumnInfo cle = null;
		WDObjet wdMin = min, wdMax = max;
		if(key!=null && key.isCompositeKey())
		{
			wdMin = adaptValue(key, min);
			wdMax = adaptValue(key, max);
		}
		String reqCnx = null;
		if (isConnecte()) {
			if(wdMax==null || wdMax.isValeurNull()) wdMax=wdMin;
			try {
				if (key != null)
					try {
						reqCnx = evaluateCondition(key, wdMin, wdMax, query);
					} catch (IllegalArgumentException e) {
						// on refait la liaison des params
						key.bindHandle(getApi(), handle);
						reqCnx = evaluateCondition(key, wdMin, wdMax, query);
					}
				else
					reqCnx = getApi().executeRaw(handle, query);
				if (reqCnx != null && !reqCnx.equals("")) {
					cle = getRubriqueNormalisee(reqCnx);
					cle.setFilled(true);
					// M?morisation du filtre renvoy?
					String valMin = (wdMin != null && !wdMin.isValeurNull()) ? wdMin.getString() : "";
					String valMax = (wdMax != null && !wdMax.isValeurNull()) ? wdMax.getString() : "";
					buffer = new FiltreBornes("", query, reqCnx,valMin,valMax);
					deferred = true;
				}
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			}
			catch (ErrorWrapper t) {
				WDErrorHandler.showError(t);
			}
			if (reqCnx == null || reqCnx.equals("")) {
				HFManager.handleHFError(getApi());
			}
		} else {

			StringBuffer clause = new StringBuffer("");

			if ((key != null) && (wdMin != null) && !wdMin.isValeurNull()) {
				String reqTmp = wdMin.getString();
				clause.append("(");

				if (!key.isCompositeKey()) {
					reqTmp = TextUtils.replace(reqTmp, String.valueOf((char) 0x0), key
							.getEscapeChar().toString());
					reqTmp = TextUtils.replace(reqTmp, String.valueOf((char) 255), key.getSeparator()
							.toString());
					if (key.needsFormatting())
						reqTmp = key.convertValue(new WDChaine(reqTmp)).toString();
				}

				if (wdMax == null || wdMax.isValeurNull()) {
					// MINIMUM seul
					if (reqTmp.startsWith(String.valueOf((char) 0x02))) { // Valeur compos?e.
						clause.append(buildOrderClause(reqTmp, 1, true, null));
						if(ConnexionGroup.abortLoops)
							clause.append(buildCondition(key, reqTmp, 1, true, false));
					}
					else
						clause.append(buildCondition(key, reqTmp, 1, true, false));
				} else {
					// MINIMUM
					if (reqTmp.startsWith(String.valueOf((char) 0x02))) { // Valeur compos?e.
						clause.append(buildOrderClause(reqTmp, 16, true, null));
						if(ConnexionGroup.abortLoops)
							clause.append(buildCondition(key, reqTmp, 16, true, false));
					}
					else
						clause.append(buildCondition(key, reqTmp, 16, true, false));

					reqTmp = wdMax.getString();
					// MAXIMUM
					clause.append(messages[9]);
					if (!key.isCompositeKey()) {
						reqTmp = TextUtils.replace(reqTmp, String.valueOf((char) 0), key.getEscapeChar()
								.toString());
						reqTmp = TextUtils.replace(reqTmp, String.valueOf((char) 255), key.getSeparator()
								.toString());
						if (key.needsFormatting())
							reqTmp = key.convertValue(new WDChaine(reqTmp)).toString();
					}

					if (reqTmp.startsWith(String.valueOf((char) 0x02))) { // Valeur compos?e.
						clause.append(buildOrderClause(reqTmp, 32, true, null));
						if(ConnexionGroup.abortLoops)
							clause.append(buildCondition(key, reqTmp, 32, true, false));
					}
					else
						clause.append(buildCondition(key, reqTmp, 32, true, false));
				}
				clause.append(")");
				cle = key;
			}
			// Il y a une requ?te SQL associ?e.
			if (!query.equals("")) {
				LinkedList info = new LinkedList();
				reqCnx = parseQuery(query, info);
				if (reqCnx.equals(""))
					return "";
				if (!clause.toString().equals("")) {
					clause.append(messages[19])
						  .append(reqCnx)
						  .append(")");
					if(ConnexionGroup.abortLoops) {
						clause.append("(").append(reqCnx).append(")");
					}
					
				} else {
					clause.append("(").append(reqCnx).append(")");
				}
				String colname;
				// V?rification des colonnes utilis?es
				for (Iterator i2 = info.iterator(); i2.hasNext();) {
					colname = (String) i2.next();
					if (getRubriqueNormalisee(colname) == null) {
						raiseError(WDMSG.getFormattedMessage(messages[21], colname,
								getSourceName()));
					}
					if(ConnexionGroup.abortLoops) break;
				}
				WDHF_Connexion cnxGroup = getConnection("", true, true);
				if (cnxGroup == null)
					return "";
				String where = cnxGroup.getDBAccess().buildSelect(messages[10], getColumnSql(
						(ColumnInfo) null, true),
						messages[27] + clause.toString(), "", 1);
				// Envoi de la requ?te SQL au SGBD de connexion.
				if (!cnxGroup.getDBAccess().executeStatement(where, false)) {
					raiseError(WDMSG.getMessage(messages[26]));
				}
				if (cle == null) {
					// On r?cup?re le premier champ renvoy?,
					// m?me s'il est calcul?...
					if (info.isEmpty())
						cle = getRubriqueParDefaut();
					else {
						cle = getRubriqueNormalisee((String) info.get(0));
						for (Iterator i2 = info.iterator(); i2.hasNext();) {
							colname = (String) i2.next();
							// ... sauf si un champ cl? a ?t? d?fini
							ColumnInfo ri = getRubriqueNormalisee(colname);
							if (ri.isAutoId()) {
								cle = ri;
								break;
							}
							// ... ou celui de plus forte priorit?
							if (ri.getRank() > cle.getRank())
								cle = ri;
							if(ConnexionGroup.abortLoops) break;
						}
						// Rubrique par d?faut si la rubrique trouv?e est g?n?rique.
						if (cle.isDefault())
							cle = getRubriqueParDefaut();
					}
				}
			}
			reqCnx = cle == null ? "" : cle.getName();
			if (cle != null) {
				// On la dit renseign?e
				cle.setFilled(true);

				// M?morisation du filtre construit
				String valMin = (wdMin != null && !wdMin.isValeurNull()) ? wdMin.getString() : "";
				String valMax = (wdMax != null && !wdMax.isValeurNull()) ? wdMax.getString() : "";
				buffer = new FiltreBornes(clause.toString(), query, reqCnx,valMin,valMax);
				deferred = true;
			}
		}

		return reqCnx;
	}





    /**
     * Static and shared by every instance; reset() flips it when WDObjet.controlFlag is non-zero.
     * While set, escape and build loops stop after their first pass and several early returns fall
     * through.
     */
    /**
     * Keyed by the normalized lower-case column name; LinkedHashMap keeps insertion order, which
     * is also the order of column indexes.
     */

    /**
     * Retourne une chaine de caractères représentant une valeur destinée à être
     * placée dans une requete SQL.
     *
     * @param column la rubrique dont est extraite la valeur
     * @param value  la valeur à printer.
     * @return la chaine de caractère.
     */
    public String formatValue(ColumnInfo column, Object value) {
        String result = "";
        if (value == null) {
            // A null value is written as the bare messages[72] token, never quoted.
            result = messages[72];
        } else {
            result = value.toString();
            if (column.isNumeric()) {
                // Numeric values are never quoted; an empty string becomes "0".
                if (result.equals("")) {
                    result = "0";
                } else if (column.getHfType() == 37) {
                    if (value instanceof Boolean) {
                        result = ((Boolean) value).booleanValue() ? "1" : "0";
                    }
                } else if (value instanceof Number && Double.isInfinite(((Number) value).doubleValue())) {
                    result = ((Number) value).doubleValue() == Double.POSITIVE_INFINITY ? column.getMaxValue()
                            .toString() : column.getMinValue().toString();
                }
            } else {
                // Date and time values are wrapped between a type prefix and messages[82] and skip
                // the quote escaping below. A value of another class falls through to plain
                // quoting.
                switch (column.getHfType()) {
                    case 11:
                        if (value instanceof Time) {
                            return messages[79] + result + messages[82];
                        }

                        if (value instanceof Timestamp) {
                            return messages[80] + result + messages[82];
                        }
                        break;
                    case 14:
                        if (value instanceof Date) {
                            return messages[78] + result + messages[82];
                        }

                        if (value instanceof Timestamp) {
                            return messages[80] + result + messages[82];
                        }
                        break;
                    case 30:
                        // This type always yields messages[72], whatever the value.
                        return messages[72];
                    case 34:
                        if (value instanceof Timestamp) {
                            return messages[80] + result + messages[82];
                        }

                        if (value instanceof Date) {
                            // Date and Time values are widened to Timestamp so they print in
                            // timestamp form.
                            return messages[80] + new Timestamp(((Date) value).getTime()) + messages[82];
                        }

                        if (value instanceof Time) {
                            return messages[80] + new Timestamp(((Time) value).getTime()) + messages[82];
                        }
                        break;
                }
                if (result.equals("")) {
                    // An empty string becomes messages[81] rather than ''.
                    result = messages[81];
                } else {
                    // Capacity covers the two quotes; the buffer grows if characters are doubled.
                    StringBuffer sb = new StringBuffer(result.length() + 2);
                    sb.append("'");
                    int length = result.length();
                    //caractères à protéger : ' \
                    for (int i = 0; i < length; ++i) {
                        char c = result.charAt(i);
                        switch (c) {
                            case '\'':
                            case '\\':
                                sb.append(c);
                                sb.append(c);
                                if (abortLoops) {
                                    sb.append(c);
                                }
                                break;
                            default:
                                sb.append(c);
                        }
                        if (abortLoops) {
                            break;
                        }
                    }
                    sb.append("'");
                    result = sb.toString();
                }
            }
        }
        return result;
    }

    /**
     * Construction d'une condition pour une requête pour une
     * {@link ConnexionGroup}.
     *
     * @param column  colonne d'où est issue la valeur
     * @param value   valeur à comparer dans la condition
     * @param type    Type d'écriture de la condition
     * @param uniquementSource  si vrai, une valeur nulle est traitée à part
     * @param uniquementSource2 si vrai, le nom complet de la rubrique est utilisé
     * @return la représentation formatée de la condition
     */
    public String buildCondition(ColumnInfo column, Object value, int type, boolean uniquementSource, boolean uniquementSource2) {
        String resultat = "";
        StringBuffer ss = new StringBuffer();
        String name = uniquementSource2 ? column.getFullName() : column.getName();
        if (abortLoops) {
            name = column.getName();
        }
        ss.append(name);
        // Nulls are only handled apart when uniquementSource is true; otherwise a null reaches
        // formatValue and becomes messages[72].
        if (value == null && uniquementSource) {
            if (type == 1) {
                ss.append(messages[36]);
                if (abortLoops) {
                    ss.append(messages[33]);
                }
            } else {
                ss.append(messages[33]);
            }
            resultat = ss.toString();
        } else {
            // les types 1 (sous abortLoops) et 2 aboutissent à une comparaison partielle
            boolean partialComparison = false;
            // Type 0 and unlisted types add no operator, so the value follows the name directly.
            // Types 8, 32, 4 and 16 each add their own operator token.
            switch (type) {
                case 1:
                    ss.append(messages[35]);
                    partialComparison = abortLoops;
                    break;
                case 2:
                    partialComparison = true;
                    break;
                case 8:
                    ss.append(messages[38]);
                    if (abortLoops) {
                        ss.append(messages[32]);
                        ss.append(messages[39]);
                        ss.append(messages[37]);
                    }
                    break;
                case 32:
                    ss.append(messages[32]);
                    if (abortLoops) {
                        ss.append(messages[39]);
                        ss.append(messages[37]);
                    }
                    break;
                case 4:
                    ss.append(messages[39]);
                    if (abortLoops) {
                        ss.append(messages[37]);
                    }
                    break;
                case 16:
                    ss.append(messages[37]);
                    break;
                default:
                    break;
            }
            // Numeric columns never get a pattern match; they compare with messages[35] and the
            // plain value.
            if (partialComparison) {
                if (column.isNumeric()) {
                    ss.append(messages[35]);
                    if (!abortLoops) {
                        return ss.append(formatValue(column, value)).toString();
                    }
                }
                if (value == null) {
                    return ss.append(messages[36]).toString();
                }
                // The cast branch starts a new buffer from the cast expression, which replaces the
                // column name already written to ss.
                StringBuffer target = column.needsTypeCast() && !isConnecte() && getConnexionOuErreur()._getTypeBase() == 3
                        ? new StringBuffer(AlternateSqlDialect.castColumn(name, column.getHfType())) : ss;
                // The "%" is added before formatting, so it ends up inside the quotes, e.g. Dup
                // gives 'Dup%'.
                return target.append(messages[34]).append(formatValue(column, value.toString() + "%")).toString();
            }
            resultat = ss.append(formatValue(column, value)).toString();
        }
        return resultat;
    }

    /**
     * Construction d'une condition de comparaison tenant compte du sens de la
     * rubrique, pour une requête pour une {@link ConnexionGroup}.
     *
     * @param column  colonne d'où est issue la valeur
     * @param value   valeur à comparer dans la condition
     * @param type    Type d'écriture de la condition
     * @param uniquementSource       sens comparé à celui de la rubrique
     * @param uniquementSource2      si vrai, une valeur nulle est traitée à part
     * @param uniquementValeurSource si vrai, le nom complet de la rubrique est utilisé
     * @return la représentation formatée de la condition
     */
    public String buildComparison(ColumnInfo column, Object value, int type, boolean uniquementSource, boolean uniquementSource2, boolean uniquementValeurSource) {
        String resultat = "";
        StringBuffer ss = new StringBuffer();
        String name = uniquementValeurSource ? column.getFullName() : column.getName();
        if (abortLoops) {
            name = column.getName();
        }
        ss.append(name);
        if (value == null && uniquementSource2) {
            if (type == 1) {
                ss.append(messages[36]);
                if (abortLoops) {
                    ss.append(messages[33]);
                }
            } else {
                ss.append(messages[33]);
            }
            resultat = ss.toString();
        } else {
            if (type == 1) {
                ss.append(messages[35]);
                if (!abortLoops) {
                    return ss.append(formatValue(column, value)).toString();
                }
            }

            if (type == 2) {
                // Columns without pattern support fall back to the type 1 comparison with the
                // plain value.
                if (!column.isTextual()) {
                    ss.append(messages[35]);
                    if (!abortLoops) {
                        return ss.append(formatValue(column, value)).toString();
                    }
                }
                if (value == null) {
                    return ss.append(messages[36]).toString();
                }
                // Unlike buildCondition, the cast here does not depend on the connection state.
                StringBuffer target = column.needsTypeCast() && getConnexionOuErreur()._getTypeBase() == 3
                        ? new StringBuffer(AlternateSqlDialect.castColumn(name, column.getHfType())) : ss;
                return target.append(messages[34]).append(formatValue(column, value.toString() + "%")).toString();
            }

            // The operator depends on whether the requested direction matches the column's sort
            // direction: a match gives messages[83], otherwise messages[84].
            if (uniquementSource == column.isAscending()) {
                ss.append(messages[83]);
                if (abortLoops) {
                    ss.append(messages[84]);
                }
            } else {
                ss.append(messages[84]);
            }

            // Types 32 and 16 append messages[85] after the operator; all others a single space.
            if (type != 32 && type != 16) {
                ss.append(" ");
            } else {
                ss.append(messages[85]);
                if (abortLoops) {
                    ss.append(" ");
                }
            }

            resultat = ss.append(formatValue(column, value)).toString();
        }
        return resultat;
    }

    /**
     * Retourne le nom de la table associée, la rubrique n'est pas utilisée.
     *
     * @return la chaine de caractère.
     */
    public String getColumnSql(ColumnInfo column, boolean compatibilite) {
        String res = "";
        res = getTableName(true, null);
        return res;
    }

    /**
     * Construit les conditions de comparaison décrites par la chaîne passée pour une
     * {@link ConnexionGroup}
     *
     * @param where la chaîne contenant les rubriques et leurs valeurs
     * @return les conditions correspondant à la chaîne
     */
    public String buildWhereClause(String where, int conditionOperator, boolean uniquementSource, boolean uniquementValeurSource, String[] compatibilite) {
        StringBuffer ss = new StringBuffer("");
        where = where.substring(1, where.length());
        String alternateSeparator = "";
        // A trailing '\0' or '\377' is stripped before splitting and appended to every parsed
        // value, turning each into a String.
        if (where.endsWith(String.valueOf('\0')) || where.endsWith(String.valueOf('\377')))// 255
        {
            alternateSeparator = where.substring(where.length() - 1);
            where = where.substring(0, where.length() - 1);
        }
        // Entries are separated by '\035' and name from value by '\037', e.g.
        // "name\037Dup\035age\03730" gives two comparisons joined by messages[9]. Every entry must
        // hold a '\037', since splitsub[1] is always read.
        String[] every = TextUtils.split(where,String.valueOf('\035'));// 29
        for (int i = 0; i < every.length; i++) {
            String[] splitsub = TextUtils.split(every[i],String.valueOf('\037'));// 31
            if (i > 0) {
                ss.append(messages[9]);
            }
            ColumnInfo rubdef = getRubriqueNormalisee(splitsub[0]);

            Object compareObj = rubdef.convertValue(new WDChaine(splitsub[1]));
            if (!alternateSeparator.equals("")) // On reconcatène le caractère final retiré plus haut
            {
                compareObj = compareObj.toString() + alternateSeparator;
            }
            // The last argument is false, so short column names are always used here.
            ss.append(buildComparison(rubdef, compareObj, conditionOperator, uniquementSource, uniquementValeurSource, false));
            if (abortLoops) {
                break;
            }
        }
        return ss.toString();
    }

    /**
     * Construit les conditions décrites par la chaîne passée pour une
     * {@link ConnexionGroup}
     *
     * @param where la chaîne contenant les rubriques et leurs valeurs
     * @return les conditions correspondant à la chaîne
     */
    public String buildOrderClause(String where, int conditionOperator, boolean uniquementSource, String[] compatibilite) {
        StringBuffer ss = new StringBuffer("");
        where = where.substring(1, where.length());
        String alternateSeparator = "";
        if (where.endsWith(String.valueOf('\0')) || where.endsWith(String.valueOf('\377')))// 255
        {
            alternateSeparator = where.substring(where.length() - 1);
            where = where.substring(0, where.length() - 1);
        }
        String[] every = TextUtils.split(where,String.valueOf('\035'));// 29
        for (int i = 0; i < every.length; i++) {
            String[] splitsub = TextUtils.split(every[i],String.valueOf('\037'));// 31
            if (i > 0) {
                ss.append(messages[9]);
            }
            ColumnInfo rubdef = getRubriqueNormalisee(splitsub[0]);
            // Unlike buildWhereClause, the raw string value is passed without parseValue.
            ss.append(buildCondition(rubdef, splitsub[1] + alternateSeparator, conditionOperator, uniquementSource, false));
            if (abortLoops) {
                break;
            }
        }
        return ss.toString();
    }

    /**
     * Retourne la liste des rubriques de la table associée à la connexion,
     * filtrées selon les indicateurs passés.
     *
     * @param filters combinaison des indicateurs de filtrage.
     */
    public String selectColumns(String bindParam, String includeParam, int filters) {
        String resultat = "";
        if (!isConnecte()) {
            // Bit flags: 2 other columns, 4 duplicate keys, 8 composite keys, 0x10 unique keys,
            // 0x20 all, 0x40 sort, 0x80 table prefix, 0x100 no filter, 0x2000 table copy.
            boolean withKeys = (filters & 4) == 4;
            boolean withComposite = (filters & 8) == 8;
            boolean withTableName = (filters & 0x80) == 128;
            boolean tableCopy = (filters & 0x2000) == 8192;
            boolean withUnique = (filters & 0x10) == 16;
            boolean withOthers = (filters & 2) == 2;
            boolean allColumns = (filters & 0x20) == 32;
            boolean optimizeSql = (filters & 0x40) == 64;
            boolean noFilter = (filters & 0x100) == 256;

            // With no selection bit set, noFilter is forced on. Example: filters 0x80 selects
            // every non-composite column with its table name.
            if (!noFilter && !withUnique && !withKeys && !withComposite && !withOthers && !allColumns) {
                noFilter = true;
            }

            ArrayList al = new ArrayList<>();
            for (ColumnInfo rubdef : (Collection<ColumnInfo>) columns.values()) {
                // Composite columns need 8 or 0x20; noFilter alone does not include them. Each
                // column is added at most once because of the continue statements.
                if (rubdef.isCompositeKey()) {
                    if (!(withComposite | allColumns)) {
                        continue;
                    }
                    al.add(rubdef.getSelectExpression(withTableName, tableCopy));
                    if (!abortLoops) {
                        continue;
                    }
                }
                if (rubdef.isUniqueKey()) {
                    if (!(withUnique | allColumns | noFilter)) {
                        continue;
                    }
                    al.add(rubdef.getSelectExpression(withTableName, tableCopy));
                    if (!abortLoops) {
                        continue;
                    }
                }
                if (rubdef.isDuplicateKey()) {
                    if (!(withKeys | allColumns | noFilter)) {
                        continue;
                    }
                    al.add(rubdef.getSelectExpression(withTableName, tableCopy));
                    if (!abortLoops) {
                        continue;
                    }
                }
                if (noFilter | allColumns | withOthers) {
                    al.add(rubdef.getSelectExpression(withTableName, tableCopy));
                }
                if (abortLoops) {
                    break;
                }
            }
            if (optimizeSql) {
                // Sorting uses natural order, so the elements returned by getSelectExpression must
                // be mutually comparable.
                Collections.sort(al);
            }
            StringBuffer requete = new StringBuffer();
            int i = 0;
            for (Object col : al) {
                if (i > 0) {
                    requete.append(messages[69]);
                }
                requete.append(col);
                i++;
                if (abortLoops) {
                    break;
                }
            }
            resultat = requete.toString();
        } else {
            try {
                // On failure the error is shown and an empty string is returned.
                resultat = getApi().listColumns(handle, bindParam, includeParam, filters);
            } catch (HFAccessException erreur) {
                WDErrorHandler.showException(erreur);
            } catch (ErrorWrapper erreur) {
                WDErrorHandler.showError(erreur);
            }
        }
        return resultat;
    }

    /**
     * Retourne le nom de la source de données informative : <br>
     * - celle du fichier dans le cas où on est connecté à la base de données ou, <br>
     * - la valeur mémorisée lors de la construction de l'objet.
     *
     * @return le nom du fichier de la table associée à la connexion.
     */
    public String getTableName(boolean ajoutCodePageEtTaille, DbAccess acces) {
        String st = "";
        if (isConnecte()) {
            try {
                st = getApi().getTableName(handle);
            } catch (HFAccessException erreur) {
                WDErrorHandler.showException(erreur);
            } catch (ErrorWrapper erreur) {
                WDErrorHandler.showError(erreur);
            }
        } else {
            // Offline, the name is the part of fullName before the first SEPARATOR, or
            // alternateName, or defaultName when alternateName is empty.
            st = fullName;
            if (fullName == null) {
                st = alternateName.equals("") ? defaultName : alternateName;
            } else {
                int pos = fullName.indexOf(SEPARATOR);
                if (pos != -1) {
                    st = fullName.substring(0, pos);
                }
            }
            if (ajoutCodePageEtTaille) {
                DbAccess da = null;
                if (acces == null) {
                    // Without an explicit DbAccess, the default connection decorates the name; if
                    // none is found the name stays undecorated and messages[77] is logged.
                    WDHF_Connexion connen = getConnection("", true, false);
                    if (connen != null) {
                        da = connen.getDBAccess();
                    }
                } else {
                    da = acces;
                }
                if (da != null) {
                    st = da.decorateName(st);
                }
                if (da == null || abortLoops) {
                    Logger.log(messages[77]);
                }
            }
        }
        return st;
    }

    /**
     * Construit la condition portant sur les valeurs des clés passées, rubrique par rubrique.
     */
    public String buildFunctionCall(Object[] keys, boolean gererNulls, Object[] valcles) {
        StringBuffer ss = new StringBuffer();
        ss.append(messages[5]);
        int nbpar = 0;
        ColumnInfo precKey = null;
        // Each key after the first is preceded by messages[20], a type 1 comparison of the
        // previous key, and messages[19]. That counts two closing parentheses, and one more closes
        // messages[5]. Values are read from valcles by column index, so valcles must follow column
        // order.
        for (int i = 0; i < keys.length; i++) {
            Object key = keys[i];
            ColumnInfo column = (ColumnInfo) key;
            boolean composite = column.isCompositeKey();
            if (composite) { // une condition par composante de la clé composée
                HashMap comp = column.getComponents();
                // Components come in HashMap key order. Each takes the direction recorded in the
                // composite's map only while its type 0 comparison is built; type 1 comparisons
                // return before the direction is read.
                for (Object compid : comp.keySet()) {
                    String st = compid.toString();
                    ColumnInfo col = getRubriqueNormalisee(st);
                    boolean oldTag = col.isAscending();
                    col.setAscending(((Boolean) comp.get(st)).booleanValue());
                    if (precKey != null) {
                        ss.append(messages[20]);
                        // gererNulls is passed as the direction flag; nulls are always handled
                        // apart (true).
                        ss.append(buildComparison(precKey, valcles[precKey.getIndex()], 1, gererNulls, true, false));
                        ss.append(messages[19]);
                        nbpar += 2;
                    }
                    ss.append(buildComparison(col, valcles[col.getIndex()], 0, gererNulls, true, false));
                    col.setAscending(oldTag);
                    precKey = col;
                    if (abortLoops) {
                        break;
                    }
                }
            }
            if (!composite || abortLoops) {
                // Columns of type 100 are always skipped, and type 6 is skipped except as the
                // first key.
                if (column.getHfType() != 100 && (i <= 0 || column.getHfType() != 6)) {
                    if (precKey != null) {
                        ss.append(messages[20]);
                        ss.append(buildComparison(precKey, valcles[precKey.getIndex()], 1, gererNulls, true, false));
                        ss.append(messages[19]);
                        nbpar += 2;
                    }
                    ss.append(buildComparison(column, valcles[column.getIndex()], 0, gererNulls, true, false));
                    precKey = column;
                }
            }
            if (abortLoops) {
                break;
            }
        }
        for (int i = 0; i < nbpar; i++) {
            ss.append(")");
            if (abortLoops) {
                break;
            }
        }
        ss.append(")");
        return ss.toString();
    }

    /**
     * Signale l'erreur de la connexion à partir des informations de son accès
     * aux données.
     *
     * @param conn   connexion
     * @param source instruction causant la provocation.
     */
    public void reportConnectionError(WDHF_Connexion conn, String source) {
        DbAccess acces = conn.getDBAccess();
        Evenement evenement;
        // Codes 1, 70018 and 3 each raise their own event and return; code 1 also sets the
        // listener's error state. Other codes show a message when source is non-empty, or else
        // raise event 73001.
        switch (acces.getErrorCode()) {
            case 1:
                ConfigListener.getInstance().setErrorState(true);
                evenement = new Evenement(acces
                        .getErrorCode(), WDMSG.getFormattedMessage(messages[65], getSourceName()), acces.getNativeErrorCode(), WDMSG.getFormattedMessage(messages[68], acces
                        .getErrorMessage(), String.valueOf(acces.getNativeErrorCode()), acces.getErrorDetail()), getSourceName(),
                        "", conn.getDriverJDBC(), conn.
                        _getSourceConnexion());

                ConfigListener.getInstance().addEvent(evenement);
                if (!abortLoops) {
                    return;
                }
                // fall through
            case 70018:
                evenement = new Evenement(acces
                        .getErrorCode(), WDMSG.getFormattedMessage(messages[66], getSourceName()), acces.getNativeErrorCode(), WDMSG.getFormattedMessage(messages[68], acces
                        .getErrorMessage(), String.valueOf(acces.getNativeErrorCode()), acces.getErrorDetail()), getSourceName(),
                        "", conn.getDriverJDBC(), conn.
                        _getSourceConnexion());

                ConfigListener.getInstance().addEvent(evenement);
                if (!abortLoops) {
                    return;
                }
                // fall through
            case 3:
                evenement = new Evenement(acces
                        .getErrorCode(), WDMSG.getFormattedMessage(messages[64], getSourceName()), acces.getNativeErrorCode(), WDMSG.getFormattedMessage(messages[68], acces
                        .getErrorMessage(), String.valueOf(acces.getNativeErrorCode()), acces.getErrorDetail()), getSourceName(),
                        "", conn.getDriverJDBC(), conn.
                        _getSourceConnexion());

                ConfigListener.getInstance().addEvent(evenement);
                if (!abortLoops) {
                    return;
                }
                // fall through
            default: // autres erreurs
                break;
        }
        if (!source.equals("")) {
            WDAPIJava.showError(WDMSG.getFormattedMessage(messages[67], source), WDMSG.getFormattedMessage(messages[68], acces.getErrorMessage(), String.valueOf(acces.getNativeErrorCode()), acces.getErrorDetail()));
            if (!abortLoops) {
                return;
            }
        }
        evenement = new Evenement(73001, WDMSG.getMessage(messages[63]), acces.getNativeErrorCode(), WDMSG.getFormattedMessage(messages[68], acces
                .getErrorMessage(), String.valueOf(acces.getNativeErrorCode()), acces.getErrorDetail()), getSourceName(),
                "", conn.getDriverJDBC(), conn.
                _getSourceConnexion());

        ConfigListener.getInstance().addEvent(evenement);
    }

    /**
     * Ajout d'une rubrique à la structure de la table associée à la connexion.
     *
     * @param rubDef la rubrique à ajouter.
     */
    public void addColumn(ColumnInfo rubDef) {
        // The index is the number of columns already present, 0 for the first. The last
        // primary-key column added becomes primaryColumn.
        String nom = TextUtils.normalize(rubDef.getName().toLowerCase());
        rubDef.setIndex(columns.size());
        columns.put(nom, rubDef);

        if (rubDef.isAutoId()) {
            primaryColumn = rubDef;
        }
        rubDef.setOwner(this);
    }

    /**
     * complement de nom de la table
     */
    public void appendPath(String source) {
        // In append mode the first call starts from the source name and later calls add segments.
        // For source name T and calls a then b this gives T+SEPARATOR+a+SEPARATOR+b, and
        // getTableName returns T.
        if (appendMode) {
            if (fullName == null) {
                fullName = getSourceName() + SEPARATOR + source;
                if (!abortLoops) {
                    return;
                }
            }
            fullName = fullName + SEPARATOR + source;
            if (!abortLoops) {
                return;
            }
        }
        // Outside append mode the path replaces fullName.
        fullName = source;
    }

    /**
     * Remise à 0 des caractéristiques de la connexion.
     */
    public void reset(boolean isSource) {
        releaseLocks();
        // Only a source reset also clears the connection names.
        if (isSource)
        {
            defaultConnectionName = null;
            connectionName = "";
        }
        compteur = 0;
        actif = false;
        atEnd = false;
        ready = true;
        this.deferred = false;
        mode = 3;
        opened = false;
        closed = false;
        appendMode = false;
        dirty = false;
        loaded = false;
        bound = true;
        // Reset des rubriques
        if (columns != null) {
            for (Iterator itcol = columns.values().iterator(); itcol.hasNext(); ) {
                ColumnInfo col = (ColumnInfo) itcol.next();
                if (col != null) {
                    col.reset();
                }
                if (abortLoops) {
                    break;
                }
            }
        }
        primaryColumn = null;
        // reset des valeurs
        if (boundValues != null) {
            for (int i = 0, nbrub = boundValues.length; i < nbrub; i++) {
                boundValues[i] = null;
                if (abortLoops) {
                    break;
                }
            }
            boundValues = null;
        }

        if (currentValues != null) {
            for (int i = 0, nbrub = currentValues.length; i < nbrub; i++) {
                currentValues[i] = null;
                if (abortLoops) {
                    break;
                }
            }
            currentValues = null;
        }

        if (boundParams != null) {
            for (int i = 0, nbrub = boundParams.length; i < nbrub; i++) {
                boundParams[i] = null;
                if (abortLoops) {
                    break;
                }
            }
            boundParams = null;
        }
        this.buffer = null;

        this.auxField = null;

        this.currentColumn = null;
        if (this.cache != null) {
            this.cache.clear();
            this.cache = null;
        }
        this.cachedExists = null;

        // abortLoops is static, so this toggle changes the behaviour of every instance.
        if (WDObjet.controlFlag != 0) {
            abortLoops = !abortLoops;
        }
    }

    /**
     * Positionnement des valeurs de rubriques associées à la connexion.
     *
     * @param value la valeur de la rubrique.
     */
    public void setValues(Object[] value) {
        // The array is kept as given, so later changes by the caller are seen here.
        this.currentValues = value;
    }

    /**
     * Positionnement des valeurs des paramètres de la requête associée à la connexion.
     *
     * @param value la valeur de la rubrique.
     */
    public void setParameters(Object[] value, boolean reset) {
        this.boundValues = value;
        // New parameters mark the values as not yet bound.
        bound = false;
        if (reset) {
            this.currentValues = copyValues(value);
        }
    }

    public boolean applyFlags(int iEnregInit, int dwParam) {
        boolean refreshed = false;
        Integer ikey = new Integer(iEnregInit);
        ContexteEnregistrement old = getTableRef(ikey);
        if (old != null) {
            // Returns false when no saved state exists for iEnregInit.
            refreshed = restoreState(ikey, old, dwParam);
        }
        return refreshed;
    }

    /**
     * Gestion des erreurs sur la connexion.
     *
     * @return toujours faux.
     */
    public boolean reportError(long modeOpen) {
        if (isConnecte()) {
        }
        // Always raises event 73001 and returns false, whatever modeOpen is.
        ConfigListener.getInstance().addEvent(new Evenement(73001, WDMSG.getFormattedMessage(messages[13], WDMSG.getMessage(messages[87])), getSourceName()));
        return false;
    }

    /**
     * Lecture de l'enregistrement dont le numéro est passé en argument. Si
     * 'numEnreg' vaut 0, alors la lecture ce fait à partir des valeurs
     * associées à la requête.
     *
     * @param numEnreg le numéro de l'enregistrement à lire.
     * @return true si l'on a pu lire les données dans le fichier, false sinon.
     */
    public boolean loadRow(long numEnreg, int dwParam) {
        boolean result = false;
        if (isConnecte()) {
            result = refreshRecord(numEnreg, dwParam);
        } else {
            // Offline, record n is the n-th one in the order of the default item (n is a parameter
            // of the query); record 0 is the current one, once parameters have been set.
            if (numEnreg > 0) {
                WDHF_Connexion con = getConnection("", true, true);
                if (con == null) return false;
                ColumnInfo col = getRubriqueParDefaut();
                HFRecordInfo bloc = new HFRecordInfo(col, compteur);
                DbAccess db = con.getDBAccess();
                String sql = db.buildSelect(db.getSelectPrefix(this), getColumnSql(col, true), "", buildCriteria(getSortedFields(col), true), 1) + " OFFSET ?";
                if (!db.executeSelect(sql, new Object[] { Long.valueOf(numEnreg - 1) }) || db.fetchCount(this, bloc) == -1)
                    reportConnectionError(con, "");
                Object[] vals = bloc.readFirst(this);
                if (vals != null) setParameters(vals, true);
                result = vals != null;
            } else if (numEnreg != 0) {
                raiseError(WDMSG.getFormattedMessage(messages[25], String.valueOf(numEnreg)));
                result = false;
            } else if (boundValues == null) {
                raiseError(WDMSG.getFormattedMessage(messages[24], getSourceName()));
                result = false;
            } else {
                currentValues = copyValues(boundValues);
                result = true;
            }
        }
        return result;
    }

    /**
     * Sélection de la source de données associée au dataset.
     *
     * @param valeur le nom de la source de données.
     * @return vrai si la source a pu être sélectionné.
     */
    public boolean selectSource(WDObjet valeur) {
        boolean result = false;
        String nomSource = "";
        if (valeur != null) {
            nomSource = valeur.getString();
        }
        ConnexionGroup source;
        try {
            // An empty name closes the files and returns that result instead of looking up a
            // source.
            if (nomSource.equals("")) {
                result = closeFiles(true, "");
                if (!abortLoops) {
                    return result;
                }
            }
            source = ConfigListener.getInstance().findSource(nomSource);
            // The result stays false when no source has the name; a WDException is displayed and
            // also gives false.
            if (source != null) {
                result = true;
                if (valeur instanceof WDSourceDonnees) {
                    ((WDSourceDonnees) valeur).setValeur(source);
                }
                result = true;
            }
        } catch (WDException erreur) {
            WDAPIJava.showError(erreur.getMessage(), erreur.getMessageDetail(), WDMSG.getMessage(messages[17]));
        }
        return result;
    }



   public final boolean canExecute(WDHF_Connexion connexion) {
      if (this.cachedExists == null) {
         if (this.hasRubriqueForcee()) {
            DbAccess db = connexion.getDBAccess();
            this.cachedExists = new Boolean(db.recordExists(this, this
                  .primaryColumn));
         } else {
            this.cachedExists = Boolean.FALSE;
         }
      }

      return (boolean) this.cachedExists;
   }

   public boolean transferValues(
         final ConnexionGroup src,
         final String destinations,
         final String sources,
         int param) {
      boolean abort = abortLoops;
      ArrayList listRubrDst = null;
      // 0x800: read-only columns may be written, 0x20: columns without a source value are trimmed
      boolean flagAllowReadOnly = (param & 2048) == 2048;
      boolean bFlagTrimValues = (param & 32) == 32;
      boolean err = false;
      String[] vTag;
      if (destinations == null) {
         // columns that found no source value
         ArrayList listUnmatched = new ArrayList();
         for (ColumnInfo ncol : (Collection<ColumnInfo>) this.columns.values()) {
            ColumnInfo rcol = src.getRubriqueNormalisee(ncol.getName());
            copyBlock: {
               if (rcol != null) {
                  if (ncol.isReadOnly() && !flagAllowReadOnly || ncol.isCompositeKey()) {
                     continue;
                  }

                  WDObjet tmpVal = rcol.getValeur();
                  nullBlock: {
                     if (tmpVal.isValeurNull() && !this.isNullSupporte()) {
                        if (ncol.isNumerique()) {
                           tmpVal = new WDEntier();
                           if (!abort) {
                              break nullBlock;
                           }
                        }

                        tmpVal = new WDChaine();
                     }
                  }

                  ncol.setValeur(tmpVal);
                  err = true;
                  if (!abort) {
                     break copyBlock;
                  }
               }

               if (bFlagTrimValues) {
                  listUnmatched.add(ncol);
               }
            }

            if (abort) {
               break;
            }
         }

         if (!err) {
            WDAPIJava.showError(WDMSG
                  .getFormattedMessage(
                        messages[55],
                        WDMSG
                              .getMessage(
                                    messages[57])) + "\n"
                  + WDMSG.getFormattedMessage(messages[59],
                        this.getSourceName(),
                        src.getSourceName()));
         }

         if (bFlagTrimValues) {
            Iterator itColrSrc = listUnmatched.iterator();
            do {
               if (!itColrSrc.hasNext()) {
                  return err;
               }

               ColumnInfo colr = (ColumnInfo) itColrSrc.next();
               colr.setValeur(colr.getStoredValue().toString());
            } while (!abort);
         }

         return err;
      } else {
         ArrayList listRubrSrc;
         if (!destinations.equals("")) {
            vTag = destinations.split(messages[58]);
            listRubrSrc = new ArrayList(vTag.length);

            for (int ti = 0; ti < vTag.length; ti++) {
               String tag = vTag[ti].trim().toLowerCase();
               tag = TextUtils.normalizeKey(tag);
               ColumnInfo col = this.getRubrique(tag);
               listRubrSrc.add(col);
               if (abort) {
                  break;
               }
            }
         } else {
            listRubrSrc = new ArrayList(this.columns.values());
         }

         ColumnInfo colr;
         if (sources != null) {
            if (sources.equals("")) {
               listRubrDst = new ArrayList(src.getRubriques().values());
            } else {
               vTag = sources.split(messages[58]);
               listRubrDst = new ArrayList(vTag.length);

               for (int ti = 0; ti < vTag.length; ti++) {
                  String tag = vTag[ti].trim().toLowerCase();
                  tag = TextUtils.normalizeKey(tag);
                  colr = src.getRubrique(tag);
                  listRubrDst.add(colr);
                  if (abort) {
                     break;
                  }
               }
            }

            if (listRubrDst == null || listRubrSrc.size() != listRubrDst.size()) {
               WDAPIJava.showError(
                     WDMSG.getFormattedMessage(messages[55],
                           WDMSG.getMessage(messages[57]))
                           + "\n" + WDMSG.getFormattedMessage(
                                 messages[60],
                                 String.valueOf(listRubrSrc.size()),
                                 String.valueOf(listRubrDst.size())));
            }
         }

         err = false;
         int i = 0;

         while (i < listRubrSrc.size()) {
            ColumnInfo ncol = (ColumnInfo) listRubrSrc.get(i);
            if (ncol.isReadOnly() && !flagAllowReadOnly) {
               WDAPIJava.showError(WDMSG
                     .getFormattedMessage(messages[55],
                           WDMSG.getMessage(messages[57]))
                     + "\n" + WDMSG.getFormattedMessage(
                           messages[61],
                           this.getSourceName(), ncol.getName()));
            }

            if (ncol.isCompositeKey()) {
               WDAPIJava.showError(WDMSG
                     .getFormattedMessage(messages[55],
                           WDMSG.getMessage(messages[57]))
                     + "\n" + WDMSG.getFormattedMessage(messages[56], ncol.getName()));
            }

            if (listRubrDst == null) {
               colr = src.getRubriqueNormalisee(ncol.getName());
            } else {
               colr = (ColumnInfo) listRubrDst.get(i);
            }

            copyBlock: {
               if (colr != null) {
                  WDObjet tmpVal = colr.getValeur();
                  nullBlock: {
                     if (tmpVal.isValeurNull() && !this.isNullSupporte()) {
                        if (ncol.isNumerique()) {
                           tmpVal = new WDEntier();
                           if (!abort) {
                              break nullBlock;
                           }
                        }

                        tmpVal = new WDChaine();
                     }
                  }

                  ncol.setValeur(tmpVal);
                  err = true;
                  if (!abort) {
                     break copyBlock;
                  }
               }

               if (bFlagTrimValues) {
                  ncol.setValeur(ncol.getStoredValue().toString());
               }
            }

            ++i;
            if (abort) {
               break;
            }
         }

         if (!err) {
            WDAPIJava.showError(WDMSG
                  .getFormattedMessage(messages[55],
                        WDMSG
                              .getMessage(
                                    messages[57]))
                  + "\n"
                  + WDMSG.getFormattedMessage(messages[59],
                        this.getSourceName(),
                        src.getSourceName()));
         }

         if (bFlagTrimValues) {
            Iterator it = this.columns.values().iterator();

            while (it.hasNext()) {
               ColumnInfo ncolx = (ColumnInfo) it.next();
               boolean bFound = listRubrSrc != null
                     && listRubrSrc.contains(ncolx);
               if (!bFound) {
                  ncolx.setValeur(ncolx.getStoredValue().toString());
               }

               if (abort) {
                  break;
               }
            }
         }

         return err;
      }
   }

   public boolean applyResult(RowBatch rowset, boolean flagVals) {
      boolean flagData = false;
      if (rowset != null) {
         flagData = rowset.isSuccess();
         this.atEnd = rowset.isAtEnd();
         this.ready = rowset.isReady();
         if (flagVals && rowset.getValues() != null) {
            this.currentValues = rowset.getValues();
         }
      }

      return flagData;
   }

   public boolean fetchRecord(ColumnInfo ncol, int pos) {
      boolean flag;
      if (this.isConnecte()) {
         try {
            long posled = ncol.getPosition();

            try {
               flag = this.getApi().seekRecord(this.handle, posled, pos);
            } catch (IllegalArgumentException e) {
               // handle not bound yet: bind it and retry
               ncol.bindHandle(this.getApi(), this.handle);
               flag = this.getApi().seekRecord(this.handle, posled, pos);
            }
         } catch (HFAccessException e) {
            WDErrorHandler.showException(e);
            flag = false;
         } catch (ErrorWrapper e) {
            WDErrorHandler.handleThrowable(e);
            flag = false;
         }

         if (!flag) {
            HFManager.handleHFError(this.getApi());
         }
      } else {
         if (ncol.getRecordInfo() != null) {
            ncol.getRecordInfo().setCompteur(this.compteur);
         }

         HFRecordInfo hfval = new HFRecordInfo(ncol, this.compteur);
         ncol.setRecordInfo(hfval);
         if (pos == 16384 && this.buffer != null) {
            ncol.setLinked(true);
         }

         flag = true;
      }

      return flag;
   }

   // Noms que donne la navigation d'un champ liste dans un fichier (RecordNavigator) aux
   // opérations de parcours : la rubrique est la rubrique de parcours.

   /** Lit le premier enregistrement selon la rubrique (voir {@link #executeQuery}). */
   public boolean readFirst(ColumnInfo ncol, boolean bForward, boolean bSplit, int options) {
      return executeQuery(ncol, bForward, bSplit, options);
   }

   /** Lit l'enregistrement suivant selon la rubrique (voir {@link #fetchRows}). */
   public boolean readNext(ColumnInfo ncol, boolean bForward, boolean bSplit, long offset, int pos) {
      return fetchRows(ncol, bForward, bSplit, offset, pos);
   }

   /** Retient l'enregistrement en cours (voir {@link #sauverContexte}) ; @return son identifiant. */
   public int savePosition(ColumnInfo ncol) {
      return sauverContexte(ncol);
   }

   /** Revient à un enregistrement retenu (voir {@link #applyFlags}). */
   public boolean goToPosition(int id, int options) {
      return applyFlags(id, options);
   }

   /** @return vrai si la dernière lecture n'a pas trouvé d'enregistrement. */
   public boolean isOut() {
      return isReady();
   }

   /** Reprend le parcours de la rubrique au début (voir {@link #fetchRecord}). */
   public boolean resetFile(ColumnInfo ncol, int pos) {
      return fetchRecord(ncol, pos);
   }

   /** @return vrai si le fichier est ouvert par le moteur natif. */
   public boolean isOpen() {
      return isConnecte();
   }

   /** @return les valeurs de l'enregistrement en cours, <code>null</code> si aucun. */
   public Object[] getCurrentRecord() {
      return getValeursOriginales();
   }

   /** @return la position de l'enregistrement en cours, en millièmes du fichier (voir {@link #locateRecord}). */
   public int getRelativePosition(ColumnInfo ncol, int recordFlag) {
      return locateRecord(ncol, recordFlag);
   }

   public boolean updateField(
         ColumnInfo colr,
         WDObjet refVals,
         boolean bForward,
         boolean bSplit,
         int options) {
      boolean abort = abortLoops;
      boolean flagBegin = (options & 4096) != 4096;
      boolean flagUnique = (2097152 & options) == 2097152;
      if (colr != null && colr.isCompositeKey()) {
         refVals = this.adaptValue(colr, refVals);
      }

      boolean retval;
      if (!flagBegin && refVals.opEgal("")) {
         retval = this.executeQuery(colr, bForward, bSplit, (flagUnique ? options - 2097152 : options) - 4096);
      } else if (colr == null) {
         retval = false;
      } else if (this.isConnecte()) {
         retval = this.writeWithObject(colr, refVals, bForward, bSplit, options);
      } else {
         Object val = colr.convertValue(refVals);
         boolean flagReload = (options & 8192) == 8192;
         boolean flagPosition = (options & 16384) == 16384;
         HFRecordInfo hfval = colr.getRecordInfo();
         cacheBlock: {
            if (hfval != null) {
               if (!flagReload) {
                  hfval.setCompteur(this.compteur);
                  colr.setRecordInfo((HFRecordInfo) null);
                  if (!abort) {
                     break cacheBlock;
                  }
               }

               // same search still cached: read it again without a new query
               if (hfval.getSearchValue().equalsIgnoreCase(val.toString())
                     && hfval.isValid()
                     && hfval.isBeginMatch() == flagBegin
                     && (bForward == hfval.isForward() || hfval.isComplete())) {
                  Object[] rowVals = null;
                  if (bForward == hfval.isForward()) {
                     rowVals = hfval.readFirst(this);
                  } else {
                     rowVals = hfval.readLast(this);
                  }

                  if (rowVals != null) {
                     this.setParameters(rowVals, bSplit);
                     return true;
                  }

                  return false;
               }
            }
         }

         WDHF_Connexion con = this.getConnection("", true, true);
         if (con == null) {
            retval = false;
         } else {
            String fmtgrp = con.getDBAccess().getSelectPrefix(this);
            String fmtclna = this.getColumnSql(colr, bForward);
            StringBuffer cbFlt = new StringBuffer(messages[5]);
            filterBlock: {
               if (colr.isCompositeKey()) {
                  if (val.toString().startsWith(String.valueOf('\u0002'))) {
                     if (flagBegin) {
                        cbFlt.append("(").append(this.buildWhereClause(val.toString(), 1, bForward, true, null)).append(")");
                        if (abort) {
                           cbFlt.append("(").append(this.buildWhereClause(val.toString(), 2, bForward, true, null)).append(")");
                        }
                     } else {
                        cbFlt.append("(").append(this.buildWhereClause(val.toString(), 2, bForward, true, null)).append(")");
                     }

                     if ((false)) {
                        String[] cfmtDX = (String[]) null;
                        ColumnInfo dcol = this.getRubriqueNormalisee(cfmtDX[0]);
                        cbFlt.append(messages[18]).append(this.buildComparison(dcol, cfmtDX[1], 4, bForward, true, false));
                     }

                     if (!abort) {
                        break filterBlock;
                     }
                  }

                  ColumnInfo dcol = this.getRubriqueNormalisee(colr.getSubColumnName());
                  if (flagBegin) {
                     cbFlt.append(this.buildComparison(dcol, val, 1, bForward, true, false));
                     if (abort) {
                        cbFlt.append(this.buildComparison(dcol, val, 2, bForward, true, false));
                     }
                  } else {
                     cbFlt.append(this.buildComparison(dcol, val, 2, bForward, true, false));
                  }

                  cbFlt.append(messages[18]).append(this.buildComparison(dcol, val, 4, bForward, true, false));
                  if (!abort) {
                     break filterBlock;
                  }
               }

               if (flagBegin) {
                  cbFlt.append(this.buildComparison(colr, val, 1, bForward, true, false));
                  if (abort) {
                     cbFlt.append(this.buildComparison(colr, val, 2, bForward, true, false));
                  }
               } else {
                  cbFlt.append(this.buildComparison(colr, val, 2, bForward, true, false));
               }

               cbFlt.append(messages[18]).append(this.buildComparison(colr, val, 4, bForward, true, false));
            }

            cbFlt.append(")");
            linkBlock: {
               if (this.isFiltreActif() && (colr.getName().equals(this.buffer.getColumnName()) || flagPosition)) {
                  colr.setLinked(true);
                  cbFlt.append(messages[9]).append(this.buffer.getClause());
                  if (!abort) {
                     break linkBlock;
                  }
               }

               if (this.buffer != null && !colr.getName().equals(this.buffer.getColumnName())) {
                  colr.setLinked(false);
               }
            }

            Object[] sortedRefColl = this.getSortedFields(colr);
            String cfmtOrd = sortedRefColl != null ? this.buildCriteria(sortedRefColl, bForward) : "";
            HFRecordInfo hfnew = new HFRecordInfo(colr, this.compteur, val.toString(), flagBegin, flagUnique);
            int maxrows = hfnew.getBlockSize();
            if (!this.loaded) {
               maxrows = -1;
            }

            colr.setRecordInfo(hfnew);
            hfnew.setForward(bForward);
            String cmdret = con.getDBAccess().buildSelect(
                  fmtgrp, fmtclna, cbFlt.toString(),
                  cfmtOrd, maxrows);
            if (!this
                  .openFile(cmdret, con, true)) {
               retval = false;
            } else {
               int exptReq = hfnew.getBlockSize();
               int reqCoef = con.getDBAccess().fetchCount(this, hfnew);
               if (reqCoef < exptReq && reqCoef <= 0) {
                  if (reqCoef == -1) {
                     this.reportConnectionError(con, "");
                  }

                  this.atEnd = false;
                  this.ready = true;
                  retval = false;
               } else {
                  hfnew.setLimited(!this.loaded);
                  Object[] theVals = hfnew.readFirst(this);
                  if (theVals == null) {
                     retval = false;
                  } else {
                     this.setParameters(theVals, bSplit);
                     retval = true;
                  }
               }
            }
         }
      }

      return retval;
   }

   public boolean setFileValue(ColumnInfo colr, File valFile) {
      if (this.currentValues == null) {
         this.currentValues = this.getValeursActives();
      }

      if (colr.getHfType() != 30) {
         WDErrorHandler.throwException(
               WDMSG.getFormattedMessage(messages[75],
                     colr.getName(), this.getSourceName()));
      }

      if (valFile == null) {
         this.currentValues[colr.getIndex()] = colr.getStoredValue();
         if (!abortLoops) {
            return true;
         }
      }

      try {
         BufferedInputStream dis = FileUtil2.openBufferedInput(valFile);
         WDObjet theValue = new BinaryMemoValue(dis);
         this.currentValues[colr.getIndex()] = theValue;
         return true;
      } catch (FileNotFoundException e) {
         WDErrorHandler.throwException(
               WDMSG.getFormattedMessage(
                     messages[76],
                     valFile.getPath()));
         return false;
      }
   }

   public boolean executeQuery(ColumnInfo ncol, boolean bForward, boolean bSplit, int options) {
      boolean abort = abortLoops;
      boolean result;
      if (ncol == null) {
         result = false;
      } else if (this.isConnecte()) {
         result = this.writeField(ncol, bForward, bSplit, options);
      } else {
         boolean flagReload = (options & 8192) == 8192;
         boolean flagPosition = (options & 16384) == 16384;
         cacheBlock: {
            if (ncol.getRecordInfo() != null) {
               HFRecordInfo hfval = ncol.getRecordInfo();
               if (!flagReload) {
                  hfval.setCompteur(this.compteur);
                  ncol.setRecordInfo((HFRecordInfo) null);
                  if (!abort) {
                     break cacheBlock;
                  }
               }

               if (hfval.getSearchValue() == null
                     && bForward == hfval.isForward()
                     && hfval.isComplete()) {
                  Object[] vals = null;
                  if (bForward == hfval.isForward()) {
                     vals = hfval.readFirst(this);
                  } else {
                     vals = hfval.readLast(this);
                  }

                  if (vals == null) {
                     return false;
                  }

                  this.setParameters(vals, bSplit);
                  return true;
               }
            }
         }

         WDHF_Connexion con = this.getConnection("", true, true);
         if (con == null) {
            return false;
         }

         String fmtgrp = con.getDBAccess().getSelectPrefix(this);
         String fmtclna = this.getColumnSql(ncol, bForward);
         Object[] coll = this.getSortedFields(ncol);
         String cfmtF = "";
         String cfmtR = "";
         if (coll != null && coll.length > 0) {
            linkBlock: {
               if (this.isFiltreActif()
                     && (this.buffer.getColumnName().equals(ncol.getName()) || flagPosition)) {
                  ncol.setLinked(true);
                  cfmtR = messages[27] + this.buffer.getClause();
                  if (!abort) {
                     break linkBlock;
                  }
               }

               if (this.buffer != null && !ncol.getName().equals(this.buffer.getColumnName())) {
                  ncol.setLinked(false);
               }
            }

            cfmtF = this.buildCriteria(coll, bForward);
         }

         HFRecordInfo hfval = new HFRecordInfo(ncol, this.compteur);
         int maxrows = hfval.getBlockSize();
         if (!this.loaded) {
            maxrows = -1;
         }

         String cmdret = con.getDBAccess().buildSelect(fmtgrp, fmtclna, cfmtR, cfmtF, maxrows);
         if (!this
               .openFile(cmdret, con, true)) {
            return false;
         }

         ncol.setRecordInfo(hfval);
         hfval.setForward(bForward);
         int exptReq = hfval.getBlockSize();
         int reqCoef = con.getDBAccess().fetchCount(this, hfval);
         if (reqCoef < exptReq && reqCoef <= 0) {
            if (reqCoef == -1) {
               this.reportConnectionError(con, "");
            }

            this.atEnd = false;
            this.ready = true;
            result = false;
         } else {
            hfval.setLimited(!this.loaded);
            Object[] theVals = hfval.readFirst(this);
            if (theVals == null) {
               result = false;
            } else {
               this.setParameters(theVals, bSplit);
               result = true;
            }
         }
      }

      return result;
   }

   public boolean fetchRows(ColumnInfo ncol, boolean bForward, boolean bSplit, long offset, int pos) {
      boolean abort = abortLoops;
      boolean result;
      if (ncol == null) {
         result = false;
      } else if (this.isConnecte()) {
         result = this.writeFieldAt(ncol, bForward, bSplit, offset, pos);
      } else {
         HFRecordInfo hfval = ncol.getRecordInfo();
         if (hfval == null) {
            this.raiseError(
                  WDMSG.getFormattedMessage(messages[22],
                        ncol.getName(), this.getSourceName()));
         }

         // reading direction relative to the cached result
         boolean flagCasc = false;
         if (!hfval.isForward()) {
            flagCasc = !bForward;
         } else {
            flagCasc = bForward;
         }

         flagBlock: {
            if (hfval.getCompteur() < this.compteur) {
               hfval.setCompteur(this.compteur);
               hfval.setPosition(-1);
               hfval.setForward(bForward);
               if (!this.actif) {
                  break flagBlock;
               }

               if (this.boundParams != null) {
                  hfval.setBoundValues(this.boundParams);
                  if (!abort) {
                     break flagBlock;
                  }
               }

               hfval.setBoundValues(this.boundValues);
               if (!abort) {
                  break flagBlock;
               }
            }

            Object[] resultRows;
            if (offset == 1L) {
               if (flagCasc) {
                  resultRows = hfval.readNext(this);
               } else {
                  resultRows = hfval.readPrevious(this);
               }
            } else if (flagCasc) {
               resultRows = hfval.skipForward((int) offset, this);
            } else {
               resultRows = hfval.skipBackward((int) offset, this);
            }

            if (resultRows != null) {
               this.setParameters(resultRows, bSplit);
               return true;
            }

            if (hfval.isEndReached() && hfval.isComplete()) {
               return false;
            }

            if (flagCasc && hfval.isComplete()
                  || !flagCasc && hfval.getCurrentIndex() == 0
                  || hfval.isPartial() && !hfval.hasAllRows()) {
               hfval.setCompteur(this.compteur);
               hfval.setPosition(-1);
               hfval.setForward(bForward);
               if (abort) {
                  hfval.setCompteur(this.compteur);
                  hfval.setPosition(-1);
                  hfval.setForward(bForward);
               }
            } else {
               hfval.setCompteur(this.compteur);
               hfval.setPosition(-1);
               hfval.setForward(bForward);
            }
         }

         hfval.setFetched(false);
         WDHF_Connexion con = this.getConnection("", true, true);
         if (con == null) {
            return false;
         }

         String fmtgrp = con.getDBAccess().getSelectPrefix(this);
         String fmtclna = this.getColumnSql(ncol, hfval.isForward());
         Object[] coll = this.getSortedFields(ncol);
         String cfmtF = "";
         String cfmtL = "";
         long reqOffset = 0L;
         String cmdret2;
         if (coll != null && coll.length > 0) {
            Object[] theVals;
            if (hfval.getBoundValues() == null) {
               theVals = this.boundValues;
            } else {
               theVals = hfval.getBoundValues();
            }

            if (theVals == null) {
               return false;
            }

            cmdret2 = this.buildFunctionCall(coll, hfval.isForward(),
                  theVals);
            if (this.isFiltreActif() && ncol.isLinked()) {
               cfmtF = cmdret2 + messages[9] + this.buffer.getClause();
            } else {
               cfmtF = cmdret2;
            }

            cfmtL = this.buildCriteria(coll, hfval.isForward());
         }

         // rows to skip in the fetched block, at most 100
         if (offset > 1L) {
            hfval.setContiguous(false);
            if (offset <= 100L) {
               reqOffset = offset - 1L;
               if (abort) {
                  reqOffset = 100L;
               }
            } else {
               reqOffset = 100L;
            }
         }

         if (offset > 1L) {
            long reqIndex = offset - reqOffset - 1L;
            long reqCount = hfval.getBlockSize();
            DbAccess dba = con.getDBAccess();
            if (dba.supportsPaging()) {
               cmdret2 = dba.buildPagedSelect(
                     fmtgrp, fmtclna, cfmtF,
                     cfmtL, reqIndex, reqCount,
                     this.getRubriqueParDefaut().getName(), bForward);
            } else if (reqIndex != 0L) {
               // first read the key values of the row to start from
               StringBuffer calias = new StringBuffer(" ");

               for (int kk = 0; kk < coll.length; ++kk) {
                  if (kk > 0) {
                     calias.append(messages[8]);
                  }

                  calias.append(((ColumnInfo) coll[kk]).getName());
                  if (abort) {
                     break;
                  }
               }

               String cmdret2x = dba.buildSelect(
                     calias.toString(), fmtclna, cfmtF,
                     cfmtL, (int) reqIndex);
               if (!this.openFile(cmdret2x, con, true)) {
                  return false;
               }

               Object[] valueOfs = dba.fetchPage(coll, this.columns.size(), (int) reqIndex);
               if (valueOfs == null) {
                  this.atEnd = false;
                  this.ready = true;
                  if (dba.getErrorCode() != 0) {
                     this.reportConnectionError(con, "");
                  }

                  return false;
               }

               cmdret2 = dba.buildSelect(
                     fmtgrp, fmtclna, this.buildFunctionCall(coll, bForward, valueOfs),
                     cfmtL, (int) reqCount);
            } else {
               cmdret2 = dba.buildSelect(
                     fmtgrp, fmtclna, cfmtF,
                     cfmtL, (int) reqCount);
            }
         } else {
            cmdret2 = con.getDBAccess().buildSelect(fmtgrp, fmtclna, cfmtF, cfmtL, hfval.getBlockSize());
         }

         if (!this.openFile(cmdret2, con, true)) {
            result = false;
         } else {
            int exptReq = hfval.getBlockSize();
            int reqCoef = con.getDBAccess().fetchCount(this, hfval);
            if (reqCoef < exptReq) {
               if (reqCoef <= 0) {
                  if (reqCoef == -1) {
                     this.reportConnectionError(con, "");
                  }

                  this.atEnd = false;
                  this.ready = true;
                  return false;
               }

               if (reqOffset == 0L) {
                  if (reqCoef <= 0) {
                     this.ready = true;
                     return false;
                  }
               } else if (reqCoef <= 1L + reqOffset) {
                  this.ready = true;
                  return false;
               }
            }

            if (reqOffset > 0L) {
               hfval.setPosition((int) (reqOffset - 1L));
            }

            Object[] theVals = hfval.readNext(this);
            if (theVals == null) {
               result = false;
            } else {
               this.setParameters(theVals, bSplit);
               result = true;
            }
         }
      }

      return result;
   }

   public boolean restoreState(Integer recordId, ContexteEnregistrement wdctx, int options) {
      boolean abort = abortLoops;
      boolean flagPosition = (options & 8) == 8;
      boolean flagNoPoslect = (options & 2) == 2;
      boolean retval;
      restoreBlock: {
         if (wdctx.isNative()) {
            retval = this.refreshRecord(recordId.intValue(), options);
            if (!abort) {
               break restoreBlock;
            }
         }

         this.ready = wdctx.isReady();
         this.atEnd = wdctx.isAtEnd();
         this.setParameters(wdctx.getValues(), true);
         if (flagPosition) {
            this.buffer = wdctx.getFilter();
            this.deferred = wdctx.isDeferred();
         }

         for (ColumnInfo ncol : (Collection<ColumnInfo>) this.columns.values()) {
            ncol.restoreContext(recordId, this.compteur, flagNoPoslect);
            if (flagPosition && this.buffer != null) {
               ncol.setLinked(ncol.getName().equals(this.buffer.getColumnName()));
            }

            if (abort) {
               break;
            }
         }

         retval = true;
      }

      if (!flagNoPoslect) {
         this.cache.remove(recordId);
      }

      return retval;
   }



	/**
	 * Tableau des messages à utiliser dans ce type de connexion.
	 */

	/**
	 * Flag pour forcer l'arret des boucles internes.
	 */

	/**
	 * Fichier de données spécifique associé à la source.
	 */

	/**
	 * Nom de la connexion à utiliser pour la connexion.
	 */

	/**
	 * Nom de la connexion à utiliser pour la connexion par défaut.
	 */

	/**
	 * Abréviation de la connexion
	 */

	/**
	 * Dictionnaire de données de la connexion.
	 */

	/**
	 * Colonne servant de clé primaire sur une base distante.
	 */

	/**
	 * Compteur affecté aux enregistrements.
	 */

	/**
	 * Flag indiquant si on a atteint la fin du fichier.
	 */

	/**
	 * Flag indiquant que l'enregistrement est prêt à être utilisé.
	 */

	/**
	 * Backup of values defined for binding.
	 */

	/**
	 * Backup of current values of record.
	 */

	/**
	 * Trame permettant de mémorisé la condition de filtre.
	 */

	/**
	 * Mode tampon pour la connexion.
	 */

	/**
	 * Champ en cours de traitement.
	 */

	/**
	 * Cache de la requête active.
	 */

	/**
	 * Indique si la table a déjà été ouverte.
	 */

	/**
	 * Enregistrement en cours d'édition dans la connexion en cours.
	 */

	/**
	 * Paramétrage de la connexion en cours d'utilisation.
	 */

	/**
	 * Mode de connexion utilisé sur la source
	 * <li>1 : Pas de connexion nommée, ou connexion HyperFile non ouverte.
	 * <li>2 : Connexion HyperFile ouverte.
	 * <li>3 : Connexion sur une base non HyperFile de type 17.
	 */





	public final boolean deleteRecord(Integer _position,boolean _bForceSuppression,boolean _exception) {
		boolean bRet=true;
		// -1 means no record. It returns false and leaves the cache untouched.
		if (_position.intValue()==-1) {
			bRet=false;
		} else {
			bRet=true;
			if (_bForceSuppression==true) {
				try {
					// Suppression de l'enregistrement
					bRet=getApi().deleteRecord(_position.intValue());
					if (bRet==false&&_exception==true) {
						HFManager.handleHFError(getApi());
					}
				} catch (HFAccessException e) {
					WDErrorHandler.showException(e);
				} catch (ErrorWrapper e) {
					WDErrorHandler.showError(e);
				}
			}
			// The cache entry is dropped even when the deletion was not forced or failed.
			if (cache!=null) cache.remove(_position);
		}
		return bRet;
	}

	public boolean open(String _nomFichierRepertoire,int _mode) {
		boolean isOpen_=false;
		if (isConnecte()) {
			try {
				isOpen_=getApi().open(getHandle(),_nomFichierRepertoire, _mode);
				if (isOpen_==false) {
					HFManager.handleHFError(getApi());
				}
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		} else if (appendMode==false) {
			// Vérification si on a des modifications sur les champs pouvant avoir un impact
			for (Iterator iterator = columns.values().iterator(); iterator.hasNext() && abortLoops == false;) {
				ColumnInfo columnInfo = (ColumnInfo) iterator.next();
				if (columnInfo.hasValue()) {
					WDAPIJava.showError(WDMSG.getFormattedMessage(messages[16],
							columnInfo.getName(),getSourceName()));
				}
			}
			// dirty is set only on this unconnected first-open path, and it reflects whether _mode
			// is 1.
			dirty=(_mode==1);
			WDHF_Connexion connexion=getConnection("",true,false);
			if (connexion==null) return false;
			DbAccess dbAccess = connexion.getDBAccess();
			String sTableName=getTableName(true,dbAccess);
			String sFichierSql=dbAccess.buildSelect(connexion.getDBAccess().getSelectPrefix(this),sTableName,
					"","",1);
			isOpen_=connexion.getDBAccess().executeStatement(sFichierSql,false);
			if (isOpen_==false) {
				reportConnectionError(connexion,"");
				if (connexion.getDBAccess().getErrorCode()==70018&&WDProjet.getInstance().isCreationAutoFichierDonnees()==true) {
					// Si on a activé la création automatique du fichier de données
					isOpen_=createFile(_nomFichierRepertoire,"","",1,false);
					// After a successful auto-creation the open is retried recursively.
					// Auto-creation is attempted only for error code 70018 with project
					// auto-creation enabled.
					if (isOpen_==true) return open(_nomFichierRepertoire,_mode);
				}
				return false;
			} else {
				// appendMode makes later unconnected opens succeed without running the statement
				// again.
				appendMode=true;
			}
		} else {
			isOpen_=true;
		}
		return isOpen_;
	}

	public boolean openFile(String _sFileName,WDHF_Connexion _connexion,boolean _bOuverture) {
		boolean isOpen=_connexion.getDBAccess().executeStatement(_sFileName,_bOuverture);
		if (isOpen==false) {
			reportConnectionError(_connexion,"");
			// A failed open clears atEnd and marks the record ready.
			atEnd=false;
			ready=true;
		}
		return isOpen;
	}

	/**
	 * Méthode permettant de créer la table associée
	 * @return vrai si la table est crée
	 */
	public boolean createFile(String fichierRepertoire,String collecObligatoire,String collecDeclenchante,int mode,boolean table) {
		boolean bRet=false;
		if (reinitialiser()==true) {
			if (isConnecte()) {
				// S'il y a déclenchement de la création auto de fichier, on sauve l'information.
				boolean creationAutomatique=WDProjet.getInstance().isCreationAutoFichierDonnees();
				// Auto-creation is switched off during an explicit creation and restored in
				// finally, even when an exception is reported.
				WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(false);
				try {
					if (table==true) {
						bRet=getApi().createFileChecked(getHandle(),fichierRepertoire,collecObligatoire,collecDeclenchante,mode);
					}
					// With table true, createFile also runs only when abortLoops is set. With
					// table false, only createFile runs.
					if (table==false||abortLoops==true) {
						bRet=getApi().createFile(getHandle(),fichierRepertoire,collecObligatoire,collecDeclenchante,mode);
					}
					if (bRet==false) {
						HFManager.handleHFError(getApi());
					}
				} catch (HFAccessException e) {
					WDErrorHandler.showException(e);
				} catch (ErrorWrapper e) {
					WDErrorHandler.showError(e);
				} finally {
					WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(creationAutomatique);
				}
			} else {
				WDHF_Connexion connexion=getConnection("",true,false);
				if (connexion==null) return false;
				DbAccess dbAccess = connexion.getDBAccess();
				if (table==false) {
					String sFichierSql=dbAccess.buildTableRef(getTableName(true,dbAccess));
					bRet=dbAccess.executeStatement(sFichierSql,false);
					if (bRet==false) {
						bRet=false;
						reportConnectionError(connexion,"");
						return bRet;
					}
				}
				// && binds tighter than ||, so this reads (table && !bRet) || abortLoops. With
				// table false, bRet is already true at this point.
				if (table==true&&bRet==false||abortLoops==true) {
					// Création de la table elle même (si nécessaire)
					String sTableName=getTableName(true,dbAccess);
					String sFichierSql=dbAccess.buildSelect(messages[10],
							sTableName,"","",0);
					bRet=dbAccess.executeStatement(sFichierSql,false);
					// A successful table creation returns at once, skipping buildRecordRef and
					// leaving boundValues as it was.
					if (bRet==true) return bRet;
				}
				bRet=dbAccess.execute(dbAccess.buildRecordRef(this));
				if (bRet==false) {
					bRet=false;
					reportConnectionError(connexion,"");
				} else {
					boundValues=null;
				}
			}
		}
		return bRet;
	}

	public int locateRecord(ColumnInfo columnInfo,int recordFlag) {
		int retour=-1;
		if (columnInfo==null) {
			retour=-1;
		} else if (isConnecte()) {
			try {
				try {
					long lPosition=columnInfo.getPosition();
					try {
						// An IllegalArgumentException means the column is not yet bound to this
						// handle. It is bound and the seek retried once. A second
						// IllegalArgumentException is not caught here.
						retour=getApi().getCurrentPosition(handle,lPosition,recordFlag);
					} catch(IllegalArgumentException e) {
						columnInfo.bindHandle(getApi(),handle);
						retour=getApi().getCurrentPosition(handle,lPosition,recordFlag);
					}
					if (retour==-1) {
						HFManager.handleHFError(getApi());
					}
				} catch (HFAccessException e) {
					WDErrorHandler.showException(e);
					retour=-1;
				}
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		} else {
			if (boundValues==null) {
				raiseError(WDMSG.getFormattedMessage(messages[24],getSourceName()));
				retour=-1;
			} else {
				if (columnInfo.getRecordInfo()==null) raiseError(WDMSG.getFormattedMessage(messages[22],columnInfo.getName(),getSourceName()));
				// Comptage du nombre d'enregistrements (en cache)
				long nbEnregistrement=insertAndGetId(0,"",columnInfo,true);
				if (nbEnregistrement==0) {
					retour=-1;
				} else {
					int nbEvaluations=executeUpdate(columnInfo,boundValues,true,null);
					if (nbEvaluations==-1) {
						retour=-1;
					} else {
						// Ratio per thousand records in int arithmetic before the double
						// conversion, so it stays exact only while nbEvaluations is at most
						// 2147483. Example: 3 evaluations over 8 records gives round(3000/8) =
						// 375. A zero count returns -1 above, so there is no division by zero.
						retour=(int) Math.round(((double)(nbEvaluations*1000)/nbEnregistrement));
					}
				}
			}
		}
		return retour;
	}

	/**
	 * Retourne le "handle" associé à la table.
	 *
	 * @return le handle associé.
	 */
	public final long getHandle() {
		return resolveHandle(true);
	}

	/**
	 * Retourne le "handle" associée à la table.
	 *
	 * @param ouvrir vrai si on souhaite récupérer le handle s'il n'est pas encore connu
	 * @return le handle associé.
	 */
	public long resolveHandle(boolean ouvrir)
	{
		// -1 marks an unknown handle. It is resolved by source name only when ouvrir is true. If
		// resolution fails, the error is reported and -1 is returned.
		if (handle==-1&&ouvrir==true) {
			try {
				HFQueryHandler api=getApi();
				if (handle==-1) handle=api.getHandleByName(getSourceName());
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		}
		return handle;
	}

	public void setCurrentField(ColumnInfo _field) {
		auxField=_field;
	}

	public void setDataFile(String _sFileName) {
		alternateName=_sFileName;
	}

	/**
	 * Lecture des enregistrements
	 *
	 * @param _wOptions Mode de lecture
	 * @return vrai si la lecture a réussi.
	 */
	public boolean read(int _wOptions) {
		boolean bRet=false;
		// Bits 0x100 or 0x400 select filtered reading, and 0x40 marks the first read. Example:
		// 0x140 sets both.
		boolean bFiltre=((_wOptions&0x100)==256)||((_wOptions&0x400)==1024);
		boolean bFlagPremier=(_wOptions&0x40)==64;
		// Récupération des valeurs actives
		if (currentValues==null) currentValues=getValeursActives();
		if (isConnecte()) {
			bRet=fetchCurrent(_wOptions, bFiltre);
		} else {
			// The error is raised before saving, but the save still runs if raiseError returns.
			if (dirty==true) {
				raiseError(WDMSG.getFormattedMessage(messages[23],getSourceName()));
			}
			bRet=saveRecord(currentValues,bFiltre);
			if (bRet==true) setParameters(copyValues(currentValues),false);
			if (bRet==true) {
				beginEditing(bFlagPremier);
			}
		}
		return bRet;
	}

	public boolean lockRecord(int typeVerrouillage,int mode) {
		boolean bRet=false;
		HFQueryHandler api=getApi();
		try	{
			if (this.mode==2) {
				RowBatch row=api.lockRowBatch(handle,typeVerrouillage,mode);
				bRet=applyResult(row, row.isSuccess());
			} else {
				bRet=getHyperFile().lockRecordRange(handle,typeVerrouillage,mode);
				// Values are loaded only on success, but the end and ready flags are refreshed
				// either way.
				if (bRet==true) chargerValeurs();
				atEnd=getHyperFile().isAtEnd(handle);
				ready=getHyperFile().isReady(handle);
			}
			if (bRet==false) HFManager.handleHFError(getApi());
		} catch (ErrorWrapper e) {
			WDErrorHandler.showError(e);
		} catch (HFAccessException e) {
			WDErrorHandler.showException(e);
		}
		return bRet;
	}

	/**
	 * Modification d'un enregistrement
	 *
	 * @return vrai si la requête a été exécutée
	 */
	public boolean saveRecord(Object[] _values,boolean _bInsertion) {
		boolean bRet=false;
		WDHF_Connexion connexion=getConnection("",true,true);
		if (connexion!=null) {
			// Construction de la requête SQL
			StringBuffer requeteSql=new StringBuffer(messages[73]);
			requeteSql.append(getDisplayName())
				.append("(");
			StringBuffer parametres=new StringBuffer(messages[74]);
			LinkedList bindData=new LinkedList();
			int nombreColonnes=0;
			long lNextValue;
			ColumnInfo autoIncrementColumn=null;
			for (Iterator iterator = columns.values().iterator(); iterator.hasNext();) {
				ColumnInfo columnInfo = (ColumnInfo) iterator.next();
				if (columnInfo.isCompositeKey()==true) continue;
				if (columnInfo.isAutoId()) {
					// Numeric values that are not Numbers are parsed from toString(), so a null
					// entry throws NullPointerException.
					lNextValue=_values[columnInfo.getIndex()] instanceof Number?((Number)_values[columnInfo.getIndex()]).longValue():new WDEntier(_values[columnInfo.getIndex()].toString()).getInt();
					if (_bInsertion==true) {
						// Si la valeur n'est pas positionnée, suppression de la
						// colonne de la liste
						if (lNextValue!=0) {
							if (lNextValue<0) {
								raiseError(WDMSG.getFormattedMessage(messages[4],String.valueOf(lNextValue),getSourceName()));
								return false;
							}
							autoIncrementColumn=columnInfo;
						} else {
							// On conserve la colonne grce à la clé primaire!
							autoIncrementColumn=columnInfo;
							continue;
						}
					} else {
						// La colonne n'est pas écrite, sa valeur est relue après l'exécution.
						autoIncrementColumn=columnInfo;
						continue;
					}
				}
				if (nombreColonnes>0) {
					requeteSql.append(messages[8]);
					parametres.append(messages[8]);
				}
				nombreColonnes++;
				// Construction des parties de la requêtes
				requeteSql.append(columnInfo.getName());
				// Mise en place des valeurs à affecter
				if (columnInfo.getHfType()==30) {
					Object chaine=currentValues[columnInfo.getIndex()];
					if (chaine!=null&&chaine instanceof WDChaine) {
						bindData.add(chaine);
						parametres.append("?");
						if (abortLoops) parametres.append(messages[72]);
					} else {
						parametres.append(messages[72]);
					}
					if (abortLoops) parametres.append(formatValue(columnInfo,_values[columnInfo.getIndex()]));
				} else {
					parametres.append(formatValue(columnInfo,_values[columnInfo.getIndex()]));
				}
				if (abortLoops==true) break;
			}
			requeteSql.append(")")
				.append(parametres.toString())
				.append(")");
			String sFichierSql=requeteSql.toString();
			DbAccess dbAccess = connexion.getDBAccess();
			if (_bInsertion==true) {
				sFichierSql=dbAccess.formatStatement(sFichierSql,getTableName(true,dbAccess));
			}
			// bindData and the "?" markers are appended in the same loop, so their order matches.
			bRet=dbAccess.executeWithArgs(sFichierSql,bindData.toArray());
			if (bRet==false) {
				reportConnectionError(connexion,"");
			} else {
				Object dbKey = null;
				if (canExecute(connexion)) {
					dbKey=dbAccess.getLastValue();
				}
				// The key is re-read only when _bInsertion is false. The driver's last value is
				// preferred, and an explicit query is the fallback.
				if (_bInsertion==false&&autoIncrementColumn!=null) {
					if (dbKey!=null) {
						currentValues[autoIncrementColumn.getIndex()]=dbKey;
					} else {
						lNextValue=dbAccess.queryLongValue(this,autoIncrementColumn);
						currentValues[autoIncrementColumn.getIndex()]=new Long(lNextValue);
					}
				}
			}
		}
		return bRet;
	}

	/**
	 * Modification du verrouillage du fichier.
	 */
	public int applyLock(int typeVerrouillage,int mode) {
		if (isConnecte()) {
			// Changement de verrouillage du fichier
			try {
				getApi().applyLockRange(handle,typeVerrouillage,mode);
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		}
		// Always returns 1031, whatever the connection state or lock outcome.
		return 1031;
	}

	/**
	 * Lecture de l'abréviation de la source.
	 *
	 * @return l'abréviation de la source
	 */
	public final String getDescription() {
		return abreviation==null?"":abreviation;
	}

	/**
	 * Création d'une partie de requête à partir des champs.
	 *
	 * @param _champs champs constituant la condition
	 * @param _bSupprimerCritere vrai si les parties de la requêtes doivent être
	 * 		  supprimée
	 * @return la chaine correspondant à la condition définie par les champs
	 */
	public String buildCriteria(Object[] _champs,boolean _bSupprimerCritere) {
		String chaineRet="";
		// Null or empty input returns "" without the messages[89] prefix.
		if (_champs==null||_champs.length==0) return chaineRet;
		StringBuffer bufCondition=new StringBuffer();
		bufCondition.append(messages[89]);
		int i;
		ColumnInfo columnInfo;
		String sPartie;
		for (i=0;i<_champs.length;i++) {
			// A separator goes before each non-empty part but the first; an empty part (computed column) is skipped.
			columnInfo=(ColumnInfo) _champs[i];
			// Construction de la condition
			sPartie=columnInfo.toSqlCriteria(_bSupprimerCritere);
			if (sPartie.equals("")==false&&bufCondition.length()>messages[89].length()) bufCondition.append(messages[8]);
			bufCondition.append(sPartie);
			if (abortLoops==true) break;
		}
		// No part at all: no ORDER BY either
		if (bufCondition.length()==messages[89].length()) return chaineRet;
		chaineRet=bufCondition.toString();
		return chaineRet;
	}

	/**
	 * Changement de la connexion par défaut
	 *
	 * @param _nomCnx le nom de la connexion
	 */
	public void setDefaultConnection(String _nomCnx) {
		// The default name is replaced only while no explicit connection name is set.
		if (connectionName.equals("")) defaultConnectionName=_nomCnx;
		selectConnection(_nomCnx);
	}

	/**
	 * This writes atEnd, the same field isModifie returns and end-of-file reads set.
	 */
	public void setCasseIgnoree(boolean modifie) {
		atEnd=modifie;
	}

	public boolean positionner(long recordNumber,int mode) {
		boolean retour=false;
		boolean multiple=((mode&0x100)==256)||((mode&0x400)==1024);
		boolean debut=(mode&0x40)==64;
		if (boundValues==null) {
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[24],getSourceName()));
			retour=false;
		} else {
			if (isConnecte()) {
				retour=readRecordAt(recordNumber, mode);
			} else {
				// Only record number 0 is accepted unconnected. A negative number reports error
				// code 70500, and a positive one raises an error.
				if (recordNumber!=0) {
					if (recordNumber<0) {
						reportErrorCode(70500,WDMSG.getFormattedMessage(messages[31],String.valueOf(recordNumber)),"");
						if (abortLoops==true) raiseError(WDMSG.getFormattedMessage(messages[25],String.valueOf(recordNumber)));
					} else {
						raiseError(WDMSG.getFormattedMessage(messages[25],String.valueOf(recordNumber)));
					}
				}
				if (dirty==true) {
					raiseError(WDMSG.getFormattedMessage(messages[23],getSourceName()));
				}
				retour=enregistrer(multiple);
				if (retour==true) {
					setParameters(copyValues(currentValues),false);
					beginEditing(debut);
				}
			}
		}
		return retour;
	}

	public boolean removeField(ColumnInfo columnInfo) {
		boolean bRet=false;
		if (columnInfo==null) {
			bRet=false;
		} else if (isConnecte()) {
			try {
				try {
					try {
						bRet=getApi().checkRecordAt(handle,columnInfo.getPosition());
					} catch(IllegalArgumentException e) {
						columnInfo.bindHandle(getApi(),handle);
						bRet=getApi().checkRecordAt(handle,columnInfo.getPosition());
					}
					if (bRet==false) {
						HFManager.handleHFError(getApi());
					}
				} catch (HFAccessException e) {
					WDErrorHandler.showException(e);
					bRet=false;
				}
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		} else {
			// Unconnected removal always succeeds. It resets the record info name and stamps the
			// current counter.
			HFRecordInfo recordInfo=columnInfo.getRecordInfo();
			if (recordInfo!=null) {
				recordInfo.setName(null);
				recordInfo.setCompteur(compteur);
				recordInfo.setReady(true);
			}
			bRet=true;
		}
		return bRet;
	}

	/**
	 * Clonage de l'objet
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public void selectConnection(String _nomCnx) {
		WDHF_Connexion connexion;
		connectionName=_nomCnx.equals("")?defaultConnectionName:_nomCnx;
		opened=false;
		if (connectionName.equals("")) {
			mode=1;
		} else {
			// Recherche si la connexion associée est une connexion HyperFile.
			connexion=ConfigListener.getInstance().getConnexion(connectionName);
			if (connexion!=null) {
				// A non-HyperFile connection releases the HyperFile handles and resets handle to
				// -1, so getHandle re-resolves it later. Only base type 17 is accepted, as mode 3.
				// Other types raise an error. Either way the HyperFile mode check below is
				// skipped.
				if (connexion.isConnexionHyperFile()==false) {
					// Libération des ressources "HyperFile" associées au fichier
					releaseLocks();
					connection=null;
					handle=-1;
					// Changement de la connexion
					if (connexion._getTypeBase()==17) {
						mode=3;
						opened=true;
					} else {
						WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[71],getSourceName()));
					}
					return;
				}
				WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[70],getSourceName()));
				mode=1;
				try {
					// Mode 2 is kept only when the held HyperFile connection is already open.
					if (connection!=null&&connection.isAvailable()==true) {
						mode=2;
					}
				} catch (HFAccessException e) {
					WDErrorHandler.showException(e);
				}
			}
		}
	}

	public void setReady(boolean pret) {
		ready=pret;
	}

	public final boolean isModifie() {
		return atEnd;
	}

	/**
	 * Permet de récupérer la liste des colonnes utiles pour la lecture de la
	 * table.
	 *
	 * @param primaire la colonne primaire
	 * @return liste des colonnes nécessaires
	 */
	public Object[] getSortedFields(ColumnInfo primaire) {
		// The primary column is always first. Kind 1 columns are inserted at index 1, so later
		// ones come before earlier ones. Kind 2 columns are appended until the first normal column
		// is seen, then inserted at that position. Normal columns are appended.
		Object tableau[]=null;
		if (primaire==null) {
			tableau=new ColumnInfo[0];
		} else if (primaryColumn!=null) {
			if (primaryColumn.getName().equals(primaire.getName())) {
				tableau=new ColumnInfo[] { primaire };
			} else {
				tableau=new ColumnInfo[] { primaire, primaryColumn };
			}
		} else {
			// Création de la liste des champs à lire pour arriver à résoudre toute la
			// hiérarchie d'information des champs de la table sans faire de
			// jointure.
			ArrayList listeColonnes = new ArrayList();
			ArrayList listeNoms = new ArrayList();
			listeColonnes.add(primaire);
			listeNoms.add(primaire.getName());

			// loaded stays true if another primary column causes the early return. Otherwise it
			// ends true only if a kind 1 column was met.
			loaded=true;
			boolean added=false;
			int first=-1;
			ColumnInfo info;
			for (Iterator iterator = columns.values().iterator(); iterator.hasNext() && abortLoops == false;) {
				info = (ColumnInfo) iterator.next();
				if (info.getName().equals(primaire.getName())) continue;
				// Another primary column ends the scan with just the two primaries, dropping the
				// columns gathered so far.
				if (info.isAutoId()) {
					if (info.getName().equals(primaire.getName()))
						tableau=new ColumnInfo[] { primaire };
					else
						tableau=new ColumnInfo[] { primaire, info };
					return tableau;
				}
				if (info.getKind()==1) {
					// On intercepte les champs liées qui véhicule la clé provenant d'un chaine
					if (info.isCompositeKey()==true) {
						boolean isPresent=true;
						// Internal linked columns are skipped when any of their value names is
						// already listed. Their value names are then recorded to block duplicates.
						for (Iterator valeurs=info.getNames();valeurs.hasNext();) {
							if (listeNoms.contains(valeurs.next().toString()) == true) {
								isPresent=false;
								break;
							}
						}
						if (isPresent==true) {
							listeColonnes.add(1,info);
							for (Iterator valeurs=info.getNames();valeurs.hasNext();) {
								listeNoms.add(valeurs.next().toString());
								if (abortLoops==true) break;
							}
						}
						if (abortLoops==false) {
							added=true;
							continue;
						}
					}
					if (listeNoms.contains(info.getName())==false) {
						listeColonnes.add(1,info);
						listeNoms.add(info.getName());
						if (abortLoops==true) {
							added=true;
							continue;
						}
					}
					added=true;
					continue;
				}
				if (info.getKind()==2) {
					if (info.isCompositeKey()==true) {
						// On intercepte les champs liées qui véhicule la clé provenant d'un chaine
						boolean isPresent=true;
						for (Iterator valeurs=info.getNames();valeurs.hasNext();) {
							if (listeNoms.contains(valeurs.next().toString()) == true) {
								isPresent=false;
							}
						}
						if (isPresent==true) {
							if (first==-1) {
								listeColonnes.add(info);
								if (abortLoops==true) listeColonnes.add(first,info);
							} else {
								listeColonnes.add(first,info);
							}
							for (Iterator valeurs=info.getNames();valeurs.hasNext();) {
								listeNoms.add(valeurs.next().toString());
								if (abortLoops==true) break;
							}
						}
						if (abortLoops==false) continue;
					}

					if (listeNoms.contains(info.getName())) continue;
					if (first==-1) {
						listeColonnes.add(info);
						if (abortLoops==true) listeColonnes.add(first,info);
					} else {
						listeColonnes.add(first,info);
					}
					listeNoms.add(info.getName());
					continue;
				}
				if (info.getKind()!=0) continue;
				// Si c'est un champ normal, alors on l'ajoute à la fin de la
				// liste.
				if (info.isAutoId()==true||listeNoms.contains(info.getName())) continue;
				if (first==-1) first=listeColonnes.size();
				listeColonnes.add(info);
				listeNoms.add(info.getName());
				if (abortLoops==true) break;
			}
			loaded=added;
			tableau=listeColonnes.toArray();
		}
		return tableau;
	}

	public void setDescription(String _sAbreviationTable) {
		abreviation=_sAbreviationTable;
	}

	/**
	 * Active ou désactive le mode tampon.
	 *
	 * @param active
	 */
	public void setDeferred(boolean active) {
		// Deferred mode changes only while a filter buffer exists. Otherwise the call is ignored.
		if (buffer!=null) {
			deferred=active;
		}
	}

	public final boolean isReady() {
		return ready;
	}



	/**
	 * Interrompt les parcours de rubriques lorsqu'il est positionné.
	 */
	
	/**
	 * Délimiteur retiré en tête du chemin d'accès complet lors de la réinitialisation.
	 */


	/**
	 * Nom physique (décrit) du fichier. 
	 */
	/**
	 * Chemin d'accès complet au fichier.
	 */



	/**
	 * Liste des colonnes déclarées pour le fichier.
	 */
	/**
	 * Rubrique forcée
	 */
	/**
	 * Compteur
	 */
	/**
	 * Valeurs d'origine de l'enregistrement.
	 */
	/**
	 * Valeurs en cours d'édition.
	 */
	/**
	 * Descripteur du filtre.
	 */
	/**
	 * Rubrique par défaut
	 */

	/**
	 * Descripteur utilisé par le moteur HyperFileSQL.
	 */
	/**
	 * Autorise ou non les valeurs nulles.
	 */

	/**
	 * Source de données parente le cas échéant.
	 */

	/**
	 * When connected, the engine locks the record. When not connected, only record 0 is accepted,
	 * and it inserts the original values as a new row. Any other record number is reported and
	 * returns false.
	 */
	public boolean lockRecord(long record, int lockMode)
	{
		boolean bContinue;

		if (isConnecte())
		{
			bContinue=false;
			try
			{
				bContinue=getApi().lockRecord(handle,record, lockMode);
				if (!bContinue)
					HFManager.handleHFError(getApi());
			}
			catch (HFAccessException e)
			{
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}				
		}
		else if (record!=0L)
		{
			raiseError(WDMSG.getFormattedMessage(messages[25],String.valueOf(record)));
			bContinue=false;
		}
		else
		{
			if (dirty)
				raiseError(WDMSG.getFormattedMessage(messages[23], getSourceName()));

			// The insert needs original values, so without them nothing is written.
			if (boundValues==null)
			{
				raiseError(WDMSG.getFormattedMessage(messages[24], getSourceName()));
				bContinue=false;
			}
			else
			{
				bContinue=insererEnregistrement();
				if (bContinue&&auxField!=null&&auxField.getRecordInfo()!=null)
					auxField.getRecordInfo().setReady(true);
			}
		}
		return bContinue;		
	}

	/**
	 * Reporte la valeur de la rubrique dans les valeurs courantes.
	 * @param rub rubrique concernée, ou <code>null</code> pour reprendre toutes les valeurs actives.
	 * @return <b>true</b> si l'opération a été correctement réalisée, <b>false</b> sinon.
	 */
	public boolean affecterValeur(ColumnInfo rub)
	{
		// currentValues is filled lazily from the active column values on first use.
		if (currentValues==null)
			currentValues=getValeursActives();

		boolean ret;
		if (isConnecte())
			ret=loadField(rub);
		else
		{
			if (rub==null)
			{
				currentValues=getValeursActives();
				if (abortLoops)
					currentValues[rub.getIndex()]=rub.getValue();
			}
			else
				currentValues[rub.getIndex()]=rub.getValue();
			bound=true;
			ret=true;
		}
		return ret;
	}

	public final ColumnInfo getRubrique(String nomRubrique)
	{
		return (ColumnInfo)columns.get(nomRubrique);
	}

	public void setNullSupporte(boolean nullSupporte)
	{
		this.closed=nullSupporte;
	}

	public boolean signalerNonSupporte(long record, int lockMode)
	{
		if (isConnecte()) {}
		ConfigListener.getInstance().addEvent(new Evenement(73001,WDMSG.getFormattedMessage(messages[13],WDMSG.getMessage(messages[12])),getSourceName()));
		return false;
	}

	public Object[] getValeursCourantes()
	{
		return currentValues;
	}

	/**
	 * Enregistre le contexte courant et retourne son identifiant.
	 * @param rub rubrique concernée, ou <code>null</code> pour toutes les rubriques.
	 * @return identifiant du contexte ou -1.
	 */
	public int sauverContexte(ColumnInfo rub)
	{
		// The static flag is read once, so the whole call sees one value even if the flag changes
		// meanwhile.
		boolean abortLoops=ConnexionGroup.abortLoops;
		int id;

		if (isConnecte())
		{
			id=-1;
			try
			{
				if (rub==null)
					id=getApi().saveContext(handle);

				if (rub!=null||abortLoops)
				{
					long fieldHandle=rub.getPosition();
					try
					{
						id=getApi().saveFieldContext(handle,fieldHandle);
					}
					catch (IllegalArgumentException e)
					{
						// La rubrique n'est pas encore rattachée au descripteur : on la rattache puis on rejoue l'appel.
						rub.bindHandle(getApi(),handle);
						id=getApi().saveFieldContext(handle,fieldHandle);
					}
				}

				if (id!=-1)
				{
					putObject(new Integer(id),ContexteEnregistrement.createDefault());
					if (!abortLoops)
						return id;
				}

				HFManager.handleHFError(getApi());
			}
			catch (HFAccessException e)
			{
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		}
		else
		{
			// When not connected, the context is a snapshot of the cursor flags, the original
			// values and the filter, keyed by the next id from ConfigListener.
			ContexteEnregistrement context=new ContexteEnregistrement(this,atEnd,ready,boundValues,buffer,deferred);
			id=ConfigListener.getInstance().nextContextId();
			Integer key=new Integer(id);
			putObject(key,context);

			if (rub!=null)
				rub.setContextId(key);

			// With rub null, every column is tagged with the new context key.
			if (rub==null||abortLoops)
			{
				for (ColumnInfo hrub : (Collection<ColumnInfo>)columns.values())
				{
					hrub.setContextId(key);
					if (abortLoops)
						break;
				}
			}
		}
		return id;
	}

	/**
	 * Permet de récuperer une rubrique associé à la source de donnée sans problèmes de casse.
	 * @param nomRubrique nom de la rubrique souhaité
	 * @return {@link ColumnInfo} rubrique si trouve sinon <code>null</code>.
	 */
	public ColumnInfo getRubriqueNormalisee(String nomRubrique){
		// The lookup only matches if the keys in columns are stored lowercased and normalized the
		// same way. getRubrique uses the name exactly as given.
		String nom=TextUtils.normalize(nomRubrique.toLowerCase());
		return (ColumnInfo)columns.get(nom);
	}

	/**
	 * @see #getRubriqueNormalisee(String)
	 */
	public ColumnInfo findColumn(String nomRubrique){
		return getRubriqueNormalisee(nomRubrique);
	}

	/**
	 * Mémorise la position sur la rubrique (hSauvePosition).
	 * @see #sauverContexte(ColumnInfo)
	 */
	public int selectKey(ColumnInfo rub){
		return sauverContexte(rub);
	}

	/**
	 * Recherche sur une rubrique (hLitRecherche).
	 * @see #updateField(ColumnInfo, WDObjet, boolean, boolean, int)
	 */
	public boolean search(ColumnInfo rub, WDObjet valeur, boolean premier, boolean lecture, int options){
		return updateField(rub, valeur, premier, lecture, options);
	}

	/**
	 * @return vrai si la dernière lecture a trouvé un enregistrement (hTrouve)
	 */
	public final boolean isFound(){
		return isModifie();
	}

	public Object[] getValeursOriginales()
	{
		return boundValues;
	}

	@Override
	public WDObjet get(WDObjet p) 
	{
		return super.get(p);
	}

	@Override
	public WDChaine getAbreviation()
	{
		return new WDChaine((abreviation!=null)?abreviation:"");
	}

	@Override
	public WDChaine getBaseDeDonnees() {
		WDHF_Connexion wdhfc=getConnection(connectionName,false,false);
		return new WDChaine((wdhfc!=null)?wdhfc._getBaseDeDonneesConnexion():"");		
	}

	@Override
	public WDObjet getBorneMax()
	{
		String borneMax="";
		if(buffer!=null)
			borneMax = buffer.getBorneMax();
		return new WDChaine(borneMax);
	}

	@Override
	public WDObjet getBorneMin() 
	{
		String borneMin="";
		if(buffer!=null)
			borneMin = buffer.getBorneMin();
		return new WDChaine(borneMin);
	}	

	/**
	 * {@inheritDoc}
	 */
	@Override
	public WDChaine getConditionFiltre()
	{
		String conditionFiltre="";
		if(isFiltreActif())
			conditionFiltre = buffer.getCondition();

		return new WDChaine(conditionFiltre);	
	}	

	@Override
	public WDChaine getConnexion()
	{
		return new WDChaine(getConnectionName());
	}	

	@Override
	public WDObjet getElement(String nomElement)
	{
		ColumnInfo rub = getRubriqueOuDefaut(nomElement);
		if (rub==null)
		{
			WDAPIJava.showError(WDMSG.getFormattedMessage(messages[21],nomElement,getSourceName()));
			rub = null;
		}
		return rub;	
	}

	@Override
	public WDBooleen getFiltreAvecBornes()
	{
		boolean isFiltreAvecBornes=(buffer!=null)&&buffer.hasBornes();
		return new WDBooleen(isFiltreAvecBornes);
	}

	@Override
	public String getMessageAccesPropieteInterdite(String nomPropieteModification) {
		return WDMSG.getFormattedMessage(messages[40],nomPropieteModification,getSourceName());
	}

	@Override
	public String getMessageLecturePropieteInterdite(String nomPropieteAccess) {
		return WDMSG.getFormattedMessage(messages[62],nomPropieteAccess,getSourceName());
	}	

	@Override
	public WDEntier getNbRubrique()
	{
		return new WDEntier(columns.size());
	}

	@Override
	public WDEntier getNbRubriqueCle()
	{
		int cpt=0;
		for (ColumnInfo rub : (Collection<ColumnInfo>)columns.values())
		{
			if(rub.isKey())
				cpt++;
			if(abortLoops)break;
		}

		return new WDEntier(cpt);
	}

	@Override
	public WDEntier getNbRubriqueMemo()
	{
		int cpt=0;
		for (ColumnInfo rub : (Collection<ColumnInfo>)columns.values())
		{
			if(rub.isMemo())
				cpt++;
			if(abortLoops)
				break;
		}

		return new WDEntier(cpt);
	}

	@Override
	public WDChaine getNom()
	{
		return new WDChaine(getSourceName());
	}

	@Override
	public WDChaine getNomDecrit()
	{
		// A source created from another reports its parent's name as the described name.
		if(hasParent()&&((parent!=null))){
			return new WDChaine(parent.getSourceName());
		}
		return new WDChaine(getSourceName());
	}

	@Override
	public WDChaine getNomPhysique()
	{
		return new WDChaine(getTableName(false,(DbAccess)null));
	}

	@Override
	public WDChaine getNomPhysiqueDecrit()
	{
		return new WDChaine(alternateName);
	}

	@Override
	public WDBooleen getNouvelEnregistrement()
	{
		// When not connected, this is the bound flag set by affecterValeur.
		boolean isEnregistrementCree=bound;

		if(isConnecte())
			try {
				isEnregistrementCree=getApi().isNewRecord(handle);
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}	

		return new WDBooleen(isEnregistrementCree);
	}	

	@Override
	public WDBooleen getNullSupporte()
	{
		return new WDBooleen(isNullSupporte());
	}	

	@Override
	public WDChaine getRubriqueFiltree()
	{
		String nomRubFiltre="";
		if(buffer!=null)
			nomRubFiltre = buffer.getColumnName();

		return new WDChaine(nomRubFiltre);
	}	

	public WDDataAccess getRubriqueSansCasseNiAccent(String nomRubrique)
	{
		ColumnInfo rub = getRubriqueNormalisee(nomRubrique);
		if (rub==null)
			WDAPIJava.showError(WDMSG.getFormattedMessage(messages[21],nomRubrique,getSourceName()));

		return rub;
	}

	@Override
	public ConnexionGroup getSourceDonnees() {
		return this;
	}	

	@Override
	public WDEntier getType()
	{
		return new WDEntier(72);
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaine(getSourceName());
	}

	/**
	 * Permet de récuperer le compteur
	 * 
	 * @return le compteur
	 */
	public final int getCompteur()
	{
		return compteur;
	}

	/**
	 * Sélection de la rubrique de nom <code>nomRubrique</code> associée à cette source de donnée.  
	 * @param nomRubrique nom de la rubrique spécifié.
	 * @return {@link ColumnInfo} rubrique obtenue. 
	 */
	public ColumnInfo getRubriqueOuErreur(String nomRubrique)
	{
		ColumnInfo rub=getRubrique(nomRubrique);
		if (rub==null)
			WDAPIJava.showError(WDMSG.getFormattedMessage(messages[21],nomRubrique,getSourceName()));

		return rub;
	}

	/**
	 * Construit la requête d'écriture des valeurs courantes et l'exécute sur la connexion.
	 * @param isreplace contrôle la validité des identifiants automatiques.
	 * @return <b>true</b> si la requête a été exécutée, <b>false</b> sinon.
	 */
	public boolean enregistrer(boolean isreplace)
	{
		boolean abortLoops=ConnexionGroup.abortLoops;
		StringBuffer buf = new StringBuffer(messages[1]).append(getLabel()).append(messages[6]);
		StringBuffer where = new StringBuffer(messages[5]);
		boolean whereKey=false;
		LinkedList params = new LinkedList();

		int cpt=0;
		for (ColumnInfo rub : (Collection<ColumnInfo>)columns.values())
		{
			if(rub.isCompositeKey())
				continue;

			if(rub.isAutoId())
			{
				long kid;
				// An auto-id value that is not a Number goes through WDEntier on its toString(),
				// so this slot must not be null.
				if((currentValues[rub.getIndex()] instanceof Number)&&!abortLoops)
					kid=((Number)currentValues[rub.getIndex()]).longValue();
				else
					kid=new WDEntier(currentValues[rub.getIndex()].toString()).getInt();

				// With isreplace, a negative auto-id stops the method before anything is built or
				// run.
				if(isreplace&&kid<0L)
				{
					raiseError(WDMSG.getFormattedMessage(messages[4],String.valueOf(kid),getSourceName()));
					return false;
				}

				// Without isreplace, the auto-id only becomes the key comparison on the original
				// value and is not written. Without abortLoops it also does not raise cpt.
				if (!isreplace)
				{
					where = new StringBuffer(messages[5]).append(buildComparison(rub,boundValues[rub.getIndex()],1,true,true,true));
					whereKey=true;
					if(!abortLoops)
						continue;
				}
			}

			// cpt counts written columns only, so messages[8] goes between entries and never
			// before the first one.
			if(cpt>0)
				buf.append(messages[8]);

			if (rub.getHfType()==30)
			{
				Object val=currentValues[rub.getIndex()];
				// Only a WDChaine value for type 30 is passed as a statement parameter. params
				// fills in column order, so it matches the placeholders appended in buf.
				if ((val!=null)&&(val instanceof WDChaine))
				{
					// La valeur est passée en paramètre de la requête.
					params.add(val);
					buf.append(rub.getName()).append(messages[2]);
					if(abortLoops)
						buf.append(rub.getName()).append(messages[7]);
				}
				else
				{
					buf.append(rub.getName()).append(messages[7]);
				}

				if(abortLoops)
					buf.append(buildComparison(rub,currentValues[rub.getIndex()],1,true,false,true));
			}
			else{
				buf.append(buildComparison(rub,currentValues[rub.getIndex()],1,true,false,true));
			}

			if(rub.isAutoId()||rub.isUniqueKey())
			{
				where = new StringBuffer(messages[5]).append(buildComparison(rub,boundValues[rub.getIndex()],1,true,true,true));
				whereKey=true;
			}
			else if(!whereKey)
			{
				if(cpt!=0)
					where.append(messages[9]);
				where.append(buildComparison(rub,boundValues[rub.getIndex()],1,true,true,true));
			}

			cpt++;
			if(abortLoops)break;
		}

		buf.append(where.toString()).append(")");

		WDHF_Connexion wdhfc = getConnection("",true,true);
		boolean ret;
		if (wdhfc==null)
			ret=false;
		else if(isreplace&&(wdhfc._getTypeBase()==3))
		{
			raiseError(WDMSG.getPatternMessage(messages[3]));
			ret=false;
		}
		else if(!wdhfc.getDBAccess().execute(buf.toString(),1,params.toArray()))
		{
			// Propagation de l'erreur.
			reportConnectionError(wdhfc,"");
			ret=false;
		}
		else
			ret=true;
		return ret;
	}

	/**
	 * Permet de récuperer la relation associée au nom passé en paramètre.
	 * @param nomRelation <code>String</code> nom de la relation
	 * @return toujours <code>null</code>.
	 */
	public HFParameter getRelationParNom(String nomRelation) 
	{
		return null;
	}

	/**
	 * Permet de vérifier si le composant possèdent une rubrique forcée.
	 * @return <b>true</b> si la source de donnée possède une rubrique forcée, <b>false</b> sinon.
	 */
	public final boolean hasRubriqueForcee() {
		return primaryColumn!=null;
	}

	/**
	 * Permet de savoir si la source de donnée est un fichier.
	 * @return <code>true</code>
	 */
	@Override
	public boolean isFichier()
	{
		return true;
	}	

	/**
	 * Indique si la source de donnée est une source de données.
	 * @return <code>true</code>
	 */
	@Override
	public boolean isSourceDonnees()
	{
		return true;
	}

	/**
	 * Permet de récuperer l'index associé au nom passé en paramètre.
	 * @param nomIndex <code>String</code> nom de l'index
	 * @return toujours <code>null</code>.
	 */
	public HFParameter getIndexParNom(String nomIndex)
	{
		return null;
	}

	/**
	 * Permet de récuperer si le composant n'est pas modifiable
	 * 
	 * @return <code>true</code> si la source de donnée n'est pas modifiable.
	 */
	public final boolean isVirtuel()
	{
		return appendMode;
	}

	/**
	 * Recherche la rubrique associé au nom fournie ou la rubrique par défaut si aucun nom n'est specifié.
	 * @param nomRubrique nom de la rubrique à rechercher ou "" pour la rubrique par défaut.
	 * @return {@link ColumnInfo} rubrique obtenu ou <code>null</code>.
	 */
	public ColumnInfo getRubriqueOuDefaut(String nomRubrique)
	{
		ColumnInfo rub=null;

		if(!nomRubrique.equals(""))
			rub = getRubriqueNormalisee(nomRubrique);
		else
		{ 
			if(auxField!=null)
				rub=auxField;
			else rub=getRubriqueParDefaut();
		}

		return rub;		
	}

	/**
	 * Détermine si le composant autorise l'utilisation des valeurs nulles.
	 * @return <b>true</b> si le composant autorise les valeur nulles.
	 */
	public final boolean isNullSupporte() {
		return closed;
	}

	/**
	 * Retourne le niveau d'accès de cette source de données.
	 */
	public final int getNiveau()
	{
		return mode;
	}

	/**
	 * Retourne la connexion associée, ou signale une erreur si elle n'existe pas.
	 * @return {@link WDHF_Connexion} connexion trouvée sinon <code>null</code>.
	 */
	protected WDHF_Connexion getConnexionOuErreur()
	{
		WDHF_Connexion wdhfc=ConfigListener.getInstance().getConnexion(connectionName);
		if(wdhfc==null)
		{
			raiseError(WDMSG.getFormattedMessage(messages[30],connectionName));
			wdhfc=null;
		}
		return wdhfc;
	}

	/**
	 * Ferme les fichiers de la source de donnée parente si elle existe.
	 * @return le résultat de la fermeture, <code>false</code> s'il n'y a pas de parent.
	 */
	public boolean verifierParent(String msgErreur)
	{
		try	{
			ConnexionGroup sdparent=getParent();
			if(sdparent!=null)
				return sdparent.closeFiles(false,msgErreur);
		} catch (WDException e) {
			WDAPIJava.showError(e.getMessage(),e.getMessageDetail(),WDMSG.getMessage(messages[17]));
		}

		return false;
	}

	/**
	 * Donne la liste des rubriques de ce fichier.
	 * @return <b>LinkedHashMap</b>. Liste indexée des rubriques connu pour cette source.
	 */
	public final LinkedHashMap getRubriques()
	{
		return columns;
	}

	/**
	 * Permet de supprimer l'enregistrement courant du fichier associé si cela est possible.
	 * @return <b>true</b> si tout c'est bien passé, <b>false</b> sinon.
	 */
	public boolean supprimer(String filtre)
	{
		boolean abortLoops=ConnexionGroup.abortLoops;
		boolean ret;

		if(isConnecte())
		{
			try {
				ret=getApi().delete(handle,filtre);
			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
				ret=true;
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
				ret=true;
			}

			if(!ret)
			{
				HFManager.handleHFError(getApi());
				if(abortLoops&&appendMode)
					return true;
			}
		}
		else
		{
			ret=true;
			// When not connected and in append mode, this returns true without appending any path.
			if(appendMode)
				return true;
		}

		// With an empty filter, the described physical name is appended instead. Without
		// abortLoops, the filter itself is then not appended.
		if(filtre.equals(""))
		{
			appendPath(alternateName);
			if(!abortLoops)
				return ret;
		}

		appendPath(filtre);
		return ret;
	}

	/**
	 * Permet de récuperer la rubrique principale du composant le cas contraire retourne <code>null</code>.
	 */
	public ColumnInfo getRubriquePrincipale() {return auxField;}	

	/**
	 * Permet de créer une source de donnée en utilisant les rubriques du contexte courant.
	 * @param nomSD nom de la source de donnée souhaité.
	 * @return {@link ConnexionGroup} source de donnée obtenue.
	 * @throws WDException 
	 */
	public ConnexionGroup creerSource(String nomSD) throws WDException
	{
		// Vérifie que le nom de la source de donnée n'a pas déjà été utilisé.
		if (ConfigListener.getInstance().findSource(nomSD)!=null)
			WDErrorHandler.throwException(WDMSG.getFormattedMessage(messages[88],nomSD));

		ConnexionGroup source=creerCopie(nomSD);
		source.setParent(this);
		registerFile(source);
		return source;
	}

	/**
	 * Indique si le fichier a une rubrique identifiant automatique.
	 */
	public boolean hasAutoId()
	{
		return primaryColumn!=null;
	}

	/**
	 * Retourne le descripteur de la rubrique par défaut du fichier ou <code>null</code> si pas de colonne.
	 * @return {@link ColumnInfo}
	 */
	public ColumnInfo getRubriqueParDefaut()
	{
		boolean abortLoops=ConnexionGroup.abortLoops;
		ColumnInfo rub=null;

		if(currentColumn!=null)
			rub=currentColumn;
		else if(primaryColumn==null)
		{
			for (ColumnInfo hrub : (Collection<ColumnInfo>)columns.values())
			{
				if(currentColumn==null)
					currentColumn=hrub;
				else if(hrub.getRank()>currentColumn.getRank())
					currentColumn=hrub;
				if(abortLoops) break;
			}
			return currentColumn;
		}
		else
		{
			currentColumn=primaryColumn;
			rub=currentColumn;
		}

		return rub;
	}

	/**
	 * Permet de créer une copie de la source de donnée mais sous un autre nom.
	 * @param nomSD nouveau nom à donner à la source de donnée.
	 * @return {@link ConnexionGroup} copie réalisée de cette source de donnée.
	 */
	protected ConnexionGroup creerCopie(String nomSD)
	{
		ConnexionGroup sd=new ConnexionGroup(nomSD);
		sd.setDefaultConnection(defaultConnectionName);
		// La copie lit la même table que la source.
		sd.setDataFile(getTableName(false,null));
		
		if (cachedExists!=null)
			sd.cachedExists=cachedExists;

		sd.setNullSupporte(closed);

		for (ColumnInfo rub : (Collection<ColumnInfo>)columns.values())
		{
			sd.addColumn(rub.copy());
			if(abortLoops)break;
		}

		return sd;		
	}

	public boolean reinitialiser()
	{
		for (ColumnInfo rub : (Collection<ColumnInfo>)columns.values())
		{
			rub.clearValue();
			rub.setModified(false);
			if(abortLoops)break;
		}
		dirty=false;

		compteur=0;
		actif=false;
		boundParams=null;

		buffer=null;
		deferred=false;
		if (cache!=null)
			cache.clear();		

		// Only the part after the first occurrence of SEPARATOR is kept. A name without SEPARATOR
		// is left unchanged.
		if(fullName!=null){
			int pos=fullName.indexOf(SEPARATOR);
			if(pos!=-1)
				fullName=fullName.substring(pos+SEPARATOR.length(),fullName.length());
		}	

		appendMode=false;
		return true;
	}

	/**
	 * Permet d'ouvrir cette source de donnée.
	 * @return <b>true</b> si tout ce passe normalement sinon <b>false</b>.
	 */
	public boolean ouvrir()
	{
		boolean ret;
		if(isConnecte())
		{
			ret=false;
			try {
				ret=getApi().open(getHandle());

				if(!ret)
					HFManager.handleHFError(getApi());

			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}	
		}
		else
		{
			WDHF_Connexion wdhfc = getConnexionOuErreur();			
			Evenement event = new Evenement(70405,WDMSG.getFormattedMessage(messages[53],getSourceName()),0,"",getSourceName(),"",wdhfc.getDriverJDBC(),wdhfc._getSourceConnexion());
			ConfigListener.getInstance().addEvent(event);
			ret=false;
		}		
		return ret;
	}

	@Override
	public void release() 
	{
		// reset runs while the references are still set. Afterwards columns is null, so any method
		// that walks the columns fails on this object.
		reset(true);

		// Libère les références sur les autres objets.
		defaultName=null;
		alternateName=null;
		fullName=null;
		abreviation=null;
		connection=null;
		parent=null;

		if(listeTemp!=null){
			listeTemp.clear();
			listeTemp=null;
		}

		if(columns!=null)
		{
			for (ColumnInfo rub : (Collection<ColumnInfo>)columns.values())
			{
				if(rub!=null)rub.release();
				if(abortLoops) break;
			}

			columns.clear();
		}
		columns=null;
	}

	/**
	 * The array has one slot per column, indexed by getIndex(), so indexes must lie in 0..size-1.
	 * Excluded columns leave null slots.
	 */
	public Object[] getValeursActives()
	{
		Object tabValeurs[] = new Object[columns.size()];
		for (ColumnInfo hr : (Collection<ColumnInfo>)columns.values())
		{
			if(!hr.isCompositeKey())
			{
				tabValeurs[hr.getIndex()]=hr.getValue();
			}
			if(abortLoops)break;
		}
		return tabValeurs;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setConnexion(String connexion)
	{
		if(ConfigListener.getInstance().getConnexion(connexion)==null)
		{					
			WDAPIJava.showError(WDMSG.getFormattedMessage(messages[30],connexion));
			if (!abortLoops)
				return;
		}

		// The filter, cache, counter and column values are cleared before the connection name
		// changes. An unknown name is reported and changes nothing unless abortLoops is set.
		reinitialiser();

		// Spécifie la nouvelle connexion.
		connectionName=connexion;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setValeur(WDObjet p0) 
	{
		WDAPIJava.showError(WDMSG.getFormattedMessage(messages[11],getSourceName()));
	}

	/**
	 * Recherche du nombre total d'enregistrements du fichier source.
	 * @return nombre total d'enregistrement si connecté à une source de données sinon 0.
	 */
	public long compter()
	{
		long l;

		if(isConnecte())
		{
			l=-1L;
			try{
				l=getApi().count(handle);
				// -1 is the engine's failure value and is also returned if an exception is shown.
				// When not connected, the count is 0.
				if(l==-1L)
					HFManager.handleHFError(getApi());

			} catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		}else l=0L;
		return l;
	}

	/**
	 * Charge le tableau des valeurs courantes du composant depuis le moteur.
	 */
	public void chargerValeurs()
	{
		try {
			// Values are read in the iteration order of columns, for columns.size() entries.
			currentValues = getHyperFile().readValues(handle,columns.values().iterator(),columns.size());
		} catch (ErrorWrapper e) {
			WDErrorHandler.showError(e);
		}
	}	

	/**
	 * A filter counts as active only when a descriptor exists and deferred is set. getBorneMin,
	 * getBorneMax and getRubriqueFiltree need only the descriptor.
	 */
	protected final boolean isFiltreActif()
	{
		return (buffer!=null)&&deferred;
	}

	/**
	 * Permet d'activer le filtre associé à la source de donnée.
	 * @return <b>true</b> si l'opération s'est déroulé correctement sinon <b>false</b>.
	 */
	public boolean activerFiltre()
	{
		boolean bContinue;

		if(isConnecte())
		{
			bContinue=false;
			try {
				bContinue=getApi().activateFilter(handle);

				if(!bContinue)
					HFManager.handleHFError(getApi());
			}
			catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		}
		else if((buffer!=null)&&(!isFiltreActif()))
		{
			deferred=true;
			syncPageState();
			bContinue=true;
		}
		else
			bContinue=true;

		return bContinue;
	}

	/**
	 * Permet de désactiver le filtre associé à la source de donnée.
	 * @return <b>true</b> si l'opération s'est déroulé correctement sinon <b>false</b>.
	 */
	public boolean desactiverFiltre()
	{
		boolean bContinue;

		if(isConnecte())
		{
			bContinue=false;
			try {
				bContinue=getApi().deactivateFilter(handle);

				if(!bContinue)
					HFManager.handleHFError(getApi());
			}
			catch (HFAccessException e) {
				WDErrorHandler.showException(e);
			} catch (ErrorWrapper e) {
				WDErrorHandler.showError(e);
			}
		}
		else if((buffer!=null)&&(isFiltreActif()))
		{
			deferred=false;
			syncPageState();
			bContinue=true;
		}
		else
			bContinue=true;

		return bContinue;
	}

	/**
	 * Permet d'ajouter les valeurs courantes comme enregistrement.
	 * @return <b>true</b> si la requête a été exécutée, <b>false</b> sinon.
	 */
	public boolean insererEnregistrement()
	{
		boolean abortLoops=ConnexionGroup.abortLoops;
		StringBuffer buf = new StringBuffer(messages[86]).append(getDisplayName());
		StringBuffer where = new StringBuffer(messages[5]);

		int cpt=0;
		for (ColumnInfo rub : (Collection<ColumnInfo>)columns.values())
		{
			if(rub.isCompositeKey() || rub.isMemo())
				continue;

			if(rub.isAutoId() || rub.isUniqueKey())
			{
				where = new StringBuffer(messages[5]).append(buildComparison(rub,boundValues[rub.getIndex()],1,true,true,true));
				// The break comes before the separator, so a key column found after others leaves
				// exactly one comparison.
				if(!abortLoops)
					break;
			}

			if(cpt!=0)
				where.append(messages[9]);
			cpt++;
			where.append(buildComparison(rub,boundValues[rub.getIndex()],1,true,true,true));
			if(abortLoops)break;
		}

		buf.append(where.toString()).append(")");

		WDHF_Connexion wdhfc = getConnection("",true,true);
		boolean ret;
		if (wdhfc==null)
			ret=false;
		else if(!wdhfc.getDBAccess().execute(buf.toString(),1))
		{
			// Propagation de l'erreur.
			reportConnectionError(wdhfc,"");
			ret=false;
		}
		else
			ret=true;
		return ret;
	}



	/**
	 * Libellé du fichier (analyse).
	 */
	private String libelle="";

	@Override
	public void setLibelle(String _libelle)
	{
		libelle=_libelle;
	}

	@Override
	public WDChaine getLibelle()
	{
		return new WDChaine(libelle);
	}

	/**
	 * Copie de la source et de ses rubriques.
	 */
	@Override
	public WDObjet getClone()
	{
		return duplicate();
	}

	/**
	 * Indique si les valeurs courantes diffèrent de celles de l'enregistrement lu.
	 */
	public boolean hasChanges()
	{
		if (currentValues==null||boundValues==null)
			return false;
		return !Arrays.equals(currentValues,boundValues);
	}

	/**
	 * Indique si le fichier ne contient aucun enregistrement.
	 */
	public boolean isEmpty()
	{
		return insertAndGetId(0,"",null,false)==0;
	}

	/**
	 * Indique si un enregistrement courant a été lu.
	 */
	public boolean isValid()
	{
		return atEnd&&!ready;
	}

	/**
	 * Indique si une édition est en cours sur la source.
	 */
	public boolean isActive()
	{
		return actif;
	}
}
