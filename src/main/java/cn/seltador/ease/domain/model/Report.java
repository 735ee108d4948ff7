/*
 * Holds a usage report read from JSON: practice minutes, per-day counts, improved labels, a relax
 * moment and a better-sleep favourite. Each nested type has its own emptiness check. The text
 * getters split totalPracticeTime into whole hours and leftover minutes for display.
 */
package cn.seltador.ease.domain.model;

import android.text.TextUtils;

import cn.seltador.ease.fm.R;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Report implements Serializable {
    private static final long serialVersionUID = 5887168014754751357L;

    public List<LabelCount> improvedLabels;
    public int totalPracticeTime;//minute
    public List<Integer> practiceTimesOfDay;
    public RelaxMoment relaxMoment;
    public BetterSleepFav betterSleepFav;
    public String moreLike;
    public String popUpImg;
    public long id;

    public String getHourText() {
        // Anything under one hour shows "0"; otherwise integer division gives whole hours, e.g.
        // 135 minutes gives "2".
        if (totalPracticeTime < 60)
            return "0";
        return String.format("%d", totalPracticeTime / 60);
    }

    public String getMinuteText() {
        // Zero or negative minutes show "0"; otherwise the remainder after whole hours, e.g. 135
        // gives "15" and 45 gives "45".
        if (totalPracticeTime <= 0)
            return "0";
        return String.format("%d", totalPracticeTime % 60);
    }

    public boolean isEmpty() {
        return totalPracticeTime <= 0;
    }

    public boolean isMoreLikeBetterSleep() {
        return "betterSleep".equals(moreLike);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LabelCount implements Serializable {
        private static final long serialVersionUID = -445412971654878624L;
        public String name;
        public int count;
        public double percent;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RelaxMoment implements Serializable {
        private static final long serialVersionUID = -3719744086693813083L;
        public String ofWeek;
        public String ofDay;
        public int atHour;

        public int getOfDayImgRes() {
            // Maps the hour to a background image in ascending bands: under 4, 4 to 5, 6 to 8, 9
            // to 11, 12 to 13, 14 to 15 and 16 to 18. Hour 19 and above reuse the image of the
            // first band, and so do negative hours.
            if (atHour < 4) {
                return R.mipmap.bg_yejian;
            } else if (atHour < 6) {
                return R.mipmap.bg_lingchen;
            } else if (atHour < 9) {
                return R.mipmap.bg_qingchen;
            } else if (atHour < 12) {
                return R.mipmap.bg_shangwu;
            } else if (atHour < 14) {
                return R.mipmap.bg_wujian;
            } else if (atHour < 16) {
                return R.mipmap.bg_xiawu;
            } else if (atHour < 19) {
                return R.mipmap.bg_huanghun;
            } else {
                return R.mipmap.bg_yejian;
            }
        }

        public boolean isEmpty() {
            // The moment is empty if either the day text or the week text is missing.
            return TextUtils.isEmpty(ofDay) || TextUtils.isEmpty(ofWeek);
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class BetterSleepFav implements Serializable {
        private static final long serialVersionUID = 5584343573251821999L;
        public List<LabelCount> labelCounts;
        public ContentBean favMedia;
        public int count;

        public boolean isEmpty() {
            // The favourite is empty when count is zero or less or no favourite item is set, even
            // if labelCounts has entries.
            return count <= 0 || favMedia == null;
        }
    }
}
