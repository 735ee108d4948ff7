package app.me.ui;

import android.graphics.drawable.Drawable;

import cn.seltador.ease.ui.me.MeFragment;

/**
 * Glide target that sets the loaded drawable and redraws the container.
 */
public class MeAvatarTarget extends e.e.a.r.j.i {

    public final MeFragment.AmbianceListener owner;

    public MeAvatarTarget(MeFragment.AmbianceListener owner) {
        this.owner = owner;
    }

    @Override
    public void X(Object resource, e.e.a.r.k.d transition) {
        owner.imageView.setImageDrawable((Drawable) resource);
        // Invalidates the container so it redraws with the new image.
        owner.containerView.invalidate();
    }
}
