/*
 * Maps a VoiceContent to its id boxed as a Long. It holds no state, so the single shared INSTANCE
 * serves every caller.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;

import java.util.function.Function;

public final class ContentIdFunction implements Function {
    public static final ContentIdFunction INSTANCE = new ContentIdFunction();

    @Override
    public final Object apply(Object obj) {
        return Long.valueOf(((VoiceContent) obj).id);
    }
}
