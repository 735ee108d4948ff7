package e.e.a.r.k;

import com.bumptech.glide.request.transition.Transition;

/**
 * Obfuscated label of com.bumptech.glide.request.transition.Transition.
 */
public interface d<R> extends Transition<R> {
    /** The given transition as this label (null stays null). */
    static <R> d<R> of(Transition<R> transition) { return transition == null ? null : transition::transition; }
}
