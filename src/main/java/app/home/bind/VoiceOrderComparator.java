/*
 * Orders voice contents by where their ids appear in a given list, so sorting with it reproduces
 * that list's order; the remaining methods pass straight to Comparator's default implementations.
 */
package app.home.bind;

import cn.seltador.ease.domain.model.VoiceContent;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToIntFunction;
import java.util.function.ToLongFunction;

import java.util.Comparator;
import java.util.List;

public final class VoiceOrderComparator implements Comparator {
    public final List order;

    public VoiceOrderComparator(List order) {
        this.order = order;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        VoiceContent first = (VoiceContent) o1;
        VoiceContent second = (VoiceContent) o2;
        // Ids are boxed to Long, so the order list must hold Long values for indexOf to match, and
        // an id absent from it gets -1 and sorts ahead of all listed ids. Example: with order [5,
        // 9, 3], ids 3 and 5 give 2 - 0 = 2, so 3 goes after 5. If either item is null, the pair
        // counts as equal.
        return first != null && second != null
                ? this.order.indexOf(Long.valueOf(first.id)) - this.order.indexOf(Long.valueOf(second.id)) : 0;
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator.super.thenComparing(comparator);
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator.super.thenComparing(function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator.super.thenComparing(function, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator.super.thenComparingDouble(toDoubleFunction);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator.super.thenComparingInt(toIntFunction);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator.super.thenComparingLong(toLongFunction);
    }

    @Override
    public Comparator reversed() {
        return Comparator.super.reversed();
    }
}
