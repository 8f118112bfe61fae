/*
 * Constants for querying the Piwik content provider: its URI, a default projection, MIME types for
 * item lists and single items, and the items path segment.
 */
package com.mimetor.piwiksdk;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * @purpose : Constants for the content provider
 */
public interface PiwikDBItems extends BaseColumns {
	/**
	 * Reuses the provider's own URI so the two cannot drift apart.
	 */
	public static final Uri CONTENT_URI = PiwikContentProvider.CONTENT_URI;

	public static final String[] PROJECTION_ALL = { _ID, _ID, "url" };

	public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.anupcowkur.piwikdbitems";
	public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.anupcowkur.piwikdbitems";
	public static final String CONTENT_PATH = "items";
}
