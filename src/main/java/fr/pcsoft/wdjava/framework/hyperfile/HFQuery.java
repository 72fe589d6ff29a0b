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
import fr.pcsoft.wdjava.framework.hf.jdbc.MySqlDialect;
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
    defaultName = nom;
    executed = false;
  }

  private static final String NULL_MARKER = decode( toObfuscatedChars( "@G" ) );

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
        // Les apostrophes d'une valeur sont doublées (et ses barres obliques inverses pour MySQL)
        String valeur = TextUtils.replace( var.getString(), "'", "''" );
        if( !isConnecte() && getConnection( "", true, false ).getDBAccess() instanceof MySqlDialect )
          valeur = TextUtils.replace( valeur, "\\", "\\\\" );
        String paramToken = "{" + nom + "#" + i + "}";
        String cleRequete = LOOKUP_TABLE[30] + nom + "#" + i + LOOKUP_TABLE[32];
        if( workingText.indexOf( cleRequete ) >= 0 ) {
          valeur = LOOKUP_TABLE[33] + valeur + LOOKUP_TABLE[29];
          paramToken = cleRequete;
        }
        else {
          cleRequete = LOOKUP_TABLE[30] + nom + "#" + i + "}";
          if( workingText.indexOf( cleRequete ) >= 0 ) {
            valeur = LOOKUP_TABLE[33] + valeur + "";
            paramToken = cleRequete;
          }
          else {
            cleRequete = "{" + nom + "#" + i + LOOKUP_TABLE[32];
            if( workingText.indexOf( cleRequete ) >= 0 ) {
              valeur = "" + valeur + LOOKUP_TABLE[29];
              paramToken = cleRequete;
            }
            else {
              cleRequete = "{" + nom + "#" + i + "}";
              if( !var.isNumerique() ) {
                if( !isConnecte() ) {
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
                          valeur = "'" + valeur + "'";
                          stringValue = true;
                        }
                      }
                    }
                  }
                  if( !stringValue ) {
                    valeur = "'" + valeur + "'";
                  }
                }
                else {
                  valeur = "'" + valeur + "'";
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
      WDErrorHandler.throwException( WDMSG.getMessage( LOOKUP_TABLE[31] ) );
    }
  }

  private boolean executeQuery( String conn,
                                int mode,
                                WDObjet[] values ) {
    ConfigListener manager = ConfigListener.getInstance();
    // Résoud le nom de la connexion
    parseConnectionList( conn );
    ConnexionGroup mainConnection = null;
    for( Iterator it = connectionNames.values().iterator(); it.hasNext(); ) {
      ConnexionGroup queryConnection = manager.getSource( it.next().toString() );
      if( mainConnection == null )
        mainConnection = queryConnection;
      boolean result = queryConnection.open( "", 3 );
      if( !result )
        return false;
    }
    boolean noConnection = connectionName.equals( "" );
    if( noConnection ) {
      setConnexion( mainConnection.getConnexion().getString() );
    }
    bindValues( values );
    if( isConnecte() ) {
      long idConn = 0;
      if( !noConnection ) {
        idConn = getConnection( "", true, false ).getIdConnexionHF();
      }
      return executeOnServer( idConn, mode, values );
    }
    else {
      WDHF_Connexion cnxx = getConnection( "", true, false );
      if( mode != 0 ) { // On ne peut pas utiliser les autres modes d'exécution
                        // de requêtes sur une connexion
        WDErrorHandler.throwException( WDMSG.getMessage( LOOKUP_TABLE[2] ) );
      }
      parseParameterList( conn );
      parseFieldList( conn );
      hasSpecialSyntax = matchesSpecialSyntax( workingText );
      boolean result = cnxx.getDBAccess().executeStatement( workingText, false );
      rebindParameters();
      if( !result ) {
        reportConnectionError( cnxx, getSourceName() );
        executed = false;
        return false;
      }
      else
        setPending( false );
      setPhysical( true );
      if( manager.getJoin( getSourceName() ) != null ) {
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
        ColumnInfo colonne = getRubrique( it.next().toString() );
        result.append( ',' ).append( colonne.getSelectExpression( quoted, false ) );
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
    char[] delimiters = new char[] { '\t', '\n', '\r', ' ', '(', ')', ',', ';' };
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
    ConnexionGroup connection = HFManager.findSource( ConfigListener.getInstance(),
        connName.toString(), false );
    if( connection == null ) {
      WDErrorHandler.throwException( WDMSG.getFormattedMessage( LOOKUP_TABLE[20], connName.toString() ) );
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
      String[] tokens = nomConnexion.trim().split( "," );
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
              if( ConfigListener.getInstance().findSource( nomConnexion ) == null ) {
                WDErrorHandler.throwException( WDMSG.getFormattedMessage( LOOKUP_TABLE[13], getSourceName() )
                                  + "\n"
                                  + WDMSG.getFormattedMessage( LOOKUP_TABLE[20],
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
          if( ConfigListener.getInstance().findSource( nomConnexion ) == null ) {
            WDErrorHandler.throwException( WDMSG.getFormattedMessage( LOOKUP_TABLE[13], getSourceName() )
                              + "\n"
                              + WDMSG.getFormattedMessage( LOOKUP_TABLE[20],
                                  nom ) );
          }
          else
            connectionNames.put( nomConnexion, nomConnexion );
        }
      }
    }
    else {
      WDErrorHandler.throwException( WDMSG.getFormattedMessage( LOOKUP_TABLE[13], getSourceName() ) + "\n"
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
            ConnexionGroup connect = ConfigListener.getInstance().getSource( nomConnexion );
            ColumnInfo cInfo = connect.getRubriqueNormalisee( libelleChamp );
            if( cInfo != null ) {
              param = ( (ColumnInfo) cInfo ).copy();
              ( (ColumnInfo) param ).setFileName( connect.getSourceName() );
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
            ConnexionGroup connect = ConfigListener.getInstance().getSource( nomConnexion );
            if( libelleChamp.equals( "" ) ) {
              // Tous les champs
              Iterator iterator = connect.getRubriques().values().iterator();
              while( iterator.hasNext() ) {
                ColumnInfo result = (ColumnInfo) iterator.next();
                final ColumnInfo copy = result.copy();
                copy.setFileName( connect.getSourceName() );
                addColumn( copy );
              }
            }
            else {
              if( connect.getRubriqueNormalisee( libelleChamp ) != null ) {
                param = ( (ColumnInfo) connect.getRubriqueNormalisee( libelleChamp ) ).copy();
                ( (ColumnInfo) param ).setFileName( connect.getSourceName() );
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
            addColumn( (ColumnInfo) param );
          }
          else {
            // C'est une expression SQL, on la stocke ; la lecture reprend sa colonne du résultat par son nom
            addColumn( new ColumnInfo( "`" + libelleChamp + "`", getFieldType( libelleChamp ) ) );
          }
          lastIdx++;
          continue;
        }
        if( param instanceof ColumnInfo ) {
          if( !alias.equals( "" ) ) {
            ( (ColumnInfo) param ).setName( alias );
            ( (ColumnInfo) param ).setExpression( libelleChamp );
            addColumn( (ColumnInfo) param );
          }
          else {
            ( (ColumnInfo) param ).setName( libelleChamp );
            ( (ColumnInfo) param ).setExpression( libelleChamp );
            addColumn( (ColumnInfo) param );
          }
        }
      }
    }
    else {
      WDErrorHandler.throwException( WDMSG.getFormattedMessage( LOOKUP_TABLE[13], getSourceName() ) + "\n"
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
      String[] parametres = front.trim().split( "," );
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
          ColumnInfo cInfo = getRubriqueNormalisee( nomColonne );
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
        Object[] referenceList = super.getSortedFields( mainField );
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
  public String getDisplayName() {
    if( connectionNames.size() == 0 || ( connectionNames.size() > 1 ) ) {
      WDAPIJava.showError( WDMSG.getMessage( LOOKUP_TABLE[4] ) );
    }
    String nomConnexion = connectionNames.values().iterator()
        .next().toString();
    ConnexionGroup connect = ConfigListener.getInstance().getSource( nomConnexion );
    return connect.getTableName( true, null );
  }

  @Override
  public String getLabel() {
    return getDisplayName();
  }

  @Override
  public HFQueryHandler getApi() {
    if( connection == null ) {
      connection = ConfigListener.getInstance().getHF();
      try {
        if( connection.isAvailable() ) {
          mode = 2;
        }
        else
          mode = 1;
      }
      catch( HFAccessException e ) {
        WDAPIJava.showError( LOOKUP_TABLE[15] );
      }
    }
    return connection;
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

  public final boolean isPret() {
    return readyFlag;
  }

  final void markReady() {
    if( isExecuted() )
      readyFlag = true;
  }

  /**
   * Le résultat de la requête reste à lire.
   */
  private boolean pending = true;

  /**
   * Le résultat de la requête est tenu par la base de la connexion.
   */
  private boolean physical = false;

  private void setPending( boolean pending ) {
    this.pending = pending;
  }

  private void setPhysical( boolean physical ) {
    this.physical = physical;
  }

  /**
   * Une requête avec jointure reprend ses rubriques du résultat.
   */
  private void prepareJoin() {
    columns.clear();
  }

  public final boolean isExecuted() {
    return executed;
  }

  public void checkExecuted() {
    if( !executed )
      WDErrorHandler.throwException( WDMSG.getFormattedMessage( LOOKUP_TABLE[34], getSourceName() ) );
  }

  @Override
  public String getColumnSql( ColumnInfo colonne,
                    boolean optimise ) {
    resolvingFields = true;
    String clwhere = workingText;
    if( !hasSpecialSyntax )
      clwhere = replaceListPlaceholder( workingText, true, true );
    return "(" + clwhere + LOOKUP_TABLE[14] + getTableName( false, null );
  }

  @Override
  public String getTableName( boolean optimise, DbAccess groupe ) {
    return ValueConverter.toIdentifier( getSourceName(), false );
  }

  @Override
  public void addColumn( ColumnInfo colonne ) {
    if( getRubriqueNormalisee( colonne.getName() ) == null ) {
      super.addColumn( colonne );
    }
  }

  @Override
  public void reset( boolean forceClose ) {
    super.reset( forceClose );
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
    columns.clear();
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
      handle = getApi().prepare( getSourceName() );
      if( handle != -1 ) {
        try {
          ok = getApi().execute( getHandle(), idConnection,
              actionOptions, workingText );
        }
        catch( HFAccessException e ) {
          WDErrorHandler.showException( e );
          ok = false;
        }
        catch( ErrorWrapper e ) {
          WDErrorHandler.showException( e );
          ok = false;
        }
        if( !ok ) {
          HFManager.handleHFError( getApi() );
          executed = ok;
          rebindParameters();
          return ok;
        }
        if( ConfigListener.getInstance().getJoin( getSourceName() ) != null ) {
          columns.clear();
        }
        // Récupération des rubriques du résultat
        RmiRecord[] results = getApi().getResultItems( handle );
        for( int i = 0; i < results.length; i++ ) {
          RmiRecord result = results[ i ];
          String nomConnexion = result.getFileName();
          String nomChamp = result.getItemName();
          ConnexionGroup connect = ConfigListener.getInstance().findByFileName( nomConnexion );
          boolean nfound = true;
          if( connect != null ) {
            ColumnInfo cInfo = connect.getRubriqueNormalisee( nomChamp );
            if( cInfo != null ) {
              nfound = false;
              final ColumnInfo copy = cInfo.copy();
              copy.setFileName( connect.getSourceName() );
              addColumn( copy );
            }
          }
          // On n'a pas trouvé, le champ vient d'une définition calculée
          if( nfound )
            addColumn( new ColumnInfo( nomChamp, result.getType() ) );
        }
        parseFieldList( workingText );
        executed = ok;
        rebindParameters();
        return ok;
      }
    }
    catch( HFAccessException e ) {
      WDErrorHandler.showException( e );
    }
    catch( ErrorWrapper e ) {
      WDErrorHandler.showException( e );
    }
    return false;
  }

  @Override
  public boolean open( String nom_var, int sens ) {
    if( closed != true ) {
      for( Iterator it = columns.values().iterator(); it.hasNext(); ) {
        ColumnInfo colonne = (ColumnInfo) it.next();
        if( colonne.hasValue() ) {
          WDAPIJava.showError( WDMSG.getFormattedMessage(
              LOOKUP_TABLE[5],
              colonne.getName(), getSourceName() ) );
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
        reset( false );
      }
      preparedText = stripQuotedText();
      connexionSeule = nom_requete.equals( "" );
      if( !connexionSeule ) { // on a le nom de connexion
        setConnexion( nom_requete );
        // Changer de connexion remet la requête à zéro : son texte sans les chaînes est repris
        preparedText = stripQuotedText();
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
    WDHF_Connexion cnxx = getConnection( "", true, false );
    if( isConnecte() ) {
      try {
        long idConnection = 0;
        if( !connexionSeule ) // Connexion nommée
        {
          idConnection = cnxx.getIdConnexionHF();
        }
        result = getApi().execute( getHandle(), idConnection,
            options, workingText );
      }
      catch( HFAccessException e ) {
        WDErrorHandler.showException( e );
        result = false;
      }
      catch( ErrorWrapper e ) {
        WDErrorHandler.showException( e );
        result = false;
      }
      if( !result ) {
        HFManager.handleHFError( getApi() );
      }
      rebindParameters();
    }
    else {
      if( options != 0 ) { // On ne peut pas utiliser les autres modes d'exécution
                            // de requêtes sur une connexion
        WDErrorHandler.throwException( WDMSG.getMessage( LOOKUP_TABLE[2] ) );
      }
      result = cnxx.getDBAccess().executeStatement( workingText, false );
      if( !result ) {
        reportConnectionError( cnxx, getSourceName() );
      }
      else {
        setPending( false );
        setPhysical( true );
        rebindParameters();
      }
    }
    executed = result;
    return result;
  }

  @Override
  public String buildCriteria( Object[] tFiltre, boolean opti ) {
    String result = "";
    if( hasFieldList ) {
      if( resolvingFields ) {
        resolvingFields = false;
        result = super.buildCriteria( tFiltre, opti );
      }
    }
    else
      result = super.buildCriteria( tFiltre, opti );
    return result;
  }

  @Override
  public Object[] getSortedFields( ColumnInfo colonne ) {
    Object[] result = null;
    if( hasFieldList && ( !resolvingFields || colonne == mainField ) ) {
      result = new ColumnInfo[ fieldNames.size() ];
      Iterator iterator = fieldNames.iterator();
      for( int i = 0; iterator.hasNext(); i++ ) {
        ( (ColumnInfo[]) result )[ i ] = getRubrique( iterator.next()
            .toString() );
      }
    }
    else
      result = super.getSortedFields( colonne );
    return result;
  }

  @Override
  public WDObjet getClone() {
    HFQuery raquete = (HFQuery) super.getClone();
    if( connectionNames != null )
      raquete.connectionNames = (LinkedHashMap) connectionNames.clone();
    if( mainField != null )
      raquete.mainField = raquete.getRubriqueNormalisee( mainField.getName() );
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
    element = getRubriqueOuDefaut( nom );
    // puis recherche dans les paramètres
    if( element == null ) {
      element = getIndexParNom( nom );
      if( element == null ) {
        WDAPIJava.showError( WDMSG.getFormattedMessage(
            LOOKUP_TABLE[1], nom, getSourceName() ) );
        element = null;
      }
    }
    return element;
  }

  @Override
  public WDChaine getNomPhysique() {
    return new WDChaine( super.getTableName( false, null ) );
  }

  @Override
  public WDBooleen getNullSupporte() {
    for( Iterator it = connectionNames.values().iterator(); it.hasNext(); ) {
      String key = it.next().toString();
      ConnexionGroup con = ConfigListener.getInstance().getSource( key );
      if( con.getNullSupporte().getBoolean() )
        return new WDBooleen( true );
    }
    return new WDBooleen( false );
  }

  @Override
  public WDDataAccess getRubriqueSansCasseNiAccent( String nomrub ) {
    WDDataAccess element = getRubriqueNormalisee( nomrub );
    if( element == null ) { // s'il ne l'a pas trouvé, il le cherche dans les
                            // paramètres
      element = getRelationParNom( nomrub );
      if( element == null ) {
        WDAPIJava.showError( WDMSG.getFormattedMessage(
            LOOKUP_TABLE[1], nomrub, getSourceName() ) );
      }
    }
    return element;
  }

  @Override
  public HFParameter getRelationParNom( String nomParam ) {
    HFParameter param = null;
    if( parameters != null && parameters.size() > 0 )
      param = (HFParameter) parameters.get( TextUtils.removeAccents( nomParam.toLowerCase() ) );
    return param;
  }

  @Override
  public boolean isRequete() {
    return true;
  }

  @Override
  public HFParameter getIndexParNom( String nomParam ) {
    if( parameters != null && parameters.size() > 0 ) {
      String cle = TextUtils.removeAccents( nomParam.toLowerCase() );
      return (HFParameter) parameters.get( cle );
    }
    return null;
  }

  @Override
  public ColumnInfo getRubriqueParDefaut() {
    ColumnInfo colonne = null;
    checkExecuted();// On s'assure que la requête a été exécutée
    if( this.currentColumn != null ) {
      colonne = this.currentColumn;
    }
    else {
      if( columns.size() == 0 ) {
        WDErrorHandler.throwException( WDMSG.getFormattedMessage( LOOKUP_TABLE[26],
            getSourceName() ) );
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
        if( isConnecte() && unresolvedNames != null
            && fieldCount > 1 ) {
          colonne = new ColumnInfo(
              LOOKUP_TABLE[27] );
          colonne.setSize( 0L );
          colonne.setOwner( this );
        }
      }
      this.currentColumn = colonne;
      colonne = this.currentColumn;
    }
    return colonne;
  }

  @Override
  protected ConnexionGroup creerCopie( String nom ) {
    ConnexionGroup newClone = new HFQuery( nom );
    newClone.setConnexion( defaultConnectionName );
    newClone.setNullSupporte( closed );
    ( (HFQuery) newClone ).setSourceText( sourceText );
    return newClone;
  }

  @Override
  public boolean reinitialiser() {
    rebindParameters();
    // On remet à 0 la requête
    reset( true );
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
      decode( toObfuscatedChars( "<H\u007f\u001a\nH\u001c{l" ) ), // 0
      decode( toObfuscatedChars( "/&\u0009`u\"2\u000fne+%\u001btn3?\u0003\u007fk)/\u0001\u007f" ) ), // 1
      decode( toObfuscatedChars( "/&\u0009`u\"2\u000fnm($\u0013nn(4\u0009bu70\u0019ct\"$" ) ), // 2
      decode( toObfuscatedChars( ";\u0013}\u0019\u001f]Hi\u000bi).\u0013c\\$2\u0019bs\u001b,\u0013wtO_lmSL/\u0003ee5IiMr.'\u001ee\u0008XZ\nB\u000b(5\u0002trN_*wu+,~\u000e\u001a;\u0013}~u3%\u0004\u0018\u001fN<%\u001a\u0009X*\u0019xn;\u0013}" ) ), // 3
      decode( toObfuscatedChars( "/&\u0009`u\"2\u000fno)%\u0009wi+%" ) ), // 4
      decode( toObfuscatedChars( "/&\u0009xt\"-\u0009ps4)\u0011\u007fe#?\u0014tf(2\u0013no7%\u0018" ) ), // 5
      decode( toObfuscatedChars( "O'\u0004~u7<%\u001ab><%\u001a\u0009ON}\u0018" ) ), // 6
      decode( toObfuscatedChars( "#%\u001att\"" ) ), // 7
      decode( toObfuscatedChars( "..\u0005tr3" ) ), // 8
      decode( toObfuscatedChars( "4%\u001atc3" ) ), // 9
      decode( toObfuscatedChars( "20\u0012pt\"" ) ), // 10
      decode( toObfuscatedChars( "/&\u0009`u\"2\u000fnn(?\u001fee*?\u001axs3" ) ), // 11
      decode( toObfuscatedChars( "\u0002\u0018&C" ) ), // 12
      decode( toObfuscatedChars( "/&\u0009`u\"2\u000fni)6\u0017}i#" ) ), // 13
      decode( toObfuscatedChars( "N@\u0017b\u0000" ) ), // 14
      decode( toObfuscatedChars( "3\u00083\u0011D\u0006\u00147\u0011E\u0009\u0007?_EG\u0009%\u0011N\u0008\u0014vPV\u0006\u0009:PB\u000b\u0005vWO\u0015@\"YEG\u0011#TR\u001eN" ) ), // 15
      decode( toObfuscatedChars( "9<%\u001b\u0008;3}\u0018\u0008;\u0013}\u0019a4<%\u001a\u0009XH\nF\u000bNIi\u0019|\u0014J\u007f\u0015" ) ), // 16
      decode( toObfuscatedChars( "9<%\u001b\u0008<>xl\u000bXI~m\u000eO;\u0008\u001f}LI\u007f\u000e\u0008;\u0013|\u0018\u0004" ) ), // 17
      decode( toObfuscatedChars( "9<%\u001b\u00084%\u001atc3I~mSLH\u0012xs3)\u0018rt\u001b!\u001a}\u0009N_\nB\u000bON|\u000e\u0009O<%\u001af5/\u001bmSN" ) ), // 18
      decode( toObfuscatedChars( "G/\u0018\u0011" ) ), // 19
      decode( toObfuscatedChars( "/&\u0009bo22\u0015t\u007f2.\u001d\u007fo0." ) ), // 20
      decode( toObfuscatedChars( "/&\u0009`u\"2\u000fnn(?\u0010xl\"" ) ), // 21
      decode( toObfuscatedChars( ";\u0002\u0010co*<%\u001a\u0008IKi\u0018\u0008;\u0013}fh\"2\u0013mS\u001b<%\u001ag5/\u0003a|\u0014K\u0014h|\u0014\u001c\nB\u000b(2\u0012tr;\u0013}sy;\u0013*mSL(\u0017gi)'\nB\\;\u0013|\n\u001f;\u0013|\u0015\u0009" ) ), // 22
      decode( toObfuscatedChars( ";\u0002\u0019cd\"2\nB\u000b%9\nB\u000bON}\u000e\u0009O<%\u001b\u001bX<%\u001b\u0004N" ) ), // 23
      decode( toObfuscatedChars( "(2\u0012trG\"\u000f\u0011" ) ), // 24
      decode( toObfuscatedChars( "#%\u0005r" ) ), // 25
      decode( toObfuscatedChars( "/&\u0009`u\"2\u000fnn(?\u001fee*" ) ), // 26
      decode( toObfuscatedChars( "\u0004\u000f;AO\u0014\u0009\"T" ) ), // 27
      decode( toObfuscatedChars( "O;\nF\u000e:K\u007fmSMHkM\u001cY\u001cj\u000c\\Y]*\r\\Y\u001c\nSl.+\u0013mBN<%\u001b\u0005V" ) ), // 28
      decode( toObfuscatedChars( "`" ) ), // 29
      decode( toObfuscatedChars( "@\u001b" ) ), // 30
      decode( toObfuscatedChars( "/&\u0009`u\"2\u000fnp&2\u0017|e3%\u0004nm.3\u0005xn " ) ), // 31
      decode( toObfuscatedChars( "\u001aG" ) ), // 32
      decode( toObfuscatedChars( "`" ) ), // 33
      decode( toObfuscatedChars( "/&\u0009`u\"2\u000fnn(4\u0009tx\"#\u0003ee#" ) ), // 34
      decode( toObfuscatedChars( ";\u001b\ro[\u001aG\u000b\u001a\u0003;\u0004}m]" ) ), // 35
      decode( toObfuscatedChars( "..\u0002~" ) ), // 36
      decode( toObfuscatedChars( "!2\u0019|" ) ), // 37
  };

}
