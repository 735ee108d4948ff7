/*
 * Consumer that applies one stored tint colour to a drawable; OffsetChangedListener runs it via
 * Optional.ifPresent, so null icons are skipped.
 */
package app.course.evaluation;

import android.graphics.drawable.Drawable;

import java.util.function.Consumer;

public final class TintConsumer implements Consumer<Drawable> {

    public final int tintColor;

    public TintConsumer(int tintColor) {
        this.tintColor = tintColor;
    }

    @Override
    public final void accept(Drawable drawable) {
        drawable.setTint(this.tintColor);
    }
}
