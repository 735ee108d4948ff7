/*
 * Holds one playback record, a user's position in a voice of an album; the three-id constructor
 * stamps updateDate with the current time, and the empty one leaves it null.
 */
package cn.seltador.ease.storage.dao;

import java.util.Date;

/**
 * @description: 当前播放进度，最后阶段播放进度
 */
public class Played {
    public Played(long voiceId,long albumId,long userId) {
        this.voiceId = voiceId;
        this.userId = userId;
        this.albumId = albumId;
        updateDate = new Date();
    }

    public Played() {

    }

    public int id;
    // 音频 id
    public long voiceId;
    // 系列专辑 id
    public long albumId;
    public long userId; // 用户id
    public Date updateDate; // 最近一次播放时间
    public long position; // 播放进度
}
