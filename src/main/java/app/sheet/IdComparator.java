package app.sheet;

import cn.seltador.ease.domain.model.Ambiance;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/**
 * Orders ambiances by ascending id; Long.compare avoids the overflow that subtracting long ids
 * could cause.
 */
public final class IdComparator implements Comparator, j$.util.Comparator {
    public static final IdComparator INSTANCE = new IdComparator();

    /**
     * Throws ClassCastException for anything that is not an Ambiance, and NullPointerException on
     * null elements.
     */
    public final int compare(final Object obj, final Object obj2) {
        return Long.compare(((Ambiance) obj).id, ((Ambiance) obj2).id);
    }

    /**
     * These delegate to the desugared default methods so the class satisfies both
     * java.util.Comparator and j$.util.Comparator.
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
