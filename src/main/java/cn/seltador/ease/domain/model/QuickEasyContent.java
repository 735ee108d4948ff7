/*
 * Holds a quick-ease item read from JSON: images, texts, its voice list, recommended items and
 * color settings parsed by custom deserializers. Each color field starts at a default, and
 * @JsonSetter(nulls = SKIP) keeps that default when the JSON value is null. The type field keeps
 * "QUICK_EASY" the same way. The getters turn these fields, plus the private type code and text,
 * into values a view shows.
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

import app.util2.ValueClamps;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuickEasyContent implements Serializable {
    private static final long serialVersionUID = 2941782783003712809L;

    public static final int[] DEFAULT_COVER_COLORS = new int[]{Color.parseColor("#FF5E6CAD"), Color.parseColor("#FF30318F")};
    private static final int DEFAULT_COVER_BAR_COLOR = Color.parseColor("#00000000");
    public long id;
    public String titleImg;
    public String cover;
    public String introduction;
    public String description;
    public String bgImg;
    private String typeTextCode;
    private String typeText;
    public ArrayList<VoiceContent> medias;
    @JsonSetter(nulls = Nulls.SKIP)
    @JsonDeserialize(using = ColorDeserializers.ColorArrayDeserializer.class)
    public int[] coverBackgroundColors = DEFAULT_COVER_COLORS;
    @JsonSetter(nulls = Nulls.SKIP)
    @JsonDeserialize(using = ColorDeserializers.ColorDeserializer.class)
    public int titleBackgroundColor = DEFAULT_COVER_BAR_COLOR;
    @JsonSetter(nulls = Nulls.SKIP)
    @JsonDeserialize(using = ColorDeserializers.ColorDeserializer.class)
    public int detailBackgroundColor = Color.TRANSPARENT;
    public ArrayList<ContentBean> recommendedMedias;
    @JsonSetter(nulls = Nulls.SKIP)
    public String type = "QUICK_EASY";

    /**
     * Returns the fully transparent default whatever titleBackgroundColor holds.
     */
    public int getBarColor() {
        return DEFAULT_COVER_BAR_COLOR;
    }

    public int[] getCoverColors() {
        // Passes the parsed colors and the two-color default to ValueClamps.firstValidArray.
        return ValueClamps.firstValidArray(this.coverBackgroundColors, DEFAULT_COVER_COLORS);
    }

    public int getForegroundColor() {
        return detailBackgroundColor;
    }

    public int getTypeColor() {
        return VoiceContent.TypeTextCode.getTypeColor(typeTextCode);
    }

    public String getTypeName() {
        // A non-empty typeText wins; otherwise the name comes from type, which stays "QUICK_EASY"
        // unless the JSON sets it.
        return !TextUtils.isEmpty(typeText) ? typeText : VoiceContent.getTypeName(type);
    }
}
