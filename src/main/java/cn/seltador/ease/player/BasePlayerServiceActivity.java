/*
 * Binds two playback services (MusicPlayer and BackgroundMusicController), forwards local playback
 * broadcasts to itself and to any registered PlaybackCallbacks listeners, and starts background
 * ambiance audio when the main player is idle. The nested PlaybackStatus receiver maps each
 * broadcast action to onPlaybackChanged, onPause2, onStop2 or autoPlayIfIdle. onCreate binds and
 * builds the receiver, onStart registers it, onStop unregisters it, and onDestroy unbinds both
 * tokens and clears the listeners. Subclasses must implement updatePlaybackUi and may override
 * refreshPlayerState to redraw themselves.
 */
package cn.seltador.ease.player;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.fm.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.PlaybackCallbacks;
import app.common.state.SettingStore;
import app.util2.BackgroundMusicController;
import app.util2.MusicPlayer;
import app.util2.NetworkUtils;
import app.util2.PlaybackState;
import m.y.s_2;

/**
 * Base activity which interacts with MusicPlayer
 */
public abstract class BasePlayerServiceActivity extends BaseActivity implements PlaybackCallbacks, ServiceConnection {
    /**
     * Set by bindMusicService, then released and set to null in onDestroy.
     */
    public MusicPlayer.ServiceToken musicConnection;
    public BackgroundMusicController.BindToken playerBinding;
    public PlaybackStatus statusReceiver;
    /**
     * Each listener gets the onPlaybackChanged, onPause2 and onStop2 fan-out in list order; null
     * entries are skipped, and the list is cleared in onDestroy.
     */
    public final ArrayList<PlaybackCallbacks> listeners = new ArrayList<>();

    /**
     * Holds the activity only weakly, so a receiver that is still registered does not keep a
     * destroyed activity alive; once the activity is collected, every broadcast is ignored.
     */
    public static final class PlaybackStatus extends BroadcastReceiver {
        public final WeakReference<BasePlayerServiceActivity> activityRef;

        public PlaybackStatus(BasePlayerServiceActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            final BasePlayerServiceActivity me = this.activityRef.get();
            if (me == null) {
                return;
            }
            if (action.equals("cn.seltador.ease.metachanged")) {
                me.onPlaybackChanged();
            } else if (action.equals("cn.seltador.ease.playstatechanged")) {
                // A play-state change both redraws and checks again whether background ambiance
                // should start, for example after the main track stops.
                me.onPlaybackChanged();
                me.autoPlayIfIdle();
            } else if (action.equals("cn.seltador.ease.refresh")) {
                me.onPause2();
            } else if (action.equals("cn.seltador.ease.queuechanged")) {
                me.onPlaybackChanged();
            } else if (action.equals("cn.seltador.ease.playlistchanged")) {
                me.onStop2();
            } else if (action.equals("cn.seltador.ease.trackerror")) {
                // The error is always logged with the track name from the "trackname" extra; the
                // extra step below runs only when the device has no network.
                final String errorMsg = context.getString(R.string.error_playing_track, intent.getStringExtra("trackname"));
                Log.e(BasePlayerServiceActivity.class.getSimpleName(), errorMsg);
                if (!NetworkUtils.isNetworkConnected(App.instance)) {
                    s_2.C0(me, me.getResources().getText(R.string.err_no_net), 0).show();
                }
            }
        }
    }

    /**
     * Any exception is caught so the activity keeps running unbound; if the second bind throws,
     * musicConnection is already set while playerBinding keeps its earlier value.
     */
    public final void bindMusicService() {
        try {
            musicConnection = MusicPlayer.bindToService(this, this);
            playerBinding = BackgroundMusicController.bindToService(this, connection);
            e.m.a.a.c("bind service success");
        } catch (Exception ex) {
            ex.printStackTrace();
            e.m.a.a.c("bind service failed");
        }
    }

    /**
     * Connection for the background controller; once it connects, the idle check runs because that
     * controller can only now resume or start ambiance.
     */
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            autoPlayIfIdle();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
        }
    };

    /**
     * Starts ambiance only when the main player is connected, not playing, not shuffling and has
     * no queue loaded; it resumes the current background URL if one exists, otherwise plays the
     * audio of the saved Ambiance, and does nothing if that setting is null.
     */
    public void autoPlayIfIdle() {
        // When PlaybackState.state is 1, nothing is started at all.
        if (PlaybackState.state == 1) {
            return;
        }
        // Before MusicPlayer connects this returns early; the check runs again from the background
        // controller's connection callback or from a play-state broadcast.
        boolean connected = MusicPlayer.service != null;
        if (!connected) {
            e.m.a.a.b("BasePlayerServiceActivity: music not connected");
            return;
        }
        boolean idle = !MusicPlayer.isPlaying() && !MusicPlayer.isShuffleEnabled() && !MusicPlayer.isQueueLoaded();
        if (idle) {
            if (null != BackgroundMusicController.getCurrentUrl()) {
                BackgroundMusicController.resume();
            } else {
                Ambiance ambiance = SettingStore.getInstance().ambiance.getValue();
                if (null != ambiance) {
                    BackgroundMusicController.play(ambiance.getAudio());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e.m.a.a.e("welcome in player_service_base create start");

        // Makes the hardware volume keys change the media stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        bindMusicService();

        // Created here but registered in onStart, so broadcasts are only received between onStart
        // and onStop.
        statusReceiver = new PlaybackStatus(this);

        e.m.a.a.e("welcome in main create complete");
    }

    public abstract void updatePlaybackUi();

    @Override
    public void onResume() {
        super.onResume();
        e.m.a.a.c("main resume with current state: " + PlaybackState.state);
        // Order matters: redraw first, then possibly start ambiance, then notify listeners so they
        // see the result.
        updatePlaybackUi();
        autoPlayIfIdle();
        onPlaybackChanged();

        // 若后台播放服务未启动 则调用绑定动作启动之
        if (!MusicPlayer.isBoundTo(this) && PlaybackState.state == 0) {
            bindMusicService();
        }
    }

    /**
     * Runs when this activity, acting as a ServiceConnection, is connected; it only redraws and
     * notifies and does not try auto play.
     */
    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        updatePlaybackUi();
        onPlaybackChanged();
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        e.m.a.a.c("onServiceDisconnected main");
    }

    /** The playing voice or its state changed; a player page redraws itself here. */
    public void refreshPlayerState() {
    }

    @Override
    public void onPlaybackChanged() {
        // The activity's own refresh runs before any listener is notified.
        refreshPlayerState();
        for (PlaybackCallbacks s : listeners) {
            if (s != null) {
                s.onPlaybackChanged();
            }
        }
    }

    @Override
    public void onPause2() {
        for (PlaybackCallbacks s : listeners) {
            if (s != null) {
                s.onPause2();
            }
        }
    }

    @Override
    public void onStop2() {
        for (PlaybackCallbacks s : listeners) {
            if (s != null) {
                s.onStop2();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Register the music status receiver
        final IntentFilter filter = new IntentFilter();
        // The receiver is registered for seven actions, and onReceive handles six of them.
        filter.addAction("cn.seltador.ease.playstatechanged");
        filter.addAction("cn.seltador.ease.metachanged");
        filter.addAction("cn.seltador.ease.refresh");
        filter.addAction("cn.seltador.ease.playlistchanged");
        filter.addAction("cn.seltador.ease.trackerror");
        filter.addAction("cn.seltador.ease.queuechanged");
        filter.addAction("cn.seltador.ease.queuenomore");

        // Registered on every onStart and unregistered in onStop.
        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, filter);
    }

    @Override
    public void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each token is unbound once and set to null, so a second pass through here does nothing.
        if (musicConnection != null) {
            MusicPlayer.unbindFromService(musicConnection);
            musicConnection = null;
        }

        if (playerBinding != null) {
            BackgroundMusicController.unbindFromService(playerBinding);
            playerBinding = null;
        }

        // Any failure here is swallowed so that teardown still reaches clearing the listeners.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.statusReceiver);
        } catch (final Throwable ignored) {
        }

        // Drops the listener references so they are not kept by this activity.
        listeners.clear();

    }

}
