/*
 * Puts the delivered resource, which must be a Drawable for the cast, into the owner's background
 * image. It then invalidates the owner's blur view so the blur redraws from the new picture.
 */
package app.me.ui;

import android.graphics.drawable.Drawable;

import cn.seltador.ease.ui.me.AmbianceListener;

public class MeAvatarTarget extends e.e.a.r.j.i {

    public final AmbianceListener owner;

    public MeAvatarTarget(AmbianceListener owner) {
        this.owner = owner;
    }

    @Override
    public void X(Object resource, e.e.a.r.k.d transition) {
        owner.bgImage.setImageDrawable((Drawable) resource);
        owner.blurView.invalidate();
    }
}
