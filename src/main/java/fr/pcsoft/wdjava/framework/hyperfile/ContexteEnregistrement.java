package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * Position d'un fichier mémorisée par hSauvePosition : indicateurs, valeurs de
 * l'enregistrement et filtre (mode SQL), ou simple marque d'une position tenue par le moteur natif.
 */
public class ContexteEnregistrement
{
  private final boolean natif;
  private final boolean atEnd;
  private final boolean ready;
  private final Object[] values;
  private final FiltreBornes filter;
  private final boolean deferred;

  public ContexteEnregistrement(ConnexionGroup group, boolean atEnd, boolean ready, Object[] values, FiltreBornes filter, boolean deferred)
  {
    this.natif = false;
    this.atEnd = atEnd;
    this.ready = ready;
    this.values = values == null ? null : (Object[]) values.clone();
    this.filter = filter;
    this.deferred = deferred;
  }

  private ContexteEnregistrement()
  {
    this.natif = true;
    this.atEnd = false;
    this.ready = true;
    this.values = null;
    this.filter = null;
    this.deferred = false;
  }

  /**
   * @return la marque d'une position mémorisée par le moteur natif
   */
  public static ContexteEnregistrement createDefault()
  {
    return new ContexteEnregistrement();
  }

  public boolean isNative()
  {
    return natif;
  }

  public boolean isAtEnd()
  {
    return atEnd;
  }

  public boolean isReady()
  {
    return ready;
  }

  public Object[] getValues()
  {
    return values;
  }

  public FiltreBornes getFilter()
  {
    return filter;
  }

  public boolean isDeferred()
  {
    return deferred;
  }
}
