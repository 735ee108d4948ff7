/*
 * Course payload bound by Jackson, whose cover gradient and title-bar color are parsed from color
 * strings by ColorDeserializers. Nulls.SKIP on the color fields and on type keeps the field
 * defaults when the JSON value is null, and the getters add a second fallback for a zero color or
 * an array ValueClamps rejects. Type name and color are resolved through VoiceContent's shared
 * mappings.
 */
package cn.seltador.ease.domain.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.List;

import app.util2.ValueClamps;

/**
 * 课程内容
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseContent implements Serializable {

    private static final long serialVersionUID = -7779535903771859496L;
    public String cover;//封面
    /**
     * Fallback gradient, used both to initialise coverBackgroundColors and as the second choice in
     * getCoverColors.
     */
    private static final int[] DEFAULT_COVER_COLORS = new int[]{Color.parseColor("#FF5E6CAD"),
            Color.parseColor("#FF30318F")};
    private static final int DEFAULT_COVER_BAR_COLOR = Color.parseColor("#00000000");
    @JsonSetter(nulls = Nulls.SKIP)
    @JsonDeserialize(using = ColorDeserializers.ColorArrayDeserializer.class)
    public int[] coverBackgroundColors = DEFAULT_COVER_COLORS;
    @JsonSetter(nulls = Nulls.SKIP)
    @JsonDeserialize(using = ColorDeserializers.ColorDeserializer.class)
    public int titleBackgroundColor = DEFAULT_COVER_BAR_COLOR;

    public String headImg;//课程主播头像
    public long id;
    public String title;//课程标题
    public String subTitle;
    @JsonSetter(nulls = Nulls.SKIP)
    public String type = "COURSE";
    public long evaluationId;

    public List<String> mainImgs;
    private String typeText;
    private String typeTextCode;

    /**
     * Tries the parsed colors first and the defaults second, returning whichever
     * ValueClamps.firstValidArray accepts.
     */
    public int[] getCoverColors() {
        return ValueClamps.firstValidArray(
                coverBackgroundColors,
                DEFAULT_COVER_COLORS);
    }

    /**
     * 获取当前的bar color
     */
    public int getBarColor() {
        // A color int of 0 counts as unset and is replaced by the default.
        return titleBackgroundColor != 0 ? titleBackgroundColor : DEFAULT_COVER_BAR_COLOR;
    }

    public int getTypeColor() {
        return VoiceContent.TypeTextCode.getTypeColor(typeTextCode);
    }

    public String getTypeName() {
        // A non-empty typeText wins; otherwise VoiceContent maps type, which stays "COURSE" when
        // the JSON omits it or sends null.
        if (!TextUtils.isEmpty(typeText)) {
            return typeText;
        }
        return VoiceContent.getTypeName(type);
    }

    public boolean hasTest() {
        // Only a positive evaluationId means a test exists; 0, the default, means none.
        return evaluationId > 0;
    }

    /**
     * 课程详情
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CourseDetail implements Serializable {

        private static final long serialVersionUID = -4271584789767717799L;

        public boolean started;

    }
}
