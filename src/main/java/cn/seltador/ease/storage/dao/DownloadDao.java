/*
 * Declares reads, inserts, updates and deletes of Download records, most reads scoped by user id,
 * plus a LiveData getSize stream.
 */
package cn.seltador.ease.storage.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface DownloadDao {
    List<Download> getAll(long userId);

    LiveData<Long> getSize();

    Download findByVoiceId(long userId, long voiceId);

    Download findByAmbianceId(long userId, long ambianceId);

    void insertAll(Download... downloads);

    void delete(Download download);

    void deleteById(int id);

    void deleteByAmbianceId(int ambianceId);

    void update(Download download);
}
