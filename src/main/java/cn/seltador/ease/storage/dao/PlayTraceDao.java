/*
 * Declares blocking lookups, observable LiveData queries, and varargs batch insert and update for
 * PlayTrace records.
 */
package cn.seltador.ease.storage.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface PlayTraceDao {

    PlayTrace findRecentVoice(long id);

    PlayTrace findRecentOne();

    LiveData<PlayTrace> lastOne();

    PlayTrace findRecentOne(long userId);

    List<Long> recent(int size);

    PlayTrace findLog(long id);

    LiveData<List<PlayTrace>> findLogs(boolean updated);

    PlayTrace findByVoiceId(long voiceId, long traceId);

    void insertAll(PlayTrace... logs);

    void updateAll(PlayTrace... logs);

}
