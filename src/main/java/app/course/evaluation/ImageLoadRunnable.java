/*
 * Deferred task that loads one image of the adapter's list into a view holder, optionally sizing
 * the request from a drawable's intrinsic size so the result matches that drawable's aspect ratio.
 */
package app.course.evaluation;

import android.graphics.drawable.Drawable;

import java.util.Objects;

public final class ImageLoadRunnable implements Runnable {
    public final CourseImageAdapter.ImageAdapter adapter;
    public final CourseImageAdapter.ImageViewHolder holder;
    public final int position;
    public final Drawable drawable;

    public ImageLoadRunnable(CourseImageAdapter.ImageAdapter imageAdapter, CourseImageAdapter.ImageViewHolder imageViewHolder, int i, Drawable drawable) {
        this.adapter = imageAdapter;
        this.holder = imageViewHolder;
        this.position = i;
        this.drawable = drawable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CourseImageAdapter.ImageAdapter imageAdapter = this.adapter;
        CourseImageAdapter.ImageViewHolder imageViewHolder = this.holder;
        int i = this.position;
        Drawable drawable = this.drawable;
        Objects.requireNonNull(imageAdapter);
        // The source is looked up by the stored position in the outer images list, so that
        // position must still be a valid index when this runs.
        e.e.a.i<Drawable> request = e.e.a.c.f(imageViewHolder.imageView).l(imageAdapter.outer.images.get(i));
        // Resizing happens only when the product of intrinsic width and height is positive; a zero
        // in either skips it and keeps the division from using a zero width. For example 400x300
        // with a width of 1080 gives a height of 300*1080/400 = 810.
        if (drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() > 0) {
            int width = m.y.s_2.l0(imageViewHolder.imageView.getContext()).x;
            // keep the drawable's aspect ratio at screen width
            request.p(width, (int) (drawable.getIntrinsicHeight() * width * 1.0f / drawable.getIntrinsicWidth()));
        }
        if (i == 0) {
            Objects.requireNonNull(imageAdapter.outer);
        }
        request.L(imageViewHolder.imageView);
    }
}
