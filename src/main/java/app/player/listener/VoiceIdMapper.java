/*
 * Extracts a VoiceContent's id as a Long. The shared INSTANCE holds no state, and a null input
 * throws NullPointerException.
 */
package app.player.listener;

import cn.seltador.ease.domain.model.VoiceContent;

import java.util.function.Function;

public final class VoiceIdMapper implements Function<VoiceContent, Long> {

    public static final VoiceIdMapper INSTANCE = new VoiceIdMapper();

    public VoiceIdMapper() {
    }

    @Override public Long apply(VoiceContent it) {
        return it.id;
    }
}
