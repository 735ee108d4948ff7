/*
 * Declares bulk insert, an observable full listing and bulk deletion of stored MusicPlaybackTrack
 * rows.
 */
package cn.seltador.ease.storage.dao;

import androidx.lifecycle.LiveData;

import cn.seltador.ease.service.MusicPlaybackTrack;

import java.util.List;

public interface TrackDao {
    void insertAll(MusicPlaybackTrack... musicPlaybackTracks);

    LiveData<List<MusicPlaybackTrack>> getTracks();

    void deleteAll();
}
