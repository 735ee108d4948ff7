/*
 * Maps a YearMonth to a request for records from the first day of that month to the first day of
 * the next. For December, plusMonths(1) rolls the end bound into January of the following year.
 */
package app.common.state;

import java.time.LocalDate;
import java.time.YearMonth;

import app.data.evaluation.ApiClient;
import io.reactivex.functions.Function;

public final class MonthRangeMapper implements Function {
    public static final MonthRangeMapper INSTANCE = new MonthRangeMapper();

    @Override
    public final Object apply(Object o) {
        final YearMonth month = (YearMonth) o;
        return ApiClient.getInstance(1).getRecordsBetween(LocalDate.of(month.getYear(), month.getMonth(), 1),
                LocalDate.of(month.plusMonths(1).getYear(), month.plusMonths(1).getMonth(), 1));
    }
}
