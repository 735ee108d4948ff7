/*
 * Supplies images to HTML text shown in a TextView: getDrawable returns an empty placeholder at
 * once and posts an ImageLoadTask that fills it in later. When one of the placeholder's load
 * callbacks delivers a drawable, applyDrawable fits it to the view's measured width and sets the
 * text again, so the layout picks up the new size. The TextView must still exist when the posted
 * task and the callbacks run.
 */
package app.ui.course.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import e.e.a.r.j.k;

import java.lang.ref.WeakReference;

public class HtmlImageGetter implements Html.ImageGetter {
    public WeakReference<TextView> viewRef;
    /**
     * When true, every image is stretched or shrunk to the view's width, including narrower ones.
     */
    public boolean fitWidth;
    public ImageLoadCallback listener;

    public HtmlImageGetter(TextView textView, boolean fitWidth, ImageLoadCallback listener) {
        this.viewRef = new WeakReference<>(textView);
        this.fitWidth = fitWidth;
        this.listener = null;
    }

    @Override
    public Drawable getDrawable(String source) {
        if (listener != null) {
            listener.onImageRequested(source);
        }
        AsyncImageDrawable placeholder = new AsyncImageDrawable();
        // The load request is posted, so it starts only after the placeholder has been returned.
        viewRef.get().post(new ImageLoadTask(this, source, placeholder));
        return placeholder;
    }

    /**
     * Starts blank and draws nothing until applyDrawable stores a drawable; after that it draws
     * only that drawable.
     */
    public class AsyncImageDrawable extends BitmapDrawable implements k {
        public Drawable drawable;

        public AsyncImageDrawable() {
            super(viewRef.get().getResources(),
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            );
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public final void applyDrawable(Drawable drawable1) {
            this.drawable = drawable1;
            int width = (int) ((drawable1.getIntrinsicWidth() * 1.0f));
            int height = (int) ((drawable1.getIntrinsicHeight() * 1.0f));
            int maxWidth = viewRef.get().getMeasuredWidth();
            // For example, an 800x600 image in a 400-pixel view becomes 400x300, while a 200x100
            // image keeps its size unless fitWidth is set.
            if (width > maxWidth || fitWidth) {
                // Scale down to the view's width, keeping the aspect ratio.
                height = height * maxWidth / width;
                width = maxWidth;
            }
            drawable1.setBounds(0, 0, width, height);
            // Both get the same bounds, because the text layout sizes the image from the
            // placeholder it was handed.
            setBounds(0, 0,
                    width,
                    height);
            // Setting the same text again makes the TextView lay it out anew with the new image
            // size.
            viewRef.get().setText(viewRef.get().getText());
        }

        @Override
        public void setRequest(com.bumptech.glide.request.Request request) {

        }

        @Override
        public com.bumptech.glide.request.Request getRequest() {
            return null;
        }

        @Override
        public void removeCallback(com.bumptech.glide.request.target.SizeReadyCallback cb) {

        }

        @Override
        public void getSize(com.bumptech.glide.request.target.SizeReadyCallback target) {
            // Integer.MIN_VALUE on both sides asks Glide for the original size, and applyDrawable
            // then does its own scaling.
            target.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }

        @Override
        public void onDestroy() {

        }

        /**
         * Each load callback shows the drawable it is given; a null one leaves the current image
         * in place.
         */
        @Override
        public void onLoadStarted(Drawable errorDrawable) {
            if (errorDrawable != null) {
                applyDrawable(errorDrawable);
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholderDrawable) {
            if (placeholderDrawable != null) {
                applyDrawable(placeholderDrawable);
            }
        }

        @Override
        public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition glideAnimation) {
            // The resource must be a Bitmap; it is wrapped with the view's resources before it is
            // shown.
            applyDrawable(new BitmapDrawable(viewRef.get().getResources(), (Bitmap) resource));
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onLoadFailed(Drawable cleared) {
            if (cleared != null) {
                applyDrawable(cleared);
            }
        }
    }

    public interface ImageLoadCallback {
        void onImageRequested(String str);
    }
}
