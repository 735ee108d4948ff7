/*
 * Holds one flow entry built around a FlowContent: its id and type are taken from that content,
 * while boolean flags and dates record whether and when it was shown, muted, hidden, joined or
 * consumed. Progress is a common interface over two counting schemes, each of which also supplies
 * the Chinese progress and goal labels. ContinueProgress expects a fixed number of tasks on each
 * consecutive day from a begin date. CountProgress counts completions without tying them to
 * calendar dates. Flow itself never creates a Progress; callers choose an implementation and pass
 * the counts in.
 */
package cn.seltador.ease.storage.dao;

import cn.seltador.ease.domain.model.FlowContent;

import e.m.a.a;

import java.time.LocalDate;
import java.time.Period;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import m.y.s_2;

public class Flow implements Serializable {
    /**
     * Fixed so that Flow objects serialized earlier still deserialize after fields are added;
     * changing it makes those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -8160230901503510449L;

    /**
     * The FlowContent constructor copies this from flowContent.id; the no-arg constructor leaves
     * it 0.
     */
    public long id;

    public FlowContent flowContent;

    //是否展示过
    public boolean showed;
    public boolean muted;
    //关闭了今日打卡
    public boolean hidden;

    //是否参与
    public boolean joined;
    //是否完成
    public boolean consumed;

    //完成的进度数量
    public int progressCount;
    //进度日期
    public LocalDate progressDate;

    //参与任务时间
    public Date joinDate;

    //如果是连续任务 记录完成时间(表示 完成, 取消完成)
    public Date completeDate;

    public Date createDate;


    /**
     * Set to FLOW_TYPE_SLEEP or FLOW_TYPE_RELAX by the FlowContent constructor. It stays 0 when
     * the content is neither, or when the no-arg constructor is used.
     */
    public int type;

    public static final int FLOW_TYPE_SLEEP = 1;
    public static final int FLOW_TYPE_RELAX = 2;



    public int getType() {
        return type;
    }

    /**
     * Leaves every field at its default: null content and dates, false flags, zero counts and type
     * 0.
     */
    public Flow() {

    }

    public Flow(FlowContent flowContent) {
        this.flowContent = flowContent;
        id = flowContent.id;
        // Sleep is checked first, so content that reports both isSleep and isRelax becomes
        // FLOW_TYPE_SLEEP.
        if (flowContent.isSleep()) type = FLOW_TYPE_SLEEP;
        else if (flowContent.isRelax()) type = FLOW_TYPE_RELAX;
        // createDate is the construction time, not any date taken from flowContent.
        createDate = new Date();
    }


    @Override
    public String toString() {
        // Leaves out flowContent and all the date fields.
        return "Flow{" +
                "id=" + id +
                ", showed=" + showed +
                ", muted=" + muted +
                ", hidden=" + hidden +
                ", joined=" + joined +
                ", consumed=" + consumed +
                ", progressCount=" + progressCount +
                ", type=" + type +
                '}';
    }

    /**
     * Day arguments are zero-based indices: in both implementations, day 0 is the first day of the
     * goal.
     */
    public interface Progress {
        boolean isCompleteDay(int day);
        boolean isCompleteToday();
        boolean isComplete();

        boolean isCurrentDay(int day);

        /**
         * 完成任务
         */
        int getProgressDay();

        /**
         * 如果目标是完成7天7个数， 那么此数字不一定是7
         */
        int getMaxProgress();

        /**
         * 总任务数量
         */
        int getMax();

        int currentTaskCount();
        float getPercentOfCurrentDay();


        String getProgressLabel();

        /**
         * Defaults to getProgressLabel; CountProgress overrides it to use the unit 个 in place of
         * 次.
         */
        default String getProgressLabelAlias() {
            return getProgressLabel();
        }
        String getGoalLabel();
    }

    public static class ContinueProgress implements Progress {
        //进度
        public int progress;
        //总天数
        public int days;

        //每天的任务
        public int workPerDay;

        public LocalDate begin;

        /**
         * The parameters are ordered progress, workPerDay, days, while the fields and equals put
         * days before workPerDay, so callers must pass the per-day count second.
         */
        public ContinueProgress(int progress, int workPerDay, int days, LocalDate begin) {
            a.g(2, "progress", progress, days, workPerDay );
            this.progress = progress;
            this.days = days;
            this.workPerDay = workPerDay;
            this.begin = begin;
        }

        @Override
        public boolean isCompleteDay(int day) {
            // Day d is complete once progress covers d+1 full days. With workPerDay 2 and progress
            // 5, days 0 and 1 are complete (5 >= 4), but day 2 is not (it needs 6).
            return progress >= (day + 1) * workPerDay;
        }

        @Override
        public boolean isCompleteToday() {
            // The index is the days component of the Period from begin to today. Three days after
            // begin it is 3, so today needs progress >= 4 * workPerDay.
            int plus = Period.between(begin, LocalDate.now()).getDays();
            return isCompleteDay(plus);
        }

        @Override
        public boolean isComplete() {
            return progress >= getMax();
        }

        @Override
        public boolean isCurrentDay(int day) {
            return begin.plusDays(day).equals(LocalDate.now());
        }

        @Override
        public int getProgressDay() {
            int max = getMax();
            // max <= 0 returns 0 before any division. Otherwise the result is truncated to whole
            // days: progress 5, workPerDay 2 and days 7 give max 14, and 5 / 14 * 7 = 2.5 is
            // returned as 2.
            return max <= 0 ? 0 : ((int) (progress * 1.0f / max * days));
        }

        @Override
        public int getMaxProgress() {
            return days;
        }

        @Override
        public int getMax() {
            return days * workPerDay;
        }

        @Override
        public int currentTaskCount() {
            return workPerDay;
        }

        @Override
        public float getPercentOfCurrentDay() {
            // Fraction of today's tasks done so far: progress 5 with workPerDay 2 gives 5 % 2 / 2
            // = 0.5. workPerDay must be nonzero, since int % 0 throws ArithmeticException.
            return (progress % workPerDay) * 1.0f / workPerDay;
        }


        @Override
        public String getProgressLabel() {
            int max = getMax();
            // Uses the same truncated day count as getProgressDay, giving for example 2/7天.
            return max <= 0 ? "0/0天" : String.format("%d/%d天", ((int) (progress * 1.0f / max * days)), days);
        }

        @Override
        public String getGoalLabel() {
            return String.format("连续%d天完成任务可获得奖励", days);
        }

        @Override
        public boolean equals(Object o) {
            // Compares all four fields, matching hashCode.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ContinueProgress progress1 = (ContinueProgress) o;
            return progress == progress1.progress &&
                    days == progress1.days &&
                    workPerDay == progress1.workPerDay &&
                    Objects.equals(begin, progress1.begin);
        }

        @Override
        public int hashCode() {

            return Objects.hash(progress, days, workPerDay, begin);
        }
    }
    public static class CountProgress implements Progress {

        public int progress;
        //总天数
        public int days;

        public int maxCount;

        public CountProgress(int progress, int days, int maxCount) {
            this.progress = progress;
            this.days = days;
            this.maxCount = maxCount;
        }

        @Override
        public boolean isCompleteDay(int day) {
            // Counts fill days in order, so progress 3 marks days 0, 1 and 2 complete.
            return progress > day;
        }

        @Override
        public boolean isCompleteToday() {
            return progress > 0;
        }

        @Override
        public boolean isComplete() {
            return progress >= maxCount;
        }

        @Override
        public boolean isCurrentDay(int day) {
            // The first unfilled index is the current day, so progress 3 makes day 3 current.
            return progress == day;
        }

        @Override
        public int getProgressDay() {
            return progress;
        }

        @Override
        public int getMax() {
            return maxCount;
        }

        @Override
        public int getMaxProgress() {
            return maxCount;
        }

        @Override
        public int currentTaskCount() {
            // Each day holds a single task, which is also why getPercentOfCurrentDay has no
            // partial fraction and returns 0.
            return 1;
        }

        @Override
        public float getPercentOfCurrentDay() {
            return 0;
        }

        @Override
        public String getGoalLabel() {
            // 2 and 7 get their own wording; any other count goes through s_2.p0 and is followed
            // by 天.
            String time = days == 2 ? "两天" : days == 7 ? "一周" : s_2.p0(days) + "天";
            return String.format("%s内完整收听%d个音频即可完成任务", time, maxCount);
        }

        @Override
        public String getProgressLabel() {
            return String.format("%d/%d次", progress, maxCount);
        }

        @Override
        public String getProgressLabelAlias() {
            return String.format("%d/%d个", progress, maxCount);
        }

    }

}
