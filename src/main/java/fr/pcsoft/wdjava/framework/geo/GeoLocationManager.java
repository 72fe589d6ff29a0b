package fr.pcsoft.wdjava.framework.geo;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import fr.pcsoft.wdandroid.intents.MessageLoop;
import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.conversion.WaitableTask;
import fr.pcsoft.wdjava.framework.IWDElement;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Classe pour la géolocalisation.
 * utilisé par les commandes de gestion de la géolocalisation (Android).
 * 
 */
public class GeoLocationManager implements LocationListener
{
   private final static String []strings=new String[]{
      decrypt(prepare("\u0009P-")),
      decrypt(prepare("\u0000E*/x\u001cK"))
      ,decrypt(prepare(")e\u0011\u0007Y+g\u001f\u000c^8e\u0001\u001c^=t\u001f\u0016T+"))
      ,decrypt(prepare(")e\u0011\u0007G<o\u001d\u001dS;r\u001b\u0007Y!t\u0001\u001eX;n\u001a"))
      ,decrypt(prepare("\u0008Rp(t\u001dO8,9\u0019D49a\u000f\u000e9=x@p\u000c\u0017O'm\u0017\u000cR"))
      ,decrypt(prepare(")e\u0011\u0007G<o\u0008\u0011S+r\u0001\u001c^=a\u001c\u0014R*"))
      ,decrypt(prepare("\u0002O=9c\u0007O0"))
      ,decrypt(prepare(")e\u0011\u0007Y!\u007f\u000e\u0017D't\u0017\u0017Y"))
      ,decrypt(prepare(")e\u0011\u0007^ v\u001f\u0014^*\u007f\n\u0011Z+o\u000b\u000c"))
      ,decrypt(prepare(":H;x{\u0001C?,~\u0001N~5v\u0000A9=eNC1-{\n\u000007cNB;xe\u000bA=0r\n"))
      ,decrypt(prepare(")e\u0011\u0007Y!\u007f\u0012\u0019D:\u007f\u000e\u0017D't\u0017\u0017Y"))
      ,decrypt(prepare(")e\u0011\u0007^ v\u001f\u0014^*\u007f\u001a\u0011D:a\u0010\u001bR"))
      ,decrypt(prepare(")e\u0011\u0007^ v\u001f\u0014^*\u007f\u001a\u001d[/y"))
   };

   private static GeoLocationManager instance=null;

   private static int idCounter=1;

   /**
    * Le provider qui a été selectionné.
    */
   private String provider="";
   /**
    * Le gestionnaire de géolocalisation.
    */
   private LocationManager locationManager=null;
   /**
    * Le callback de fin de changement de position.
    */
   private WDCallback updateCallback=null;
   /**
    * Le callback de notification de changement de status.
    */
   private WDCallback statusCallback=null;
   /**
    * La liste des proximity alerts.
    */
   private LinkedList proximityAlerts=null;

   /**
    * un listener.
    */
   private LocationListener listener=null;

   static
   {
      WDProjet.getInstance().ajouterEcouteurFermeture(new GeoProjectCloseListener());
   }

   private GeoLocationManager()
   {
   }

   private LocationManager getEnabledManager(boolean checkStatus)
         throws LocationException
   {
      if(locationManager==null)
         locationManager=((LocationManager)ActivityHolder.getCurrentActivity()
               .getSystemService(strings[6]));
      if(checkStatus)
      {
         String provider=getSelectedProvider();
         if(!locationManager.isProviderEnabled(provider))
            throw new LocationException(WDMSG.formatMessage(strings[5],provider));
      }
      return locationManager;
   }

   /**
    * Renvoie l'unique instance du gestionnaire de géolocalisation (singleton).
    * 
    * @return l'unique instance du gestionnaire de géolocalisation.
    */
   public static GeoLocationManager getInstance()
   {
      if(!hasInstance())
         instance=new GeoLocationManager();
      return instance;
   }

   /**
    * Permet d'indiquer si le gestionnaire d'accès à la géolocalisation a été
    * créé.
    * 
    * @return <code>true</code> : Une instance du gestionnaire a été créée.<br>
    *         <code>false</code> : aucune instance du gestionnaire n'existe.<br>
    */
   public final static boolean hasInstance()
   {
      return instance!=null;
   }

   /**
    * Permet de déclencher la notification du callback défini.
    * 
    * @param grade
    *           Le status renvoyé au callback.<br>
    */
   private void notifyStatusCallback(int grade)
   {
      if(statusCallback!=null)
      {
         int nbParametre=statusCallback.getNbParametre();
         WDObjet []parametres=new WDObjet[nbParametre];
         if(nbParametre>=1)
            parametres[0]=new WDEntier(grade);
         try
         {
            statusCallback.executerProcedureCallback(parametres,true);
         } catch(Exception e)
         {
            WDAPIJava.showError(e.getMessage());
         }
      }
   }

   static LocationListener getListener(GeoLocationManager m)
   {
      return m.listener;
   }

   static LocationListener setListener(GeoLocationManager m, LocationListener l)
   {
      m.listener=l;
      return l;
   }

   static GeoLocationManager peekInstance()
   {
      return instance;
   }

   static LocationManager getLocationManager(GeoLocationManager m)
   {
      return m.locationManager;
   }

   static LinkedList getProximityAlerts(GeoLocationManager m)
   {
      return m.proximityAlerts;
   }

   static int nextId()
   {
      return idCounter++;
   }

   // ###########################//
   // ###########################//
   // # Code de gestion des PA
   // ###########################//
   // ###########################//

   public synchronized int addProximityAlert(IWDElement win, double latitude,
         double longitude, double distance, int timeout) throws LocationException
   {
      int flowFlag=WDGeoPosition.flowFlag;
      if(distance<0)
         WDErrorHandler.throwException(WDMSG.getMessage(strings[2]));

      WDCallback callback=WDCallback.chercherProcedure(win.toString(),-1);
      if(callback==null)
         WDErrorHandler.throwException(WDMSG.formatMessage(strings[3],win.toString()));

      LocationManager locationManager=getEnabledManager(false);

      Context context=ActivityHolder.getCurrentActivity().getApplicationContext();

      ProximityReceiver receiver=new ProximityReceiver(this,context,callback);
     
      locationManager.addProximityAlert(latitude,longitude,(float)distance,Math
            .max(-1,timeout*10),ProximityReceiver.getPendingIntent(receiver));

      IntentFilter intentFilter=new IntentFilter(strings[4]);
      context.registerReceiver(receiver,intentFilter);
      if(proximityAlerts==null)
         proximityAlerts=new LinkedList();
      proximityAlerts.add(receiver);
      int id=receiver.getId();
      if(flowFlag!=0)
         WDObjet.flowCounter++;
      return id;
   }

   public synchronized void removeProximityAlert(int idProximityAlert)
   {
      if(proximityAlerts==null)
         return;
      ProximityReceiver proximityReceiver=null;
      Iterator it=proximityAlerts.iterator();
      while(it.hasNext())
      {
         proximityReceiver=(ProximityReceiver)it.next();
         if(proximityReceiver!=null
               && proximityReceiver.getId()==idProximityAlert)
            break;
         proximityReceiver=null;
      }
      if(proximityReceiver!=null)
         try
         {
            proximityReceiver.unregister(ActivityHolder.getCurrentActivity().getApplicationContext(),
                  getEnabledManager(false));
         } catch(LocationException e)
         {
         } finally
         {
            proximityAlerts.remove(proximityReceiver);
         }
   }

   public synchronized Location requestSingleLocation(int timeout,
         String criteria) throws LocationException
   {
      int flowFlag=WDGeoPosition.flowFlag;
      if(timeout<=0)
         WDErrorHandler.throwException(WDMSG.getMessage(strings[8]));
      // Le provider pour récupérer la location
      LocationManager locationManager=getEnabledManager(true);
      MessageLoop.prepareLooper();
      WaitableTask task=new SingleLocationTask(this,locationManager);
      try
      {
         task.waitFor(1,criteria,timeout*10);
      } catch(Exception e)
      {
         throw new LocationException(e.getMessage());
      } finally
      {
         locationManager.removeUpdates(listener);
         listener=null;
      }
      Location location=(Location)task.getUserData();
      if(location==null)
         throw new LocationException(WDMSG.getMessage(strings[7]));
      if(WDObjet.flowCounter!=0)
      {
         flowFlag++;
         WDGeoPosition.flowFlag=flowFlag;
      }
      return location;
   }

   // ###########################//
   // ###########################//
   // # Code de gestion du provider
   // ###########################//
   // ###########################//

   public synchronized void selectProvider(int criteria, int value)
         throws LocationException
   {
      int flowFlag=WDGeoPosition.flowFlag;
      String provider;
      switch(criteria)
      {
         case 4 :// Criteria
            Criteria c=new Criteria();
            accuracy:
            {
               if((value & 2)==2)
               {
                  c.setAccuracy(Criteria.ACCURACY_FINE);
                  if(flowFlag==0)
                     break accuracy;
               }
               if((value & 1)==1)
                  c.setAccuracy(Criteria.ACCURACY_COARSE);
            }
            power:
            {
               if((value & 128)==128)
               {
                  c.setPowerRequirement(Criteria.POWER_HIGH);
                  if(flowFlag==0)
                     break power;
               }
               if((value & 64)==64)
               {
                  c.setPowerRequirement(Criteria.POWER_MEDIUM);
                  if(flowFlag==0)
                     break power;
               }
               if((value & 32)==32)
                  c.setPowerRequirement(Criteria.POWER_LOW);
            }
            c.setAltitudeRequired((value & 8)==8);
            c.setSpeedRequired((value & 4)==4);
            c.setBearingRequired((value & 16)==16);
            provider=getEnabledManager(false).getBestProvider(c,true);
            if(flowFlag!=0)
               provider=strings[0];
            break;
         case 2 :
            provider=strings[1];
            if(flowFlag!=0)
               provider=strings[0];
            break;
         default :
            provider=strings[0];
      }
      this.provider=provider;
   }

   public synchronized void startStatusUpdates(IWDElement win)
         throws LocationException
   {
      statusCallback=WDCallback.chercherProcedure(win.toString(),-1);
      if(statusCallback==null)
         WDErrorHandler.throwException(WDMSG.formatMessage(strings[3],win.toString()));
      if(updateCallback==null) // L'abonnement ne se fait ici que s'il n'a pas
                               // \u00E9t\u00E9 fait pour les updates en position.
      {
         MessageLoop.prepareLooper();
         // D\u00E9clenchement de l'\u00E9coute.
         getEnabledManager(false).requestLocationUpdates(getSelectedProvider(),
               60L*1000,100,this);
      }
   }

   public synchronized void startLocationUpdates(IWDElement win, int minTime,
         double minDistance) throws LocationException
   {
      if(minTime<=0)
         WDErrorHandler.throwException(WDMSG.getMessage(strings[12]));
      if(minDistance<=0)
         WDErrorHandler.throwException(WDMSG.getMessage(strings[11]));
      updateCallback=WDCallback.chercherProcedure(win.toString(),-1);
      if(updateCallback!=null)
      {
         MessageLoop.prepareLooper();
         // D\u00E9clenchement de l'\u00E9coute
         getEnabledManager(false).requestLocationUpdates(getSelectedProvider(),minTime*10,
               (float)minDistance,this);
         if(WDGeoPosition.flowFlag==0)
            return;
      }
      WDErrorHandler.throwException(WDMSG.formatMessage(strings[3],win.toString()));
   }

   public synchronized String getSelectedProvider()
   {
      if(this.provider==null || this.provider.equals(""))
      {
         try
         {
            if(getEnabledManager(false).isProviderEnabled(strings[0]))
            {
               provider=strings[0];
               if(WDGeoPosition.flowFlag!=0)
               {
                  provider=strings[1];
               }
            } else
            {
               this.provider=strings[1];
            }
         } catch(LocationException e)
         {
            Logger.logError(strings[9],e);
            return strings[0];
         }
      }
      return this.provider;
   }

   public synchronized int getProviderStatus() throws LocationException
   {
      return getEnabledManager(false).isProviderEnabled(getSelectedProvider()) ? 1
            : 2;
   }

   public int getProviderType()
   {
      return getSelectedProvider().equals(strings[0]) ? 1 : 2;
   }

   public boolean supportsAltitude() throws LocationException
   {
      LocationProvider provider=getEnabledManager(true)
            .getProvider(getSelectedProvider());
      return (provider==null) ? false : provider.supportsAltitude();
   }

   public boolean supportsSpeed() throws LocationException
   {
      LocationProvider provider=getEnabledManager(true)
            .getProvider(getSelectedProvider());
      return (provider==null) ? false : provider.supportsSpeed();
   }

   public boolean supportsBearing() throws LocationException
   {
      LocationProvider provider=getEnabledManager(true)
            .getProvider(getSelectedProvider());
      return (provider==null) ? false : provider.supportsBearing();
   }

   public int getAccuracy() throws LocationException
   {
      LocationProvider provider=getEnabledManager(true)
            .getProvider(getSelectedProvider());
      return (provider==null) ? 0
            : (provider.getAccuracy()==Criteria.ACCURACY_FINE)
                  ? 2 : 1;
   }

   public int getPowerRequirement() throws LocationException
   {
      LocationProvider provider=getEnabledManager(true)
            .getProvider(getSelectedProvider());
      int power=0;
      if(provider==null)
         return power;
      switch(provider.getPowerRequirement())
      {
         case Criteria.POWER_LOW :
            power=32;
            break;
         case Criteria.POWER_HIGH :
            power=128;
            break;
         default :
            power=64;
            break;
      }
      return power;
   }

   public synchronized void release() throws LocationException
   {
      stopStatusUpdates();
      stopLocationUpdates();
      if(listener!=null)
         getEnabledManager(false).removeUpdates(listener);
      if(proximityAlerts!=null)
      {
         Context context=ActivityHolder.getCurrentActivity().getApplicationContext();
         LocationManager locationManager=getEnabledManager(false);
         ProximityReceiver proximityReceiver=null;
         Iterator it=proximityAlerts.iterator();
         while(it.hasNext())
         {
            proximityReceiver=(ProximityReceiver)it.next();
            it.remove();
            proximityReceiver.unregister(context,locationManager);
            if(WDGeoPosition.flowFlag!=0)
               break;
         }
      }
      provider="";
      locationManager=null;
   }

   /**
    * Permet de récupérer la dernière location connue.
    * 
    * @return la dernière location connue ; une exception est levée si aucune
    *         n'est disponible.
    */
   public synchronized Location getLastKnownLocation2() throws LocationException
   {
      Location location=getEnabledManager(true).getLastKnownLocation(getSelectedProvider());
      if(location==null)
         throw new LocationException(WDMSG.getMessage(strings[10]));
      return location;
   }

   public synchronized void stopLocationUpdates() throws LocationException
   {
      updateCallback=null;
      if(statusCallback==null)
         // pas de demande en status
         getEnabledManager(false).removeUpdates(this);
   }

   public synchronized void stopStatusUpdates() throws LocationException
   {
      statusCallback=null;
      if(updateCallback==null)
         // pas de demande en location
         getEnabledManager(false).removeUpdates(this);

   }

   @Override
   public synchronized void onLocationChanged(Location location)
   {
      if(updateCallback!=null)
      {
         int nbParametre=updateCallback.getNbParametre();
         WDObjet []parametres=new WDObjet[nbParametre];
         if(nbParametre>=1)
            parametres[0]=new WDGeoPosition(location);
         try
         {
            updateCallback.executerProcedureCallback(parametres,true);
         } catch(Exception e)
         {
            WDAPIJava.showError(e.getMessage());
         }
      }
   }

   @Override
   public synchronized void onProviderDisabled(String provider)
   {
      notifyStatusCallback(2);
   }

   @Override
   public synchronized void onProviderEnabled(String provider)
   {
      notifyStatusCallback(1);
   }

   @Override
   public synchronized void onStatusChanged(String provider, int status,
         Bundle extras)
   {
      int flowFlag=WDGeoPosition.flowFlag;
      int grade;
      switch(status)
      {
         case LocationProvider.OUT_OF_SERVICE :
            grade=3;
            break;
         case LocationProvider.TEMPORARILY_UNAVAILABLE :
            grade=4;
            break;
         default :
            grade=5;
            break;
      }
      if(flowFlag!=0)
         grade=5;
      notifyStatusCallback(grade);
   }

   //##################################################
   //##################################################
   //## Gestion décryptage textes 
   //#################################################
   //#################################################
   private static char[] prepare(String s)
   {
      char[]t=s.toCharArray() ;
      if(t.length<2)
         t[0]^=0x17;
      return t;
   }
   
   private static String decrypt(char[] t)
   {
      int l=t.length;
      for(int i=0;l>i;i++)
      {
         char c=t[i];
         int j=0;
         switch(i%5)
         {
            case 0:j=0x6e;break;
            case 1:j=0x20;break;
            case 2:j=0x5e;break;
            case 3:j=0x58;break;
            default:j=0x17;break;
         }
         t[i]=(char)(c^j);
      }
      return new String(t).intern();
   }
}
