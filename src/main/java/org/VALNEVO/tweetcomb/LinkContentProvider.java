/*
 * Stub content provider that stores nothing: queries and inserts return null, updates and deletes
 * report zero rows, and only getType answers, with a fixed item MIME type for every URI.
 */
package org.VALNEVO.tweetcomb;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class LinkContentProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // Returning false tells the system the provider did not load successfully.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.item/vnd.maw.tweetcomb.link";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
