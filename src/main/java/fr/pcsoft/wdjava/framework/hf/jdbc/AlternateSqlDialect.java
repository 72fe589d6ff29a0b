package fr.pcsoft.wdjava.framework.hf.jdbc;

import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;

public class AlternateSqlDialect extends AbstractSqlDialect implements ConnexionInterface
{
	private static final String quoteMarker=decodeChars( toCharArray("\u0000=76Z\u0003>T-G\u0000??^=x\\>YQ\u001a[Y6Li5B5Ti?E6Hi/V;T\u000c[2K") );
	private static String[] messages=new String[]{
		decodeChars( toCharArray("\n4Y/]\u001b/?/Y\u001b8_8JaC>U8\n:D-0") ),decodeChars( toCharArray("\n4Y/]\u001b/?/Y\u001b8_8JaJ'P4i8V*La") ),decodeChars( toCharArray("\n4Y/]\u001b/?/Y\u001b8_8JaJ.P4i8V*La") ),decodeChars( toCharArray("i:DYL\u00006RP1") ),decodeChars( toCharArray("i:DY\\\u0008/R-Q\u0004>%P1") ),decodeChars( toCharArray("i:DY\\\u0008/RP1") ),decodeChars( toCharArray("\u0001=H*I\u00052C<G\u000c)E6J\u0016?R-Y\u00007") ),decodeChars( toCharArray("\u0001=H:V\u0011$Q8Q\u0005>S") ),decodeChars( toCharArray("x") ),decodeChars( toCharArray("iS") ),
		decodeChars( toCharArray("\n)R8L\u000c[^7\\\u000c#7") ),decodeChars( toCharArray("i4YY") ),decodeChars( toCharArray("e[") ),decodeChars( toCharArray("\n)R8L\u000c[C8Z\u0005>7") ),decodeChars( toCharArray("\u001a>[<[\u001d[Z8@a") ),decodeChars( toCharArray("`[Q+W\u0004[") ),decodeChars( toCharArray("#\u001fu\u001a\":\n{\n};\rr\u000b\"fT") ),decodeChars( toCharArray("\u001a*[YK,\u0009a\u001cj") ),decodeChars( toCharArray("i=E6Ui") ),decodeChars( toCharArray("\u001a>[<[\u001d[") ),
		decodeChars( toCharArray("\u001a>[<[\u001d[C6Hi") ),decodeChars( toCharArray("\u000b2C") ),decodeChars( toCharArray("\u00005CYQ\r>Y-Q\u001d\"?H4xR") ),decodeChars( toCharArray("\u00006V>]") ),decodeChars( toCharArray("\u000f7X8L") ),decodeChars( toCharArray("\u001d>O-") ),decodeChars( toCharArray("\u001f:E:P\u0008)?") ),decodeChars( toCharArray("\r:C<L\u00006R") ),decodeChars( toCharArray("\u001f:E:P\u0008)?") ),decodeChars( toCharArray("\u001d2Y Q\u0007/") ),
		decodeChars( toCharArray("\u001b>V5") ),decodeChars( toCharArray("i?R?Y\u001c7CY") ),decodeChars( toCharArray("\u00005C") ),decodeChars( toCharArray("\u00006V>]") ),decodeChars( toCharArray("\u000b2P0V\u001d") ),decodeChars( toCharArray("i5X-8\u0007.[5") ),decodeChars( toCharArray("\r>T0U\u00087?K,eM>") ),decodeChars( toCharArray("\u001a6V5T\u00005C") ),decodeChars( toCharArray("\u001a6V5T\u00005C") ),decodeChars( toCharArray("\u000b2P0V\u001d[^=]\u0007/^-AaJ;H1") )
	};

	public static String castColumn(String name, int type)
	{
		int _modeExecution=dialectMode;
		StringBuffer result=new StringBuffer();
		// Les cas s'enchaînent si le mode d'exécution n'est pas nul
		switch (type)
		{
			case 14 :
				result.append(messages[1])
				.append(name)
				.append(messages[5]);
				if(_modeExecution==0)
				{
					break;
				}
			case 11 :
				result.append(messages[0])
				.append(name)
				.append(messages[3]);
				if(_modeExecution==0)
				{
					break;
				}
			case 34 :
				result.append(messages[2])
				.append(name)
				.append(messages[4]);
				break;
			default :
		}
		return result.toString();
	}
	private static String decodeChars(char[] chars) {
		int length = chars.length;
		for (int index = 0; length > index; ++index) {
			char currentChar = chars[index];
			int key;
			switch (index % 5) {
				case 0:
					key = 73;
					break;
				case 1:
					key = 123;
					break;
				case 2:
					key = 23;
					break;
				case 3:
					key = 121;
					break;
				default:
					key = 24;
					break;
			}
			chars[index] = (char) (currentChar ^ key);
		}
		return new String(chars).intern();
	}
	private static char[] toCharArray(String str) {
		char[] c = str.toCharArray();
		if (c.length < 2) {
			c[0] ^= 24;
		}
		return c;
	}


	@Override
	protected Object readTimestamp( ColumnInfo  _col, ResultSet _rs, int _index ) throws SQLException
	{
		return _rs.getTimestamp( _index );
	}
	public String buildQuery( String  _nameTable, String  _nameIndex )
	{
		StringBuffer  _return=new StringBuffer( messages[10])
				.append(_nameIndex)
				.append(messages[11])
				.append(_nameTable)
				.append(messages[9])
				.append(_nameIndex)
				.append(messages[8]);
		return _return.toString();
	}
	@Override
	public String buildSelect( String _id, String _nameDomaine, String _where, String _oderBy, int _nbLignesInitiales )
	{
		StringBuffer _return=new StringBuffer( "" );
		if( _nbLignesInitiales>-1 )
		{
			_return.append( messages[20] ).append( _nbLignesInitiales );
			if( dialectMode!=0 )
			{
				_return.append( messages[19] );
			}
		}
		else
		{
			_return.append( messages[19] );
		}
		_return.append( _id ).append( messages[18] ).append( _nameDomaine ).append( _where ).append( _oderBy );
		return _return.toString();
	}
	@Override
	public String buildPagedSelect( String  _operator, String  _nameTable, String  _indexPk, String  _indexCol, long  _lastCode, long  _nbLines, String  _lastvalue, boolean  _aAvantDerniereColonneNull )
	{
		String _return="";
		if(_lastCode==0)
		{
			_return=buildSelect(_operator,_nameTable,_indexPk,_indexCol,(int)_nbLines);
		}
		return _return;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.DbAccess#connect(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public boolean connect( String _user,String _password,String _nomDomaine,String _nomDatabase,String _hostName )
	{
		boolean b=super.connect( _user,_password,_nomDomaine,_nomDatabase,_hostName );
		if(b)
		{
			if(connection!=null)
			{
				try
				{
					if(connection.getMetaData().supportsTransactionIsolationLevel( Connection.TRANSACTION_READ_UNCOMMITTED ))
					{
						connection.setTransactionIsolation( Connection.TRANSACTION_READ_UNCOMMITTED );
					}
				}
				catch (SQLException e)
				{
					WDAPIJava.showError( WDMSG.getFormattedMessage( messages[7] , _user,_nomDatabase )+"\n"+ WDMSG.getFormattedMessage( messages[6] , _nomDatabase,String.valueOf(e.getErrorCode()),e.getMessage() ) );
				}
			}
		}
		return b;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.DbAccess#executeWithArgs(java.lang.String, java.lang.Object[])
	 */
	@Override
	public boolean executeWithArgs( String _s, Object[] _params )
	{
		return super.executeWithArgs( _s,_params );
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.DbAccess#describeColumn(fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup, fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo)
	 */
	@Override
	public String describeColumn( ConnexionGroup _group, ColumnInfo _colonne )
	{
		int _modeExecution=dialectMode;
		StringBuffer req=new StringBuffer( "" );
		req.append( _colonne.getName() ).append( " " );
		// Type de la colonne ; les cas s'enchaînent si le mode d'exécution n'est pas nul
		switch( _colonne.getHfType() )
		{
			case 28 :
				req.append( messages[26] ).append( _colonne.getSize() ).append( ")" );
				if( _modeExecution==0 )
				{
					break;
				}
			case 37 :
				req.append( messages[21] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 12 :
				req.append( messages[25] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 2 :
				req.append( messages[28] ).append( _colonne.getSize() ).append( ")" );
				if( _modeExecution==0 )
				{
					break;
				}
			case 14 :
				req.append( messages[27] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 34 :
				req.append( messages[27] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 35 :
				req.append( messages[34] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 4 :
				req.append( messages[37] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 3 :
				req.append( messages[38] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 5 :
				req.append( messages[32] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 25 :
				req.append( messages[34] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 36 :
				req.append( messages[29] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 9 :
				req.append( messages[38] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 26 :
				req.append( messages[32] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 27 :
				req.append( messages[34] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 6 :
				req.append( messages[30] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 7 :
				req.append( messages[24] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 11 :
				req.append( messages[27] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 24 :
				req.append( messages[39] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 38 :
				req.append( messages[22] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 30 :
				req.append( messages[23] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 29 :
				req.append( messages[33] );
				if( _modeExecution==0 )
				{
					break;
				}
			case 17 :
				req.append( messages[36] );
				break;
			default :
				break;
		}
		if( _colonne.getDefaultValue() != null && !_colonne.isDefaultSkipped())
		{
			req.append( messages[31] ).append(_group.formatValue(_colonne, _colonne.getDefaultValue()));
		}
		if( _colonne.hasTrailingClause())
		{
			req.append( messages[35] );
		}
		return req.toString();
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.DbAccess#buildTableRef(java.lang.String)
	 */
	@Override
	public String buildTableRef( String _name )
	{
		String suffix=getIdentifierDelimiter();
		String nom=_name;
		if(suffix!=null && !suffix.equals( "" ) && _name.startsWith( suffix ) && _name.endsWith( suffix ) && _name.length()>1)
		{
			nom=_name.substring( 1,_name.length()-1 );
		}
		return TextUtils.replaceParameters( quoteMarker,new String[]{nom,_name});
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.DbAccess#buildRecordRef(fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup)
	 */
	@Override
	public String[] buildRecordRef( ConnexionGroup _group )
	{
		int _modeExecution=dialectMode;
		ArrayList< String > _return=new ArrayList< String >();
		StringBuffer req=new StringBuffer( messages[13] );
		req.append( _group.getTableName(true,this) ).append( " (" );
		// Puis les colonnes
		for (ColumnInfo colonne:(Collection< ColumnInfo >)_group.getRubriques().values())
		{
			if(!colonne.isCompositeKey())
			{
				req.append( describeColumn( _group,colonne ) );
				req.append( messages[12] );
			}
			String s=buildColumnStatement( _group,colonne );
			if(s!=null && !s.equals( "" ))
			{
				_return.add( s.toString() );
			}
			if(_modeExecution!=0)
			{
				WDObjet.counter++;
				break;
			}
		}
		String s=req.toString().trim();
		// On retire la virgule finale
		if (s.lastIndexOf(',')==s.length()-1)
		{
			s=s.substring( 0,s.length()-1 );
		}
		_return.add( 0,s+")" );
		_return.trimToSize();
		String[] tableau = new String[_return.size()];
		int i=0;
		for (String chaine:_return)
		{
			tableau[i++]=chaine;
			if(_modeExecution!=0)
			{
				break;
			}
		}
		return tableau;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.DbAccess#queryLongValue(fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup, fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo)
	 */
	@Override
	public long queryLongValue( ConnexionGroup _group, ColumnInfo _colonneAuto )
	{
		long _return=0;
		Statement st=null;
		StringBuffer l=new StringBuffer();
		l.append( messages[14])
			.append(_colonneAuto.getName())
			.append(messages[15])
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
	 * @see fr.pcsoft.wdjava.framework.hyperfile.DbAccess#recordExists(fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup, fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo)
	 */
	@Override
	public boolean recordExists( ConnexionGroup _group, ColumnInfo _colonneAuto )
	{
		return false;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.DbAccess#getErrorCode()
	 */
	@Override
	public int getErrorCode()
	{
		return 0;
	}

	/**
	 * @see AbstractSqlDialect#getNullValue()
	 */
	@Override
	public Object getNullValue()
	{
		return null;
	}

	/**
	 * @see fr.pcsoft.wdjava.framework.hyperfile.DbAccess#getProviderName()
	 */
	@Override
	public String getProviderName()
	{
		return messages[17];
	}

	public String getUrlPrefix()
	{
		return messages[16];
	}

	@Override
	public boolean supportsPaging()
	{
		return false;
	}

	public boolean supportsProcedures()
	{
		return false;
	}
}
