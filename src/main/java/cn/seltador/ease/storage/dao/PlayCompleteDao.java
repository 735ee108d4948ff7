/*
 * Declares play-complete storage: a LiveData<Long> total, batch insert and update, and two lookups
 * from a Date, one returning Complete rows.
 */
package cn.seltador.ease.storage.dao;

import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.List;

public interface PlayCompleteDao {
    LiveData<Long> getTotalSize();

    void insertAll(PlayComplete... completes);

    List<PlayComplete.Complete> findSince(Date date);

    List<PlayComplete> findCompletesSince(Date date);

    void updateAll(PlayComplete... completes);
}
