/*
 * Replaces the holder's ExoPlayer with a fresh one for a single track and begins preparing it. The
 * steps run in a fixed order: attach a loudness enhancer if enabled, release the old player, build
 * the new one, set audio attributes, then set a clipped media item, register the holder as
 * listener, prepare, and apply the saved volume. An empty uri gives a default player; otherwise
 * the player uses the custom audio renderers, audio-only track selection and the merging source
 * factory. The player, enhancer and prepared flag live on the holder, which the stop, release and
 * replay tasks share.
 */
package app;

import android.content.Context;
import android.media.audiofx.LoudnessEnhancer;
import android.text.TextUtils;

import cn.seltador.ease.MusicPlaybackService;

import app.common.state.RestrictRepository;
import app.common.state.SettingStore;
import app.player.factory.AudioOnlyTrackSelector;
import app.player.factory.MergingMediaSourceFactory;
import app.player.factory.MultiAudioRendererFactory;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.Optional;

public class PlayTrackTask implements Runnable {

    public final MusicPlaybackService.PlaybackHolder service;
    public final String mediaId;
    public final String uri;
    public final long startPosition;
    public final long endPosition;

    public PlayTrackTask(MusicPlaybackService.PlaybackHolder service,
                         String mediaId, String uri, long startPosition, long endPosition) {
        this.service = service;
        this.mediaId = mediaId;
        this.uri = uri;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    @Override
    public void run() {
        MusicPlaybackService.PlayerEngine engine = this.service;
        String mediaId = this.mediaId;
        String uri = this.uri;
        long startPosition = this.startPosition;
        long endPosition = this.endPosition;

        boolean loudnessEnabled = RestrictRepository.getInstance().isLoudnessEnabled();
        if (loudnessEnabled) {
            // The enhancer is made once per holder and only when a positive session id exists; any
            // exception while creating it is swallowed, so playback goes on without the boost.
            try {
                if (engine.loudnessEnhancer == null && engine.audioSessionId > 0) {
                    int sessionId = engine.audioSessionId;
                    engine.loudnessEnhancer = new LoudnessEnhancer(sessionId);
                    // The flag was just read as true, so this normally gives 1000; setTargetGain
                    // takes millibels, so that is a 10 dB boost.
                    int gain = RestrictRepository.getInstance().isLoudnessEnabled() ? 1000 : 0;
                    engine.loudnessEnhancer.setTargetGain(gain);
                    engine.loudnessEnhancer.setEnabled(true);
                }
            } catch (Exception e) {
            }
        }

        // Release the previous player before a new one is built
        SimpleExoPlayer oldPlayer = engine.player;
        if (oldPlayer != null) {
            try {
                // Stop and release sit in separate try blocks, so a failing stop still lets
                // release run before the field is replaced below.
                oldPlayer.stop(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                engine.player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // renderersFactory is cleared in this branch so it cannot keep pointing at a factory built
        // for an earlier track.
        if (TextUtils.isEmpty(uri)) {
            Context context = engine.contextRef.get();
            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context);
            builder.setLooper(engine.handler.getLooper());
            engine.player = builder.build();
            engine.renderersFactory = null;
        } else {
            Context context = engine.contextRef.get();
            engine.renderersFactory = new MultiAudioRendererFactory(2, context);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            Context builderContext = engine.contextRef.get();
            MultiAudioRendererFactory renderersFactory = engine.renderersFactory;
            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(builderContext, renderersFactory, extractorsFactory);
            AudioOnlyTrackSelector trackSelector = new AudioOnlyTrackSelector();
            // Each setter first checks that this builder has not been built yet.
            builder.setTrackSelector(trackSelector);
            Context sourceContext = engine.contextRef.get();
            com.google.android.exoplayer2.upstream.DefaultDataSourceFactory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(sourceContext);
            com.google.android.exoplayer2.source.DefaultMediaSourceFactory sourceFactory = new com.google.android.exoplayer2.source.DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory);
            MergingMediaSourceFactory wrappingSourceFactory = new MergingMediaSourceFactory(sourceFactory);
            builder.setMediaSourceFactory(wrappingSourceFactory);
            // Both branches set the holder handler's looper; ExoPlayer then expects calls on that
            // thread and delivers listener events there.
            builder.setLooper(engine.handler.getLooper());
            engine.player = builder.build();
        }

        int usage = Util.getAudioUsageForStreamType(3);
        int contentType = Util.getAudioContentTypeForStreamType(3);
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(contentType).setFlags(0).setUsage(usage).setAllowedCapturePolicy(1).build();
        // Passing false means the player does not handle audio focus itself.
        engine.player.setAudioAttributes(audioAttributes, false);
        engine.player.setWakeMode(2);
        if (RestrictRepository.getInstance().isLoudnessEnabled()) {
            engine.player.setAudioSessionId(engine.audioSessionId);
        }

        SimpleExoPlayer player = engine.player;
        MediaItem tagItem;
        // The playable uri is always mediaId; a non-empty uri only travels along as a tag item,
        // and the tag is null otherwise.
        if (!TextUtils.isEmpty(uri)) {
            MediaItem.Builder tagBuilder = new MediaItem.Builder();
            tagBuilder.setUri(uri);
            tagItem = tagBuilder.build();
        } else {
            tagItem = null;
        }
        MediaItem.Builder itemBuilder = new MediaItem.Builder();
        itemBuilder.setUri(mediaId);
        itemBuilder.setTag(tagItem);
        // Clip bounds are in milliseconds; ReplayTrackTask later treats an end of Long.MIN_VALUE
        // as meaning no clip end.
        itemBuilder.setClipStartPositionMs(startPosition);
        itemBuilder.setClipEndPositionMs(endPosition);
        player.setMediaItem(itemBuilder.build());
        player.addListener(engine);
        player.prepare();
        // prepared is set as soon as prepare is called, not when the player reports that it is
        // ready.
        engine.prepared = true;
        Optional.ofNullable((Float) SettingStore.getInstance().volume.d()).ifPresent(value -> engine.setVolume(value));
    }
}
