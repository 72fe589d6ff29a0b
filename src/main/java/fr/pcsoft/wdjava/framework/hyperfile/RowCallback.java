package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Reçoit les lignes lues par un accès SQL ({@link DbAccess#fetchCount(ConnexionGroup, RowCallback)}).
 */
public interface RowCallback
{
  /**
   * Une ligne lue.
   * @param row valeurs de la ligne, indicées par rubrique
   * @param i rang de la ligne dans la lecture
   */
  void onRow(Object[] row, int i);

  /**
   * Nombre de lignes conseillé pour la prochaine lecture, déduit de la taille des lignes lues.
   */
  void setFetchSize(int size);
}
