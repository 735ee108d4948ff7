/*
 * Holds tips data read from JSON: recommended items and an advertisement. It also holds
 * TipsSignal, which pairs a playback track with whether that track finished playing.
 */
package cn.seltador.ease.domain.model;

import cn.seltador.ease.service.IdType;
import cn.seltador.ease.service.MusicPlaybackTrack;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TipsBean implements Serializable {
    public ArrayList<ContentBean> recommendedMedias;
    public VipAdBean advertisement;

    public static class TipsSignal {
        public MusicPlaybackTrack track;
        public boolean playCompleted;

        public TipsSignal(MusicPlaybackTrack track, boolean playCompleted) {
            this.track = track;
            this.playCompleted = playCompleted;
        }

        public Long getQuickEasyId() {
            // Yields null without a track or when the track's idType is not IdType.QuickEasy; only
            // in the remaining case is collectionId returned as the quick-ease id.
            if (track == null) return null;
            if (track.idType != IdType.QuickEasy) return null;
            return track.collectionId;
        }

        public VoiceContent getVoice() {
            return this.track == null ? null : this.track.voiceContent;
        }
    }
}
