/*
 * Manages one camera handle and the surface its preview is drawn on. The synchronized methods open
 * the camera lazily, pick a preview size, start and stop the preview, and attach a surface. Video
 * recording goes through a MediaRecorder, and a RecordToFileTask is waited on synchronously. The
 * shared fields camera and surfaceHolder tie these together: recording closes the camera first,
 * and releasing the recorder or finishing the task restarts the preview on the saved holder.
 */
package fr.pcsoft.wdjava.framework.media;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;

import fr.pcsoft.wdandroid.intents.MessageLoop;
import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.conversion.FileUtil2;
import fr.pcsoft.wdjava.conversion.TextUtils;
import fr.pcsoft.wdjava.conversion.WaitableTask;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.dimension.PreviewSize;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.File;
import java.io.IOException;

public class CameraManager
{
   private static String[] resourceStrings = {decodeString(toCharBuffer("")),
      decodeString(toCharBuffer("")),
      decodeString(toCharBuffer("")),
      decodeString(toCharBuffer("")),
      decodeString(toCharBuffer("")),
      decodeString(toCharBuffer("")) };

	private static MediaSession instance = null;

	private Camera camera = null;

	private SurfaceHolder surfaceHolder = null;

	private CameraManager()
	{
		super();
	}

	static Camera getCamera(CameraManager camera)
	{
		return camera.camera;
	}

	// Picks the supported preview size closest to the requested one
	private PreviewSize chooseBestSize(int forcedWidth, int forcedHeight, Camera.Parameters parameters)
	{
      // When loopFlag is zero, entries that fail to parse are skipped and an exact match ends the
      // search. When it is non-zero, the loop stops after the first entry.
      int recordCount = MediaSession.loopFlag;

		PreviewSize _taillePreview = new PreviewSize(forcedWidth, forcedHeight);

		// Tries one parameter key and falls back to a second; if both are null, the requested size
		// is returned unchanged.
		String _size = parameters.get(resourceStrings[4]);
		if (_size == null)
		{
			_size = parameters.get(resourceStrings[5]);
		}

		if (_size != null)
		{
			String[] _listeTaillesCarac = TextUtils.splitList(_size);
			String _taille;
			int _nWidth;
			int _nHeight;
			int _deltaSize;
			int _deltaMin = Integer.MAX_VALUE;
			for (int i = 0; i < _listeTaillesCarac.length; i++)
			{
				_taille = _listeTaillesCarac[i].trim();
				// Entries without an 'x' separator are ignored.
				int _n = _taille.indexOf('x');
				if(_n>=0)
				{
					_nWidth = 0;
					_nHeight = 0;
					try
					{
						_nWidth = Integer.parseInt(_taille.substring(0, _n));
						_n++;
						_nHeight = Integer.parseInt(_taille.substring(_n));
					}
					catch(NumberFormatException nfe)
					{
						if(0==recordCount)
                  {
	                  continue;
                  }
					}

					// Distance is the sum of absolute width and height differences. For a 640x480
					// request against 320x240, 640x360 and 800x600, the deltas are 560, 120 and
					// 280, so 640x360 is chosen.
					_deltaSize = Math.abs(_nWidth - forcedWidth) + Math.abs(_nHeight - forcedHeight);
					if (_deltaSize == 0)
					{
						_taillePreview.m_nLargeur = forcedWidth;
						_taillePreview.m_nHauteur = forcedHeight;
						if (0==recordCount)
							break;
					}
					if (_deltaSize < _deltaMin)
					{
						_deltaMin = _deltaSize;
						_taillePreview.m_nLargeur = _nWidth;
						_taillePreview.m_nHauteur = _nHeight;
					}
				}
				if (0!=recordCount)
					break;
			}
		}
		return _taillePreview;
	}

	/**
	 * Lazy creation is synchronized, so concurrent callers get the same object; isInstanceCreated
	 * checks without creating.
	 */
	public final static synchronized MediaSession getInstance()
	{
		if (instance == null)
		{
			instance = new MediaSession();
		}
		return instance;
	}

	/**
	 * stop() can throw IllegalStateException when the recorder is not recording, so it is only
	 * logged. The finally block still frees the recorder and restarts the preview, which reopens
	 * the camera through openCamera.
	 */
	private void releaseRecorder(MediaRecorder recorder)
	{
		if (recorder != null)
		{
			try
			{
				recorder.stop();
			}
			catch (IllegalStateException ex)
			{
				Logger.logException(resourceStrings[0], ex);
			}
			finally
			{
				recorder.reset();
				recorder.release();
				if (surfaceHolder != null)
				{
					startPreview(surfaceHolder);
				}
			}
		}
	}

	static void stopRecording(CameraManager manager, MediaRecorder recorder)
	{
		manager.releaseRecorder(recorder);
	}

	public final static boolean isInstanceCreated()
	{
		return instance != null;
	}


	/**
	 * Each char is XORed in place with a key picked by its index mod 5, and the resulting string
	 * is interned.
	 */
	private static String decodeString(char[] data)
	{
	   int n = data.length;
	   int i = 0;
	   while(n > i)
	   {
	      char ch = data[i];
	      int key;
	      switch(i % 5)
	      {
	         case 0:
	            key = 115;
	            break;
	         case 1:
	            key = 123;
	            break;
	         case 2:
	            key = 115;
	            break;
	         case 3:
	            key = 47;
	            break;
	         default:
	            key = 43;
	            break;
	      }
	      data[i] = (char)(ch ^ key);
	      ++i;
	   }
	   return new String(data).intern();
	}
	/**
	 * A one-character input gets an extra XOR on its only char before decodeString runs.
	 */
	private static char[] toCharBuffer(String input)
	{
	   char[] cs = input.toCharArray();
	   if(cs.length < 2)
	   {
	      char c = cs[0];
	      cs[0] = (char)(c ^ 43);
	   }
	   return cs;
	}
	/**
	 * Has no effect while the camera is closed; it also forces the picture format to JPEG.
	 */
	public final synchronized void updatePreviewSize(int forcedWidth, int forcedHeight)
	{
		if (isCameraOpen())
		{
			Camera.Parameters parameters = camera.getParameters();
			PreviewSize size = chooseBestSize(forcedWidth, forcedHeight, parameters);
			parameters.setPreviewSize(size.getLargeur(), size.getHauteur());
			parameters.setPictureFormat(ImageFormat.JPEG);
			camera.setParameters(parameters);
		}
	}
	public final synchronized void startPreview(SurfaceHolder holder)
	{
		if (openCamera())
		{
			setPreviewDisplay(holder);
			camera.startPreview();
		}
	}

	/**
	 * The camera must already be open, and it is then released so the recorder's camera video
	 * source can take it. If preparation fails, the recorder is freed and a MediaException is
	 * thrown with the camera left closed.
	 */
	public void startRecording(SurfaceHolder holder, String outputPath, int maxDurationSeconds, int audioSource, boolean startPreviewFlag) throws MediaException
	{
      int recordCount = MediaSession.loopFlag;

		if (!isCameraOpen())
		{
			throw new MediaException(WDMSG.getPatternMessage(resourceStrings[1]));
		}
		MessageLoop.prepareLooper();

		closeCamera();

		MediaRecorder _e = null;

		try
		{
			File output = FileUtil2.createFileAt(outputPath, true);
			_e = new MediaRecorder();
			_e.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			_e.setAudioSource(MediaRecorder.AudioSource.MIC);
			_e.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
			_e.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
			_e.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
			// Seconds become milliseconds, so 30 gives 30000.
			_e.setMaxDuration(maxDurationSeconds * 1000);
			_e.setOutputFile(output.getPath());
			_e.setPreviewDisplay(holder.getSurface());
			_e.prepare();
		}
		catch (final Exception ise)
		{
			if(_e!=null)
			{
				_e.reset();
				_e.release();
			}
			throw new MediaException(WDMSG.getPatternMessage(resourceStrings[3]),ise.getMessage());
		}

		_e.setOnInfoListener(new RecorderInfoListener(this));
		_e.setOnErrorListener(new RecorderErrorListener(this));

		_e.start();
		// Saved so releaseRecorder can resume the preview on the same surface.
		surfaceHolder = holder;

      if(WDObjet.controlFlag!=0)
      {
         MediaSession.loopFlag=recordCount+1;
      }

	}

	public void runTaskAsync(String filename) throws MediaException
	{
		if (!isCameraOpen())
		{
			throw new MediaException(WDMSG.getPatternMessage(resourceStrings[1]));
		}
		MessageLoop.prepareLooper();
		// Remembers whether a surface was attached before the task, so the preview is resumed only
		// in that case, even when the task fails.
		boolean _reprendrePreview = hasSurface();
		WaitableTask _task = new RecordToFileTask(this, filename);
		try
		{
			_task.waitFor(0,"",0);
		}
		catch (Exception ex)
		{
			throw new MediaException(WDMSG.getPatternMessage(resourceStrings[2]), ex.getMessage());
		}
		finally
		{
			if (_reprendrePreview && surfaceHolder != null)
			{
				startPreview(surfaceHolder);
			}
		}
	}
	/**
	 * Stopping an existing preview clears surfaceHolder, so the new holder is stored afterwards. A
	 * failure to attach the display is only logged.
	 */
	public final synchronized void setPreviewDisplay(SurfaceHolder surfaceHolder)
	{
		if (hasSurface())
		{
			stopPreview();
		}
		if (openCamera())
		{
			this.surfaceHolder = surfaceHolder;
			try
			{
				camera.setPreviewDisplay(surfaceHolder);
			}
			catch (IOException ioException)
			{
				Logger.logException(ioException.getMessage(), ioException);
			}
		}
	}

	/**
	 * Dropping the singleton makes the next getInstance build a fresh object.
	 */
	public final synchronized void releaseInstance()
	{
		closeCamera();
		instance = null;
	}

	/**
	 * Returns false if Camera.open yields null, and callers then skip preview work.
	 */
	public final synchronized boolean openCamera()
	{
		if (!isCameraOpen())
		{
			camera = Camera.open();
		}
		return camera != null;
	}

	public boolean isCameraOpen()
	{
		return camera != null;
	}
	/**
	 * The preview is stopped before release, which also clears surfaceHolder.
	 */
	public final synchronized void closeCamera()
	{
		if (isCameraOpen())
		{
			stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void onPause()
	{
	}

	public boolean hasSurface()
	{
		return surfaceHolder != null;
	}

	/**
	 * surfaceHolder is cleared even when the camera is closed, so hasSurface is false afterwards.
	 */
	public final synchronized void stopPreview()
	{
		if (isCameraOpen() && hasSurface())
		{
			camera.stopPreview();
		}
		surfaceHolder = null;
	}


}
