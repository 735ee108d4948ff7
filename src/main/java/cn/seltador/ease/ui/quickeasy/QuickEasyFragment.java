/*
 * Shows one quick-easy column: a header with title image, background and texts, a track list, and
 * a list or grid of recommended items. onCreate reads the column node, menu and title from the
 * arguments. onCreateView seeds the view model with that node once and starts a load.
 * onViewCreated wires the views and observes the content LiveData: the header is rendered on each
 * emission, but the lists are filled only once a new object replaces the seeded one. Auto-play
 * waits until enterCondition reports both layout and image loaded, then posts a delayed runnable
 * on a main-thread handler that onDestroyView clears. Adapter clicks come back through the
 * listener callbacks and go to dialogs, other screens, navigation or the music player; blocked
 * content is gated behind the host activity's gift dialog.
 */
package cn.seltador.ease.ui.quickeasy;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.data.model.FragmentEnterCondition;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.QuickEasyContent;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.action.ActionSheetFragment;
import cn.seltador.ease.ui.consult.NewConsultToastFragment;
import cn.seltador.ease.ui.course.CourseActivity;
import cn.seltador.ease.ui.masterclass.MasterClassActivity;
import cn.seltador.ease.widget.PlayPauseProgressButton;
import cn.seltador.ease.widget.PlayPauseQuickEasyButton;

import com.google.android.material.appbar.AppBarLayout;

import app.util.AppHelpers;
import app.log.Logger;
import app.image.ImageLoader;
import app.image.ImageOptions;
import app.image.ImageRequest;
import app.image.options.RequestOptionsBase;
import app.ui.loadmore.LoadMoreConfig;
import app.ui.course.widget.DividerItemDecoration;
import app.player.ui.PlayerView2;
import app.PlaybackCallbacks;
import app.common.state.UnlockStore;
import app.common.state.CardManager;
import app.ui.quickeasy.callbacks.ItemChangeConsumer;
import app.ui.quickeasy.callbacks.VipOpenVoiceRunnable;
import app.ui.quickeasy.callbacks.VipOpenContentRunnable;
import app.ui.quickeasy.callbacks.VoicePlayRunnable;
import app.ui.quickeasy.callbacks.RecyclerRefreshConsumer;
import app.ui.quickeasy.callbacks.PlayVoiceRunnable;
import app.ui.quickeasy.callbacks.ResourceReadyListener;
import app.ui.quickeasy.callbacks.ResourceLoadListener;
import app.ui.quickeasy.callbacks.LayoutPreDrawListener;
import app.ui.quickeasy.callbacks.QuickEasyViewModel;
import app.ui.adapter.AdCallback;
import app.ui.adapter.QuickEasyAdapter;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.RecommendAdapter2;
import app.ui.adapter.MixedFeedAdapter;
import app.util2.DeviceUtils;
import app.util2.MusicPlayer;
import app.util.UiUtils;

import java.util.concurrent.TimeUnit;

public class QuickEasyFragment extends BaseFragment implements ContentActionListener, PlaybackCallbacks {
  /**
   * Marks spanCount as not yet set; onCreate replaces this value with the default span count.
   */
  public static final int defaultZero = 0;

  /**
   * Set in onViewCreated; onPlaybackChanged and the content observer both push data into it.
   */
  public AdCallback mediaAdapter;
  public String columnMenu;
  public String title = "";
  public QuickEasyContent quickEasyContent;
  public QuickEasyViewModel viewModel;
  public Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Set to true once playQuickEasy reports success or a queue is already loaded, which stops any
   * later attempt.
   */
  public boolean autoPlayDone; //single shot flag.
  public Toolbar toolbar;
  public PlayPauseProgressButton playPauseButton;
  /**
   * Column count for the recommend list: 1 or less gives a linear list, more gives a grid.
   */
  public int spanCount;

  /**
   * Runs 400 ms after tryAutoPlay posts it, so it checks the queue again in case playback was
   * loaded during the delay, and plays whatever content the LiveData holds at that moment.
   */
  public Runnable autoPlayRunnable = new Runnable() {
    @Override
    public void run() {
      // If playQuickEasy returns false the flag stays false, so a later tryAutoPlay call can post
      // another attempt.
      if (!autoPlayDone && !MusicPlayer.isQueueLoaded()) {
        autoPlayDone = MusicPlayer.playQuickEasy(viewModel.contentLiveData.getValue(), columnMenu);
      } else if (MusicPlayer.isQueueLoaded()) {
        autoPlayDone = true;
      }
    }
  };


  /**
   * Holds the layout-loaded and image-loaded flags that tryAutoPlay needs before it does anything.
   */
  public final FragmentEnterCondition enterCondition = new FragmentEnterCondition();

  // Once both layout and image are loaded, run the postponed transition and schedule auto play.
  public void tryAutoPlay() {
    // Until both flags are set this call does nothing, not even start the transition; in that case
    // the transition waits for the 300 ms timeout given in onViewCreated.
    if (enterCondition.isLayoutLoad() && enterCondition.isImageLoad()) {
      startPostponedEnterTransition();
      if (!autoPlayDone && !MusicPlayer.isQueueLoaded()) {
        // Posted on the field handler so onDestroyView can cancel it if the view goes away within
        // the 400 ms.
        handler.postDelayed(autoPlayRunnable, 400L);
      } else {
        // A queue is already playing, so auto-play is marked done and never posted for this
        // fragment.
        autoPlayDone = true;
      }
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onVoicePlay(VoiceContent content, final String source) {
    // Opens the action sheet for the item instead of playing it.
    ActionSheetFragment.newInstance(getParentFragmentManager(), content);
  }

  @Override
  public void onVoiceToggle(final VoiceContent content, boolean isPlayAction, final String source) {
    Logger.logMessage(AppHelpers.newBuilder("click at content").append(content.id).append(" play: ").append(isPlayAction).toString());
    // The action is built first so the same runnable either runs now or is handed to the gift
    // dialog to run after the gate.
    Runnable action = new PlayVoiceRunnable(this, isPlayAction, content);
    if (content.blockPlay()) {
      // Assumes the host activity is a PlayerView2; any other host makes this cast throw.
      PlayerView2 activity = (PlayerView2) getActivity();
      activity.showGiftDialog(getViewLifecycleOwner(), action, new VipOpenVoiceRunnable(this, content));
    } else {
      action.run();
    }
  }


  @Override
  public void onVoiceSelect(VoiceContent voiceContent, final String source) {
    // Adds the track to the player queue without starting it.
    MusicPlayer.enqueue(requireContext(), voiceContent);
  }

  @Override
  public void onContentClick(final ContentBean content, boolean skipAction, final String source) {

    // Text, pre-course, course and quick-easy items each return early, so only other kinds reach
    // the album and play branches below.
    if (content.isTxt()) {
      NewConsultToastFragment.show(getParentFragmentManager());
      return;
    } else if (content.isPreCourse()) {
      MasterClassActivity.start(requireContext(), content.courseResp);
      return;
    } else if (content.isCourse()) {
      CourseActivity.startCourse(requireContext(), content.courseResp);
      return;
    } else if (content.isQuickEasy()) {
      // Opens another QuickEasyFragment; the bundle keys match the ones onCreate reads back.
      Bundle bundle = new Bundle();
      AppHelpers.putTitleAndString(content, bundle, "title", "column-menu", source);
      bundle.putSerializable("column-node", content);
      UiUtils.navigateTo(
        NavHostFragment.findNavController(this),
        R.id.quick_easy_fragment,
        R.id.action_Fragment_to_QuickEasyFragment,
        bundle);
      return;
    }
    Logger.logMessage(AppHelpers.newBuilder("click at content").append(content.isAlbum()).toString());
    if (content.isAlbum()) {
      Bundle bundle = new Bundle();
      AppHelpers.putTitleAndString(content, bundle, "title", "column-menu", source);
      bundle.putSerializable("column-node", content);
      UiUtils.navigateTo(
        NavHostFragment.findNavController(this),
        R.id.quick_easy_fragment,
        R.id.action_Fragment_to_AlbumFragment,
        bundle
      );
      return;
    } else if (!skipAction && !content.blockPlay() && MusicPlayer.canFlipTo(content.getId())) {
      CardManager.getInstance().showCard(content.getId(), source);
    } else {
      // Otherwise the item is played, going through the gift dialog first when it is blocked.
      Runnable action = new VoicePlayRunnable(this, content, source);
      if (content.blockPlay()) {
        PlayerView2 activity = (PlayerView2) getActivity();
        activity.showGiftDialog(getViewLifecycleOwner(), action, new VipOpenContentRunnable(this, content));
      } else {
        action.run();
      }
    }
  }

  @Override
  public void onPlayerPause() {
  }

  @Override
  public void onPlayerDestroy() {
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      // Only a quick-easy node is kept; for any other node quickEasyContent stays null, while
      // onViewCreated reads its id, so the arguments must carry a quick-easy node.
      ContentBean node = (ContentBean) args.getSerializable("column-node");
      if (node != null && node.isQuickEasy()) {
        this.quickEasyContent = node.quickEasyResp;
      }
      columnMenu = getArguments().getString("column-menu");
      title = getArguments().getString("title", "");
    }
    // A span count set earlier is kept; only the zero sentinel is replaced.
    if (spanCount == QuickEasyFragment.defaultZero) {
      this.spanCount = UiUtils.getDefaultSpanCount();
    }
  }


  @Override
  public void onPlaybackChanged() {
    // Moves the track highlight in the list and refreshes the play button icon after a track or
    // state change.
    this.mediaAdapter.onTrackChanged(MusicPlayer.getCurrentTrack());
    playPauseButton.getPlayPauseButton().updateIcon();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    viewModel = new ViewModelProvider(this).get(QuickEasyViewModel.class);
    // The view model is scoped to the fragment and outlives the view, so seeding and loading
    // happen only for the first view; a recreated view reuses the loaded value.
    if (viewModel.contentLiveData.getValue() == null) {
      // Seeding with the argument object lets the header render at once; the observer recognises
      // this same object by identity and skips the lists.
      viewModel.contentLiveData.setValue(this.quickEasyContent);
      viewModel.columnMenu = this.columnMenu;
      viewModel.loadContent();
    }
    View view = inflater.inflate(R.layout.quick_easy_fragment, container, false);
    UiUtils.adjustForStatusBar(view.findViewById(R.id.inner_toolbar_layout));
    return view;
  }

  @Override
  public void onDestroyView() {
    // Drops a pending auto-play so it cannot run against a destroyed view.
    handler.removeCallbacksAndMessages(null);
    PlayerView2 playerV = (PlayerView2) getActivity();
    playerV.hideItem(this);
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    // Holds the enter transition for at most 300 ms; tryAutoPlay starts it earlier once layout and
    // image are ready.
    postponeEnterTransition(300L, TimeUnit.MILLISECONDS);
    toolbar = view.findViewById(R.id.inner_toolbar);
    toolbar.setTitle(title);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().onBackPressed();
      }
    });

    final ImageView bgImage = view.findViewById(R.id.img_bg);
    final View foregroundBg = view.findViewById(R.id.foreground_bg);
    final ImageView titleImage = view.findViewById(R.id.quick_easy_title);
    final TextView introView = view.findViewById(R.id.quick_easy_intro);
    final TextView descView = view.findViewById(R.id.quick_easy_desc);
    final View dashLine = view.findViewById(R.id.dash_line);
    final PlayPauseQuickEasyButton playButton = view.findViewById(R.id.action_button_play);
    this.playPauseButton = view.findViewById(R.id.playPauseProgressButton);
    if (playPauseButton != null) {
      playPauseButton.show();
    }
    playButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final QuickEasyContent content = viewModel.contentLiveData.getValue();
        if (content == null) {
          return;
        }
        Long courseId = MusicPlayer.getCourseId();
        // A null course id means nothing is loaded, so the column starts fresh; a matching id only
        // toggles play and pause.
        boolean isContent = courseId != null && courseId == content.id;
        if (isContent) {
          MusicPlayer.togglePlayback();
        } else {
          MusicPlayer.playQuickEasy(content, columnMenu);
        }
      }
    });

    final AppBarLayout appBarLayout = view.findViewById(R.id.app_bar);
    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fades the overlay in as the bar collapses, for example range 300 and offset -150 gives
        // alpha 0.5, and -300 gives 1.
        float height = appBarLayout.getTotalScrollRange();
        Logger.logLevel(2, "offset", ":" + verticalOffset + ", height" + height);
        // A zero scroll range would divide by zero, so the overlay is kept fully transparent
        // instead.
        if (height > 0) {
          foregroundBg.setAlpha(-verticalOffset / height);
        } else {
          foregroundBg.setAlpha(0);
        }
      }
    });

    final Context context = view.getContext();
    final RecyclerView mediaList = view.findViewById(R.id.media_list);
    mediaList.addItemDecoration(new DividerItemDecoration(mediaList.getContext()));
    mediaList.setLayoutManager(new LinearLayoutManager(context));
    // Starts with no items and the seeded column id; the observer supplies the tracks later.
    mediaAdapter = new QuickEasyAdapter(null, this.quickEasyContent.id, this);
    mediaAdapter.onTrackChanged(MusicPlayer.getCurrentTrack());
    mediaList.setAdapter((RecyclerView.Adapter) mediaAdapter);

    final RecyclerView list = view.findViewById(R.id.list);
    list.setItemAnimator(new DefaultItemAnimator());
    if (spanCount <= 1) {
      list.setLayoutManager(new LinearLayoutManager(requireContext()));
    } else {
      GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), spanCount);
      // Ad and vip ad items take the full row.
      layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          // A load-more wrapper is unwrapped so the view types of the inner adapter can be
          // checked.
          RecyclerView.Adapter adapter = list.getAdapter();
          if (adapter instanceof LoadMoreConfig) {
            adapter = ((LoadMoreConfig) adapter).wrappedAdapter;
          }
          if (adapter instanceof MixedFeedAdapter) {
            // View types 1 and 2 fill the whole row; with spanCount 3 such an item takes 3 spans
            // and every other item takes 1.
            if (adapter.getItemViewType(position) == 1) {
              Logger.logAdInfo("this is ad: " + position);
              return spanCount;
            } else if (adapter.getItemViewType(position) == 2) {
              Logger.logAdInfo("this is vip ad: " + position);
              return spanCount;
            }
          }
          return 1;
        }
      });
      list.setLayoutManager(layoutManager);
    }
    final RecommendAdapter2 recom2Adapter = new RecommendAdapter2(null, this);
    requireContext();
    String classTag = DeviceUtils.getClassTag(this);
    // The class tag plus the column id forms a key, the same one built below for the card
    // consumer.
    recom2Adapter.keyword = classTag + quickEasyContent.id;
    list.setAdapter(recom2Adapter);

    // The parent of the fragment view, captured once, is where the pre-draw listener is registered
    // after the lists are filled.
    final ViewGroup parent = (ViewGroup) view.getParent();
    final String keyword = classTag + quickEasyContent.id;
    viewModel.contentLiveData.observe(getViewLifecycleOwner(), new LoadHolder(this, parent, titleImage) {
      @Override
      public void onChanged(QuickEasyContent quickEasyContent) {
        // Runs for the seeded content and again for each loaded value.
        playButton.setQuickEasyId(quickEasyContent.id);
        RequestOptionsBase builder = ImageLoader.with(QuickEasyFragment.this)
          .load(quickEasyContent.titleImg);

        // The cached screen size is recomputed only when the screen dimensions change.
        final Context context2 = requireContext();
        // Uses the cached screen width unless the configuration dp size has changed since it was
        // last computed.
        int width = DeviceUtils.screenSize.x;
        final Configuration configuration = context2.getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;
        // For example, a rotation from 360x640 dp to 640x360 dp fails this check, so the pixel
        // size is recomputed and cached.
        if (screenWidthDp != DeviceUtils.lastScreenWidthDp || screenHeightDp != DeviceUtils.lastScreenHeightDp) {
          DeviceUtils.lastScreenWidthDp = screenWidthDp;
          DeviceUtils.lastScreenHeightDp = screenHeightDp;
          width = UiUtils.dpToPx(context2, DeviceUtils.lastScreenWidthDp);
          DeviceUtils.screenSize = new Point(width, UiUtils.dpToPx(context2, DeviceUtils.lastScreenHeightDp));
        }
        width = DeviceUtils.screenSize.x;
        // The title image is requested at the screen width in pixels.
        builder = builder.override(width);
        ((ImageRequest) builder).listener(new ResourceReadyListener(this))
          .apply(ImageOptions.defaultOptions()).into(titleImage);

        // The gradient shows until the background image arrives.
        final GradientDrawable placeholder = new GradientDrawable(GradientDrawable.Orientation.TL_BR, QuickEasyContent.DEFAULT_COVER_COLORS);
        final ResourceLoadListener listener = new ResourceLoadListener(this);
        ((ImageRequest) ImageLoader.with(QuickEasyFragment.this).load(quickEasyContent.bgImg)
          .placeholder(placeholder)).addListener(listener).apply(ImageOptions.defaultOptions())
          .into(bgImage);

        introView.setText(quickEasyContent.introduction);

        descView.setText(quickEasyContent.description);

        foregroundBg.setBackgroundColor(quickEasyContent.getForegroundColor());

        // The identity check stops here for the seeded object, so the lists are filled only from a
        // newly loaded object.
        if (quickEasyContent == QuickEasyFragment.this.quickEasyContent) {
          Logger.logNote("the origin data has only render above views, nothing more.");
          return;
        }

        mediaAdapter.onDataChanged(quickEasyContent.medias);
        // With more than one track the list shows and the dash line hides, for example 3 tracks;
        // with 0 or 1 tracks it is the other way round.
        dashLine.setVisibility(((RecyclerView.Adapter) mediaAdapter).getItemCount() > 1 ? View.GONE : View.VISIBLE);
        mediaList.setVisibility(((RecyclerView.Adapter) mediaAdapter).getItemCount() > 1 ? View.VISIBLE : View.GONE);

        recom2Adapter.setItems(quickEasyContent.recommendedMedias);

        // Registered only after both lists have data, so the listener sees the filled layout.
        parent.getViewTreeObserver().addOnPreDrawListener(new LayoutPreDrawListener(this));
      }
    });

    PlayerView2 playerView = (PlayerView2) this.getActivity();
    // Asks the host activity to show its item for this fragment; onDestroyView hides it again.
    playerView.showItem(this);

    // A change in unlocks refreshes the recommend list so lock states update.
    UnlockStore.getInstance().unlocks.observe(getViewLifecycleOwner(), new RecyclerRefreshConsumer(recom2Adapter));
    final ItemChangeConsumer consumer = new ItemChangeConsumer(keyword, recom2Adapter);
    // One consumer, keyed by the column key, follows both the current and the previous card so
    // both affected items get updated.
    CardManager.getInstance().currentCard.observe(getViewLifecycleOwner(), consumer);
    CardManager.getInstance().previousCard.observe(getViewLifecycleOwner(), consumer);

    PlayerView2 playerView2 = (PlayerView2) getActivity();
    playerView2.showItem(this);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Pairs with pause in onStop so the button runs only while the fragment is started.
    this.playPauseButton.resume();
  }

  @Override
  public void onStop() {
    super.onStop();
    this.playPauseButton.pause();
  }

  /**
   * Shows the quick-easy content as it loads; the title image and layout listeners it sets report
   * through it to the fragment, size the title image to its picture and wait on the container.
   */
  public abstract static class LoadHolder implements Observer<QuickEasyContent> {
    public final QuickEasyFragment fragment;
    /**
     * The parent of the fragment view, passed in from onViewCreated.
     */
    public final View container;
    public final ImageView imageView;

    public LoadHolder(QuickEasyFragment fragment, View container, ImageView imageView) {
      this.fragment = fragment;
      this.container = container;
      this.imageView = imageView;
    }
  }
}
