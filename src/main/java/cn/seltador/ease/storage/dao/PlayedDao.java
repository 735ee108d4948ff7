/*
 * Declares the operations on per-user playback records: writing them, looking up single records,
 * listing or counting an album's records, and LiveData totals that follow changes to the table.
 */
package cn.seltador.ease.storage.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface PlayedDao {
        /**
         * 新增播放记录
         */
        void insertAll(Played... played);
        /**
         * 更新播放记录
         */
        void updateAll(Played... plays);

        /**
         * 查找一条最近播放记录
         */
        Played findRecentOne(long userId);

        /**
         * 根据专辑查找所有播放记录
         */
        List<Played> findByAlbumId(long albumId, long userId);
        /**
         * 根据专辑查找所有播放记录
         */
        LiveData<List<Played>> findLiveByAlbumId(long albumId, long userId);

        /**
         * 查找当前专辑中已播放的音频
         */
        LiveData<List<Long>> findVoiceIdByAlbumId(long albumId, long userId);

        /**
         * 根据音频Id 查询播放历史对象
         */
        Played findByVoiceId(long voiceId, long userId);

        /**
         * 根据专辑和音频Id 查询播放历史对象
         */
        Played findByVoiceId(long voiceId, long albumId,long userId);
        /**
         * 根据专辑统计播放记录数
         */
        Long getSizeByAlbumId(long albumId, long userId);

        /**
         * PlayedDao_Impl counts every Played row here, of all users and albums, unlike the
         * per-album counts; the LiveData recomputes when the played table changes.
         */
        LiveData<Long> getTotalSize();
        /**
         * 所有有效播放的专辑音频
         */
        LiveData<Long> getTotalSizeInAlbum();


}
