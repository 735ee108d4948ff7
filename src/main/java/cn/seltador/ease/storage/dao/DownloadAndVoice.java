/*
 * Pairs a Download with its VoiceContent. It counts as complete only when both are present and the
 * flags its content needs are set: fgVoice if shouldMixBgm, both tracks if isMultiTrack, otherwise
 * voice.
 */
package cn.seltador.ease.storage.dao;

import cn.seltador.ease.domain.model.VoiceContent;

public class DownloadAndVoice {
    public Download download;

    public VoiceContent voiceContent;

    public boolean isDownloadComplete() {
        if (voiceContent != null && download != null) {
            if (voiceContent.shouldMixBgm()) {
                return download.fgVoice;
            } else if (voiceContent.isMultiTrack()) {
                return download.bgVoice && download.fgVoice;
            } else {
                return download.voice;
            }
        }
        return false;
    }
}
