/*
 * Turns the URI of a picked item into a file path through one shared instance. A file URI gives
 * its path directly; a content URI is looked up in its DATA column.
 */
package com.dalvovex.baseservice.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Resolves the file path behind an item the user picked.
 */
public class FileUtils {
    private static FileUtils instance;
    private Context mContext;

    /**
     * One instance is kept; each call replaces its context with the application context.
     */
    public static FileUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtils();
        }
        instance.mContext = context.getApplicationContext();
        return instance;
    }

    /**
     * file: 返回其路径；content: 返回媒体库 DATA 列；都没有时返回 null
     */
    public String getChooseFileResultPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Reads only the media DATA column, which holds the file path.
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // Throws if the provider has no DATA column.
                        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        // Other schemes, a null cursor or an empty result give null.
        return null;
    }
}
