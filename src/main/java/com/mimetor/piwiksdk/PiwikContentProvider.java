/*
 * Stores Piwik items (_id, url) in an SQLite table and serves them at CONTENT_URI, the whole list
 * there and a single item at CONTENT_URI/ID. Any other URI is refused.
 */
package com.mimetor.piwiksdk;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * @purpose : Content provider for the items described by PiwikDBItems
 */
public class PiwikContentProvider extends ContentProvider {
	public static final String AUTHORITY = "com.mimetor.piwiksdk.provider";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PiwikDBItems.CONTENT_PATH);

	private static final String TABLE = "items";
	private static final int ITEMS = 1;
	private static final int ITEM_ID = 2;
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI(AUTHORITY, PiwikDBItems.CONTENT_PATH, ITEMS);
		URI_MATCHER.addURI(AUTHORITY, PiwikDBItems.CONTENT_PATH + "/#", ITEM_ID);
	}

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "piwik.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (" + PiwikDBItems._ID
						+ " INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return match(uri) == ITEMS ? PiwikDBItems.CONTENT_TYPE : PiwikDBItems.CONTENT_ITEM_TYPE;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return helper.getReadableDatabase().query(TABLE, projection, where(uri, selection),
				whereArgs(uri, selectionArgs), null, null, sortOrder);
	}

	/**
	 * Items are added to the list only; the URI of the new item is returned.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (match(uri) != ITEMS) {
			throw new IllegalArgumentException("Cannot insert into " + uri);
		}
		long id = helper.getWritableDatabase().insertOrThrow(TABLE, null, values);
		return ContentUris.withAppendedId(CONTENT_URI, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(TABLE, values, where(uri, selection),
				whereArgs(uri, selectionArgs));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(TABLE, where(uri, selection), whereArgs(uri, selectionArgs));
	}

	private static int match(Uri uri) {
		int match = URI_MATCHER.match(uri);
		if (match == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return match;
	}

	// A single item's URI narrows the caller's selection to its id, which goes in as a parameter.
	private static String where(Uri uri, String selection) {
		return match(uri) == ITEMS ? selection : DatabaseUtils.concatenateWhere(selection, PiwikDBItems._ID + " = ?");
	}

	private static String[] whereArgs(Uri uri, String[] selectionArgs) {
		return match(uri) == ITEMS ? selectionArgs
				: DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { uri.getLastPathSegment() });
	}
}
