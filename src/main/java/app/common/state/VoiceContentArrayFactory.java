/*
 * Stateless IntFunction shared through INSTANCE that makes a VoiceContent array of length n, the
 * shape Stream.toArray needs for a typed result.
 */
package app.common.state;

import cn.seltador.ease.domain.model.VoiceContent;

import java.util.function.IntFunction;

public final class VoiceContentArrayFactory implements IntFunction {
    public static final VoiceContentArrayFactory INSTANCE = new VoiceContentArrayFactory();


    @Override
    public final Object apply(int n) {
        return new VoiceContent[n];
    }
}
