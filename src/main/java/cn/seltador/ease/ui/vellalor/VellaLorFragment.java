/*
 * Shows the membership-only content list, pages it in through ContentListViewModel, and routes
 * item taps from the adapter to tracking, navigation or playback. The view-creating override gets
 * the view model and inflates the layout. n1 then wires up the toolbar, the RecyclerView with
 * FragmentItemAdapter, a load-more helper, and several observers registered with the view
 * lifecycle owner. Those observers push list data, first-load errors and load-more state into the
 * adapter, the loading layout and the helper. They also redraw the list when the user profile,
 * play trace or card state changes. Each ContentActionListener callback hands the tap to
 * ActionDispatch, except the content, play and select callbacks, which act directly.
 */
package cn.seltador.ease.ui.vellalor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.action.ActionSheetFragment;
import cn.seltador.ease.ui.consult.NewConsultToastFragment;
import cn.seltador.ease.ui.course.CourseActivity;
import cn.seltador.ease.ui.masterclass.MasterClassActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.widget.MyLoadingLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.data.evaluation.ApiClient;
import app.player.ui.PlayerView2;
import app.common.state.CardManager;
import app.common.state.PlayTraceTracker;
import app.common.state.UserSession;
import app.ui.adapter.ActionDispatch;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.FragmentItemAdapter;
import app.vellalor.ui.CardUpdateObserver;
import app.vellalor.ui.ClearLoadingFlagAction;
import app.vellalor.ui.ContentListViewModel;
import app.vellalor.ui.LoadErrorHandler;
import app.vellalor.ui.PageAppendHandler;
import app.vellalor.ui.VipCenterLauncher;
import app.vellalor.ui.VellaLorRetryListener;
import app.vellalor.ui.VoiceContentTask;
import app.util2.DeviceUtils;
import app.util2.MusicPlayer;
import app.util2.ValueClamps;

import java.util.List;

import m.p.z_2;
import m.y.s_2;

import e.d.a.a.a;
import androidx.lifecycle.Observer;

public class VellaLorFragment extends BaseFragment implements ContentActionListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Column count for the list. 0 means not yet chosen; it is filled once from s_2.f0 and kept
     * afterwards. A value of 1 or less gives a single-column linear list instead of a grid.
     */
    public int spanCount = 0;
    /**
     * Assigned in the view-creating override and read by every callback registered in n1, so it
     * must be set before n1 runs.
     */
    public ContentListViewModel contentViewModel;

    @Override
    public void P0(@Nullable Bundle savedInstanceState) {
        super.P0(savedInstanceState);
        // Fills the count only the first time; a nonzero count already held by this instance is
        // kept.
        if (spanCount ==0) {
            spanCount = s_2.f0();
        }
    }

    @Override
    public View T0(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        contentViewModel = new z_2(getActivity()).a(ContentListViewModel.class);
        View rootView = inflater.inflate(R.layout.fragment_vellalor, container, false);
        s_2.d0(rootView.findViewById(R.id.inner_toolbar_layout));
        return rootView;
    }

    @Override
    public void n1(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Toolbar toolbar = view.findViewById(R.id.inner_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        View toolbarImageView = view.findViewById(R.id.fake_toolbar);
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbarImageView.getLayoutParams();
        // A positive height becomes the top margin of the fake toolbar; zero or a negative value
        // leaves its existing margins.
        int height = s_2.m0(getContext());
        if (height > 0) {
            layoutParams.setMargins(0, height, 0, 0);
        }
        toolbarImageView.setLayoutParams(layoutParams);

        final MyLoadingLayout myLoadingLayout = view.findViewById(R.id.my_loading_layout);
        // Reload taps on the loading layout go to VellaLorRetryListener, which holds this
        // fragment.
        myLoadingLayout.setOnReloadListener(new VellaLorRetryListener(this));

        RecyclerView contentView = view.findViewById(R.id.list);
        contentView.setItemAnimator(new DefaultItemAnimator());
        Context context = view.getContext();
        // For example, spanCount 2 gives a two-column grid, while 0 or 1 gives a plain vertical
        // list.
        if (spanCount <=1) {
            contentView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            contentView.setLayoutManager(new GridLayoutManager(context, spanCount));
        }

        // Starts from whatever list the view model currently holds; the contents observer below
        // replaces it on each change.
        FragmentItemAdapter adapter = new FragmentItemAdapter(contentViewModel.contents.d(), this);
        getContext();
        // The same keyword is reused below to key the CardUpdateObserver, so the adapter and that
        // observer share one tag for this fragment.
        adapter.keyword = DeviceUtils.getClassTag(VellaLorFragment.this);
        contentView.setAdapter(adapter);
        e.i.a.a.b loadMoreHelper = e.i.a.a.b.c(adapter);
        e.i.a.a.a loadMoreConfig = loadMoreHelper.a;
        loadMoreConfig.f = R.layout.custom_footer;
        loadMoreConfig.h = R.layout.custom_no_more;
        loadMoreConfig.j = R.layout.custom_no_more;
        loadMoreConfig.r = true;
        loadMoreConfig.p = true;
        // Called by the helper to fetch the next page. The whole check-and-start runs under the
        // view model's lock, so two load-more triggers can't both pass the checks and start
        // requests.
        loadMoreConfig.l = new e.i.a.a.a.l_2() {
            @Override
            public void a(e.i.a.a.a.g loader) {
                e.m.a.a.b("load more");
                // 开始加载下一页
                ContentListViewModel viewModel = contentViewModel;
                synchronized (viewModel) {
                    s.a.p.b freshDisposable = viewModel.freshRequest;
                    // A non-null freshRequest whose g() is false blocks paging; the same test on
                    // loadMoreRequest below blocks a second page request.
                    if (freshDisposable != null && !freshDisposable.g()) {
                        e.m.a.a.h("is freshing");
                    } else {
                        s.a.p.b loadMoreDisposable = viewModel.loadMoreRequest;
                        if (loadMoreDisposable != null && !loadMoreDisposable.g()) {
                            e.m.a.a.h("is loading next");
                        } else if (viewModel.pageIndex != 1) {
                            if (viewModel.loadMoreResult.d() != null) {
                                viewModel.loadMoreResult.l(new Result.Error(R.string.no_more));
                            } else {
                                // The returned handle is kept in loadMoreRequest, which the check
                                // above reads on the next trigger. ClearLoadingFlagAction,
                                // PageAppendHandler and LoadErrorHandler all receive this view
                                // model.
                                viewModel.loadMoreRequest = ApiClient.getService(1)
                                        .fetchContents("membershipOnly", false, 0L, viewModel.pageIndex, 20)
                                        .d(new ClearLoadingFlagAction(viewModel))
                                        .h(new PageAppendHandler(viewModel), new LoadErrorHandler(viewModel));
                            }
                        }
                    }
                }
            }
        };
        loadMoreHelper.a(contentView);

        contentViewModel.contents.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                List contentBeans = (List) o;
                // The adapter takes the new list object itself and redraws every row; the loading
                // layout switches to content only when hasContent is true.
                adapter.contents = contentBeans;
                adapter.notifyDataSetChanged();
                if (contentViewModel.hasContent()) {
                    myLoadingLayout.showContent(false);
                }
            }
        });

        contentViewModel.loadResult.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Result result = (Result) o;
                if (!result.isSuccess() && !contentViewModel.hasContent()) {// 第一次加载就失败了才处理
                    Result.Error error = (Result.Error) result;
                    // A resource-backed error shows its string resource text; any other error
                    // shows its throwable's message.
                    if (error.getError() instanceof Result.ResException) {
                        myLoadingLayout.showErrorText(result.getErrResString());
                    } else {
                        myLoadingLayout.showError(error.getError().getMessage(), false);
                    }
                } else {
                    myLoadingLayout.showContent(false);
                }
            }
        });

        contentViewModel.loadMoreResult.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // Any non-null result, including the no_more error posted by the load-more
                // callback, calls b(true); null calls b(false).
                if ((Result) o != null) {
                    loadMoreHelper.b(true);
                } else {
                    loadMoreHelper.b(false);
                }
            }
        });

        final View headImage = view.findViewById(R.id.head_img);
        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar);
        // 添加滑动监听，主要是渐变，用于滑动时改变头像透明度
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // The offset is 0 when the bar is fully expanded and reaches minus the range when
                // collapsed, so offset/range + 1 runs from 1 down to 0. For example, a range of
                // 300 and an offset of -150 give 0.5 alpha. The range guard skips a zero range,
                // where the division would give NaN or infinity.
                float  totalScrollRange = appBarLayout.getTotalScrollRange();
                e.m.a.a.b("addOnOffsetChangedListener: "+ offset + "range: "+ totalScrollRange);
                if (totalScrollRange>0)  {
                    float alphaPercent = offset / totalScrollRange +1;//透明度百分比
                    headImage.setAlpha(ValueClamps.clampUnit(alphaPercent));
                }
            }
        });

        UserSession.getInstance().userProfile.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // A profile change redraws the list and resets the load-more helper with b(false).
                adapter.notifyDataSetChanged();
                loadMoreHelper.b(false);

            }
        });
        PlayTraceTracker.getInstance().traceEvents.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // Play-trace events only redraw the list.
                adapter.notifyDataSetChanged();
            }
        });

        // One observer instance watches both the current and the previous card.
        CardUpdateObserver cardUpdateObserver = new CardUpdateObserver(adapter.keyword, adapter);
        CardManager.getInstance().currentCard.e(getViewLifecycleOwner(), cardUpdateObserver);
        CardManager.getInstance().previousCard.e(getViewLifecycleOwner(), cardUpdateObserver);
    }

    /**
     * These listener callbacks delegate to the matching ActionDispatch method, passing this
     * fragment along with the tapped item.
     */
    @Override
    public void onArticleOpen(ArticleContent content) {
        ActionDispatch.trackArticleClick(this, content);
    }

    @Override
    public void onVoiceToggle(VoiceContent content, boolean play, String type) {
        ActionDispatch.trackVoiceShow(this, content, play, type);
    }

    @Override
    public void onMenuClick(TopMenu item, String type) {
        ActionDispatch.trackMenuClick(this, item, type);
    }

    @Override
    public void onVoiceItemClick(int index, VoiceContent content, boolean play, String type) {
        ActionDispatch.trackVoiceEvent(this, index, content, play, type);
    }

    @Override
    public void onVipAdClick(VipAdBean content, boolean play, String type) {
        ActionDispatch.trackVipAdClick(this, content, play, type);
    }

    @Override
    public void onVipAdShow(VipAdBean content, boolean play, String type) {
        ActionDispatch.trackVipAdShow(this, content, play, type);
    }

    @Override
    public void onAdClick(AdBean content, boolean play, String type) {
        ActionDispatch.trackAdClick(this, content, play, type);
    }

    @Override
    public void onVoiceIndexClick(int index, VoiceContent voiceContent) {
        ActionDispatch.trackVoicePlay(this, index, voiceContent);
    }

    @Override
    public void onVoiceViewClick(View view, VoiceContent voiceContent) {
        ActionDispatch.trackVoiceView(this, view, voiceContent);
    }

    /**
     * A non-VIP user is sent to the VIP center with the content id before any type check runs. The
     * type checks run in a fixed order, so content matching several flags takes the first one:
     * text, pre-course, course, quick-easy, then album. Anything else is treated as playable and
     * handled by the last two branches.
     */
    @Override
    public void onContentClick(ContentBean content, boolean play, String type) {
        e.m.a.a.e(a.L("click at content").append(content.isAlbum()).toString());
        if (!UserSession.getInstance().isVip()) {
            VipCenterActivity.launchWithId(getContext(), true, content.getId());
            return;
        }
        if (content.isTxt()) {
            NewConsultToastFragment.showToast(getParentFragmentManager());
        } else if (content.isPreCourse()) {
            MasterClassActivity.start(getContext(), content.courseResp);
        } else if (content.isCourse()) {
            CourseActivity.startCourse(getContext(), content.courseResp);
        } else if (content.isQuickEasy()) {
            Bundle args = new Bundle();
            a.b0(content, args, "title", "column-menu", type);
            args.putSerializable("column-node", content);
            s_2.E0(NavHostFragment.findNavController(VellaLorFragment.this), R.id.vip_only_fragment, R.id.action_Fragment_to_QuickEasyFragment, args);
        } else if (content.isAlbum()) {
            Bundle args = new Bundle();
            a.a0(content, args, "title", "column-node", content);
            args.putBoolean("arg_hide_nav", true);
            s_2.E0(NavHostFragment.findNavController(VellaLorFragment.this), R.id.vip_only_fragment, R.id.action_Fragment_to_AlbumFragment, args);
        } else if (!play && !content.blockPlay() && MusicPlayer.canFlipTo(content.getId())) {
            CardManager.getInstance().showCard(content.getId(), type);
        } else {// play according to blockPlay flag
            VoiceContentTask action = new VoiceContentTask(VellaLorFragment.this, content, type);
            // Blocked content hands the task and a VipCenterLauncher to the gift dialog instead of
            // running it. The hosting activity is cast to PlayerView2 here, so this path needs an
            // activity of that type.
            if (content.blockPlay()) {
                ((PlayerView2)getActivity()).showGiftDialog(getViewLifecycleOwner(), action, new VipCenterLauncher(VellaLorFragment.this, content));
            } else {
                action.run();
            }
        }
    }

    @Override
    public void onVoicePlay(VoiceContent item, String type) {
        // A voice item's play callback opens the action sheet for the item rather than starting
        // playback.
        ActionSheetFragment.newInstance(getParentFragmentManager(), item);
    }

    @Override
    public void onVoiceSelect(VoiceContent item, String type) {
        // Selecting an item adds it to MusicPlayer's queue using the current context.
        MusicPlayer.enqueue(getContext(), item);
    }
}
