/*
 * Extracts playerTitle from a VoiceContent. A null input throws NullPointerException, and the
 * stateless mapper is shared as INSTANCE.
 */
package app.player.listener;

import cn.seltador.ease.domain.model.VoiceContent;

import java.util.function.Function;

public final class PlayerTitleMapper implements Function<VoiceContent, String> {

    public static final PlayerTitleMapper INSTANCE = new PlayerTitleMapper();

    public PlayerTitleMapper() {
    }

    @Override public String apply(VoiceContent it) {
        return it.playerTitle;
    }
}
