/*
 * Room access to the AlbumVideo table: whole lists are inserted, updated or deleted at once, and
 * one query returns the rows of either the public or the private album. Update and delete find
 * rows by their primary key id.
 */
package com.prilania.base.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.prilania.base.entitys.AlbumVideo;

import java.util.List;

@Dao
public interface AlbumVideoDao {

    @Insert
    void insertAll(List<AlbumVideo> albumVideos);

    @Query("SELECT * FROM AlbumVideo WHERE isPrivate = :isPrivate")
    List<AlbumVideo> getAlbumVideos(boolean isPrivate);

    @Update
    void updateAll(List<AlbumVideo> albumVideos);

    @Delete
    void deleteAll(List<AlbumVideo> albumVideos);
}
