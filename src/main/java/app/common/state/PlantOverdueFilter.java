/*
 * Decides whether the last plant counts as overdue. Level 0 always counts. Any other level counts
 * when its updateAt date is at least one whole day before today.
 */
package app.common.state;

import cn.seltador.ease.storage.dao.Plant;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.function.Function;

import app.util2.DateTimeUtils;

public final class PlantOverdueFilter implements Function {
    public static final PlantOverdueFilter INSTANCE = new PlantOverdueFilter();

    public PlantOverdueFilter() {
    }

    @Override
    public final Object apply(Object o) {
        Plant lastTree = (Plant) o;

        boolean overdue;
        if (lastTree.level == 0) {
            overdue = true;
        } else {
            LocalDate the = DateTimeUtils.toLocalDate(lastTree.updateAt);
            LocalDate today = LocalDate.now();

            // until counts whole days from the update date to today. Updated yesterday gives 1 and
            // true. Updated today gives 0 and false. A date after today gives a negative count and
            // false.
            overdue = the.until(today, ChronoUnit.DAYS) > 0L;
        }
        return overdue;
    }
}
