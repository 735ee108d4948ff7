/*
 * Holds a playback track together with its linked voice content, as one element of what
 * TrackAndVoiceDao returns.
 */
package cn.seltador.ease.storage.dao;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.MusicPlaybackTrack;

/**
 * 播放轨道和语音内容关联
 */
public class TrackAndVoice {
    public MusicPlaybackTrack track;
    public VoiceContent voiceContent;

    // 仅当关联到语音内容时有效
    public boolean isValid() {
        return voiceContent != null;
    }
}
