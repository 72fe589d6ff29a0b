package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFQueryHandler;
import fr.pcsoft.wdjava.api.WDHF.WDHF;
import fr.pcsoft.wdjava.framework.BinaryMemoValue;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Rubrique d'un fichier de données (colonne de la table associée) : description issue de
 * l'analyse (nom, type HF, taille, clé, sens de tri, composantes d'une clé composée) et valeur
 * de la rubrique dans l'enregistrement courant de son fichier.
 * <p>
 * Types HF : 2 texte, 3/9 entier 2 octets, 4/36 entier 1 octet, 5/26 entier 4 octets, 6/7 réel,
 * 11 heure, 12 mémo texte, 14 date, 17 monétaire, 24/38 identifiant automatique (8/4 octets),
 * 25/27 entier 8 octets, 28/29/30 mémo binaire, 34 date-heure, 35 durée, 37 booléen,
 * 100 rubrique calculée.
 */
public class ColumnInfo extends WDDataAccess
{
  /** Clés de messages (lecture/écriture d'une propriété interdite). */
  private static final String MSG_ECRITURE = "HF_PROPERTY_WRITE_FORBIDDEN";
  private static final String MSG_LECTURE = "HF_PROPERTY_READ_FORBIDDEN";

  private String name;
  private String fileName = null;
  private String expression = null;
  private int hfType = 2;
  private long size = 0L;
  private int kind = 0;
  private boolean ascending = true;
  private boolean marked = false;
  private boolean optional = false;
  private String source = null;
  private LinkedHashMap components = null;

  private int index = -1;
  private long position = -1L;
  private ConnexionGroup owner = null;
  private HFRecordInfo recordInfo = null;
  private boolean linked = false;
  private boolean filled = false;
  private boolean modified = false;
  private Object valeur = null;
  private Contextes contextes = null;

  /**
   * Contextes de parcours de la rubrique mémorisés par hSauvePosition, par identifiant.
   */
  public static final class Contextes
  {
    private final HashMap parcours = new HashMap();

    /**
     * Oublie le contexte d'identifiant <code>id</code>.
     */
    public void invalidate(Integer id)
    {
      parcours.remove(id);
    }
  }

  public ColumnInfo(String name)
  {
    this.name = name;
    this.valeur = getStoredValue();
  }

  public ColumnInfo(String name, int hfType)
  {
    this.name = name;
    this.hfType = hfType;
    this.valeur = getStoredValue();
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  /**
   * @return le nom qualifié par le fichier d'origine pour une rubrique de requête, le nom sinon
   */
  public String getFullName()
  {
    return fileName == null ? name : fileName + "." + name;
  }

  public void setFileName(String fileName)
  {
    this.fileName = fileName;
  }

  public void setExpression(String expression)
  {
    this.expression = expression;
  }

  public int getHfType()
  {
    return hfType;
  }

  /**
   * Type HF de la rubrique (élément de l'analyse).
   */
  public void setWidth(int hfType)
  {
    this.hfType = hfType;
    this.valeur = getStoredValue();
  }

  public long getSize()
  {
    return size;
  }

  public void setSize(long size)
  {
    this.size = size;
  }

  /**
   * Genre de clé de la rubrique (élément de l'analyse) : 0 aucune, 1 clé unique, 2 clé avec doublons.
   */
  public void setLength(int kind)
  {
    this.kind = kind;
  }

  public int getKind()
  {
    return kind;
  }

  /**
   * La rubrique est obligatoire (NOT NULL).
   */
  public void setMarked(boolean marked)
  {
    this.marked = marked;
  }

  /**
   * Rubrique reliée : "fichier.rubrique" d'origine de la valeur.
   */
  @Override
  public void setSource(String source)
  {
    this.source = source;
  }

  /**
   * La rubrique reliée peut rester sans correspondance.
   */
  public void setOptional(boolean optional)
  {
    this.optional = optional;
  }

  /**
   * Ajoute une composante à la clé composée.
   * @param subName nom de la rubrique composante
   * @param ascending sens de tri de la composante
   */
  public void setValue(String subName, boolean ascending)
  {
    if (components == null)
      components = new LinkedHashMap();
    components.put(subName, Boolean.valueOf(ascending));
  }

  public boolean isCompositeKey()
  {
    return components != null && !components.isEmpty();
  }

  /**
   * @return les composantes de la clé composée (nom vers sens de tri croissant)
   */
  public LinkedHashMap getComponents()
  {
    return components == null ? new LinkedHashMap() : components;
  }

  public int getCount()
  {
    return components == null ? 0 : components.size();
  }

  public Iterator getNames()
  {
    return getComponents().keySet().iterator();
  }

  /**
   * @return la première composante de la clé composée
   */
  public String getSubColumnName()
  {
    Iterator it = getNames();
    return it.hasNext() ? it.next().toString() : name;
  }

  public boolean isAutoId()
  {
    return hfType == 24 || hfType == 38;
  }

  public boolean isUniqueKey()
  {
    return kind == 1;
  }

  public boolean isDuplicateKey()
  {
    return kind == 2;
  }

  public boolean isKey()
  {
    return kind != 0 || isAutoId();
  }

  /**
   * @return vrai si la rubrique ne donne pas d'ordre de parcours (rubrique non clé)
   */
  public boolean isDefault()
  {
    return !isKey();
  }

  /**
   * @return le rang de la rubrique comme clé de parcours par défaut
   */
  public int getRank()
  {
    return isAutoId() ? 3 : (kind == 1 ? 2 : (kind == 2 ? 1 : 0));
  }

  /**
   * @return vrai si la clé demande un index créé à part de la table
   */
  public boolean needsExtraStatement()
  {
    return (kind == 1 || kind == 2) && !isAutoId();
  }

  public Object getDefaultValue()
  {
    // L'analyse ne déclare pas de valeur par défaut.
    return null;
  }

  public boolean isDefaultSkipped()
  {
    return isAutoId();
  }

  /**
   * @return vrai si la définition SQL doit se terminer par NOT NULL
   */
  public boolean hasTrailingClause()
  {
    return marked;
  }

  public int getIndex()
  {
    return index;
  }

  public void setIndex(int index)
  {
    this.index = index;
  }

  /**
   * @return l'identifiant de la rubrique dans le moteur natif, -1 s'il n'est pas résolu
   */
  public long getPosition()
  {
    return position;
  }

  public void setPosition(long position)
  {
    this.position = position;
  }

  /**
   * Résout l'identifiant de la rubrique dans le moteur natif.
   */
  public void bindHandle(HFQueryHandler api, long handle)
  {
    if (api instanceof WDHF)
      position = ((WDHF) api).findPosition(handle, name);
  }

  public HFRecordInfo getRecordInfo()
  {
    return recordInfo;
  }

  public void setRecordInfo(HFRecordInfo recordInfo)
  {
    this.recordInfo = recordInfo;
  }

  /**
   * @return le parcours en cours selon la rubrique, <code>null</code> si aucun.
   */
  public HFRecordInfo getCurrentKey()
  {
    return recordInfo;
  }

  public boolean isLinked()
  {
    return linked;
  }

  public void setLinked(boolean linked)
  {
    this.linked = linked;
  }

  public void setFilled(boolean filled)
  {
    this.filled = filled;
  }

  /**
   * Mémorise le parcours en cours de la rubrique et sa position sous l'identifiant de contexte <code>id</code>.
   */
  public void setContextId(Integer id)
  {
    if (contextes == null)
      contextes = new Contextes();
    contextes.parcours.put(id, new Object[] { recordInfo, Integer.valueOf(recordInfo == null ? -1 : recordInfo.getCurrentIndex()) });
  }

  /**
   * Rétablit le parcours mémorisé sous l'identifiant <code>id</code>.
   * @param compteur compteur courant du fichier
   * @param conserver vrai pour garder le contexte mémorisé
   */
  public void restoreContext(Integer id, int compteur, boolean conserver)
  {
    if (contextes == null || !contextes.parcours.containsKey(id))
      return;
    Object[] parcours = (Object[]) contextes.parcours.get(id);
    recordInfo = (HFRecordInfo) parcours[0];
    if (recordInfo != null)
    {
      recordInfo.setCompteur(compteur);
      recordInfo.setPosition(((Integer) parcours[1]).intValue());
      // Le fichier a pu changer depuis : au-delà du bloc, la lecture interroge de nouveau la base
      recordInfo.setReady(true);
    }
    if (!conserver)
      contextes.invalidate(id);
  }

  public Contextes getCache()
  {
    return contextes;
  }

  public boolean isAscending()
  {
    return ascending;
  }

  public void setAscending(boolean ascending)
  {
    this.ascending = ascending;
  }

  /**
   * @return la partie ORDER BY de la rubrique pour un parcours dans le sens donné
   */
  public String toSqlCriteria(boolean forward)
  {
    if (hfType == 100)
      return "";
    StringBuffer crit = new StringBuffer();
    if (isCompositeKey())
    {
      int i = 0;
      for (Iterator it = components.keySet().iterator(); it.hasNext(); i++)
      {
        String nom = it.next().toString();
        if (i > 0)
          crit.append(", ");
        crit.append(nom).append(((Boolean) components.get(nom)).booleanValue() == forward ? " ASC" : " DESC");
      }
    }
    else
      crit.append(name).append(ascending == forward ? " ASC" : " DESC");
    return crit.toString();
  }

  /**
   * @return l'expression de la rubrique dans une liste de colonnes
   * @param withTableName préfixe par le nom du fichier
   * @param tableCopy préfixe par le nom physique de la table plutôt que par le nom du fichier
   */
  public String getSelectExpression(boolean withTableName, boolean tableCopy)
  {
    String prefixe = "";
    if (withTableName && owner != null)
      prefixe = (tableCopy ? owner.getTableName(false, null) : owner.getSourceName()) + ".";
    if (!isCompositeKey())
      return prefixe + name;
    StringBuffer liste = new StringBuffer();
    int i = 0;
    for (Iterator it = getNames(); it.hasNext(); i++)
    {
      if (i > 0)
        liste.append(", ");
      liste.append(prefixe).append(it.next());
    }
    return liste.toString();
  }

  public boolean isReadOnly()
  {
    return isAutoId() || hfType == 100;
  }

  public boolean isMemo()
  {
    return hfType == 12 || hfType == 28 || hfType == 29 || hfType == 30;
  }

  public boolean isNumeric()
  {
    switch (hfType)
    {
      case 3: case 4: case 5: case 6: case 7: case 9: case 17:
      case 24: case 25: case 26: case 27: case 36: case 37: case 38:
        return true;
      default:
        return false;
    }
  }

  public boolean isTextual()
  {
    return hfType == 2 || hfType == 12;
  }

  /**
   * @return vrai si une valeur donnée sous forme de texte doit être convertie au type de la rubrique
   */
  public boolean needsFormatting()
  {
    return !isTextual() && !isMemo() && hfType != 100;
  }

  /**
   * @return vrai si la rubrique (date, heure) doit être convertie pour une comparaison partielle
   */
  public boolean needsTypeCast()
  {
    return hfType == 11 || hfType == 14 || hfType == 34;
  }

  /**
   * Convertit une valeur du langage en valeur de la rubrique.
   */
  public Object convertValue(WDObjet v)
  {
    if (v == null)
      return null;
    switch (hfType)
    {
      case 3: case 4: case 5: case 9: case 26: case 36: case 38:
        return Integer.valueOf(v.getInt());
      case 24: case 25: case 27:
        return Long.valueOf(v.getLong());
      case 6: case 7:
        return Double.valueOf(v.getDouble());
      case 17:
        return v.getMonetaire();
      case 37:
        return Boolean.valueOf(v.getBoolean());
      case 28: case 29: case 30:
        return v.isMemoBinaire() ? new BinaryMemoValue(v) : new WDChaine(v.getString());
      default:
        return v.getString();
    }
  }

  /**
   * @return la valeur de la rubrique sans enregistrement : 0 pour un numérique, "" pour un texte,
   * aucune pour un mémo binaire
   */
  public Object getStoredValue()
  {
    switch (hfType)
    {
      case 3: case 4: case 5: case 9: case 26: case 36: case 38:
        return Integer.valueOf(0);
      case 24: case 25: case 27:
        return Long.valueOf(0L);
      case 6: case 7:
        return Double.valueOf(0.0);
      case 17:
        return new BigDecimal(0);
      case 37:
        return Boolean.FALSE;
      case 28: case 29: case 30:
        return null;
      default:
        return "";
    }
  }

  /**
   * @return la valeur affectée à la rubrique
   */
  public Object getValue()
  {
    return valeur;
  }

  /**
   * Remet la rubrique à sa valeur sans enregistrement.
   */
  public void clearValue()
  {
    valeur = getStoredValue();
  }

  /**
   * Indique qu'une valeur a été affectée à la rubrique.
   */
  public void setModified(boolean modified)
  {
    this.modified = modified;
  }

  /**
   * @return vrai si une valeur a été affectée à la rubrique
   */
  public boolean hasValue()
  {
    return modified;
  }

  /**
   * @return le caractère qui remplace le caractère 0 (borne minimale) dans une valeur de clé
   */
  public Object getEscapeChar()
  {
    return "";
  }

  /**
   * @return le caractère qui remplace le caractère 255 (borne maximale) dans une valeur de clé
   */
  public Object getSeparator()
  {
    return String.valueOf('\uffff');
  }

  public Object getMaxValue()
  {
    return (hfType == 6 || hfType == 7) ? (Object) Double.valueOf(Double.MAX_VALUE) : (Object) Long.valueOf(Long.MAX_VALUE);
  }

  public Object getMinValue()
  {
    return (hfType == 6 || hfType == 7) ? (Object) Double.valueOf(-Double.MAX_VALUE) : (Object) Long.valueOf(Long.MIN_VALUE);
  }

  /**
   * @return vrai si la valeur est de même nature (numérique ou non) que la rubrique
   */
  public boolean isCompatible(WDObjet v)
  {
    return v != null && v.isNumerique() == isNumeric();
  }

  public ConnexionGroup getOwner()
  {
    return owner;
  }

  public void setOwner(ConnexionGroup owner)
  {
    this.owner = owner;
  }

  /**
   * @return une copie de la description de la rubrique, sans valeur, parcours ni contexte
   */
  public ColumnInfo copy()
  {
    try
    {
      ColumnInfo copie = (ColumnInfo) clone();
      if (components != null)
        copie.components = (LinkedHashMap) components.clone();
      copie.recordInfo = null;
      copie.contextes = null;
      copie.linked = false;
      copie.position = -1L;
      copie.modified = false;
      copie.valeur = copie.getStoredValue();
      return copie;
    }
    catch (CloneNotSupportedException e)
    {
      return null;
    }
  }

  /**
   * @return une copie de la rubrique rattachée au fichier <code>group</code>
   */
  public ColumnInfo copyFor(ConnexionGroup group)
  {
    ColumnInfo copie = copy();
    copie.owner = group;
    return copie;
  }

  /**
   * Remise à zéro de l'état de la rubrique.
   */
  public void reset()
  {
    clearValue();
    modified = false;
    filled = false;
    linked = false;
    recordInfo = null;
    contextes = null;
    position = -1L;
  }

  @Override
  public void release()
  {
    reset();
    owner = null;
    components = null;
    valeur = null;
  }

  @Override
  public boolean isRubrique()
  {
    return true;
  }

  @Override
  public WDChaine getNom()
  {
    return new WDChaine(name);
  }

  @Override
  public boolean isNull()
  {
    return getValeurCourante() == null;
  }

  /**
   * @return la valeur de la rubrique dans l'enregistrement courant de son fichier
   */
  private Object getValeurCourante()
  {
    Object[] valeurs = owner == null ? null : owner.getValeursCourantes();
    if (valeurs != null && index >= 0 && index < valeurs.length)
      return valeurs[index];
    return valeur;
  }

  @Override
  public WDObjet getValeur()
  {
    Object v = getValeurCourante();
    if (v == null)
      return isMemo() && !isTextual() ? new BinaryMemoValue() : new WDChaine("");
    if (v instanceof WDObjet)
      return (WDObjet) v;
    if (v instanceof Long)
      return new WDEntier8(((Long) v).longValue());
    if (v instanceof Number && !(v instanceof BigDecimal) && !(v instanceof Double) && !(v instanceof Float))
      return new WDEntier(((Number) v).intValue());
    if (v instanceof Double || v instanceof Float)
      return new WDReel(((Number) v).doubleValue());
    if (v instanceof BigDecimal)
      return new WDMonetaire((BigDecimal) v);
    if (v instanceof Boolean)
      return new WDBooleen(((Boolean) v).booleanValue());
    return new WDChaine(v.toString());
  }

  /**
   * Affecte la valeur à la rubrique et la reporte dans l'enregistrement courant de son fichier.
   */
  @Override
  public void setValeur(WDObjet v)
  {
    valeur = convertValue(v);
    modified = true;
    if (owner != null)
      owner.affecterValeur(this);
  }

  @Override
  public void setValeur(String v)
  {
    setValeur(new WDChaine(v));
  }

  @Override
  public String getMessageAccesPropieteInterdite(String p_chaine)
  {
    return WDMSG.getFormattedMessage(MSG_ECRITURE, p_chaine, name);
  }

  @Override
  public String getMessageLecturePropieteInterdite(String p_chaine)
  {
    return WDMSG.getFormattedMessage(MSG_LECTURE, p_chaine, name);
  }
}
