/*
 * Image target that puts the loaded resource on the owner's image view and then invalidates the
 * owner's view.
 */
package app.ambiance.scenes.listeners;

import android.graphics.drawable.Drawable;

import cn.seltador.ease.ui.scenes.AmbianceColorListener;

/**
 *处理背景图片
 */
public class VipBgImageTarget extends e.e.a.r.j.i {
    public final AmbianceColorListener owner;

    public VipBgImageTarget(AmbianceColorListener owner) {
        this.owner = owner;
    }

    /**
     * X() casts the resource to Drawable and throws ClassCastException if it is anything else.
     */
    @Override
    public void X(Object resource, e.e.a.r.k.d transition) {
        //背景切换
        owner.imageView.setImageDrawable((Drawable)resource);
        owner.view.invalidate();
    }
}
