/*
 * Saves the voice through VoiceDownloadManager.saveVoice as the first step of downloadCurrent's
 * chain and returns what that call gives. VoiceDownloadFunction, next in the chain, casts that to
 * VoiceContent. The view model argument is ignored.
 */
package app.player.listener;

import cn.seltador.ease.domain.model.VoiceContent;

import app.common.state.VoiceDownloadManager;
import io.reactivex.functions.Function;

public class ContentPersistFunction implements Function {
    public ContentPersistFunction(AudioPlayerViewModel audioPlayerViewModel) {
    }

    @Override
    public Object apply(Object object) throws Exception {
        VoiceContent voice = (VoiceContent) object;

        return VoiceDownloadManager.getInstance().saveVoice(voice);
    }
}
