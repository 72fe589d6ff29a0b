package fr.pcsoft.wdjava.framework.ftp;

import fr.pcsoft.wdjava.framework.exception.FrameworkException;

/**
 * Erreur d'une fonction FTP : un message du framework et le détail donné par le serveur ou le système.
 */
public class FtpException extends FrameworkException
{
	public FtpException(String message, String detail)
	{
		super(message, detail != null ? detail : "");
	}

	/**
	 * @return le détail de l'erreur (réponse du serveur...), chaîne vide si aucun.
	 */
	public String getDetail()
	{
		return getDetails();
	}
}
