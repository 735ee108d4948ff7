package app.sheet;

import cn.seltador.ease.domain.model.Ambiance;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Same ascending index ordering as IndexComparator, used by the view model when it builds the
 * local list.
 */
public final class IndexOrderComparator implements Comparator, j$.util.Comparator {
    public static final IndexOrderComparator INSTANCE = new IndexOrderComparator();

    /**
     * Elements must be non-null Ambiance instances, or the cast and the field read throw.
     */
    public final int compare(final Object obj, final Object obj2) {
        return Long.compare(((Ambiance) obj).index, ((Ambiance) obj2).index);
    }

    /**
     * Desugared default methods, needed because the class implements both java.util.Comparator and
     * j$.util.Comparator.
     */
    public Comparator reversed() {
        return Comparator$_CC.$default$reversed(this);
    }

    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator$_CC.$default$thenComparingDouble(this, toDoubleFunction);
    }

    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator$_CC.$default$thenComparingInt(this, toIntFunction);
    }

    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator$_CC.$default$thenComparingLong(this, toLongFunction);
    }
}
