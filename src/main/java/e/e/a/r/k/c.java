/*
 * b is a transition factory that always returns NoTransition, so resources appear without
 * animation.
 */
package e.e.a.r.k;

import com.bumptech.glide.request.transition.NoTransition;

/**
 * Obfuscated label of com.bumptech.glide.request.transition.NoTransition: {@link #b} is its factory.
 */
public final class c {
    public static final e_2<Object> b = (dataSource, isFirstResource) -> NoTransition.get();
}
