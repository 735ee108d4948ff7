/*
 * Keeps one cross-fade DrawableTransitionOptions for image loads and publishes it under nine
 * static names; the module overrides nothing, so Glide keeps its default options and components.
 */
package cn.seltador.ease;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module, here the holder of the transition the image lists load covers with.
 */
public class MyAppGlideModule extends AppGlideModule {
    /**
     * Covers fade in over what the placeholder shows.
     */
    public static final DrawableTransitionOptions DEFAULT_TRANSITION = DrawableTransitionOptions.withCrossFade();
    // The lists name the same transition in several ways.
    public static final DrawableTransitionOptions transitionOptions = DEFAULT_TRANSITION;
    /**
     * Each alias copies the DEFAULT_TRANSITION reference, so all nine names hold one instance,
     * compare equal with ==, and build no options of their own.
     */
    public static final DrawableTransitionOptions CROSS_FADE_OPTIONS = DEFAULT_TRANSITION;
    public static final DrawableTransitionOptions TRANSITION_OPTIONS = DEFAULT_TRANSITION;
    public static final DrawableTransitionOptions fadeTransition = DEFAULT_TRANSITION;
    public static final DrawableTransitionOptions FADE_TRANSITION = DEFAULT_TRANSITION;
    public static final DrawableTransitionOptions DEFAULT_OPTIONS = DEFAULT_TRANSITION;
    public static final DrawableTransitionOptions defaultOptions = DEFAULT_TRANSITION;
    public static final DrawableTransitionOptions imageOptions = DEFAULT_TRANSITION;
}
