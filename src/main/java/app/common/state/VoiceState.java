/*
 * Holds the delayed voice, if any, in voiceSubject along with a delayed flag, in one lazily
 * created instance. getDelay reads one value out of the held DelayedVoice.
 */
package app.common.state;

import cn.seltador.ease.domain.model.VoiceContent;

import java.util.Optional;

import m.p.p_2;

public class VoiceState {

    public static volatile VoiceState instance;

    public boolean delayed = false;
    public p_2<DelayedVoice> voiceSubject = new p_2<>();

    public VoiceState() {

    }

    public static VoiceState getInstance() {
        if (instance == null) {
            instance = new VoiceState();
        }
        return instance;
    }

    /**
     * Returns null when voiceSubject holds nothing or when PairSecondExtractor yields null.
     * Otherwise the extractor's result is cast to Long, so a result of another type throws
     * ClassCastException.
     */
    public Long getDelay() {
        return (Long) Optional.ofNullable(voiceSubject.d())
                .map(PairSecondExtractor.INSTANCE)
                .orElse(null);
    }


    public static class DelayedVoice {

        public VoiceContent voiceContent;
        public long startTime;
        public String tag;
        public long duration;

        public DelayedVoice(VoiceContent voiceContent, long startTime, long duration) {
            this.voiceContent = voiceContent;
            this.startTime = startTime;
            // Every DelayedVoice starts with the tag "delay". The field is public and not final,
            // so callers can still reassign it.
            this.tag = "delay";
            this.duration = duration;
        }
    }
}
