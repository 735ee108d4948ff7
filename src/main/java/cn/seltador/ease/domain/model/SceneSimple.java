/*
 * Holds a scene summary read from JSON with media links and four lists of color strings. Each
 * color getter parses its list into ints again on every call.
 */
package cn.seltador.ease.domain.model;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SceneSimple {
    public static final String TYPE_VIP = "VIP";
    public static final String TYPE_CHARGE = "CHARGE";
    public int id;
    public String type;
    public String previewImg;
    public String title;
    public String audioUrl;
    public String videoUrl;
    public List<String> topColors;
    public List<String> midColors;
    public List<String> footerColors;
    public List<String> navColors;

    private static int[] parseColors(List<String> colors) {
        // A null or empty list yields null rather than an empty array.
        if (colors == null || colors.isEmpty())
            return null;
        int size = colors.size();
        final int[] intColors = new int[size];
        for (int i = 0; i < size; i++) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for a string it cannot parse, so one bad entry fails the
            // whole list.
            intColors[i] = Color.parseColor(colors.get(i));
        }
        return intColors;
    }

    public int[] getFooterColors() {
        return parseColors(this.footerColors);
    }

    public int[] getMidColors() {
        return parseColors(this.midColors);
    }

    public int[] getNavColors() {
        return parseColors(this.navColors);
    }

    public int[] getTopColors() {
        return parseColors(this.topColors);
    }
}
