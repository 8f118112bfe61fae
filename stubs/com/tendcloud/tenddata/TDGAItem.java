/*
 * Stand-in for TalkingData's item reports: it records what it is given through android.util.Log.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
	public static void onPurchase(String item, int itemNumber, int priceInVirtualCurrency) {
		Log.i("TDGAItem", "onPurchase " + item + " " + itemNumber + " " + priceInVirtualCurrency);
	}

	public static void onUse(String item, int itemNumber) {
		Log.i("TDGAItem", "onUse " + item + " " + itemNumber);
	}
}
