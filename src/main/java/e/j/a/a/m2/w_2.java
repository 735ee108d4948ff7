/*
 * Turns VideoListener's three callbacks into abstract short-named methods, so an implementer must
 * write a, f and d, and the player's calls reach them through the default overrides below.
 */
package e.j.a.a.m2;

import com.google.android.exoplayer2.video.VideoListener;

/**
 * Obfuscated label of com.google.android.exoplayer2.video.VideoListener; implementers write
 * {@link #a} (onVideoSizeChanged), {@link #f} (onSurfaceSizeChanged) and {@link #d} (onRenderedFirstFrame).
 */
public interface w_2 extends VideoListener {
    void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void f(int width, int height);

    void d();

    /**
     * Passes every size change on unchanged; width and height are the video's, and the rotation is
     * the part the renderer left unapplied.
     */
    @Override
    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) { a(width, height, unappliedRotationDegrees, pixelWidthHeightRatio); }

    @Override
    default void onSurfaceSizeChanged(int width, int height) { f(width, height); }

    @Override
    default void onRenderedFirstFrame() { d(); }
}
