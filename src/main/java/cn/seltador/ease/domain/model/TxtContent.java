/*
 * Holds a text item read from JSON with an id, title, cover and type info; type defaults to "TXT"
 * when the JSON omits it.
 */
package cn.seltador.ease.domain.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TxtContent implements Serializable {
    private static final long serialVersionUID = -4609335693000964701L;
    private final static int[] DEFAULT_COVER_COLORS = new int[]{Color.parseColor("#FF5E6CAD"), Color.parseColor("#FF30318F")};
    private final static int DEFAULT_COVER_BAR_COLOR = Color.parseColor("#00000000");

    public long id;
    public String title;
    public String cover;
    public String type = "TXT";
    public String typeTextCode;
    public String typeText;

    public int getBarColor() {
        return DEFAULT_COVER_BAR_COLOR;
    }

    /**
     * Bar and cover colors are fixed defaults with no field behind them; this returns the shared
     * static array itself rather than a copy.
     */
    public int[] getCoverColors() {
        return DEFAULT_COVER_COLORS;
    }

    public int getTypeColor() {
        return VoiceContent.TypeTextCode.getTypeColor(typeTextCode);
    }

    public String getTypeName() {
        // A non-empty typeText is shown as is; otherwise VoiceContent.getTypeName maps type.
        return !TextUtils.isEmpty(typeText) ? typeText : VoiceContent.getTypeName(type);
    }
}
