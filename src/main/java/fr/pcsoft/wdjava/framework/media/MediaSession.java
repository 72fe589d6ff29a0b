package fr.pcsoft.wdjava.framework.media;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;

import fr.pcsoft.wdandroid.intents.MessageLoop;
import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.conversion.ValueConverter;
import fr.pcsoft.wdjava.conversion.WaitableTask;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.geo.WDGeoPosition;
import fr.pcsoft.wdjava.framework.ihm.activite.ActivityHolder;
import fr.pcsoft.wdjava.framework.ihm.dimension.PreviewSize;
import fr.pcsoft.wdjava.framework.ihm.gallery.GalleryHelper;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class MediaSession
{
   private static final int unusedInt = 0;

   public static int loopFlag;

   private static final String unused01;
   private static final String unused02;
   private static final String unused03;
   private static final String unused04;
   private static final String unused05;
   private static final String geoKey;
   private static final String unused06;
   private static final String rotationKey;
   private static final String unused07;
   private static final String unused08;
   private static final String unused09;
   private static final String unused10;
   private static final String orientationKey;
   private static final String unused11;
   private static final String unused12;
   private static final String unused13;
   private static final String unused14;
   private static final String unused15;
   private static final String unused16;
   private static final String unused17;
   private static final String unused18;
   private static final String valueKey;
   private static final String unused19;
   private static final String unused20;
   private static final String unused21;
   private static final String unused22;
   private static final String unused23;
   private static final String unused24;
   private static final String unused25;
   private static final String unused26;
   private static final String unused27;
   private static final String unused28;
   private static final String latitudeKey;
   private static final String unused29;
   private static final String unused30;
   private static final String indexedKey;
   private static final String unused31;
   private static final String longitudeKey;
   private static final String unused32;
   private static final String unused33;
   private static final String timestampKey;
   private static final String unused34;
   private static final String qualityKey;
   private static final String unused35;
   private static final String unused36;
   private static final String supportKey;
   private static final String unused37;
   private static final String focusKey;
   private static final String fallbackSuffix;
   private static final String unused38;
   private static final String altitudeKey;
   private static final String flagValue;
   private static final String unused39;
   private static final String pictureSizeKey;
   private static final String primarySuffix;
   private static final String unused40;
   private static final String unused41;
   private static final String unused42;
   private static final String flagKey;
   private static final String unused43;
   private static final String unused44;
   private static final String unused45;
   private static final String unused46;
   private static final String unused47;
   private static final String focusValue;
   private static final String unused48;
   private static final String unused49;
   public static final String EXTRA_URI_MEDIA;
   private static final String unused50;
   private static String strings[];
   private static Camera camera;
   private static MediaRecorder recorder;
   private static boolean previewRunning;
   private static OrientationEventListener orientationListener;
   private static int lastOrientation;
   private static Camera.Parameters cachedParameters;
   private static boolean orientationEnabled;

   static
   {
      unused01 = decode(toChars("b/IN$w*\u0001^\"`0ML"));
      unused02 = decode(toChars("b/IN$w*\u0001^?s0I\u0015?s)I"));
      unused03 = decode(toChars("b/IN$w*\u0001^=ap^Y#u8"));
      unused04 = decode(toChars("b4OL8`8\u0001^\"`0ML"));
      unused05 = decode(toChars("x-I_`f5YU/|<ET`a4V]"));
      geoKey = decode(toChars("u-_\u0015=}.EL$}3"));
      unused06 = decode(toChars("x-I_`f5YU/|<ET`e4HL%"));
      rotationKey = decode(toChars("`2XY9{2B"));
      unused07 = decode(toChars("x-I_`f5YU/|<ET`z8E_%f"));
      unused08 = decode(toChars("x-I_`f5YU/|<ET`c(MT$f$"));
      unused09 = decode(toChars("u-_\u0015=`2O]>a4B_`\u007f8XP\"v"));
      unused10 = decode(toChars("e5EL(p<@Y#q8"));
      orientationKey = decode(toChars("s(XW`}/E]#f<XQ\"|"));
      unused11 = decode(toChars("w;J].f"));
      unused12 = decode(toChars("s3XQ/s3HQ#u"));
      unused13 = decode(toChars("a>IV(?0C\\("));
      unused14 = decode(toChars("t2OM>?<^],a"));
      unused15 = decode(toChars("\u007f<T\u0015#g0\u0001^\"q(_\u0015,`8MK"));
      unused16 = decode(toChars("t2OY!?1IV*f5"));
      unused17 = decode(toChars("z2^Q7}3XY!?+E]:?<B_!w"));
      unused18 = decode(toChars("d8^L$q<@\u0015;{8[\u0015,|:@]"));
      valueKey = decode(toChars("h2CU``<XQ\"a"));
      unused19 = decode(toChars("w%\\W>g/I\u0015.}0\\]#a<XQ\"|"));
      unused20 = decode(toChars("\u007f<T\u0015(j-CK8`8\u0001[\"\u007f-IV>s)EW#"));
      unused21 = decode(toChars("\u007f4B\u0015(j-CK8`8\u0001[\"\u007f-IV>s)EW#"));
      unused22 = decode(toChars("w%\\W>g/I\u0015.}0\\]#a<XQ\"|p_L(b"));
      unused23 = decode(toChars("s(XW`w%\\W>g/I\u0015!}>G"));
      unused24 = decode(toChars("s(XW`w%\\W>g/I\u0015!}>G\u0015>g-\\W?f8H"));
      unused25 = decode(toChars("s(XW`e5EL(p<@Y#q8\u0001T\"q6"));
      unused26 = decode(toChars("s(XW`e5EL(p<@Y#q8\u0001T\"q6\u0001K8b-CJ9w9"));
      unused27 = decode(toChars("\u007f8X]?{3K\u0015,`8MK"));
      unused28 = decode(toChars("\u007f<T\u0015#g0\u0001U(f8^Q#upMJ(s."));
      latitudeKey = decode(toChars("u-_\u0015!s)EL8v8"));
      unused29 = decode(toChars("\u007f<T\u00157}2A"));
      unused30 = decode(toChars("a0CW9zpVW\"\u007fp_M=b2^L(v"));
      indexedKey = decode(toChars("h2CU"));
      unused31 = decode(toChars("t2OM>?9EK9s3O]>"));
      longitudeKey = decode(toChars("u-_\u0015!}3KQ9g9I"));
      unused32 = decode(toChars("d4H]\"?.EB("));
      unused33 = decode(toChars("b/I^(`/I\\`b/IN$w*\u0001K$h8\u0001^\"`pZQ)w2"));
      timestampKey = decode(toChars("u-_\u00159{0IK9s0\\"));
      unused34 = decode(toChars("\u007f<T\u0015#g0\u0001\\(f8OL(vpJY.w.\u0001P:"));
      qualityKey = decode(toChars("x-I_`c(MT$f$"));
      unused35 = decode(toChars("\u007f<T\u0015#g0\u0001\\(f8OL(vpJY.w.\u0001K:"));
      unused36 = decode(toChars("`8OW?v4B_`z4BL"));
      supportKey = decode(toChars("h2CU`a(\\H\"`)I\\"));
      unused37 = decode(toChars("d4H]\"?.BY=a5CL`a(\\H\"`)I\\"));
      focusKey = decode(toChars("t2OM>?0C\\("));
      fallbackSuffix = decode(toChars("?0C\\(a"));
      unused38 = decode(toChars("d4H]\"?.XY/{1EB,f4CV"));
      altitudeKey = decode(toChars("u-_\u0015,~)EL8v8"));
      flagValue = decode(toChars("}3"));
      unused39 = decode(toChars("d4H]\"?.XY/{1EB,f4CV`a(\\H\"`)I\\"));
      pictureSizeKey = decode(toChars("b4OL8`8\u0001K$h8"));
      primarySuffix = decode(toChars("?+MT8w."));
      unused40 = decode(toChars("s(XW"));
      unused41 = decode(toChars("}3"));
      unused42 = decode(toChars("};J"));
      flagKey = decode(toChars("t1MK%?0C\\("));
      unused43 = decode(toChars("f2^[%"));
      unused44 = decode(toChars("`8H\u0015(k8"));
      unused45 = decode(toChars("{3JQ#{)U"));
      unused46 = decode(toChars("\u007f<OJ\""));
      unused47 = decode(toChars("t4T])"));
      focusValue = decode(toChars("s(XW"));
      unused48 = decode(toChars("w9C^"));
      unused49 = decode(toChars("q2BL$|(CM>?+E\\(}"));
      EXTRA_URI_MEDIA = decode(toChars("t/\u0002H.a2JLce9FY;ssyj\u0004M\u0010i|\u0004S"));
      unused50 = decode(toChars("q2BL$|(CM>?-E[9g/I"));

      String[] tabTmp = new String[]
      {
         decode(toChars("Q\u001ca}\u001fS\u0002|p\u0002F\u0012s~\u000c[\u0011i|")),
         decode(toChars("Q\u001ca}\u001fS\u0002zq\u0009W\u0012s~\u000c[\u0011i|")),
         decode(toChars("F5I\u0018=z2XWm`2XY9{2B\u0018.}(@\\m|2X\u0018/w}_]9")),
         decode(toChars("F5I\u0018;{9IWm`8OW?v8^\u0018.}(@\\m|2X\u0018/w}_L\"b-I\\")),
         decode(toChars("Q\u001ca}\u001fS\u0002yv\u000cD\u001cet\u000cP\u0011i")),
         decode(toChars("#m\u001c")),
         decode(toChars("b/IN$w*\u0001K$h8")),
         decode(toChars("b/IN$w*\u0001K$h8\u0001N,~(IK")),
         decode(toChars("\u001fW")),
         decode(toChars("F5I\u0018.s0IJ,2-MJ,\u007f8X]?a}OW8~9\u000cV\"f}N]m`8M\\")),
         decode(toChars("H2CUm{3H]522YLm};\u000cL%w}VW\"\u007f}^Y9{2_")),
      };
      strings = tabTmp;

      camera = null;
      recorder = null;
      previewRunning = false;
      orientationListener = null;
      lastOrientation = -1;
      cachedParameters = null;
      orientationEnabled = true;

      WDProjet.getInstance().ajouterEcouteurFermeture(
              new CameraCloseListener());
   }

   private static final PreviewSize findPreviewSize( int nLargeur, int nHauteur )
   {
      int nBoucleCourante = loopFlag;
      PreviewSize size = new PreviewSize( nLargeur, nHauteur );
      Camera.Parameters cParamètres = getParameters();

      String sTailleImage = cParamètres.get( strings[7] );
      if( sTailleImage == null )
         sTailleImage = cParamètres.get( strings[6] );
      if( sTailleImage != null )
      {
         String[] tabFormat = TextUtils.split( sTailleImage );
         int nFormat;

         int nPlusPetiteDif = Integer.MAX_VALUE;
         int nDif;

         for( int i = 0, nNbr = tabFormat.length; i < nNbr; i++ )
         {
            sTailleImage = tabFormat[i].trim();

            nFormat = sTailleImage.indexOf( 'x' );
            if( nFormat >= 0 )
            {
               int nLargeurTmp = 0;
               int nHauteurTmp = 0;
               boolean bValide = true;
               try
               {
                  nLargeurTmp = Integer.parseInt( sTailleImage.substring( 0, nFormat ) );
                  nHauteurTmp = Integer.parseInt( sTailleImage.substring( nFormat + 1 ) );
               }
               catch( NumberFormatException nfe )
               {
                  bValide = false;
               }

               // unreadable sizes are skipped
               if( bValide || nBoucleCourante != 0 )
               {
                  nDif = Math.abs( nLargeurTmp - nLargeur ) + Math.abs( nHauteurTmp - nHauteur );

                  if( nDif == 0 )
                  {
                     size.m_nLargeur = nLargeur;
                     size.m_nHauteur = nHauteur;
                     if( nBoucleCourante == 0 )
                     {
                        return size;
                     }
                  }

                  if( nDif < nPlusPetiteDif )
                  {
                     nPlusPetiteDif = nDif;
                     size.m_nLargeur = nLargeurTmp;
                     size.m_nHauteur = nHauteurTmp;
                  }
               }
            }
            if( nBoucleCourante != 0 )
            {
               break;
            }
         }
      }

      return size;
   }

   public static String capture( int nSource )
      throws MediaException
   {
      Activity activity = ActivityHolder.getCurrentActivity();
      final long lTimestamp = System.currentTimeMillis() / 1000;

      WaitableTask task = new MediaCaptureTask(nSource,activity,lTimestamp);

      boolean bIsPreviewing = isPreviewing();
      try
      {
         if( bIsPreviewing )
         {
            release();
         }

         task.waitFor( 0, "", 0 );
      }
      catch( Exception ex )
      {
         throw new MediaException( (nSource == 2 ? WDMSG.getMessage( strings[0] ) : WDMSG.getMessage( strings[1] )), ex.getMessage() );
      }
      finally
      {
         if( bIsPreviewing )
         {
            open();
         }
      }

      String sFichierCapture = (String)task.getUserData();
      if( sFichierCapture == null || sFichierCapture.equals( "" ) )
      {
         sFichierCapture = "";
      }
      else if( nSource == 2 )
      {
         GalleryHelper.registerFile( sFichierCapture, 1, 0 );
      }

      return sFichierCapture;
   }

   public static final String getParameterValue( String sValeur )
      throws MediaException
   {
      open();

      Camera.Parameters p = getParameters();

      String sValeurRecherchee = getRawValue( sValeur, p );
      if( sValeur.equals( pictureSizeKey ) )
      {
         sValeurRecherchee = TextUtils.replace( sValeurRecherchee, "x", "\t" );
         String[] tabSplit = TextUtils.split( sValeurRecherchee );
         Arrays.sort( tabSplit, new TabPairComparator() );

         StringBuffer buf = new StringBuffer( sValeurRecherchee.length() );
         for( int i = 0, nCount = tabSplit.length; i < nCount; i++ )
         {
            if( i > 0 )
            {
               buf.append( strings[8] );
            }
            buf.append( tabSplit[i] );
            if( loopFlag != 0 )
            {
               break;
            }
         }
         sValeurRecherchee = buf.toString();
      }
      else if( sValeurRecherchee != null )
      {
         sValeurRecherchee = TextUtils.replace( sValeurRecherchee, ",", strings[8] );
      }
      else
      {
         sValeurRecherchee = "";
      }

      return sValeurRecherchee;
   }

   private static final String getRawValue( String sValeur, Camera.Parameters p )
   {
      String sLectureValeur = "";
      if( sValeur.equals( indexedKey ) )
      {
         if( !isBooleanSupported( p ) )
         {
            return sLectureValeur == null ? "" : sLectureValeur;
         }
         sLectureValeur = p.get( valueKey );
         if( loopFlag == 0 )
         {
            return sLectureValeur == null ? "" : sLectureValeur;
         }
      }

      sLectureValeur = p.get( sValeur + primarySuffix );
      if( sLectureValeur == null )
      {
         sLectureValeur = p.get( sValeur + fallbackSuffix );
      }

      return sLectureValeur == null ? "" : sLectureValeur;
   }

   private static final String findValue( String sValeur, String sValeurRecherchee, Camera.Parameters p )
   {
      String sLectureValeur = getRawValue( sValeur, p );
      if( !sLectureValeur.equals( "" ) )
      {
         String[] tabValeur = TextUtils.split(sLectureValeur);
         for( int i = 0, nCount = tabValeur.length; i < nCount; i++ )
         {
            if( tabValeur[i].equalsIgnoreCase( sValeurRecherchee ) )
            {
               return sValeur.equals( indexedKey ) ? Integer.toString( i ) : tabValeur[i];
            }
            if( loopFlag != 0 )
            {
               break;
            }
         }
      }

      return null;
   }

   private static final synchronized void releaseResources()
   {
      if ( recorder != null)
         stopRecorder( recorder, null);
      release();
   }

   public static void stopRecorder(MediaRecorder m, SurfaceHolder surfaceHandle)
   {
      if (m == null)
         m = recorder;
      if( m != null )
      {
         try
         {
            m.stop();
         }
         catch( IllegalStateException e )
         {
            Logger.logException(strings[3],e);
         }
         finally
         {
            m.reset();
            m.release();

            if (surfaceHandle != null)
            {
               startPreview(surfaceHandle);
            }

            if (m == recorder)
            {
               recorder = null;
            }
         }
      }
   }

   public static final synchronized void startPreview( final SurfaceHolder surfaceHandle )
   {
      try
      {
         open();
      }
      catch( MediaException e1 )
      {
         // without a camera nothing is previewed
      }
      if( camera != null )
      {
         Rect surfaceFrameSrcRect = surfaceHandle.getSurfaceFrame();
         if( surfaceFrameSrcRect.width() != 0 && surfaceFrameSrcRect.height() != 0 )
         {
            Camera.Parameters p = getParameters();
            PreviewSize previewSize = findPreviewSize( surfaceFrameSrcRect.width(), surfaceFrameSrcRect.height() );

            boolean bRestartPreviewCamera = previewRunning;
            if( bRestartPreviewCamera )
            {
               stopPreview();
            }

            p.setPreviewSize( previewSize.getLargeur(), previewSize.getHauteur() );
            p.setPictureFormat( 0x100 );

            boolean bRestartCamera = false;
            int nIndexInitial = 0;
            if( isBooleanSupported( p ) )
            {
               String sValeurIndex = p.get( indexedKey );
               nIndexInitial = ValueConverter.parseSignedInt(
                  sValeurIndex == null ? "" : sValeurIndex );
               if( nIndexInitial > 0 )
               {
                  p.set( indexedKey, 0 );
               }
            }

            final String sFocusMode = p.get( focusKey );
            if( sFocusMode != null && !sFocusMode.equals( focusValue ) )
            {
               p.set( focusKey, focusValue );
            }

            camera.setParameters( p );
            try
            {
               camera.setPreviewDisplay( surfaceHandle );
            }
            catch( IOException ex )
            {
               Logger.logException( ex.getMessage(), ex );
            }
            camera.startPreview();

            // the values changed for the start of the preview are restored
            if( nIndexInitial != 0 )
            {
               p.set( indexedKey, nIndexInitial );
               bRestartCamera = true;
            }

            if( sFocusMode != null && !sFocusMode.equals( focusValue ) )
            {
               p.set( focusKey, sFocusMode );
               bRestartCamera = true;
            }

            if( bRestartCamera )
            {
               camera.setParameters( p );
            }
            previewRunning = true;
         }
      }
   }

   public static void applyParameters( SurfaceHolder surfaceHandle, String pre )
      throws MediaException
   {
      if ( recorder != null)
         stopRecorder( recorder,surfaceHandle );

      open();
      Camera.Parameters p = getParameters();
      if ( orientationEnabled)
      {
         try
         {
            p.set( rotationKey, computeRotation() );
            camera.setParameters( p );
         }
         catch( Exception e )
         {
            Logger.logException(strings[2],e);
         }
      }

      MessageLoop.prepareLooper();

      WaitableTask task = new CameraParametersTask(pre,p);

      try
      {
         task.waitFor( 0, "", 0 );
      }
      catch( Exception e )
      {
         throw new MediaException(  WDMSG.getMessage(strings[0]), e.getMessage() );
      }
      finally
      {
         if( surfaceHandle != null )
         {
            startPreview( surfaceHandle );
         }
      }
   }

   public static void startRecording( SurfaceHolder surfaceHandle, String sName, int nTimeOut, int nFps, boolean bRateVariable )
      throws MediaException
   {
      int nBoucleCourante = loopFlag;
      if( WDProjet.getInstance().isExecDansEmulateur() )
      {
         throw new MediaException(WDMSG.getMessage(strings[4]));
      }

      if( recorder != null )
      {
         stopRecorder( recorder, null);
      }

      boolean bRestartPreview = false;

      MessageLoop.prepareLooper();
      try
      {
         release();

         File outputFichier = FileUtil2.createFileAt( sName, true );

         recorder = new MediaRecorder();
         recorder.setVideoSource( MediaRecorder.VideoSource.CAMERA );

         recorder.setAudioSource( MediaRecorder.AudioSource.MIC );
         recorder.setOutputFormat( MediaRecorder.OutputFormat.DEFAULT );
         recorder.setAudioEncoder( MediaRecorder.AudioEncoder.DEFAULT );
         recorder.setVideoEncoder( MediaRecorder.VideoEncoder.DEFAULT );
         recorder.setVideoFrameRate( Math.max( 1, nFps) );
         recorder.setMaxDuration( nTimeOut * 1000 );

         recorder.setOutputFile( outputFichier.getPath() );
         recorder.setPreviewDisplay( surfaceHandle.getSurface() );

         recorder.prepare();
         recorder.setOnInfoListener( new RecorderInfoListener(surfaceHandle) );
         recorder.setOnErrorListener(new RecorderErrorListener(surfaceHandle));

         recorder.start();
      }
      catch( Exception e )
      {
         bRestartPreview = true;
         if( recorder != null )
         {
            recorder.reset();
            recorder.release();
            recorder = null;
         }

         throw new MediaException( WDMSG.getMessage(strings[1]),e.getMessage() );
      }
      finally
      {
         if( bRestartPreview && surfaceHandle != null )
         {
            startPreview( surfaceHandle );
         }
      }

      if ( nBoucleCourante != 0 )
         WDObjet.flowCounter++;
   }

   private static final boolean isBooleanSupported( Camera.Parameters p )
   {
      String sSupport = p.get( supportKey );
      return sSupport != null ? sSupport.equals( Boolean.TRUE.toString() ) : false;
   }

   public static final boolean setParameter( String sValeur, WDObjet objetValeur )
      throws MediaException
   {
      int nBoucleCourante = loopFlag;
      int nIndex = 0;
      boolean bResultat = false;
      // set once the parameter has been handled by one of the specific cases
      boolean bTraite = false;
      Camera.Parameters p;

      open();
      p = getParameters();

      if( sValeur.equals( qualityKey ) )
      {
         nIndex = objetValeur.getInt();
         boolean bOK = false;
         if( nIndex >= 1 && nIndex <= 100 )
         {
            bOK = true;
         }

         if( bOK )
         {
            bResultat = true;
            p.set( qualityKey, nIndex );
         }
         bTraite = ( nBoucleCourante == 0 );
      }
      if( !bTraite && sValeur.equals( geoKey ) )
      {
         WDGeoPosition geoPosition = null;

         if( objetValeur instanceof WDGeoPosition )
         {
            geoPosition = (WDGeoPosition)objetValeur;
         }

         if( geoPosition != null )
         {
            bResultat = true;
            p.set( latitudeKey, geoPosition.getLatitude().toString() );
            p.set( longitudeKey, geoPosition.getLongitude().toString() );
            p.set( altitudeKey, geoPosition.getAltitude().toString() );
            p.set( timestampKey, Long.toString( geoPosition.getDateMesure().getTimeInMillis() ) );
         }
         bTraite = ( nBoucleCourante == 0 );
      }

      if( !bTraite )
      {
         if( sValeur.equals( orientationKey ) )
         {
            orientationEnabled = objetValeur.getBoolean();
            return true;
         }

         String sValeur2 = objetValeur.getString();
         boolean bValeurVide = sValeur.equals( indexedKey ) && sValeur2.equals( "" );
         if( bValeurVide )
         {
            sValeur2 = strings[5];
         }
         if( ( !bValeurVide || nBoucleCourante != 0 ) && sValeur.equals( pictureSizeKey ) )
         {
            sValeur2 = TextUtils.replace( sValeur2, "\t", "x" );
         }

         String sValeurTrouvee = findValue( sValeur, sValeur2, p );
         bResultat = ( sValeurTrouvee != null );
         if( bResultat )
         {
            p.set( sValeur, sValeurTrouvee );
         }
      }

      if( bResultat )
      {
         camera.setParameters( p );
      }

      return bResultat;
   }

   static int setOrientation( int nOrientation )
   {
      return lastOrientation = nOrientation;
   }

   public static final WDObjet getParameter( String sValeur )
      throws MediaException
   {
      int nBoucleCourante = loopFlag;
      WDObjet objetParamètre = null;
      open();
      Camera.Parameters p = getParameters();

      String sValeurParamètre;
      if( sValeur.equals( indexedKey ) )
      {
         if( isBooleanSupported( p ) )
         {
            int nIndex = p.getInt( indexedKey );
            // an index of 0 is reported as 100
            boolean bParDefaut = false;
            if( nIndex == 0 )
            {
               nIndex = 100;
               bParDefaut = ( nBoucleCourante == 0 );
            }
            if( !bParDefaut && nIndex > 0 )
            {
               String sValeurFlash = getRawValue( indexedKey, p );
               String[] tabValeur = TextUtils.split(sValeurFlash);
               if( nIndex < tabValeur.length )
               {
                  nIndex = ValueConverter.parseSignedInt( tabValeur[nIndex] );
                  if( nBoucleCourante != 0 )
                  {
                     Logger.logMessage(strings[10]);
                     nIndex = 0;
                  }
               }
               else
               {
                  Logger.logMessage(strings[10]);
                  nIndex = 0;
               }
            }
            objetParamètre = nIndex > 0 ? new WDEntier( nIndex ) : new WDChaine();
         }
         else
         {
            objetParamètre = new WDChaine();
         }
      }
      else if( sValeur.equals( geoKey ) )
      {
         WDGeoPosition objGéoPosition = new WDGeoPosition();
         objetParamètre = objGéoPosition;
         sValeurParamètre = p.get( latitudeKey );
         double nValeurParamètre = sValeurParamètre != null ? ValueConverter.parseDoubleLiteral( sValeurParamètre ) : 0d;
         objGéoPosition.setLatitude( nValeurParamètre );

         sValeurParamètre = p.get( longitudeKey );
         nValeurParamètre = sValeurParamètre != null ? ValueConverter.parseDoubleLiteral( sValeurParamètre ) : 0d;
         objGéoPosition.setLongitude( nValeurParamètre );

         sValeurParamètre = p.get( altitudeKey );
         nValeurParamètre = sValeurParamètre != null ? ValueConverter.parseDoubleLiteral( sValeurParamètre ) : 0d;
         objGéoPosition.setAltitude( nValeurParamètre );

         sValeurParamètre = p.get( timestampKey );
         if( sValeurParamètre != null )
         {
            objGéoPosition.setDateMesure( sValeurParamètre );
         }
      }
      else if( sValeur.equals( pictureSizeKey ) )
      {
         Camera.Size size = p.getPictureSize();
         objetParamètre = new WDChaine( size.width + "\t" + size.height );
      }
      else if( sValeur.equals( qualityKey ) )
      {
         sValeurParamètre = p.get( qualityKey );
         objetParamètre = sValeurParamètre != null ? new WDEntier( sValeurParamètre ) : new WDChaine();
      }
      else if( sValeur.equals( orientationKey ) )
      {
         objetParamètre = new WDBooleen( orientationEnabled );
      }
      else
      {
         sValeurParamètre = p.get( sValeur );
         objetParamètre = new WDChaine( sValeurParamètre != null ? sValeurParamètre : "" );
      }

      return objetParamètre;
   }

   public static final synchronized void open()
      throws MediaException
   {
      if( camera == null )
      {
         try
         {
            camera = Camera.open();
            if( cachedParameters != null )
            {
               camera.setParameters( cachedParameters );
            }
         }
         catch( Exception e )
         {
            throw new MediaException( WDMSG.getMessage(strings[4]) );
         }
      }

      if( orientationListener == null )
      {
         Activity activity = ActivityHolder.getCurrentActivity();
         orientationListener = new CameraOrientationListener(activity.getApplicationContext());
      }
      orientationListener.enable();
   }

   private static final boolean isFlagEnabled( Camera.Parameters p )
   {
      String sOnOff = p.get( flagKey );
      return sOnOff != null ? sOnOff.equals( flagValue ) : false;
   }

   public static final synchronized void release()
   {
      stopPreview();
      if( camera != null )
      {
         camera.release();
         camera = null;
      }
      if( orientationListener != null )
      {
         orientationListener.disable();
      }
   }

   static boolean hasFlag( Camera.Parameters p )
   {
      return isFlagEnabled( p );
   }

   public static void stopPreview()
   {
      if ( camera != null)
      {
         camera.setPreviewCallback( null );
         camera.stopPreview();
         previewRunning = false;
      }
   }

   public static boolean isPreviewing()
   {
      return previewRunning;
   }

   private static final Camera.Parameters getParameters()
   {
      if( cachedParameters == null )
      {
         try
         {
            open();
            cachedParameters = camera.getParameters();
         }
         catch( MediaException e )
         {
            Logger.logException(strings[9],e);
         }
      }
      return cachedParameters;
   }

   private static final int computeRotation()
   {
      // the last orientation, shifted by a quarter turn, rounded to the nearest multiple of 90
      int nBoucleCourante = loopFlag;
      int nInvert = 0;
      if (lastOrientation != -1) {
         nInvert = lastOrientation + 90;
         if (nBoucleCourante != 0) nInvert = 0;
      }

      nInvert = nInvert % 360;
      if (nInvert < 45) {
         if (nBoucleCourante == 0) return 0;
         nInvert = 0;
      }
      if (nInvert < 135) {
         if (nBoucleCourante == 0) return 90;
         nInvert = 90;
      }
      if (nInvert < 225) {
         if (nBoucleCourante == 0) return 180;
         nInvert = 180;
      }
      if (nInvert < 315) {
         if (nBoucleCourante == 0) return 270;
         nInvert = 270;
      }
      return 0;

   }

   public static boolean isRecording()
   {
      return (recorder != null);
   }

   static void shutdown()
   {
      releaseResources();
   }

   static Camera getCamera()
   {
      return camera;
   }

   private static String decode( char[] tabCar )
   {
      for( int i = 0, nNbr = tabCar.length; i < nNbr; i++ )
      {
         int nCle;
         switch( i % 5 )
         {
            case 0:
               nCle = 18;
               break;
            case 1:
               nCle = 93;
               break;
            case 2:
               nCle = 44;
               break;
            case 3:
               nCle = 56;
               break;
            default:
               nCle = 77;
               break;
         }
         tabCar[i] = (char) (tabCar[i] ^ nCle);
      }
      return new String( tabCar ).intern();
   }

   private static char[] toChars( String str )
   {
      char[] tabCar = str.toCharArray();
      if( tabCar.length < 2 )
      {
         tabCar[0] ^= 0x4d;
      }
      return tabCar;
   }

}
