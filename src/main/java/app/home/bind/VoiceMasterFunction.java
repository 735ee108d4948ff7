/*
 * Function form of the mapping step in recentMasters: it casts the object to VoiceContent and
 * returns its master field.
 */
package app.home.bind;

import cn.seltador.ease.domain.model.VoiceContent;

import java.util.function.Function;

public final class VoiceMasterFunction implements Function {
    public static final VoiceMasterFunction INSTANCE = new VoiceMasterFunction();

    @Override
    public final Object apply(Object object) {
        return ((VoiceContent) object).master;
    }
}
