package fr.pcsoft.wdandroid.intents;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.SparseArray;

import fr.pcsoft.wdjava.Logger;
import fr.pcsoft.wdjava.api.WDJava.WDAPIJava;
import fr.pcsoft.wdjava.framework.exception.WDErrorHandler;
import fr.pcsoft.wdjava.framework.exception.WDFatalError;
import fr.pcsoft.wdjava.framework.ihm.CleanupQueue;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.Method;

public class MessageLoop {
	public static boolean ms_bFlag = false;

	public static final int ID_FIRST_MESSAGE_LOOP = 5500;
	public static final int ID_MESSAGE_VIDE = 3183;
	public static final int ID_MESSAGE_OUVERTURE_FENETRE = 5182;

	private static String[]	 strings;
	static {
		strings =  new String[] { decode( toChars("s\u001bKpT\u0000\u0000\\vMF\u0003Ed\u001fW\u0007C\u007fZ\u0000\u000bC`OA\u001bI{VN\u0008\nr\u001fM\nY`^G\n\u0004")),
							decode( toChars("f\u000e^rS\u0000\nXaPRO]{VL\n\nwVS\u001fKg\\H\u0006Dt\u001fAOGvLS\u000eMv\u0011")),
							decode( toChars("m*y@~g*u_po?uFqa9kZsa-fV")),
							decode( toChars("N\nRg"))};
	}
	
	
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if ( chars.length<2)
			chars[0] ^='?';
		return chars;

	}
	private static String decode(char[] chars) {
		char c;
		int nLenBuffer = chars.length;
		for (int nIdxBuffer = 0; nLenBuffer>nIdxBuffer; nIdxBuffer++) {
			c=  chars[nIdxBuffer];
			switch (nIdxBuffer%5) {
			case 0:
				c^=' ';
				break;
			case 1:
				c^='o';
				break;
			case 2:
				c^='*';
				break;
			case 3:
				c^='\u0013';
				break;
			default:
				c^='?';
				break;
			}
			chars[nIdxBuffer] = c;
		}
		return new String(chars).intern();
	}


	public static int ms_nIdLastMessage = ID_FIRST_MESSAGE_LOOP;

	public static final ThreadLocal ms_handler = new ThreadLocal();

	public static final synchronized Handler getHandler() {
		Handler h = (Handler) ms_handler.get();
		if ( h == null ) {
			prepareLooper();
			h = new Handler();
			ms_handler.set(h);
		}
		return h;
	}

	private static final SparseArray pendingMessages = new SparseArray();
	private static final Object lock = new Object();

	

	public static void runMessages( long pluReporter,int pnCodeAttente ) {
		boolean r = ms_bFlag;
		pendingMessages.put(pnCodeAttente,lock);
		final Handler handler = MessageLoop.getHandler();

		final MessageQueue q = Looper.myQueue();
		Method queueMethod = null;
		try {
			queueMethod = MessageQueue.class.getDeclaredMethod(strings[3]);
			queueMethod.setAccessible(true);
		} catch ( NoSuchMethodException e ) {
			WDErrorHandler.throwException(WDMSG.getPatternMessage(strings[2]));
		}

		if ( pluReporter != 0 ) {
			handler.postDelayed(new WaitTimeoutRunnable(handler,pnCodeAttente),Math.abs(pluReporter));
		}

		Message msg = null;
		while ( true ) {
			try {
				msg = (Message) queueMethod.invoke(q);
			} catch ( Exception e ) {
				WDAPIJava.showErrorWithStack(e.getMessage(),e.getStackTrace());
				msg = null;
			}

			if ( msg != null ) {
				int id = -1;
				// Les messages qui ne sont pas attendus sont traités normalement
				if ( msg.getTarget() != null && ( msg.getTarget() != handler || ( id = pendingMessages.indexOfKey(msg.what) ) < 0 ) ) {
					try {
						msg.getTarget().dispatchMessage(msg);
					} catch ( StackOverflowError e ) {
						Logger.logError(strings[0],(Exception) null);
					} catch ( WDFatalError e ) {
						Logger.logError(strings[1],(Exception) null);
					}
				} else {
					if ( id >= 0 ) {
						if ( msg.what == pnCodeAttente ) {
							pendingMessages.remove(msg.what);
							if ( r == false )
								break;
						}
						handler.sendMessage( Message.obtain(msg));
						if ( r == false ) 
							continue;
					}
					break;
				}
			}
		}
	}

	public static final int nextMessageId() {
		if ( ms_nIdLastMessage == Integer.MAX_VALUE ) {
			ms_nIdLastMessage = ID_FIRST_MESSAGE_LOOP;
			if ( ms_bFlag == true ) {
				ms_nIdLastMessage ++;
			}
		} else {
			ms_nIdLastMessage++;
		}
		return ms_nIdLastMessage;
	}

	public static final void prepareLooper() {
		if ( CleanupQueue.UiMode.isUiThread() == false && Looper.myLooper() == null ) {
			Looper.prepare();
		}
	}
}
