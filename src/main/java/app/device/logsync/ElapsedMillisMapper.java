/*
 * Returns the milliseconds from the given time to the local clock's now. A start in the future
 * gives a negative count, for example about -1000 for one second ahead.
 */
package app.device.logsync;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.function.Function;

// 计算从给定时间到现在经过的毫秒数
public final class ElapsedMillisMapper implements Function<LocalDateTime, Long> {

    public static final ElapsedMillisMapper INSTANCE = new ElapsedMillisMapper();

    @Override
    public Long apply(final LocalDateTime start) {
        return start.until(LocalDateTime.now(), ChronoUnit.MILLIS);
    }
}
