package app.sheet;

import cn.seltador.ease.domain.model.Ambiance;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Orders ambiances by ascending index; ResponseMapper applies it after the id sort so that ties in
 * index keep id order.
 */
public final class IndexComparator implements Comparator, j$.util.Comparator {
    public static final IndexComparator INSTANCE = new IndexComparator();

    /**
     * Long.compare keeps large or negative index values correctly ordered without subtraction
     * overflow.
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
