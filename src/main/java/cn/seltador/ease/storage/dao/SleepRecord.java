package cn.seltador.ease.storage.dao;

import e.g.a.a.p_2;

import java.time.LocalTime;

import java.util.Date;
import java.util.Objects;

import app.util2.n_2;

/**
 * 睡眠记录
 */
@p_2(ignoreUnknown = true)
public class SleepRecord {
    // 早晨时间
    public static LocalTime morningTime = LocalTime.of(5, 0);
    // 夜晚时间
    public static LocalTime nightTime = LocalTime.of(17, 0);

    public long id;

    public long userId;

    public boolean consumed;

    public boolean cancel;

    /**
     * 创建时间
     */
    public Date createTime;

    /**
     * 结束时间
     */
    public Date endTime;

    /**
     * Empty constructor needed by the DAO, which fills the fields after a query.
     */
    public SleepRecord() {
    }

    public SleepRecord(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * 结束时间在 5 点到 17 点之间，且距离创建时间超过 4 小时
     *
     * @return boolean
     */
    public boolean isSleepWell() {
        // 1. 保证拿到 createTime endTime
        if (null == createTime || endTime == null) {
            // A record still in progress or missing its start never counts as good sleep.
            return false;
        }

        // 2. 保证 endTime 在 5 点到 17 点之间
        LocalTime endTime = n_2.c(this.endTime).toLocalTime();
        // Bounds are inclusive: an end at exactly 05:00 or 17:00 passes.
        if (endTime.isBefore(morningTime)) {
            return false;
        }
        if (endTime.isAfter(nightTime)) {
            return false;
        }

        // 3. 保证创建时间 + 4h < endtime
        return n_2.c(this.endTime).isAfter(n_2.c(createTime).plusHours(4));
    }

    /**
     * 同类且 id 相同时返回 true
     *
     * @param o {@link Object}
     * @return {@link boolean}
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SleepRecord sleepRecord = (SleepRecord) o;
        // Identity is the id alone, so two unsaved records (id 0) compare equal.
        return id == sleepRecord.id;
    }

    /**
     * 按 id 计算 hashCode。
     *
     * @return int
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
