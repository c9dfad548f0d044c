/*
 * One Room row that puts a device video in an album. Room assigns id on insert, the MediaFile's
 * fields become columns of this same table, and isPrivate picks the album.
 */
package com.prilania.base.entitys;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class AlbumVideo {

    @PrimaryKey(autoGenerate = true)
    public int id;
    @Embedded
    public MediaFile mediaFile;
    public boolean isPrivate;

    public AlbumVideo(MediaFile mediaFile, boolean isPrivate) {
        this.mediaFile = mediaFile;
        this.isPrivate = isPrivate;
    }
}
