/*
 * Stand-in for the Mimigigi SDK, a sign-in and billing service that can't be had here. Showing the
 * Beanfun login event only logs it and marks the player as joined on the IDCard.
 */
package tw.com.mimigigi.sdk;

import android.util.Log;

import tw.com.mimigigi.sdk.idcard.IDCard;

public class MimigigiSDK {
	private static final MimigigiSDK INSTANCE = new MimigigiSDK();

	public static MimigigiSDK getInstance() {
		return INSTANCE;
	}

	public void showBeanfunLoginEvent() {
		Log.i("MimigigiSDK", "beanfun login event shown, player joined");
		IDCard.instance().joinedBeanfunLoginEvent = true;
	}
}
