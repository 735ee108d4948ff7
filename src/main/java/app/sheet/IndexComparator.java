/*
 * Orders Ambiance objects by ascending index, which ResponseMapper sets to each scene's position
 * in the server list. ResponseMapper applies it as the final sort, so index decides the order and
 * the earlier id sort only breaks ties.
 */
package app.sheet;

import cn.seltador.ease.domain.model.Ambiance;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public final class IndexComparator implements Comparator {
    public static final IndexComparator INSTANCE = new IndexComparator();

    public final int compare(final Object obj, final Object obj2) {
        // Indexes 0 and 2 compare negative, so the item at 0 comes first. Equal indexes return 0
        // and keep their previous relative order under a stable sort.
        return Long.compare(((Ambiance) obj).index, ((Ambiance) obj2).index);
    }

    /**
     * Desugared default methods, needed because the class implements both java.util.Comparator and
     * java.util.Comparator.
     */
    public Comparator reversed() {
        // reversed() gives descending index order, putting index 2 before index 0.
        return Comparator.super.reversed();
    }

    public Comparator thenComparing(Function function) {
        return Comparator.super.thenComparing(function);
    }

    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    public Comparator thenComparing(Comparator comparator) {
        return Comparator.super.thenComparing(comparator);
    }

    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator.super.thenComparingDouble(toDoubleFunction);
    }

    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator.super.thenComparingInt(toIntFunction);
    }

    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator.super.thenComparingLong(toLongFunction);
    }
}
