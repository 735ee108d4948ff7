/*
 * Singleton mapper that returns the type field of a VoiceContent; any other argument type fails
 * with ClassCastException.
 */
package app.vip.callback;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.vip.VipRestrictDialogFragment;

import java.util.function.Function;

public final class VoiceContentTypeMapper implements Function {
    public static final VoiceContentTypeMapper INSTANCE = new VoiceContentTypeMapper();

    @Override
    public final Object apply(Object voiceContent) {
        int DEFAULT_FLAGS = VipRestrictDialogFragment.DEFAULT_FLAGS;
        return ((VoiceContent) voiceContent).type;
    }
}
