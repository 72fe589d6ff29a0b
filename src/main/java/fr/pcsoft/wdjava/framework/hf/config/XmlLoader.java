/*
 * Loads an XML configuration through a SAX parser whose XmlConfigHandler pushes connections,
 * groups and root attributes into a ConfigListener. Each load call creates a new loader, parses
 * from a stream or file path and reports the boolean outcome to onLoaded.
 */
package fr.pcsoft.wdjava.framework.hf.config;

import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.framework.hyperfile.ConfigListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class XmlLoader
{
  /**
   * Read by XmlConfigHandler in its constructor and callbacks. Its reset() inverts this flag
   * whenever WDObjet.checkCounter is nonzero.
   */
  public static boolean active;

  public static void load( ConfigListener configListener, InputStream inputStream )
  {
    XmlLoader xmlLoader = new XmlLoader();
    // onLoaded is called even when parsing fails, receiving false.
    configListener.onLoaded(xmlLoader.parseStream(configListener, inputStream));
  }

  public static void load( ConfigListener configListener, String pathFichier)
  {
    XmlLoader xmlLoader = new XmlLoader();
    configListener.onLoaded(xmlLoader.parseFile(configListener, pathFichier));
  }

  // Turns off external entities when the parser supports these features
  private static void disableExternalEntities( SAXParserFactory spf )
  {
    // Each feature is set in its own try, so an unsupported first feature does not prevent the
    // second. Failures are ignored and parsing continues with the parser defaults.
    try { spf.setFeature("http://xml.org/sax/features/external-general-entities", false); } catch (Exception e) {}
    try { spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false); } catch (Exception e) {}
  }

  public boolean parseStream( ConfigListener configListener, InputStream inputStream )
  {
    if(inputStream == null)
      return false;

    XmlConfigHandler configHandler = new XmlConfigHandler(configListener);

    try
    {
      SAXParserFactory spf = SAXParserFactory.newInstance();
      // The handler matches on the local-name argument, which SAX parsers may leave empty unless
      // namespace awareness is on.
      spf.setNamespaceAware(true);
      disableExternalEntities(spf);
      SAXParser sp = spf.newSAXParser();

      sp.parse(inputStream, configHandler);
    }
    catch (Exception e)
    {
      // Any parser or handler exception becomes false, and the finally block still runs.
      return false;
    }
    finally
    {
      if( inputStream != null )
      {
        // The caller's stream is always closed here, on success or failure.
        try { inputStream.close(); } catch (IOException e) {}
      }
      // Clears the handler's state and its listener reference after each parse.
      configHandler.reset();
    }
    return true;
  }

  public boolean parseFile( ConfigListener configListener, String pathFichier)
  {
    // The path is normalised before the existence check, so a missing file returns false without
    // creating a handler.
    pathFichier = FileUtil2.normalizePath( pathFichier );

    File f = new File(pathFichier);

    if(!f.exists())
      return false;

    XmlConfigHandler configHandler = new XmlConfigHandler(configListener);

    try
    {
      SAXParserFactory spf = SAXParserFactory.newInstance();
      spf.setNamespaceAware(true);
      disableExternalEntities(spf);
      SAXParser sp = spf.newSAXParser();

      // Given a File, the parser opens and reads the file itself, so no stream needs closing here.
      sp.parse(f, configHandler);
    }
    catch (Exception e)
    {
      return false;
    }
    finally
    {
      configHandler.reset();
    }
    return true;
  }
}
