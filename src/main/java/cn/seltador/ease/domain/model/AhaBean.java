/*
 * Serializable Jackson model carrying an id, a share image with and without a logo, and a
 * continueDays count. AhaSignal pairs a playback track with a position and a ratio, and reads the
 * voice from that track.
 */
package cn.seltador.ease.domain.model;

import cn.seltador.ease.service.MusicPlaybackTrack;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AhaBean implements Serializable {


    public long id;
    public String shareImg;
    public String shareImgWithLogo;

    public int continueDays;

    public static class AhaSignal {
        public MusicPlaybackTrack track;
        public long position;
        public float ratio;

        public AhaSignal(MusicPlaybackTrack track, long position, float ratio) {
            this.track = track;
            this.position = position;
            this.ratio = ratio;
        }

        public VoiceContent getVoice() {
            return track == null ? null : track.voiceContent;
        }

        /**
         * Returns the voice id only when the track has a voice and that voice is an aha source. A
         * null track, a null voice or a non-source voice all give null, which is why the return
         * type is a boxed Long.
         */
        public Long getAhaSourceId() {
            VoiceContent voiceContent = getVoice();
            if (voiceContent != null && voiceContent.isAhaSource()) {
                return voiceContent.id;
            }
            return null;
        }
    }

}
