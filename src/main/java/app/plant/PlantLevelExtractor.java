/*
 * Maps a Plant to its level field through one shared instance created in the static initializer;
 * any argument that is not a Plant fails the cast.
 */
package app.plant;

import cn.seltador.ease.storage.dao.Plant;

import java.util.function.Function;

public final class PlantLevelExtractor implements Function {
    public static final PlantLevelExtractor instance;

    @Override
    public final Object apply(Object object) {
        return ((Plant)object).level;
    }

    static {
        PlantLevelExtractor extractor = new PlantLevelExtractor();
        instance = extractor;
    }
}
