/*
 * Shows a loaded bitmap in imageView with rounded corners: a(Bitmap) wraps it in a
 * RoundedBitmapDrawable of radius 8 and sets that drawable, while view only goes to the superclass
 * constructor.
 */
package app.feedback.picker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class CircleBitmapTarget extends e.e.a.r.j.b {
    public final Context context;
    public final ImageView imageView;

    public CircleBitmapTarget(ImageEngine engine, ImageView view, Context context, ImageView imageView) {
        super(view);
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public void a(Bitmap bitmap) {
        Resources resources = this.context.getResources();
        androidx.core.graphics.drawable.RoundedBitmapDrawable drawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(resources, bitmap);
        // A new drawable starts with a radius of 0, so the radius is set here and the drawable
        // redrawn.
        if (drawable.getCornerRadius() != 8.0F) {
            drawable.setCornerRadius(8.0F);
            drawable.invalidateSelf();
        }

        this.imageView.setImageDrawable(drawable);
    }
}
