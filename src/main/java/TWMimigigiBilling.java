/*
 * Bridges native game code to the Mimigigi login and billing SDK. Login and payment each start a
 * new thread that prepares a Looper, posts a runnable to the loader activity's UI thread, then
 * loops until its due messages are handled and ends; the runnables only log. Beanfun login and
 * the join check call the SDK singletons directly on the caller's thread. Results reach native
 * code through OnResponseCodeCallback, and MimigigiNotify logs login results.
 */
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.ideaworks3d.marmalade.LoaderActivity;

import tw.com.mimigigi.sdk.MimigigiSDK;
import tw.com.mimigigi.sdk.idcard.IDCard;
import tw.com.mimigigi.sdk.intf.notify.LoginNotify;

public class TWMimigigiBilling 
{
	public static final long TW_MIMIGIG_BILLING_RESPONSE = 0;
	
	public static final int TW_MIMIGIG_BILLING_RESULT_SUCCEED = 0; // 成功 
	public static final int TW_MIMIGIG_BILLING_RESULT_FAILED = 1; // 失敗 
	public static final int TW_MIMIGIG_BILLING_RESULT_CANCELED = 2; //取消 
	public static final int TW_MIMIGIG_BILLING_RESULT_ALREADY_PAID = 3;

	public static MimigigiNotify notifiyHandle = null;
	
	/**
	 * Forwards both values unchanged to the native method; it is static, so callers need no
	 * instance.
	 */
	static void OnResponseCodeCallback(long pResponse, int pCode)
	{
    	native_onResponseCodeCallback(pResponse, pCode);
	}
	 
	/**
	 * Returns 0 at once because the work runs on a new thread, so the return value says nothing
	 * about the login outcome.
	 */
	public int TWMimigigiBillingLogin()
	{
		Log.i("tw mimigigi billing", "login start");
		new LoginThread().start();
		return 0;
	}
	
	/**
	 * Like login, this returns 0 right away whatever happens on PayThread.
	 */
	public int TWMimigigiBillingPayment()
	{
		Log.i("tw mimigigi billing", "payment start");		
		new PayThread().start();
		return 0;
	}	
	
	public void TWMimigigiBeanfunLogin()
	{
		Log.i("TWMimigigiBeanfunLogin", "TWMimigigiBeanfunLogin start.");
		MimigigiSDK.getInstance().showBeanfunLoginEvent();
		Log.i("TWMimigigiBeanfunLogin", "TWMimigigiBeanfunLogin end.");
	}
	
	public boolean TWMimigigiIsJoinBeanfun()
	{
		return IDCard.instance().isJoinBeanfunLoginEvent();
	}
	
	private static native void native_onResponseCodeCallback(long pResponse, int pCode);
	
	/**
	 * Each start gives the new thread its own Looper, hands LoginRunnable to the UI thread, then
	 * handles that thread's due messages in loop(), which quitSafely() lets return so the thread ends.
	 */
	private class LoginThread extends Thread
	{
	    public void run()
	    {
	        // prepare must come before loop(), because loop() throws on a thread that has no
	        // Looper.
	        Looper.prepare();
	        Log.i("tw mimigigi billing", "login thread start");
	        LoaderActivity.m_Activity.runOnUiThread(new LoginRunnable());
	        Looper.myLooper().quitSafely();
	        Looper.loop();
	    }
	}
	
	private class PayThread extends Thread
	{
	    public void run()
	    {
	        Looper.prepare();
	        Log.i("tw mimigigi billing", "payment thread start");
	        LoaderActivity.m_Activity.runOnUiThread(new PaymentRunnable());
	        Looper.myLooper().quitSafely();
	        Looper.loop();
	    }
	}	

	
	class LoginRunnable implements Runnable
	{

		@Override
		public void run() 
		{
			Log.i("tw mimigigi billing", "login runnable");
		}		
	}
	   
	class PaymentRunnable implements Runnable
	{

		@Override
		public void run() 
		{
			Log.i("tw mimigigi billing", "payment runnable");
		}		
	}	
	 
	/**
	 * Only resultCode -1 is logged as success; every other code, 0 included, is logged as failure.
	 */
	class MimigigiNotify implements LoginNotify 
	{
		@Override
		public void loginResult(int resultCode, Bundle responseData) 
		{
			if(resultCode == -1)
			{
				Log.i("tw mimigigi billing", "billing success");
			}
			else
			{
				Log.i("tw mimigigi billing", "billing fail");			
			}
		}		
	}

	
}
