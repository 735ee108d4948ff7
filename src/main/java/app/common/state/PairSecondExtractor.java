/*
 * Stateless function shared through INSTANCE that maps a VoiceState.DelayedVoice to its startTime;
 * any other input fails the cast.
 */
package app.common.state;

import java.util.function.Function;

public final class PairSecondExtractor implements Function {
    public static final PairSecondExtractor INSTANCE = new PairSecondExtractor();


    @Override
    public final Object apply(Object obj) {
        VoiceState.DelayedVoice delayedVoice = (VoiceState.DelayedVoice) obj;
        return delayedVoice.startTime;
    }
}
