/*
 * Maps an ambiance to its id, boxed as a Long, and a null argument throws NullPointerException.
 * The stateless INSTANCE can be shared by every caller.
 */
package app.ambiance.scenes.listeners;

import cn.seltador.ease.domain.model.Ambiance;

import java.util.function.Function;

/**
 *主题id提取
 */
public final class AmbianceIdExtractor implements Function<Ambiance, Long> {
    public static final AmbianceIdExtractor INSTANCE = new AmbianceIdExtractor();

    @Override
    public final Long apply(Ambiance ambiance) {
        return ambiance.id;
    }
}
