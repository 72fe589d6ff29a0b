package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Erreur survenue sur un fichier de données ou une connexion, lue par hErreur et hErreurInfo.
 */
public class Evenement
{
  private final int code;
  private final String message;
  private final int numero;
  private final String detail;
  private final String contexte;
  private final String complement;
  private final String description;
  private final String baseDeDonnees;

  /**
   * @param code code de l'erreur
   * @param message message de l'erreur
   * @param contexte fichier de données concerné
   */
  public Evenement(int code, String message, String contexte)
  {
    this(code, message, 0, "", contexte, "", "", "");
  }

  /**
   * @param code code de l'erreur
   * @param message message de l'erreur
   * @param numero code d'erreur de la base
   * @param detail message de la base
   * @param contexte fichier de données concerné
   * @param complement requête concernée
   * @param description pilote de la connexion
   * @param baseDeDonnees source de la connexion
   */
  public Evenement(int code, String message, int numero, String detail, String contexte, String complement, String description, String baseDeDonnees)
  {
    this.code = code;
    this.message = message;
    this.numero = numero;
    this.detail = detail;
    this.contexte = contexte;
    this.complement = complement;
    this.description = description;
    this.baseDeDonnees = baseDeDonnees;
  }

  public int getCode()
  {
    return code;
  }

  public String getMessage()
  {
    return message;
  }

  public int getNumero()
  {
    return numero;
  }

  public String getDetail()
  {
    return detail;
  }

  public String getContexte()
  {
    return contexte;
  }

  public String getComplement()
  {
    return complement;
  }

  public String getDescription()
  {
    return description;
  }

  public String getBaseDeDonnees()
  {
    return baseDeDonnees;
  }
}
