/*
 * Declares the VoiceContent queries and writes for which Room generates code; each method is a
 * plain call that returns its result directly.
 */
package cn.seltador.ease.storage.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import cn.seltador.ease.domain.model.VoiceContent;

import java.util.List;

/**
 * Access to the stored VoiceContent rows, keyed by id; VoiceContentDao_Impl implements it.
 */
@Dao
public interface VoiceContentDao {
    /**
     * Uses Room's default ABORT strategy, so an existing id makes the whole call fail.
     */
    @Insert
    void insertAll(VoiceContent... contents);

    /**
     * REPLACE deletes a clashing row and inserts the new one, so the same ids can be written
     * again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdateAll(VoiceContent... contents);

    @Delete
    void delete(VoiceContent voiceContent);

    @Update
    void update(VoiceContent voiceContent);

    @Query("SELECT * FROM voicecontent")
    List<VoiceContent> getAll();

    @Query("SELECT * FROM voicecontent WHERE id = :voiceId LIMIT 1")
    VoiceContent findById(long voiceId);

    /**
     * An empty array matches nothing, and ids that are not stored are simply absent from the
     * returned list.
     */
    @Query("SELECT * FROM voicecontent WHERE id IN (:voiceIds)")
    List<VoiceContent> findByIds(Long[] voiceIds);
}
