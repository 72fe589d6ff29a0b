package fr.pcsoft.wdjava.framework.media;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;

import fr.pcsoft.wdjava.conversion.DeviceUtils;
import fr.pcsoft.wdjava.conversion.WaitableTask;

final class MediaCaptureTask extends WaitableTask
{
   private static String[] strings=new String[]{decodeString(toCharBuffer("\u0017\u0015vB\u001d\u001f\u001f<]\u0017\u0012\u0012s\u001e\u0013\u0015\u000f{_\u001cX-[t79$Qq\"\".@u")),
                                                decodeString(toCharBuffer("\u0019\u000ef@\u0007\u0002")),
                                                decodeString(toCharBuffer("\u0017\u0015vB\u001d\u001f\u001f<]\u0017\u0012\u0012s\u001e\u0013\u0015\u000f{_\u001cX2_q53$Qq\"\".@u"))};
	final int captureType;
	final Activity activity;
	final long startTime;

	MediaCaptureTask(int type, Activity aActivity,long startTime)
	{
		this.captureType=type;
		this.activity=aActivity;
		this.startTime=startTime;
	}

	static void performCapture(MediaCaptureTask task)
	{
		task.complete();
	}

	private static String decodeString(char[] data)
	{
	   int n = data.length;
	   int index = 0;
	   while(n > index)
	   {
	      char ch = data[index];
	      int key;
	      switch(index % 5)
	      {
	         case 0 :
	            key = 118;
	            break;
	         case 1 :
	            key = 123;
	            break;
	         case 2 :
	            key = 18;
	            break;
	         case 3 :
	            key = 48;
	            break;
	         default :
	            key = 114;
	      }
	      data[index] = (char)(ch ^ key);
	      ++index;
	   }
	   return new String(data).intern();
	}
	private static char[] toCharBuffer(String input)
	{
	   char[] cs = input.toCharArray();
	   if(cs.length < 2)
	   {
	      char c = cs[0];
	      cs[0] = (char)(c ^ 114);
	   }
	   return cs;
	}
	@Override
	protected void execute()
	{
		Intent intent=new Intent(captureType==2 ? strings[2] : strings[0]);
		Uri uri=null;
		boolean writable=DeviceUtils.getStorageState()==1;
		if(writable)
		{
			uri = activity.getContentResolver().insert(captureType==2 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI,new ContentValues());
		}
		intent.putExtra(strings[1],uri);

		CaptureReceiver receiver=new CaptureReceiver(this,uri);
		activity.registerReceiver(receiver,new IntentFilter(captureType==2 ? strings[2] : strings[0]));
		activity.startActivityForResult(intent, captureType==2 ? 4097 : 4098);
	}
}
