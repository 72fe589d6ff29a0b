package fr.pcsoft.wdjava.framework.contexte;

import java.io.File;
import java.io.UnsupportedEncodingException;

/**
 * Résultat de la dernière requête HTTP d'un thread : entêtes, corps de la réponse et son type, et
 * fichier de destination demandé pour la prochaine requête.
 */
public final class HttpContext
{
	private String	responseHeaders	= "";
	private byte[]	responseBytes	= new byte[0];
	private String	contentType		= "";
	private File	resultFile		= null;

	/**
	 * Oublie la réponse précédente.
	 */
	public void reset()
	{
		responseHeaders = "";
		responseBytes = new byte[0];
		contentType = "";
	}

	public void setResponseHeaders( String headers )
	{
		responseHeaders = headers;
	}

	public void setResponseBytes( byte[] bytes )
	{
		responseBytes = bytes;
	}

	public void setContentType( String type )
	{
		contentType = type != null ? type : "";
	}

	public File getResultFile()
	{
		return resultFile;
	}

	public void setResultFile( File f )
	{
		resultFile = f;
	}

	/**
	 * @return le corps de la réponse, décodé avec le jeu de caractères de son type (ISO-8859-1 sinon).
	 */
	public String getResultText()
	{
		String charset = "ISO-8859-1";
		final int pos = contentType.toLowerCase().indexOf( "charset=" );
		if( pos >= 0 )
			charset = contentType.substring( pos + 8 ).split( ";" )[0].trim().replace( "\"", "" );
		try
		{
			return new String( responseBytes, charset );
		}
		catch( UnsupportedEncodingException e )
		{
			return new String( responseBytes );
		}
	}

	public byte[] getResultBytes()
	{
		return responseBytes;
	}
}
