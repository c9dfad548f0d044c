/*
 * Maps each kind of media to the MediaStore content URI that its files are queried from. VIDEO is
 * the only kind.
 */
package com.prilania.base.entitys;

import android.net.Uri;
import android.provider.MediaStore;

public enum MediaFileType {
    VIDEO(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);

    public final Uri uri;

    MediaFileType(Uri uri) {
        this.uri = uri;
    }
}
