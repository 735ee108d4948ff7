/*
 * Shows the user's listening history as a list or grid, backed by HistoryViewModel's pages
 * LiveData, and routes taps on items to ActionDispatch, the player card or an action sheet. P0
 * settles the column count from the arguments before onViewCreated builds the layout manager from
 * it, so that order matters. onViewCreated connects one VoiceListAdapter to three sources: the
 * pages observer, which refreshes it and the empty state; a paging helper whose callback asks
 * ApiClient for the next page of 20 through the view model; and CardManager's current and previous
 * cards, through a shared HistoryCardObserver. The fragment itself is the adapter's
 * ContentActionListener, and the inner listener classes expose it as host to the handler objects
 * they are passed to.
 */
package cn.seltador.ease.ui.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.action.ActionSheetFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import m.y.s_2;

import app.data.evaluation.ApiClient;
import app.player.ui.PlayerView2;
import app.common.state.CardManager;
import app.ui.adapter.ActionDispatch;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.MixedFeedAdapter;
import app.ui.adapter.VoiceListAdapter;
import app.history.handler.HistoryCardObserver;
import app.history.handler.HistoryPlayRunnable;
import app.history.handler.HistoryPreDrawListener;
import app.history.handler.HistoryViewModel;
import app.history.handler.HistoryVipRunnable;
import app.history.handler.PageAppendConsumer;
import app.history.handler.PageErrorConsumer;
import app.history.handler.PageRefreshDisposer;
import app.util2.DeviceUtils;
import app.util2.MusicPlayer;

public class HistoryFragment extends BaseFragment implements ContentActionListener {

    /**
     * A column count of 0 means none was supplied. getInt returns 0 when the key is absent, and an
     * explicit 0 is treated the same way, so P0 replaces it.
     */
    public static final int DEFAULT_VALUE = 0;
    // 一行的个数
    public int columnCount;
    /**
     * Assigned in onViewCreated before the paging helper is attached, because the paging callback
     * reads it through HistoryFragment.this whenever the list asks for more rows.
     */
    public HistoryViewModel viewModel;
    /**
     * Kept on the fragment so the helper is reachable after onViewCreated; it is assigned only
     * once its callback and layouts are configured.
     */
    public e.i.a.a.b loadMoreHelper;

    /**
     * The list observer: it hands itself to the pre-draw listener that starts the postponed enter
     * transition once the new page is laid out in the container view (val$c).
     */
    public abstract class ViewListener implements Observer<List<? extends VoiceContent>> {
        public final HistoryFragment host = HistoryFragment.this;
        /**
         * The parent view of the fragment's root, given to the pre-draw listener together with
         * this observer.
         */
        public final View val$c;

        ViewListener(View container) {
            val$c = container;
        }
    }

    /**
     * Receives a voice's detail for a tap; the play and VIP actions it builds reach this fragment
     * through host.
     */
    public abstract class VoiceCallback implements Consumer<Response<VoiceContent>> {
        public final HistoryFragment host = HistoryFragment.this;
    }

    @Override
    public void onVoiceSelect(VoiceContent content, String source) {
        // Queues the chosen voice in the player using the fragment's context; source is not used
        // here.
        MusicPlayer.enqueue(getContext(), content);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflated = inflater.inflate(R.layout.history_fragment, container, false);
        // The freshly inflated root goes through s_2.d0 before it is returned to the framework.
        s_2.d0(inflated);
        return inflated;
    }

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields 0, which the check below handles like an explicit 0.
            columnCount = arguments.getInt("column-count");
            String title = arguments.getString("title");
        }
        // 每行的默认个数
        if (columnCount == DEFAULT_VALUE) {
            // Example: arguments without column-count give 0, so the count comes from s_2.f0()
            // instead.
            columnCount = s_2.f0();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //1.设置toolbar
        Toolbar toolbar = view.findViewById(R.id.inner_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回上一级页面
                getActivity().onBackPressed();
            }
        });
        //2.延迟进入动画
        postponeEnterTransition(150L, TimeUnit.MILLISECONDS);
        //3.初始化viewModel
        viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        //4.初始化数据
        // state
        final View emptyLayout = view.findViewById(R.id.empty_layout);
        TextView emptyMemo = emptyLayout.findViewById(R.id.empty_memo);
        // The empty layout shows the history-specific message; it becomes visible only when the
        // page list is empty.
        emptyMemo.setText(R.string.empty_history);
        //list和adapter
        final RecyclerView list = view.findViewById(R.id.list);
        //根据列的个数，调整布局
        // item 更新动画
        list.setItemAnimator(new DefaultItemAnimator());
        Context context = view.getContext();
        // 1个一行 是列表模式
        if (columnCount <= 1) {
            // A count of 1 or less, including a negative value, falls back to a single-column
            // linear list.
            list.setLayoutManager(new LinearLayoutManager(context));
        } else {
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, columnCount);
            // 指定每个item的宽度占比
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // position指定的是列表的position
                    RecyclerView.Adapter adapter = list.getAdapter();
                    // Full-width rows apply only when the attached adapter is a MixedFeedAdapter.
                    // For any other adapter, every position takes one span.
                    if (adapter instanceof MixedFeedAdapter) {
                        // 根据item类型判断
                        if (adapter.getItemViewType(position) == 1) {
                            // View types 1 and 2 fill a whole row. With columnCount 3 they return
                            // 3 spans, while other types return 1 and share a row with two others.
                            return columnCount;
                        } else if (adapter.getItemViewType(position) == 2) {
                            return columnCount;
                        }
                    }
                    // 1表示占一个宽度
                    return 1;
                }
            });
            list.setLayoutManager(gridLayoutManager);
        }
        // The adapter starts from the pages value at this moment; later changes arrive through the
        // observer below.
        final VoiceListAdapter voiceListAdapter = new VoiceListAdapter(viewModel.pages.getValue(), this);
        getContext();
        // The fragment's class tag becomes the adapter's keyword and is reused as the source
        // handed to HistoryCardObserver.
        final String source = voiceListAdapter.keyword = DeviceUtils.getClassTag(this);
        list.setAdapter(voiceListAdapter);
        // 监听list的变化
        final ViewGroup parent = (ViewGroup) view.getParent();
        // Observing with the view lifecycle owner ties this subscription to the current view, so
        // it ends when the view is destroyed and the next onViewCreated registers a fresh one.
        viewModel.pages.observe(getViewLifecycleOwner(), new ViewListener(parent) {
            @Override
            public void onChanged(List<? extends VoiceContent> pager) {
                voiceListAdapter.onDataChanged(pager);
                // A null or empty page list shows the empty layout; any rows hide it.
                int visibility = (pager == null || pager.isEmpty()) ? View.VISIBLE : View.GONE;
                emptyLayout.setVisibility(visibility);
                // Each change registers a new pre-draw listener on the parent and hands it this
                // observer, so the listener can reach host and val$c once the updated rows are
                // laid out.
                parent.getViewTreeObserver().addOnPreDrawListener(new HistoryPreDrawListener(this)); // 下一次绘制前回调
            }
        });
        //5.加载更多
        final e.i.a.a.b loadMoreHelper = e.i.a.a.b.c(voiceListAdapter);
        // The helper wraps voiceListAdapter. Its field a gets the footer layout in f, the no-more
        // layout in both h and j, and r and p set to true before the helper is attached to the
        // list.
        e.i.a.a.a loadMoreAdapter = loadMoreHelper.a;
        loadMoreAdapter.f = R.layout.custom_footer;
        loadMoreAdapter.h = R.layout.custom_no_more;
        loadMoreAdapter.j = R.layout.custom_no_more;
        loadMoreAdapter.r = true;
        loadMoreAdapter.p = true;
        // Runs when the helper asks for another page. It locks the view model, so concurrent
        // callbacks are serialized around the checks and the start of the request.
        loadMoreAdapter.l = new e.i.a.a.a.l_2() {
            @Override
            public void a(e.i.a.a.a.g requiring) {
                e.m.a.a.b("load more");
                HistoryViewModel model = HistoryFragment.this.viewModel;
                synchronized (model) {
                    // 没有正在进行的请求时才加载下一页
                    Disposable refreshDisposable = model.loadDisposable;
                    // A request starts only when neither loadDisposable nor refreshDisposable
                    // holds a live subscription and pageIndex is not 1; in every other case the
                    // call does nothing.
                    if (refreshDisposable == null || refreshDisposable.isDisposed()) {
                        Disposable loadMoreDisposable = model.refreshDisposable;
                        if ((loadMoreDisposable == null || loadMoreDisposable.isDisposed()) && model.pageIndex != 1) {
                            // If loadState already holds a value, no request is made; a
                            // Result.Error carrying R.string.no_more is passed to loadState.l
                            // instead.
                            if (model.loadState.getValue() != null) {
                                model.loadState.l(new Result.Error(R.string.no_more));
                            } else {
                                // Requests page pageIndex with 20 rows and keeps the returned
                                // subscription in refreshDisposable, which the check above tests
                                // so overlapping loads are refused. PageRefreshDisposer,
                                // PageAppendConsumer and PageErrorConsumer each receive the model.
                                model.refreshDisposable = ApiClient.service(1)
                                        .getHistoryPage(model.pageIndex, 20)
                                        .d(new PageRefreshDisposer(model))
                                        .h(new PageAppendConsumer(model), new PageErrorConsumer(model));
                            }
                        }
                    }
                }
            }
        };
        this.loadMoreHelper = loadMoreHelper;
        // The helper is attached only after its callback and layouts are in place.
        loadMoreHelper.a((RecyclerView) list);
        // 修改加载loading状态
        viewModel.loadState.observe(getViewLifecycleOwner(), new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                // Any non-null load result calls b(true) on the helper; a null result leaves it
                // unchanged.
                if (result != null) {
                    loadMoreHelper.b(true);
                }
            }
        });
        //6.监听播放器数据变化
        final HistoryCardObserver previousObserver = new HistoryCardObserver(source, voiceListAdapter);
        // One observer instance watches both the current and the previous card, so a change to
        // either reaches the adapter with the same source tag.
        CardManager.getInstance().currentCard.observe(getViewLifecycleOwner(), previousObserver);
        CardManager.getInstance().previousCard.observe(getViewLifecycleOwner(), previousObserver);
    }

    @Override
    public void onMenuClick(TopMenu data, String source) {
        // Menu, content, voice, ad and article clicks are forwarded to ActionDispatch together
        // with this fragment, with their arguments unchanged.
        ActionDispatch.trackMenuClick(HistoryFragment.this, data, source);
    }

    @Override
    public void onContentClick(ContentBean data, boolean practiced, String source) {
        ActionDispatch.trackContentClick(HistoryFragment.this, data, practiced, source);
    }

    @Override
    public void onVoiceItemClick(int position, VoiceContent item, boolean practiced, String source) {
        ActionDispatch.trackVoiceEvent(HistoryFragment.this, position, item, practiced, source);
    }


    @Override
    public void onVipAdClick(VipAdBean ad, boolean practiced, String source) {
        ActionDispatch.trackVipAdClick(HistoryFragment.this, ad, practiced, source);
    }

    @Override
    public void onVipAdShow(VipAdBean ad, boolean practiced, String source) {
        ActionDispatch.trackVipAdShow(HistoryFragment.this, ad, practiced, source);
    }

    @Override
    public void onAdClick(AdBean ad, boolean practiced, String source) {
        ActionDispatch.trackAdClick(HistoryFragment.this, ad, practiced, source);
    }

    @Override
    public void onArticleOpen(ArticleContent data) {
        ActionDispatch.trackArticleClick(HistoryFragment.this, data);
    }

    @Override
    public void onVoicePlay(VoiceContent voice, String source) {
        // 弹出操作菜单
        ActionSheetFragment.newInstance(getParentFragmentManager(), voice);
    }

    @Override
    public void onVoiceToggle(VoiceContent voice, boolean actionIcon, String source) {
        // 可直接切换时交给播放卡片处理，否则先获取内容详情
        if (!actionIcon && !voice.blockPlay() && MusicPlayer.canFlipTo(voice.id)) {
            // Fast path: when the action icon was not used, the voice is not blocked and the
            // player can flip to its id, the card is shown directly with no network call.
            CardManager.getInstance().showCard(voice.id, source);
        } else {
            // In every other case fresh details are fetched first, so the blocked check below uses
            // the response's copy rather than the list item.
            ApiClient.service(1)
                    .getVoiceDetail(voice.id)
                    .subscribe(
                            new VoiceCallback() {
                                @Override
                                public void accept(Response<VoiceContent> response) throws Exception {
                                    // An unsuccessful response, or one without data, is ignored
                                    // and the UI stays as it was.
                                    if (!response.isSuccess()) {
                                        return;
                                    }
                                    final VoiceContent content = response.data;
                                    if (content == null) {
                                        return;
                                    }
                                    // The play action is built once and either runs directly or
                                    // becomes the gift dialog's play option, so both paths play
                                    // the same response.
                                    Runnable playRunnable = new HistoryPlayRunnable
                                            (this, response);
                                    // Blocked content goes through the hosting activity's gift
                                    // dialog. This requires that activity to be a PlayerView2,
                                    // otherwise the cast throws ClassCastException.
                                    if (content.blockPlay()) {
                                        ((PlayerView2) getActivity()).showGiftDialog(getViewLifecycleOwner()
                                                , playRunnable, new HistoryVipRunnable(this, response)
                                        );
                                    } else {
                                        playRunnable.run();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // 请求失败时不做处理
                                }
                            });
        }
    }

    @Override
    public void onVoiceIndexClick(int position, VoiceContent content) {
        // Position and content are forwarded to ActionDispatch unchanged.
        ActionDispatch.trackVoicePlay(HistoryFragment.this, position, content);
    }

    @Override
    public void onVoiceViewClick(View view, VoiceContent content) {
        ActionDispatch.trackVoiceView(HistoryFragment.this, view, content);
    }
}
