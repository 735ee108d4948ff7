/*
 * Plays an ambiance's background video in a PlayerView and tells a cover listener when to show or
 * hide the cover that sits over it. The ambiance comes from the arguments under the key ambiance,
 * falling back to AmbiancePlayerViewModel.LAKE. In j1 the player is rebuilt by recreatePlayer and
 * loaded by setupVideo; in e1 it is paused and released, so a player exists only between those two
 * calls. Any state other than ready-and-playing shows the cover, the video listener's d callback
 * hides it, and the first player error after each resume triggers one rebuild and reload before
 * errors are reported.
 */
package cn.seltador.ease.ui.scenes;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.fm.R;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;

import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;
import com.google.android.exoplayer2.PlaybackParameters;
import e.j.a.a.i1;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.Player;
import e.j.a.a.m2.v_2;
import e.j.a.a.m2.w_2;
import com.google.android.exoplayer2.ExoPlaybackException;
import e.j.a.a.s1;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.MediaItem;

import java.util.List;
import java.util.Objects;

import androidx.fragment.app.FragmentManager;
import m.y.s_2;

public class AmbianceFragment extends BaseFragment {
    public static final String TAG = AmbianceFragment.class.getSimpleName();
    public Ambiance ambiance;

    public PlayerView playerView;
    public CoverListener coverListener;
    public s1 player;

    /**
     * Last width given to the video listener's f callback; 0 means no size yet and leaves the
     * surface translation untouched.
     */
    public int videoWidth;

    /**
     * With a null ambiance no bundle is set, so P0 falls back to the default ambiance.
     */
    public static AmbianceFragment newInstance(Ambiance ambiance) {
        AmbianceFragment fragment = new AmbianceFragment();

        if (ambiance != null) {
            Bundle args = new Bundle();
            args.putParcelable("ambiance", ambiance);
            fragment.A1(args);
        }

        return fragment;
    }

    public interface CoverListener {
        void showCover();
        void hideCover();
    }

    /**
     * The cover is shown even when no player exists.
     */
    public void pausePlayback() {
        if (player != null) {
            player.o0(true);
        }

        showCover();
    }

    public Player.EventListener playerEventListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // State 3 is the player's ready state; any other state, or ready while not set to
            // play, puts the cover back, while hiding it is left to the video listener.
            if (playbackState != 3 || !playWhenReady) {
                showCover();
            }
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
            i1.o(this, isLoading);
        }

        @Override
        public void onEvents(Player player, Player.Events events) {
            i1.a(this, player, events);
        }

        @Override
        public void onLoadingChanged(boolean isPlaying) {
            i1.b(this, isPlaying);
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            i1.m(this, repeatMode);
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
            i1.e(this, mediaItem, reason);
        }

        @Override
        public void onSeekProcessed() {
            i1.n(this);
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            i1.f(this, playWhenReady, reason);
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int state) {
            i1.i(this, state);
        }

        @Override
        public void onPositionDiscontinuity(int repeatMode) {
            i1.l(this, repeatMode);
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            i1.r(this, trackGroups, trackSelections);
        }

        @Override
        public void onStaticMetadataChanged(List metadata) {
            i1.p(this, metadata);
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            i1.g(this, playbackParameters);
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            e.m.a.a.g(Log.VERBOSE, TAG, "exo: onPlayerError " + (retryOnError ? "" : "retry"));

            // First error since the last resume: rebuild the player and load the video again, then
            // turn retrying off so the next error is reported instead of retried.
            if (retryOnError) {
                recreatePlayer();
                setupVideo();
                retryOnError = false;
            } else {
                Throwable cause = null;
                int errorCode = error.type;
                String typeDesc = "unknown";

                // Types 0, 1 and 2 are ExoPlaybackException's source, renderer and unexpected
                // types; each picks the matching cause, and any other type leaves cause null with
                // the label unknown.
                if (errorCode == 0) {
                    cause = error.getSourceException();
                    typeDesc = "getSourceException";
                } else if (errorCode == 1) {
                    s_2.O(errorCode == 1);
                    Objects.requireNonNull(error.getCause());
                    cause = (Exception) error.getCause();
                    typeDesc = "getRendererException";
                } else if (errorCode == 2) {
                    s_2.O(errorCode == 2);
                    Objects.requireNonNull(error.getCause());
                    cause = (RuntimeException) error.getCause();
                    typeDesc = "getUnexpectedException";
                }

                // The report names the failing ambiance's title and video, so the error can be
                // tied to one scene.
                Exception exception = new IllegalStateException("Video error (" + typeDesc + ") "
                        + AmbianceFragment.this.ambiance.title + ", " +  AmbianceFragment.this.ambiance.getVideo(), cause);
                if (cause != null) {
                    cause.printStackTrace();
                }
                e.m.a.a.b(exception);
                showCover();
            }
        }

        @Override
        public void onIsPlayingChanged(boolean shuffleModeEnabled) {
            i1.d(this, shuffleModeEnabled);
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            i1.c(this, shuffleModeEnabled);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            i1.q(this, timeline, reason);
        }

        @Override
        public void onPlaybackStateChanged(int playbackSuppressionReason) {
            i1.h(this, playbackSuppressionReason);
        }
    };

    /**
     * Starts true and is set true again by j1, so each resume allows one rebuild on error.
     */
    public boolean retryOnError = true;

    /**
     * Listeners are removed from the old player before it is passed to b0 and dropped, so the old
     * instance sends no callbacks here; playerView must already exist, so this runs only after T0.
     */
    public void recreatePlayer() {
        if (player != null) {
            player.removeVideoListener(videoListener);
            player.removeListener(playerEventListener);
            player.b0();
            player = null;
        }

        playerView.setPlayer(null);

        player = s_2.F0(getActivity(), new DefaultTrackSelector());

        // scale the video to fill the view, cropping as needed
        player.setVideoScalingMode(2);
        player.p(1);
        player.T(videoListener);
        player.t(playerEventListener);
        playerView.setPlayer(player);
    }

    public void setupVideo() {
        try {
            // Any value other than 3 from m() takes the load path: pause and show the cover first,
            // then load the ambiance video only if the fragment is visible to the user. player is
            // used without a null check, so call this right after recreatePlayer.
            if (player.m() != 3) {
                pausePlayback();
                if (!getUserVisibleHint()) {
                    return;
                }
                e.m.a.a.g(Log.VERBOSE, TAG, "Setup video: " + ambiance.getVideo() + ", " + ambiance.title);
                MediaItem mediaItem = MediaItem.fromUri(ambiance.getVideo());
                player.c(mediaItem);
                player.y(true);
                player.l();
            } else {
                // Already at 3: only the cover changes, staying up while the fragment is hidden
                // from the user and coming down when it is visible.
                if (!getUserVisibleHint()) {
                    pausePlayback();
                } else {
                    if (coverListener != null) {
                        coverListener.hideCover();
                    }
                }
            }
        } catch (IllegalArgumentException | IllegalStateException | SecurityException ex) {
            e.m.a.a.g(Log.VERBOSE, TAG, "Setup video failed");
            e.m.a.a.b(ex);
        }
    }

    public w_2 videoListener = new w_2() {
        @Override
        public void f(int width, int height) {
            AmbianceFragment.this.videoWidth = width;
            // The width is stored before the guards, so it is kept even when there is no view yet.
            if (getActivity() == null || getView() == null || videoWidth == 0) {
                return;
            }
            int windowWidth = requireView().getWidth();
            Matrix matrix = new Matrix();
            // Centers the video over the view, then scales the shift by the ambiance offset: a
            // 1600-pixel video in a 1000-pixel view gives -(600) * 0.5 = -300, and an offset of
            // 0.5 moves the surface by -150.
            float offset = -(videoWidth - windowWidth) * 0.5f;
            matrix.setTranslate(offset * AmbianceFragment.this.ambiance.getOffset(), 0);
            playerView.getVideoSurfaceView().setTranslationX(offset * AmbianceFragment.this.ambiance.getOffset());
        }

        @Override
        public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            v_2.b(this, width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }

        @Override
        public void d() {
            // Hiding happens only here; showing the cover again is left to pausePlayback and the
            // state listener.
            if (coverListener != null) {
                coverListener.hideCover();
            }
        }
    };

    @Override
    public void M0(Context context) {
        super.M0(context);

        if (getActivity() instanceof CoverListener) {
            coverListener = (CoverListener) getActivity();
        }

        // Checked after the activity, so t wins when both implement CoverListener.
        if (t instanceof CoverListener) {
            coverListener = (CoverListener) t;
        }
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);

        e.m.a.a.e("onCreate");
        // Arguments lack the key when newInstance received null, which gives the LAKE default.
        if (e_4 != null &&  e_4.containsKey("ambiance")) {
            this.ambiance = e_4.getParcelable("ambiance");
        } else {
            this.ambiance = AmbiancePlayerViewModel.LAKE;
        }

        // retain this fragment instance across configuration changes
        setRetainInstance(true);
    }

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_ambiance, null);
        playerView = view.findViewById(R.id.player);

        return view;
    }

    @Override
    public void j1() {
        e.m.a.a.h("onResume" + this.toString());
        D = true;

        // The rebuild runs only while attached, and the retry flag is re-armed first.
        if (isAdded()) {
            retryOnError = true;
            recreatePlayer();
            setupVideo();
        }
    }

    @Override
    public void e1() {
        e.m.a.a.h("onPause");
        D = true;
        pausePlayback();
        // The player is released here and rebuilt on the next j1.
        if (player != null) {
            player.removeVideoListener(videoListener);
            player.removeListener(playerEventListener);
            player.b0();
            player = null;
        }
    }

    public void showCover() {
        if (this.coverListener != null) {
            this.coverListener.showCover();
        }
    }

    @Override
    public void W0() {
        // Dropping the listener stops further cover calls to a host this fragment has left.
        coverListener = null;
        D = true;
    }

    @Override
    public void U0() {
        D = true;
    }

    @Override
    public void l1() {
        e.m.a.a.h("onStart");
        super.l1();
        // The cover goes up on every l1 and stays until the video listener hides it.
        showCover();
    }

    @Override
    public void m1() {
        e.m.a.a.h("onStop");
        super.m1();
    }
}
