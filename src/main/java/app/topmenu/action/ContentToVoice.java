/*
 * Maps a ContentBean to its voiceContent field; RefreshSuccessConsumer applies it only after
 * filtering with ContentBean::isVoice.
 */
package app.topmenu.action;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.VoiceContent;

import java.util.function.Function;

public final class ContentToVoice implements Function<ContentBean, VoiceContent> {
    public static final ContentToVoice instance = new ContentToVoice();

    @Override
    public VoiceContent apply(ContentBean content) {
        return content.voiceContent;
    }
}
