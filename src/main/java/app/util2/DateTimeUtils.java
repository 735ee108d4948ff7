/*
 * Date and time helpers: formatters fixed to the Asia/Shanghai zone, conversions between
 * java.util.Date and java.time types in the device's default zone, and a key for the previous
 * week.
 */
package app.util2;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.WeekFields;
import java.util.Date;
import java.util.TimeZone;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {
    /**
     * Shared SimpleDateFormat instances are not thread-safe, so concurrent callers need their own
     * locking.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static {
        dateTimeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    public static final SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
    static {
        chineseDateTimeFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    static {
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    /**
     * Uses the device zone, so the same local time gives different instants on devices in
     * different zones; a time inside a DST gap is moved forward by atZone.
     */
    public static Date toDate(LocalDateTime localDateTime) {
        ZonedDateTime zdt = localDateTime.atZone(ZoneId.systemDefault());
        // atZone()方法返回在指定时区从此LocalDateTime的ZonedDateTime。
        return Date.from(zdt.toInstant());
    }

    /**
     * Example: an instant just after midnight UTC is still the previous day in a zone behind UTC.
     */
    public static LocalDate toLocalDate(Date date) {
        Instant instant = Instant.ofEpochMilli(date.getTime());
        ZonedDateTime zonedDateTime = instant.atZone(ZoneId.systemDefault());
        return zonedDateTime.toLocalDate();
    }

    /**
     * 将Date类型转化为LocalDateTime类型
     *
     * @param date 日期
     * @return LocalDateTime
     */
    public static LocalDateTime toLocalDateTime(Date date) {
        Instant instant = Instant.ofEpochMilli(date.getTime());
        ZonedDateTime zonedDateTime = instant.atZone(ZoneId.systemDefault());
        return zonedDateTime.toLocalDateTime();
    }

    /**
     * Makes a fresh formatter in the default zone each call, unlike dateTimeFormat's fixed zone.
     */
    public static String currentTimestamp() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(new Date());
    }


    // year * 100 + week of year, for the previous week
    public static long lastWeekKey() {
        // Year and week both come from the date one week back. WeekFields.ISO numbers weeks from
        // Monday with at least four days in week 1, so days before week 1 give week 0; for
        // example, week 23 of year Y gives Y*100+23.
        int weekOfYear = LocalDate.now().minusWeeks(1).get(WeekFields.ISO.weekOfYear());
        return LocalDate.now().minusWeeks(1).getYear() * 100L + weekOfYear;
    }

    /**
     * Same result as currentTimestamp.
     */
    public static String currentTime() {
        return currentTimestamp();
    }
}
