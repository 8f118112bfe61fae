/*
 * Provides the single key name, userId, for the stored user id.
 */
package com.mimetor.piwiksdk;

/**
 * @purpose : This class contains constants for the key names for the shared
 *          preferences.
 * 
 */
public class SharedPreferenceKeys {
	public static final String PREF_USER_ID = "userId";
}
