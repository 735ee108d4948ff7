/*
 * Transition factory built from a view animation resource id, which is passed unchanged to
 * ViewAnimationFactory.
 */
package e.e.a.r.k;

import com.bumptech.glide.request.transition.ViewAnimationFactory;

/**
 * Obfuscated label of com.bumptech.glide.request.transition.ViewAnimationFactory.
 */
public class f<R> extends ViewAnimationFactory<R> {
    public f(int viewAnimationId) { super(viewAnimationId); }
}
