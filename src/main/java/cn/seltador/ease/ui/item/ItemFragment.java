/*
 * Shows one content node as a list or grid whose rows come from an ItemViewModel keyed by the
 * node's identity, and turns taps on content, ads and voices into navigation, dialogs or playback.
 * onCreate reads the node, column count and cell type from the arguments, and onCreateView then
 * picks the adapter, binds each LiveData source to it and attaches paging, so those arguments must
 * be set before the view is built. Most sources follow the view lifecycle, while the unlock,
 * play-trace and VIP-detail streams follow the separate visibleLifecycleOwner. A local broadcast
 * receiver, registered with each new view, reloads the view model when the app-foreground action
 * arrives.
 */
package cn.seltador.ease.ui.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.action.ActionSheetFragment;
import cn.seltador.ease.ui.consult.NewConsultToastFragment;
import cn.seltador.ease.ui.course.CourseActivity;
import cn.seltador.ease.ui.manual.ManualActivity;
import cn.seltador.ease.ui.masterclass.MasterClassActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.utils.VisibleLifecycleOwner;
import cn.seltador.ease.widget.MyLoadingLayout;

import app.HomeViewModel;
import app.player.ui.PlayerView2;
import app.common.state.CardManager;
import app.common.state.PlayTraceTracker;
import app.common.state.UnlockStore;
import app.common.state.UserSession;
import app.ui.adapter.AdCallback;
import app.ui.adapter.AdObserver;
import app.ui.adapter.CardObserver;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.MixedFeedAdapter;
import app.ui.adapter.ContentPlayRunnable;
import app.ui.adapter.ItemViewModel;
import app.ui.adapter.MoreAdapter;
import app.ui.adapter.NodeFilterConsumer;
import app.ui.adapter.PlayTraceConsumer;
import app.ui.adapter.QueueRefreshObserver;
import app.ui.adapter.VipCenterLauncher;
import app.ui.adapter.VipDetailObserver;
import app.vip.callback.VipViewModel;
import app.util2.MusicPlayer;
import app.util2.VisibleLifecycleObserver;

import e.i.a.a.a;
import e.i.a.a.b;

import java.lang.ref.WeakReference;
import java.util.Optional;

import m.y.s_2;

public class ItemFragment
        extends Fragment
        implements ContentActionListener {
    public static final int DEFAULT_FLAG = 0;

    public int columnCount = 2;
    public NodeBean node;
    /**
     * A value of 1 selects the single layout, extra top padding and MoreAdapter; any other value
     * gets the grid layout and MixedFeedAdapter, and only 0 also runs the node filter.
     */
    public int cellType = 0;

    public BroadcastReceiver foregroundReceiver;

    public HomeViewModel mainViewModel;
    public ItemViewModel itemViewModel;
    public VipViewModel sectionViewModel;

    /**
     * Created once per fragment instance and kept across view recreation, which is why
     * onCreateView resets it before driving its registry again.
     */
    public VisibleLifecycleOwner visibleLifecycleOwner = new VisibleLifecycleOwner();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt yields 0 when the key is absent, and that 0 is what the check below
            // replaces with s_2.f0().
            columnCount = getArguments().getInt("column-count");
            node = (NodeBean)getArguments().getSerializable("column-node");
            cellType = getArguments().getInt("cell-type");
            getArguments().getString("title");
        }
        if (columnCount == 0) {
            columnCount = s_2.f0();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainViewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
        // Keyed by node identity and scoped to the activity, so each node gets its own
        // ItemViewModel and fragments with the same identity share one; node must already be set
        // from the arguments, as it is dereferenced here without a check.
        itemViewModel = new ViewModelProvider(getActivity()).get(node.getIdentity(), ItemViewModel.class);
        sectionViewModel = new ViewModelProvider(getActivity()).get(VipViewModel.class);
        itemViewModel.setNode(node);

        // Resetting first lets a recreated view dispatch ON_CREATE to the same owner again, after
        // which VisibleLifecycleObserver moves it along with the view lifecycle.
        visibleLifecycleOwner.reset();
        visibleLifecycleOwner.registry.d(Lifecycle.Event.ON_CREATE);
        getViewLifecycleOwner().getLifecycle().addObserver(new VisibleLifecycleObserver(visibleLifecycleOwner));
        View view = inflater.inflate(cellType == 1 ? R.layout.fragment_item_list_single : R.layout.fragment_item_list, container, false);
        if (cellType == 1) {
            View listContainer = view.findViewById(R.id.list_container);
            if (listContainer != null) {
                // The top padding is only applied when the single layout actually contains
                // list_container.
                listContainer.setPaddingRelative(0, s_2.m0(listContainer.getContext()), 0, 0);
            }
        }
        // 得到容器
        final MyLoadingLayout loadingLayout = view.findViewById(R.id.my_loading_layout);
        // 设置重新加载监听器
        loadingLayout.setOnReloadListener(new MyLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Retrying from the error view reloads the node's content with the flag set to
                // true.
                itemViewModel.loadNodes(true);
            }
        });

        final RecyclerView recyclerView = view.findViewById(R.id.list);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        Context context = view.getContext();
        // Zero, one or a negative count all give a plain vertical list; only counts above one
        // build a grid.
        if (columnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            final GridLayoutManager layoutManager = new GridLayoutManager(context, columnCount);
            // Item view types 1, 2 and 3 fill a whole row and every other type takes one cell;
            // with columnCount 2, a type-1 item spans both columns, while two ordinary items share
            // a row.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int index) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    // When the attached adapter is an a, its field d is checked instead, so the
                    // span rules still reach a MixedFeedAdapter held there.
                    if (adapter instanceof a) {
                        adapter = ((a)adapter).d;
                    }
                    if (adapter instanceof MixedFeedAdapter) {
                        MixedFeedAdapter conAdapter = ((MixedFeedAdapter)adapter);
                        if (conAdapter.getItemViewType(index) == 1) {
                            return columnCount;
                        } else if (conAdapter.getItemViewType(index) == 2) {
                            return columnCount;
                        } else if (conAdapter.getItemViewType(index) == 3) {
                            return columnCount;
                        }
                    }
                    return 1;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
        }
        RecyclerView.Adapter adapterBase;
        final AdCallback adCallback;
        if (cellType == 1) {
            // Both adapters start from the content list currently held by nodeLiveData, so that
            // value must be non-null when the view is built.
            adCallback = new MoreAdapter(itemViewModel.nodeLiveData.d().contentList, this);
            adapterBase = (RecyclerView.Adapter)adCallback;
        } else {
            // Clicks in the mixed feed go to the parent fragment rather than to this one, so the
            // parent must implement ContentActionListener or this cast fails.
            adCallback = new MixedFeedAdapter(itemViewModel.nodeLiveData.d().contentList, (ContentActionListener) getParentFragment());
            adapterBase = (RecyclerView.Adapter)adCallback;
        }
        // The adapter also receives the node's tagCode before the RecyclerView first binds it.
        adCallback.onTitle(itemViewModel.nodeLiveData.d().tagCode);
        recyclerView.setAdapter((RecyclerView.Adapter)adCallback);

        itemViewModel.nodeLiveData.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                NodeBean node = (NodeBean)o;
                adCallback.onDataChanged(node.contentList);
                // The loading view is hidden only once the view model reports content, so an
                // update with an empty list keeps it visible.
                if (itemViewModel.hasContentList()) {
                    loadingLayout.showLoading(false);
                }
            }
        });

        // Regular ads, the VIP ad and the monthly VIP ad each come from their own LiveData but all
        // go to the same adapter.
        itemViewModel.adLiveData.e(getViewLifecycleOwner(), new AdObserver(adCallback));
        itemViewModel.vipAdLiveData.e(getViewLifecycleOwner(), adCallback::onVipAdUpdated);
        itemViewModel.monthlyVipAdLiveData.e(getViewLifecycleOwner(), adCallback::onVipAd);

        final b loadMoreHelper = b.c(adapterBase);
        a config = loadMoreHelper.a;
        //自定义底部布局文件
        config.f = R.layout.custom_footer;
        //自定义到底底部布局文件
        config.h = R.layout.custom_no_more;
        //自定义错误底部布局文件
        config.j = R.layout.custom_no_more;
        config.r = true;
        config.p = true;
        //设置上拉加载监听
        config.l = new a.l_2() {
            @Override
            public void a(a.g state) {
                e.m.a.a.b("load more");
                itemViewModel.loadNextPage();
            }
        };

        loadMoreHelper.a(recyclerView);

        itemViewModel.freshResult.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object nodeObj) {
                Result result = (Result) nodeObj;
                // Any non-null result calls b(true) and a null one calls b(false).
                if (result != null) {
                    loadMoreHelper.b(true);
                } else {
                    loadMoreHelper.b(false);
                }
            }
        });
        itemViewModel.freshErrorResult.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object nodeObj) {
                Result result = (Result) nodeObj;
                // An error reaches the user only when nothing has been shown yet; with content
                // already on screen, a failed refresh just hides the loading view.
                if (!result.isSuccess() && !itemViewModel.hasContentList()) {
                    // The cast assumes every failed Result is a Result.Error; resource-backed
                    // errors show their string, and other errors show the throwable's message.
                    if (((Result.Error)result).getError() instanceof Result.ResException) {
                        loadingLayout.showError(result.getErrResString());
                    } else {
                        Throwable err = ((Result.Error)result).getError();
                        loadingLayout.showErrorMessage(err.getMessage(), false);
                    }
                } else {
                    loadingLayout.showLoading(false);
                }
            }
        });
        // Any profile change redraws every row, then calls b(false) on the paging helper.
        UserSession.getInstance().userProfile.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object userProfile) {
                UserProfile payUserData = (UserProfile)userProfile;
                ((RecyclerView.Adapter)adCallback).notifyDataSetChanged();
                loadMoreHelper.b(false);
            }
        });

        // These two streams use visibleLifecycleOwner instead of the view lifecycle, so their
        // delivery follows the owner that VisibleLifecycleObserver drives.
        UnlockStore.getInstance().unlocks.e(visibleLifecycleOwner, new QueueRefreshObserver(adCallback));
        PlayTraceTracker.getInstance().traceEvents.e(visibleLifecycleOwner, new PlayTraceConsumer(adCallback));

        // One observer instance handles both the current and the previous card.
        CardObserver cardObserver = new CardObserver(this, adCallback);
        CardManager.getInstance().currentCard.e(getViewLifecycleOwner(), cardObserver);
        CardManager.getInstance().previousCard.e(getViewLifecycleOwner(), cardObserver);
        if (cellType == 0) {
            // Optional skips the filter when node is null, and it only runs for cellType 0.
            Optional.ofNullable(node).ifPresent(new NodeFilterConsumer(this));
        }
        sectionViewModel.vipDetail.e(visibleLifecycleOwner, new VipDetailObserver(this));

        return view;
    }

    @Override
    public void onContentClick(ContentBean content, boolean isAutoPlay, String trace) {
        e.m.a.a.e("click at content" + content.isAlbum());
        if (content.isTxt()) {
            NewConsultToastFragment.showToast(getParentFragmentManager());
        } else if (content.isPreCourse()) {
            MasterClassActivity.start(getContext(), content.courseResp);
        } else if (content.isCourse()) {
            CourseActivity.startCourse(getContext(), content.courseResp);
        } else if (content.isQuickEasy()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", content.getTitle());
            bundle.putString("column-menu", trace);
            bundle.putSerializable("column-node", content);
            // The bundle reuses the title and column-node keys that onCreate reads, adding
            // column-menu for the trace.
            s_2.E0(NavHostFragment.findNavController(this), R.id.section_more_fragment, R.id.action_Fragment_to_QuickEasyFragment, bundle);
        } else if (content.isAlbum()) {
            Bundle bundle = new Bundle();
            bundle.putString("title", content.getTitle());
            bundle.putString("column-menu", trace);
            bundle.putSerializable("column-node", content);
            s_2.E0(NavHostFragment.findNavController(this), R.id.section_more_fragment, R.id.action_Fragment_to_AlbumFragment, bundle);
        } else if (!isAutoPlay && !content.blockPlay() && MusicPlayer.canFlipTo(content.getId())) {
            CardManager.getInstance().showCard(content.getId(), trace);
        } else {
            ContentPlayRunnable contentPlayRunnable = new ContentPlayRunnable(this, content, trace);
            // Blocked content waits for the gift dialog, which gets the play runnable and a
            // VIP-center launcher; this requires the host activity to be a PlayerView2.
            if (content.blockPlay()) {
                ((PlayerView2)getActivity()).showGiftDialog(getViewLifecycleOwner(), contentPlayRunnable, new VipCenterLauncher(this, content));
            } else {
                contentPlayRunnable.run();
            }
        }
    }

    @Override
    public void onAdClick(AdBean ad, boolean isAutoPlay, String trace) {
        // Link ads open their questionnaire URL and notify the view model; other ads are converted
        // and handled as content clicks, and a null conversion does nothing.
        if (ad.isLink()) {
            ManualActivity.start(getContext(), ad.questionnaireUrl, null);
            itemViewModel.onQuestionaireLinkClick(getContext());
        } else {
            ContentBean contentBean = ad.toContentBean();
            if (contentBean != null) {
                onContentClick(contentBean, isAutoPlay, trace);
            }
        }
    }

    @Override
    public void onVipAdClick(VipAdBean vipad, boolean isLive, String trace) {
        // The ad, live flag and trace are ignored; every VIP ad tap opens the VIP center the same
        // way.
        VipCenterActivity.launchBottomIn(getContext(), true);
    }

    @Override
    public void onVoicePlay(VoiceContent voice, String trace) {
        ActionSheetFragment.newInstance(getParentFragmentManager(), voice);
    }

    @Override
    public void onVoiceSelect(VoiceContent voice, String trace) {
        MusicPlayer.enqueue(this.getContext(), voice);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onViewCreated, so each view holds the receiver only once.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(foregroundReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The receiver is made once and reused when the view is recreated.
        if (foregroundReceiver == null) {
            foregroundReceiver = new AppForegroundListener(this);
        }
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(foregroundReceiver, new IntentFilter("action.ease.app.foreground"));
    }

    /**
     * A weak reference means the registered receiver does not keep the fragment reachable.
     */
    public static final class AppForegroundListener extends BroadcastReceiver {
        public final WeakReference<ItemFragment> fragmentRef;

        public AppForegroundListener(final ItemFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            final ItemFragment fragment = fragmentRef.get();
            // A fragment already collected is logged and skipped rather than reloaded.
            if (fragment == null) {
                e.m.a.a.c("received app foreground message " + action + ", but fragment is released already");
                return;
            }
            // itemViewModel is set in onCreateView, and the receiver is only registered after
            // that, in onViewCreated.
            fragment.itemViewModel.reload();
        }
    }
}
