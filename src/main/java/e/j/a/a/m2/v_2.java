/*
 * Static no-op that takes a VideoListener and the size-change arguments; calling b has no effect
 * and returns at once.
 */
package e.j.a.a.m2;

import com.google.android.exoplayer2.video.VideoListener;

/**
 * Obfuscated label of the D8 companion class of com.google.android.exoplayer2.video.VideoListener:
 * the body of its default onVideoSizeChanged, which is empty.
 */
public final class v_2 {
    public static void b(VideoListener listener, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) { }
}
