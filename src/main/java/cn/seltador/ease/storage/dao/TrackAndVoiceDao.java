package cn.seltador.ease.storage.dao;

import java.util.List;

/**
 * 播放 Dao
 * 操作播放关联内容的 Dao
 */
public interface TrackAndVoiceDao {

    /**
     * 获取所有的播放关联内容
     *
     * @return {@link TrackAndVoice}
     */
    List<TrackAndVoice> getTrackAndVoices();
}
