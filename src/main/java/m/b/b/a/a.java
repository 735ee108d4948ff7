/*
 * Drawable lookup through AppCompatResources, which can load vector drawables on older platform
 * versions where plain resource loading cannot.
 */
package m.b.b.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Adapter for androidx.appcompat.content.res.AppCompatResources (a final class of static helpers).
 */
public final class a {
    private a() {
    }

    /** getDrawable(Context, int) */
    public static Drawable b(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
