/*
 * Target whose onResourceReady hands the resource to the abstract X, with the transition converted
 * by d.of, so a null transition reaches X as null.
 */
package e.e.a.r.j;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import e.e.a.r.k.d;

/**
 * Obfuscated label of com.bumptech.glide.request.target.SimpleTarget; its subclasses implement
 * {@link #X} (onResourceReady).
 */
public abstract class i<Z> extends SimpleTarget<Z> {
    public abstract void X(Z resource, d<? super Z> transition);

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) { X(resource, d.of(transition)); }
}
