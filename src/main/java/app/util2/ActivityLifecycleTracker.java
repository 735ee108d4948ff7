/*
 * Counts started activities to tell when the whole app enters the foreground (count 0 to 1) or the
 * background (1 to 0). On each transition it updates PlaybackState, sends a local broadcast, runs
 * permission-gated syncing, and resumes or stops the background music held by
 * BackgroundMusicController. The current music URL is parked in
 * BackgroundMusicController.pendingUrl on the way to the background and replayed on return when
 * the main player is idle. MainActivity's own visibility is kept separately in
 * PlaybackState.mainActivityState.
 */
package app.util2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.BgmService;
import app.common.state.AppActivation;
import app.common.state.RestrictRepository;
import app.common.state.VolumeController;
import app.data.evaluation.ApiClient;
import app.device.logsync.DeviceLogIdConsumer;
import app.device.logsync.ElapsedMillisMapper;
import app.device.logsync.PlayLogEnqueuer;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.app.App;
import cn.seltador.ease.data.SleepRecordRepository;
import cn.seltador.ease.http.worker.SendDeviceLogWorker;

import e.m.a.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Optional;

public class ActivityLifecycleTracker extends PlaybackState.ActivityCallbacks {
    public final PlaybackState.AppCallbacks appCallbacks;
    /**
     * Number of activities between onStart and onStop; 0 means none of the app's activities is
     * started.
     */
    public int startedCount = 0;

    public ActivityLifecycleTracker(PlaybackState.AppCallbacks callbacks) {
        this.appCallbacks = callbacks;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment, so the test sees the old value and only the 0 to 1 step runs the
        // foreground block; a second activity starting over the first skips it.
        boolean isFirst = startedCount++ == 0;
        if (isFirst) {
            PlaybackState.appState = 0;

            // appCallbacks is cast to App; any other AppCallbacks implementation throws
            // ClassCastException here.
            final App app = (App) appCallbacks;
            // Popup, restriction clearing and the device-log send run only after App's permission
            // flag is set.
            if (app.permissionGranted) {
                AppActivation.getInstance().triggerPopup();
                RestrictRepository.getInstance().clearRestrictStatic();
                SendDeviceLogWorker.sendDeviceLog();
            }
            SleepRecordRepository.getInstance().refreshStatus();

            LocalBroadcastManager.getInstance(app)
                    .sendBroadcast(new Intent("action.ease.app.foreground"));
            // resume bgm
            if ((MusicPlayer.getCurrentContentId() > 0 && MusicPlayer.isPlaying()) || MusicPlayer.isQueueLoaded()) {
                // 主播放器正在播放或已加载队列时，不恢复 bgm
            } else if (BackgroundMusicController.isServiceConnected()){
                // Reached only when the main player is neither playing content nor has a queue
                // loaded; a bound service that still has a track just resumes it.
                if (BackgroundMusicController.getCurrentUrl() != null) {
                    Logger.c("resume bgm");
                    BackgroundMusicController.resume();
                } else {
                    // Bound service with no track: play the URL parked at the last background
                    // transition, then clear it so it plays once.
                    if (!TextUtils.isEmpty(BackgroundMusicController.pendingUrl)) {
                        BackgroundMusicController.play(Uri.parse(BackgroundMusicController.pendingUrl));
                        BackgroundMusicController.pendingUrl = null;
                    }
                    Logger.c("resume bgm, with cache");
                }
            } else {
                // No bound service: PlayMusicTask, run later on the main thread, resumes if the
                // service has connected by then or else sends a play command intent; pendingUrl is
                // cleared without being passed on.
                if (!TextUtils.isEmpty(BackgroundMusicController.pendingUrl)) {
                    Logger.c("resume bgm, without no service");
                    AndroidSchedulers.mainThread().scheduleDirect(new PlayMusicTask(App.instance));
                    BackgroundMusicController.pendingUrl = null;
                }
            }
        }

        // main activity
        if (activity instanceof MainActivity) {
            // 0 marks MainActivity as started; onActivityStopped sets it back to 1.
            PlaybackState.mainActivityState = 0;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Pre-decrement, so the background block runs exactly when the last started activity
        // stops.
        boolean inGroundMode = --startedCount == 0;
        if (inGroundMode) {
            PlaybackState.appState = 1;

            // 上传播放日志
            final App app = (App) appCallbacks;
            if (app.permissionGranted) {
                RestrictRepository.getInstance().clearRestrictStatic();

                // Shares ClickDebouncer's 250 ms window, so a background transition within 250 ms
                // of the last accepted call skips the upload.
                if (!ClickDebouncer.isRapidClick()) {
                    // A null lastSendTime becomes 0; otherwise it passes through
                    // ElapsedMillisMapper before being sent.
                    final Long base = (Long) Optional.ofNullable(SendDeviceLogWorker.lastSendTime)
                            .map(ElapsedMillisMapper.INSTANCE)
                            .orElse(0L);
                    final Long offset = SendDeviceLogWorker.playedTo;
                    // The same base and offset are also handed to PlayLogEnqueuer alongside
                    // DeviceLogIdConsumer.
                    ApiClient.getApi(1).sendDeviceLog(base, offset)
                            .h(DeviceLogIdConsumer.INSTANCE, new PlayLogEnqueuer(base, offset));
                }
            }

            LocalBroadcastManager.getInstance(app)
                    .sendBroadcast(new Intent("action.ease.app.background"));
            // 音频控制打开时，不中断 bgm
            if (VolumeController.getInstance().ducking && (MusicPlayer.isPlaying() || MusicPlayer.isShuffleEnabled())) {
                BackgroundMusicController.pendingUrl = BackgroundMusicController.getCurrentUrl();
            } else {
                // Without ducking, the URL is parked for the next foreground transition and the
                // service is paused when playing and then stopped; any exception is swallowed so
                // onStop still finishes.
                BackgroundMusicController.pendingUrl = BackgroundMusicController.getCurrentUrl();
                try {
                    final BgmService bgm = BackgroundMusicController.service;
                    if (bgm != null) {
                        if (bgm.isPlaying()) {
                            bgm.pause();
                        }
                        bgm.stop();
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        if (activity instanceof MainActivity) {
            PlaybackState.mainActivityState = 1;
        }
    }
}
