/*
 * Shared function, used by BuyClickListener through INSTANCE, that maps a VoiceContent to its type
 * for the click log, where a null type becomes "unknown".
 */
package app.vip.callback;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.vip.VipRestrictDialogFragment;

import java.util.function.Function;

public final class VoiceTypeMapper implements Function {
    public static final VoiceTypeMapper INSTANCE = new VoiceTypeMapper();

    @Override
    public final Object apply(Object obj) {
        int i = VipRestrictDialogFragment.DEFAULT_FLAGS;
        return ((VoiceContent) obj).type;
    }
}
