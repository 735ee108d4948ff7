/*
 * Orders Ambiance objects by ascending index, the same comparison as IndexComparator.
 * WallPaperViewModel uses it to sort the local list of built-in and downloaded ambiances before
 * the server replies.
 */
package app.sheet;

import cn.seltador.ease.domain.model.Ambiance;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public final class IndexOrderComparator implements Comparator {
    public static final IndexOrderComparator INSTANCE = new IndexOrderComparator();

    public final int compare(final Object obj, final Object obj2) {
        // Collections.sort is stable, so items with equal index keep their insertion order, and
        // the built-ins added first stay ahead of downloads with the same index.
        return Long.compare(((Ambiance) obj).index, ((Ambiance) obj2).index);
    }

    /**
     * Desugared default methods, needed because the class implements both java.util.Comparator and
     * java.util.Comparator.
     */
    public Comparator reversed() {
        // reversed() gives descending index order.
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
