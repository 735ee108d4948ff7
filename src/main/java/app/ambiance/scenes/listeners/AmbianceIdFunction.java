/*
 * Reads an ambiance's id and boxes it as a Long. INSTANCE holds no state, so one copy serves all
 * callers.
 */
package app.ambiance.scenes.listeners;

import cn.seltador.ease.domain.model.Ambiance;

import java.util.function.Function;

/**
 * 声音（主题）- id映射
 */
public final class AmbianceIdFunction implements Function<Ambiance, Long> {
    public static final AmbianceIdFunction INSTANCE = new AmbianceIdFunction();
    @Override
    public final Long apply(Ambiance ambiance) {
        return ambiance.id;
    }
}
