/*
 * Drives one FM player screen for the tag code in its arguments, binding a per-tag FmViewModel's
 * current content to the cover, titles, favorite icon and play controls. Progress is polled:
 * RefreshHandler calls refreshProgress, which returns the delay until its next run, and
 * scheduleProgressUpdate keeps at most one such message queued. The PlaybackStatus receiver reacts
 * to local play-state, meta and queue broadcasts by updating the play icon, the rotation animator
 * shared through BasePlayerActivity and the meta info. The fragment binds to the music service in
 * onResume, unbinds in onPause, and hands the current content on once the connection comes up.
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
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.player.BasePlayerActivity;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.ui.login.LoginActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.widget.PlayPauseProgressButton;

import e.m.a.a;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.Optional;

import m.y.s_2;

import app.common.state.LifecycleHolder;
import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.player.listener.AudioPlayerViewModel;
import app.ui.explore.handler.ExploreViewModel;
import app.fm.ui.ContentIdFunction;
import app.fm.ui.FmActivityObserver;
import app.fm.ui.FmBuyClickListener;
import app.fm.ui.FmClearPlayObserver;
import app.fm.ui.FmContentBinder;
import app.fm.ui.FmCoverBinder;
import app.fm.ui.FmNextClickListener;
import app.fm.ui.FmPlayClickListener;
import app.fm.ui.FmPlayConsumer;
import app.fm.ui.FmPlayDownloadObserver;
import app.fm.ui.FmPlaylistConsumer;
import app.fm.ui.FmProfileObserver;
import app.fm.ui.FmRotationUpdateListener;
import app.fm.ui.FmSelectConsumer;
import app.fm.ui.FmShareObserver;
import app.fm.ui.FmViewBinder;
import app.fm.ui.FmViewClickBinder;
import app.fm.ui.FmViewModel;
import app.fm.ui.FmViewModelFactory;
import app.fm.ui.FmVipInfoObserver;
import app.util2.AnalyticsHelper;
import app.util2.MusicPlayer;

public class FmFragment extends BaseFragment implements ServiceConnection {

  public FmViewModel fmViewModel;
  public ExploreViewModel voiceViewModel;
  public AudioPlayerViewModel activityViewModel;

  public TextView artistTypeText;

  public View artistTitleInnerLayout;

  public View cdView;

  public ImageView favorImage;
  public TextView currentTimeText, totalTimeText;
  public View controlSeekbarLayout;
  public View playControlsLayout;
  public SeekBar seekBarBackground, mainSeekBar;
  public View seekDotStart, seekDotEnd;
  public View vipAdView;
  /**
   * Created in onCreate but registered with LocalBroadcastManager only in onCreateView; it holds
   * the fragment weakly.
   */
  public PlaybackStatus playbackStatus;
  /**
   * Created in onCreateView; scheduleProgressUpdate and V0 use it without a null check.
   */
  public RefreshHandler handler;
  /**
   * Set only when onResume binds the service; onPause unbinds with it and clears it.
   */
  public MusicPlayer.ServiceToken serviceToken;
  public PlayPauseProgressButton playPauseProgressButton;
  /**
   * Read from the "tagCode" argument and used as the key for the FmViewModel, so each tag code
   * gets its own instance.
   */
  public String tagCode;
  public View playButton;
  /**
   * Non-null while this fragment listens to the shared rotation animator; V0 resets it so
   * updateCdAnimation attaches a new listener later.
   */
  public ValueAnimator.AnimatorUpdateListener rotationUpdateListener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getArguments();

    if (bundle != null) {
      bundle.getString("tag");
      tagCode = bundle.getString("tagCode");
    }

    playbackStatus = new PlaybackStatus(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    FragmentActivity activity = getActivity();

    // Scoped to the host activity, so fragments of the same activity share this instance and its
    // collect state.
    activityViewModel = new ViewModelProvider(activity).get(AudioPlayerViewModel.class);

    voiceViewModel = new ViewModelProvider(LifecycleHolder.getInstance()).get(ExploreViewModel.class);

    // one FmViewModel per tag code
    fmViewModel = new ViewModelProvider(LifecycleHolder.getInstance(), new FmViewModelFactory(
        tagCode)).get(tagCode, FmViewModel.class);

    int mainLayoutId;

    // The same restrict flag is read again below to wire the more and previous buttons and to pick
    // the play and pause icon pair.
    if (RestrictRepository.getInstance().isPreviousButton()) {
      mainLayoutId = R.layout.fm_fragment_ab;
    } else {
      mainLayoutId = R.layout.fm_fragment;
    }

    View view = inflater.inflate(mainLayoutId, container, false);

    vipAdView = view.findViewById(R.id.vip_ad);
    ImageView img = view.findViewById(R.id.fm_album_art);
    cdView = view.findViewById(R.id.fm_cd);
    TextView side = view.findViewById(R.id.media_artist_name);
    artistTypeText = view.findViewById(R.id.media_artist_type);
    TextView title = view.findViewById(R.id.media_title);
    View artistTitleLayout = view.findViewById(R.id.artist_title_layout);
    artistTitleInnerLayout = view.findViewById(R.id.artist_title_inner_layout);
    View next = view.findViewById(R.id.fm_next);
    playButton = view.findViewById(R.id.fm_action_button_play);
    favorImage = view.findViewById(R.id.mf_favor);

    playPauseProgressButton = view.findViewById(R.id.playPauseProgressButton);

    if (RestrictRepository.getInstance().isPreviousButton()) {
      View more = view.findViewById(R.id.fm_more);
      // Optional skips the binder when the layout has no such view.
      Optional.ofNullable(more).ifPresent(new FmViewClickBinder(this));
      ImageView previous = view.findViewById(R.id.fm_previous);
      Optional.ofNullable(previous).ifPresent(new FmViewBinder(this));
      fmViewModel.currentIndex.observe(getViewLifecycleOwner(), new FmCoverBinder(this, previous));
    }

    currentTimeText = view.findViewById(R.id.audio_player_current_time);

    totalTimeText = view.findViewById(R.id.audio_player_total_time);

    playControlsLayout = view.findViewById(R.id.fm_play_controls);
    View controlLayout = playControlsLayout.findViewById(R.id.control_btn_layout);
    controlSeekbarLayout = view.findViewById(R.id.control_seekbar_layout);
    seekDotStart = view.findViewById(R.id.main_playback_seek_dot_start);
    seekDotEnd = view.findViewById(R.id.main_playback_seek_dot_end);
    seekBarBackground = view.findViewById(R.id.main_playback_seekbar_bg);
    // Only mainSeekBar takes input; the background bar is disabled and is used here only for its
    // width.
    seekBarBackground.setEnabled(false);
    mainSeekBar = view.findViewById(R.id.main_playback_seekbar);
    mainSeekBar.setOnSeekBarChangeListener(seekBarListener);
    mainSeekBar.setSplitTrack(false);

    if (playPauseProgressButton != null) {
      playPauseProgressButton.show();

      if (RestrictRepository.getInstance().isPreviousButton()) {
        playPauseProgressButton.getPlayPauseButton().playIconRes = (R.mipmap.ab_yl_home_bofang);
        playPauseProgressButton.getPlayPauseButton().pauseIconRes = (R.mipmap.ab_yl_home_zanting);
      } else {
        playPauseProgressButton.getPlayPauseButton().playIconRes = (R.mipmap.yl_home_bofang);
        playPauseProgressButton.getPlayPauseButton().pauseIconRes = (R.mipmap.yl_home_zanting);
      }

      // Redraws at once so the icon pair just set is shown before any play-state broadcast
      // arrives.
      playPauseProgressButton.getPlayPauseButton().updateIcon();
    }


    fmViewModel.currentContent.observe(getViewLifecycleOwner(), new FmContentBinder(this, img, side, title,
        artistTitleLayout));

    voiceViewModel.tabIndex.observe(getViewLifecycleOwner(), new FmClearPlayObserver(this));

    next.setOnClickListener(new FmNextClickListener(this));

    playButton.setOnClickListener(new FmPlayClickListener(this));

    vipAdView.setOnClickListener(new FmBuyClickListener(this));

    // Logs and counts each click; it then sends a non-VIP user for whom hasTotalSpendOut is true
    // to the VIP center, sends a logged-out user to login, and otherwise passes the current
    // content, if any, to FmPlaylistConsumer.
    favorImage.setOnClickListener(v -> {
      SendLogWorker.sendLog("fmStatus", "action=favor, tagCode=" + tagCode);
      SendLogWorker.sendLog("favorStatus", "from=fm, action=click, vip="
          + UserSession.getInstance().isVip() + ", type=single");
      AnalyticsHelper.onEvent(getContext(), "collection_click");

      Objects.requireNonNull(UserSession.getInstance());
      if (UserSession.getInstance().isNotVip() && RestrictRepository.getInstance().hasTotalSpendOut()) {
        VipCenterActivity.launch(getContext(), true, "favor_limit", false);
        return;
      }

      if (!UserSession.getInstance().isLoggedIn()) {
        LoginActivity.startWithAction(getContext(), null, null);

      }
      else {
        Optional.ofNullable(fmViewModel.currentContent.getValue()).ifPresent(new FmPlaylistConsumer(this));
      }
    });

    // The value is a pair of content id and collected flag.
    activityViewModel.collectState.observe(getViewLifecycleOwner(), new Observer() {
      @Override
      public void onChanged(Object o) {
        Pair<Long, Boolean> state = (Pair<Long, Boolean>) o;
        if (state == null) {
          return;
        }

        // Updates for other content are ignored. With no current content, the id falls back to -1,
        // so only a state whose id is -1 would match.
        if (state.first == null || !state.first.equals(Optional.ofNullable(fmViewModel.currentContent.getValue()).map(ContentIdFunction.INSTANCE).orElse(-1L))) {
          return;
        }

        // A null flag counts as not collected.
        boolean isCollected = state.second != null && state.second;

        favorImage.setImageDrawable(AppCompatResources.getDrawable(getContext(), isCollected ?
            R.mipmap.yl_home_collect2 : R.mipmap.yl_home_collect1));
      }
    });

    voiceViewModel.selectedTab.observe(getViewLifecycleOwner(), new FmShareObserver(this));
    voiceViewModel.titleVisible.observe(getViewLifecycleOwner(), new FmPlayDownloadObserver(this));

    fmViewModel.savedIdResult.observe(getViewLifecycleOwner(), result -> {
      if (result.isSuccess()){
        s_2.B0(getContext(), R.string.download_queue_success, Toast.LENGTH_SHORT).show();
      }
      else {
        // Unlike success, failure always shows download_failed with the long length.
        s_2.B0(getContext(), R.string.download_failed, Toast.LENGTH_LONG).show();
      }
    });

    UserSession.getInstance().userProfile.observe(getViewLifecycleOwner(), new FmProfileObserver(this));
    UserSession.getInstance().vipInfo.observe(getViewLifecycleOwner(), new FmVipInfoObserver(this));

    handler = new RefreshHandler(this);

    IntentFilter f = new IntentFilter("cn.seltador.ease.playstatechanged");
    f.addAction("cn.seltador.ease.queuechanged");
    f.addAction("cn.seltador.ease.metachanged");

    // The three actions are handled in PlaybackStatus.onReceive.
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(playbackStatus, f);

    // The first refresh runs at once; its result, either 100 ms or the time to the next whole
    // second, starts the polling loop.
    long next_s = refreshProgress();

    scheduleProgressUpdate(next_s);

    return view;
  }

  public void updateCdAnimation() {
    if (BasePlayerActivity.rotationAnimator == null) {
      // Created once and kept in a static field of BasePlayerActivity, so every screen using it
      // shares one rotation; one loop takes 12 seconds and repeats without end.
      BasePlayerActivity.rotationAnimator = ObjectAnimator
              .ofFloat(360.0f);
      BasePlayerActivity.rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
      BasePlayerActivity.rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
      BasePlayerActivity.rotationAnimator.setInterpolator(new LinearInterpolator());
      BasePlayerActivity.rotationAnimator.setDuration(12000L);
    }

    if (rotationUpdateListener == null) {
      // Copies the current angle first, so the cover does not jump before the next animation
      // frame.
      cdView.setRotation((Float) BasePlayerActivity.rotationAnimator.getAnimatedValue());
      rotationUpdateListener = new FmRotationUpdateListener(this);
      BasePlayerActivity.rotationAnimator.addUpdateListener(rotationUpdateListener);
    }

    // Start is needed the first time and resume covers an earlier pause. Pausing when not playing
    // keeps the angle, so the rotation later continues from it.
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
    // The message is obtained but not yet queued, so the removal below does not drop it and leaves
    // exactly one what=1 message pending; a delay of 1 gives an almost immediate refresh.
    Message me = handler.obtainMessage(1);
    handler.removeMessages(1);
    handler.sendMessageDelayed(me, delay);
  }

  /**
   * 播控器time改变
   */
  public long refreshProgress() {
    // Returns the delay in milliseconds until the next refresh. When the player holds this
    // screen's content, it also updates the time text, the seek progress and fmViewModel.offset.
    // Content that blocks play disables the controls first.
    if (fmViewModel.currentContent.getValue() != null && fmViewModel.currentContent.getValue().blockPlay()) {
      if (MusicPlayer.getCurrentContentId() == fmViewModel.getContentId()) {
        setControlsEnabled(false);
      }
    }

    // With no service, the next poll comes in 100 ms.
    if (MusicPlayer.service == null) {
      return 100L;
    }

    long remainder = 100L;

    if (MusicPlayer.getCurrentContentId() == fmViewModel.getContentId()) {

      try {
        final long d = MusicPlayer.getTotalTime();
        // The position is capped at the total time, so progress never passes 100.
        final long pos = Math.min(MusicPlayer.getPosition(), d);
        final long dd = MusicPlayer.getDuration();
        final long bufferedDuration = Math.min(MusicPlayer.getBufferedPosition(), dd);
        if (pos >= 0 && d > 0) {
          // offset keeps the buffered position, capped at the duration.
          fmViewModel.offset = bufferedDuration;
          currentTimeText.setText(MusicPlayer.formatDuration(getActivity(), (pos / 1000)));
          // Example: pos 30000 of total 120000 gives 30000*100/120000 = 25.
          int progress = (int) ((pos * 100L) / MusicPlayer.getTotalTime());
          mainSeekBar.setProgress(progress);

          if (MusicPlayer.isPlaying()) {
            currentTimeText.setVisibility(View.VISIBLE);
          } else {
            // While paused, the visibility is left unchanged and the next poll comes in 100 ms.
            return 100L;
          }

        } else {
          currentTimeText.setText("0:00");
        }

        // calculate the num milliseconds to the next
        // update.
        remainder = 1000 - pos % 1000;

        // filter too quick repeat
        if (remainder < 25) {
          // we might as well skip to the next update.
          return 100L;
        }

        // Example: pos 12340 gives 1000 - 340 = 660 ms, so the next update lands on the next whole
        // second. Pos 12990 gives 10, which is under 25, so 100 ms is used instead.
        return remainder;

      } catch (Exception ex) {
        // Errors are logged and the loop carries on with the default 100 ms.
        if (ex.getMessage() != null) {
          Log.e("FMFragment", ex.getMessage());
        }
      }
    }

    return remainder;
  }

  /**
   * Only user drags cause a seek, and progress is taken as a percentage of the total time: 25 of
   * 120000 ms seeks to 30000 ms. setProgress in refreshProgress arrives with fromuser false, so it
   * does not feed back into a seek.
   */
  public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
      if (fromuser) {
        MusicPlayer.seekTo(MusicPlayer.getTotalTime() * progress / 100L);
      }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
  };

  public void updateMetaInfo() {
    // Syncs the screen with the player's current track. If that track plays other content, the
    // play button shows, the controls are disabled and the method stops. Otherwise it updates the
    // total time, the trial views and the seek bar bounds, and queues a refresh. A missing track
    // or track content falls through to the update.
    try {
      MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();

      if (track != null) {
        VoiceContent voice = track.voiceContent;
        if (voice != null) {
          boolean notPlaying = fmViewModel.currentContent.getValue() == null
              || fmViewModel.currentContent.getValue().id != voice.id;
          playButton.setVisibility(notPlaying ? View.VISIBLE : View.GONE);
          setControlsEnabled(!notPlaying);
          if (notPlaying) {
            return;
          }
        }
      }
      // progress
      long duration = MusicPlayer.getDuration();

      String t = MusicPlayer.formatDuration(getActivity(), duration / 1000);

      // Text is set only when it changes.
      if (!totalTimeText.getText().equals(t)) {
        totalTimeText.setText(t);
      }

      VoiceContent selected = MusicPlayer.getCurrentContent();
      // A trial item shows the VIP ad and the two seek dots in place of the artist and title, and
      // locks the seek bar.
      boolean isTrial = selected != null && selected.isTrial();
      vipAdView.setVisibility(isTrial? View.VISIBLE : View.GONE);
      artistTitleInnerLayout.setVisibility(isTrial? View.GONE : View.VISIBLE);
      seekDotStart.setVisibility(isTrial? View.VISIBLE : View.GONE);
      seekDotEnd.setVisibility(isTrial? View.VISIBLE : View.GONE);
      ConstraintLayout.LayoutParams seekBarLp = (ConstraintLayout.LayoutParams) mainSeekBar.getLayoutParams();
      // Both margins reset to 0 first, so a non-trial item gets a full-width bar.
      seekBarLp.rightMargin = seekBarLp.leftMargin = 0;
      // Margins scale the trial bounds to the background width less s_2.X of 32. Example: duration
      // 100000, trial 0 to 30000 and a usable width of 600 give a right margin of 70000/100000*600
      // = 420 and a left margin of 0. A zero duration skips this and avoids dividing by it.
      if (isTrial && duration > 0){
        // limit the seek bar to the trial part of the track
        seekBarLp.rightMargin = (int) (((float) (duration - selected.getTrialEnd()))/duration*(seekBarBackground.getWidth() - s_2.X(getContext(), 32.0f)));
        a.g(2, "seek_margin", seekBarLp.rightMargin, selected.getTrialEnd());
        seekBarLp.leftMargin = (int) (((float) selected.getTrialStart()/duration*(seekBarBackground.getWidth() - s_2.X(getContext(), 32.0f))));
      }
      mainSeekBar.setEnabled(!isTrial);
      mainSeekBar.setLayoutParams(seekBarLp);

      // Asks for a near-immediate progress refresh with the new layout.
      scheduleProgressUpdate(1L);
    } catch (Exception e) {
      // Any failure is printed and the rest of the update is skipped.
      e.printStackTrace();
    }
  }


  /**
   * Disabled controls are drawn at half opacity.
   */
  public void setControlsEnabled(boolean enabled) {
    controlSeekbarLayout.setEnabled(enabled);
    controlSeekbarLayout.setAlpha(enabled ? 1.0f : 0.5f);
    mainSeekBar.setEnabled(enabled);
  }

  /**
   * Polling loop: each what=1 message refreshes progress and queues the next message after the
   * returned delay. The weak reference lets the fragment be collected while messages remain; once
   * it is gone, the message is dropped and the loop ends.
   */
  public static final class RefreshHandler extends Handler {

    // 弱引用解决Handler 内存泄漏
    public final WeakReference<FmFragment> fragmentRef;

    public RefreshHandler(FmFragment fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
      FmFragment fm = fragmentRef.get();

      if (fm == null) {
        return;
      }

      if (msg.what == 1) {
        long next = fm.refreshProgress();
        fm.scheduleProgressUpdate(next);
      }
    }
  }

  /**
   * 监听当前播放状态改变
   */
  public static final class PlaybackStatus extends BroadcastReceiver {

    public final WeakReference<FmFragment> fragmentRef;

    public PlaybackStatus(FmFragment fragment) {
      this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      final String action = intent.getAction();
      // Null once the fragment is collected; the broadcast is then ignored.
      FmFragment viewModel = fragmentRef.get();

      if (viewModel == null) {
        return;
      }

      // A play-state change also redraws the play/pause icon; meta and queue changes run the same
      // two updates in the other order.
      if (action.equals("cn.seltador.ease.playstatechanged")) {
        if (viewModel.playPauseProgressButton != null) {
          viewModel.playPauseProgressButton.getPlayPauseButton().updateIcon();
        }
        viewModel.updateCdAnimation();
        viewModel.updateMetaInfo();
      } else if (action.equals("cn.seltador.ease.metachanged")) {
        viewModel.updateMetaInfo();
        viewModel.updateCdAnimation();
      } else if (action.equals("cn.seltador.ease.queuechanged")) {
        viewModel.updateMetaInfo();
        viewModel.updateCdAnimation();
      }
    }
  }

  @Override
  public void V0() {
    // Teardown: passes the activity, if any, to FmActivityObserver, then stops the refresh loop.
    // It detaches this fragment's listener from the shared animator so the animator no longer
    // rotates this cdView, and only then calls the superclass.
    Optional.ofNullable(getActivity()).ifPresent(new FmActivityObserver(this));

    handler.removeMessages(1);
    if (rotationUpdateListener != null && BasePlayerActivity.rotationAnimator != null) {
      BasePlayerActivity.rotationAnimator.removeUpdateListener(rotationUpdateListener);
    }
    rotationUpdateListener = null;
    super.V0();
  }

  @Override
  public void onPause() {

    // Saves the buffered position into fmViewModel.offset only when the player is on this screen's
    // content, then releases the binding made in onResume.
    final long bufferPos = MusicPlayer.getBufferedPosition();

    if (MusicPlayer.getCurrentContentId() == fmViewModel.getContentId()) {
      fmViewModel.offset = bufferPos;
    }

    if (MusicPlayer.service != null) {
      if (serviceToken != null) {
        MusicPlayer.unbindFromService(serviceToken);
        serviceToken = null;
      }
    }

    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Returns early when fmViewModel.position equals the current tab index, skipping both binding
    // and selection.
    if (Objects.equals(fmViewModel.position, voiceViewModel.tabIndex.getValue())) {
      return;
    }

    // Without a service, binds with this fragment as the connection, so the content is handed on
    // in onServiceConnected; with a service already present, the current content goes to
    // FmSelectConsumer instead.
    if (MusicPlayer.service == null) {
      try {
        serviceToken = MusicPlayer.bindToService(getActivity(), this);
        a.c("player bind service success");
      } catch (Exception e) {
        e.printStackTrace();
        a.c("player bind service fail");
      }
    } else {
      Optional.ofNullable(fmViewModel.currentContent.getValue()).ifPresent(new FmSelectConsumer(this));
    }
  }


  @Override
  public void onServiceConnected(ComponentName className, IBinder service) {
    // Runs once the binding from onResume completes; does nothing while the view model has no
    // content.
    Optional.ofNullable(fmViewModel.currentContent.getValue()).ifPresent(new FmPlayConsumer(this));
  }

  @Override
  public void onServiceDisconnected(ComponentName classname) {
  }

}
