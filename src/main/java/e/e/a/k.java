/*
 * Self-typed TransitionOptions whose b sets the transition factory and returns the concrete type
 * C, so calls keep chaining.
 */
package e.e.a;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Obfuscated label of com.bumptech.glide.TransitionOptions.
 */
public abstract class k<C extends k<C, T>, T> extends TransitionOptions<C, T> {
    public final C b(TransitionFactory<? super T> factory) { return transition(factory); }
}
