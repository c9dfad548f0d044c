/*
 * Queries the content resolver at a media type's URI for only the DATA column, which holds file
 * paths. It wraps each path in a MediaFile, in cursor order, and passes the list to the callback
 * before returning.
 */
package com.prilania.base.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.core.util.Consumer;

import com.prilania.base.entitys.MediaFile;
import com.prilania.base.entitys.MediaFileType;

import java.util.ArrayList;
import java.util.List;

public class ContentResolverUtil {

    /** Hands the callback, on the calling thread, the media store's files of that type. */
    public static void getMediaFileInStorage(Context context, MediaFileType type, Consumer<List<MediaFile>> callback) {
        List<MediaFile> mediaFiles = new ArrayList<>();
        // try-with-resources skips close on a null resource, and the loop's null check turns a
        // null query result into an empty list.
        try (Cursor cursor = context.getContentResolver()
                .query(type.uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                mediaFiles.add(new MediaFile(cursor.getString(0)));
            }
        }
        callback.accept(mediaFiles);
    }
}
