/*
 * Maps a YearMonth to the result of ApiClient's fetchMonthData, covering the first day of that
 * month up to today. One shared INSTANCE serves every call.
 */
package app.common.state;

import app.data.evaluation.ApiClient;

import java.time.LocalDate;
import java.time.YearMonth;
import io.reactivex.functions.Function;

public final class MonthDataMapper implements Function {
    public static final MonthDataMapper INSTANCE = new MonthDataMapper();

    @Override
    public final Object apply(Object object) {
        YearMonth yearMonth = (YearMonth) object;

        return ApiClient.create(1).fetchMonthData(LocalDate.of(yearMonth.getYear(), yearMonth.getMonth(), 1), LocalDate.now());
    }
}
