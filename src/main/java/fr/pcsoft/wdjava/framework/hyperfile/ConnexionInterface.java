package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Marque des classes de l'accès aux données (fichiers, connexions, dialectes SQL).
 */
public interface ConnexionInterface
{
}
