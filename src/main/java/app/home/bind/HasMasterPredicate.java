/*
 * A shared stateless predicate that accepts a VoiceContent only when its master field is non-null.
 */
package app.home.bind;

import cn.seltador.ease.domain.model.VoiceContent;

import java.util.function.Predicate;

public final class HasMasterPredicate implements Predicate<VoiceContent> {
    public static final HasMasterPredicate instance = new HasMasterPredicate();

    @Override
    public boolean test(VoiceContent v){
        return v.master != null;
    }
}
