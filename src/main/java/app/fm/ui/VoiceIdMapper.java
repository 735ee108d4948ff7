/*
 * Function mapping a VoiceContent to its id; it holds no state, so the single INSTANCE can be
 * shared.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;

import java.util.function.Function;

public final class VoiceIdMapper implements Function {
    public static final VoiceIdMapper INSTANCE = new VoiceIdMapper();

    @Override
    public final Object apply(Object obj) {
        return ((VoiceContent) obj).id;
    }
}
