/*
 * Describes a multi-day listening plan read from JSON, including the colors for its detail page.
 * getTaskType picks count-based or day-based progress from listenCountTotal, and isValid checks
 * the fields that type needs. The color getters fall back to the defaults: arrays go through
 * ValueClamps.firstValidArray, and a text color of 0 is replaced.
 */
package cn.seltador.ease.domain.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util2.ValueClamps;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowContent implements Serializable {

    public static final String TYPE_SLEEP = "betterSleep";
    public static final String TYPE_RELAX = "relax";

    private static final long serialVersionUID = -6642071206465913342L;
    //     详情页面渐变色
    public static final int[] DEFAULT_COVER_COLORS = new int[]{Color.parseColor("#FF008DB5"), Color.parseColor("#FF052C41")};
    public static final int[] DEFAULT_BUTTON_COLORS = new int[]{Color.parseColor("#FF68C1D6"), Color.parseColor("#FF3C29D9")};
    public static final int DEFAULT_BUTTON_TEXT_COLOR = Color.WHITE;

    // 进度累积
    public static final int TASK_TYPE_BY_DAY = 0;
    // 数量累积
    public static final int TASK_TYPE_BY_COUNT = 1;

    /**
     * The label codes isValid accepts for a day-based plan. It is a single mutable static list
     * shared by every instance.
     */
    public static ArrayList<String> DEFAULT_SUPPORTED_TYPES;
    static {
        DEFAULT_SUPPORTED_TYPES = new ArrayList<>();
        DEFAULT_SUPPORTED_TYPES.add(TYPE_SLEEP);
        DEFAULT_SUPPORTED_TYPES.add(TYPE_RELAX);
    }

    // 流程ID
    public long id;
    // 流程的封面文字
    public String title;
    // 流程的推荐语句
    public String introduction;
    // 流程的描述文字
    public String description;
    // 流程完成天数
    public int continueDay;
    // 每天需要完成的音频数量
    public int listenCountPerDay;
    // 详情页渐变色
    @JsonSetter(nulls = Nulls.SKIP)
    @JsonDeserialize(using = ColorDeserializers.ColorArrayDeserializer.class)
    public int[] detailBgColors = DEFAULT_COVER_COLORS;
    /**
     * With Nulls.SKIP, a JSON null leaves the field pointing at the shared default array itself
     * rather than a copy.
     */
    @JsonSetter(nulls = Nulls.SKIP)
    @JsonDeserialize(using = ColorDeserializers.ColorArrayDeserializer.class)
    public int[] detailButtonColors = DEFAULT_BUTTON_COLORS;
    /**
     * A JSON null keeps the default here; a 0 is handled in getDetailButtonTextColor instead.
     */
    @JsonSetter(nulls = Nulls.SKIP)
    @JsonDeserialize(using = ColorDeserializers.ColorDeserializer.class)
    public int detailButtonTextColor = DEFAULT_BUTTON_TEXT_COLOR;
    public String detailHeadImg;
    // 介绍列表
    public List<Introduction> introductions;
    // 推荐合集列表
    public List<ContentBean> recommendedMedias;
    // 类型标签
    public String labelCode;
    // 听音频总次数
    public int listenCountTotal;
    // 弹窗背景图
    public String popBgImg;
    // 弹窗按钮图
    public String popButtonImg;

    public boolean isSleep() {
        return Objects.equals(TYPE_SLEEP, labelCode);
    }

    public boolean isRelax() {
        return Objects.equals(TYPE_RELAX, labelCode);
    }

    /**
     * Any positive listenCountTotal selects count-based progress; 0 or a negative value selects
     * day-based.
     */
    public int getTaskType() {
        return listenCountTotal > 0 ? TASK_TYPE_BY_COUNT : TASK_TYPE_BY_DAY;
    }

    /**
     * Count-based plans only need a positive product of continueDay and listenCountTotal, e.g. 7 ×
     * 21 = 147. Day-based plans need a positive product of listenCountPerDay and continueDay plus
     * a labelCode in DEFAULT_SUPPORTED_TYPES. Since only the product is tested, -1 and -3 also
     * pass.
     */
    public boolean isValid() {
        switch (getTaskType()) {
            case TASK_TYPE_BY_COUNT:
                return continueDay * listenCountTotal > 0;
            default:
                return listenCountPerDay * continueDay > 0 &&
                        !TextUtils.isEmpty(labelCode) &&
                        DEFAULT_SUPPORTED_TYPES.contains(labelCode);
        }
    }

    /**
     * Never below 1, so a continueDay of 0 or -2 gives 1.
     */
    public int getSafeDays() {
        return Math.max(1, continueDay);
    }

    /**
     * The stored array is offered first and the default second to ValueClamps.firstValidArray.
     */
    public int[] getDetailBgColors() {
        return ValueClamps.firstValidArray(detailBgColors, DEFAULT_COVER_COLORS);
    }

    public int[] getDetailButtonColors() {
        return ValueClamps.firstValidArray(detailButtonColors, DEFAULT_BUTTON_COLORS);
    }

    /**
     * A 0 stored value, which Nulls.SKIP does not prevent, falls back to
     * DEFAULT_BUTTON_TEXT_COLOR.
     */
    public int getDetailButtonTextColor() {
        return detailButtonTextColor != 0 ? detailButtonTextColor : DEFAULT_BUTTON_TEXT_COLOR;
    }
}
