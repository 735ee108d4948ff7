/*
 * Stateless shared function that maps a VoiceContent to its id. The argument must be non-null
 * because the id is read directly.
 */
package app.fm.ui;

import cn.seltador.ease.domain.model.VoiceContent;

import java.util.function.Function;

public final class VoiceIdFunction implements Function {
    public final static VoiceIdFunction INSTANCE = new VoiceIdFunction();

    @Override
    public final Object apply(Object o) {
        return ((VoiceContent) o).id;
    }
}
