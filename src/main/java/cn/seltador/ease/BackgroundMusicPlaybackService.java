/*
 * Plays one background-sound source in an Android service through an ExoPlayer instance owned by
 * the nested PlaybackController, with repeat mode 1 on the player and a seek-and-play restart when
 * it reports the ended state. Bound clients drive it through ServiceBinder, while intents from
 * startService, the registered receiver or the notification's stop action go through
 * handleCommand; both paths end in play, pause, seek, prepareTrack and releasePlayer. Audio-focus
 * changes, player events and fade steps become messages for PlaybackHandler, which is built on the
 * main looper and holds the service's monitor while it works, the same monitor used by pause and
 * getCurrentTrack. State leaves the service as intents built in broadcastState. The volume handed
 * to the player is masterVolume, which the fades change, multiplied by baseVolume, which the
 * bgmVolume setting feeds.
 */
package cn.seltador.ease;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import app.BackgroundMusicStarter;
import app.BgmService;
import app.common.state.AccountManager;
import app.common.state.SettingStore;
import app.common.state.VolumeController;
import app.util2.BackgroundMusicController;
import app.util2.MusicPlayer;
import app.util2.PlaybackState;
import app.util2.TaskExecutor;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.MusicPlaybackTrack;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.umeng.umcrash.UMCrash;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException;
import com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.audio.AudioAttributes;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import androidx.lifecycle.Observer;

/**
 * Implements ServiceConnection so it can pass itself to MusicPlayer.bindToService in onCreate;
 * both connection callbacks are empty. The public fields below are read and written by the
 * service, the binder, the handler and the controller alike, so a change to one of them affects
 * all four paths.
 */
@SuppressLint("NewApi")
public class BackgroundMusicPlaybackService extends Service implements ServiceConnection {

    /**
     * Also used as the channel's description text when buildNotification creates the channel on
     * API 26 and later.
     */
    static final String BGM_NOTIFICATION_CHANNEL = "cn.seltador.ease.bgm.playback";

    /**
     * Generic command action: the actual command travels in the CMDNAME extra as one of the CMD*
     * strings, and handleCommand reads that extra only when the intent carries this action.
     */
    static final String SERVICECMD = "cn.seltador.ease.bgm.musicservicecommand";
    static final String TOGGLEPAUSE_ACTION = "cn.seltador.ease.bgm.togglepause";
    static final String PAUSE_ACTION = "cn.seltador.ease.bgm.pause";
    static final String STOP_ACTION = "cn.seltador.ease.bgm.stop";
    /**
     * NEXT, PREVIOUS, PREVIOUS_FORCE, REPEAT and SHUFFLE are registered with the receiver and
     * recognised by handleCommand, but each of their branches does nothing.
     */
    private static final String NEXT_ACTION = "cn.seltador.ease.bgm.next";
    private static final String PREVIOUS_ACTION = "cn.seltador.ease.bgm.previous";
    private static final String PREVIOUS_FORCE_ACTION = "cn.seltador.ease.bgm.previous.force";
    private static final String REPEAT_ACTION = "cn.seltador.ease.bgm.repeat";
    private static final String SHUFFLE_ACTION = "cn.seltador.ease.bgm.shuffle";

    static final String LYRIC_ID = "cn.seltador.ease.bgm.lyrics";
    /**
     * Action of the error intent carrying a "trackname" extra, sent when prepareTrack has no
     * controller, on TRACK_CHANGE_ERROR while playing, and from onPlayerError.
     */
    static final String TRACKERROR_ID = "cn.seltador.ease.bgm.trackerror";
    private static final String META_CHANGED = "cn.seltador.ease.bgm.metachanged";
    private static final String QUEUE_CHANGED = "cn.seltador.ease.bgm.queuechanged";
    static final String PLAYSTATE_CHANGED = "cn.seltador.ease.bgm.playstatechanged";
    /**
     * broadcastState returns at once for this action, so a successful seek sends no intent.
     */
    static final String POSITION_CHANGED = "cn.seltador.ease.bgm.positionchanged";
    /**
     * Besides PLAYSTATE_CHANGED, this is the only action for which broadcastState also calls
     * updateNotification.
     */
    private static final String REFRESH = "cn.seltador.ease.bgm.refresh";

    private static final String CMDNAME = "command";
    private static final String CMDTOGGLEPAUSE = "togglepause";
    private static final String CMDPAUSE = "pause";
    private static final String CMDPLAY = "play";
    private static final String CMDSTOP = "stop";
    private static final String CMDNEXT = "next";
    private static final String CMDPREVIOUS = "previous";

    private static final String LOG_TAG = "BackgroundMusic";

    /**
     * notificationMode drives how updateNotification tears down what was shown: FOREGROUND calls
     * stopForeground(true), NONE does nothing, and any other value cancels the notification by id.
     */
    private static final int NOTIFY_MODE_NONE = 0;
    private static final int NOTIFY_MODE_FOREGROUND = 1;

    /**
     * Five minutes in milliseconds, compared with the time since pauseTimestamp when
     * updateNotification picks a mode.
     */
    private static final int IDLE_DELAY = 300000;
    /**
     * What codes for PlaybackHandler messages; each is matched in handleMessage.
     */
    private static final int TRACK_ENDED = 1;
    private static final int SET_DATA_SOURCE = 2;
    private static final int RELEASE_WAKELOCK = 3;
    private static final int TRACK_CHANGE_ERROR = 4;
    private static final int FOCUSCHANGE = 5;
    private static final int FADEDOWN = 6;
    private static final int FADEUP = 7;
    private static final int LYRIC_UpDATE = 8;
    /**
     * Action of the PendingIntent kept in shutdownIntent; when it reaches onStartCommand the
     * service runs releaseUiAndStop and skips handleCommand.
     */
    private static final String SHUTDOWN_INTENT = "cn.seltador.ease.bgm.shutdown";

    static {
        new LinkedList<>();
    }

    /**
     * Set in onCreate before the controller is created, because the controller posts TRACK_ENDED
     * and RELEASE_WAKELOCK to it.
     */
    public PlaybackHandler handler;
    public final IBinder binder = new BackgroundMusicPlaybackService.ServiceBinder(this);
    /**
     * True between onBind or onRebind and onUnbind; while it is true, releaseUiAndStop tears down
     * the notification but does not call stopSelf.
     */
    public boolean isBound = false;
    public PlaybackController playback;
    public boolean isPlaying = false;
    /**
     * Both locks are made non-reference-counted in onCreate, so a single release undoes any number
     * of acquires.
     */
    public PowerManager.WakeLock wakeLock;
    public WifiManager.WifiLock wifiLock;
    public HandlerThread handlerThread;
    public int notificationMode = NOTIFY_MODE_NONE;
    /**
     * Kept across rebuilds so the notification's "when" stays fixed; zero means the next build
     * stamps the current time, and cancelling resets it.
     */
    public long notificationStartTime = 0;
    public AudioManager audioManager;
    /**
     * Set when focus is lost while playing, so that regaining focus resumes playback; it also
     * keeps onUnbind and releaseUiAndStop from stopping the service.
     */
    public boolean resumeOnFocus = false;
    /**
     * Written when updatePlayState switches to not playing.
     */
    public long pauseTimestamp;
    public NotificationManager notificationManager;
    /**
     * Set when a ringing call pauses playback, so that the call going idle or a focus gain can
     * resume it; user pause and stop clear it.
     */
    public boolean pausedByCall = false;
    public MusicPlayer.ServiceToken serviceHandle;
    /**
     * Start id of the latest onStartCommand, handed to stopSelf so the stop is skipped if a newer
     * start has arrived since.
     */
    public int lastStartId = -1;
    public AlarmManager alarmManager;
    public PendingIntent shutdownIntent;
    /**
     * Index into playQueue; -1 means none, and getCurrentTrack then falls back to the first entry.
     */
    public int currentIndex = -1;
    /**
     * Path last given to prepareTrack, cleared by releasePlayer and returned by the binder's
     * getTrackName.
     */
    public String currentSource;

    public String lyrics;
    /**
     * When empty, play launches BackgroundMusicStarter instead of playing, pausePlayback returns
     * at once and onUnbind may stop the service.
     */
    public ArrayList<MusicPlaybackTrack> playQueue = new ArrayList<MusicPlaybackTrack>(100);
    public TelephonyManager telephonyManager;
    /**
     * Receives the actions registered in onCreate and dispatches them exactly like started
     * intents.
     */
    public final BroadcastReceiver commandReceiver = new BroadcastReceiver() {

        public void onReceive(final Context context, final Intent intent) {
            final String command = intent.getStringExtra(CMDNAME);

            handleCommand(intent);
        }
    };
    /**
     * Focus changes are not handled here but posted as FOCUSCHANGE with the change in arg1, so
     * they run on the handler's looper under the service's monitor.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(final int focusChange) {
            handler.obtainMessage(FOCUSCHANGE, focusChange, 0).sendToTarget();
        }
    };
    /**
     * Pauses playback when a call rings and resumes it when the line goes idle, if the ringing
     * call caused the pause.
     */
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        public void onCallStateChanged(int state, String incomingNumber) {
            e.m.a.a.g(Log.VERBOSE, "BackgroundMusic", "call state: " + state);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // Resuming needs all three: not already playing, paused by a call, and
                    // transient focus granted; if focus is refused, pausedByCall stays set and a
                    // later focus gain can still resume.
                    if (!isPlaying && pausedByCall && audioManager.requestAudioFocus(audioFocusListener,
                            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        pausedByCall = false;
                        play();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (isPlaying) {

                        // Set before pausing so the focus handler and the idle branch know the
                        // pause came from a call.
                        pausedByCall = true;
                        pause(true);
                    }
                    break;
                default:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Works out a new mode, tears down whatever the current mode shows, then on TaskExecutor
     * rebuilds the notification and stores the mode. Each branch of the first choice yields
     * NOTIFY_MODE_NONE, so once the task runs notificationMode is NONE. The teardown runs on the
     * caller's thread, while the mode is only updated later on the executor.
     */
    public void updateNotification() {
        final int newNotifyMode;

        if (isPlaying ) {
            newNotifyMode = NOTIFY_MODE_NONE;
        } else if (System.currentTimeMillis() - pauseTimestamp < IDLE_DELAY) {
            newNotifyMode = NOTIFY_MODE_NONE;
        } else {
            newNotifyMode = NOTIFY_MODE_NONE;
        }

        e.m.a.a.f("BackgroundMusic", "new notify mode: " + newNotifyMode + " isloadingnext: false isplaying: " + isPlaying);

        // The service's hash code is the single notification id, also used by startForeground and
        // releaseUiAndStop.
        final int id = hashCode();
        switch (notificationMode) {
            case NOTIFY_MODE_NONE:
                break;
            case NOTIFY_MODE_FOREGROUND:
                stopForeground(true);
                break;
            default:
                notificationManager.cancel(id);
                notificationStartTime = 0;
                break;
        }

        // The notification is only built (channel set up), never posted
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                buildNotification();
                notificationMode = newNotifyMode;
            }
        });
    }

    /**
     * Builds the notification with a content intent that opens FullscreenActivity as a launcher
     * entry and a stop action aimed back at this service, and returns it without posting it. On
     * API 26 and later it also creates the channel on every call, with minimum importance and no
     * sound.
     */
    public Notification buildNotification() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        intent.setClass(this, FullscreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);
        // Only the first build after a reset stamps the time, so later rebuilds keep the same
        // "when".
        if (notificationStartTime == 0) {
            notificationStartTime = System.currentTimeMillis();
        }

        m.j.a.f notificationBuilder;

        String channelName = getResources().getString(R.string.notify_channel_default);

        int importance = NotificationManager.IMPORTANCE_MIN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(BGM_NOTIFICATION_CHANNEL, channelName, importance);
            mChannel.setDescription(BGM_NOTIFICATION_CHANNEL);
            mChannel.setSound(null, null);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);

            Intent notificationIntent = new Intent(this, MainActivity.class);
            PendingIntent.getActivity(this, 0, notificationIntent, 0);

            notificationBuilder = new m.j.a.f(this, BGM_NOTIFICATION_CHANNEL);

        } else {
            notificationBuilder = new m.j.a.f(this, null);
        }
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round); // Notification icon
        notificationBuilder.setContentIntent(pi);
        //设置通知标题
        notificationBuilder.c("背景声音");
        notificationBuilder.setWhen(notificationStartTime);
        notificationBuilder.setShowWhen(false);
        //设置通知可否清除
        notificationBuilder.setOngoing(isPlaying);
        notificationBuilder.setPriority(1);

        String stopLabel = getString(R.string.exo_controls_stop_description);
        // Explicit intent to this service: a tap on the action arrives in onStartCommand, goes to
        // handleCommand and takes the STOP_ACTION branch.
        Intent stopIntent = new Intent(BackgroundMusicPlaybackService.STOP_ACTION);
        stopIntent.setComponent(new ComponentName(this, BackgroundMusicPlaybackService.class));
        PendingIntent stopPending = PendingIntent.getService(this, 0, stopIntent, 0);
        notificationBuilder.addAction(new m.j.a.e_2(R.drawable.exo_notification_stop, stopLabel, stopPending));
        Notification n = notificationBuilder.a();

        return n;

    }

    @Override
    public IBinder onBind(final Intent intent) {
        onClientAttached();
        isBound = true;
        return binder;
    }

    public final void onClientAttached() {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        handlerThread = new HandlerThread("BackgroundMusicPlayerHandler", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();

        // The handler is bound to the main looper, so every message, including the 10 ms fade
        // steps, runs on the main thread.
        handler = new PlaybackHandler(this, Looper.getMainLooper());

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // The controller generates its audio session id and subscribes to the bgmVolume setting in
        // its constructor.
        playback = new PlaybackController(this);
        playback.mainHandler = handler;


        final IntentFilter filter = new IntentFilter();
        filter.addAction(SERVICECMD);
        filter.addAction(TOGGLEPAUSE_ACTION);
        filter.addAction(PAUSE_ACTION);
        filter.addAction(STOP_ACTION);
        filter.addAction(NEXT_ACTION);
        filter.addAction(PREVIOUS_ACTION);
        filter.addAction(PREVIOUS_FORCE_ACTION);
        filter.addAction(REPEAT_ACTION);
        filter.addAction(SHUFFLE_ACTION);
        registerReceiver(commandReceiver, filter);

        final PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
        // Non-reference-counted: the 30-second acquire at track end and any earlier acquire are
        // all undone by the single release in RELEASE_WAKELOCK or onDestroy.
        wakeLock.setReferenceCounted(false);
        // Initialize the wifi lock
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, this.getClass().getName());
        wifiLock.setReferenceCounted(false);
        // The Wi-Fi lock is held from creation onward; it is released after the next
        // RELEASE_WAKELOCK message or in onDestroy.
        wifiLock.acquire();

        final Intent shutdownIntent = new Intent(this, BackgroundMusicPlaybackService.class);
        shutdownIntent.setAction(SHUTDOWN_INTENT);
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        this.shutdownIntent = PendingIntent.getService(this, 0, shutdownIntent, 0);

        // These two announce the initial state; neither action refreshes the notification in
        // broadcastState.
        broadcastState(QUEUE_CHANGED, true);
        broadcastState(META_CHANGED, true);

        // Binds to the music player service only when PlaybackState.mode is 0; if binding throws,
        // serviceHandle stays null and onDestroy skips the unbind.
        if (PlaybackState.mode == 0) {
            try {
                serviceHandle = MusicPlayer.bindToService(this,
                        this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: pending messages first, then the audio effect and the player, then the
        // listeners, focus, receiver, binding and locks.
        super.onDestroy();

        alarmManager.cancel(shutdownIntent);

        // Dropping queued messages first keeps TRACK_ENDED or fade steps from reaching a player
        // that is about to be released.
        handler.removeCallbacksAndMessages(null);
        handlerThread.quitSafely();

        PlaybackController controller = playback;
        // The enhancer is attached to the controller's audio session, so it is released before the
        // player.
        LoudnessEnhancer enhancer = controller.loudnessEnhancer;
        if (enhancer != null) {
            enhancer.release();
            controller.loudnessEnhancer = null;
        }
        SimpleExoPlayer player = controller.player;
        if (player != null) {
            try {
                player.release();
            } catch (IllegalStateException e) {
                Log.v(LOG_TAG, "release+IllegalStateException");
            }
            SettingStore.getInstance().bgmVolume.j(controller.volumeListener);
        }
        // After this, hasPlayer returns false, and every path guarded by it skips player work.
        playback = null;


        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            telephonyManager = null;
        }
        audioManager.abandonAudioFocus(audioFocusListener);
        // A null audioManager is the marker that the service is destroyed; play and
        // releaseUiAndStop check it and return with a logged error.
        audioManager = null;
        unregisterReceiver(commandReceiver);

        if (serviceHandle != null) {
            MusicPlayer.unbindFromService(serviceHandle);
            serviceHandle = null;
        }

        wakeLock.release();

        wifiLock.release();

        e.m.a.a.c("reset service utils");
        // Clears the static service reference and bindings held by BackgroundMusicController, so
        // they do not outlive this instance.
        BackgroundMusicController.service = null;
        BackgroundMusicController.bindings.clear();
    }

    @Override
    public void onRebind(final Intent intent) {
        onClientAttached();

        isBound = true;
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        lastStartId = startId;
        if (intent != null) {
            // Intents carrying "shouldforeground" make the service foreground with a freshly built
            // notification, and the mode is recorded so updateNotification later calls
            // stopForeground.
            if (intent.getBooleanExtra("shouldforeground", false)) {
                startForeground(hashCode(), buildNotification());
                notificationMode = NOTIFY_MODE_FOREGROUND;
            }

            final String action = intent.getAction();
            if (SHUTDOWN_INTENT.equals(action)) {
                // The shutdown action returns early, so handleCommand and the wakeful completion
                // below do not run for it.
                releaseUiAndStop();
                return START_NOT_STICKY;
            }

            handleCommand(intent);
        }

        // Intents from a media button come through WakefulBroadcastReceiver, and completing them
        // releases the wake lock that receiver took.
        if (intent != null && intent.getBooleanExtra("frommediabutton", false)) {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        isBound = false;
        if (!isPlaying && !resumeOnFocus && !pausedByCall && playQueue.size() <= 0 && !handler.hasMessages(TRACK_ENDED)) {
            stopSelf(lastStartId);
        }

        return true;
    }

    /**
     * Returns the entry at currentIndex when that index is valid and the player is prepared,
     * otherwise the first queue entry, or null for an empty queue. currentIndex is read before the
     * lock is taken, so the bounds check under the lock runs against that copy.
     */
    public MusicPlaybackTrack getCurrentTrack() {
        MusicPlaybackTrack musicPlaybackTrack = null;
        int index = currentIndex;
        synchronized (this) {
            if (playback != null && index >= 0 && index < playQueue.size() && playback.isPrepared) {
                musicPlaybackTrack = playQueue.get(index);
            } else if (playQueue.size() > 0) {
                musicPlaybackTrack = playQueue.get(0);
            }
        }

        return musicPlaybackTrack;
    }

    /**
     * Maps an intent to a playback action. For SERVICECMD the command string comes from the
     * CMDNAME extra; for every other action the command is null and only the action is compared.
     */
    public void handleCommand(final Intent intent) {
        final String action = intent.getAction();

        String command = SERVICECMD.equals(action) ? intent.getStringExtra(CMDNAME) : null;

        if (CMDNEXT.equals(command) || NEXT_ACTION.equals(action)) {
            // track navigation is ignored for background music
        } else if (CMDPREVIOUS.equals(command) || PREVIOUS_ACTION.equals(action)) {
            // track navigation is ignored for background music
        } else if (PREVIOUS_FORCE_ACTION.equals(action)) {
            // track navigation is ignored for background music
        } else if (CMDTOGGLEPAUSE.equals(command) || TOGGLEPAUSE_ACTION.equals(action)) {
            // Toggling off also clears both resume flags, so a later focus gain will not restart
            // playback the user paused.
            if (isPlaying) {
                pause(true);
                resumeOnFocus = false;
                pausedByCall = false;
            } else {
                play();
            }
        } else if (CMDPAUSE.equals(command) || PAUSE_ACTION.equals(action)) {
            pause(true);
            resumeOnFocus = false;
            pausedByCall = false;
        } else if (CMDPLAY.equals(command)) {
            // Play has no action constant and is reachable only as a SERVICECMD command; it is
            // ignored while already playing.
            if (!isPlaying) {
                play();
            }
        } else if (CMDSTOP.equals(command) || STOP_ACTION.equals(action)) {
            // Stop pauses without a notification refresh and clears the resume flags so
            // releaseUiAndStop's idle check can pass; the seek rewinds only if the player is
            // prepared.
            pause(false);
            resumeOnFocus = false;
            pausedByCall = false;
            seek(0);
            releaseUiAndStop();
        } else if (REPEAT_ACTION.equals(action)) {
            // repeat mode is ignored for background music
        } else if (SHUFFLE_ACTION.equals(action)) {
            // shuffle mode is ignored for background music
        }
    }

    /**
     * playback is assigned in onCreate and set to null in onDestroy, so this reports whether the
     * service is between the two.
     */
    public boolean hasPlayer() {
        return playback != null;
    }

    /**
     * Does nothing with an empty queue; otherwise it stops the player, keeps any notification
     * while leaving the foreground, and announces the change only if the state was playing.
     */
    public void pausePlayback() {
        if (playQueue.size() == 0) {
            return;
        }
        releasePlayer(false);
        if (isPlaying) {
            isPlaying = false;

            broadcastState(PLAYSTATE_CHANGED, true);
        }
    }

    /**
     * Replaces the player with a new one for path and prepares it. With a controller present it
     * always marks the result prepared and returns true; it returns false without broadcasting for
     * a null path, and broadcasts TRACKERROR_ID then releases when there is no controller.
     */
    public boolean prepareTrack(String path) {
        if (path == null) {
            return false;
        }
        currentSource = path;
        if (hasPlayer()) {
            PlaybackController controller = playback;
            String source = currentSource;
            // The enhancer is created once per controller and needs a positive session id; any
            // failure is swallowed and playback continues without it.
            if (AccountManager.getInstance().isLoudness() || AccountManager.getInstance().isVolumeScale()) {
                try {
                    if (controller.loudnessEnhancer == null && controller.audioSessionId > 0) {
                        controller.loudnessEnhancer = new LoudnessEnhancer(controller.audioSessionId);
                        int gain;
                        if (AccountManager.getInstance().isLoudness()) {
                            // Target gain in millibels: loudness alone gives 2000, volume scaling
                            // adds 1000, so both give 3000 and scaling alone gives 1000.
                            gain = 2000;
                        } else {
                            gain = 0;
                        }
                        int targetGain = AccountManager.getInstance().isVolumeScale() ? gain + 1000 : gain;
                        controller.loudnessEnhancer.setTargetGain(targetGain);
                        controller.loudnessEnhancer.setEnabled(true);
                    }
                } catch (Exception ignored) {
                }
            }
            // The old player is stopped and released before replacement, each step in its own try,
            // so a failure in one still lets the other run and a new player is built regardless.
            SimpleExoPlayer oldPlayer = controller.player;
            if (oldPlayer != null) {
                try {
                    oldPlayer.stop(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    controller.player.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            controller.player = new SimpleExoPlayer.Builder(controller.serviceRef.get()).build();
            int usage = Util.getAudioUsageForStreamType(AudioManager.STREAM_MUSIC);
            int contentType = Util.getAudioContentTypeForStreamType(AudioManager.STREAM_MUSIC);
            // Passing false to setAudioAttributes keeps the player from managing audio focus; the
            // service requests and abandons focus itself.
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(contentType).setFlags(0).setUsage(usage).setAllowedCapturePolicy(1).build();
            controller.player.setAudioAttributes(audioAttributes, false);
            controller.player.setWakeMode(2);
            controller.player.setRepeatMode(1);
            // The new player starts at masterVolume times baseVolume: with the defaults 1.0 and
            // 0.5 that is 0.5.
            controller.applyVolume(controller.masterVolume * controller.baseVolume);
            if (AccountManager.getInstance().isLoudness() || AccountManager.getInstance().isVolumeScale()) {
                // The player joins the controller's audio session only when a loudness feature is
                // on, which is the same session the enhancer above was created on.
                controller.player.setAudioSessionId(controller.audioSessionId);
            }
            SimpleExoPlayer player = controller.player;
            MediaItem.Builder itemBuilder = new MediaItem.Builder();
            itemBuilder.setUri(source);
            MediaItem mediaItem = itemBuilder.build();
            player.setMediaItem(mediaItem);
            // Registering the controller routes player state changes and errors to
            // onPlaybackStateChanged and onPlayerError.
            player.addListener(controller);
            player.prepare();
            // isPrepared is set as soon as prepare() is called, not when the player reaches the
            // ready state, which arrives later as state 3.
            controller.isPrepared = true;
        }
        if (hasPlayer() && playback.isPrepared) {
            return true;
        }
        // The literal is never empty, so trackname is always that fixed title and path is never
        // used here.
        String trackName = !TextUtils.isEmpty("睡眠电台") ? "睡眠电台" : path;
        Intent intent = new Intent(TRACKERROR_ID);
        intent.putExtra("trackname", trackName);
        m.r.a.a.a(this).c(intent);
        // Clears currentSource and switches the play state off without refreshing the
        // notification.
        releasePlayer(true);
        return false;
    }

    /**
     * Starts playback if the player is prepared and transient focus is granted, with a volume ramp
     * up; with nothing prepared and an empty queue it launches BackgroundMusicStarter on
     * TaskExecutor instead. With nothing prepared and a non-empty queue it does nothing.
     */
    public void play() {
        if (audioManager == null) {
            String exceptionMsg = "service has been destroyed, but play still be called";
            e.m.a.a.c(exceptionMsg);
            Throwable throwable = new IllegalStateException(exceptionMsg);
            UMCrash.generateCustomLog(throwable, "check");
            return;
        }
        // If focus is refused the method returns with every flag and the player unchanged.
        final int status = audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (status != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return;
        }


        if (hasPlayer() && playback.isPrepared) {
            playback.start();
            // A pending fade-down is dropped and a fade-up started, so volume climbs from the
            // current fadeVolume in 0.01 steps.
            handler.removeMessages(FADEDOWN);
            handler.sendEmptyMessage(FADEUP);
            // The shouldFade argument of true makes broadcastState refresh the notification as
            // well.
            updatePlayState(true, true);
            onClientAttached();

            updateNotification();
            VolumeController.getInstance().pausedState.i(true);


            return;
        } else if (playQueue.size() <= 0) {
            e.m.a.a.g(Log.VERBOSE, "BackgroundMusic", "should play default one");
            // Resets the index before the starter runs, so getCurrentTrack falls back to the first
            // queue entry.
            currentIndex = -1;
            final BackgroundMusicStarter musicStarter = new BackgroundMusicStarter(this);
            TaskExecutor.getInstance().execute(musicStarter);
        }
    }

    /**
     * Pauses the player if it is playing and switches the play state off, otherwise only refreshes
     * the notification; shouldFade only decides whether the state broadcast refreshes the
     * notification.
     */
    public void pause(boolean shouldFade) {
        // Synchronize pausing with other play/skip/previous/next actions to
        // prevent weirdness if they're called in quick succession.
        VolumeController.getInstance().pausedState.i(false);
        synchronized (this) {
            // Cancels any fade-up still stepping, so the ramp does not keep raising volume after
            // the pause.
            handler.removeMessages(FADEUP);
            if (isPlaying) {
                playback.pause();

                updatePlayState(false, shouldFade);
            } else {
                updateNotification();
            }
        }
    }

    /**
     * Acts only on a real change, so repeated calls with the same state send no broadcast; turning
     * off stamps pauseTimestamp.
     */
    public final void updatePlayState(boolean state, boolean shouldFade) {
        if (isPlaying != state) {
            isPlaying = state;
            if (!isPlaying) {
                pauseTimestamp = System.currentTimeMillis();
            }

            if (shouldFade) {
                broadcastState(PLAYSTATE_CHANGED, true);
            } else {
                broadcastState(PLAYSTATE_CHANGED, false);
            }
        }
    }

    /**
     * Stops a prepared player without destroying it; the object is released only when prepareTrack
     * replaces it or in onDestroy. With stop true the play state goes off without a notification
     * refresh; with false the service leaves the foreground but keeps its notification.
     */
    public final void releasePlayer(boolean stop) {
        if (hasPlayer()) {
            if (playback.isPrepared) {
                playback.release();
            }
        }
        currentSource = null;

        if (stop) {
            updatePlayState(false, false);
        } else {
            stopForeground(false);
        }
    }

    /**
     * Removes the notification, abandons focus and stops the service, but only when it is idle:
     * not playing, no resume pending for focus or a call, and no queued TRACK_ENDED. While a
     * client is bound it stays alive and onUnbind decides later.
     */
    public void releaseUiAndStop() {
        if (!isPlaying && !resumeOnFocus && !pausedByCall && !handler.hasMessages(TRACK_ENDED)) {
            stopForeground(true);
            notificationManager.cancel(hashCode());
            notificationStartTime = 0;
            notificationMode = NOTIFY_MODE_NONE;
            if (audioManager == null) {
                String exceptionMsg = "service has been destroyed, but releaseServiceUiAndStop still be called";
                e.m.a.a.c(exceptionMsg);
                Throwable throwable = new IllegalStateException(exceptionMsg);
                UMCrash.generateCustomLog(throwable, "check");
                return;
            }
            audioManager.abandonAudioFocus(audioFocusListener);

            if (!isBound) {
                stopSelf(lastStartId);
            }
        }
    }

    /**
     * Clamps the target to the range 0 to the duration, seeks and returns the clamped value, or -1
     * when not prepared. With a duration of 180000 ms, a request of 200000 seeks to 180000 and -5
     * seeks to 0.
     */
    public long seek(final long whereto) {
        if (hasPlayer() && playback.isPrepared) {
            long seek;
            if (whereto < 0) {
                seek = 0;
            } else if (whereto > playback.duration()) {
                seek = playback.duration();
            } else {
                seek = whereto;
            }
            playback.seek(seek);
            broadcastState(POSITION_CHANGED, true);
            return seek;
        }
        return -1;
    }

    /**
     * Builds an intent for what with the current track's id and artist, fixed album and track
     * titles and the play state, and sends it twice: under its own action and under the
     * com.android.music prefix.
     */
    public final void broadcastState(final String what, boolean shouldRefresh) {
        if (what.equals(POSITION_CHANGED)) {
            return;
        }

        final Intent intent = new Intent(what);
        MusicPlaybackTrack track = getCurrentTrack();
        // -1 stands for no current track, which happens when the queue is empty.
        intent.putExtra("id", track != null ? track.contentId : -1L);
        MusicPlaybackTrack currentTrack = getCurrentTrack();
        VoiceContent voiceContent;
        String artistName = null;
        if (currentTrack != null && (voiceContent = currentTrack.voiceContent) != null) {
            artistName = voiceContent.getArtistName();
        }
        intent.putExtra("artist", artistName);
        intent.putExtra("album", "睡眠电台");
        intent.putExtra("track", "睡眠电台");
        intent.putExtra("playing", isPlaying);

        // The lyrics extra is attached only to the LYRIC_ID intent.
        if (LYRIC_ID.equals(what)) {
            intent.putExtra("lyrics", lyrics);
        }

        m.r.a.a.a(this).c(intent);

        final Intent musicIntent = new Intent(intent);
        // The same extras are sent a second time under the com.android.music prefix. For example,
        // cn.seltador.ease.bgm.playstatechanged becomes com.android.music.bgm.playstatechanged.
        musicIntent.setAction(what.replace("cn.seltador.ease", "com.android.music"));
        m.r.a.a.a(this).c(musicIntent);

        if (what.equals(META_CHANGED)) {
        } else if (what.equals(QUEUE_CHANGED)) {
        }

        // Only play-state and refresh broadcasts touch the notification, and only when
        // shouldRefresh is true.
        if (what.equals(PLAYSTATE_CHANGED) || what.equals(REFRESH)) {
            if (shouldRefresh) {
                updateNotification();
            }
        }

    }

    /**
     * Binder handed out by onBind; it holds the service weakly, so clients keeping the binder do
     * not keep the service object alive.
     */
    public static final class ServiceBinder extends BgmService.Stub {
        public final WeakReference<BackgroundMusicPlaybackService> serviceRef;

        public ServiceBinder(final BackgroundMusicPlaybackService service) {
            serviceRef = new WeakReference<BackgroundMusicPlaybackService>(service);
        }

        @Override
        public void setDataSource(String path) throws RemoteException {
            // The boolean from prepareTrack is dropped; a failure reaches clients only as the
            // TRACKERROR_ID broadcast.
            serviceRef.get().prepareTrack(path);
        }

        @Override
        public void stop() throws RemoteException {
            // Stops the player and switches the play state off, but leaves the service running.
            serviceRef.get().releasePlayer(true);
        }

        @Override
        public void pause() throws RemoteException {
            serviceRef.get().pause(true);
        }

        @Override
        public void resume() throws RemoteException {
            serviceRef.get().play();
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            return serviceRef.get().isPlaying;
        }

        @Override
        public String getTrackName() throws RemoteException {
            // Returns the source path from the last prepareTrack, or null after releasePlayer.
            return serviceRef.get().currentSource;
        }
    }

    /**
     * Runs the service's timed and event-driven work one message at a time on the main looper:
     * track-end restarts, lock releases, error handling, focus changes, volume fades and lyric
     * updates.
     */
    public static final class PlaybackHandler extends Handler {
        public final WeakReference<BackgroundMusicPlaybackService> serviceRef;
        /**
         * Current fade level, shared by the focus handling and both fade loops; it is also the
         * master volume they push to the controller.
         */
        public float fadeVolume = 1f;

        public PlaybackHandler(final BackgroundMusicPlaybackService service, final Looper looper) {
            super(looper);
            serviceRef = new WeakReference<BackgroundMusicPlaybackService>(service);
        }

        @Override
        public void handleMessage(final Message msg) {

            final BackgroundMusicPlaybackService service = serviceRef.get();
            // Messages for a collected service are dropped.
            if (service == null) {
                return;
            }

            synchronized (service) {
                switch (msg.what) {
                    case TRACK_ENDED:
                        // loop the background track from the start
                        service.seek(0);
                        // play requests focus again, so if focus is refused here the track stays
                        // at the start but paused.
                        service.play();
                        break;
                    // Appends the path to the current player's playlist instead of replacing it;
                    // an empty path or a missing player leaves it unchanged.
                    case SET_DATA_SOURCE: {
                        PlaybackController controller = service.playback;
                        String path = (String) msg.obj;
                        if (!TextUtils.isEmpty(path) && controller.player != null) {
                            MediaItem.Builder itemBuilder = new MediaItem.Builder();
                            itemBuilder.setUri(path);
                            MediaItem mediaItem = itemBuilder.build();
                            SimpleExoPlayer player = controller.player;
                            player.addMediaItems(Collections.singletonList(mediaItem));
                        }
                        break;
                    }
                    case RELEASE_WAKELOCK:
                        // Sent right after TRACK_ENDED with no delay, so the restart is handled
                        // first and the locks held for it are released after.
                        service.wakeLock.release();
                        service.wifiLock.release();
                        e.m.a.a.f("BackgroundMusic", "release lock");
                        break;

                    case TRACK_CHANGE_ERROR:
                        // While playing, an error only broadcasts TRACKERROR_ID with a null
                        // trackname; otherwise the player is stopped.
                        if (service.isPlaying) {
                            TrackErrorPayload p = (TrackErrorPayload) msg.obj;
                            String trackName = null;
                            Intent i = new Intent(BackgroundMusicPlaybackService.TRACKERROR_ID);
                            i.putExtra("trackname", trackName);
                            m.r.a.a.a(service).c(i);
                        } else {

                            service.pausePlayback();
                        }
                        break;

                    case FOCUSCHANGE:
                        switch (msg.arg1) {
                            case AudioManager.AUDIOFOCUS_LOSS:
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                // Remembers that playback was active so a later focus gain resumes
                                // it; the pause then runs either way.
                                if (service.isPlaying) {
                                    service.resumeOnFocus = true;
                                }
                                service.pause(true);
                                break;
                            // Ducking lowers the volume in steps instead of pausing.
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                removeMessages(FADEUP);
                                sendEmptyMessage(FADEDOWN);
                                break;
                            case AudioManager.AUDIOFOCUS_GAIN:
                            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                                // Focus gain is ignored entirely unless PlaybackState.mode is 0.
                                if (PlaybackState.mode == 0) {
                                    if (!service.isPlaying && (service.resumeOnFocus || service.pausedByCall)) {
                                        service.resumeOnFocus = false;
                                        service.pausedByCall = false;
                                        // Volume is dropped to silence before play, whose FADEUP
                                        // then ramps it back: with a normal volume of 1.0 that is
                                        // 100 steps of 0.01, about one second at 10 ms each.
                                        fadeVolume = 0.0f;
                                        service.playback.setMasterVolume(fadeVolume);
                                        service.play();
                                    } else {
                                        removeMessages(FADEDOWN);
                                        sendEmptyMessage(FADEUP);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case FADEDOWN:
                        // Steps down by 0.05 every 10 ms until at or below the ducked level, then
                        // snaps to it; from 1.0 to a ducked level of 0.2 that is about 16 steps,
                        // roughly 160 ms.
                        fadeVolume -= 5f / 100;
                        if (fadeVolume > VolumeController.getInstance().getDuckedVolume()) {
                            sendEmptyMessageDelayed(FADEDOWN, 10);
                        } else {
                            fadeVolume = VolumeController.getInstance().getDuckedVolume();
                        }
                        service.playback.setMasterVolume(fadeVolume);
                        break;
                    case FADEUP:
                        // Steps up by 0.01 every 10 ms until reaching the normal level, then snaps
                        // to it so float error cannot leave it short or over.
                        fadeVolume += 1f / 100;
                        if (fadeVolume < VolumeController.getInstance().getNormalVolume()) {
                            sendEmptyMessageDelayed(FADEUP, 10);
                        } else {
                            fadeVolume = VolumeController.getInstance().getNormalVolume();
                        }
                        service.playback.setMasterVolume(fadeVolume);
                        break;
                    case LYRIC_UpDATE:
                        // Stores the text before broadcasting, since broadcastState reads the
                        // lyrics field.
                        service.lyrics = (String) msg.obj;
                        service.broadcastState(LYRIC_ID, true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Owns the ExoPlayer, the audio session id and the loudness enhancer, keeps the two volume
     * factors, and listens to player events on the service's behalf. Its player methods do nothing
     * when no player exists and log IllegalStateException instead of throwing it.
     */
    public static final class PlaybackController implements Player.EventListener {

        /**
         * Generated once per controller, so every player built by prepareTrack can reuse the same
         * session and the enhancer created on it.
         */
        public final int audioSessionId;
        public Handler mainHandler;
        public LoudnessEnhancer loudnessEnhancer;
        public final WeakReference<BackgroundMusicPlaybackService> serviceRef;
        public boolean isPrepared = false;
        public SimpleExoPlayer player;
        /**
         * baseVolume starts at 0.5 until the setting delivers a value; masterVolume is the fade
         * factor, 1.0 when no fade is active.
         */
        public float baseVolume = 0.5f;
        public float masterVolume = 1.0f;
        /**
         * Applies a new setting value right away, combined with the current fade factor.
         */
        public Observer<Float> volumeListener = new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {
                baseVolume = aFloat;
                applyVolume(masterVolume * baseVolume);
            }
        };


        public PlaybackController(final BackgroundMusicPlaybackService service) {
            serviceRef = new WeakReference<BackgroundMusicPlaybackService>(service);
            audioSessionId = com.google.android.exoplayer2.C.generateAudioSessionIdV21(serviceRef.get());
            SettingStore.getInstance().bgmVolume.f(volumeListener);


        }

        /**
         * Sets playWhenReady, so playback begins once the prepared player reaches the ready state.
         */
        void start() {
            if (player != null) {
                try {
                    player.setPlayWhenReady(true);
                } catch (IllegalStateException e) {
                    Log.v(LOG_TAG, "mCurrentMediaPlayer.start()+IllegalStateException");
                }
            }
        }

        void pause() {
            if (player != null) {
                try {
                    player.setPlayWhenReady(false);
                } catch (IllegalStateException e) {
                    Log.v(LOG_TAG, "pause+IllegalStateException");
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

        }

        /**
         * Stops the player but keeps the object; isPrepared is cleared only if the stop succeeds.
         */
        void release() {
            if (player != null) {
                try {
                    player.stop(false);
                    isPrepared = false;
                } catch (IllegalStateException e) {
                    Log.v(LOG_TAG, "release+IllegalStateException");
                }
            }
        }

        /**
         * The player reports a negative duration while it is unknown, which this turns into 0, so
         * seek clamps every target to 0 until the duration is known.
         */
        public long duration() {
            if (player == null)
                return 0;
            else
                return Math.max(player.getDuration(), 0);
        }

        /**
         * The position is cast to int before seeking; the requested value is returned whether or
         * not a player exists.
         */
        long seek(final long whereto) {
            try {
                if (player != null) {
                    player.seekTo(((int) whereto));
                }
            } catch (IllegalStateException e) {
                Log.e(LOG_TAG, "Media player not initialized!:seek");
            }
            return whereto;
        }

        public void applyVolume(float volume) {
            try {
                if (player != null) {
                    player.setVolume(volume);
                }
            } catch (IllegalStateException e) {
                Log.e(LOG_TAG, "Media player not initialized!:Volume " + volume);
            }
        }

        /**
         * Records the fade factor and applies it times baseVolume: 0.5 with a base of 0.5 gives
         * 0.25.
         */
        public void setMasterVolume(float volume) {
            masterVolume = volume;
            applyVolume(volume * baseVolume);
        }


        @Override
        public void onIsLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

            e.m.a.a.g(Log.WARN, "BackgroundMusic", "onPlayerError", error);
            final BackgroundMusicPlaybackService service = serviceRef.get();
            if (service != null) {
                service.pause(true);
                Intent errorIntent = new Intent(BackgroundMusicPlaybackService.TRACKERROR_ID);
                errorIntent.putExtra("trackname", "睡眠电台");
                m.r.a.a.a(service).c(errorIntent);
            }
            // type 0: source error
            if (error.type == 0) {
                IOException sourceError = error.getSourceException();
                if (sourceError instanceof InvalidResponseCodeException) {
                    boolean matchesSubtype = sourceError instanceof HttpDataSourceException;
                }
            }
        }

        @Override
        public void onEvents(Player player, Player.Events events) {
        }


        @Override
        public void onStaticMetadataChanged(List metadata) {
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean b) {
        }

        @Override
        public void onLoadingChanged(boolean b) {
        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int i) {
        }

        @Override
        public void onPlayerStateChanged(boolean b, int i) {
        }

        @Override
        public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onPositionDiscontinuity(int i) {
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            // 4: playback ended
            if (4 == state) {
                e.m.a.a.f("BackgroundMusic", "acquire lock");
                // wake lock will be released in handler once the message is delivered
                serviceRef.get().wakeLock.acquire(30000);
                serviceRef.get().wifiLock.acquire();
                mainHandler.sendEmptyMessage(TRACK_ENDED);
                mainHandler.sendEmptyMessage(RELEASE_WAKELOCK);
            // 3: ready to play
            } else if (3 == state) {
                // Announces readiness through the normal play-state broadcast, which also
                // refreshes the notification.
                final BackgroundMusicPlaybackService service = serviceRef.get();
                if (service != null) {
                    service.broadcastState(PLAYSTATE_CHANGED, true);
                }
            }
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public void onSeekProcessed() {
        }

        @Override
        public void onIsPlayingChanged(boolean playWhenReady) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }
    }

    /**
     * Cast from msg.obj in TRACK_CHANGE_ERROR handling; it has no fields.
     */
    public static final class TrackErrorPayload {

    }


}
