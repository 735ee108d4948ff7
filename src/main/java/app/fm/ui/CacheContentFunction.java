/*
 * Hands a VoiceContent to VoiceDownloadManager.saveVoice and passes on whatever that call returns,
 * as one mapping step of FmViewModel's download chain.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;

import app.common.state.VoiceDownloadManager;
import io.reactivex.functions.Function;

public class CacheContentFunction implements Function {
    public CacheContentFunction(FmViewModel fmViewModel) {
    }

    @Override
    public Object apply(Object o) throws Exception {
        return VoiceDownloadManager.getInstance().saveVoice((VoiceContent) o);
    }
}
