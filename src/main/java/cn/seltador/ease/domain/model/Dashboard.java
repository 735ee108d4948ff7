/*
 * Practice statistics bound by Jackson, with helpers that split the total practice time for
 * display and cap the counters.
 */
package cn.seltador.ease.domain.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Dashboard implements Serializable {
    private static final long serialVersionUID = 7875104852888147645L;
    public int practiceTotalTime;
    public int continuePracticeDay;
    public int betterSleepPracticeCount;
    public int relaxPracticeCount;
    public Award latestAward;

    public String getHourText() {
        // Up to 1000 the total is shown by getMinuteText alone and the hour text is empty; above
        // that the total is split by 60, so 1500 gives "25".
        if (practiceTotalTime <= 1000) {
            return "";
        }
        return String.format("%d", practiceTotalTime / 60);
    }

    public String getMinuteText() {
        if (practiceTotalTime <= 0) {
            return "0";
        }
        // 900 gives "900", 1500 gives "0" (1500 % 60), and 0 or a negative total gives "0".
        if (practiceTotalTime <= 1000) {
            return String.format("%d", practiceTotalTime);
        }
        return String.format("%d", practiceTotalTime % 60);
    }

    public boolean isEmpty() {
        // practiceTotalTime does not count here; only the three counters decide emptiness.
        return (betterSleepPracticeCount + continuePracticeDay + relaxPracticeCount) == 0;
    }

    public int getSafeBetterSleepPracticeCount() {
        // Caps the displayed count at 99999; negative values pass through unchanged, as in the two
        // methods below.
        return Math.min(99999, betterSleepPracticeCount);
    }

    public int getSafeContinuePracticeDay() {
        return Math.min(99999, continuePracticeDay);
    }

    public int getSafeRelaxPracticeCount() {
        return Math.min(99999, relaxPracticeCount);
    }
}
