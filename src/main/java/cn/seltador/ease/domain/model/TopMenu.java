/*
 * Holds a top menu entry read from JSON with an id, name, icon, image and cover colors.
 */
package cn.seltador.ease.domain.model;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;

import app.util2.ValueClamps;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopMenu implements Serializable {
    private static final long serialVersionUID = -6936631463834144629L;

    private static final int[] DEFAULT_COVER_COLORS = new int[]{Color.parseColor("#FF5E6CAD"), Color.parseColor("#FF30318F")};
    public long id;
    public String name;
    public String icon;
    public String img;
    /**
     * This field has no initial value, so it stays null when the JSON omits it or sends null.
     * getCoverColors passes it with the two-color default to ValueClamps.firstValidArray.
     */
    @JsonSetter(nulls = Nulls.SKIP)
    @JsonDeserialize(using = ColorDeserializers.ColorArrayDeserializer.class)
    public int[] coverBackgroundColors;

    /**
     * The cover is the img field; icon plays no part here.
     */
    public String getCover(){
        return img;
    }

    public int[] getCoverColors() {
        return ValueClamps.firstValidArray(this.coverBackgroundColors, DEFAULT_COVER_COLORS);
    }
}
