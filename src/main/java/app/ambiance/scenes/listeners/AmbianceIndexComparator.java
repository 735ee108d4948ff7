/*
 * Orders ambiances by ascending index, so an ambiance with index 1 sorts before one with index 3.
 */
package app.ambiance.scenes.listeners;

import cn.seltador.ease.domain.model.Ambiance;

import java.util.Comparator;

/**
 * 声音（主题）的排序
 */
public final class AmbianceIndexComparator implements Comparator<Ambiance> {
    public static final AmbianceIndexComparator INSTANCE = new AmbianceIndexComparator();

    @Override
    public final int compare(Ambiance o1, Ambiance o2) {
        // Long.compare avoids the overflow that subtracting two large indexes and casting to int
        // could give.
        return Long.compare(o1.index, o2.index);
    }
}
