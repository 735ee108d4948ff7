/*
 * Orders Ambiance objects by ascending id through the shared INSTANCE. ResponseMapper sorts with
 * it before sorting by index. Collections.sort is stable, so ambiances that share an index stay in
 * id order.
 */
package app.sheet;

import cn.seltador.ease.domain.model.Ambiance;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;

public final class IdComparator implements Comparator {
    public static final IdComparator INSTANCE = new IdComparator();

    public final int compare(final Object obj, final Object obj2) {
        // Long.compare gives only the sign and never subtracts, so large ids cannot overflow the
        // result; ids 3 and 7 compare negative, so id 3 sorts first.
        return Long.compare(((Ambiance) obj).id, ((Ambiance) obj2).id);
    }

    /**
     * These delegate to the desugared default methods so the class satisfies both
     * java.util.Comparator and java.util.Comparator.
     */
    public Comparator reversed() {
        // Each override passes this comparator to the interface default. For example, reversed()
        // yields descending ids, putting 7 before 3.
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
