/*
 * Tints each drawable it receives with the one color fixed at construction; the app bar listener
 * passes it the toolbar's navigation icon through Optional.ifPresent.
 */
package app.course.evaluation;

import android.graphics.drawable.Drawable;

import java.util.function.Consumer;

public final class DrawableTintConsumer implements Consumer {
    public final int color;

    public DrawableTintConsumer(int i) {
        this.color = i;
    }

    @Override
    public final void accept(Object obj) {
        int color = this.color;
        Drawable drawable = (Drawable) obj;
        drawable.setTint(color);
    }
}
