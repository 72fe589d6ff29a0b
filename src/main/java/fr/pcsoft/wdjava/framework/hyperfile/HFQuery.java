package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFQueryHandler;
import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.ErrorWrapper;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiRecord;
import fr.pcsoft.wdjava.framework.hf.sql.ConnectionStringParser;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Classe de gestion des requêtes.
 */
public class HFQuery extends ConnexionGroup {

  private String  sourceText;
  private String  workingText;
  private String  preparedText;
  private boolean executed          = false;

  private LinkedHashMap connectionNames      = new LinkedHashMap();
  private boolean hasFieldList   = false;
  private boolean hasSpecialSyntax      = false;
  private String  listSeparator         = "";
  private int     fieldCount         = 0;
  private ColumnInfo  mainField           = null;
  private boolean resolvingFields      = false;

  private ArrayList unresolvedNames       = new ArrayList();
  private ArrayList fieldNames         = new ArrayList();

  private boolean readyFlag        = false;

  /**
   * Les paramètres de la requête.
   */
  private LinkedHashMap parameters          = null;

  public HFQuery( String nom ) {
    super( nom );
    declaredName = nom;
    executed = false;
  }

  private static final String NULL_MARKER = decode( toObfuscatedChars( "" ) );

  private final void rebindParameters() {
    if( parameters != null ) {
      Iterator it = parameters.keySet().iterator();
      while( it.hasNext() ) {
        String nom = it.next().toString();
        HFParameter param = (HFParameter) parameters.get( nom );
        parameters.put( nom, new HFParameter( param.getName(), this ) );
        if( param != null )
          param.release();
      }
    }
  }

  private String stripQuotedText() {
    StringBuffer result = new StringBuffer();
    boolean quoteParity = false;
    for( int i = 0, l = workingText.length(); i < l; i++ ) {
      char c = workingText.charAt( i );
      if( c == '\'' && i > 0 && workingText.charAt( i - 1 ) != '\\' ) {
        if( quoteParity ) {
          result.append( NULL_MARKER );
          quoteParity = false;
        }
        else {
          quoteParity = true;
        }
        continue;
      }
      if( !quoteParity ) {
        result.append( c );
      }
    }
    return result.toString();
  }

  private static final int MODE_AUTO = 4;

  private int detectQueryMode() {
    int mode = 1;
    String essarteXt = workingText.trim().toUpperCase();
    if( essarteXt.startsWith( LOOKUP_TABLE[9] ) ) {
      mode = 1;
    }
    if( essarteXt.startsWith( LOOKUP_TABLE[8] ) ) {
      mode = 3;
    }
    if( essarteXt.startsWith( LOOKUP_TABLE[7] ) ) {
      mode = MODE_AUTO;
    }
    if( essarteXt.startsWith( LOOKUP_TABLE[10] ) ) {
      mode = 2;
    }
    return mode;
  }

  private static Matcher unresolvedMatcher        = null;

  /**
   * Cache du pattern de détection des paramètres à résoudre.
   */
  private static Pattern placeholderPatternCache      = null;

  /**
   * Obtient le pattern de détection des paramètres à résoudre.
   */
  private static final Pattern placeholderPattern() {
    if( placeholderPatternCache == null )
      placeholderPatternCache = Pattern.compile( LOOKUP_TABLE[35],
          Pattern.CASE_INSENSITIVE | Pattern.DOTALL );
    return placeholderPatternCache;
  }

  private void bindValues( WDObjet[] values ) {
    if( parameters != null && parameters.size() > 0 ) {
      int i = 0;
      for( Iterator it = parameters.values().iterator(); it.hasNext(); i++ ) {
        HFParameter param = (HFParameter) it.next();
        WDObjet var = null;
        if( values == null || i >= values.length || values[ i ] == null ) {
          if( param.hasValue() )
            var = param.getValeur();
          else
            continue;
        }
        else
          var = values[ i ];
        String nom = param.getName();
        String valeur = var.getString();
        String paramToken = "" + nom + "" + i + "";
        String cleRequete = LOOKUP_TABLE[30] + nom + "" + i + LOOKUP_TABLE[32];
        if( workingText.indexOf( cleRequete ) >= 0 ) {
          valeur = LOOKUP_TABLE[33] + valeur + LOOKUP_TABLE[29];
          paramToken = cleRequete;
        }
        else {
          cleRequete = LOOKUP_TABLE[30] + nom + "" + i + "";
          if( workingText.indexOf( cleRequete ) >= 0 ) {
            valeur = LOOKUP_TABLE[33] + valeur + "";
            paramToken = cleRequete;
          }
          else {
            cleRequete = "" + nom + "" + i + LOOKUP_TABLE[32];
            if( workingText.indexOf( cleRequete ) >= 0 ) {
              valeur = "" + valeur + LOOKUP_TABLE[29];
              paramToken = cleRequete;
            }
            else {
              cleRequete = "" + nom + "" + i + "";
              if( !var.isNumerique() ) {
                if( !isClientServer() ) {
                  String modele = LOOKUP_TABLE[28];
                  Pattern pattern = Pattern.compile( TextUtils
                      .format( modele, new String[] { TextUtils.escapeRegex( paramToken, false ) } ),
                      Pattern.CASE_INSENSITIVE | Pattern.DOTALL );
                  Matcher matcher = pattern.matcher( preparedText );
                  boolean stringValue = false;
                  if( matcher.find() ) {
                    if( matcher.groupCount() > 1 ) {
                      String field = matcher.group( 1 );
                      if( field != null ) {
                        ColumnInfo colonne = (ColumnInfo) WDIndirection.get2( field, 6 );
                        if( colonne != null && colonne.isTextual() ) {
                          valeur = getColumnQuery( colonne, colonne.isCompatible( var ) );
                          stringValue = true;
                        }
                      }
                    }
                  }
                  if( !stringValue ) {
                    valeur = "" + valeur + "";
                  }
                }
                else {
                  valeur = "" + valeur + "";
                }
              }
            }
          }
        }
        workingText = TextUtils.replace( workingText, paramToken, valeur );
      }
    }
    unresolvedMatcher = placeholderPattern().matcher( workingText );
    if( unresolvedMatcher.find() ) {
      WDErrorHandler.raise( WDMSG.getMessage( LOOKUP_TABLE[31] ) );
    }
  }

  private boolean executeQuery( String conn,
                                int mode,
                                WDObjet[] values ) {
    HFContext manager = HFContext.getInstance();
    // Résoud le nom de la connexion
    parseConnectionList( conn );
    ConnexionGroup mainConnection = null;
    for( Iterator it = connectionNames.values().iterator(); it.hasNext(); ) {
      ConnexionGroup queryConnection = manager.getDataSource( it.next().toString() );
      if( mainConnection == null )
        mainConnection = queryConnection;
      boolean result = queryConnection.closeAll( "", 3 );
      if( !result )
        return false;
    }
    boolean noConnection = connectionName.equals( "" );
    if( noConnection ) {
      setConnexion( mainConnection.getConnexion().getString() );
    }
    bindValues( values );
    if( isClientServer() ) {
      long idConn = 0;
      if( !noConnection ) {
        idConn = resolveConnexion( "", true, false ).getIdConnexionHF();
      }
      return executeOnServer( idConn, mode, values );
    }
    else {
      WDHF_Connexion cnxx = resolveConnexion( "", true, false );
      if( mode != 0 ) { // On ne peut pas utiliser les autres modes d'exécution
                        // de requêtes sur une connexion
        WDErrorHandler.raise( WDMSG.getMessage( LOOKUP_TABLE[2] ) );
      }
      parseParameterList( conn );
      parseFieldList( conn );
      hasSpecialSyntax = matchesSpecialSyntax( workingText );
      boolean result = cnxx.getDBAccess().execute( workingText, false );
      rebindParameters();
      if( !result ) {
        reportConnexionError( cnxx, getLogicalName() );
        executed = false;
        return false;
      }
      else
        setPending( false );
      setPhysical( true );
      if( manager.getJoin( getLogicalName() ) != null ) {
        prepareJoin();
      }
      executed = true;
      return true;
    }
  }

  /**
   * Cache du pattern de découpage des listes.
   */
  private static Pattern listPatternCache               = null;

  private static final Pattern listPattern() {
    if( listPatternCache == null )
      listPatternCache = Pattern.compile( LOOKUP_TABLE[22],
          Pattern.CASE_INSENSITIVE | Pattern.DOTALL );
    return listPatternCache;
  }

  private String replaceListPlaceholder( String input,
                                         boolean stripOnly,
                                         boolean quoted ) {
    int startIdx = input.indexOf( listSeparator );
    if( startIdx < 0 ) {
      return input;
    }
    else if( stripOnly ) {
      // On retire simplement le séparateur
      String requete = input;
      requete = requete.substring( 0, startIdx )
                + requete.substring( startIdx + listSeparator.length() );
      return requete;
    }
    if( unresolvedNames.size() > 0 ) {
      StringBuffer result = new StringBuffer( listSeparator );
      for( Iterator it = unresolvedNames.iterator(); it.hasNext(); ) {
        ColumnInfo colonne = getColumnByKey( it.next().toString() );
        result.append( ',' ).append( colonne.toSqlName( quoted ) );
      }
      return input.substring( 0, startIdx ) + result.toString()
             + input.substring( startIdx + listSeparator.length() );
    }
    return input;
  }

  /**
   * Cache du pattern de découpage des paramètres.
   */
  private static Pattern paramListPatternCache             = null;

  /**
   * Obtient le pattern de découpage des paramètres.
   */
  private static final Pattern paramListPattern() {
    if( paramListPatternCache == null )
      paramListPatternCache = Pattern.compile( LOOKUP_TABLE[18],
          Pattern.CASE_INSENSITIVE | Pattern.DOTALL );
    return paramListPatternCache;
  }

  private ConnexionGroup resolveConnection( int mode )
      throws WDException {
    String keyword = LOOKUP_TABLE[37];
    switch( mode ) {
      case 1:
        break;
      case 3:
        keyword = LOOKUP_TABLE[36];
        break;

      case 2:
        keyword = LOOKUP_TABLE[10];
        break;

      case MODE_AUTO:
        keyword = LOOKUP_TABLE[37];
        break;
    }
    StringBuffer connName = new StringBuffer();
    char[] delimiters = new char[] { };
    int pos = preparedText.toUpperCase().indexOf( keyword )
              + keyword.length();
    for( int i = pos, l = preparedText.length(); i < l; i++ ) {
      char c = preparedText.charAt( i );
      if( Arrays.binarySearch( delimiters, c ) >= 0 ) {
        if( connName.length() != 0 )
          break;
      }
      else
        connName.append( c );
    }
    ConnexionGroup connection = HFManager.resolveDataSource( HFContext.getInstance(),
        connName.toString(), false );
    if( connection == null ) {
      WDErrorHandler.raise( WDMSG.formatMessage( LOOKUP_TABLE[20], connName.toString() ) );
    }
    return connection;
  }

  /**
   * Cache du pattern de détection de liste de champs.
   */
  private static Pattern fieldListPatternCache         = null;

  private static final Pattern fieldListPattern() {
    if( fieldListPatternCache == null )
      fieldListPatternCache = Pattern.compile( LOOKUP_TABLE[23], Pattern.CASE_INSENSITIVE
          | Pattern.DOTALL );
    return fieldListPatternCache;
  }

  /**
   * Cache du pattern de détection de la syntaxe spéciale.
   */
  private static Pattern hasGroupPatternCache               = null;

  private static final Pattern hasGroupPattern() {
    if( hasGroupPatternCache == null )
      hasGroupPatternCache = Pattern.compile( LOOKUP_TABLE[6], Pattern.CASE_INSENSITIVE
          | Pattern.DOTALL );
    return hasGroupPatternCache;
  }

  /**
   * Cache du pattern de découpage des jeux d'arguments.
   */
  private static Pattern separatorPatternCache        = null;

  private static final Pattern separatorPattern() {
    if( separatorPatternCache == null )
      separatorPatternCache = Pattern.compile( LOOKUP_TABLE[3], Pattern.CASE_INSENSITIVE
          | Pattern.DOTALL );
    return separatorPatternCache;
  }

  private static Pattern itemPatternCache            = null;

  private static final Pattern itemPattern() {
    if( itemPatternCache == null )
      itemPatternCache = Pattern.compile( LOOKUP_TABLE[16], Pattern.CASE_INSENSITIVE
          | Pattern.DOTALL );
    return itemPatternCache;
  }

  private static Pattern aliasPatternCache             = null;

  private static final Pattern aliasPattern() {
    if( aliasPatternCache == null )
      aliasPatternCache = Pattern.compile( LOOKUP_TABLE[17], Pattern.CASE_INSENSITIVE
          | Pattern.DOTALL );
    return aliasPatternCache;
  }

  private static Pattern specialTypePatternCache      = null;

  private static final Pattern specialTypePattern() {
    if( specialTypePatternCache == null )
      specialTypePatternCache = Pattern.compile( LOOKUP_TABLE[0], Pattern.CASE_INSENSITIVE
          | Pattern.DOTALL );
    return specialTypePatternCache;
  }

  private void parseConnectionList( String sql ) throws WDException {
    String reqReal = sql.trim();
    Pattern pattern = listPattern();
    Matcher matcher = pattern.matcher( reqReal );
    if( matcher.find() && matcher.groupCount() > 1 ) {
      String nomConnexion = matcher.group( 1 );
      String[] tokens = nomConnexion.trim().split( "" );
      for( int i = 0; i < tokens.length; i++ ) {
        String nom = tokens[ i ];
        String[] connectionsName = separatorPattern().split( nom );
        for( int j = 0; j < connectionsName.length; j++ ) {
          nom = connectionsName[ j ];
          if( j > 0 ) {
            int place = nom.toUpperCase().indexOf( LOOKUP_TABLE[19] );
            if( place >= 0 ) {
              nom = nom.substring( 0, place );
            }
          }
          nom = nom.trim();
          Matcher segmentMatcher = itemPattern().matcher( nom );
          if( segmentMatcher.find() && segmentMatcher.groupCount() >= 5 ) {
            if( segmentMatcher.group( 4 ) != null ) { // On a un alias
              nomConnexion = TextUtils.removeAccents( nom.toLowerCase() );
              String alias = TextUtils.removeAccents( segmentMatcher.group( 4 ).toLowerCase() );
              if( HFContext.getInstance().findDataSource( nomConnexion ) == null ) {
                WDErrorHandler.raise( WDMSG.formatMessage( LOOKUP_TABLE[13], getLogicalName() )
                                  + "\n"
                                  + WDMSG.formatMessage( LOOKUP_TABLE[20],
                                      nom ) );
              }
              else
                connectionNames.put( alias, nomConnexion );
              continue;
            }
          }
          int place = nom.indexOf( ' ' );
          if( place > 0 )
            nom = nom.substring( 0, place );
          nomConnexion = TextUtils.removeAccents( nom.toLowerCase() );
          if( HFContext.getInstance().findDataSource( nomConnexion ) == null ) {
            WDErrorHandler.raise( WDMSG.formatMessage( LOOKUP_TABLE[13], getLogicalName() )
                              + "\n"
                              + WDMSG.formatMessage( LOOKUP_TABLE[20],
                                  nom ) );
          }
          else
            connectionNames.put( nomConnexion, nomConnexion );
        }
      }
    }
    else {
      WDErrorHandler.raise( WDMSG.formatMessage( LOOKUP_TABLE[13], getLogicalName() ) + "\n"
                        + WDMSG.getMessage( LOOKUP_TABLE[21] ) );
    }
  }

  private void parseParameterList( String sql ) throws WDException {
    // Découpe des paramètres
    String requete = sql.trim();
    Pattern pattern = paramListPattern();
    Matcher matcher = pattern.matcher( requete );
    if( matcher.find() && matcher.groupCount() > 4 ) {
      int lastIdx = 1;
      String params = matcher.group( 4 ).trim();
      Object[] parametres = splitArguments( params );
      for( int i = 0; i < parametres.length; i++ ) {
        Object param = null;
        String libelleChamp = parametres[ i ].toString().trim();
        // Détection de l'alias
        Matcher matcher1 = itemPattern().matcher( libelleChamp );
        String alias = "";
        if( matcher1.find() && matcher1.groupCount() >= 5 ) {
          if( matcher1.group( 4 ) != null ) {
            libelleChamp = matcher1.group( 1 ).trim();
            alias = matcher1.group( 4 ).trim();
          }
        }
        // On va chercher si dans les différentes connexions existe un champ de
        // même nom
        matcher1 = aliasPattern().matcher( libelleChamp );
        if( isNumeric( libelleChamp ) ) {
          param = NULL_MARKER;
        }
        else if( ( matcher1.find() & matcher1.groupCount() >= 4 ) && matcher1.group( 3 ) != null ) {
          // On a une réf de champ du type nomtable.nomchamp
          String nomConnexion = matcher1.group( 1 ).trim();
          libelleChamp = matcher1.group( 3 ).trim();
          nomConnexion = TextUtils.removeAccents( nomConnexion.toLowerCase() );
          if( connectionNames.keySet().contains( nomConnexion ) ) {
            // C'est bien le nom de table associé
            ConnexionGroup connect = HFContext.getInstance().getDataSource( nomConnexion );
            ColumnInfo cInfo = connect.getColumn( libelleChamp );
            if( cInfo != null ) {
              param = ( (ColumnInfo) cInfo ).copy();
              ( (ColumnInfo) param ).setFileName( connect.getLogicalName() );
            }
            else
              param = cInfo;
          }
          else {
            param = NULL_MARKER;
          }
        }
        else {
          int connIndex = connectionNames.size();
          int count = 0;
          for( Iterator it = connectionNames.values().iterator(); it.hasNext(); ) {
            String nomConnexion = it.next().toString();
            // On ne connait pas le nom de la table donc on doit parcourir toutes
            // les tables connues afin de trouver celle qui possède le champ
            ConnexionGroup connect = HFContext.getInstance().getDataSource( nomConnexion );
            if( libelleChamp.equals( "" ) ) {
              // Tous les champs
              Iterator iterator = connect.getColumnMap().values().iterator();
              while( iterator.hasNext() ) {
                ColumnInfo result = (ColumnInfo) iterator.next();
                final ColumnInfo copy = result.copy();
                copy.setFileName( connect.getLogicalName() );
                addField( copy );
              }
            }
            else {
              if( connect.getColumn( libelleChamp ) != null ) {
                param = ( (ColumnInfo) connect.getColumn( libelleChamp ) ).copy();
                ( (ColumnInfo) param ).setFileName( connect.getLogicalName() );
                break;
              }
            }
            count++;
          }
          if( count == connIndex ) {
            // Pas trouvé
            if( libelleChamp.equals( "" ) ) // tous les champs
            {
              // déjà fait plus haut
              continue;
            }
            else
              // pas trouvé
              param = NULL_MARKER;
          }
        }
        if( param != null && param.equals( NULL_MARKER ) ) {
          if( !alias.equals( "" ) ) {
            param = new ColumnInfo( alias, getFieldType( libelleChamp ) );
            addField( (ColumnInfo) param );
          }
          else {
            // C'est une expression SQL, on la stocke
            String key = LOOKUP_TABLE[12] + lastIdx;
            columns.put( key, new ColumnInfo(
                libelleChamp, getFieldType( key ) ) );
          }
          lastIdx++;
          continue;
        }
        if( param instanceof ColumnInfo ) {
          if( !alias.equals( "" ) ) {
            ( (ColumnInfo) param ).setName( alias );
            ( (ColumnInfo) param ).setExpression( libelleChamp );
            addField( (ColumnInfo) param );
          }
          else {
            ( (ColumnInfo) param ).setName( libelleChamp );
            ( (ColumnInfo) param ).setExpression( libelleChamp );
            addField( (ColumnInfo) param );
          }
        }
      }
    }
    else {
      WDErrorHandler.raise( WDMSG.formatMessage( LOOKUP_TABLE[13], getLogicalName() ) + "\n"
                        + WDMSG.getMessage( LOOKUP_TABLE[11] ) );
    }
  }

  private static boolean matchesSpecialSyntax( String sql ) {
    Pattern pattern = hasGroupPattern();
    Matcher matcher = pattern.matcher( sql );
    return ( matcher.find() && matcher.groupCount() > 1 );
  }

  private ColumnInfo parseFieldList( String sql ) throws WDException {
    ArrayList fieldNames = new ArrayList();
    String req = sql;
    Pattern pattern = fieldListPattern();
    Matcher matcher = pattern.matcher( req );
    if( matcher.find() && matcher.groupCount() > 1 ) {
      hasFieldList = true;
      String front = matcher.group( 1 );
      listSeparator = LOOKUP_TABLE[24] + front;
      String[] parametres = front.trim().split( "" );
      for( int i = 0; i < parametres.length; i++ ) {
        String nomColonne = parametres[ i ];
        // Il faut repérer un alias éventuel
        Matcher matcher1 = aliasPattern().matcher( nomColonne );
        if( matcher1.find() && matcher1.groupCount() >= 4 ) {
          nomColonne = matcher1.group( 1 ).trim();
          if( matcher1.group( 3 ) != null ) {
            nomColonne = matcher1.group( 3 ).trim();
          }
          int separate = nomColonne.indexOf( ' ' );
          String reste = "";
          if( separate > 0 ) {
            reste = nomColonne.substring( separate ).trim();
            nomColonne = nomColonne.substring( 0, separate );
          }
          ColumnInfo cInfo = getColumn( nomColonne );
          if( cInfo != null ) {
            if( reste.equalsIgnoreCase( LOOKUP_TABLE[25] ) ) {
              cInfo.setAscending( false );
            }
            if( mainField == null )
              mainField = cInfo;
            ++fieldCount;
            fieldNames.add( cInfo.getName() );
            this.fieldNames.add( TextUtils.removeAccents( ( (ColumnInfo) cInfo ).getName()
                .toLowerCase() ) );
          }
        }
      }
      if( mainField != null ) {
        Object[] referenceList = super.getLinkedColumns( mainField );
        for( int i = 0; i < referenceList.length; i++ ) {
          ColumnInfo cInfo2 = (ColumnInfo) referenceList[ i ];
          if( !fieldNames.contains( cInfo2.getName() ) ) {
            String nomFiltre = TextUtils.removeAccents( cInfo2.getName().toLowerCase() );
            unresolvedNames.add( nomFiltre );
            this.fieldNames.add( nomFiltre );
          }
        }
      }
    }
    return null;
  }

  private boolean isNumeric( String libelleChamp ) {
    boolean result = false;
    // On va commencer par voir si ce n'est pas une simple valeur numérique
    try {
      Double.parseDouble( libelleChamp );
      result = true;
    }
    catch( NumberFormatException e ) {
    }
    return result;
  }

  private int getFieldType( String libelleChamp ) {
    Matcher matcher;
    matcher = specialTypePattern().matcher( libelleChamp.trim() );
    if( matcher.find() ) {
      return 100;
    }
    return 2;
  }

  /**
   * Obfusque une chaine,
   * <p>
   * @param clair Les caractères à obfusquer.
   * @return Les caractères obfusqués.
   */
  private static char[] toObfuscatedChars( String clair ) {
    char[] chars = clair.toCharArray();
    if( chars.length < 2 ) {
      chars[ 0 ] = (char) ( chars[ 0 ] ^ (char) ' ' );
    }
    return chars;
  }

  /**
   * Décode une liste de caractères obfusquée.
   * <p>
   * @param str La liste de caractères obfusquée.
   * @return Les caractères décodés.
   */
  private static String decode( char[] str ) {
    for( int i = 0, l = str.length; i < l; i++ ) {
      char c = str[ i ];
      int pwd = 0;
      switch( i % 5 ) {
        case 0:
          pwd = 103;
          break;
        case 1:
          pwd = 96;
          break;
        case 2:
          pwd = 86;
          break;
        case 3:
          pwd = 49;
          break;
        default:
          pwd = 32;
          break;
      }
      str[ i ] = (char) ( c ^ (char) pwd );
    }
    return new String( str ).intern();
  }

  /**
   * Découpe une chaine de définition de champs en jeu de définitions.
   * <p>
   * @param sql la chaine de définition de champs.
   * @return le tableau des chaines de définitions de champs.
   */
  private Object[] splitArguments( String sql ) {
    ArrayList parametres = new ArrayList();
    StringBuffer currentParam = new StringBuffer();
    int position = 0;
    int dpos = 0; // parenthèse droite
    int gpos = 0; // parenthèse gauche
    while( position < sql.length() ) {
      char c = sql.charAt( position );
      switch( c ) {
        case '(':
          gpos++;
          currentParam.append( c );
          break;
        case ')':
          dpos++;
          currentParam.append( c );
          break;
        case ',':
          if( gpos - dpos == 0 ) {
            parametres.add( currentParam.toString() );
            currentParam = new StringBuffer();
          }
          else
            currentParam.append( c );
          break;
        default:
          currentParam.append( c );
      }
      position++;
    }
    if( !currentParam.toString().equals( "" ) ) {
      // Dernier paramètre
      parametres.add( currentParam.toString() );
    }
    return parametres.toArray();
  }

  @Override
  public String getFilePhysicalName() {
    if( connectionNames.size() == 0 || ( connectionNames.size() > 1 ) ) {
      WDAPIJava.raiseError( WDMSG.getMessage( LOOKUP_TABLE[4] ) );
    }
    String nomConnexion = connectionNames.values().iterator()
        .next().toString();
    ConnexionGroup connect = HFContext.getInstance().getDataSource( nomConnexion );
    return connect.getPhysicalName( true, null );
  }

  @Override
  public String getMainPhysicalName() {
    return getFilePhysicalName();
  }

  @Override
  public HFQueryHandler getQueryHandler() {
    if( queryHandler == null ) {
      queryHandler = HFContext.getInstance().createQueryHandler();
      try {
        if( queryHandler.isDirect() ) {
          resultMode = 2;
        }
        else
          resultMode = 1;
      }
      catch( HFAccessException e ) {
        WDAPIJava.raiseError( LOOKUP_TABLE[15] );
      }
    }
    return queryHandler;
  }

  final String getSourceText() {
    return sourceText;
  }

  @Override
  public void setNomPhysique( String nomNouveau ) {
  }

  public LinkedHashMap getParameters() {
    return parameters;
  }

  public final boolean isReady() {
    return readyFlag;
  }

  final void markReady() {
    if( isExecuted() )
      readyFlag = true;
  }

  public final boolean isExecuted() {
    return executed;
  }

  public void checkExecuted() {
    if( !executed )
      WDErrorHandler.raise( WDMSG.formatMessage( LOOKUP_TABLE[34], getLogicalName() ) );
  }

  @Override
  public String getColumnQuery( ColumnInfo colonne,
                    boolean optimise ) {
    resolvingFields = true;
    String clwhere = workingText;
    if( !hasSpecialSyntax )
      clwhere = replaceListPlaceholder( workingText, true, true );
    return "" + clwhere + LOOKUP_TABLE[14] + getPhysicalName( false, null );
  }

  @Override
  public String getPhysicalName( boolean optimise, HFGroup groupe ) {
    return ValueConverter.convert( getLogicalName(), false );
  }

  @Override
  public void addField( ColumnInfo colonne ) {
    if( getColumn( colonne.getName() ) == null ) {
      super.addField( colonne );
    }
  }

  @Override
  public void resetState( boolean forceClose ) {
    super.resetState( forceClose );
    workingText = sourceText;
    preparedText = null;
    executed = false;
    hasFieldList = false;
    hasSpecialSyntax = false;
    listSeparator = "";
    readyFlag = false;
    mainField = null;
    fieldCount = 0;
    resolvingFields = false;
    if( connectionNames != null )
      connectionNames.clear();
    if( unresolvedNames != null )
      unresolvedNames.clear();
    if( fieldNames != null )
      fieldNames.clear();
  }

  /**
   * Execute la requête sur le serveur HF.
   * <p>
   * @param idConnection L'identifiant de la connexion à utiliser.
   * @param actionOptions Les modes d'exécution.
   * @param params Les valeurs des paramètres.
   * @return <code>true</code> si ok, <code>false</code> sinon.
   */
  public boolean executeOnServer( long idConnection,
                                  int actionOptions,
                                  WDObjet[] params ) {
    boolean ok = false;
    try {
      queryHandle = getQueryHandler().prepare( getLogicalName() );
      if( queryHandle != -1 ) {
        try {
          ok = getQueryHandler().execute( getAccessHandle(), idConnection,
              actionOptions, workingText );
        }
        catch( HFAccessException e ) {
          WDErrorHandler.raise( e );
          ok = false;
        }
        catch( ErrorWrapper e ) {
          WDErrorHandler.raise( e );
          ok = false;
        }
        if( !ok ) {
          HFManager.reportHandlerError( getQueryHandler() );
          executed = ok;
          rebindParameters();
          return ok;
        }
        if( HFContext.getInstance().getJoin( getLogicalName() ) != null ) {
          columns.clear();
        }
        // Récupération des rubriques du résultat
        RmiRecord[] results = getQueryHandler().getResultItems( queryHandle );
        for( int i = 0; i < results.length; i++ ) {
          RmiRecord result = results[ i ];
          String nomConnexion = result.getFileName();
          String nomChamp = result.getItemName();
          ConnexionGroup connect = HFContext.getInstance().findByFileName( nomConnexion );
          boolean nfound = true;
          if( connect != null ) {
            ColumnInfo cInfo = connect.getColumn( nomChamp );
            if( cInfo != null ) {
              nfound = false;
              final ColumnInfo copy = cInfo.copy();
              copy.setFileName( connect.getLogicalName() );
              addField( copy );
            }
          }
          // On n'a pas trouvé, le champ vient d'une définition calculée
          if( nfound )
            addField( new ColumnInfo( nomChamp, result.getType() ) );
        }
        parseFieldList( workingText );
        executed = ok;
        rebindParameters();
        return ok;
      }
    }
    catch( HFAccessException e ) {
      WDErrorHandler.raise( e );
    }
    catch( ErrorWrapper e ) {
      WDErrorHandler.raise( e );
    }
    return false;
  }

  @Override
  public boolean closeAll( String nom_var, int sens ) {
    if( closed != true ) {
      for( Iterator it = columns.values().iterator(); it.hasNext(); ) {
        ColumnInfo colonne = (ColumnInfo) it.next();
        if( colonne.isMandatory() ) {
          WDAPIJava.raiseError( WDMSG.formatMessage(
              LOOKUP_TABLE[5],
              colonne.getName(), getLogicalName() ) );
        }
      }
    }
    closed = true;
    return closed;
  }

  public boolean executeWithFlag( String nom_requete,
                                  int options,
                                  WDObjet[] params,
                                  boolean deja_compile ) throws WDException {
    workingText = sourceText;
    // Déterminer le mode de la requête
    int queryType = detectQueryMode();
    boolean connexionSeule = false;
    readyFlag = false;
    if( deja_compile && executed ) {
      connexionSeule = true;
    }
    else {
      if( executed ) {
        resetState( false );
      }
      preparedText = stripQuotedText();
      connexionSeule = nom_requete.equals( "" );
      if( !connexionSeule ) { // on a le nom de connexion
        setConnexion( nom_requete );
      }
      if( queryType == 1 ) {
        return executeQuery( workingText, options, params );
      }
      // On n'a pas de nom de connexion
      else if( connexionSeule ) {
        ConnexionGroup mainConnection = resolveConnection( queryType );
        if( mainConnection != null )
          setConnexion( mainConnection.getConnexion().getString() );
        else
          setConnexion( nom_requete ); // Aucune connexion trouvée
      }
    }
    bindValues( params );
    boolean result = false;
    WDHF_Connexion cnxx = resolveConnexion( "", true, false );
    if( isClientServer() ) {
      try {
        long idConnection = 0;
        if( !connexionSeule ) // Connexion nommée
        {
          idConnection = cnxx.getIdConnexionHF();
        }
        result = getQueryHandler().execute( getAccessHandle(), idConnection,
            options, workingText );
      }
      catch( HFAccessException e ) {
        WDErrorHandler.raise( e );
        result = false;
      }
      catch( ErrorWrapper e ) {
        WDErrorHandler.raise( e );
        result = false;
      }
      if( !result ) {
        HFManager.reportHandlerError( getQueryHandler() );
      }
      rebindParameters();
    }
    else {
      if( options != 0 ) { // On ne peut pas utiliser les autres modes d'exécution
                            // de requêtes sur une connexion
        WDErrorHandler.raise( WDMSG.getMessage( LOOKUP_TABLE[2] ) );
      }
      result = cnxx.getDBAccess().execute( workingText, false );
      if( !result ) {
        reportConnexionError( cnxx, getLogicalName() );
      }
      else {
        setPending( false );
        setPhysical( true );
        rebindParameters();
      }
    }
    return result;
  }

  @Override
  public String formatArguments( Object[] tFiltre, boolean opti ) {
    String result = "";
    if( hasFieldList ) {
      if( resolvingFields ) {
        resolvingFields = false;
        result = super.formatArguments( tFiltre, opti );
      }
    }
    else
      result = super.formatArguments( tFiltre, opti );
    return result;
  }

  @Override
  public Object[] getLinkedColumns( ColumnInfo colonne ) {
    Object[] result = null;
    if( hasFieldList && ( !resolvingFields || colonne == mainField ) ) {
      result = new ColumnInfo[ fieldNames.size() ];
      Iterator iterator = fieldNames.iterator();
      for( int i = 0; iterator.hasNext(); i++ ) {
        ( (ColumnInfo[]) result )[ i ] = getColumnByKey( iterator.next()
            .toString() );
      }
    }
    else
      result = super.getLinkedColumns( colonne );
    return result;
  }

  @Override
  public WDObjet getClone() {
    HFQuery raquete = (HFQuery) super.getClone();
    if( connectionNames != null )
      raquete.connectionNames = (LinkedHashMap) connectionNames.clone();
    if( mainField != null )
      raquete.mainField = getColumn( mainField.getName() );
    if( unresolvedNames != null )
      raquete.unresolvedNames = (ArrayList) unresolvedNames.clone();
    if( fieldNames != null )
      raquete.fieldNames = (ArrayList) fieldNames.clone();
    if( parameters != null ) {
      raquete.parameters = new LinkedHashMap(
          (int) ( parameters.size() / 0.75 ), 0.75F );
      Iterator it = parameters.keySet().iterator();
      while( it.hasNext() ) {
        String key = (String) it.next();
        HFParameter param = (HFParameter) parameters.get( key );
        raquete.parameters.put( key, param.copyFor( raquete ) );
      }
    }
    return raquete;
  }

  @Override
  public WDObjet getElement( String nom ) {
    WDDataAccess element = null;
    // recherche dans les rubriques
    element = getItemElement( nom );
    // puis recherche dans les paramètres
    if( element == null ) {
      element = findParameter( nom );
      if( element == null ) {
        WDAPIJava.raiseError( WDMSG.formatMessage(
            LOOKUP_TABLE[1], nom, getLogicalName() ) );
        element = null;
      }
    }
    return element;
  }

  @Override
  public WDChaine getNomPhysique() {
    return new WDChaine( super.getPhysicalName( false, null ) );
  }

  @Override
  public WDBooleen getNullSupporte() {
    for( Iterator it = connectionNames.values().iterator(); it.hasNext(); ) {
      String key = it.next().toString();
      ConnexionGroup con = HFContext.getInstance().getDataSource( key );
      if( con.getNullSupporte().getBoolean() )
        return new WDBooleen( true );
    }
    return new WDBooleen( false );
  }

  @Override
  public WDDataAccess getRubriqueSansCasseNiAccent( String nomrub ) {
    WDDataAccess element = getColumnByKey( nomrub );
    if( element == null ) { // s'il ne l'a pas trouvé, il le cherche dans les
                            // paramètres
      element = getParameter( nomrub );
      if( element == null ) {
        WDAPIJava.raiseError( WDMSG.formatMessage(
            LOOKUP_TABLE[1], nomrub, getLogicalName() ) );
      }
    }
    return element;
  }

  @Override
  public HFParameter getParameter( String nomParam ) {
    HFParameter param = null;
    if( parameters != null && parameters.size() > 0 )
      param = (HFParameter) parameters.get( nomParam );
    return param;
  }

  @Override
  public boolean isRequete() {
    return true;
  }

  @Override
  public HFParameter findParameter( String nomParam ) {
    if( parameters != null && parameters.size() > 0 ) {
      String cle = TextUtils.removeAccents( nomParam.toLowerCase() );
      return (HFParameter) parameters.get( cle );
    }
    return null;
  }

  @Override
  public ColumnInfo getDefaultColumn() {
    ColumnInfo colonne = null;
    checkExecuted();// On s'assure que la requête a été exécutée
    if( this.defaultColumn != null ) {
      colonne = this.defaultColumn;
    }
    else {
      if( columns.size() == 0 ) {
        WDErrorHandler.raise( WDMSG.formatMessage( LOOKUP_TABLE[26],
            getLogicalName() ) );
      }
      if( mainField == null ) {
        for( Iterator it = columns.values().iterator(); it.hasNext(); ) {
          ColumnInfo currentField = (ColumnInfo) it.next();
          if( colonne == null
              || currentField.getSize() > colonne.getSize() ) {
            colonne = currentField;
          }
        }
      }
      else {
        colonne = mainField;
        if( isClientServer() && unresolvedNames != null
            && fieldCount > 1 ) {
          colonne = new ColumnInfo(
              LOOKUP_TABLE[27] );
          colonne.setSize( 0L );
          colonne.setOwner( this );
        }
      }
      this.defaultColumn = colonne;
      colonne = this.defaultColumn;
    }
    return colonne;
  }

  @Override
  protected ConnexionGroup createCopy( String nom ) {
    ConnexionGroup newClone = new HFQuery( nom );
    newClone.setConnexion( connectionDefinition );
    newClone.setAccessOptions( accessOptions );
    setSourceText( sourceText );
    return newClone;
  }

  @Override
  public boolean reinitialize() {
    rebindParameters();
    // On remet à 0 la requête
    resetState( true );
    return true;
  }

  @Override
  public void release() {
    super.release();
    sourceText = null;
    workingText = null;
    if( parameters != null ) {
      HFParameter param;
      for( Iterator iter = parameters.values().iterator(); iter.hasNext(); ) {
        param = (HFParameter) iter.next();
        if( param != null )
          param.release();
      }
      parameters.clear();
      parameters = null;
    }
    connectionNames = null;
    unresolvedNames = null;
    fieldNames = null;
  }

  public void setSourceText( String sql ) {
    sourceText = sql;
    String[] params = ConnectionStringParser.extractParameters( sql );
    if( params != null && params.length > 0 ) {
      parameters = new LinkedHashMap();
      for( int i = 0; i < params.length; i++ ) {
        HFParameter param = new HFParameter( params[ i ], this );
        parameters.put( TextUtils.removeAccents( params[ i ].toLowerCase() ), param );
      }
    }
  }

  private static final String[] LOOKUP_TABLE = {
      decode( toObfuscatedChars( "" ) ), // 0
      decode( toObfuscatedChars( "" ) ), // 1
      decode( toObfuscatedChars( "" ) ), // 2
      decode( toObfuscatedChars( "" ) ), // 3
      decode( toObfuscatedChars( "" ) ), // 4
      decode( toObfuscatedChars( "" ) ), // 5
      decode( toObfuscatedChars( "" ) ), // 6
      decode( toObfuscatedChars( "" ) ), // 7
      decode( toObfuscatedChars( "" ) ), // 8
      decode( toObfuscatedChars( "" ) ), // 9
      decode( toObfuscatedChars( "" ) ), // 10
      decode( toObfuscatedChars( "" ) ), // 11
      decode( toObfuscatedChars( "" ) ), // 12
      decode( toObfuscatedChars( "" ) ), // 13
      decode( toObfuscatedChars( "" ) ), // 14
      decode( toObfuscatedChars( "" ) ), // 15
      decode( toObfuscatedChars( "" ) ), // 16
      decode( toObfuscatedChars( "" ) ), // 17
      decode( toObfuscatedChars( "" ) ), // 18
      decode( toObfuscatedChars( "" ) ), // 19
      decode( toObfuscatedChars( "" ) ), // 20
      decode( toObfuscatedChars( "" ) ), // 21
      decode( toObfuscatedChars( "" ) ), // 22
      decode( toObfuscatedChars( "" ) ), // 23
      decode( toObfuscatedChars( "" ) ), // 24
      decode( toObfuscatedChars( "" ) ), // 25
      decode( toObfuscatedChars( "" ) ), // 26
      decode( toObfuscatedChars( "" ) ), // 27
      decode( toObfuscatedChars( "" ) ), // 28
      decode( toObfuscatedChars( "" ) ), // 29
      decode( toObfuscatedChars( "" ) ), // 30
      decode( toObfuscatedChars( "" ) ), // 31
      decode( toObfuscatedChars( "" ) ), // 32
      decode( toObfuscatedChars( "" ) ), // 33
      decode( toObfuscatedChars( "" ) ), // 34
      decode( toObfuscatedChars( "" ) ), // 35
      decode( toObfuscatedChars( "" ) ), // 36
      decode( toObfuscatedChars( "" ) ), // 37
  };

}
