/*
 * Declares insert, update, delete and listing of Unlock records, a lookup by voice and user,
 * per-user listing against a Date, and an observable total.
 */
package cn.seltador.ease.storage.dao;

import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.List;

public interface UnlockDao {
    List<Unlock> getAll();

    void insertAll(Unlock... unlock);

    void update(Unlock unlock);

    void delete(Unlock unlock);

    Unlock findByVoice(long voiceId, long userId);

    LiveData<Long> getTotalSize();

    List<Unlock> getAllByUserId(long userId, Date now);
}
