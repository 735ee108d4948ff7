package app.home.bind;

import cn.seltador.ease.domain.model.VoiceContent;

import java.util.Comparator;
import java.util.List;

/**
 * Sorts contents by the position of their id in the given order.
 */
public final class OrderComparator implements Comparator<VoiceContent> {
    public final List<Long> order;

    public OrderComparator(List<Long> order) {
        this.order = order;
    }

    @Override
    public int compare(VoiceContent left, VoiceContent right) {
        if (left != null && right != null) {
            // Ids missing from the order get index -1 and sort ahead of all listed ones, e.g.
            // index -1 against index 2 gives -3.
            return order.indexOf(left.id) - order.indexOf(right.id);
        } else {
            return 0;
        }
    }
}
