package fr.pcsoft.wdjava.framework.hf.jdbc;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.conversion.TypeSizes;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.FrameworkException;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.hyperfile.DbAccess;
import fr.pcsoft.wdjava.framework.hyperfile.RowCallback;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Iterator;

/**
 * Accès à une base de données par JDBC (java.sql) : connexion par DriverManager, exécution des requêtes,
 * lecture des lignes selon le type HF des rubriques, paramètres liés, clé générée et erreurs. Chaque
 * dialecte (MySqlDialect, AlternateSqlDialect...) y ajoute la syntaxe SQL de sa base. SqliteDatabase est
 * la même chose sur la base SQLite d'Android.
 */
public abstract class AbstractSqlDialect extends DbAccess
{
	/** Début des URL JDBC */
	private static final String PREFIXE_JDBC = "jdbc:";
	/** Clés des messages : connexion impossible, fermeture impossible, détail de l'erreur de la base */
	private static final String MSG_CONNEXION = "HF_CNX_FAILED";
	private static final String MSG_FERMETURE = "HF_SQLITE_CLOSE_FAILED";
	private static final String MSG_DETAIL = "HF_SQLITE_ERROR_DETAIL";

	/** Mode d'exécution des dialectes (0) */
	static int dialectMode = 0;

	/** Connexion JDBC ouverte, null si la base n'est pas ouverte */
	protected Connection connection = null;
	/** Instruction et résultat de la dernière requête gardée pour sa lecture */
	private Statement statement = null;
	private ResultSet resultSet = null;
	/** Dernière clé générée par une insertion */
	private Object lastValue = null;

	/**
	 * Ouvre la base.
	 * @param source URL JDBC, ou adresse du serveur précédée alors de {@link #getUrlPrefix()}
	 * @param user nom de l'utilisateur
	 * @param pwd mot de passe
	 * @param base base choisie après la connexion (catalogue), "" pour celle de l'URL
	 * @param ext classe du pilote JDBC à charger, "" si le pilote est déjà enregistré
	 */
	@Override
	public boolean connect( String source, String user, String pwd, String base, String ext )
	{
		if( connection != null )
		{
			disconnect();
		}
		String url = source;
		if( !url.toLowerCase().startsWith( PREFIXE_JDBC ) )
		{
			url = getUrlPrefix() + url;
		}
		try
		{
			if( ext != null && !ext.equals( "" ) )
			{
				Class.forName( ext );
			}
			connection = DriverManager.getConnection( url, user, pwd );
			if( base != null && !base.equals( "" ) )
			{
				connection.setCatalog( base );
			}
			databaseName = base;
		}
		catch( ClassNotFoundException e )
		{
			afficherErreurConnexion( source, base, 0, e.getMessage() );
			return false;
		}
		catch( SQLException e )
		{
			noteErreur( e );
			fermerConnexion();
			afficherErreurConnexion( source, base, e.getErrorCode(), e.getMessage() );
			return false;
		}
		return true;
	}

	private void afficherErreurConnexion( String source, String base, int code, String message )
	{
		WDAPIJava.showError( WDMSG.getFormattedMessage( MSG_CONNEXION, source, base ) + "\n"
				+ WDMSG.getFormattedMessage( MSG_DETAIL, base, String.valueOf( code ), message ) );
	}

	/**
	 * @return le début des URL de la base, mis devant une source qui n'est pas une URL JDBC
	 */
	public String getUrlPrefix()
	{
		return PREFIXE_JDBC;
	}

	@Override
	public boolean disconnect()
	{
		fermerResultat();
		try
		{
			if( connection != null )
			{
				connection.close();
			}
		}
		catch( SQLException e )
		{
			noteErreur( e );
			return false;
		}
		connection = null;
		return true;
	}

	@Override
	public void release()
	{
		fermerResultat();
		try
		{
			if( connection != null )
			{
				connection.close();
			}
		}
		catch( SQLException e )
		{
			WDAPIJava.showError( WDMSG.getMessage( MSG_FERMETURE ) + "\n"
					+ WDMSG.getFormattedMessage( MSG_DETAIL, getErrorDetail(), String.valueOf( e.getErrorCode() ), e.getMessage() ) );
		}
		connection = null;
	}

	@Override
	public void reset()
	{
		super.reset();
		if( isConnected() )
		{
			disconnect();
		}
		fermerResultat();
		connection = null;
	}

	@Override
	public boolean isConnected()
	{
		try
		{
			return connection != null && !connection.isClosed();
		}
		catch( SQLException e )
		{
			return false;
		}
	}

	/**
	 * @return le caractère qui délimite les identifiants de la base, "" si elle n'en a pas
	 */
	protected String getIdentifierDelimiter()
	{
		if( !isConnected() )
		{
			return "";
		}
		try
		{
			return connection.getMetaData().getIdentifierQuoteString().trim();
		}
		catch( SQLException e )
		{
			noteErreur( e );
			return "";
		}
	}

	/**
	 * @return le code d'erreur retenu pour une exception de la base : par défaut son code natif
	 */
	protected int mapErrorCode( SQLException e )
	{
		return e.getErrorCode();
	}

	private void noteErreur( SQLException e )
	{
		errorCode = mapErrorCode( e );
		errorMessage = e.getLocalizedMessage();
	}

	private void fermerResultat()
	{
		try
		{
			if( resultSet != null )
			{
				resultSet.close();
			}
			if( statement != null )
			{
				statement.close();
			}
		}
		catch( SQLException e )
		{
			noteErreur( e );
		}
		resultSet = null;
		statement = null;
	}

	private void fermerConnexion()
	{
		try
		{
			if( connection != null )
			{
				connection.close();
			}
		}
		catch( SQLException e )
		{
			// la connexion n'a pas abouti : rien à fermer
		}
		connection = null;
	}

	@Override
	public boolean executeStatement( String sql, boolean withCursor )
	{
		if( !isConnected() )
		{
			return false;
		}
		fermerResultat();
		Statement st = null;
		try
		{
			st = connection.createStatement();
			if( st.execute( sql ) && withCursor )
			{
				// Le résultat est gardé pour fetchCount, fetchPage ou fetchInteger
				statement = st;
				resultSet = st.getResultSet();
				st = null;
			}
			else
			{
				st.close();
				st = null;
			}
		}
		catch( SQLException e )
		{
			noteErreur( e );
			fermerInstruction( st );
			return false;
		}
		onExecuted();
		return true;
	}

	private void fermerInstruction( Statement st )
	{
		if( st != null )
		{
			try
			{
				st.close();
			}
			catch( SQLException e )
			{
				// l'erreur de la requête est déjà retenue
			}
		}
	}

	@Override
	public boolean execute( String[] sqls )
	{
		for( int i = 0; i < sqls.length; i++ )
		{
			if( !executeStatement( sqls[i], false ) )
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Le nombre maximal de lignes est écrit dans la requête par les dialectes qui le gèrent (MySqlDialect).
	 */
	@Override
	public boolean execute( String sql, int maxRows )
	{
		return runStatement( sql, null, false );
	}

	@Override
	public boolean execute( String sql, int maxRows, Object[] args )
	{
		return runStatement( sql, args, false );
	}

	@Override
	public boolean executeWithArgs( String sql, Object[] args )
	{
		return runStatement( sql, args, true );
	}

	/**
	 * Exécute une requête préparée avec ses paramètres.
	 * @param insertion vrai pour retenir la clé générée (getLastValue)
	 */
	private boolean runStatement( String sql, Object[] args, boolean insertion )
	{
		if( !isConnected() )
		{
			return false;
		}
		PreparedStatement ps = null;
		try
		{
			ps = insertion ? connection.prepareStatement( sql, Statement.RETURN_GENERATED_KEYS ) : connection.prepareStatement( sql );
			if( args != null )
			{
				bindArgs( ps, args );
			}
			ps.execute();
			if( insertion )
			{
				lastValue = null;
				ResultSet cles = ps.getGeneratedKeys();
				if( cles != null )
				{
					if( cles.next() )
					{
						lastValue = new Long( cles.getLong( 1 ) );
					}
					cles.close();
				}
			}
			ps.close();
			ps = null;
		}
		catch( SQLException e )
		{
			noteErreur( e );
			fermerInstruction( ps );
			return false;
		}
		onExecuted();
		return true;
	}

	/**
	 * Lie les paramètres (à partir de 1). Une valeur du langage est liée comme binaire : le contenu d'un mémo
	 * binaire, sinon celui du fichier que nomme le texte, sinon les octets du texte.
	 */
	private void bindArgs( PreparedStatement ps, Object[] args ) throws SQLException
	{
		for( int i = 0; i < args.length; i++ )
		{
			if( args[i] instanceof WDObjet )
			{
				WDObjet param = (WDObjet) args[i];
				byte[] octets;
				if( param.isMemoBinaire() )
				{
					octets = param.getDonneeBinaire();
				}
				else
				{
					try
					{
						octets = FileUtil2.readFileBytes( param.getString() );
					}
					catch( FrameworkException e )
					{
						octets = param.getString().getBytes();
					}
				}
				if( octets != null && octets.length > 0 )
				{
					ps.setBytes( i + 1, octets );
				}
				else
				{
					ps.setNull( i + 1, Types.LONGVARBINARY );
				}
			}
			else
			{
				ps.setObject( i + 1, args[i] );
			}
		}
	}

	@Override
	public Object getLastValue()
	{
		return lastValue;
	}

	@Override
	public int fetchCount( ConnexionGroup group, RowCallback callback )
	{
		if( !isConnected() || resultSet == null )
		{
			return 0;
		}
		try
		{
			int total = 0;
			int nbLignes = 0;
			while( resultSet.next() )
			{
				Object[] ligne = new Object[group.getRubriques().size()];
				int taille = 0;
				int absentes = 0;
				Iterator it = group.getRubriques().values().iterator();
				while( it.hasNext() )
				{
					ColumnInfo colonne = (ColumnInfo) it.next();
					// Une clé composée n'est pas une colonne de la table : les suivantes sont décalées
					if( colonne.isCompositeKey() )
					{
						absentes++;
						continue;
					}
					Object valeur = readValue( colonne, colonne.getIndex() - absentes + 1 );
					ligne[colonne.getIndex()] = valeur;
					if( valeur instanceof WDChaine )
					{
						taille += ( (WDChaine) valeur ).sizeOf();
					}
					else if( valeur instanceof String )
					{
						taille += TypeSizes.sizeOf( (String) valeur );
					}
					else if( valeur != null )
					{
						taille += 16;
					}
				}
				total += taille;
				callback.onRow( ligne, nbLignes );
				nbLignes++;
			}
			// Taille des blocs lus déduite de la taille moyenne d'une ligne, entre 10 et 500
			if( total != 0 && nbLignes != 0 )
			{
				callback.setFetchSize( (int) Math.min( 500.0F, Math.max( 10.0F, 943718.4F / (float) ( total / nbLignes ) ) ) );
			}
			return nbLignes;
		}
		catch( SQLException e )
		{
			noteErreur( e );
			return -1;
		}
		finally
		{
			fermerResultat();
		}
	}

	@Override
	public Object[] fetchPage( Object[] columns, int count, int rowNo )
	{
		if( !isConnected() || resultSet == null )
		{
			return null;
		}
		Object[] ligne = null;
		try
		{
			boolean suivante = true;
			for( int i = 0; suivante && i < rowNo; i++ )
			{
				suivante = resultSet.next();
			}
			if( suivante )
			{
				ligne = new Object[count];
				int absentes = 0;
				for( int i = 0; i < columns.length; i++ )
				{
					ColumnInfo colonne = (ColumnInfo) columns[i];
					if( colonne.isCompositeKey() )
					{
						absentes++;
					}
					else
					{
						ligne[colonne.getIndex()] = readValue( colonne, colonne.getIndex() - absentes + 1 );
					}
				}
			}
		}
		catch( SQLException e )
		{
			noteErreur( e );
			return null;
		}
		finally
		{
			fermerResultat();
		}
		onExecuted();
		return ligne;
	}

	@Override
	public Integer fetchInteger( int colNo, boolean autoClose )
	{
		if( !isConnected() || resultSet == null )
		{
			return new Integer( 0 );
		}
		try
		{
			resultSet.next();
			return new Integer( resultSet.getInt( colNo ) );
		}
		catch( SQLException e )
		{
			noteErreur( e );
			return null;
		}
		finally
		{
			if( autoClose )
			{
				fermerResultat();
			}
		}
	}

	/**
	 * Lit la valeur d'une colonne de la ligne courante selon le type HF de la rubrique.
	 * @param index numéro de la colonne dans le résultat, à partir de 1
	 */
	private Object readValue( ColumnInfo colonne, int index ) throws SQLException
	{
		Object valeur;
		switch( colonne.getHfType() )
		{
			case 3:
			case 4:
			case 9:
			case 36:
			case 37:
				valeur = new Short( resultSet.getShort( index ) );
				break;
			case 5:
			case 26:
			case 38:
				valeur = new Integer( resultSet.getInt( index ) );
				break;
			case 6:
				valeur = new Float( resultSet.getFloat( index ) );
				break;
			case 7:
			case 100:
				valeur = new Double( resultSet.getDouble( index ) );
				break;
			case 24:
			case 25:
			case 27:
				valeur = new Long( resultSet.getLong( index ) );
				break;
			case 28:
			case 29:
			case 30:
				byte[] octets = resultSet.getBytes( index );
				valeur = octets == null ? null : new WDChaine( octets );
				break;
			case 11:
			case 14:
			case 34:
				valeur = readTimestamp( colonne, resultSet, index );
				break;
			case 99:
				return null;
			default:
				valeur = resultSet.getString( index );
				break;
		}
		return resultSet.wasNull() ? getNullValue() : valeur;
	}

	/**
	 * Lit une date, une heure ou une date-heure (types 14, 11, 34) : par défaut sous forme de texte.
	 */
	protected Object readTimestamp( ColumnInfo colonne, ResultSet rs, int index ) throws SQLException
	{
		return rs.getString( index );
	}

	/**
	 * @return la valeur d'une colonne NULL dans les lignes lues
	 */
	public Object getNullValue()
	{
		return null;
	}
}
