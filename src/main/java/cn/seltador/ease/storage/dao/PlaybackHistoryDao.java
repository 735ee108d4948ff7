/*
 * Declares bulk read, insert and delete operations for PlaybackHistory records.
 */
package cn.seltador.ease.storage.dao;

import java.util.List;

public interface PlaybackHistoryDao {
    List<PlaybackHistory> getAll();

    void insertAll(PlaybackHistory... playbacks);

    void deleteAll();
}
