/*
 * MediaSourceFactory with a single working method. createMediaSource calls a, every DRM and
 * load-error setter returns this factory without storing its argument, and the supported types are
 * reported as C.TYPE_OTHER only.
 */
package e.j.a.a.g2;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/**
 * Obfuscated label of com.google.android.exoplayer2.source.MediaSourceFactory, which here has
 * only {@link #a} (createMediaSource): the code sets no DRM or error-policy options on its
 * factories, so those setters keep the factory as it is.
 */
public interface f0 extends MediaSourceFactory {
    MediaSource a(MediaItem mediaItem);

    /**
     * Each other method declared here has a default, so an implementation need only supply a to
     * serve ExoPlayer's createMediaSource calls.
     */
    @Override
    default MediaSource createMediaSource(MediaItem mediaItem) { return a(mediaItem); }

    /**
     * The provider is not kept, so sources built by a get nothing from it; the setters below do
     * the same with their arguments.
     */
    @Override
    default MediaSourceFactory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) { return this; }

    @Override
    default MediaSourceFactory setDrmSessionManager(DrmSessionManager drmSessionManager) { return this; }

    @Override
    default MediaSourceFactory setDrmHttpDataSourceFactory(HttpDataSource.Factory factory) { return this; }

    @Override
    default MediaSourceFactory setDrmUserAgent(String userAgent) { return this; }

    @Override
    default MediaSourceFactory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) { return this; }

    /**
     * C.TYPE_OTHER stands for content that is not DASH, HLS or SmoothStreaming.
     */
    @Override
    default int[] getSupportedTypes() { return new int[] {C.TYPE_OTHER}; }
}
