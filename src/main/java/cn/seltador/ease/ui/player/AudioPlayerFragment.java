/*
 * Drives the player panel: it shows the current voice's title, cover, progress, trial range, sleep
 * countdown and the VIP, flow, memo and share prompts, and reacts to panel sliding. J0 binds to
 * the music service and creates the progress handler and the playback broadcast receiver; T0
 * inflates the view and wires every click listener and observer. A self-rescheduling REFRESH loop
 * calls refreshProgress, whose return value is the delay in ms before the next tick. Playback
 * broadcasts, service connection and PlaybackCallbacks funnel into updateUi and
 * updatePlaybackControls. The panelVisible flag feeds a separate viewLifecycleOwner whose state
 * gates the tracker triggers and the volume popup.
 */
package cn.seltador.ease.ui.player;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.player.SinglePlayer;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Flow;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.flow.FlowDialogFragment;
import cn.seltador.ease.ui.scenes.ScenesBgWithPickerFragment;
import cn.seltador.ease.utils.ViewLifecycleOwner;
import cn.seltador.ease.widget.FadeInTextView;
import cn.seltador.ease.widget.FlowLayout;
import cn.seltador.ease.widget.HostFixedRichText;
import cn.seltador.ease.widget.PlayPauseButton;
import cn.seltador.ease.widget.PlayPauseProgressButton;
import cn.seltador.ease.widget.RepeatButton;
import cn.seltador.ease.widget.RepeatTextView;
import cn.seltador.ease.widget.RepeatingImageButton;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.IMusicService;
import app.PlaybackCallbacks;
import app.player.ui.PlayerView2;
import app.common.state.FlowRepository;
import app.common.state.LifecycleHolder;
import app.common.state.PlaybackProgressTracker;
import app.common.state.RestrictRepository;
import app.common.state.SettingStore;
import app.common.state.SleepTimerRepository;
import app.common.state.UserSession;
import app.common.state.VolumeController;
import app.ui.explore.handler.ExploreViewModel;
import app.player.listener.ActivityObserver;
import app.player.listener.AudioPlayerViewModel;
import app.player.listener.BackClickListener;
import app.player.listener.BuyFreeActionObserver;
import app.player.listener.BuyFreeCardResultObserver;
import app.player.listener.BuyInPlayerClickListener;
import app.player.listener.CloseTaskClickListener;
import app.player.listener.ControlClickListener;
import app.player.listener.PlayPauseClickListener;
import app.player.listener.CountDownClickListener;
import app.player.listener.CountDownVisibilityObserver;
import app.player.listener.DeviceVipObserver;
import app.player.listener.DisabledStateConsumer;
import app.player.listener.DownloadClickListener;
import app.player.listener.DownloadIconObserver;
import app.player.listener.DownloadResultObserver;
import app.player.listener.DurationTextObserver;
import app.player.listener.EnableConsumer;
import app.player.listener.EnabledStateConsumer;
import app.player.listener.FavorClickListener;
import app.player.listener.FlowBannerObserver;
import app.player.listener.FlowEntryClickListener;
import app.player.listener.FreeCardClickListener;
import app.player.listener.FreeCardVisibilityObserver;
import app.player.listener.HideProgressRunnable;
import app.player.listener.ImageClickBinder;
import app.player.listener.InitClickConsumer;
import app.player.listener.InverseEnableConsumer;
import app.player.listener.LabelListObserver;
import app.core.base.ui.player.MemoFadeInListener;
import app.player.listener.NextTrackClickListener;
import app.player.listener.NoOpRunnable;
import app.player.listener.PlaybackTickObserver;
import app.player.listener.PlayerActionObserver;
import app.player.listener.PlaylistObserver;
import app.player.listener.ProgressBinder;
import app.player.listener.QueueClickListener;
import app.player.listener.SaveIconObserver;
import app.player.listener.ShareClickListener;
import app.player.listener.StopClickListener;
import app.player.listener.TeacherClickListener;
import app.player.listener.TouchAutoHideCanceler;
import app.player.listener.TrialBadgeObserver;
import app.player.listener.UpdateTitleRunnable;
import app.player.listener.UserProfileObserver;
import app.player.listener.ViewLifecycleObserver;
import app.player.listener.VipLinkClickHandler;
import app.player.listener.VoiceContentObserver;
import app.player.listener.VolumeSetClickListener;
import app.player.listener.FragmentHolder;
import app.playlist.PlaylistsViewModel;
import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;
import app.vip.callback.VipViewModel;
import app.util2.MusicPlayer;
import app.util2.VolumeObserver;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import m.p.i;
import m.p.l_2;
import m.p.z_2;

import java.lang.ref.WeakReference;
import java.util.Objects;

import java.util.Optional;

public class AudioPlayerFragment extends BaseFragment implements ServiceConnection, SlidingUpPanelLayout.PanelSlideListener, PlaybackCallbacks {

  public static final String TAG = AudioPlayerFragment.class.getSimpleName();
  /**
   * A lifecycle separate from the view's; T0 moves it to ON_CREATE, and the panelVisible observer
   * later pushes ON_RESUME or ON_STOP into it, so it follows panel visibility rather than the
   * fragment.
   */
  public ViewLifecycleOwner viewLifecycleOwner = new ViewLifecycleOwner();
  /**
   * Created in J0; its REFRESH messages carry the progress loop, which U0 stops by removing them.
   */
  public ProgressHandler progressHandler;
  /**
   * Created in J0, registered for the playback actions in l1 and unregistered in m1 and again in
   * U0.
   */
  public PlaybackStatus playbackStatusReceiver;
  /**
   * Returned by bindToService in J0 and passed back to unbindFromService in U0, which then clears
   * it.
   */
  public MusicPlayer.ServiceToken serviceToken;
  public ImageView coverImage;
  public ImageView backButton;
  public ImageView readerAvatar;
  public ImageView readerAvatarPlus;
  public TextView albumDescText;
  public TextView currentTimeText;
  public TextView totalTimeText;
  public TextView subTitleText;
  public SeekBar progressSeekBar;
  public SeekBar progressSeekBarBg;
  public View seekDotStart;
  public View seekDotEnd;
  public View buttonStop;
  public ImageView buttonNext;
  public View countDownGuestLayout;
  public View countDownLayout;
  public View nextBadge;
  public View downloadBadge;
  public TextView countDownText;
  public RepeatButton repeatButton;
  public RepeatTextView repeatTextView;
  public ImageView buttonBackward;
  public ImageView buttonForward;
  public View setButton;
  public View queueButton;
  public View volumeSetPopup;
  public View infoLayout;
  public View audioPlayerHeader;
  public TextView freeVipText;
  public TextView buyVipText;
  public ImageView headerBarFavorButton;
  public ImageView headerBarShareButton;
  public ImageView headerBarMenuButton;
  public TextView songTitleText;
  public TextView artistTitleText;
  public FadeInTextView playerMemo;
  public TextView playerMemoFake;
  public TextView artistTypeText;
  public View artistTitleLayout;
  public View memoTitleLayout;
  public View favorBadge;
  public PlayPauseProgressButton playPauseProgressButton;
  public View mainPlayControls;
  public View controlBtnLayout;
  public View controlSeekbarLayout;
  public AudioPlayerViewModel playerViewModel;
  public VipViewModel playbackViewModel;
  public PlaylistsViewModel scenesViewModel;
  public AmbiancePlayerViewModel sceneViewModel;
  public View sharePopup;
  public View memoLayout;
  public View labelLayout;
  public View flowWidget;
  /**
   * Read by updateUi together with blockPlay to decide whether freeVipText is shown.
   */
  public boolean trialHintShown;
  public VolumeObserver volumeObserver;
  public VolumeChangedReceiver volumeReceiver;
  public HostFixedRichText richText;
  public ViewGroup rootView;

  /**
   * Carries hideInfoRunnable and the delayed hideScenesBackground from n1; V0 and e1 drop every
   * pending callback on it.
   */
  public final Handler handler = new Handler();
  /**
   * A fallback duration in ms for the info layout fades; T0 replaces it with the platform's medium
   * animation time.
   */
  public int animTime = 200;

  /**
   * Posted by onPanelStateChanged when the panel expands; showInfoLayout and updateInfoVisibility
   * remove it, so at most one auto-hide is pending.
   */
  public Runnable hideInfoRunnable = new Runnable() {
    @Override
    public void run() {
      updateInfoVisibility();
    }
  };

  @Override
  public void J0(Bundle savedInstanceState) {
    // Binding happens before the view exists; onServiceConnected later touches views, relying on
    // T0 having run by the time the connection arrives.
    super.J0(savedInstanceState);
    // Control the media volume
    getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

    try {
      // The fragment itself is the ServiceConnection, so a successful bind ends in
      // onServiceConnected, which refreshes icons and calls updateUi; a thrown exception is caught
      // and the fragment keeps working without a token.
      serviceToken = MusicPlayer.bindToService(getActivity(), this);
      e.m.a.a.c("player bind service success");
    } catch (Exception ex) {
      ex.printStackTrace();
      e.m.a.a.c("player bind service fail");
    }

    // Initialize the handler, and the
    // broadcast receiver
    progressHandler = new ProgressHandler(this);
    // Both helpers hold the fragment only through a WeakReference, so a queued message or a
    // registered receiver does not keep it alive.
    playbackStatusReceiver = new PlaybackStatus(this);

    ((PlayerView2) getActivity()).addPanelSlideListener(this);
  }

  /**
   * Updates the playback controls
   */
  public void updatePlaybackControls() {
    // The only view change here is hiding mainPlayControls when the queue size read from the
    // service is 0; a null service or a RemoteException leaves size at 0 and so also hides them.
    // The outer catch keeps broadcast handling from failing on any other exception.
    try {
      int repeatMode = MusicPlayer.getRepeatMode();

      int size = 0;
      try {
        IMusicService service = MusicPlayer.service;
        if (service != null) {
          size = service.getQueueSize();
        }
      } catch (RemoteException e) {
      }
      if (repeatMode != 1) {
        if (MusicPlayer.getShuffleMode() == 0) {
          MusicPlayer.getQueueSize();
        } else {
          IMusicService service = MusicPlayer.service;
          if (service != null) {
            try {
              service.getQueuePosition();
            } catch (RemoteException ex) {
            }
          }
        }
      }
      if (size == 0) {
        mainPlayControls.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Swaps the guest countdown entry for the real countdown layout and hides the next, download and
   * favor badges.
   */
  public void showCountDownButtons() {
    countDownGuestLayout.setVisibility(View.GONE);
    countDownLayout.setVisibility(View.VISIBLE);
    nextBadge.setVisibility(View.GONE);
    downloadBadge.setVisibility(View.GONE);
    favorBadge.setVisibility(View.GONE);
  }

  /**
   * Looks the background fragment up by the same class-name tag that showScenesBackground uses.
   * commitAllowingStateLoss lets this run from the delayed handler callback even after state has
   * been saved; the bar flag is cleared whether or not a fragment was found.
   */
  public void hideScenesBackground() {
    Fragment prev = getChildFragmentManager().findFragmentByTag(ScenesBgWithPickerFragment.class.getSimpleName());
    if (prev != null) {
      FragmentManager fm = getChildFragmentManager();
      FragmentTransaction ft = fm.beginTransaction();
      ft.setCustomAnimations(R.anim.scenes_fade_in, R.anim.scenes_fade_out, R.anim.scenes_fade_in, R.anim.scenes_fade_out);
      ft.remove(prev);
      ft.commitAllowingStateLoss();
    }

    sceneViewModel.setBarVisible(false);
  }

  /**
   * Run by hideInfoRunnable once the panel has stayed expanded long enough. While ducking it
   * brings the scenes background and the info layout in; otherwise it removes the background and
   * may fade the info layout out.
   */
  public void updateInfoVisibility() {
    boolean shouldShow = false;
    if (VolumeController.getInstance().ducking) {
      showScenesBackground();
      if (infoLayout.getVisibility() != View.VISIBLE) {
        infoLayout.setVisibility(View.VISIBLE);
        infoLayout.animate().alpha(1f).setDuration(animTime).start();
      }
    } else {
      hideScenesBackground();
      // The view model's content is compared with the service's current track, so a stale content
      // whose id differs leaves shouldShow false and the layout untouched.
      VoiceContent content = playerViewModel.currentContent.d();
      if (content != null) {
        VoiceContent current = null;
        MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
        if (track != null) {
          current = track.voiceContent;
        }
        if (current != null && current.id == content.id) {
          String type = current.type;
          // The view model's type wins when non-empty. Example: track type "MUSIC" and content
          // type "STORY" gives "STORY"; an empty content type keeps the track's type.
          if (!TextUtils.isEmpty(content.type)) type = content.type;
          // True for a STORY, or when the restrict value says full screen; a null restrict counts
          // as false.
          shouldShow = Objects.equals(type, "STORY") || Optional.ofNullable((Restrict) RestrictRepository.getInstance().restrict.d()).map(Restrict::isPlayerFullScreen).orElse(false);
          shouldShow = shouldShow && !content.blockPlay();
        }
      }

      // A true shouldShow fades the layout to alpha 0 and then sets it GONE; when false, the
      // layout is left as it is.
      if (infoLayout.getVisibility() != View.GONE && shouldShow) {
        infoLayout.animate().alpha(0f).setDuration(animTime).withEndAction(new Runnable() {
          @Override
          public void run() {
            infoLayout.setVisibility(View.GONE);
          }
        }).start();
      }
    }

    // Cancels any pending auto-hide so a direct call does not run the same logic again later.
    handler.removeCallbacks(hideInfoRunnable);
  }

  public void scheduleProgressUpdate(long delay) {
    // The new message is obtained before removeMessages runs; it is not yet queued, so the removal
    // only drops older REFRESH messages and leaves one pending tick, keeping calls from updateUi
    // and l1 from stacking loops.
    Message msg = progressHandler.obtainMessage(ProgressHandler.REFRESH);
    progressHandler.removeMessages(ProgressHandler.REFRESH);
    progressHandler.sendMessageDelayed(msg, delay);
  }

  /**
   * Updates the time text, countdown and seek bar, and returns the delay in ms before the next
   * tick: 100 when there is no service, playback is paused or anything throws, otherwise the time
   * until the next whole second.
   */
  public long refreshProgress() {
    // Controls become visible once something is playing or has a position, even if
    // updatePlaybackControls hid them earlier.
    if (MusicPlayer.isPlaying() || MusicPlayer.getPosition() > 0) {
      mainPlayControls.setVisibility(View.VISIBLE);
    }

    // When the blocked content in the view model is the one the service holds, the controls are
    // disabled on every tick.
    if (playerViewModel.currentContent.d() != null && playerViewModel.currentContent.d().blockPlay() && MusicPlayer.getCurrentContentId() == playerViewModel.currentContent.d().id) {
      setControlsEnabled(false);
    }

    long timeoutMs;

    // Without a service the loop keeps polling every 100 ms until the binding completes.
    if (MusicPlayer.service == null) {
      return 100;
    } else {
      try {
        long duration = MusicPlayer.getTotalTime();//current trail duration
        // The position is clamped to getTotalTime(), so the bar never passes 100 and the
        // remaining countdown never goes negative.
        long songPosition = Math.min(MusicPlayer.getPosition(), duration);//current position
        // A negative position or a zero duration shows "0:00" and skips the countdown and bar; the
        // timeout below is still computed, so position -500 gives 1000 - (-500) = 1500 ms.
        if (songPosition < 0 || duration <= 0) {
          currentTimeText.setText("0:00");
        } else {
          currentTimeText.setText(MusicPlayer.formatDuration(getActivity(), songPosition / 1000));
          // The countdown is shown only when sleep mode is 1, and it counts the time left in
          // getTotalTime().
          if (SleepTimerRepository.getInstance().sleepMode.d() != null && SleepTimerRepository.getInstance().sleepMode.d().longValue() == 1L) {
            countDownText.setVisibility(View.VISIBLE);
            countDownText.setText(MusicPlayer.formatDuration(getActivity(), (duration - songPosition) / 1000));
          }
          // Example: position 45000 against a total of 180000 gives 25 on the 0..100 bar.
          progressSeekBar.setProgress(
              (int) (100 * songPosition / MusicPlayer.getTotalTime()));
          // A paused player keeps its progress shown but returns the 100 ms poll before the time
          // text is made visible.
          if (!MusicPlayer.isPlaying()) {
            return 100;
          }
          currentTimeText.setVisibility(View.VISIBLE);
        }

        // calculate the number of milliseconds until the next full second, so
        // the counter can be updated at just the right time
        timeoutMs = 1000 - songPosition % 1000;
        // if fewer than 25 ms remain, wait 100 ms instead
        if (timeoutMs < 25) {
          timeoutMs = 100;
        }
      } catch (Exception e) {
        // Any failure, such as a RemoteException from the service, falls back to the 100 ms poll
        // instead of stopping the loop.
        if (e.getMessage() != null) Log.e(TAG, e.getMessage());
        return 100;
      }
    }
    return timeoutMs;
  }

  /**
   * Sets the bar flag first, then either adds a new background fragment into home_cover_video
   * under the class-name tag or shows the one already there, both with the scenes fade animations.
   */
  public void showScenesBackground() {
    sceneViewModel.setBarVisible(true);
    Fragment prev = getChildFragmentManager().findFragmentByTag(ScenesBgWithPickerFragment.class.getSimpleName());
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.setCustomAnimations(R.anim.scenes_fade_in, R.anim.scenes_fade_out, R.anim.scenes_fade_in, R.anim.scenes_fade_out);
    if (prev == null) {
      // replace removes whatever fragment currently sits in home_cover_video before adding the new
      // one.
      ft.replace(R.id.home_cover_video, new ScenesBgWithPickerFragment(), ScenesBgWithPickerFragment.class.getSimpleName());
      ft.commitAllowingStateLoss();
    } else {
      // show the existing fragment, which must belong to the same fragment manager
      FragmentTransaction record = ft;
      // A fragment that is not added yields a null manager and passes the check.
      FragmentManager manager = prev.isAdded() ? prev.getParentFragmentManager() : null;
      if (manager != null && manager != fm) {
        throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment "
            + prev.toString() + " is already attached to a FragmentManager.");
      }
      record.show(prev);
      record.commitAllowingStateLoss();
    }
  }

  /**
   * Cancels the pending auto-hide and fades the info layout in; while ducking it also removes the
   * scenes background, the reverse of the ducking branch in updateInfoVisibility.
   */
  public void showInfoLayout() {
    if (VolumeController.getInstance().ducking) {
      hideScenesBackground();
    }

    handler.removeCallbacks(hideInfoRunnable);
    if (infoLayout.getVisibility() != View.VISIBLE) {
      infoLayout.setVisibility(View.VISIBLE);
      infoLayout.animate().alpha(1f).setDuration(animTime).start();
    }
  }

  @Override
  public void onPlaybackUpdated() {
    // Arrives through addPlaybackCallbacks, registered in T0 and removed in V0.
    updateUi();
  }

  @Override
  public void g1(Menu menu) {
  }

  /** The system volume changed (VolumeObserver): the mix popup shows it. */
  public void onVolumeChanged() {
    // Reached through the VolumeObserver registered in T0, holding the fragment in a
    // FragmentHolder.
    refreshVolumePopup();
  }

  /**
   * The observer of the memo trigger; the memo's runnables and fade listener reach this fragment
   * through it.
   */
  public abstract class MemoObserver implements Observer<Long> {
    public final AudioPlayerFragment fragment = AudioPlayerFragment.this;
  }

  /**
   * Returns early when the views are not inflated yet, when the volume setting is off, or when the
   * panel lifecycle is below RESUMED, which the panelVisible observer only reaches while the panel
   * is visible. Past those checks it acts only if setButton is enabled, which updateUi allows for
   * multi-track or BGM-mixing content.
   */
  public void refreshVolumePopup() {
    if (volumeSetPopup == null || setButton == null) return;

    if (!SettingStore.getInstance().isVolumeSet()) return;

    ViewLifecycleOwner owner = this.viewLifecycleOwner;
    // initialize is called before the registry is read, as T0 also does before each use.
    owner.initialize();
    if (owner.registry.getCurrentState().compareTo(Lifecycle.State.RESUMED) < 0) return;

    e.m.a.a.b("Volume now: ");
    if (setButton.isEnabled()) {
      SettingStore.getInstance().resetVolumeFactor();
      showInfoLayout();
      volumeSetPopup.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Starts from the reader label so content without a master, or with a master that is neither
   * reader nor player, still shows a title.
   */
  public void setReaderTitle(VoiceContent c) {
    artistTypeText.setText(R.string.reader);
    if (!c.hasMaster()) return;
    if (c.master.isReader()) {
      artistTypeText.setText(R.string.reader);
    } else if (c.master.isPlayer()) {
      artistTypeText.setText(R.string.player);
    }
  }

  @Override
  public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The custom lifecycle is created and given ON_CREATE before any trigger is observed against
    // it at the end of this method.
    viewLifecycleOwner.initialize();
    viewLifecycleOwner.registry.d(Lifecycle.Event.ON_CREATE);
    // ViewLifecycleObserver watches the real view lifecycle, separate from the panel-driven one.
    getViewLifecycleOwner().getLifecycle().addObserver(new ViewLifecycleObserver(this));
    viewLifecycleOwner.initialize();
    viewLifecycleOwner.registry.a(new i() {
      @Override
      public void c(LifecycleOwner source, Lifecycle.Event event) {
        e.m.a.a.b("panel view life: " + event);
      }
    });
    ExploreViewModel exploreViewModel = new z_2(LifecycleHolder.getInstance()).a(ExploreViewModel.class);
    FragmentActivity activity = getActivity();
    // The player and VIP view models are requested with the activity, while the playlist and
    // ambiance ones use LifecycleHolder.getInstance(), so which instance is shared depends on that
    // argument.
    playerViewModel = new z_2(activity).a(AudioPlayerViewModel.class);
    playbackViewModel = new z_2(getActivity()).a(VipViewModel.class);
    scenesViewModel = new z_2(LifecycleHolder.getInstance()).a(PlaylistsViewModel.class);
    sceneViewModel = new z_2(LifecycleHolder.getInstance()).a(AmbiancePlayerViewModel.class);

    // Inflating with a null parent means the root's layout parameters from the XML are not
    // applied.
    rootView = (ViewGroup) inflater.inflate(R.layout.activity_player_fragment, null);
    audioPlayerHeader = rootView.findViewById(R.id.audio_player_header);
    // Hosted by SinglePlayer the header starts visible; otherwise onPanelStateChanged sets it as
    // the panel moves.
    if (getActivity() instanceof SinglePlayer) {
      audioPlayerHeader.setVisibility(View.VISIBLE);
    }

    sharePopup = rootView.findViewById(R.id.share_popup);

    songTitleText = rootView.findViewById(R.id.header_bar_song_title);
    artistTitleText = rootView.findViewById(R.id.header_bar_artist_title);
    artistTypeText = rootView.findViewById(R.id.header_bar_artist_type);
    artistTitleLayout = rootView.findViewById(R.id.header_bar_artist_title_layout);
    subTitleText = rootView.findViewById(R.id.sub_title);
    readerAvatar = rootView.findViewById(R.id.reader_avatar);
    readerAvatarPlus = rootView.findViewById(R.id.reader_avatar_plus);
    albumDescText = rootView.findViewById(R.id.album_desc);
    coverImage = rootView.findViewById(R.id.cover);

    buttonNext = rootView.findViewById(R.id.button_next);
    buttonStop = rootView.findViewById(R.id.button_stop);
    countDownGuestLayout = rootView.findViewById(R.id.button_count_down_layout_guest);
    countDownLayout = rootView.findViewById(R.id.button_count_down_layout);
    countDownText = rootView.findViewById(R.id.text_count_down);
    nextBadge = rootView.findViewById(R.id.button_next_badge);
    favorBadge = rootView.findViewById(R.id.button_favor_badge);
    downloadBadge = rootView.findViewById(R.id.button_download_badge);
    repeatButton = rootView.findViewById(R.id.button_mode);
    repeatTextView = rootView.findViewById(R.id.text_mode);
    queueButton = rootView.findViewById(R.id.button_queue);
    setButton = rootView.findViewById(R.id.button_set);
    volumeSetPopup = rootView.findViewById(R.id.volume_set_popup);
    flowWidget = rootView.findViewById(R.id.flow_widget);
    // Starts hidden; flowWidgetObserver can only hide it again.
    flowWidget.setVisibility(View.GONE);

    FlowLayout labels = rootView.findViewById(R.id.labels);
    ImageView flowIcon = rootView.findViewById(R.id.flow_icon);
    TextView flowTitle = rootView.findViewById(R.id.flow_title);
    TextView flowProgress = rootView.findViewById(R.id.flow_progress);
    ProgressBar flowProgressBar = rootView.findViewById(R.id.flow_progress_bar);
    View flowClose = rootView.findViewById(R.id.flow_close);
    TextView flowActionButton = rootView.findViewById(R.id.flow_button);
    labelLayout = rootView.findViewById(R.id.label_layout);
    memoLayout = rootView.findViewById(R.id.memo_layout);
    memoTitleLayout = rootView.findViewById(R.id.memo_title_layout);
    playerMemo = rootView.findViewById(R.id.player_memo);
    playerMemoFake = rootView.findViewById(R.id.player_memo_fake);

    buttonStop.setOnClickListener(new StopClickListener(this));
    buttonNext.setOnClickListener(new NextTrackClickListener(this));
    // One listener instance serves both the guest and the normal countdown layouts.
    CountDownClickListener clickListener = new CountDownClickListener(this);
    countDownGuestLayout.setOnClickListener(clickListener);
    countDownLayout.setOnClickListener(clickListener);
    queueButton.setOnClickListener(new QueueClickListener(this));

    setButton.setOnClickListener(new VolumeSetClickListener(this));

    // The content observer needs API 23 and the volume setting enabled; V0 unregisters it together
    // with its audio device callback.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (SettingStore.getInstance().isVolumeSet()) {
        volumeObserver = new VolumeObserver(getContext(), new Handler(), new FragmentHolder(this));
        // Registered on the application context's resolver with descendants included, so any
        // change under Settings.System reaches onVolumeChanged.
        getContext().getApplicationContext().getContentResolver().registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            volumeObserver);
      }
    }

    headerBarFavorButton = rootView.findViewById(R.id.header_bar_favor_button);

    headerBarFavorButton.setOnClickListener(new FavorClickListener(this));

    // These observers are bound to the view lifecycle, so they stop with the view rather than with
    // panel visibility.
    UserSession.getInstance().userProfile.e(getViewLifecycleOwner(), new UserProfileObserver(this));
    UserSession.getInstance().vipInfo.e(getViewLifecycleOwner(), new DeviceVipObserver(this));
    UserSession.getInstance().userRecoverAction.getRecoverAction().observe(getViewLifecycleOwner(), new BuyFreeActionObserver(this));

    UserSession.getInstance().deviceRecoverAction.getRecoverAction().observe(getViewLifecycleOwner(), new PlayerActionObserver(this));

    SleepTimerRepository.getInstance().remainingSeconds.e(getViewLifecycleOwner(), new DurationTextObserver(this));
    SleepTimerRepository.getInstance().sleepMode.e(getViewLifecycleOwner(), new CountDownVisibilityObserver(this));

    headerBarShareButton = rootView.findViewById(R.id.header_bar_menu_button_share);
    headerBarShareButton.setOnClickListener(new ShareClickListener(this));
    headerBarMenuButton = rootView.findViewById(R.id.header_bar_menu_button);
    headerBarMenuButton.setOnClickListener(new DownloadClickListener(this));
    playerViewModel.downloadState.e(getViewLifecycleOwner(), new DownloadIconObserver(this));
    playerViewModel.favorState.e(getViewLifecycleOwner(), new SaveIconObserver(this));

    // Labels are centred and capped at two lines.
    labels.setAlignByCenter(2);
    labels.setMaxLinesCount(2);
    playerViewModel.labels.e(getViewLifecycleOwner(), new LabelListObserver(this, labels));
    playerViewModel.currentContent.e(getViewLifecycleOwner(), new VoiceContentObserver(this));
    playerViewModel.downloadResult.e(getViewLifecycleOwner(), new DownloadResultObserver(this));
    AppDatabase.getInstance().downloadDao().getSize().observe(getViewLifecycleOwner(), new PlaybackTickObserver(this));

    backButton = rootView.findViewById(R.id.ic_menu_back);
    backButton.setOnClickListener(new BackClickListener(this));
    readerAvatar.setOnClickListener(new TeacherClickListener(this));
    readerAvatarPlus.setOnClickListener(new ControlClickListener(this));
    FlowRepository.getInstance().currentFlow.e(getViewLifecycleOwner(), new FlowBannerObserver(this, flowTitle, flowActionButton, flowProgress, flowProgressBar, flowIcon));
    FlowRepository.getInstance().progress.e(getViewLifecycleOwner(), new ProgressBinder(this, flowProgress, flowProgressBar));
    flowClose.setOnClickListener(new CloseTaskClickListener(this));
    flowActionButton.setOnClickListener(new FlowEntryClickListener(this));

    // Moves the share popup along translationY to the value of m.y.s_2.X(getContext(), 10) and
    // back, 1160 ms each way, repeating without end.
    ObjectAnimator ani1 = ObjectAnimator.ofFloat(sharePopup, "translationY", m.y.s_2.X(getContext(), 10));
    ani1.setDuration(1160);
    ani1.setRepeatCount(ObjectAnimator.INFINITE);
    ani1.setRepeatMode(ObjectAnimator.REVERSE);
    ani1.start();

    playerViewModel.trialBadge.e(getViewLifecycleOwner(), new TrialBadgeObserver(this));

    mainPlayControls = rootView.findViewById(R.id.main_play_controls);
    controlBtnLayout = mainPlayControls.findViewById(R.id.control_btn_layout);
    controlSeekbarLayout = mainPlayControls.findViewById(R.id.control_seekbar_layout);
    playPauseProgressButton = rootView.findViewById(R.id.playPauseProgressButton);
    // The play/pause control may be absent from the layout, so it is null-guarded here and in
    // onServiceConnected and the playstatechanged broadcast.
    if (playPauseProgressButton != null) {
      playPauseProgressButton.show();
      PlayPauseButton pb = playPauseProgressButton.getPlayPauseButton();
      pb.playIconRes = R.mipmap.buttons_48_bofang_play_nor;
      pb.pauseIconRes = R.mipmap.buttons_48_bofang_zanting;
    }
    RepeatingImageButton previousButton = rootView.findViewById(R.id.action_button_previous);
    RepeatingImageButton nextButton = rootView.findViewById(R.id.action_button_next);
    buttonBackward = rootView.findViewById(R.id.button_backward);
    buttonForward = rootView.findViewById(R.id.button_forward);
    // Forward and backward buttons are optional; every use goes through Optional.ofNullable.
    Optional.ofNullable(buttonBackward).ifPresent(InitClickConsumer.INSTANCE);
    Optional.ofNullable(buttonForward).ifPresent(ImageClickBinder.INSTANCE);

    currentTimeText = rootView.findViewById(R.id.audio_player_current_time);
    totalTimeText = rootView.findViewById(R.id.audio_player_total_time);
    richText = rootView.findViewById(R.id.rich_text);
    richText.setOnURLClickListener(new VipLinkClickHandler(this));
    // The trial tips text holds a link handled by VipLinkClickHandler; updateUi shows it only for
    // trial content.
    richText.setRichText(getString(R.string.trial_tips));
    seekDotStart = rootView.findViewById(R.id.main_playback_seek_dot_start);
    seekDotEnd = rootView.findViewById(R.id.main_playback_seek_dot_end);
    progressSeekBarBg = rootView.findViewById(R.id.main_playback_seekbar_bg);
    // The background bar is never interactive; it shows the full length behind progressSeekBar,
    // whose margins updateUi narrows to the trial range.
    progressSeekBarBg.setEnabled(false);
    progressSeekBar = rootView.findViewById(R.id.main_playback_seekbar);
    progressSeekBar.setOnSeekBarChangeListener(seekBarListener);
    // Without the split the track is drawn continuously under the thumb.
    progressSeekBar.setSplitTrack(false);

    freeVipText = rootView.findViewById(R.id.free_vip);
    buyVipText = rootView.findViewById(R.id.buy_vip);
    View loading = rootView.findViewById(R.id.loading);
    playbackViewModel.activityInfo.e(getViewLifecycleOwner(), new ActivityObserver(this));
    playbackViewModel.freeCardVisible.e(getViewLifecycleOwner(), new FreeCardVisibilityObserver(this));
    // The same loading view is passed to the click listener and to the result observer, which
    // shares it between request and result.
    freeVipText.setOnClickListener(new FreeCardClickListener(this, loading));
    buyVipText.setOnClickListener(new BuyInPlayerClickListener(this));
    playbackViewModel.freeCardResult.e(getViewLifecycleOwner(), new BuyFreeCardResultObserver(this, loading));

    scenesViewModel.playlists.e(getViewLifecycleOwner(), new PlaylistObserver(this));
    ((PlayerView2) getActivity()).addPlaybackCallbacks(this);
    animTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
    // infoLayout is assigned late; showInfoLayout and updateInfoVisibility depend on T0 having
    // reached here.
    infoLayout = rootView.findViewById(R.id.info_layout);

    rootView.setOnClickListener(new PlayPauseClickListener(this));
    rootView.findViewById(R.id.monitor_layout).setOnTouchListener(new TouchAutoHideCanceler(this));

    playerViewModel.panelVisible.e(getViewLifecycleOwner(), new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean o2) {
        // A null value is treated as not visible.
        boolean visible = o2 != null && o2;
        // Visible maps to ON_RESUME and hidden to ON_STOP, which is the state refreshVolumePopup
        // compares against RESUMED.
        viewLifecycleOwner.registry.d(visible ? Lifecycle.Event.ON_RESUME : Lifecycle.Event.ON_STOP);
      }
    });

    // These triggers are observed against the panel-driven viewLifecycleOwner, not the view
    // lifecycle, so their delivery follows the panel-visibility events pushed above.
    PlaybackProgressTracker.getInstance().sharePopTrigger.e(viewLifecycleOwner, favorObserver);
    PlaybackProgressTracker.getInstance().memoTrigger.e(viewLifecycleOwner, playObserver);
    PlaybackProgressTracker.getInstance().flowDialogTrigger.e(viewLifecycleOwner, flowObserver);
    PlaybackProgressTracker.getInstance().flowWidgetTrigger.e(viewLifecycleOwner, flowWidgetObserver);
    PlaybackProgressTracker.getInstance().trialTrigger.e(viewLifecycleOwner, trialObserver);

    if (SettingStore.getInstance().isVolumeSet()) {
      // Created once and reused; it is unregistered in V0.
      if (volumeReceiver == null) volumeReceiver = new VolumeChangedReceiver(this);
      IntentFilter volumeFilter = new IntentFilter("action.ease.system.volume");
      m.r.a.a.a(getContext()).b(volumeReceiver, volumeFilter);
    }

    return rootView;
  }

  /**
   * Holds the fragment weakly and ignores broadcasts after the fragment is gone.
   */
  public static final class VolumeChangedReceiver extends BroadcastReceiver {
    public final WeakReference<AudioPlayerFragment> fragmentRef;

    public VolumeChangedReceiver(final AudioPlayerFragment fragment) {
      fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
      final AudioPlayerFragment fragment = fragmentRef.get();
      if (fragment != null) {
        fragment.refreshVolumePopup();
      }
    }

  }

  /**
   * Refreshes every track-dependent view from the service's current track; it returns early when
   * the view lifecycle is below STARTED or there is no view, where getViewLifecycleOwner throws
   * IllegalStateException.
   */
  public void updateUi() {
    try {
      if (getViewLifecycleOwner().getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) < 0) {
        return;
      }
    } catch (IllegalStateException e) {
      return;
    }
    try {
      // The song title shows getTrackPath and the artist line getTrackName; an empty name hides
      // the artist layout and the avatar while keeping their space.
      songTitleText.setText(MusicPlayer.getTrackPath());
      artistTitleText.setText(MusicPlayer.getTrackName());
      artistTitleLayout.setVisibility(TextUtils.isEmpty(MusicPlayer.getTrackName()) ? View.INVISIBLE : View.VISIBLE);

      if (!TextUtils.isEmpty(MusicPlayer.getTrackName())) {
        readerAvatar.setVisibility(View.VISIBLE);
      } else {
        readerAvatar.setVisibility(View.INVISIBLE);
      }
      readerAvatarPlus.setVisibility(View.INVISIBLE);

      MusicPlaybackTrack track = MusicPlayer.getCurrentTrack();
      if (track != null) {
        VoiceContent c = track.voiceContent;
        if (c != null) {
          // Blocked content disables the controls and shows the buy prompt; the free prompt also
          // needs trialHintShown.
          setControlsEnabled(!c.blockPlay());
          freeVipText.setVisibility(c.blockPlay() && trialHintShown ? View.VISIBLE : View.GONE);
          buyVipText.setVisibility(c.blockPlay() ? View.VISIBLE : View.GONE);
          albumDescText.setText(c.description);
          albumDescText.setVisibility(TextUtils.isEmpty(c.description) ? View.GONE : View.VISIBLE);
          subTitleText.setText(getResources().getString(R.string.author, c.authorName));
          // Example: empty author with a description gives INVISIBLE, keeping the line's space;
          // empty author and description gives GONE; any author gives VISIBLE.
          subTitleText.setVisibility(TextUtils.isEmpty(c.authorName) ? (TextUtils.isEmpty(c.description) ? View.GONE : View.INVISIBLE) : View.VISIBLE);
          e.e.a.c.c(getContext()).g(this).l(c.getArtistAvatar()).L(readerAvatar);

          // Per-content loading runs only when the view model's content differs from the track's,
          // and clearState runs first so the previous voice's favor, download and label state does
          // not linger.
          if (playerViewModel.currentContent.d() == null || playerViewModel.currentContent.d().id != c.id) {
            e.e.a.c.c(getContext()).g(this).l(c.getPlayerCover()).L(coverImage);
            setReaderTitle(c);
            headerBarMenuButton.setImageDrawable(getResources().getDrawable(c.downloaded ? R.mipmap.buttons_44_nav_downloaded_nor : R.mipmap.buttons_44_nav_download_nor, null));
            playerViewModel.clearState();
            playerViewModel.loadFavorState(c.id);
            playerViewModel.loadDownloadState(c.id);
            playerViewModel.loadLabels(c);
            playerViewModel.loadUnlockAllowed(c);
            playerViewModel.loadFlow(c.id);
          }
        }
      }

      long dur = MusicPlayer.getDuration();
      String durSec = MusicPlayer.formatDuration(getActivity(), dur / 1000);
      // The text is set only when it changed, so repeated calls do not rewrite it.
      if (!totalTimeText.getText().equals(durSec)) {
        totalTimeText.setText(durSec);
      }
      VoiceContent currentTrail = MusicPlayer.getCurrentContent();
      boolean seekRichTextVisible = currentTrail != null && currentTrail.isTrial();

      richText.setVisibility(seekRichTextVisible ? View.VISIBLE : View.INVISIBLE);
      seekDotStart.setVisibility(seekRichTextVisible ? View.VISIBLE : View.GONE);
      seekDotEnd.setVisibility(seekRichTextVisible ? View.VISIBLE : View.GONE);
      ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) progressSeekBar.getLayoutParams();
      // set trial seek bar margins
      lp.rightMargin = lp.leftMargin = 0;
      if (seekRichTextVisible && dur > 0) {
        // Example: duration 100000, trial 10000 to 40000, usable width 600 px gives rightMargin
        // (60000/100000)*600 = 360 and leftMargin (10000/100000)*600 = 60, leaving the bar over
        // the trial range only.
        lp.rightMargin = (int) ((dur - currentTrail.getTrialEnd()) / (dur * 1f) * (progressSeekBarBg.getWidth() - m.y.s_2.X(getContext(), 32)));
        e.m.a.a.g(2, "seek_margin", lp.rightMargin, currentTrail.getTrialEnd());
        lp.leftMargin = (int) (currentTrail.getTrialStart() / (dur * 1f) * (progressSeekBarBg.getWidth() - m.y.s_2.X(getContext(), 32)));
      }
      // During a trial the bar cannot be dragged, and the forward and backward buttons change
      // state through their consumers.
      progressSeekBar.setEnabled(!seekRichTextVisible);
      progressSeekBar.setLayoutParams(lp);
      Optional.ofNullable(buttonForward).ifPresent(new InverseEnableConsumer(seekRichTextVisible));
      Optional.ofNullable(buttonBackward).ifPresent(new DisabledStateConsumer(seekRichTextVisible));
      // The share popup needs both a trial voice and shuffle in the view model.
      sharePopup.setVisibility(seekRichTextVisible && playerViewModel.isShuffle() ? View.VISIBLE : View.GONE);

      setButton.setEnabled(currentTrail != null && (currentTrail.isMultiTrack() || currentTrail.shouldMixBgm()));
      if (volumeSetPopup.getVisibility() == View.VISIBLE) {
        // An open volume popup closes when the new content no longer allows mixing.
        volumeSetPopup.setVisibility(!setButton.isEnabled() ? View.GONE : View.VISIBLE);
      }
      // Restarts the progress loop one ms later so the bar reflects the new track at once.
      scheduleProgressUpdate(1);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void U0() {
    super.U0();
    // Stop the loop that updates the seek bar progress
    progressHandler.removeMessages(ProgressHandler.REFRESH);

    // Unbinding is skipped when the service never connected, leaving serviceToken as it was.
    if (MusicPlayer.service != null) {
      MusicPlayer.unbindFromService(serviceToken);
      serviceToken = null;
    }
    ((PlayerView2) getActivity()).removePanelSlideListener(this);
    try {
      // The receiver may already have been unregistered in m1, so any failure here is swallowed.
      m.r.a.a.a(getActivity())
          .d(playbackStatusReceiver);
    } catch (final Throwable ignored) {
    }
  }

  /**
   * mainPlayControls is always made visible; disabling keeps the button row's space while hiding
   * it and dims the seek area to half alpha.
   */
  public void setControlsEnabled(boolean enabled) {
    mainPlayControls.setVisibility(View.VISIBLE);
    controlBtnLayout.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    controlSeekbarLayout.setEnabled(enabled);
    controlSeekbarLayout.setAlpha(enabled ? 1 : 0.5f);
    progressSeekBar.setEnabled(enabled);
    Optional.ofNullable(buttonForward).ifPresent(new EnableConsumer(enabled));
    Optional.ofNullable(buttonBackward).ifPresent(new EnabledStateConsumer(enabled));
  }

  @Override
  public void V0() {
    // Undoes the volume receiver, content observer and audio device callback registered in T0,
    // then clears pending handler work and the playback callbacks before super.V0.
    if (volumeReceiver != null) {
      m.r.a.a.a(getContext()).d(volumeReceiver);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (volumeObserver != null) {
        getContext().getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
        volumeObserver.audioManager.unregisterAudioDeviceCallback(volumeObserver.deviceCallback);
        volumeObserver = null;
      }
    }

    handler.removeCallbacksAndMessages(null);
    ((PlayerView2) getActivity()).removePlaybackCallbacks(this);
    super.V0();
  }

  @Override
  public void e1() {
    // Pending auto-hide and background removals are dropped again here.
    handler.removeCallbacksAndMessages(null);
    super.e1();
  }

  @Override
  public void j1() {
    super.j1();
  }

  @Override
  public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
    // Leaving EXPANDED while blocked content is the service's current one stops the service.
    if (previousState == SlidingUpPanelLayout.PanelState.EXPANDED && playerViewModel.currentContent.d() != null && playerViewModel.currentContent.d().blockPlay()) {
      if (MusicPlayer.getCurrentContentId() == playerViewModel.currentContent.d().id) MusicPlayer.stopService(getContext());
    }

    // The header is shown in every state except COLLAPSED.
    boolean monoTrack = newState != SlidingUpPanelLayout.PanelState.COLLAPSED;
    audioPlayerHeader.setVisibility(monoTrack ? View.VISIBLE : View.GONE);
    e.m.a.a.e("panel state: " + newState);

    boolean expanded = newState == SlidingUpPanelLayout.PanelState.EXPANDED;
    // HIDDEN turns autoplay off, brings the info layout back and marks the panel not visible,
    // which moves viewLifecycleOwner to ON_STOP.
    if (newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
      playerViewModel.setAutoPlay(false);
      showInfoLayout();
      playerViewModel.visibilityFlag.l(true);
      playerViewModel.panelVisible.l(false);
    } else if (expanded) {
      playerViewModel.setAutoPlay(true);
      playerViewModel.visibilityFlag.l(false);
      playerViewModel.panelVisible.l(true);
      // Example: scene-short restrict while ducking hides the info after 5000 ms; any other case,
      // including a null restrict, waits 10000 ms.
      int delay = Optional.ofNullable((Restrict) RestrictRepository.getInstance().restrict.d()).map(Restrict::isSceneShort).orElse(false)
          && VolumeController.getInstance().ducking ? 5000 : 10000;
      // The previous auto-hide is cancelled first so re-expanding restarts the countdown.
      handler.removeCallbacks(hideInfoRunnable);
      handler.postDelayed(hideInfoRunnable, delay);
    }
  }

  @Override
  public void onPanelSlide(View panel, float slideOffset) {
  }

  @Override
  public void onQueueUpdated() {
  }

  @Override
  public void onPlayerRefresh() {
  }

  @Override
  public void l1() {
    // Registration pairs with the unregistration in m1; the first refreshProgress runs at once and
    // its returned delay starts the loop.
    super.l1();
    final IntentFilter mediaStateFilter = new IntentFilter();
    mediaStateFilter.addAction("cn.seltador.ease.playstatechanged");
    mediaStateFilter.addAction("cn.seltador.ease.shufflemodechanged");
    mediaStateFilter.addAction("cn.seltador.ease.repeatmodechanged");
    mediaStateFilter.addAction("cn.seltador.ease.metachanged");
    mediaStateFilter.addAction("cn.seltador.ease.refresh");
    mediaStateFilter.addAction("cn.seltador.ease.queuechanged");
    mediaStateFilter.addAction("cn.seltador.ease.lyrics");
    // Register the receiver
    m.r.a.a.a(getActivity())
        .b(playbackStatusReceiver, mediaStateFilter);

    // If a REFRESH is already pending, scheduleProgressUpdate replaces it, so resuming does not
    // double the loop.
    scheduleProgressUpdate(refreshProgress());
    playPauseProgressButton.resume();
  }

  @Override
  public void m1() {
    super.m1();
    try {
      m.r.a.a.a(getActivity())
          .d(playbackStatusReceiver);
    } catch (final Throwable ignored) {
    }
    playPauseProgressButton.pause();
  }

  @Override
  public void n1(final View view, final Bundle savedInstanceState) {
    // The background is shown briefly and removed 500 ms later; clearing the handler in V0 or e1
    // cancels that removal.
    showScenesBackground();
    handler.postDelayed(this::hideScenesBackground, 500);
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    if (playPauseProgressButton != null) {
      playPauseProgressButton.getPlayPauseButton().updateIcon();
    }
    repeatButton.updateIcon();
    Optional.ofNullable(repeatTextView).ifPresent(RepeatTextView::updateText);
    updatePlaybackControls();
    updateUi();
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    e.m.a.a.c("onServiceDisconnected player");
  }

  /**
   * Each REFRESH runs refreshProgress and schedules the next one with the delay it returns, so the
   * loop feeds itself until U0 removes the message.
   */
  public static final class ProgressHandler extends Handler {

    public static final int REFRESH = 1;
    public final WeakReference<AudioPlayerFragment> fragmentRef;

    public ProgressHandler(final AudioPlayerFragment fragment) {
      fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(final Message msg) {
      final AudioPlayerFragment fragment = fragmentRef.get();
      if (fragment == null) {
        return;
      }

      switch (msg.what) {
        case REFRESH:
          fragment.scheduleProgressUpdate(fragment.refreshProgress());

          break;
        default:
          break;
      }
    }

  }

  /**
   * Maps each playback action to the view updates it needs; the lyrics action is accepted and
   * ignored.
   */
  public static final class PlaybackStatus extends BroadcastReceiver {

    public final WeakReference<AudioPlayerFragment> fragmentRef;

    public PlaybackStatus(final AudioPlayerFragment fragment) {
      fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
      final AudioPlayerFragment fragment = fragmentRef.get();

      final String action = intent.getAction();
      switch (action) {
        case "cn.seltador.ease.metachanged": {
          // In repeat mode 1 the controls are rechecked before the general refresh.
          if (MusicPlayer.getRepeatMode() == 1) {
            fragmentRef.get().updatePlaybackControls();
          }
          fragment.updateUi();
          break;
        }
        case "cn.seltador.ease.playstatechanged":
          if (fragment.playPauseProgressButton != null) {
            fragment.playPauseProgressButton.getPlayPauseButton().updateIcon();
          }
          break;
        case "cn.seltador.ease.repeatmodechanged":
        case "cn.seltador.ease.shufflemodechanged":
          fragment.repeatButton.updateIcon();
          Optional.ofNullable(fragment.repeatTextView).ifPresent(RepeatTextView::updateText);
          fragment.updatePlaybackControls();
          break;
        case "cn.seltador.ease.queuechanged":
          fragment.updatePlaybackControls();
          fragment.updateUi();
          break;
        case "cn.seltador.ease.lyrics":
          break;
        case "cn.seltador.ease.refresh":
          fragment.updatePlaybackControls();
          break;
      }
    }

  }

  public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      // refreshProgress calls setProgress with fromUser false, so its updates do not loop back
      // into seekTo.
      if (!fromUser) return;
      // This maps the 0..100 seek bar back to milliseconds using the same getTotalTime() base
      // that refreshProgress uses. Example: progress 25 against 180000 seeks to 45000. The product
      // is long, so it cannot overflow int.
      MusicPlayer.seekTo(MusicPlayer.getTotalTime() * progress / 100);
    }

    public void onStartTrackingTouch(SeekBar bar) {
    }

    public void onStopTrackingTouch(SeekBar bar) {
    }
  };
  public Observer<Long> favorObserver = new Observer<Long>() {
    @Override
    public void onChanged(Long o) {
      // Ignores null and non-positive ids from sharePopTrigger.
      if (o == null || o <= 0) return;

      // The trigger id must equal both the service's current content id and the tracker's, so a
      // trigger for an older voice does nothing.
      if (o != MusicPlayer.getCurrentContentId() || o != PlaybackProgressTracker.getInstance().currentContentId) {
        return;
      }

      final VoiceContent content = playerViewModel.currentContent.d();
      if (content == null) return;

      FragmentManager fm = AudioPlayerFragment.this.getChildFragmentManager();
      if (UserSession.getInstance().isSharePopEnabled()) {
        // The tag embeds the content id, e.g. id 42 gives "activity_main_share_pop_dialog_42", so
        // a dialog already shown for that voice is reused rather than duplicated.
        String dialogTag = "activity_main_share_pop_dialog_" + content.id;
        if (fm.findFragmentByTag(dialogTag) instanceof DialogFragment) {
          e.m.a.a.c("reuse pre dialog");
        } else {
          SharePopDialogFragment prevDialog = new SharePopDialogFragment();
          Bundle args = new Bundle();
          args.putSerializable("media", content);
          prevDialog.setArguments(args);
          prevDialog.show(fm, dialogTag);
        }
      }
    }
  };

  public Observer<Long> playObserver = new MemoObserver() {
    @Override
    public void onChanged(Long id) {
      // Cross-fades the labels out and the memo in: labels fade over 200 ms, the memo starts after
      // 200 ms and fades in over 500 ms.
      if (id != null && id > 0) {
        showInfoLayout();
        labelLayout.animate().setStartDelay(0).alpha(0).setDuration(200).withEndAction(new HideProgressRunnable(this)).start();
        memoLayout.setAlpha(0f);
        memoLayout.setVisibility(View.VISIBLE);
        memoLayout.animate().alpha(1f).setStartDelay(200).setDuration(500).withEndAction(NoOpRunnable.INSTANCE).start();
        memoTitleLayout.setVisibility(View.VISIBLE);
        String[] memos = getResources().getStringArray(R.array.care_memos);
        // The memo is picked by the current time modulo the array size; example: 7 memos and a
        // time of 1000003 gives index 4. The leading spaces are prepended to the chosen text.
        String memo = "            " + memos[(int) (System.currentTimeMillis() % memos.length)];
        playerMemoFake.setText(memo);
        // The title update runs 3800 ms later, and the fade-in listener reaches this fragment
        // through the MemoObserver.
        playerMemo.postDelayed(new UpdateTitleRunnable(this), 3800);
        playerMemo.setListener(new MemoFadeInListener(this));
      }
    }
  };
  public Observer<Long> flowObserver = new Observer<Long>() {
    @Override
    public void onChanged(Long id) {
      // Same id checks as the share trigger: non-positive ids and ids that differ from the current
      // or tracked content are ignored.
      if (id == null || id <= 0) return;
      if (id != MusicPlayer.getCurrentContentId() || id != PlaybackProgressTracker.getInstance().currentContentId) {
        return;
      }
      VoiceContent content = playerViewModel.currentContent.d();
      if (content == null) return;

      Flow fl = FlowRepository.getInstance().currentFlow.d();
      if (fl != null) {
        // The dialog appears only for a flow that is neither muted nor awaited.
        if (!fl.muted && !FlowRepository.getInstance().awaitingFlow) {
          FlowDialogFragment.show(getChildFragmentManager());
        }
      }
    }
  };
  public Observer<Long> flowWidgetObserver = new Observer<Long>() {
    @Override
    public void onChanged(Long id) {
      if (id == null || id <= 0) return;
      if (id != MusicPlayer.getCurrentContentId() || id != PlaybackProgressTracker.getInstance().currentContentId) {
        return;
      }
      if (flowWidget == null) return;
      Flow fl = FlowRepository.getInstance().currentFlow.d();
      // This trigger only hides the widget, when there is no flow, no flow content, or the flow is
      // hidden.
      if (fl == null || fl.flowContent == null || fl.hidden) {
        flowWidget.setVisibility(View.GONE);
      }
    }
  };
  public Observer<Long> trialObserver = new Observer<Long>() {
    @Override
    public void onChanged(Long id) {
      if (id == null || id <= 0) return;
      if (id != MusicPlayer.getCurrentContentId() || id != PlaybackProgressTracker.getInstance().currentContentId) {
        return;
      }
      // A null current content counts as not a trial.
      boolean trial = Optional.ofNullable(MusicPlayer.getCurrentContent()).map(VoiceContent::isTrial).orElse(false);
      if (trial) {
        RestrictRepository.getInstance().updateRestrict();
      }
    }
  };

  /**
   * Pauses a voice that plays in full (no trial), so the action a purchase or a sign-in resumes
   * starts from a paused player.
   */
  public static void pauseIfPlayingOutsideTrial(AudioPlayerFragment fragment) {
    VoiceContent content = MusicPlayer.getCurrentContent();
    // togglePlayback is called only while playing; a null content or a trial voice leaves playback
    // untouched.
    if (MusicPlayer.isPlaying() && content != null && !content.isTrial()) {
      MusicPlayer.togglePlayback();
    }
  }

  /**
   * Starts playback when the panel is not expanded, nothing is playing and a content is loaded.
   */
  public static boolean resumeIfPaused(final AudioPlayerFragment fragment) {
    boolean resumed = false;
    // Returns true only when it toggled. Example: panel collapsed, paused, current id 42 toggles
    // and returns true; an expanded panel, playback already running or id 0 returns false.
    if (!((PlayerView2) fragment.getActivity()).isPanelExpanded() && !MusicPlayer.isPlaying() && MusicPlayer.getCurrentContentId() > 0) {
      MusicPlayer.togglePlayback();
      resumed = true;
    }
    return resumed;
  }
}
