/*
 * Base screen for pages that host a sliding player panel. It binds the music and background-sound
 * services, listens for playback broadcasts, and keeps the mini player bar, the expanded player,
 * the elapsed time and a rotating cover in step with playback. Service callbacks and
 * PlaybackStatus broadcasts feed onMetaChanged, onPause2 and onStop2, which refresh the views and
 * pass the event on to the registered PlaybackCallbacks listeners. A TimeUpdateHandler loop
 * started in onCreate refreshes the elapsed time about once a second until onDestroy removes its
 * messages. When a page expands its panel it broadcasts its panelId, and other pages with a
 * different id hide their own expanded panel; the page can also start a free-card purchase through
 * VipViewModel.
 */
package cn.seltador.ease.player;

import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.ANCHORED;
import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.COLLAPSED;
import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED;
import static com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.HIDDEN;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.utils.ViewLifecycleOwner;
import cn.seltador.ease.widget.PlayPauseButton;
import cn.seltador.ease.widget.PlayPauseProgressButton;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Optional;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import m.y.s_2;

import app.PlaybackCallbacks;
import app.data.evaluation.ApiClient;
import app.util2.BackgroundMusicController;
import app.util2.MusicPlayer;
import app.util2.NetworkUtils;
import app.util2.PlaybackState;
import app.base.PlayerHost;
import app.player.ui.GiftResultObserver;
import app.player.ui.HideOnClickListener;
import app.player.ui.PlayerControlsHelper;
import app.player.ui.PlayerView2;
import app.player.ui.RotationUpdateListener;
import app.common.state.LifecycleHolder;
import app.common.state.PlaybackProgressTracker;
import app.common.state.RestrictRepository;
import app.common.state.SettingStore;
import app.common.state.UserSession;
import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;
import app.vip.callback.DeviceGiftErrorConsumer;
import app.vip.callback.FreeCardBuyConsumer;
import app.vip.callback.FreeCardResultConsumer;
import app.vip.callback.GiftErrorConsumer;
import app.vip.callback.RefreshPaymentTask;
import app.vip.callback.ReloadProfileRunnable;
import app.vip.callback.VipViewModel;

public class BasePlayerActivity extends BaseActivity implements PlaybackCallbacks,
        SlidingUpPanelLayout.PanelSlideListener, ServiceConnection, PlayerView2, PlayerHost {

    /**
     * Static, so one animator is shared by every instance of this activity and its subclasses. It
     * is created lazily in updatePlayerUi; each instance adds its own rotationListener to it and
     * removes that listener in onDestroy.
     */
    public static ValueAnimator rotationAnimator; //  专辑封面旋转动画

    /**
     * Set when the page is constructed, then saved and restored with the instance state. A
     * recreated page therefore keeps its id and ignores its own expanded broadcast.
     */
    public long panelId = System.currentTimeMillis(); // 来源播放器的id, 用于识别是否是同一页面.
    /**
     * Tokens from bindMusicService; they stay null if binding throws, and onDestroy releases and
     * nulls them.
     */
    public MusicPlayer.ServiceToken musicBinding;
    public BackgroundMusicController.BindToken playbackServiceHandle;
    /**
     * Registered in onStart and unregistered in onStop, so playback broadcasts reach the page only
     * while it is started.
     */
    public PlaybackStatus playbackStatusReceiver;
    public Handler timeHandler;
    /**
     * Runs hidePlayerTask; any pending run is cancelled before each reschedule and again in
     * onDestroy.
     */
    public Handler uiHandler;
    /**
     * Registered from onCreate until onDestroy, unlike playbackStatusReceiver, so a stopped page
     * still hides its panel when another page expands.
     */
    public PlayerChangedReceiver playerChangedReceiver;
    public VipViewModel vipViewModel;
    public AmbiancePlayerViewModel ambiancePlayerViewModel;
    public SlidingUpPanelLayout panelLayout;
    public View playerLayout;
    public TextView lineOneView;
    public TextView lineTwoView;
    public ImageView albumArtView;
    public TextView currentTimeView;
    public View bottomActionBar;
    public PlayPauseProgressButton playPauseProgressButton;
    public View coverView;
    /**
     * Null until the first updatePlayerUi; the null check there makes sure this instance adds only
     * one listener to the shared animator.
     */
    public ValueAnimator.AnimatorUpdateListener rotationListener;

    /**
     * Extra PlaybackCallbacks fed by onMetaChanged, onPause2 and onStop2. showItem fills it,
     * hideItem and onDestroy empty it, and a listener added twice gets each callback twice.
     */
    public final ArrayList<PlaybackCallbacks> listeners = new ArrayList<>();

    /**
     * Connection for the background sound service; once it connects, autoStartPlayback may start
     * the ambiance sound. The MusicPlayer binding uses the activity's own onServiceConnected
     * instead.
     */
    public ServiceConnection musicServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            autoStartPlayback();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        e.m.a.a.e("welcome in player_base create start");
        // Scoped to this activity, so each page has its own purchase state.
        vipViewModel = new ViewModelProvider(this).get(VipViewModel.class);
        // Scoped to a shared holder rather than this activity, so every page sees the same bar
        // visibility.
        ambiancePlayerViewModel = new ViewModelProvider(LifecycleHolder.getInstance())
                .get(AmbiancePlayerViewModel.class);

        // Hardware volume keys change the music stream while this page is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Binding starts before the views are found. The connection callbacks use those views, and
        // they are delivered on the main thread only after onCreate returns.
        bindMusicService();
        playbackStatusReceiver = new PlaybackStatus(this);

        timeHandler = new TimeUpdateHandler(this);
        uiHandler = new Handler();

        panelLayout = findViewById(R.id.player_panel);
        panelLayout.addPanelSlideListener(this);
        // Dragging stays off until the panel is open; onPanelStateChanged and the barVisibleState
        // observer turn it back on.
        panelLayout.setTouchEnabled(false);
        playerLayout = findViewById(R.id.player_layout);
        coverView = findViewById(R.id.player_cd);

        bottomActionBar = findViewById(R.id.bottom_action_bar_layout);
        // The mini bar starts hidden; scheduleVisibilityCheck, updatePlayerUi and
        // onPanelStateChanged show it once playable content is loaded.
        bottomActionBar.setVisibility(View.GONE);
        bottomActionBar.setOnClickListener(new HideOnClickListener(this));

        playPauseProgressButton = findViewById(R.id.playPauseProgressButton);
        playPauseProgressButton.show();
        PlayPauseButton playPauseButton = playPauseProgressButton.getPlayPauseButton();
        // Gives the two button states this page's icons.
        playPauseButton.playIconRes = R.mipmap.buttons_36_play_nor;
        playPauseButton.pauseIconRes = R.mipmap.buttons_36_stop_nor;
        lineOneView = findViewById(R.id.bottom_action_bar_line_one);
        lineTwoView = findViewById(R.id.bottom_action_bar_line_two);
        albumArtView = findViewById(R.id.bottom_action_bar_album_art);
        currentTimeView = findViewById(R.id.audio_player_current_time);

        // On each change, dragging is allowed only if the bar is not visible and the panel is
        // neither collapsed nor hidden. The observer reads isBarVisible, not the value passed to
        // it.
        ambiancePlayerViewModel.barVisibleState.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                SlidingUpPanelLayout.PanelState panelState = panelLayout.getPanelState();
                panelLayout.setTouchEnabled(!ambiancePlayerViewModel.isBarVisible() && panelState != COLLAPSED
                        && panelState != HIDDEN);
            }
        });

        // Starts the elapsed-time loop after 1 ms. Each run reschedules itself, so this is the
        // only start it needs until onDestroy clears it.
        Message timerMessage = timeHandler.obtainMessage(TimeUpdateHandler.REFRESH);
        timeHandler.sendMessageDelayed(timerMessage, 1L);

        playerChangedReceiver = new PlayerChangedReceiver(this);

        // Hears other pages expanding their player.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.ease.player.expanded");
        LocalBroadcastManager.getInstance(this).registerReceiver(playerChangedReceiver, intentFilter);

        e.m.a.a.e("welcome in main create complete");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The seven actions PlaybackStatus handles; an action left out here never reaches it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.seltador.ease.playstatechanged");
        intentFilter.addAction("cn.seltador.ease.metachanged");
        intentFilter.addAction("cn.seltador.ease.refresh");
        intentFilter.addAction("cn.seltador.ease.playlistchanged");
        intentFilter.addAction("cn.seltador.ease.trackerror");
        intentFilter.addAction("cn.seltador.ease.queuechanged");
        intentFilter.addAction("cn.seltador.ease.queuenomore");
        LocalBroadcastManager.getInstance(this).registerReceiver(playbackStatusReceiver, intentFilter);

        // Paired with pause in onStop.
        playPauseProgressButton.resume();
    }

    @Override
    public void onResume() {
        super.onResume();
        e.m.a.a.c("main resume with current state: " + PlaybackState.state);
        // Refreshes the icon and metadata in case playback changed while the page was stopped and
        // its receiver was unregistered.
        playPauseProgressButton.getPlayPauseButton().updateIcon();
        autoStartPlayback();
        onMetaChanged();

        // Rebinds only when the page is not bound and the playback state is 0.
        if (!MusicPlayer.isBoundTo(this) && PlaybackState.state == 0) {
            bindMusicService();
        }

        // only hide the UI if nothing is playing
        if (!MusicPlayer.isQueueLoaded()) {
            hidePlayerIfStopped();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback broadcasts stop here until onStart registers the receiver again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(playbackStatusReceiver);
        playPauseProgressButton.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerChangedReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(playerChangedReceiver);
        }

        // Only this instance's listener is removed; the shared animator stays for other pages.
        if (rotationAnimator != null && rotationListener != null) {
            rotationAnimator.removeUpdateListener(rotationListener);
        }

        // Tokens are nulled after release so a second pass cannot unbind twice.
        if (musicBinding != null) {
            MusicPlayer.unbindFromService(musicBinding);
            musicBinding = null;
        }

        if (playbackServiceHandle != null) {
            BackgroundMusicController.unbindFromService(playbackServiceHandle);
            playbackServiceHandle = null;
        }

        // The receiver is usually already unregistered by onStop; any throwable is swallowed so
        // the rest of the cleanup still runs.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(playbackStatusReceiver);
        } catch (Throwable ex) {
        }

        // Drops listeners, pending ticks and the hide task so nothing calls back into the
        // destroyed page.
        listeners.clear();
        timeHandler.removeMessages(TimeUpdateHandler.REFRESH);
        uiHandler.removeCallbacks(hidePlayerTask);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys also broadcast a volume event when the volume setting is on. The key still
        // goes to super, so the system volume changes as usual.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            SettingStore prefManager = SettingStore.getInstance();
            if (prefManager.isVolumeSet()) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action.ease.system.volume"));
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("KEY_PANEL_ID", panelId);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Replaces the construction-time id with the saved one.
        panelId = savedInstanceState.getLong("KEY_PANEL_ID");
    }

    @Override
    public void onBackPressed() {
        // An expanded panel is hidden, or with the bar visible back goes to the dispatcher. Any
        // state other than expanded, hidden or collapsed swallows back. A hidden or collapsed
        // panel first lets interceptBackPressed consume it, and only then does back fall through.
        SlidingUpPanelLayout.PanelState hidden = HIDDEN;
        if (panelLayout.getPanelState() == EXPANDED) {
            if (ambiancePlayerViewModel.isBarVisible()) {
                getOnBackPressedDispatcher().onBackPressed();
                return;
            }

            panelLayout.setPanelState(hidden);
            return;
        } else if (panelLayout.getPanelState() != hidden && panelLayout.getPanelState() != COLLAPSED) {
            return;
        } else if (interceptBackPressed()) {
            return;
        }

        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // MusicPlayer service connected: refreshes the icon and metadata at once instead of
        // waiting for a broadcast.
        playPauseProgressButton.getPlayPauseButton().updateIcon();
        onMetaChanged();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        e.m.a.a.c("onServiceDisconnected main");
    }

    @Override
    public void onMetaChanged() {
        // Own views first, then every non-null listener in the order it was added.
        updatePlayerUi();
        for (PlaybackCallbacks listener : listeners) {
            if (listener != null) {
                listener.onMetaChanged();
            }
        }
    }

    @Override
    public void onPause2() {
        // Same fan-out as onMetaChanged, sent for the refresh broadcast.
        updatePlayerUi();
        for (PlaybackCallbacks listener : listeners) {
            if (listener != null) {
                listener.onPause2();
            }
        }
    }

    @Override
    public void onStop2() {
        // Fan-out only; the base page redraws nothing itself when the playlist changes.
        for (PlaybackCallbacks listener : listeners) {
            if (listener != null) {
                listener.onStop2();
            }
        }
    }

    @Override
    public void playVoiceContent(VoiceContent content, boolean playing) {
        onVoiceChanged(content, playing);
        // The tracker keeps the id only while something plays; null content or playing false
        // stores -1.
        PlaybackProgressTracker tracker = PlaybackProgressTracker.getInstance();
        if (content != null && playing) {
            tracker.setMediaId(content.id);
        } else {
            tracker.setMediaId(-1L);
        }

        // While playing, a restriction with isCollapsePlayer set leaves the panel as it is, and a
        // missing restriction counts as false. When playing is false the panel always expands.
        if (playing) {
            Restrict limit = (Restrict) RestrictRepository.getInstance().restrict.getValue();
            Boolean aBoolean = Optional.ofNullable(limit).map(Restrict::isCollapsePlayer).orElse(false);
            if (aBoolean) {
                return;
            }
        }

        // Expanding and then broadcasting this page's id makes other pages hide their expanded
        // panel.
        panelLayout.setPanelState(EXPANDED);
        broadcastPanelOpened();
    }

    @Override
    public void showItem(PlaybackCallbacks listener) {
        // The activity already handles these callbacks itself; adding it would make onMetaChanged
        // call itself endlessly.
        if (listener == this) {
            throw new UnsupportedOperationException("Override the method, don't add a listener");
        }
        listeners.add(listener);
    }

    @Override
    public void hideItem(PlaybackCallbacks listener) {
        // Removes only the first match, so a listener added twice needs two calls.
        listeners.remove(listener);
    }

    public final void bindMusicService() {
        try {
            // The activity itself is the MusicPlayer connection; the background controller uses
            // musicServiceConnection. If the first bind succeeds and the second throws, only
            // musicBinding is updated.
            musicBinding = MusicPlayer.bindToService(this, this);
            playbackServiceHandle = BackgroundMusicController.bindToService(this, musicServiceConnection);
            e.m.a.a.c("bind service success");
        } catch (Exception ex) {
            ex.printStackTrace();
            e.m.a.a.c("bind service failed");
        }
    }

    /**
     * Returns the delay in ms until the next tick. With no service it waits 500 ms; otherwise it
     * shows the elapsed time and aims the next tick at the next whole second, so position 12345 ms
     * gives a remainder of 345 and a delay of 655 ms.
     */
    public long refreshTimeAndGetDelay() {
        if (MusicPlayer.service == null) {
            return 500;
        }
        try {
            long pos = MusicPlayer.getPosition();
            // The time is written only for a valid position on a track with a length. It is made
            // visible only while playing; otherwise it keeps its current visibility.
            if (pos >= 0 && MusicPlayer.getTotalTime() > 0) {
                currentTimeView.setText(MusicPlayer.formatDuration(this, pos / 1000));
                if (MusicPlayer.isPlaying()) {
                    currentTimeView.setVisibility(View.VISIBLE);
                }
            } else {
                currentTimeView.setVisibility(View.GONE);
            }
            long remainder = pos % 1000;
            long remaining = 1000 - remainder;
            // A floor of 20 ms: position 12990 ms gives 10 ms, which is raised to 20 ms, so the
            // loop never spins faster than that.
            if (remaining < 20) {
                remaining = 20;  // just in case, don't do the main loop too fast
            }
            return remaining;
        } catch (Exception ignored) {
        }
        // Reached only after an exception, so the loop tries again in half a second.
        return 500;
    }

    /**
     * The id lets each PlayerChangedReceiver tell this page's broadcast from those of other pages.
     */
    public void broadcastPanelOpened() {
        e.m.a.a.g(2, "BasePlayerActivity", "broad panel opened: " + panelId);
        Intent intent = new Intent("action.ease.player.expanded");
        intent.putExtra("KEY_PANEL_ID", panelId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Does nothing when the panel is anchored, collapsed or already hidden.
     */
    public void hidePanelIfExpanded() {
        if (panelLayout.getPanelState() == EXPANDED) {
            panelLayout.setPanelState(HIDDEN);
        }
    }

    /**
     * Posted with a delay from scheduleVisibilityCheck, so the hide runs only if nothing cancels
     * it first.
     */
    public final Runnable hidePlayerTask = new Runnable() {
        @Override
        public void run() {
            hidePlayerIfStopped();
        }
    };

    /**
     * Posted when the panel settles anchored, to finish the move to fully expanded.
     */
    public final Runnable expandPanelTask = new Runnable() {
        @Override
        public void run() {
            panelLayout.setPanelState(EXPANDED);
            broadcastPanelOpened();
        }
    };

    /**
     * With shuffle enabled the player stays as it is; otherwise both the bar and the panel are
     * hidden.
     */
    public void hidePlayerIfStopped() {
        if (MusicPlayer.isShuffleEnabled()) {
            return;
        }
        e.m.a.a.e("close player");
        bottomActionBar.setVisibility(View.GONE);
        panelLayout.setPanelState(HIDDEN);
    }

    /**
     * The background sound starts only if the service is connected, the playback state is not 1,
     * nothing plays, shuffle is off and no queue is loaded. An earlier background URL is resumed;
     * failing that the selected ambiance's audio plays, and with no ambiance nothing happens.
     */
    public void autoStartPlayback() {
        if (PlaybackState.state == 1) {
            return;
        }
        boolean musicBound = MusicPlayer.service != null;
        if (!musicBound) {
            e.m.a.a.b("BasePlayerActivity: music not connected");
            return;
        }

        if (!MusicPlayer.isPlaying() && !MusicPlayer.isShuffleEnabled()) {
            if (!MusicPlayer.isQueueLoaded()) {
                // 本地无音乐, 尝试自动播放背景音
                String currentUrl = BackgroundMusicController.getCurrentUrl();
                if (currentUrl != null) {
                    BackgroundMusicController.resume();
                } else {
                    // 自动播放背景音乐
                    Ambiance ambiance = SettingStore.getInstance().currentAmbiance.getValue();
                    if (ambiance != null) {
                        BackgroundMusicController.play(ambiance.getAudio());
                    }
                }
            }
        }
    }

    public void updatePlayerUi() {
        // Returns until the view lifecycle reaches STARTED, so broadcasts that arrive before
        // onStart change no views.
        ViewLifecycleOwner lifecycleOwner = this.viewLifecycleOwner;
        lifecycleOwner.initialize();
        if (lifecycleOwner.lifecycleRegistry.getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) {
            return;
        }
        // 根据当前audio id, 来确定是否显示播放中的音频信息
        long id = MusicPlayer.getCurrentContentId();

        // An id of -1 means no current content: text, time and cover keep their last values, but
        // the rotation setup below still runs.
        if (id != -1) {
            // The mini bar is forced visible only while the panel is hidden and a playable
            // non-course item is loaded.
            if (panelLayout.getPanelState() == HIDDEN && MusicPlayer.isQueueLoaded() && MusicPlayer.hasPlayableContent()
                    && MusicPlayer.isPlayingNonCourse()) {
                bottomActionBar.setVisibility(View.VISIBLE);
            }
            lineOneView.setText(MusicPlayer.getTrackPath());
            lineTwoView.setText(MusicPlayer.getTrackName());
            refreshTimeAndGetDelay();
            // The cover is loaded only if the page is not finishing or destroyed and the track has
            // voice content.
            if (!isFinishing() && !isDestroyed()) {
                MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
                VoiceContent content;
                if (track != null && (content = track.voiceContent) != null) {
                    String playerCover = content.getPlayerCover();
                    e.e.a.c.h(this).l(playerCover).L(albumArtView);
                }
            }
        }

        if (rotationAnimator == null) {
            // The animator runs toward 360 and repeats endlessly at a constant rate, each cycle
            // lasting 12 seconds.
            rotationAnimator = ObjectAnimator.ofFloat(360);
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            rotationAnimator.setDuration(12 * 1000);
        }

        if (rotationListener == null) {
            // The cover first takes the shared animator's current value, so it does not jump when
            // this page joins mid-turn.
            coverView.setRotation((float) rotationAnimator.getAnimatedValue());
            rotationListener = new RotationUpdateListener(this);
            rotationAnimator.addUpdateListener(rotationListener);
        }

        // While playing, the animator starts once and resumes if paused; otherwise it pauses and
        // keeps its angle for the next resume.
        if (MusicPlayer.isPlaying()) {
            if (!rotationAnimator.isStarted()) {
                rotationAnimator.start();
            }

            if (rotationAnimator.isPaused()) {
                rotationAnimator.resume();
            }
        } else {
            rotationAnimator.pause();
        }
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                    SlidingUpPanelLayout.PanelState newState) {
        e.m.a.a.g(2, "BasePlayerActivity", "old state: " + previousState + " new state: " + newState);

        // Settling anchored schedules a full expand 100 ms later, only when a queue is loaded.
        // Removing any pending task first allows just one expand per settle.
        if (newState == ANCHORED) {
            panelLayout.removeCallbacks(expandPanelTask);
            if (MusicPlayer.isQueueLoaded()) {
                panelLayout.postDelayed(expandPanelTask, 100);
            }
        }

        SlidingUpPanelLayout.PanelState hidden = HIDDEN;
        // The bar shows in every state except expanded, and only for a loaded, playable,
        // non-course item; otherwise it is hidden.
        if (MusicPlayer.isQueueLoaded() && MusicPlayer.hasPlayableContent() && MusicPlayer.isPlayingNonCourse()) {
            bottomActionBar.setVisibility(newState != EXPANDED ? View.VISIBLE : View.GONE);
        } else {
            bottomActionBar.setVisibility(View.GONE);
        }
        // 控制是否启用sliding panel 触摸滑动
        panelLayout.setTouchEnabled(!(newState == COLLAPSED || newState == hidden));
        // A hidden panel reruns the slide hook at offset 0, so the alphas and the bar position
        // reset even if no slide event brought them there.
        if (newState == hidden) {
            // reset the slide-dependent views
            onPanelSlide(panel, 0f);
        }
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        e.m.a.a.b("onPanelSlide offset: " + slideOffset + " state: " + panelLayout.getPanelState());

        // 背景动画底部操作条显示
        playerLayout.setAlpha(slideOffset);
        // Player and bar cross-fade: at offset 0 only the bar shows, at offset 1 only the player.
        bottomActionBar.setAlpha(1 - slideOffset);
        // Subclasses restyle with the same offset.
        onPlayerAnimationUpdate(slideOffset);

        // The bar slides down by the squared offset times its measured height. At offset 0.5 with
        // a 200 px bar it moves 0.25 × 200 = 50 px; negative offsets count as 0.
        float translationY = bottomActionBar.getMeasuredHeight();
        float offset = Math.max(slideOffset, 0);
        offset *= offset;
        bottomActionBar.setTranslationY(Math.max(0, offset) * translationY);
    }

    @Override
    public boolean isPanelClosed() {
        // Before onCreate has found the panel, the page counts as closed.
        if (panelLayout == null) {
            return true;
        }

        return panelLayout.getPanelState() == HIDDEN || panelLayout.getPanelState() == COLLAPSED;
    }

    /** The user starts another voice (or none); pages with more to reset override this. */
    public void onVoiceChanged(VoiceContent voice, boolean userPlay) {
    }

    /** The panel moved to this offset (0 closed, 1 open); pages that restyle with it override. */
    public void onPlayerAnimationUpdate(float slideOffset) {
    }

    /** Shows or hides the mini player bar; immediate means without animation. */
    public void showPlayerBar(boolean show, boolean immediate) {
        // The base page ignores immediate and switches visibility at once.
        bottomActionBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Goes back inside the page's own navigation, if it has one; true when it did. The base page
     * has none.
     */
    public boolean navigateUpInTab() {
        return false;
    }

    /** A download the user asked for before signing in goes on only while the player is open. */
    @Override
    public boolean isDownloadLocked() {
        return isPanelClosed();
    }

    @Override
    public boolean isPanelExpanded() {
        // False before the panel is found.
        return panelLayout != null && panelLayout.getPanelState() == EXPANDED;
    }

    @Override
    public void addPanelSlideListener(SlidingUpPanelLayout.PanelSlideListener listener) {
        // Listeners go straight to the panel, next to this activity's own listener.
        panelLayout.addPanelSlideListener(listener);
    }

    @Override
    public void removePanelSlideListener(SlidingUpPanelLayout.PanelSlideListener listener) {
        panelLayout.removePanelSlideListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_player;
    }

    @Override
    public void setPanelLocked(boolean locked, boolean shouldExpand) {
        // All lock and expand handling lives in PlayerControlsHelper.
        PlayerControlsHelper.applyLayout(this, locked, shouldExpand);
    }

    @Override
    public void showGiftDialog(LifecycleOwner lifecycleOwner,
                               Runnable sendRunnable, Runnable showCharityRunnable) {
        // The gift dialog path is a free-card purchase tagged with the action "buyFree".
        buyWithFreeCard(lifecycleOwner, "buyFree", sendRunnable, showCharityRunnable);
    }

    public final void buyWithFreeCard(LifecycleOwner lifecycleOwner,
                                      String action, Runnable sendRunnable, Runnable showCharityRunnable) {
        // A purchase needs a logged-in user and a free card in the VIP details. If either is
        // missing, showCharityRunnable runs instead when one is given, and no purchase starts.
        boolean isUserLogin = vipViewModel.loginUser.getValue() != null;

        VipDetail.Card card;
        VipDetail detail = vipViewModel.vipDetail.getValue();
        if (detail == null || (card = detail.getFreeCard()) == null || !isUserLogin) {
            if (showCharityRunnable != null) {
                showCharityRunnable.run();
            }
            return;
        }

        //  开始购买流程
        VipViewModel model = vipViewModel;
        e.m.a.a.g(3, "VipViewModel", "buy: " + card.id);
        Disposable running = model.buyDisposable;
        // A live request with buying set is left alone and the call returns; a live one without
        // the flag is disposed and replaced.
        if (running != null && !running.isDisposed()) {
            if (model.buying) {
                // a purchase is still in progress
                return;
            }
            running.dispose();
        }
        // Clears the last error and result, and raises both the page and global loading flags
        // before the request goes out.
        model.buyError.l(null);
        Boolean loading = Boolean.TRUE;
        model.buyLoading.l(loading);
        VipViewModel.globalBuyLoading.l(loading);
        model.exchangeResult.l(null);
        // Account users and device users call different purchase endpoints, each with its own
        // result and error consumers.
        if (!UserSession.getInstance().isDeviceLogin()) {
            model.buyDisposable = ApiClient.getService(1).buyFreeCard(card.id).k(1000L, TimeUnit.MILLISECONDS)
                    .g(AndroidSchedulers.mainThread()).d(RefreshPaymentTask.INSTANCE)
                    .h(new FreeCardResultConsumer(model), new DeviceGiftErrorConsumer(model));
        } else {
            model.buyDisposable = ApiClient.getService(1).buyDeviceFreeCard(card.id).k(1000L, TimeUnit.MILLISECONDS)
                    .g(AndroidSchedulers.mainThread()).d(ReloadProfileRunnable.INSTANCE)
                    .h(new FreeCardBuyConsumer(model), new GiftErrorConsumer(model));
        }
        // Set after the request is built; the next call reads it to spot a purchase still in
        // progress.
        model.buying = true;

        // The action is recorded for the device recovery flow.
        UserSession.getInstance().deviceRecoverAction.pushAction(action);

        // Removing the owner's earlier observers keeps repeated purchases from stacking
        // GiftResultObserver instances on one owner.
        vipViewModel.exchangeResult.removeObservers(lifecycleOwner);
        vipViewModel.exchangeResult.observe(lifecycleOwner, new GiftResultObserver(this, action, sendRunnable, showCharityRunnable));
    }

    /**
     * Maps playback broadcasts onto the activity. The weak reference lets a page that is gone be
     * collected, after which broadcasts are ignored.
     */
    public static final class PlaybackStatus extends BroadcastReceiver {

        public final WeakReference<BasePlayerActivity> activityRef;

        public PlaybackStatus(BasePlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BasePlayerActivity baseActivity = this.activityRef.get();
            if (baseActivity == null) {
                return;
            }

            if (action.equals("cn.seltador.ease.metachanged")) {
                baseActivity.onMetaChanged();
            } else if (action.equals("cn.seltador.ease.playstatechanged")) {
                baseActivity.playPauseProgressButton.getPlayPauseButton().updateIcon();
                baseActivity.onMetaChanged();
                baseActivity.scheduleVisibilityCheck();
                baseActivity.autoStartPlayback();
            } else if (action.equals("cn.seltador.ease.refresh")) {
                baseActivity.onPause2();
            } else if (action.equals("cn.seltador.ease.queuechanged")) {
                baseActivity.onMetaChanged();
            } else if (action.equals("cn.seltador.ease.playlistchanged")) {
                baseActivity.onStop2();
            } else if (action.equals("cn.seltador.ease.trackerror")) {
                // A track error is always logged; the user sees a toast only when there is no
                // network.
                Log.e("BasePlayerActivity", context.getString(R.string.error_playing_track, intent.getStringExtra("trackname")));
                if (!NetworkUtils.isNetworkConnected(App.instance)) {
                    s_2.C0(baseActivity, baseActivity.getResources().getText(R.string.err_no_net), Toast.LENGTH_SHORT)
                            .show();
                }
            } else if (action.equals("cn.seltador.ease.queuenomore")) {
                //  最后一首播放完成后收起播放界面
                baseActivity.hidePanelIfExpanded();
            }
        }
    }


    /**
     * Cancels any pending hide, then picks one case. With no queue it hides after 100 ms; with
     * current content it shows the bar when the panel is hidden and the item qualifies; with no
     * content and shuffle off it hides after 5 seconds; with shuffle on it does nothing.
     */
    public void scheduleVisibilityCheck() {
        uiHandler.removeCallbacks(hidePlayerTask);
        e.m.a.a.e("play voice: " + MusicPlayer.getCurrentContentId() + " isActive: " + MusicPlayer.isQueueLoaded());
        if (!MusicPlayer.isQueueLoaded()) {
            // start a task to check whether to hide the UI
            // if your music isn't active
            uiHandler.postDelayed(hidePlayerTask, 100);
        } else if (MusicPlayer.getCurrentContentId() != -1) {
            if (panelLayout.getPanelState() == HIDDEN && MusicPlayer.isQueueLoaded()
                    && MusicPlayer.hasPlayableContent() && MusicPlayer.isPlayingNonCourse()) {
                bottomActionBar.setVisibility(View.VISIBLE);
            }
        } else if (!MusicPlayer.isShuffleEnabled()) {
            uiHandler.postDelayed(hidePlayerTask, 5000);
        }
    }

    /**
     * Elapsed-time loop: each REFRESH message updates the time and posts the next one after the
     * returned delay.
     */
    public static final class TimeUpdateHandler extends Handler {
        static final int REFRESH = 1;
        public final WeakReference<BasePlayerActivity> activityRef;


        public TimeUpdateHandler(BasePlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH:
                    // The delay comes from the activity's own refresh, so ticks follow the second
                    // boundaries of playback.
                    long next = activityRef.get().refreshTimeAndGetDelay();
                    BasePlayerActivity activity = activityRef.get();
                    Message timerMessage = activity.timeHandler.obtainMessage(TimeUpdateHandler.REFRESH);
                    activity.timeHandler.sendMessageDelayed(timerMessage, next);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Hides this page's expanded panel when another page announces that its player expanded.
     */
    public static final class PlayerChangedReceiver extends BroadcastReceiver {

        public final WeakReference<BasePlayerActivity> activityRef;

        public PlayerChangedReceiver(BasePlayerActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BasePlayerActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // A missing id reads as 0.
            long panelId = intent.getLongExtra("KEY_PANEL_ID", 0);

            // A page's own broadcast carries its own id and is ignored, so the page that just
            // expanded stays open.
            if (panelId == activity.panelId) {
                return;
            }

            // hide other player.
            activity.hidePanelIfExpanded();
        }
    }
}
