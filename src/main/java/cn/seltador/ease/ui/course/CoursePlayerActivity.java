/*
 * Plays a course's voice track full-screen and keeps its controls in step with the shared
 * MusicPlayer. onCreate reads the "voice" and "course" extras that start() puts in the intent,
 * starts playback, registers PlaybackStatus for local broadcasts, and closes the screen if either
 * extra is missing. PlaybackStatus and the service callbacks call refreshPlaybackUi, which redraws
 * track info and then starts ProgressHandler. ProgressHandler keeps reposting itself to update the
 * time label and seek bar. Each tick stores the current position in viewModel.lastId, and
 * onServiceConnected passes that value to MusicPlayer.playContent.
 */
package cn.seltador.ease.ui.course;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.player.BasePlayerServiceActivity;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.widget.AppBarLayoutNoEmptyScrollBehavior;
import cn.seltador.ease.widget.PlayPauseButton;
import cn.seltador.ease.widget.PlayPauseProgressButton;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.image.c;
import e.e.a.r.g;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import m.y.s_2;

import app.common.state.SleepTimerRepository;
import app.player.listener.AudioPlayerViewModel;
import app.course.evaluation.AppBarOffsetListener;
import app.course.evaluation.PlaybackStopClickListener;
import app.util2.MusicPlayer;

/**
 * 播放界面
 */
public class CoursePlayerActivity extends BasePlayerServiceActivity {

    //--------------------------------  Views   --------------------------------
    public TextView descView;
    public TextView totalTimeView;
    public TextView currentTimeView;
    /**
     * Progress is a percentage from 0 to 100 of the track duration. ProgressHandler writes it in
     * that scale, and seekBarListener reads it back in that scale.
     */
    public SeekBar seekBar;
    /**
     * Made visible by ProgressHandler once the player is playing or has a positive position; no
     * code in this class hides it again.
     */
    public View mainControlsView;
    public View toolbarLayoutView;
    public PlayPauseProgressButton playPauseButton;
    public TextView titleView;
    public ImageView readerAvatarView;
    public TextView readerNameView;
    public TextView readerDescView;
    public View readerLayout;
    public ImageView bgView;
    public ImageView blurBgView;
    //--------------------------------  变量   --------------------------------
    public ProgressHandler progressHandler;
    /**
     * Created together with progressHandler, and only when both extras are present.
     */
    public PlaybackStatus playbackReceiver;
    //--------------------------------  状态数据   --------------------------------
    public AudioPlayerViewModel viewModel;
    /**
     * Read from the "voice" extra. Together with course, it goes to MusicPlayer.play in onCreate
     * and to MusicPlayer.playContent in onServiceConnected.
     */
    public VoiceContent voice;
    public CourseContent course;

    //--------------------------------  Handler   --------------------------------

    public static final class PlaybackStatus extends BroadcastReceiver {

        /**
         * A weak reference, so a queued broadcast does not keep a finished activity in memory.
         */
        public final WeakReference<CoursePlayerActivity> activityRef;

        public PlaybackStatus(final CoursePlayerActivity activity) {
            activityRef = new WeakReference<CoursePlayerActivity>(activity);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final CoursePlayerActivity activity = activityRef.get();
            final String action = intent.getAction();
            // Metadata changes redraw titles, reader info and covers, while play-state changes
            // only swap the play/pause icon. "cn.seltador.ease.trackerror" is registered too but falls
            // through both branches and does nothing.
            if (action.equals("cn.seltador.ease.metachanged")) {
                activity.refreshPlaybackUi();
            } else if (action.equals("cn.seltador.ease.playstatechanged")) {
                if (activity.playPauseButton != null) {
                    activity.playPauseButton.getPlayPauseButton().updateIcon();
                }
            }
        }
    }


    /**
     * 更新播放进度handler
     */
    public static final class ProgressHandler extends Handler {

        /**
         * A weak reference, so the self-reposting message loop does not keep a finished activity
         * in memory.
         */
        public final WeakReference<CoursePlayerActivity> activityRef;

        public ProgressHandler(final CoursePlayerActivity activity) {
            activityRef = new WeakReference<CoursePlayerActivity>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    final CoursePlayerActivity activity = activityRef.get();
                    // Returning here ends the loop for good, because only this method posts the
                    // next tick.
                    if (activity == null) {
                        return;
                    }
                    long next;
                    if (MusicPlayer.isPlaying() || MusicPlayer.getPosition() > 0) {
                        activity.mainControlsView.setVisibility(View.VISIBLE);
                    }
                    // With no bound service there is nothing to read, so it polls again in 100 ms.
                    if (MusicPlayer.service == null) {
                        next = 100L;
                    } else {
                        try {
                            long totalDuration = MusicPlayer.getTotalDuration();
                            long pos = MusicPlayer.getPosition();
                            // Clamping to the duration keeps the seek bar percentage at 100 or
                            // below.
                            pos = Math.min(pos, totalDuration);
                            // onServiceConnected later passes this saved position to playContent.
                            activity.viewModel.lastId = pos;
                            if (pos >= 0 && totalDuration > 0) {
                                activity.currentTimeView.setText(MusicPlayer.formatDuration(activity, pos / 1000));
                                // Integer percentage: a position of 45000 ms in a 180000 ms track
                                // gives 100*45000/180000 = 25.
                                activity.seekBar.setProgress((int) (100 * pos / MusicPlayer.getTotalDuration()));
                                if (!MusicPlayer.isPlaying()) {
                                    next = 100L;
                                } else {
                                    activity.currentTimeView.setVisibility(View.VISIBLE);
                                    // Waits until the next whole second so the label changes on
                                    // second boundaries. For example, pos 12300 gives 1000 - 300 =
                                    // 700 ms.
                                    next = 1000L - pos % 1000L;
                                }
                            } else {
                                // A zero or negative duration, or a negative position, shows 0:00
                                // and keeps polling on the same whole-second rhythm.
                                activity.currentTimeView.setText("0:00");
                                next = 1000L - pos % 1000L;
                            }
                            // 防止频繁调用
                            if (next < 25) {
                                // For example, pos 12990 gives next = 10, which is replaced by 100
                                // ms.
                                next = 100;
                            }
                        } catch (Exception ex) {
                            // Logs only when the exception has a message; either way the next tick
                            // retries after 100 ms.
                            if (ex.getMessage() != null) {
                                e.m.a.a.g(5, "CoursePlayer", ex.getMessage());
                            }
                            next = 100;
                        }
                    }
                    final Message message = activity.progressHandler.obtainMessage(1);
                    // Removing pending ticks before posting keeps a single chain running, even
                    // when refreshPlaybackUi restarts the loop.
                    activity.progressHandler.removeMessages(1);
                    activity.progressHandler.sendMessageDelayed(message, next);
                    break;
                default:
                    break;
            }
        }
    }

    //--------------------------------  从SeekBar更新播放进度   --------------------------------

    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(final SeekBar bar) {
        }

        @Override
        public void onStopTrackingTouch(final SeekBar bar) {
        }

        @Override
        public void onProgressChanged(final SeekBar bar, final int progress, final boolean fromUser) {
            if (fromUser) {
                // Converts the percentage back to milliseconds: progress 25 of 180000 ms seeks to
                // 45000. The fromUser check stops the handler's own setProgress calls from causing
                // seeks.
                MusicPlayer.seekTo(MusicPlayer.getTotalDuration() * progress / 100);
            }
        }
    };

    public static final int DEFAULT_FLAG = 0;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the caller pass a non-Activity context. onCreate reads both
     * extras back with getSerializableExtra.
     */
    public static void start(final Context context, VoiceContent voice, CourseContent course) {
        final Intent intent = new Intent(context, CoursePlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("voice", (Serializable) voice);
        intent.putExtra("course", course);
        context.startActivity(intent);
    }

    /**
     * 更新播放/暂停按钮图标
     */
    @Override
    public void updatePlaybackUi() {
        if (playPauseButton != null) {
            playPauseButton.getPlayPauseButton().updateIcon();
        }
    }

    /**
     * Fills the title and reader name from MusicPlayer first. If the current track carries a
     * VoiceContent, its title replaces the first one. Reader views become INVISIBLE, keeping their
     * layout space, when the track name is empty. Any exception is printed and the rest of the
     * refresh is skipped.
     */
    public void refreshPlaybackUi() {
        try {
            titleView.setText(MusicPlayer.getTrackPath());
            readerNameView.setText(MusicPlayer.getTrackName());
            readerLayout.setVisibility(TextUtils.isEmpty(MusicPlayer.getTrackName()) ? View.INVISIBLE : View.VISIBLE);
            readerAvatarView.setVisibility(TextUtils.isEmpty(MusicPlayer.getTrackName()) ? View.INVISIBLE : View.VISIBLE);
            //更新Course相关信息
            MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
            if (track != null) {
                VoiceContent voiceContent = track.voiceContent;
                if (voiceContent != null) {
                    titleView.setText(voiceContent.getTitle());
                    readerDescView.setText(voiceContent.getArtistDesc());
                    descView.setText(voiceContent.description);

                    c.h(this).l(voiceContent.getArtistAvatar()).L(readerAvatarView);

                    // Cover images and fetchVoice run only when the view model has no current
                    // content or its id differs. This stops repeated metadata broadcasts for the
                    // same voice from reloading images.
                    boolean changeVoice =  viewModel.currentContent.d() == null || viewModel.currentContent.d().id != voiceContent.id;

                    if (changeVoice) {
                        c.h(this).l(voiceContent.getPlayerCover()).W(e.e.a.b.d()).L(bgView);

                        c.h(this).l(voiceContent.getPlayerCover()).o(200).a(g.E(new t.a.a.a.b())).L(blurBgView);
                        viewModel.fetchVoice();
                    }
                }

            }
            // MusicPlayer.getDuration is divided by 1000 to get seconds. The label is rewritten
            // only when the formatted text has changed.
            final String position = MusicPlayer.formatDuration(this, MusicPlayer.getDuration() / 1000);
            if (!totalTimeView.getText().equals(position)) {
                totalTimeView.setText(position);
            }
            // A 1 ms delay starts the progress loop almost at once; removeMessages keeps only one
            // tick pending.
            final Message message = progressHandler.obtainMessage(1);
            progressHandler.removeMessages(1);
            progressHandler.sendMessageDelayed(message, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void refreshPlayerState() {
        super.refreshPlayerState();
        // The base class refreshes its state first, then this screen's views are redrawn.
        refreshPlaybackUi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AudioPlayerViewModel.class);
        s_2.d0(findViewById(R.id.inner_toolbar_layout));
        toolbarLayoutView = findViewById(R.id.inner_toolbar_layout);
        findViewById(R.id.album_header);

        // 假工具栏顶部留出状态栏高度
        final View fakeToolbar = findViewById(R.id.fake_toolbar);
        final FrameLayout.LayoutParams fakeToolbarParams = (CollapsingToolbarLayout.LayoutParams) fakeToolbar.getLayoutParams();
        final int sb = s_2.m0(this);
        if (sb > 0) {
            fakeToolbarParams.setMargins(0, sb, 0, 0);
        }
        fakeToolbar.setLayoutParams(fakeToolbarParams);

        playPauseButton = (PlayPauseProgressButton) findViewById(R.id.playPauseProgressButton);
        // Swaps in this screen's play and pause icons on the inner button.
        if (playPauseButton != null) {
            playPauseButton.show();
            PlayPauseButton playPauseButton2 = playPauseButton.getPlayPauseButton();
            playPauseButton2.playIconRes = R.mipmap.buttons_64_bofang_play_nor;
            playPauseButton2.pauseIconRes = R.mipmap.buttons_64_bofang_stop;
        }
        readerAvatarView = findViewById(R.id.reader_avatar);
        readerNameView = findViewById(R.id.reader_name);
        readerDescView = findViewById(R.id.reader_desc);
        readerLayout = findViewById(R.id.reader_layout);
        bgView = findViewById(R.id.bg);
        blurBgView = findViewById(R.id.blur_bg);
        descView = findViewById(R.id.desc);
        titleView = findViewById(com.rich.oauth.R.id.title);

        seekBar = findViewById(R.id.main_playback_seekbar);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        seekBar.setSplitTrack(false);
        findViewById(R.id.control_seekbar_layout);

        mainControlsView = findViewById(R.id.main_play_controls);

        currentTimeView = findViewById(R.id.audio_player_current_time);

        totalTimeView = findViewById(R.id.audio_player_total_time);

        if (getIntent() != null) {
            voice = (VoiceContent) getIntent().getSerializableExtra("voice");
            course = (CourseContent) getIntent().getSerializableExtra("course");
        }
        // Playback, the receiver and the app bar wiring need both extras; otherwise the else
        // branch closes the screen.
        if (voice != null && course != null) {
            progressHandler = new ProgressHandler(this);
            playbackReceiver = new PlaybackStatus(this);

            //临时关闭睡眠模式
            SleepTimerRepository.getInstance().postSleepMode(0);
            SleepTimerRepository.getInstance().cancelTimer();

            MusicPlayer.play(voice, course.id, IdType.Course, null);
            final IntentFilter filter = new IntentFilter();
            filter.addAction("cn.seltador.ease.playstatechanged");
            filter.addAction("cn.seltador.ease.metachanged");
            filter.addAction("cn.seltador.ease.trackerror");
            LocalBroadcastManager.getInstance(this).registerReceiver(playbackReceiver, filter);

            setTitle(course.title);

            View bg = findViewById(R.id.player_content_layout);

            AppBarLayout appBarLayout = findViewById(R.id.app_bar);

            // The offset listener receives the player content layout so it can react to app bar
            // collapse.
            appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this, bg));

            final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();

            // The custom behavior is given the scroll content view and is installed through the
            // CoordinatorLayout params.
            lp.setBehavior(new AppBarLayoutNoEmptyScrollBehavior(appBarLayout, findViewById(R.id.scroll_content)));

            appBarLayout.setLayoutParams(lp);
        } else {
            // Without a voice and a course there is nothing to play, so the screen closes right
            // after creation.
            e.m.a.a.c("no play src found, close self");
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_player;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        // Pairs with the registerReceiver call in onCreate.
        manager.unregisterReceiver(playbackReceiver);
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly. "确定" runs PlaybackStopClickListener, and "取消"
        // only dismisses the dialog.
        AlertDialog.Builder b = new MaterialAlertDialogBuilder(this, cn.seltador.ease.fm.R.style.AlertDialogTheme_Light_Simple_NoTitle_Center_Red);
        b.setMessage("确定退出练习？")
                .setNegativeButton("取消", null).setPositiveButton("确定", new PlaybackStopClickListener(this))
                .show();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        updatePlaybackUi();
        // Calls the base refreshPlayerState instead of this class's override, so refreshPlaybackUi
        // runs only once here.
        super.refreshPlayerState();
        refreshPlaybackUi();
        if (voice != null && course != null) {
            // Passes a flag for whether viewModel.lastId is negative, plus lastId itself, which
            // progress ticks update from the player position.
            MusicPlayer.playContent(voice, course.id, IdType.Course, null, viewModel.lastId < 0, viewModel.lastId);
        }
    }

}
