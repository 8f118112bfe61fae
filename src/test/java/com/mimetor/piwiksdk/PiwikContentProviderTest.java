/*
 * Drives PiwikContentProvider through the application's ContentResolver. Two rows are inserted and
 * read back, both as a list and as a single item. The first row is then updated and deleted
 * through its item URI. MIME types and an unregistered path are checked too.
 */
package com.mimetor.piwiksdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PiwikContentProviderTest {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	private static ContentValues url(String url) {
		// Only url is set, and _id comes from AUTOINCREMENT.
		ContentValues values = new ContentValues();
		values.put("url", url);
		return values;
	}

	private List<String> urls(Uri uri) {
		List<String> urls = new ArrayList<>();
		// Sorting by _ID returns the rows in insertion order.
		try (Cursor cursor = resolver.query(uri, PiwikDBItems.PROJECTION_ALL, null, null, PiwikDBItems._ID)) {
			while (cursor.moveToNext()) {
				urls.add(cursor.getString(cursor.getColumnIndexOrThrow("url")));
			}
		}
		return urls;
	}

	@Test
	public void itemsAreInsertedQueriedUpdatedAndDeleted() {
		Uri first = resolver.insert(PiwikDBItems.CONTENT_URI, url("http://example.org/a"));
		resolver.insert(PiwikDBItems.CONTENT_URI, url("http://example.org/b"));
		assertEquals(List.of("http://example.org/a", "http://example.org/b"), urls(PiwikDBItems.CONTENT_URI));

		// The item URI adds the condition _id = ? and binds its id as the argument.
		assertEquals(List.of("http://example.org/a"), urls(first));
		assertEquals(1, resolver.update(first, url("http://example.org/c"), null, null));
		assertEquals(List.of("http://example.org/c"), urls(first));
		// Update and delete both report the number of rows changed, which is one for an existing
		// item.
		assertEquals(1, resolver.delete(first, null, null));
		assertEquals(List.of("http://example.org/b"), urls(PiwikDBItems.CONTENT_URI));
	}

	@Test
	public void typesAndUnknownUris() {
		assertEquals(PiwikDBItems.CONTENT_TYPE, resolver.getType(PiwikDBItems.CONTENT_URI));
		// Any item URI gets the item type, even id 7, which has no row.
		assertEquals(PiwikDBItems.CONTENT_ITEM_TYPE, resolver.getType(ContentUris.withAppendedId(PiwikDBItems.CONTENT_URI, 7)));
		Uri unknown = Uri.parse("content://" + PiwikContentProvider.AUTHORITY + "/visits");
		// The path visits matches nothing, so match throws and the exception reaches the caller.
		assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
	}
}
