/*
 * Receives a loaded image as a Drawable and sets it on the holder's image view. It then posts a
 * FitCenterMatrixTask to that same view, so the task runs later from the view's message queue
 * rather than inside this callback.
 */
package app.share2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.seltador.ease.ui.aha.AhaActivity.ImageHolder;

import app.util2.FitCenterMatrixTask;

import e.e.a.r.j.i;

public class DrawableTarget extends i {
    public final ImageHolder owner;

    public DrawableTarget(ImageHolder owner) {
        this.owner = owner;
    }

    @Override
    public void X(Object resource, e.e.a.r.k.d transition) {
        Drawable drawable = (Drawable) resource;
        owner.imageView.setImageDrawable(drawable);
        ImageView imageView = owner.imageView;
        if (imageView != null) {
            imageView.post(new FitCenterMatrixTask(imageView));
        }
    }
}
