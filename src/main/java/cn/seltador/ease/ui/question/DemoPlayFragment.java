/*
 * Plays a demo audio clip from a raw resource inside a question flow, shows its progress, and
 * moves the host activity to its next step when the clip ends or the user skips it. preparePlayer
 * builds the player and releasePlayer tears it down, saving position, window index and
 * play-when-ready into PlayViewModel so the next build resumes there. Which overrides call these
 * two depends on Util.SDK_INT. ProgressHandler re-posts message 1 to call updateProgress, which
 * fills the time labels and seek bar. Ending, skipping and the back-press dialog each send a
 * playStatus log entry.
 */
package cn.seltador.ease.ui.question;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.Restrict;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;
import e.j.a.a.s1;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.audio.AudioAttributes;
import e.m.a.a;

import java.util.Optional;

import java.lang.ref.WeakReference;

import m.p.z_2;

import app.shared.core.manager.RestrictConsumer;
import app.core.common.manager.PlayerManager;
import app.shared.core.manager.StudyLogManager;
import app.shared.core.ui.question.PlayViewModel;
import app.shared.core.ui.question.PlayStateObserver;
import app.shared.core.ui.question.PlayStateCallback;
import app.shared.core.ui.question.PlayToggleClickListener;
import app.shared.core.ui.question.SkipClickListener;
import app.shared.core.ui.question.SkipDialogListener;
import app.shared.core.util.TimeFormatter;

public class DemoPlayFragment extends BaseFragment implements Player.EventListener {


    // 播放器
    public s1 player;

    // 进度条
    public SeekBar progressBar;

    public SeekBar progressBarBackground;

    /**
     * Created at the end of n1; l1 posts to it, so n1 must have run first.
     */
    public ProgressHandler progressHandler;
    // 播放时间
    public TextView currentTimeView;
    // 音频总时间
    public TextView totalTimeView;
    // 播放暂停按钮
    public ImageView playButton;

    /**
     * Assigned in T0 and read by nearly every other method; its position, windowIndex and
     * playWhenReady carry playback across rebuilds of the player.
     */
    public PlayViewModel viewModel;
    /**
     * Supplies the raw resource id; when null, preparePlayer creates a player but gives it no
     * media.
     */
    public PlayViewModel.DemoAudio playItem;

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Picks one of two mipmap icons from isPlaying, so the button follows the player's actual
        // state rather than the last tap.
        if (isPlaying) {
            playButton.setImageResource(R.mipmap.buttons_48_bofang_zanting);
        } else {
            playButton.setImageResource(R.mipmap.buttons_48_bofang_play_nor);
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // 4：播放结束
        if (state == 4) {
            // Order matters: completion is recorded and the restrict value (skipped when null) is
            // handed to RestrictConsumer before logging and advancing. The cast assumes the host
            // is NewQuestionActivity.
            viewModel.markCompleted();
            PlayerManager manager = PlayerManager.getInstance();
            Optional.ofNullable((Restrict) manager.restrict.d()).ifPresent(new RestrictConsumer(manager));
            SendLogWorker.sendLog("playStatus", "action=complete, , item = "
                    + Optional.ofNullable((PlayViewModel.AudioItem) viewModel.currentItem.d())
                    .map(PlayViewModel.AudioItem::getTitle)
                    .orElse("unknown"));
            StudyLogManager.getInstance().onDemoFinished();
            ((NewQuestionActivity) getActivity()).nextStep();
        }
    }

    public void preparePlayer() {
        // Without a context it returns before touching player, so any existing instance stays as
        // it was.
        if (getContext() == null) return;
        // Any existing instance is dropped first, so repeated calls replace the player in the
        // field rather than keeping the old one.
        if (player != null) {
            player.c0();
            player = null;
        }
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.getContext());
        DefaultTrackSelector.ParametersBuilder parameters = trackSelector.buildUponParameters();
        parameters.setMaxVideoSizeSd();
        trackSelector.setParameters(parameters);
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(3).setFlags(0).setUsage(1).setAllowedCapturePolicy(1).build();
        s1 exoPlayer = new s1.b(getContext()).a();
        exoPlayer.f0(audioAttributes, true);
        exoPlayer.t(this);
        player = exoPlayer;
        if (playItem != null) {
            try {
                MediaItem.Builder builder = new MediaItem.Builder();
                builder.setUri(RawResourceDataSource.buildRawResourceUri(playItem.rawResId));
                player.S(builder.build());

                // Restores the values releasePlayer saved; on the first build they are whatever
                // the view model starts with.
                player.h(viewModel.windowIndex, viewModel.position);
                player.y(viewModel.playWhenReady);
                player.l();

            } catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
                // Failures while setting the source are caught, so a bad resource doesn't crash
                // the lifecycle call.
                a.b(e);
            }
        }
    }

    public long updateProgress() {
        // The refresh interval is fixed: every path returns 100 ms, including early exits and
        // failures.
        long delayMillis = 100;
        s1 localPlayer = player;
        if (localPlayer == null)
            return delayMillis;

        try {
            long duration = localPlayer.b();

            // Position is capped at duration. For example, duration 180000 and position 45000 give
            // a total from 180 s, a current time from 45 s, and progress 45000*100/180000 = 25.
            long position = Math.min(player.N(), duration);
            // A negative position or a non-positive duration skips the update, which also avoids
            // dividing by zero below.
            if (position < 0 || duration <= 0) {
                return delayMillis;
            }
            String text = TimeFormatter.formatTotalTime(getContext(), duration / 1000);
            // The total label is only rewritten when its text changes, while the current label is
            // set on every tick.
            if (!this.totalTimeView.getText().equals(text)) {
                this.totalTimeView.setText(text);
            }
            this.currentTimeView.setText(TimeFormatter.formatCurrentTime(getContext(), Math.max(0, position) / 1000));

            // The product is taken before dividing, so long arithmetic keeps whole-percent
            // precision; the bar is filled on a 0–100 scale.
            int progress = (int) (position * 100 / duration);
            this.progressBar.setProgress(progress);

        } catch (Exception e) {
            // An exception only ends this tick; the next one still runs because the delay is
            // returned afterwards.
            if (e.getMessage() != null) {
                Log.e("PlayFragment", e.getMessage());
            }
        }

        return delayMillis;
    }

    public void releasePlayer() {
        if (player != null) {
            // Saved before the instance is dropped so preparePlayer can resume from the same
            // point.
            viewModel.position = player.N();
            viewModel.windowIndex = player.w();
            viewModel.playWhenReady = player.i();

            // Detaching first stops this fragment from getting further callbacks from the released
            // instance.
            player.removeListener(this);
            player.c0();
            player = null;
        }
    }

    public void skipDemo() {
        // The logged position falls back to 0 when no player exists.
        PlayerManager.getInstance().onDemoSkipped();
        SendLogWorker.sendLog("playStatus", "action=skip, " +
                "item = " + Optional.ofNullable((PlayViewModel.AudioItem) viewModel.currentItem.d())
                .map(PlayViewModel.AudioItem::getTitle)
                .orElse("unknown") + ", position = " + Optional.ofNullable(player).map(s1::N).orElse(0L));
        StudyLogManager.getInstance().onDemoFinished();
        ((NewQuestionActivity) getActivity()).nextStep();
    }

    @Override
    public void M0(Context context) {
        super.M0(context);
        // Registered with this fragment as lifecycle owner, so it only intercepts back presses
        // while the fragment is started.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, new m.a.b(true) {
            @Override
            public void a() {
                // The leave entry is logged as soon as back is pressed, whichever button the user
                // then picks.
                SendLogWorker.sendLog("playStatus", "action=leave, " +
                        "item = " + Optional.ofNullable((PlayViewModel.AudioItem) viewModel.currentItem.d())
                        .map(PlayViewModel.AudioItem::getTitle)
                        .orElse("unknown") + ", position = " + Optional.ofNullable(player).map(s1::N).orElse(0L));

                AlertDialog.Builder builder = new e.j.a.b.m.b(getContext(), R.style.AlertDialogTheme_Light_Simple_NoTitle);
                AlertDialog.Builder params = builder;
                params.setMessage("确定要跳过试听吗？");
                // The negative button skips through SkipDialogListener; the positive button has no
                // listener and only dismisses the dialog, so playback carries on.
                params.setNegativeButton("跳过", new SkipDialogListener(DemoPlayFragment.this));
                params.setPositiveButton("继续试听", null);
                builder.show();
            }
        });
    }

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set here, before n1 runs, because n1 observes its currentItem.
        this.viewModel = new z_2(getActivity()).a(PlayViewModel.class);

        return inflater.inflate(R.layout.fragment_demo_player, container, false);
    }

    @Override
    public void e1() {

        super.e1();
        // Below API 24 the player lives between j1 and e1; from 24 up, it lives between l1 and m1.
        if (Util.SDK_INT < 24) {
            releasePlayer();
        }
    }

    @Override
    public void j1() {
        super.j1();
        // Also builds a player whenever none exists, whatever the SDK level.
        if (Util.SDK_INT < 24 || (player == null)) {
            preparePlayer();
        }
    }

    @Override
    public void l1() {
        super.l1();
        // On 24 and up this rebuilds even if j1 has just built a player, since preparePlayer
        // replaces any existing instance.
        if (Util.SDK_INT >= 24) {
            preparePlayer();
        }
        updateProgress();

        // Clearing pending message 1 before posting keeps a single tick chain running; the
        // just-obtained message is not queued yet, so it is not removed.
        Message message = this.progressHandler.obtainMessage(1);
        this.progressHandler.removeMessages(1);
        this.progressHandler.sendMessageDelayed(message, 100L);
    }

    @Override
    public void m1() {
        super.m1();
        if (Util.SDK_INT >= 24) {
            releasePlayer();
        }
    }

    public static final class ProgressHandler  extends Handler {
        /**
         * The weak reference lets the fragment be collected while messages are still queued; ticks
         * stop once it is gone.
         */
        public final WeakReference<DemoPlayFragment> fragmentRef;

        public ProgressHandler(DemoPlayFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            DemoPlayFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Each tick schedules the next with the delay updateProgress returns, so the loop runs
            // until the fragment is collected.
            if (msg.what == 1) {
                long delayMs = fragment.updateProgress();
                Message message = fragment.progressHandler.obtainMessage(1);
                fragment.progressHandler.removeMessages(1);
                fragment.progressHandler.sendMessageDelayed(message, delayMs);
            }
        }
    }

    @Override
    public void n1(View rootView, Bundle savedInstanceState) {
        // 跳过
        TextView skip = rootView.findViewById(R.id.button_skip);
        this.playButton = rootView.findViewById(R.id.action_button_play);
        // 当前播放时间
        this.currentTimeView = rootView.findViewById(R.id.audio_player_current_time);
        // 总时间
        this.totalTimeView = rootView.findViewById(R.id.audio_player_total_time);

        ImageView cover = rootView.findViewById(R.id.cover);
        ImageView avatar = rootView.findViewById(R.id.reader_avatar);
        TextView artistType = rootView.findViewById(R.id.header_bar_artist_type);
        TextView artistName = rootView.findViewById(R.id.header_bar_artist_title);
        TextView subtitle = rootView.findViewById(R.id.sub_title);
        // 专辑信息
        TextView albumDesc = rootView.findViewById(R.id.album_desc);
        // 音频标题
        TextView title = rootView.findViewById(R.id.header_bar_song_title);

        // 播放进度条
        progressBar = rootView.findViewById(R.id.main_playback_seekbar);
        // Both bars are disabled so the user can't seek; progress only moves through
        // updateProgress.
        progressBar.setSplitTrack(false);
        progressBar.setEnabled(false);
        // 背景条
        this.progressBarBackground = rootView.findViewById(R.id.main_playback_seekbar_bg);
        progressBarBackground.setEnabled(false);

        skip.setOnClickListener(new SkipClickListener(this));
        this.playButton.setOnClickListener(new PlayToggleClickListener(this));

        PlayStateCallback playStateCallback = new PlayStateCallback(this);
        // Observed with the view lifecycle so updates stop when the view is destroyed;
        // PlayStateObserver gets the views to fill for each item.
        this.viewModel.currentItem.e(this.getViewLifecycleOwner(), new PlayStateObserver(DemoPlayFragment.this,
                cover,
                title,
                avatar,
                artistType,
                artistName,
                subtitle,
                albumDesc,
                playStateCallback));

        // Created last, and l1 relies on it already existing.
        progressHandler = new ProgressHandler(this);
    }

}
