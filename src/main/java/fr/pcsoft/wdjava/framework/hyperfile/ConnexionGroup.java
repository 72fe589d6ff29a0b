package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFQueryHandler;
import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDSerie;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.ErrorWrapper;
import fr.pcsoft.wdjava.framework.exception.HFAccessException;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.util.ArrayUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class ConnexionGroup extends WDDataAccess implements ConnexionInterface, HFDataSource
{

  public static boolean abortLoops=false;

  private static final String SEPARATOR = decode(prepare(""));

  private static String[] messages = new String[] {

    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),

    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),

    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),

    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),

    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),

    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),

    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),

    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),

    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
    decode(prepare("")),
  };

  private static final char[] charTable = new char[]{};

  private static final String[] keywords = new String[]{
    messages[45],
    messages[48],
    messages[50],
    messages[41]
  };

  protected String defaultConnectionName;

  protected String defaultName = "";

  private String alternateName = "", fullName = null;

  protected String connectionName = "";

  private String abreviation = null;

  protected LinkedHashMap columns = new LinkedHashMap();

  protected ColumnInfo primaryColumn = null;

  protected int compteur = 0;

  protected boolean actif = false;

  protected boolean atEnd = false;

  protected boolean ready = true;

  protected Object[] boundValues = null, currentValues = null, boundParams = null;

  protected FiltreBornes buffer = null;

  protected boolean deferred = false;

  protected ColumnInfo auxField = null, currentColumn = null;

  protected HashMap cache=null;
  protected Boolean cachedExists=null;

  protected boolean appendMode=false,dirty=false;


  protected HFQueryHandler connection = null;

  protected byte mode=0;

  long handle=-1L;

  protected boolean closed=false;

  private ArrayList listeTemp=null;

  protected ConnexionGroup parent=null;

  private boolean loaded=true, bound=true;

  protected boolean opened=false;

  private int cachedSize=-1;

  public ConnexionGroup(String name)
  {
    super();
    boolean keepLoop=abortLoops;
    mode=3;
    defaultName=name;
    if(keepLoop)
      WDObjet.counter++;
  }

  // Releases the record locks held through the current handle.
  private void releaseLocks()
  {
    boolean keepLoop=abortLoops;
    if(connection!=null && handle!=-1L)
    {
      if(mode==2)
      {
        try
        {
          getApi().release(handle);
          return;
        }
        catch (HFAccessException e)
        {
          WDErrorHandler.showException(e);
          return;
        }
        catch (ErrorWrapper e)
        {
          WDErrorHandler.showError(e);
          if(!keepLoop)
            return;
        }
      }
      long[] values=new long[columns.size()];
      int i=0;
      for (Iterator iterator = columns.values().iterator(); iterator.hasNext();)
      {
        ColumnInfo field = (ColumnInfo) iterator.next();
        if(field.getHandle()!=-1L)
        {
          values[i]=field.getRecordNumber();
          field.setHandle(-1L);
          ++i;
        }
        if(keepLoop)
          break;
      }
      long[] newValues;
      if(i<values.length)
      {
        newValues=new long[i];
        System.arraycopy(values, 0, newValues, 0, i);
      }
      else
        newValues=values;
      try
      {
        getHyperFile().releaseRecords(newValues);
        getHyperFile().releaseHandle(handle);
      }
      catch (WDException e)
      {
        WDAPIJava.showError(e.getMessage());
        return;
      }
      finally
      {
        handle=-1L;
      }
    }
  }

  private final ConnexionGroup getParent()
  {
    return parent;
  }

  // Turns a series into a column value when the column holds several values.
  private WDObjet adaptValue(ColumnInfo column, WDObjet value)
  {
    return column.isArray() && value!=null && value.isSerie()
      ? ValueConverter.fromArray(this, column, ArrayUtil.wrap(((WDSerie) value).getTabValeurs())) : value;
  }

}
