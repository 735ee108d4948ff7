/*
 * Shows the current audio item of one FM channel, chosen by the tag code argument, and keeps its
 * controls in step with the shared music player. A handler reschedules itself to poll the player,
 * so the time label and circular progress ring move on whole-second boundaries. A local broadcast
 * receiver handles play-state, queue and metadata changes by refreshing the trial layout, the play
 * button and the spinning disc. The fragment binds to the playback service on resume and unbinds
 * on pause, and it stops polling and leaves the shared rotation animator when its view is
 * destroyed.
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
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.player.BasePlayerActivity;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.ui.login.LoginActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.widget.PlayPauseButton;
import cn.seltador.ease.widget.PlayPauseProgressButton;

import e.m.a.a;

import java.util.Optional;

import java.lang.ref.WeakReference;
import java.util.Objects;

import m.y.s_2;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import app.common.state.LifecycleHolder;
import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.player.listener.AudioPlayerViewModel;
import app.ui.explore.handler.ExploreViewModel;
import app.fm.ui.FmDownloadObserver;
import app.fm.ui.FmStyleAddToPlaylistConsumer;
import app.fm.ui.FmStyleClickListener;
import app.fm.ui.FmStyleContentBinder;
import app.fm.ui.FmStyleProfileObserver;
import app.fm.ui.FmStyleResetObserver;
import app.fm.ui.FmViewModel;
import app.fm.ui.FmViewModelFactory;
import app.fm.ui.RotationUpdateListener;
import app.fm.ui.StyleBuyClick;
import app.fm.ui.StyleDownloadClickListener;
import app.fm.ui.StyleFragmentActivityConsumer;
import app.fm.ui.StyleNextClick;
import app.fm.ui.StylePlayConsumer2;
import app.fm.ui.StyleSelectConsumer;
import app.fm.ui.StyleShareObserver;
import app.fm.ui.StyleVipObserver;
import app.fm.ui.VoiceIdMapper;
import app.util2.AnalyticsHelper;
import app.util2.MusicPlayer;

public class FmStyleFragment extends BaseFragment implements ServiceConnection {

    public TextView currentTimeView;
    /**
     * Fetched in onCreateView from a provider owned by LifecycleHolder and keyed by tagCode, so
     * each tag code has its own instance that outlives this view. It supplies the current content,
     * the content id, the saved offset and the tab position.
     */
    public FmViewModel fmViewModel;
    /**
     * Token of the bound playback service.
     */
    public MusicPlayer.ServiceToken playerConnection;
    /**
     * The playback progress monitor
     */
    public ProgressHandler progressHandler;
    public AudioPlayerViewModel favorViewModel;
    public ImageView favorButton;
    public TextView artistTypeView;
    /**
     * Read from the fragment arguments in onCreate and used as the view-model key. It stays null
     * when no arguments are given.
     */
    public String tagCode;
    public View vipAdView;
    public View playButton;
    public ExploreViewModel playerViewModel;
    public PlayPauseProgressButton playPauseProgressButton;
    /**
     * Built in onCreate so it exists before onCreateView registers it with LocalBroadcastManager.
     */
    public PlaybackStatus playbackStatus;
    public View playControlsView;
    /**
     * Looked up by the same seekbar_circular id as circularSeekBar, so both fields refer to one
     * view.
     */
    public View seekBarCircularView;
    public CircularSeekBar circularSeekBar;
    public TextView totalTimeView;
    public SeekBar seekBar;
    public View seekDotEndView;
    public View seekDotStartView;
    public View artistTitleInnerLayout;
    /**
     * Non-null only while it is attached to the shared static animator. onDestroyView clears it so
     * the next view attaches a fresh one.
     */
    public ValueAnimator.AnimatorUpdateListener rotationListener;
    /**
     * Disc view whose rotation starts from the shared animator's current angle when the listener
     * is first attached.
     */
    public View cdView;

    public void updateRotation() {
        // The animator is a static on BasePlayerActivity and is created lazily here, once for all
        // screens that use it: it runs toward 360 with a linear interpolator over 12000 ms and
        // repeats without end.
        if (BasePlayerActivity.rotationAnimator == null) {
            BasePlayerActivity.rotationAnimator = ObjectAnimator.ofFloat(360f);
            BasePlayerActivity.rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            BasePlayerActivity.rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
            BasePlayerActivity.rotationAnimator.setInterpolator(new LinearInterpolator());
            BasePlayerActivity.rotationAnimator.setDuration(12000L);
        }

        // Attach only once per view. The disc is first set to the animator's current value so it
        // does not jump before the first update arrives.
        if (rotationListener == null) {
            cdView.setRotation((float) BasePlayerActivity.rotationAnimator.getAnimatedValue());
            rotationListener = new RotationUpdateListener(this);
            BasePlayerActivity.rotationAnimator.addUpdateListener(rotationListener);
        }

        // Starting and resuming are both checked because an animator that was paused earlier is
        // already started and would stay frozen without resume().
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

    public void scheduleProgressUpdate(long delay) {
        // The message is obtained before the pending ones are removed, but it is not queued yet,
        // so it survives the removal. Only one what==1 update is ever pending, which keeps each
        // poll loop single.
        Message msg = progressHandler.obtainMessage(1);

        progressHandler.removeMessages(1);
        progressHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * 更新播放进度，返回距下次更新的毫秒数
     */
    public long refreshProgress() {
        // When the loaded content blocks playback and the player holds this same content, the ring
        // is disabled before any progress is read.
        if (fmViewModel.currentContent.getValue() != null) {
            VoiceContent value = fmViewModel.currentContent.getValue();
            if (value.blockPlay()) {
                if (MusicPlayer.getCurrentContentId() == fmViewModel.getContentId()) {
                    setPlayControlsEnabled(false);
                }
            }
        }
        // With no service, or with the player on other content, the loop keeps polling every 100
        // ms without touching the views.
        if (MusicPlayer.service == null || MusicPlayer.getCurrentContentId() != fmViewModel.getContentId()) {
            return 100L;
        }
        try {
            long duration = MusicPlayer.getTotalTime();
            long position = MusicPlayer.getPosition();
            // The position is capped at the getTotalTime() value so the ring never passes 100
            // percent.
            position = Math.min(position, duration);
            long totalDuration = MusicPlayer.getDuration();
            long bufferProgress = MusicPlayer.getBufferedPosition();
            bufferProgress = Math.min(bufferProgress, totalDuration);
            if (position >= 0 && duration > 0) {
                fmViewModel.offset = bufferProgress;
                currentTimeView.setText(MusicPlayer.formatDuration(getActivity(), position / 1000));
                // The ring progress is a percentage of the getTotalTime() value. Example:
                // position 30000 against 120000 gives 25.
                circularSeekBar.setProgress((int) (100 * position / MusicPlayer.getTotalTime()));
                // While paused, the label and ring are already current, so a fixed 100 ms poll is
                // returned and the visibility step is skipped.
                if (!MusicPlayer.isPlaying()) {
                    return 100L;
                }
                currentTimeView.setVisibility(View.VISIBLE);
            } else {
                currentTimeView.setText("0:00");
            }
            // The delay lands the next update on the next whole second of position. For example,
            // position 30400 gives 600 ms, while position 30990 gives a remainder of 10, which is
            // under 25, so 100 ms is used instead of a near-immediate repeat.
            long remainder = 1000 - position % 1000;
            if (remainder < 25L) {
                return 100L;
            }
            return remainder;
        } catch (final Exception e) {
            if (e.getMessage() != null) {
                Log.e("FMStyleFragment", e.getMessage());
            }
        }
        return 100L;
    }

    public void refreshPlayerUi() {
        try {
            MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
            boolean differentContent = false;
            // If the player has no track or the track has no content, differentContent stays false
            // and the rest of the layout still refreshes.
            if (track != null && track.voiceContent != null) {
                VoiceContent currentContent = track.voiceContent;
                VoiceContent activeContent = fmViewModel.currentContent.getValue();
                differentContent = activeContent == null || activeContent.id != currentContent.id;
                // When the player holds other content, the play button is shown so this channel
                // can be started, and the ring is disabled. When the content matches, the button
                // is hidden and the controls are enabled.
                playButton.setVisibility(differentContent ? View.VISIBLE : View.GONE);
                setPlayControlsEnabled(!differentContent);
            }
            if (differentContent) {
                return;
            }

            long duration = MusicPlayer.getDuration();
            String totalTime = MusicPlayer.formatDuration(getActivity(), duration / 1000);
            // The text is rewritten only when the formatted total changes, which avoids a relayout
            // on every broadcast.
            if (!totalTimeView.getText().equals(totalTime)) {
                totalTimeView.setText(totalTime);
            }
            VoiceContent content = MusicPlayer.getCurrentContent();
            // Trial mode shows the VIP ad and the two seek dots, hides the artist/title block and
            // disables the ring further down.
            boolean isTrial = content != null && content.isTrial();
            vipAdView.setVisibility(isTrial ? View.VISIBLE : View.GONE);
            artistTitleInnerLayout.setVisibility(isTrial ? View.GONE : View.VISIBLE);
            seekDotStartView.setVisibility(isTrial ? View.VISIBLE : View.GONE);
            seekDotEndView.setVisibility(isTrial ? View.VISIBLE : View.GONE);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) circularSeekBar.getLayoutParams();
            params.rightMargin = 0;
            params.leftMargin = 0;
            // The margins shrink the ring to the trial window. For example, with duration 100000,
            // trial end 30000 and a usable width of 600, skip is 0.7 and the right margin is 420.
            // A trial start of 10000 gives a left margin of 60.
            if (isTrial && duration > 0) {
                float skip = ((duration - content.getTrialEnd()) / (duration * 1f));
                float width = seekBar.getWidth() - s_2.X(getContext(), 32f);
                params.rightMargin = (int) (width * skip);
                a.g(2, "seek_margin", params.rightMargin, content.getTrialEnd());
                params.leftMargin = (int) (width * (content.getTrialStart() / (duration * 1f)));
            }
            circularSeekBar.setEnabled(!isTrial);
            circularSeekBar.setLayoutParams(params);

            // A 1 ms delay replaces any pending poll, so the ring reflects the new layout almost
            // at once.
            scheduleProgressUpdate(1L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlayControlsEnabled(boolean enable) {
        seekBarCircularView.setEnabled(enable);
        // A disabled ring is dimmed to half opacity as well as made unresponsive.
        seekBarCircularView.setAlpha(enable ? 1f : 0.5f);
        circularSeekBar.setEnabled(enable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments tagCode stays null, and that null is then passed to the view-model
        // factory and used as the key.
        if (getArguments() != null) {
            getArguments().getString("tag");
            this.tagCode = getArguments().getString("tagCode");
        }
        playbackStatus = new PlaybackStatus(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // The favour view model is scoped to the host activity. The player and FM view models are
        // scoped to LifecycleHolder and shared beyond this fragment.
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
        favorViewModel = viewModelProvider.get(AudioPlayerViewModel.class);
        playerViewModel = new ViewModelProvider(LifecycleHolder.getInstance()).get(ExploreViewModel.class);
        fmViewModel = new ViewModelProvider(LifecycleHolder.getInstance(), new FmViewModelFactory(tagCode))
                .get(this.tagCode, FmViewModel.class);
        View v = inflater.inflate(R.layout.fm_fragment_b, container, false);

        ImageView albumArtView = (ImageView) v.findViewById(R.id.fm_album_art);
        cdView = v.findViewById(R.id.fm_cd);

        TextView artistNameView = (TextView) v.findViewById(R.id.media_artist_name);
        artistTypeView = (TextView) v.findViewById(R.id.media_artist_type);
        TextView titleView = (TextView) v.findViewById(R.id.media_title);
        v.findViewById(R.id.artist_title_layout);
        artistTitleInnerLayout = v.findViewById(R.id.artist_title_inner_layout);
        View nextView = v.findViewById(R.id.fm_next);
        playButton = v.findViewById(R.id.fm_action_button_play);
        favorButton = (ImageView) v.findViewById(R.id.mf_favor);
        View downloadButton = v.findViewById(R.id.fm_download);
        vipAdView = v.findViewById(R.id.vip_ad);
        playPauseProgressButton = (PlayPauseProgressButton) v.findViewById(R.id.playPauseProgressButton);
        currentTimeView = (TextView) v.findViewById(R.id.audio_player_current_time);
        totalTimeView = (TextView) v.findViewById(R.id.audio_player_total_time);
        playControlsView = v.findViewById(R.id.fm_play_controls);
        playControlsView.findViewById(R.id.control_btn_layout);
        seekBarCircularView = v.findViewById(R.id.seekbar_circular);
        seekDotStartView = v.findViewById(R.id.main_playback_seek_dot_start);
        seekDotEndView = v.findViewById(R.id.main_playback_seek_dot_end);
        seekBar = (SeekBar) v.findViewById(R.id.main_playback_seekbar_bg);
        // The background seek bar is for display only. Its width is read in refreshPlayerUi to
        // size the trial margins.
        seekBar.setEnabled(false);
        circularSeekBar = (CircularSeekBar) v.findViewById(R.id.seekbar_circular);
        circularSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);

        if (playPauseProgressButton != null) {
            playPauseProgressButton.show();
            // The play and pause icon resources are chosen by the colourful flag before updateIcon
            // applies them.
            if (RestrictRepository.getInstance().isColorful()) {
                PlayPauseButton playPauseButton = playPauseProgressButton.getPlayPauseButton();
                playPauseButton.playIconRes = R.mipmap.cl_home_bt_start;
                playPauseButton.pauseIconRes = R.mipmap.cl_home_bt_zanting;
            } else {
                PlayPauseButton playPauseButton = playPauseProgressButton.getPlayPauseButton();
                playPauseButton.playIconRes = R.mipmap.yl_home_bt_start;
                playPauseButton.pauseIconRes = R.mipmap.yl_home_bt_zanting;
            }
            playPauseProgressButton.getPlayPauseButton().updateIcon();
            playPauseProgressButton.getPlayPauseButton().setBackgroundResource(
                    com.rich.oauth.R.color.translucent);
        }

        fmViewModel.currentContent.observe(
                getViewLifecycleOwner(),
                new FmStyleContentBinder(this, albumArtView, artistNameView, titleView));
        playerViewModel.tabIndex.observe(getViewLifecycleOwner(), new FmStyleResetObserver(this));
        nextView.setOnClickListener(new StyleNextClick(this));
        playButton.setOnClickListener(new FmStyleClickListener(this));
        downloadButton.setOnClickListener(new StyleDownloadClickListener(this));
        vipAdView.setOnClickListener(new StyleBuyClick(this));
        favorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendLogWorker.sendLog("fmStatus", "action=favor, tagCode=" + FmStyleFragment.this.tagCode);
                SendLogWorker.sendLog("favorStatus",
                        "from=fm, action=click, vip=" + UserSession.getInstance().isVip() + ", type=single");
                AnalyticsHelper.onEvent(FmStyleFragment.this.getContext(), "collection_click");
                Objects.requireNonNull(UserSession.getInstance());
                // The checks run in this order: a non-VIP user with the total spend used up goes
                // to the VIP centre first, then a logged-out user goes to login. Only a logged-in
                // user passes the current content, if there is any, to the add-to-playlist
                // consumer.
                if (UserSession.getInstance().isNotVip() && RestrictRepository.getInstance().hasTotalSpendOut()) {
                    VipCenterActivity.launch(FmStyleFragment.this.getContext(), true, "favor_limit", false);
                } else if (!UserSession.getInstance().isLoggedIn()) {
                    LoginActivity.startWithAction(FmStyleFragment.this.getContext(), null, null);
                } else {
                    Optional.ofNullable(FmStyleFragment.this.fmViewModel.currentContent.getValue())
                            .ifPresent(new FmStyleAddToPlaylistConsumer(FmStyleFragment.this));
                }
            }
        });

        this.favorViewModel.collectState.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object pair) {
                // Each pair holds a content id and a collected flag. The icon changes only when
                // the id equals the current content's id. With no content the id compared against
                // is -1, and a null or false flag shows the uncollected icon.
                Pair<Long, Boolean> pair2 = (Pair<Long, Boolean>) pair;
                if (pair2 != null && pair2.first != null && pair2.first.equals(
                        Optional.ofNullable(FmStyleFragment.this.fmViewModel.currentContent.getValue())
                                .map(VoiceIdMapper.INSTANCE).orElse(-1L))) {
                    Context context = FmStyleFragment.this.getContext();
                    FmStyleFragment.this.favorButton.setImageDrawable(
                            AppCompatResources.getDrawable(context,
                                    pair2.second != null && pair2.second ? R.mipmap.yl_home_bt_collect2 : R.mipmap.yl_home_bt_collect1)
                    );
                }

            }
        });

        playerViewModel.selectedTab.observe(getViewLifecycleOwner(), new StyleShareObserver(this));
        playerViewModel.titleVisible.observe(getViewLifecycleOwner(), new FmDownloadObserver(this));
        this.fmViewModel.savedIdResult.observe(getViewLifecycleOwner(), new Observer() {

            @Override
            public void onChanged(Object result) {
                Result result2 = (Result) result;
                // A success result shows the queued message. Any other result shows the failure
                // message, passing 1 where the success branch passes 0.
                if (result2.isSuccess()) {
                    s_2.B0(
                            FmStyleFragment.this.getContext(),
                            R.string.download_queue_success,
                            0).show();
                } else {
                    s_2.B0(FmStyleFragment.this.getContext(),
                            R.string.download_failed,
                            1).show();
                }
            }
        });
        UserSession.getInstance().userProfile.observe(getViewLifecycleOwner(), new FmStyleProfileObserver(this));
        UserSession.getInstance().vipInfo.observe(getViewLifecycleOwner(), new StyleVipObserver(this));
        // The handler must exist before the receiver can fire and before the first
        // scheduleProgressUpdate below, because both use it.
        this.progressHandler = new ProgressHandler(this);
        IntentFilter intentFilter = new IntentFilter("cn.seltador.ease.playstatechanged");
        intentFilter.addAction("cn.seltador.ease.queuechanged");
        intentFilter.addAction("cn.seltador.ease.metachanged");
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(
                this.playbackStatus, intentFilter);
        // The first poll is delayed by whatever refreshProgress returns, for example 100 ms when
        // the player is on other content.
        scheduleProgressUpdate(refreshProgress());
        return v;
    }

    @Override
    public void onDestroyView() {
        Optional.ofNullable(getActivity())
                .ifPresent(new StyleFragmentActivityConsumer(this));
        // Removing the pending update ends the poll loop, so no refresh touches views that are
        // gone.
        progressHandler.removeMessages(1);
        // The animator is static and outlives this view. Without this removal, the old listener
        // would keep receiving animation updates after the view is destroyed.
        if (rotationListener != null && BasePlayerActivity.rotationAnimator != null) {
            BasePlayerActivity.rotationAnimator.removeUpdateListener(rotationListener);
        }
        rotationListener = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The buffered position is saved as the offset only when the player is on this fragment's
        // content, so another channel's position never overwrites it.
        long position = MusicPlayer.getBufferedPosition();
        if (MusicPlayer.getCurrentContentId() == fmViewModel.getContentId()) {
            fmViewModel.offset = position;
        }
        if (MusicPlayer.service != null) {
            // Unbinding happens only while a service exists and this fragment holds a token. The
            // token is then cleared so a later onResume binds again.
            if (this.playerConnection != null) {
                MusicPlayer.unbindFromService(this.playerConnection);
                this.playerConnection = null;
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the view model's position equals the current tab index, resuming does nothing.
        // Objects.equals also treats two nulls as equal.
        if (Objects.equals(this.fmViewModel.position, this.playerViewModel.tabIndex.getValue())) {
            return;
        }

        // With no service, the fragment binds and waits for onServiceConnected. Otherwise it
        // passes the current content to the select consumer straight away.
        if (MusicPlayer.service == null) {
            try {
                this.playerConnection = MusicPlayer.bindToService(getActivity(), this);
                a.c("player bind service success");
            } catch (Exception e) {
                e.printStackTrace();
                a.c("player bind service fail");
            }
        } else {
            Optional.ofNullable(fmViewModel.currentContent.getValue())
                    .ifPresent(new StyleSelectConsumer(this));
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Once the service is bound, the current content, if there is any, goes to the play
        // consumer. Nothing happens when no content has loaded yet.
        Optional.ofNullable(fmViewModel.currentContent.getValue())
                .ifPresent(new StylePlayConsumer2(this));
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }

    /**
     * Used to update the playback progress.
     */
    public static final class ProgressHandler extends Handler {

        /**
         * The weak reference stops queued messages from keeping a closed fragment alive. Once the
         * fragment is collected, the loop ends because nothing reschedules.
         */
        public final WeakReference<FmStyleFragment> fragmentRef;

        public ProgressHandler(FmStyleFragment fmStyleFragment) {
            fragmentRef = new WeakReference<>(fmStyleFragment);
        }

        @Override
        public void handleMessage(Message message) {
            FmStyleFragment fmStyleFragment = fragmentRef.get();
            if (fmStyleFragment != null) {
                if (message.what == 1) {
                    // Each update runs refreshProgress and queues the next one after the delay it
                    // returns, so the poll continues until onDestroyView removes the message.
                    long delay = fmStyleFragment.refreshProgress();
                    fmStyleFragment.scheduleProgressUpdate(delay);
                }
            }
        }
    }

    /**
     * Used to monitor the playback status
     */
    public static final class PlaybackStatus extends BroadcastReceiver {

        public final WeakReference<FmStyleFragment> fragmentRef;

        public PlaybackStatus(FmStyleFragment fmStyleFragment) {
            fragmentRef = new WeakReference<>(fmStyleFragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            FmStyleFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // On a play-state change the icon is updated first, then the disc spin and the
                // layout. The metadata and queue branches refresh the layout before the spin.
                if (intentAction.equals("cn.seltador.ease.playstatechanged")) {
                    fragment.playPauseProgressButton.getPlayPauseButton().updateIcon();
                    fragment.updateRotation();
                    fragment.refreshPlayerUi();
                } else if (intentAction.equals("cn.seltador.ease.metachanged")) {
                    fragment.refreshPlayerUi();
                    fragment.updateRotation();
                } else if (intentAction.equals("cn.seltador.ease.queuechanged")) {
                    fragment.refreshPlayerUi();
                    fragment.updateRotation();
                }
            }
        }
    }

    public final CircularSeekBar.OnCircularSeekBarChangeListener seekBarChangeListener =
            new CircularSeekBar.OnCircularSeekBarChangeListener() {
        @Override
        public void onProgressChanged(CircularSeekBar circularSeekBar, float f, boolean fromUser) {
            // Only user drags seek. Progress set by refreshProgress arrives with fromUser false,
            // so it never feeds back into the player. The percentage is turned back into a
            // position using the getTotalTime() value: for example, 25 of 120000 gives 30000.
            if (fromUser) {
                // Only user drags seek. The percentage is turned back into a position using the
                // getTotalTime() value. Example: 25 of 120000 gives 30000.
                MusicPlayer.seekTo((long) (MusicPlayer.getTotalTime() * f / 100));
            }
        }

        @Override
        public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {

        }

        @Override
        public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {

        }
    };
}
