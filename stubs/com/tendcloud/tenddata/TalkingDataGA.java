/*
 * Stand-in for TalkingData's game analytics, an outside service that no registry serves. Each call
 * records what it is given through android.util.Log; nothing goes over the network.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {
	public static boolean DEBUG;

	public static void onResume(Activity activity) {
		Log.i("TalkingDataGA", "onResume " + activity.getClass().getName());
	}

	public static void onPause(Activity activity) {
		Log.i("TalkingDataGA", "onPause " + activity.getClass().getName());
	}

	public static void onEvent(String eventId, Map<String, Object> eventData) {
		Log.i("TalkingDataGA", "onEvent " + eventId + " " + eventData);
	}

	/**
	 * The id is made once for the device and kept in the context's preferences.
	 */
	public static String getDeviceId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("TalkingDataGA", Context.MODE_PRIVATE);
		String deviceId = preferences.getString("deviceId", null);
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
			preferences.edit().putString("deviceId", deviceId).apply();
		}
		return deviceId;
	}
}
