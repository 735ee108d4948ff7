/*
 * Static two-way converters between types that cannot be stored directly, such as enums, lists,
 * arrays, URIs and dates, and the strings, integers or longs kept in storage. Most pairs pass null
 * straight through, while the list and array readers also turn empty or placeholder text into
 * null.
 */
package cn.seltador.ease.storage.dao;

import android.net.Uri;
import android.text.TextUtils;

import cn.seltador.ease.service.IdType;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class Converters {

    /**
     * Stores the enum ordinal, so reordering IdType constants changes the meaning of stored
     * values.
     */
    public static int idTypeToInt(IdType idType) {
        return idType.ordinal();
    }

    public static IdType intToIdType(int id) {
        return IdType.fromCode(id);
    }

    /**
     * A null or empty list is written as an empty string, which listStringFromString reads back as
     * null, not as an empty list.
     */
    public static String stringArrayToString(List<String> strings) {
        if (strings != null && !strings.isEmpty()) {
            return TextUtils.join(",", strings);
        }
        return "";
    }

    public static List<String> listStringFromString(String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value) || "[]".equals(value))
            return null;
        // Bracket stripping lets it also read text shaped like "[a, b]", but elements are not
        // trimmed, giving "a" and " b".
        String trimmed = value.replaceAll("\\[", "").replaceAll("\\]", "");
        String[] ids = trimmed.split(",");
        return Arrays.stream(ids).collect(Collectors.toList());
    }

    public static String intArrayToString(int[] value) {
        // Produces text such as "[1, 2]", or "null" for a null array, both of which
        // intArrayFromString accepts.
        return Arrays.toString(value);
    }

    public static int[] intArrayFromString(String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value) || "[]".equals(value))
            return null;
        String trimmed = value.replaceAll("\\[", "").replaceAll("\\]", "");
        String[] ids = trimmed.split(",");
        int[] res = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            try {
                // One bad element discards the whole result: "[1, x]" returns null rather than a
                // partial array.
                res[i] = Integer.parseInt(ids[i].trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return null;
            }
        }
        return res;
    }

    public static String uriToString(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    public static Uri fromString(String value) {
        return value == null ? null : Uri.parse(value);
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    /**
     * Converts to the instant of local midnight in the device's default zone, so the stored value
     * depends on that zone.
     */
    public static Date localDateToDate(LocalDate value) {
        return value == null ? null : Date.from(value.atStartOfDay()
                .atZone(ZoneId.systemDefault())
                .toInstant());
    }

    /**
     * Reads the instant back in the default zone; under the same zone this recovers the date
     * written by localDateToDate.
     */
    public static LocalDate fromDate(Date value) {
        return value == null ? null : LocalDateTime.ofInstant(value.toInstant(), ZoneId.systemDefault())
                .toLocalDate();
    }
}
