package e.e.a.r.k;

import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Obfuscated label of com.bumptech.glide.request.transition.TransitionFactory.
 */
public interface e_2<R> extends TransitionFactory<R> {
}
