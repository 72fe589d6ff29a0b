package fr.pcsoft.wdjava.framework.hf.jdbc;

import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface;
import fr.pcsoft.wdjava.framework.cache.QueryStringBuilder;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.sql.SQLException;
import java.sql.Statement;

public class GenericSqlDialect2 extends AbstractSqlDialect implements ConnexionInterface
{

	private static String[] queryStrings = new String[]{
			decodeChars(toCharArray("l\u0001B\u001ddu\u0014L\u0017*c_")),
			decodeChars(toCharArray("(\u0001B")),
			decodeChars(toCharArray("l\u0001B\u001ddu\u0014L\u0017*c_")),
			decodeChars(toCharArray("U4l\u0017*c")),
			decodeChars(toCharArray("&)i3\u0017RE\u0010")),
			decodeChars(toCharArray("U l;\u001dRE")),
			decodeChars(toCharArray("&#r1\u0013&")),
			decodeChars(toCharArray("U l;\u001dREm?\u0006.")),
			decodeChars(toCharArray("/Ef,\u0011KE")),
			decodeChars(toCharArray("]\u0016Q\u00127r\u0000\u007f\u001b,t\nR#~u\u0014L^;t\u0017O\u000c~i\u0017\u0000\u00137u\u0016I\u00109&\u0001A\n?d\u0004S\u001b~.\u000bO^-s\u0006H^*g\u0007L\u001b")),
			decodeChars(toCharArray("s\u000bI\u000f+c"))
	};

	private static String decodeChars(char[] chars) {
		int length = chars.length;
		for (int index = 0; length > index; ++index) {
			char currentChar = chars[index];
			int key;
			switch (index % 5) {
				case 0:
					key = 6;
					break;
				case 1:
					key = 101;
					break;
				case 2:
					key = 32;
					break;
				case 3:
					key = 126;
					break;
				default:
					key = 94;
					break;
			}
			chars[index] = (char) (currentChar ^ key);
		}
		return new String(chars).intern();
	}

	private static char[] toCharArray(String str) {
		char[] c = str.toCharArray();
		if (c.length < 2) {
			c[0] ^= 94;
		}
		return c;
	}

	@Override
	protected int mapErrorCode( SQLException _errc )
	{
		String msg = _errc.getMessage().toLowerCase();
		return msg.startsWith( queryStrings[9] ) ? 70018 : msg.indexOf( queryStrings[10] ) >= 0 ? 1 : 99;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface#convertValue(java.lang.Object, int)
	 */
	public Object convertValue( Object _value, int _type )
	{
		return QueryStringBuilder.convertValue( _value,_type );
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface#buildLimitQuery(java.lang.String, java.lang.String, java.lang.String, java.lang.String, int)
	 */
	@Override
	public String buildSelect( String _nameColumn, String _nameIndex, String _pathFichier, String _nameFichier, int _rank )
	{
		return QueryStringBuilder.buildQuery( _nameColumn,_nameIndex,_pathFichier,_nameFichier,_rank );
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface#buildPagedQuery(java.lang.String, java.lang.String, java.lang.String, java.lang.String, long, long, java.lang.String, boolean)
	 */
	@Override
	public String buildPagedSelect( String _nameColumn, String _nameTable, String _indexCurrent, String _indexPrimary, long _start, long _pageSize, String _operation, boolean _forceOrder )
	{
		return QueryStringBuilder.buildRangeQuery( _nameColumn,_nameTable,_indexCurrent,_indexPrimary,_start,_pageSize,_operation,_forceOrder );
	}

	/**
	 * Permet de se connecter à la base. Si aucune URL n'est fournie, elle est construite à partir du nom de la base.
	 * @param _user l'URL de connexion JDBC, ou une chaîne vide
	 * @param _password le mot de passe de l'utilisateur
	 * @param _nomDatabase le nom de la base de données
	 * @param _hostName le nom d'hôte associé à la connexion
	 * @return true si la connexion a réussi.
	 * @see fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface#connect(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public boolean connect( String _user,String _password,String _nomDomaine,String _nomDatabase,String _hostName )
	{
		// Plusieurs cas :
		//  - Soit on fournit une URL JDBC
		//  - Soit l'URL est vide et on la construit à partir du nom de la base (avec ou sans extension)
		String urlConnexion= _user;

		// Pas d'URL : on la construit
		if( _user.equals("") )
		{
			if( _nomDatabase.equals("") )
			{
				// On prend le nom de l'application suivi de l'extension
				_nomDatabase=WDProjet.getInstance().getNomApplication()+queryStrings[1];
			}
			// L'extension n'a pas été spécifiée dans le nom de la base, on la complète
			if( _nomDatabase.indexOf('.')==-1 )
			{
				_nomDatabase+=queryStrings[1];
			}
			// On fabrique la clef d'accès au Driver JDBC associé à l'appli
			urlConnexion=queryStrings[0]+_nomDatabase;
			if( dialectMode==0 )
			{
				return super.connect( urlConnexion,_password,_nomDomaine,_nomDatabase,_hostName );
			}
		}

		// L'URL ne commence pas par le préfixe attendu, on l'adapte
		if(!urlConnexion.toLowerCase().startsWith(queryStrings[2]))
		{
			urlConnexion=queryStrings[0]+urlConnexion;
		}

		return super.connect( urlConnexion,_password,_nomDomaine,_nomDatabase,_hostName );

	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface#describeColumn(fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup, fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo)
	 */
	@Override
	public String describeColumn( ConnexionGroup _group, ColumnInfo _colonne )
	{
		return QueryStringBuilder.buildColumnDefinition( _group,_colonne );
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface#quoteIdentifier(java.lang.String)
	 */
	@Override
	public String buildTableRef( String _name )
	{
		return QueryStringBuilder.buildTableStatement( _name );
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface#describeColumns(fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup)
	 */
	@Override
	public String[] buildRecordRef( ConnexionGroup _group )
	{
		return QueryStringBuilder.buildCreateStatements( _group );
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface#queryLongValue(fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup, fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo)
	 */
	@Override
	public long queryLongValue( ConnexionGroup _group, ColumnInfo _colonneAuto )
	{
		long _return=0;
		Statement st=null;
		StringBuffer l=new StringBuffer();
		l.append( queryStrings[7])
			.append(_colonneAuto.getName())
			.append(queryStrings[8])
			.append(_group.getTableName(true,this));
		try
		{
			st = connection.createStatement();
			st.executeQuery(l.toString());
			if(st.getResultSet().next())
			{
				_return = st.getResultSet().getLong(1);
			}
		}
		catch (SQLException e)
		{
			_return=-1;
			errorCode=e.getErrorCode();
			errorMessage=e.getLocalizedMessage();
		}
		finally
		{
			if(st!=null)
			{
				try
				{
					st.close();
				}
				catch (SQLException e)
				{
					errorCode=e.getErrorCode();
					errorMessage=e.getLocalizedMessage();
					// Un échec de la fermeture renvoie toujours -1
					return -1;
				}
			}
		}
		return _return;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface#isAutoIncrement(fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup, fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo)
	 */
	@Override
	public boolean recordExists( ConnexionGroup _group, ColumnInfo _colonneAuto )
	{
		boolean _return=false;
		Statement st=null;
		StringBuffer l=new StringBuffer();
		l.append( queryStrings[5])
			.append(_colonneAuto.getName())
			.append(queryStrings[6])
			.append(_group.getTableName(true,this))
			.append(queryStrings[4]);
		try
		{
			st = connection.createStatement();
			st.executeQuery(l.toString());
			_return=st.getResultSet().getMetaData().isAutoIncrement(1);
		}
		catch (SQLException e)
		{
			_return=false;
			errorCode=e.getErrorCode();
			errorMessage=e.getLocalizedMessage();
		}
		finally
		{
			if(st!=null)
			{
				try
				{
					st.close();
				}
				catch (SQLException e)
				{
					errorCode=e.getErrorCode();
					errorMessage=e.getLocalizedMessage();
				}
			}
		}
		return _return;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface#getErrorCode()
	 */
	@Override
	public int getErrorCode()
	{
		return errorCode;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface#getDriverName()
	 */
	@Override
	public String getProviderName()
	{
		return queryStrings[3];
	}


	@Override
	public boolean supportsPaging()
	{
		return true;
	}

	public boolean supportsProcedures()
	{
		return false;
	}

	public boolean supportsViews()
	{
		return false;
	}

}
