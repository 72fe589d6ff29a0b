package fr.pcsoft.wdjava.framework.hf.rmi;

/**
 * Rubrique du résultat d'une requête exécutée par le moteur (HFQueryHandler.getResultItems) : la
 * rubrique (nom, type) et le fichier dont elle vient. Le moteur remplit ces descriptions.
 */
public class RmiRecord extends ColumnBinding
{
	private static final long serialVersionUID = 1L;

	/** Nom du fichier de la rubrique */
	private String fileName = null;

	public String getFileName()
	{
		return fileName;
	}

	public String getItemName()
	{
		return name;
	}
}
