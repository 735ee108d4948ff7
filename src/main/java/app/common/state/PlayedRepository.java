/*
 * Tracks which voices the signed-in user has played. The constructor observes the database's total
 * played count for albums and mirrors it into totalSize, while recordPlayed and getSizeByAlbum
 * read and write played rows keyed by voice, album and current user id.
 */
package app.common.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Played;

import java.util.Date;
import java.util.Objects;

import m.p.p_2;

public class PlayedRepository {

    public volatile static PlayedRepository instance;

    /**
     * Mirrors the database's total count and is only handed a new value when that value differs
     * from the one it holds.
     */
    public p_2<Long> totalSize = new p_2<>();

    public PlayedRepository() {
        LiveData<Long> liveData = AppDatabase.getInstance().playedDao().getTotalSizeInAlbum();
        // observeForever keeps this observer for the instance's whole life, with no owner to
        // remove it.
        liveData.observeForever(new Observer<Long>() {
            @Override
            public void onChanged(Long aLong) {
                // Objects.equals treats two nulls as equal, so a repeated null or a repeated count
                // is not passed on again.
                if (!Objects.equals(totalSize.d(), aLong)){
                    totalSize.l(aLong);
                }
            }
        });
    }

    /**
     * Lazily creates the single instance on first call.
     */
    public static PlayedRepository getInstance() {
        if (instance == null){
            instance = new PlayedRepository();
        }
        return instance;
    }

    /**
     * Each call either inserts a first row for this voice, album and user, or refreshes the
     * existing row's updateDate to now, so one lookup key maps to one row.
     */
    public void recordPlayed(long voiceId, long albumId) {
        // The user id is read at call time, so rows recorded before and after a sign-in belong to
        // different users.
        long userId = UserSession.getInstance().getUid();
        Played played = AppDatabase.getInstance().playedDao().findByVoiceId(voiceId,albumId,userId);
        if (played == null) {
            played = new Played(voiceId,albumId,userId);
            AppDatabase.getInstance().playedDao().insertAll(played);
        } else {
            played.updateDate = new Date();
            AppDatabase.getInstance().playedDao().updateAll(played);
        }
    }

    /**
     * Returns the played count for the album for the current user, as the DAO reports it; the
     * query runs on the caller's thread.
     */
    public Long getSizeByAlbum(long albumId) {
        long userId = UserSession.getInstance().getUid();
        return AppDatabase.getInstance().playedDao().getSizeByAlbumId(albumId, userId);
    }
}
