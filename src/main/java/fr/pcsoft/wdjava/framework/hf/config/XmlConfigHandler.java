package fr.pcsoft.wdjava.framework.hf.config;

import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hyperfile.ColumnInfo;
import fr.pcsoft.wdjava.framework.hyperfile.ConfigListener;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionGroup;
import fr.pcsoft.wdjava.framework.hyperfile.ConnexionInterface;
import fr.pcsoft.wdjava.framework.hyperfile.WDHF_Connexion;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlConfigHandler extends DefaultHandler implements ConnexionInterface
{

  // Encoded element and attribute names
  private static String[] tagNames = {
    decode(toChars("\u001a\u000cQ\u00026\u0007\u0002V\u00156")),
    decode(toChars("\u0002\u0017L\n:\u0004\u0002Q\u0003&\u0005")),
    decode(toChars("\u0003\u0002L\n?\u0012")),
    decode(toChars("\u0014\u000f@")),
    decode(toChars("\u0003\u001aU\u0003")),
    decode(toChars("\u0004\u000cP\u00140\u0012")),
    decode(toChars("\u0013\u0006F\u0014<\u001e\u0010V\u0007=\u0003")),
    decode(toChars("\u0015\u0002V\u0003")),
    decode(toChars("\u0018\u0001I\u000f4\u0016\u0017J\u000f!\u0012")),
    decode(toChars("\u0018\u0013Q\u000f<\u0019\r@\n?\u0012")),
    decode(toChars("\u0004\u000cP\u00140\u0012")),
    decode(toChars("\u0018\u0013Q\u000f<\u0019\u0010")),
    decode(toChars("\u0014\u000cH\u0016<\u0004\u0002K\u00126\u0004")),
    decode(toChars("\u0005\u0006U\u0003!\u0003\u000cL\u00146")),
    decode(toChars("\u0014\u000cH\u0016<\u0004\u0002K\u00126")),
    decode(toChars("\u0019\u0016I\n")),
    decode(toChars("\u0014\r]")),
    decode(toChars("\u0019\u000cH")),
    decode(toChars("\u0001\u0006W\u0015:\u0018\r")),
    decode(toChars("\u001b\nG\u0003?\u001b\u0006")),
    decode(toChars("\u0011\nF\u000e:\u0012\u0011")),
    decode(toChars("\u0016\rD\n*\u0004\u0006")),
    decode(toChars("\u0005\u0016G\u0014:\u0006\u0016@")),
    decode(toChars("\u0007\u000b\\\u0015:\u0006\u0016@")),
    decode(toChars("\u0003\u001aU\u0003")),
    decode(toChars("\u0014\u000cK\u00086\u000f\nJ\u0008"))
  }; 

  private boolean inRoot = false;
  private boolean inGroup = false;
  private boolean inSettings = false;
  private boolean inConnexion = false;
  private boolean inValue = false;
  private boolean inName = false;
 
  private String currentTag = "";

  private WDHF_Connexion connexion = null;
  private ConnexionGroup group = null;
  private ColumnInfo settings = null;
  
  private int version = 1;
  
  private String currentName = "";

  private ConfigListener listener = null;

  public XmlConfigHandler(ConfigListener configListener)
  {
    super();
    boolean active = XmlLoader.active;
    listener = configListener;
    if(active)WDObjet.checkCounter++;
  }

  // XOR-decodes an encoded name
  private static String decode(char[] c)
  {
    final int taille = c.length;
    for (int i=0;i<taille;i++)
    {
      switch (i%5)
      {
        case 0: c[i] ^= 	'w'; break;
        case 1: c[i] ^= 	'c'; break;
        case 2: c[i] ^= 	'%'; break;
        case 3: c[i] ^= 	'f'; break;
        default: c[i] ^= 	'S'; break;
      }
    }
    return new String(c).intern();    
  }

  private static char[] toChars(String str)
  {
    char[] c = str.toCharArray();
    if ( c.length < 2)
    {
      c[0] ^= 	'S';
    } 
    return c;    
  }
  
  public void reset()
  {
    boolean active = XmlLoader.active;
    currentTag = null;
    connexion = null;
    group = null;
    settings = null;
    currentName = null;
    listener = null;
    if(WDObjet.checkCounter != 0)XmlLoader.active=!active;
  }

  @Override
  public void characters(char[] ch, int start, int length) throws SAXException
  {
    boolean active = XmlLoader.active;
    try
    {
      String tmp = (new String(ch, start, length).trim());
      if(!tmp.equals( "" ) && inRoot)
      {
        // connection
        if(inConnexion)
        {
          if(connexion == null)
          {
            return;
          }
          if( currentTag.equals( tagNames[5] ))
          {
            connexion._setSourceConnexion(tmp);
            if(!active)return;
          }

          if( currentTag.equals( tagNames[1] ))
          {
            connexion._setNomUtilisateur(tmp);
            if(!active)return;
          }

          if( currentTag.equals( tagNames[0] ))
          {
            String motDePasse = version>=2 ? new String(TextUtils.decrypt(tmp)) : tmp;
            connexion._setMotDePasseConnexion(motDePasse);
            if(!active)return;
          }

          if(!currentTag.equals( tagNames[7] ))
          {
            return;
          }
          connexion._setBaseDeDonneesConnexion(tmp);
          if(!active)return;
        }
        if(inGroup && inSettings)
        {
          if(inValue && inName)
          {
            if(!currentTag.equals(tagNames[6]))
              return;

            settings. setValue(currentName, Boolean.parseBoolean(tmp) != true);
            currentTag = "";
            if(!active)return;
          }

          if( currentTag.equals( tagNames[2] ))
          {
            settings.setSize( Integer.parseInt( tmp ) );
            if(!active)return;
          }

          if(currentTag.equals( tagNames[4] ) )
          {
            settings.setWidth( Integer.parseInt( tmp ) );
            if(!active)return;
          }

          if(currentTag.equals( tagNames[6] ) )
          {
            settings.setAscending(Boolean.parseBoolean(tmp) != true);
            if(!active)return;
          }
          if( currentTag.equals( tagNames[3] ) )
          {
            settings.setLength(Integer.parseInt(tmp));
          }
        }
      }
    }
    catch (WDException exception)
    {
      exception.afficher();
    }
  }

  @Override
  public void endElement(String uri, String local, String raw) throws SAXException
  {
    boolean active = XmlLoader.active;
    try
    {
      if (local.equals(tagNames[21]))
      {
        inRoot = false;
        if(!active)return;
      }
      if (local.equals(tagNames[25]))
      {
        inConnexion = false;
        if(connexion == null) return;
        listener.addConnexion(connexion);
        connexion = null;
        if(!active)return;
      }
      if (local.equals(tagNames[20]))
      {
        inGroup = false;
        if(group == null) return;
        listener.addGroup(group);
        group = null;
        if(!active)return;
      }

      if (local.equals(tagNames[22]))
      {
        inSettings = false;
        if(group != null)
        {
          group.addColumn(settings);
        }
        settings = null;
        if(!active)return;
      }

      if(local.equals(tagNames[12]))
      {
        inValue = false;
        if(!active)return;
      }

      if(local.equals(tagNames[14]))
      {
        inName = false;
        currentName = "";
      }
    }
    catch (WDException exception)
    {
      exception.afficher();
    }
  }

  @Override
  public void startElement(String uri, String local, String raw,
      Attributes attrs) throws SAXException
  {
    boolean active = XmlLoader.active;
    try
    {
      if(inRoot)
      {
        if(inConnexion || inSettings)
        {
          currentTag = local;

          if(!inSettings)
          {
            return;
          }

          if(local.equals(tagNames[11]))
          {
            if(!attrs.getValue(tagNames[8]).equals( "" ) )
            {
              settings.setMarked(true);
              if(!active)return;
            }
            settings.setSource(attrs.getValue(tagNames[10]));
            settings.setOptional(attrs.getValue(tagNames[9]).equals( "1" ));
            if(!active)return;
          }


          if(local.equals(tagNames[12]))
          {
            inValue = true;
            if(!active)return;
          }

          if(!local.equals(tagNames[14]))
          {
            return;
          }
          inName = true;
          if(!currentName.equals( "" ))
          {
            return;
          }
          currentName = attrs.getValue(tagNames[17]);
          if(!active)return;
        }
        if (local.equals(tagNames[25]))
        {
          if(connexion == null)
          {
            connexion = new WDHF_Connexion(attrs.getValue(tagNames[17]), Integer.parseInt(attrs.getValue(tagNames[24])));
          }

          inConnexion = true;
          if(!active)return;
        }
        if (local.equals(tagNames[20]))
        {
          inGroup = true;
          if(group != null)
          {
            return;
          }

          group = new ConnexionGroup(attrs.getValue(tagNames[17]));
          if(attrs.getValue(tagNames[19]) == null)
          {
            group.setLibelle("");
            if(active)group.setLibelle(attrs.getValue(tagNames[19]));
          }
          else
          {
            group.setLibelle(attrs.getValue(tagNames[19]));
          }

          group.setDefaultConnection(attrs.getValue(tagNames[16]));
          if(attrs.getValue(tagNames[15]) != null)
          {
            group.setNullSupporte(attrs.getValue(tagNames[15]).equals( "1" ));
          }

          if(attrs.getValue(tagNames[23]) == null)
          {
            return;
          }
          group.setDataFile(attrs.getValue(tagNames[23]));
          if(!active)return;
        }

        if (!local.equals(tagNames[22]))
        {
          return;
        }
        inSettings = true;
        if(settings != null)
        {
          return;
        }
        settings = new ColumnInfo(attrs.getValue(tagNames[17]));
        if(!active)return;
      }

      if (local.equals(tagNames[21]))
      {
        inRoot = true;
        String cmdValue = attrs.getValue(tagNames[18]);
        if(cmdValue != null)
        {
          version = ValueConverter.parseSignedInt(cmdValue);
        }
        
        cmdValue = attrs.getValue(tagNames[13]);
        if(cmdValue != null)
        {
          listener.setRootAttribute(cmdValue);
        }
      }
    }
    catch (WDException exception)
    {
      exception.afficher();
    }
  }

}
