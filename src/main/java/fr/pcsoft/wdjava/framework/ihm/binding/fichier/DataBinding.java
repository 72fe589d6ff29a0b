package fr.pcsoft.wdjava.framework.ihm.binding.fichier;

import fr.pcsoft.wdjava.framework.ihm.WDListe;

/**
 * Liaison d'un champ liste à un fichier de données : le champ affiche une rubrique des
 * enregistrements du fichier, parcourus selon une autre (ou la même) rubrique.
 */
public class DataBinding
{
	private final WDListe	champ;
	private final String	fichier;
	private final String	rubriqueParcours;
	private final String	rubriqueAffichee;

	public DataBinding( WDListe champ, String fichier, String rubriqueParcours, String rubriqueAffichee )
	{
		this.champ = champ;
		this.fichier = fichier;
		this.rubriqueParcours = rubriqueParcours;
		this.rubriqueAffichee = rubriqueAffichee;
	}

	public WDListe getChamp()
	{
		return champ;
	}

	public String getFichier()
	{
		return fichier;
	}

	public String getRubriqueParcours()
	{
		return rubriqueParcours;
	}

	public String getRubriqueAffichee()
	{
		return rubriqueAffichee;
	}
}
