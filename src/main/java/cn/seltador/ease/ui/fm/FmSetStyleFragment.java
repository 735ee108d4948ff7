/*
 * Drives a player screen for one tagged FM content: a linear seek bar, a circular sleep-timer
 * dial, a circular volume dial, a spinning disc and favorite, download, next and VIP controls. P0
 * reads tagCode and builds the broadcast receiver, and T0 needs that tagCode to fetch the per-tag
 * FmViewModel before it inflates the layout, wires listeners and LiveData observers, registers the
 * receiver and starts a self-rescheduling progress loop through ProgressHandler. Play-state, queue
 * and metadata broadcasts call updatePlaybackUi and updateRotationAnimation. The timer and volume
 * dials write to SleepTimerRepository and SettingStore, whose LiveData flows back into the dials.
 * V0 stops the receiver, the loop and the animator listener, while e1 and j1 unbind from and bind
 * to the music service.
 */
package cn.seltador.ease.ui.fm;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.player.BasePlayerActivity;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.login.LoginActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.widget.PlayPauseButton;
import cn.seltador.ease.widget.PlayPauseProgressButton;

import java.util.Optional;

import java.lang.ref.WeakReference;
import java.util.Objects;

import m.p.ViewModelProvider;
import m.p.ViewModelStore;
import m.r.a.a.LocalBroadcastManager;
import m.y.s_2;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import app.common.state.LifecycleHolder;
import app.common.state.RestrictCountdownConsumer;
import app.common.state.RestrictRepository;
import app.common.state.SettingStore;
import app.common.state.SleepTimerRepository;
import app.common.state.UserSession;
import app.common.state.VolumeController;
import app.ui.explore.handler.ExploreViewModel;
import app.fm.ui.FmSetStylePlayDownloadObserver;
import app.fm.ui.FmSetStyleReceiverUnregisterConsumer;
import app.fm.ui.FmSetStyleWallpaperClickListener;
import app.fm.ui.FmViewModel;
import app.fm.ui.FmViewModelFactory;
import app.fm.ui.ProgressResetObserver;
import app.base.core.ui.fm.SetStyleBgmVolumeObserver;
import app.fm.ui.SetStyleBuyClickListener;
import app.fm.ui.SetStyleContentBinder;
import app.fm.ui.SetStyleDownloadClickListener;
import app.fm.ui.SetStyleNextClick;
import app.fm.ui.SetStyleOnClick;
import app.fm.ui.SetStylePlayConsumer;
import app.fm.ui.SetStylePlayConsumer2;
import app.fm.ui.SetStylePlaylistConsumer;
import app.fm.ui.SetStyleProfileObserver;
import app.fm.ui.SetStyleProgressObserver;
import app.fm.ui.SetStyleRotationListener;
import app.fm.ui.SetStyleShareObserver;
import app.fm.ui.SetStyleVipObserver;
import app.fm.ui.SetStyleVipStateObserver;
import app.fm.ui.VoiceContentIdFunction;
import app.player.listener.AudioPlayerViewModel;
import app.util2.AnalyticsHelper;
import app.util2.MusicPlayer;
import androidx.lifecycle.Observer;

/**
 * 自定义界面
 */
public class FmSetStyleFragment extends BaseFragment implements ServiceConnection {

    /**
     * Scoped to LifecycleHolder in T0, so other users of that scope get the same instance; its
     * tabIndex, selectedTab and titleVisible drive observers here, and j1 compares tabIndex with
     * viewModel.position.
     */
    public ExploreViewModel playerViewModel;

    /**
     * Fetched in T0 under the key tagCode, so each tag code gets its own FmViewModel, and it lives
     * on in LifecycleHolder's store after this fragment's view is gone.
     */
    public FmViewModel viewModel;

    /**
     * Scoped to the hosting activity; only its collectState is observed here, to draw the favorite
     * icon.
     */
    public AudioPlayerViewModel activityViewModel;

    /**
     * Read from the arguments in P0 and used in T0 both as factory input and as the ViewModel key,
     * so P0 must run before T0.
     */
    public String tagCode;

    public TextView currentTimeText;
    public TextView totalTimeText;
    public SeekBar playbackSeekBarBg;
    public SeekBar playbackSeekBar;

    public View controlSeekbarLayout;

    public View artistTitleInnerLayout;
    public View playControls;

    public View seekDotStart;
    public View seekDotEnd;

    public PlayPauseProgressButton playPauseProgressButton;
    public TextView artistTypeText;
    public View vipAdView;

    public CircularSeekBar timeSeekBar;
    public ImageView timeSetPan;
    public ImageView timeSetTextClose;
    public TextView timeSetText;
    public CircularSeekBar soundSeekBar;
    public ImageView soundSetPan;
    public ImageView bgmLabel;
    public ImageView melodyLabel;
    public ImageView soundCover;

    public View soundCoverSetLayout;
    public View soundCoverSet;

    public View cdView;

    /**
     * Created in P0 and registered in T0 with a filter for the same three actions its onReceive
     * handles.
     */
    public PlaybackStatus playbackStatusReceiver;

    /**
     * Created near the end of T0; scheduleProgressUpdate and V0 dereference it, so neither may run
     * before T0.
     */
    public ProgressHandler progressHandler;

    public static final int defaultIndex = 0;

    /**
     * True only while the user drags timeSeekBar; while set, updateTimeSetUi and the
     * remainingSeconds observer stop overwriting the dial, except at quarter-turn positions.
     */
    public boolean isTimeDragging;

    public ImageView favorButton;

    /**
     * Non-null only when j1 bound the service itself; e1 unbinds just that binding and clears it.
     */
    public MusicPlayer.ServiceToken playerBinding;
    public View playButton;

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);

        final Bundle arguments = this.e_4;
        // Without arguments tagCode stays null, and T0 then hands null to the factory and uses it
        // as the ViewModel key.
        if (arguments != null) {
            arguments.getString("tag");
            tagCode = arguments.getString("tagCode");
        }
        // 初始化播放状态的广播接受者
        playbackStatusReceiver = new PlaybackStatus(this);
    }

    // 定时与音量圆形进度条的监听器
    public CircularSeekBar.OnCircularSeekBarChangeListener circularSeekBarListener = new CircularSeekBar.OnCircularSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(CircularSeekBar seekBar) {
            // Only the time dial tracks drags; the volume dial needs no flag because nothing else
            // writes its progress while the finger is down in this file.
            if (timeSeekBar == seekBar) {
                isTimeDragging = true;
            }
        }

        // 根据进度的变化，设置定时与音量
        @Override
        public void onProgressChanged(CircularSeekBar seekBar, float progress, boolean fromUser) {
            // The time dial offsets progress by 45, so progress 45 is angle 0 (no timer), below 45
            // is the negative range and above it the countdown range; the pan image rotates with
            // the same offset.
            if (seekBar == timeSeekBar) {
                e.m.a.a.g(2, "timeProgress", progress);
                e.m.a.a.g(2, "timeProgress", seekBar.getProgress());

                timeSetPan.setRotation(progress - 45);
                if (fromUser) {
                    // Within 6 degrees past a quarter turn the angle snaps back to it: progress
                    // 140 gives angle 95, 95 % 90 = 5, so the angle becomes 90.
                    int angle = (int) (progress - 45);
                    if (angle > 0 && angle % 90 <= 6) {
                        angle = angle / 90 * 90;
                    }
                    // Quantizes the angle into 6-degree steps; a 10 ms vibration fires only when
                    // the step differs from lastAngleStep, so a drag within one step vibrates
                    // once.
                    int i = angle / 6 * 6;

                    if (lastAngleStep != i) {
                        lastAngleStep = i;
                        if (i % 6 == 0) {
                            ((Vibrator) getContext().getSystemService("vibrator")).vibrate(10);
                        }
                    }


                    // A negative angle sets sleep mode 1 and cancels the countdown;
                    // updateTimeSetUi then shows the time left in the current track instead of a
                    // countdown.
                    if (angle < 0) {
                        SleepTimerRepository.getInstance().setSleepMode(1);
                        SleepTimerRepository.getInstance().cancelTimer();
                    } else if (angle == 0) {
                        // Angle 0 resets the countdown to zero and sets mode 0, which
                        // updateTimeSetUi shows as the close icon with the dial parked at 45.
                        SleepTimerRepository.getInstance().startCountdown(0);
                        SleepTimerRepository.getInstance().setSleepMode(0);
                        SleepTimerRepository.getInstance().cancelTimer();
                    } else if (angle <= 180) {
                        // Up to 180 degrees each degree is 10 seconds, rounded down to whole
                        // minutes by the integer division: angle 100 gives 1000 / 60 = 16, times
                        // 60 = 960 seconds.
                        SleepTimerRepository.getInstance().setSleepMode(100);
                        long remainingSeconds = angle * 10 / 60 * 60;
                        SleepTimerRepository.getInstance().startCountdown(remainingSeconds);
                    } else {
                        // Past 180 degrees each degree adds 20 seconds on top of the 1800 seconds
                        // reached at 180: angle 270 gives 90 * 20 = 1800, unchanged by the minute
                        // rounding, plus 1800 = 3600 seconds.
                        SleepTimerRepository.getInstance().setSleepMode(100);
                        long remainingSeconds = (angle - 180) * 20L / 60L * 60L + 1800L;
                        SleepTimerRepository.getInstance().startCountdown(remainingSeconds);
                    }
                }
            } else if (seekBar == soundSeekBar) {
                // The volume pan rotates 90 degrees behind progress, and progress / 180 is float
                // division, so progress 90 stores 0.5.
                soundSetPan.setRotation(progress - 90);
                if (fromUser) {
                    // With ducking on, the dial sets the background music volume; otherwise it
                    // sets the overall volume factor.
                    if (VolumeController.getInstance().ducking) {
                        SettingStore.getInstance().setBgmVolume(progress / 180);
                    } else {
                        SettingStore.getInstance().setVolumeFactor(progress / 180);
                    }
                }
            }
        }

        @Override
        public void onStopTrackingTouch(CircularSeekBar seekBar) {
            // Releasing the time dial clears the drag flag before updateTimeSetUi so the dial may
            // be redrawn, logs the final progress and passes the current Restrict value, when
            // there is one, to RestrictCountdownConsumer.
            if (timeSeekBar == seekBar) {
                isTimeDragging = false;
                updateTimeSetUi();

                SendLogWorker.log("fmSetStatus", "action = countDown, progress = " + seekBar.getProgress());
                RestrictRepository repository = RestrictRepository.getInstance();
                Optional.ofNullable((Restrict) repository.restrict.d())
                        .ifPresent(new RestrictCountdownConsumer(repository));

            } else if (seekBar == soundSeekBar) {
                // The log action follows the same ducking test used while dragging, so it names
                // the volume that was actually changed.
                if (VolumeController.getInstance().ducking) {
                    SendLogWorker.log("fmSetStatus", "action = bgmVolume, progress = " + seekBar.getProgress());
                } else {
                    SendLogWorker.log("fmSetStatus", "action = melodyVolume, progress = " + seekBar.getProgress());
                }
                RestrictRepository.getInstance().checkRestrict();
            }
        }
    };
    /**
     * Starts at -1, which no 6-degree step equals, so the first user movement always counts as a
     * new step.
     */
    public int lastAngleStep = -1;

    // 根据播放状态更新旋转的封面
    public void updateRotationAnimation() {
        // The animator is static on BasePlayerActivity and so shared between screens; it is built
        // once as a linear 12-second cycle up to 360 that restarts forever, giving the disc a
        // steady spin.
        if (BasePlayerActivity.rotationAnimator == null) {
            BasePlayerActivity.rotationAnimator = ObjectAnimator.ofFloat(360);
            BasePlayerActivity.rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            BasePlayerActivity.rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
            BasePlayerActivity.rotationAnimator.setInterpolator(new LinearInterpolator());
            BasePlayerActivity.rotationAnimator.setDuration(12000);
        }

        // Each fragment attaches one listener; cdView first takes the animator's current value so
        // the disc does not jump, and V0 removes the listener because the shared animator would
        // otherwise keep calling into this fragment.
        if (rotationListener == null) {
            cdView.setRotation((Float) BasePlayerActivity.rotationAnimator.getAnimatedValue());

            rotationListener = new SetStyleRotationListener(this);
            BasePlayerActivity.rotationAnimator.addUpdateListener(rotationListener);
        }

        // The animator follows the player: start if never started, resume if paused, pause when
        // playback stops, so the angle carries over across pauses.
        if (MusicPlayer.isPlaying()) {
            if (!BasePlayerActivity.rotationAnimator.isStarted()) {
                BasePlayerActivity.rotationAnimator.start();
            }
            if (BasePlayerActivity.rotationAnimator.isPaused()) {
                BasePlayerActivity.rotationAnimator.resume();
            }
        } else {
            BasePlayerActivity.rotationAnimator.pause();
        }
    }

    /**
     * Keeps at most one progress tick pending: queued message 1 entries are removed before the new
     * one is sent. The message is obtained first but not yet queued, so the removal does not drop
     * it.
     */
    public void scheduleProgressUpdate(long delay) {
        Message message = progressHandler.obtainMessage(1);
        progressHandler.removeMessages(1);
        progressHandler.sendMessageDelayed(message, delay);
    }

    // 更新定时器进度
    public void updateTimeSetUi() {
        // Returns with no bound service, since the MusicPlayer calls below need it.
        if (MusicPlayer.service == null) return;
        try {
            long duration = MusicPlayer.getTotalTime();
            long position = MusicPlayer.getPosition();
            // Position is clamped to duration so the remaining track time shown below is never
            // negative.
            position = Math.min(position, duration);
            // 用于更新定时器显示状态描述
            if (position >= 0 && duration > 0) {
                // In mode 1 the dial shows progress through the current track inside the range
                // 0..45: at 30 of 120 seconds progress is 30 * 45 / 120 = 11.25, and the text
                // shows the 90 seconds left.
                if (SleepTimerRepository.getInstance().sleepMode.d() != null && SleepTimerRepository.getInstance().sleepMode.d() == 1) {
                    timeSetTextClose.setVisibility(View.INVISIBLE);

                    timeSetText.setText(MusicPlayer.formatShortDuration(getActivity(), (duration - position) / 1000));
                    if (!isTimeDragging) {
                        timeSeekBar.setProgress(position * 45.0f / duration);
                    }
                } else if (SleepTimerRepository.getInstance().sleepMode.d() != null && SleepTimerRepository.getInstance().sleepMode.d() == 0) {
                    // Mode 0 means no timer: empty text, close icon visible and the dial at 45,
                    // which is angle 0.
                    timeSetText.setText("");
                    timeSetTextClose.setVisibility(View.VISIBLE);
                    timeSeekBar.setProgress(45);
                }
            }
        } catch (Exception e) {
            // Player errors are logged and swallowed so one failed refresh does not break the
            // caller's tick.
            if (e.getMessage() != null) Log.e("FMStyleFragment", e.getMessage());
        }
    }

    /**
     * Refreshes the current-time text, seek bar and timer, and returns the milliseconds to wait
     * before the next tick; ProgressHandler passes that value back into scheduleProgressUpdate.
     */
    public long updateProgressAndGetDelay() {
        boolean blocked = viewModel.currentContent.d() != null
                && viewModel.currentContent.d().blockPlay();

        // Blocked content disables the controls only when it is what the player is currently on.
        if (blocked && MusicPlayer.getCurrentContentId() == viewModel.getContentId()) {
            setControlsEnabled(false);
        }

        // The timer view is refreshed even when other content is playing, since the sleep timer
        // belongs to the player as a whole.
        updateTimeSetUi();

        // While the service is missing or on other content, the loop keeps polling every 100 ms
        // without touching this screen's position views.
        if (MusicPlayer.service == null
                || MusicPlayer.getCurrentContentId() != viewModel.getContentId()
        ) {
            return 100;
        }

        try {
            long duration = MusicPlayer.getTotalTime();
            long position = MusicPlayer.getPosition();
            position = Math.min(position, duration);

            long playbackSeconds = MusicPlayer.getDuration();
            long cachedSeconds = MusicPlayer.getBufferedPosition();
            // The buffered position is clamped to the playback length and later saved as
            // viewModel.offset; e1 stores the same value when leaving.
            cachedSeconds = Math.min(cachedSeconds, playbackSeconds);

            if (position >= 0 && duration > 0) {
                // 更新播放进度
                viewModel.offset = cachedSeconds;
                currentTimeText.setText(MusicPlayer.formatLongDuration(getActivity(), position / 1000));

                // This is a percentage of the value returned by getTotalTime. The seek listener
                // converts back using the same scale.
                playbackSeekBar.setProgress((int) (100 * position / MusicPlayer.getTotalTime()));


                // When paused, the time text and seek bar are already set, so the loop drops back
                // to 100 ms polling.
                if (!MusicPlayer.isPlaying())
                    return 100;
                currentTimeText.setVisibility(View.VISIBLE);
            } else {
                // With no valid position or duration the time text resets to 0:00, yet the delay
                // below is still computed from the raw position.
                currentTimeText.setText("0:00");
            }

            // calculate the number of milliseconds until the next full second, so
            // the counter can be updated at just the right time
            long remaining = 1000 - (position % 1000);

            // 如果剩余时间小于25毫秒，改为100毫秒后再更新
            if (remaining < 25) {
                // Example: at position 12340 ms the next tick is in 660 ms; at 12980 ms only 20 ms
                // would remain, so 100 ms is used instead of a near-immediate extra tick.
                return 100;
            }

            return remaining;

        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("FMStyleFragment", e.getMessage());
            // Any failure falls back to the 100 ms poll so the loop keeps running.
            return 100;
        }
    }


    /**
     * Static with a WeakReference so queued messages do not keep the fragment alive; once it is
     * collected, messages are dropped and the loop ends.
     */
    public static final class ProgressHandler extends Handler {

        public final WeakReference<FmSetStyleFragment> fragmentRef;

        public ProgressHandler(FmSetStyleFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            FmSetStyleFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            switch (msg.what) {
                case 1:
                    // Each tick computes the next delay and requeues itself, so one
                    // scheduleProgressUpdate call keeps the loop going until V0 removes message 1.
                    long next = fragment.updateProgressAndGetDelay();
                    fragment.scheduleProgressUpdate(next);
                    break;
            }
        }
    }

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three view models come from different scopes: the activity, LifecycleHolder, and
        // LifecycleHolder again keyed by tagCode.
        activityViewModel = new ViewModelProvider(getActivity()).get(AudioPlayerViewModel.class);
        playerViewModel = new ViewModelProvider(LifecycleHolder.getInstance()).get(ExploreViewModel.class);

        // 按 tagCode 从共享的 ViewModelStore 取得或创建 FmViewModel
        LifecycleHolder holder = LifecycleHolder.getInstance();
        // Storing the FmViewModel under tagCode means a later view for the same tag reuses its
        // content, offset and position.
        ViewModelProvider.Factory factory = new FmViewModelFactory(tagCode);
        viewModel = new ViewModelProvider(holder, factory).get(tagCode, FmViewModel.class);

        // The colorful flag picks the layout here and the play, pause and favorite icon sets
        // below; it is read when the view is built, so a change shows only on a new view.
        final boolean colorful = RestrictRepository.getInstance().isColorful();
        View view = inflater.inflate(colorful ? R.layout.fm_fragment_c_color : R.layout.fm_fragment_c, container, false);

        ImageView artImageView = view.findViewById(R.id.fm_album_art);
        cdView = view.findViewById(R.id.fm_cd);

        TextView artistNameText = view.findViewById(R.id.media_artist_name);
        artistTypeText = view.findViewById(R.id.media_artist_type);
        TextView mediaTitleText = view.findViewById(R.id.media_title);
        view.findViewById(R.id.artist_title_layout);

        artistTitleInnerLayout = view.findViewById(R.id.artist_title_inner_layout);

        View nextButton = view.findViewById(R.id.fm_next);

        // layout play button
        playButton = view.findViewById(R.id.fm_action_button_play);

        favorButton = view.findViewById(R.id.mf_favor);

        View downloadButton = view.findViewById(R.id.fm_download);

        // VIP会员广告区域
        vipAdView = view.findViewById(R.id.vip_ad);

        // 播放按钮
        playPauseProgressButton = view.findViewById(R.id.playPauseProgressButton);

        currentTimeText = view.findViewById(R.id.audio_player_current_time);
        totalTimeText = view.findViewById(R.id.audio_player_total_time);

        playControls = view.findViewById(R.id.fm_play_controls);
        playControls.findViewById(R.id.control_btn_layout);

        controlSeekbarLayout = view.findViewById(R.id.control_seekbar_layout);

        seekDotStart = view.findViewById(R.id.main_playback_seek_dot_start);
        seekDotEnd = view.findViewById(R.id.main_playback_seek_dot_end);

        playbackSeekBarBg = view.findViewById(R.id.main_playback_seekbar_bg);
        // The background bar is display only; it spans the whole track behind the playable bar,
        // whose margins updatePlaybackUi narrows for trials.
        playbackSeekBarBg.setEnabled(false);

        playbackSeekBar = view.findViewById(R.id.main_playback_seekbar);
        playbackSeekBar.setOnSeekBarChangeListener(seekBarListener);
        playbackSeekBar.setSplitTrack(false);

        timeSeekBar = view.findViewById(R.id.time_seekbar_circular);
        timeSetPan = view.findViewById(R.id.time_set_pan);
        timeSetTextClose = view.findViewById(R.id.time_set_text_close);
        timeSetText = view.findViewById(R.id.time_set_text);
        // Both circular dials share circularSeekBarListener, which tells them apart by identity.
        timeSeekBar.setOnSeekBarChangeListener(circularSeekBarListener);

        soundSeekBar = view.findViewById(R.id.sound_seekbar_circular);
        soundSetPan = view.findViewById(R.id.sound_set_pan);

        bgmLabel = view.findViewById(R.id.sound_set_label_bgm);
        melodyLabel = view.findViewById(R.id.sound_set_label_melody);

        soundCover = view.findViewById(R.id.sound_cover);

        soundCoverSetLayout = view.findViewById(R.id.sound_cover_set_layout);

        soundCoverSet = view.findViewById(R.id.sound_cover_set);

        soundCoverSet.setOnClickListener(new FmSetStyleWallpaperClickListener(this));

        soundSeekBar.setOnSeekBarChangeListener(circularSeekBarListener);

        PlayPauseProgressButton playPauseProgressButton = this.playPauseProgressButton;
        if (playPauseProgressButton != null) {
            playPauseProgressButton.show();
            if (RestrictRepository.getInstance().isColorful()) {//首页色彩
                PlayPauseButton playPauseButton = playPauseProgressButton.getPlayPauseButton();
                playPauseButton.playIconRes = R.mipmap.cl_home_bt_start;
                playPauseButton.pauseIconRes = R.mipmap.cl_home_bt_zanting;
            } else {
                PlayPauseButton playPauseButton = playPauseProgressButton.getPlayPauseButton();
                playPauseButton.playIconRes = R.mipmap.yl_home_bt_start;
                playPauseButton.pauseIconRes = R.mipmap.yl_home_bt_zanting;
            }
            // The icon resources are set before updateIcon, so the first drawn state already uses
            // the chosen set.
            playPauseProgressButton.getPlayPauseButton().updateIcon();
            playPauseProgressButton.getPlayPauseButton().setBackgroundResource(com.rich.oauth.R.color.translucent);
        }

        // Each content change rebinds the art, artist and title views through
        // SetStyleContentBinder.
        viewModel.currentContent.e(getViewLifecycleOwner(), new SetStyleContentBinder(this, artImageView, artistNameText, mediaTitleText));

        // 标签切换
        playerViewModel.tabIndex.e(getViewLifecycleOwner(), new ProgressResetObserver(this));

        // 下一首
        nextButton.setOnClickListener(new SetStyleNextClick(this));

        // 内容外层的播放按钮
        playButton.setOnClickListener(new SetStyleOnClick(this));

        // 下载
        downloadButton.setOnClickListener(new SetStyleDownloadClickListener(this));

        vipAdView.setOnClickListener(new SetStyleBuyClickListener(this));

        // 收藏
        favorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendLogWorker.log("fmStatus", "action=favor, tagCode=" + tagCode);
                SendLogWorker.log("favorStatus", "from=fm, action=click, " +
                        "vip=" + UserSession.getInstance().isVip() + ", type=single");
                AnalyticsHelper.onEvent(getContext(), "collection_click");

                // Checked before login, so a non-VIP whose total quota is spent goes to the VIP
                // center even when logged out; only logged-in users reach the playlist step, and
                // nothing happens there without current content.
                if (UserSession.getInstance().isNotVip() && RestrictRepository.getInstance().hasTotalSpendOut()) {
                    VipCenterActivity.launch(getContext(), true, "favor_limit", false);
                    return;
                }

                if (!UserSession.getInstance().isLoggedIn()) {
                    LoginActivity.startWithAction(getContext(), null, null);
                } else {
                    Optional.ofNullable(viewModel.currentContent.d()).ifPresent(new SetStylePlaylistConsumer(FmSetStyleFragment.this));
                }
            }
        });

        // 如果状态不存在显示空心，存在显示实心
        activityViewModel.collectState.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // The pair holds a content id and its collected flag; the icon changes only when
                // the id equals the current content's id, and -1 is compared when there is none,
                // so state for another item is ignored.
                Pair pair = (Pair) o;
                if (pair == null) {
                    return;
                }
                if (pair.first != null
                        && ((Long) pair.first).equals(
                        Optional.ofNullable(viewModel.currentContent.d())
                                .map(VoiceContentIdFunction.instance)
                                .orElse(-1L))) {
                    // A null flag counts as not collected.
                    boolean collected = pair.second != null && (Boolean) pair.second;
                    if (RestrictRepository.getInstance().isColorful()) {//首页色彩
                        favorButton.setImageDrawable(
                                m.b.b.a.a.b(
                                        getContext(),
                                        collected ? R.mipmap.cl_home_bt_collect2 : R.mipmap.cl_home_bt_collect1));

                    } else {
                        favorButton.setImageDrawable(
                                m.b.b.a.a.b(
                                        getContext(),
                                        collected ? R.mipmap.yl_home_bt_collect2 : R.mipmap.yl_home_bt_collect1));
                    }


                }
            }
        });

        playerViewModel.selectedTab.e(getViewLifecycleOwner(), new SetStyleShareObserver(this));

        playerViewModel.titleVisible.e(getViewLifecycleOwner(), new FmSetStylePlayDownloadObserver(this));

        viewModel.savedIdResult.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // The success and failure messages use different string resources and pass 0 and 1
                // as the last argument.
                if (((Result) o).isSuccess()) {
                    s_2.B0(getContext(), R.string.download_queue_success, 0).show();
                } else {
                    s_2.B0(getContext(), R.string.download_failed, 1).show();
                }
            }
        });


        SleepTimerRepository.getInstance().remainingSeconds.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Long aLong = (Long) o;
                if (aLong != null) {
                    timeSetText.setText(MusicPlayer.formatShortDuration(getActivity(), aLong));
                    timeSetTextClose.setVisibility(View.INVISIBLE);

                    float degree;

                    // Inverse of the dial mapping: up to 1800 seconds each degree is 10 seconds,
                    // beyond that 20 seconds, plus the 45 offset. Example: 3600 seconds gives 225
                    // + 1800 / 20 = 315, the progress for angle 270; 960 seconds gives 45 + 96 =
                    // 141.
                    if (aLong > 1800L) {
                        degree = 180 + 45 + ((aLong - 1800L) / 20.0F);
                    } else {
                        degree = 45 + aLong / 10.0F;
                    }

                    // During a drag the dial only moves to exact quarter-turn positions, so the
                    // ticking countdown does not fight the user's finger.
                    if (!isTimeDragging || (degree - 45) % 90 == 0) {
                        timeSeekBar.setProgress(degree);
                    }

                } else {// 如果为空说明是关闭，需要再次校验计时模式
                    // A null countdown shows the close state only when the mode is not 1, since
                    // mode 1 uses the track-time text from updateTimeSetUi.
                    if (SleepTimerRepository.getInstance().sleepMode.d() == null || SleepTimerRepository.getInstance().sleepMode.d() != 1) {
                        timeSetText.setText("");
                        timeSetTextClose.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        SleepTimerRepository.getInstance().sleepMode.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Long aLong = (Long) o;
                // A positive mode hides the close icon and refreshes at once instead of waiting
                // for the next tick.
                if (aLong != null && aLong > 0) {
                    e.m.a.a.b("count down checked" + aLong);
                    timeSetTextClose.setVisibility(View.INVISIBLE);
                    updateProgressAndGetDelay();
                }
            }
        });

        // These are the two values the sound dial writes in onProgressChanged, each with its own
        // observer.
        SettingStore.getInstance().volumeFactor.e(getViewLifecycleOwner(), new SetStyleProgressObserver(this));
        SettingStore.getInstance().bgmVolume.e(getViewLifecycleOwner(), new SetStyleBgmVolumeObserver(this));

        VolumeController.getInstance().activeState.e(getViewLifecycleOwner(), new SetStyleVipStateObserver(this));

        // 加载氛围封面
        SettingStore.getInstance().ambiance.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Ambiance ambiance = (Ambiance) o;
                // A null ambiance leaves the current cover in place.
                if (ambiance == null) return;
                e.e.a.c.g(FmSetStyleFragment.this)
                        .i(ambiance.image)
                        .L(soundCover);
            }
        });

        // 用户会员信息有变化
        UserSession.getInstance().userProfile.e(getViewLifecycleOwner(), new SetStyleProfileObserver(this));
        UserSession.getInstance().vipInfo.e(getViewLifecycleOwner(), new SetStyleVipObserver(this));

        // Created before the first scheduleProgressUpdate call below, which needs it.
        progressHandler = new ProgressHandler(this);

        // These three actions match the branches in PlaybackStatus.onReceive.
        final IntentFilter filter = new IntentFilter("cn.seltador.ease.playstatechanged");
        filter.addAction("cn.seltador.ease.queuechanged");
        filter.addAction("cn.seltador.ease.metachanged");
        // Register the broadcast receiver
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(playbackStatusReceiver, filter);

        long next = updateProgressAndGetDelay();// 手动调用一次，更新UI
        // The delay returned by the synchronous first update seeds the loop.
        scheduleProgressUpdate(next);

        return view;
    }


    /**
     * Initialized as a field, so it exists before T0 attaches it to playbackSeekBar.
     */
    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
            // Only user drags seek; progress set by the update loop arrives with fromuser false
            // and does not feed back into a seek.
            if (fromuser) {
                // The progress is the 0..100 scale written by the update loop. Example: progress
                // 50 seeks to half of getTotalTime.
                MusicPlayer.seekTo(MusicPlayer.getTotalTime() * progress / 100);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekbar) {
        }
    };

    /**
     * Called for every broadcast PlaybackStatus receives; it matches controls to the track the
     * player is on and then asks for a prompt progress tick.
     */
    public void updatePlaybackUi() {
        try {
            MusicPlaybackTrack currentTrack = MusicPlayer.getCurrentTrack();
            if (currentTrack != null) {
                VoiceContent voiceContent = currentTrack.voiceContent;
                if (voiceContent != null) {
                    VoiceContent current = viewModel.currentContent.d();
                    // If the player is on other content, this screen shows its own play button,
                    // disables seeking and stops here, leaving trial and volume views as they
                    // were.
                    final boolean invalidPlayback = current == null || current.id != voiceContent.id;
                    playButton.setVisibility(invalidPlayback ? View.VISIBLE : View.GONE);
                    setControlsEnabled(!invalidPlayback);
                    if (invalidPlayback) return;
                }
            }

            long playbackSeconds = MusicPlayer.getDuration();
            String newArtistType = MusicPlayer.formatLongDuration(getActivity(), playbackSeconds / 1000);
            // The text is only replaced when it changed, so repeated broadcasts do not reset it
            // needlessly.
            if (!totalTimeText.getText().equals(newArtistType)) {
                totalTimeText.setText(newArtistType);
            }

            VoiceContent currentContent = MusicPlayer.getCurrentContent();
            // Trial content swaps the artist title for the VIP ad, shows the end dots and locks
            // the playable bar.
            boolean trial = currentContent != null
                    && currentContent.isTrial();
            vipAdView.setVisibility(trial ? View.VISIBLE : View.GONE);
            artistTitleInnerLayout.setVisibility(trial ? View.GONE : View.VISIBLE);

            seekDotStart.setVisibility(trial ? View.VISIBLE : View.GONE);
            seekDotEnd.setVisibility(trial ? View.VISIBLE : View.GONE);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) playbackSeekBar.getLayoutParams();
            params.rightMargin = 0;
            params.leftMargin = 0;
            // The playable bar shrinks to the trial range by margins proportional to the length:
            // with length 600000, trial 0 to 120000 and usable width W, the right margin is 480000
            // / 600000 * W = 0.8 W and the left margin 0. Margins reset to 0 first so non-trial
            // content gets the full width.
            if (trial && playbackSeconds > 0) {
                params.rightMargin = (int) (1.0f * ((playbackSeconds - currentContent.getTrialEnd())
                        / ((float) playbackSeconds)) * (playbackSeekBarBg.getWidth() - s_2.X(getContext(), 32.0F)));
                e.m.a.a.g(2, "seek_margin", params.rightMargin, currentContent.getTrialEnd());
                params.leftMargin = (int) (currentContent.getTrialStart()
                        / ((float) playbackSeconds) * (playbackSeekBarBg.getWidth() - s_2.X(getContext(), 32.0F)));
            }

            playbackSeekBar.setEnabled(!trial);
            playbackSeekBar.setLayoutParams(params);

            // The sound dial works only for multi-track content or content that mixes background
            // music; the cover setting appears only for the latter.
            boolean splitTrack = currentContent != null && (
                    currentContent.isMultiTrack() || currentContent.shouldMixBgm());

            soundSetPan.setEnabled(splitTrack);
            soundSeekBar.setEnabled(splitTrack);

            boolean showCoverSet = currentContent != null && currentContent.shouldMixBgm();
            soundCoverSetLayout.setVisibility(showCoverSet ? View.VISIBLE : View.INVISIBLE);

            // Requests a tick almost at once so the position views catch up with the new state.
            scheduleProgressUpdate(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disabling the layout alone does not stop the seek bar, so both are disabled and the layout
     * is dimmed to half opacity.
     */
    public void setControlsEnabled(boolean enabled) {
        controlSeekbarLayout.setEnabled(enabled);
        controlSeekbarLayout.setAlpha(enabled ? 1.0f : 0.5f);
        playbackSeekBar.setEnabled(enabled);
    }

    /**
     * Holds the fragment weakly like ProgressHandler and does nothing once it is gone.
     */
    public static final class PlaybackStatus extends BroadcastReceiver {

        public final WeakReference<FmSetStyleFragment> fragmentRef;

        public PlaybackStatus(FmSetStyleFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            FmSetStyleFragment fragment = fragmentRef.get();
            if (fragment == null) return;

            // Only a play-state change redraws the play/pause icon; all three actions refresh the
            // playback views and the disc animation.
            if (action.equals("cn.seltador.ease.playstatechanged")) {
                fragment.playPauseProgressButton.getPlayPauseButton().updateIcon();
                fragment.updateRotationAnimation();
                fragment.updatePlaybackUi();
            } else if (action.equals("cn.seltador.ease.metachanged")) {
                fragment.updatePlaybackUi();
                fragment.updateRotationAnimation();
            } else if (action.equals("cn.seltador.ease.queuechanged")) {
                fragment.updatePlaybackUi();
                fragment.updateRotationAnimation();
            }
        }
    }

    /**
     * Set in updateRotationAnimation and cleared in V0; null means this fragment has no listener
     * on the shared animator.
     */
    public ValueAnimator.AnimatorUpdateListener rotationListener;

    @Override
    public void V0() {
        // Unregistering goes through the activity, so it is skipped when none is attached.
        Optional.ofNullable(getActivity())
                .ifPresent(new FmSetStyleReceiverUnregisterConsumer(this));

        // Removing message 1 ends the progress loop, because only handleMessage requeues it.
        progressHandler.removeMessages(1);
        if (rotationListener != null && BasePlayerActivity.rotationAnimator != null) {
            BasePlayerActivity.rotationAnimator.removeUpdateListener(rotationListener);
        }
        rotationListener = null;
        D = true;
    }

    @Override
    public void e1() {
        // The buffered position is saved only when the player is on this screen's content.
        long cachedSeconds = MusicPlayer.getBufferedPosition();
        if (MusicPlayer.getCurrentContentId() == viewModel.getContentId())
            viewModel.offset = cachedSeconds;

        // Unbinds only a binding this fragment made in j1; a service bound elsewhere is left
        // alone.
        if (MusicPlayer.service != null && playerBinding != null) {
            MusicPlayer.unbindFromService(playerBinding);
            playerBinding = null;
        }

        D = true;
    }

    @Override
    public void j1() {
        D = true;

        // Returns at once when viewModel.position equals the current tab index, so binding and
        // playback start only when they differ.
        if (Objects.equals(viewModel.position, playerViewModel.tabIndex.d())) {
            return;
        }

        // Without a service it binds and leaves playback to onServiceConnected; with one it passes
        // the current content straight to SetStylePlayConsumer2.
        if (MusicPlayer.service == null) {
            try {
                playerBinding = MusicPlayer.bindToService(getActivity(), FmSetStyleFragment.this);
                e.m.a.a.c("player bind service success");
            } catch (Exception ex) {
                ex.printStackTrace();
                e.m.a.a.c("player bind service fail");
            }
        } else {
            Optional.ofNullable(viewModel.currentContent.d())
                    .ifPresent(new SetStylePlayConsumer2(FmSetStyleFragment.this));
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Starts the current content once the service bound in j1 connects; nothing happens if no
        // content is loaded yet.
        Optional.ofNullable(viewModel.currentContent.d())
                .ifPresent(new SetStylePlayConsumer(FmSetStyleFragment.this));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }


}
