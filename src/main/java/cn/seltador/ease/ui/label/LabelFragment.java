/*
 * Shows one content list whose tally comes from the host activity's intent, with a collapsing
 * header, a load-more footer and routing of item taps. onCreateView gets LabelViewModel with the
 * activity as owner and may start the first load. onViewCreated then wires the RecyclerView, the
 * header and the loading layout to that model's contents, refreshResult and loadMoreResult
 * streams. Taps come back through ContentActionListener; most go straight to ActionDispatch, while
 * onContentClick picks a screen or a playback path itself. The list also redraws on user profile,
 * play trace and card changes from shared singletons.
 */
package cn.seltador.ease.ui.label;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import cn.seltador.ease.domain.model.Tally;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.action.ActionSheetFragment;
import cn.seltador.ease.ui.consult.NewConsultToastFragment;
import cn.seltador.ease.ui.course.CourseActivity;
import cn.seltador.ease.ui.masterclass.MasterClassActivity;
import cn.seltador.ease.widget.MyLoadingLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.player.ui.PlayerView2;
import app.common.state.CardManager;
import app.common.state.PlayTraceTracker;
import app.common.state.UserSession;
import app.label.callbacks.CardUpdateObserver;
import app.label.callbacks.FragmentIntentTallyMapper;
import app.label.callbacks.FragmentMenuTallyMapper;
import app.label.callbacks.FragmentTallyIdMapper;
import app.label.callbacks.LabelRetryListener;
import app.label.callbacks.LabelViewModel;
import app.label.callbacks.LabelVipOpenTask;
import app.label.callbacks.LabelVoiceTask;
import app.label.callbacks.ToolbarTitleBinder;
import app.ui.adapter.ActionDispatch;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.ContentListAdapter2;
import app.util2.DeviceUtils;
import app.util2.MusicPlayer;
import app.util2.ValueClamps;

import java.util.Optional;

import java.util.List;

import m.p.ViewModelProvider;
import m.y.s_2;
import androidx.lifecycle.Observer;

/**
 * Implements ContentActionListener so ContentListAdapter2, which gets this fragment as its
 * listener in onViewCreated, can report taps back here.
 */
public class LabelFragment extends BaseFragment implements ContentActionListener {

    /**
     * Zero marks spanCount as not yet chosen; onCreate replaces it only while it still holds this
     * value.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Column count for the list: 1 or less gives a linear list, larger values a grid with that
     * many columns. It is public, so a value set before onCreate is kept.
     */
    public int spanCount = DEFAULT_VALUE;
    /**
     * Assigned in onCreateView and read by the observers and callbacks set up afterwards, so it is
     * null until the view is first created.
     */
    public LabelViewModel viewModel;

    @Override
    public void onAdClick(AdBean ad, boolean forceLoop, String source) {
        ActionDispatch.trackAdClick(this, ad, forceLoop, source);
    }

    @Override
    public void onArticleOpen(ArticleContent articleContent) {
        ActionDispatch.trackArticleClick(this, articleContent);
    }

    /**
     * Checks content kinds in a fixed order and the first match wins: text, pre-course, course,
     * quick-easy and album each open their own screen and return, so a bean matching several kinds
     * takes the earliest branch. Only content matching none of them reaches playback.
     */
    @Override
    public void onContentClick(ContentBean contentBean, boolean forceLoop, String source) {
        e.m.a.a.e("click at content" + contentBean.isAlbum());
        if (contentBean.isTxt()) {
            NewConsultToastFragment.showToast(getParentFragmentManager());
            return;
        }
        if (contentBean.isPreCourse()) {
            MasterClassActivity.start(getContext(), contentBean.courseResp);
            return;
        }
        if (contentBean.isCourse()) {
            CourseActivity.startCourse(getContext(), contentBean.courseResp);
            return;
        }
        if (contentBean.isQuickEasy()) {
            Bundle args = new Bundle();
            e.d.a.a.a.b0(contentBean, args, "title", "column-menu", source);
            args.putSerializable("column-node", contentBean);
            // Navigates with this fragment's destination id and the action id; args carries the
            // bean under column-node.
            s_2.E0(NavHostFragment.findNavController(this), R.id.label_fragment, R.id.action_Fragment_to_QuickEasyFragment, args);
            return;
        }
        if (contentBean.isAlbum()) {
            final Bundle args2 = new Bundle();
            e.d.a.a.a.a0(contentBean, args2, "title", "column-node", contentBean);
            args2.putBoolean("arg_hide_nav", true);
            s_2.E0(NavHostFragment.findNavController(this), R.id.label_fragment, R.id.action_Fragment_to_AlbumFragment, args2);
            return;
        }
        // An item that is already playing, not blocked and not forced to loop is not restarted;
        // its card is shown instead. Example: tapping the current track with forceLoop false shows
        // the card, while with forceLoop true it reaches the play task below.
        if (!forceLoop && !contentBean.blockPlay() && MusicPlayer.isPlaying(contentBean.getId())) {
            CardManager.getInstance().showCard(contentBean.getId(), source);
            return;
        }
        LabelVoiceTask runnable = new LabelVoiceTask(LabelFragment.this, contentBean, source);
        // Blocked content is not played directly: the play task and a LabelVipOpenTask are handed
        // to the host's gift dialog. This needs the host activity to be a PlayerView2, or the cast
        // throws ClassCastException.
        if (contentBean.blockPlay()) {
            ((PlayerView2) getActivity()).showGiftDialog(getViewLifecycleOwner(), runnable, new LabelVipOpenTask(LabelFragment.this, contentBean));
        } else {
            runnable.run();
        }
    }

    @Override
    public void onMenuClick(TopMenu topMenu, String source) {
        ActionDispatch.trackMenuClick(this, topMenu, source);
    }

    @Override
    public void onVipAdClick(VipAdBean ad, boolean forceLoop, String source) {
        ActionDispatch.trackVipAdClick(this, ad, forceLoop, source);
    }

    @Override
    public void onVipAdShow(VipAdBean ad, boolean forceLoop, String source) {
        ActionDispatch.trackVipAdShow(this, ad, forceLoop, source);
    }

    @Override
    public void onVoiceIndexClick(int indexInBackground, VoiceContent v) {
        ActionDispatch.trackVoicePlay(this, indexInBackground, v);
    }

    @Override
    public void onVoiceItemClick(int indexInBackground, VoiceContent v, boolean forceLoop, String source) {
        ActionDispatch.trackVoiceEvent(this, indexInBackground, v, forceLoop, source);
    }

    @Override
    public void onVoicePlay(VoiceContent v, String source) {
        ActionSheetFragment.newInstance(getParentFragmentManager(), v);
    }

    @Override
    public void onVoiceSelect(VoiceContent voice, String event) {
        MusicPlayer.select(getContext(), voice);
    }

    @Override
    public void onVoiceToggle(VoiceContent voice, boolean forceLoop, String source) {
        ActionDispatch.trackVoiceShow(this, voice, forceLoop, source);
    }

    @Override
    public void onVoiceViewClick(View view, VoiceContent v) {
        ActionDispatch.trackVoiceView(this, view, v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (spanCount == DEFAULT_VALUE) {
            spanCount = s_2.f0();
        }
    }

    /**
     * Gets the view model with the activity as owner. Storing the intent's tally and calling
     * load(false) run only while tallyLiveData.d() returns null, so this step is skipped once that
     * check fails.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity());
        viewModel = viewModelProvider.get(LabelViewModel.class);

        // Optional.map turns a null at any step into an empty result, so a missing activity or a
        // mapper returning null yields a null tally instead of an exception.
        Tally tally = (Tally) Optional.ofNullable(getActivity())
                .map(Activity::getIntent)
                .map(FragmentIntentTallyMapper.INSTANCE)
                .orElse(null);
        if (viewModel.tallyLiveData.d() == null) {
            viewModel.tallyLiveData.l(tally);
            viewModel.load(false);
        }

        View view = inflater.inflate(R.layout.fragment_vellalor, container, false);
        View toolbar = view.findViewById(R.id.inner_toolbar_layout);
        s_2.d0(toolbar);
        return view;
    }

    /**
     * Runs after onCreateView has set viewModel. Every observer here is bound to the view
     * lifecycle, so it is dropped when the view is destroyed and registered again for a new view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        Toolbar toolbar = view.findViewById(R.id.inner_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow acts like the system back key on the host activity.
                getActivity().onBackPressed();
            }
        });

        View fakeToolbarLayout = view.findViewById(R.id.fake_toolbar);
        // The cast needs fake_toolbar's parent to be a CollapsingToolbarLayout; its LayoutParams
        // extend FrameLayout.LayoutParams, which lets the assignment compile.
        FrameLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) fakeToolbarLayout.getLayoutParams();
        int statusBarHeight = s_2.m0(getContext());
        // A positive value from s_2.m0 becomes the top margin, pushing the fake toolbar down by
        // that many pixels; zero or a negative value leaves the inflated margins unchanged.
        if (statusBarHeight > 0) {
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
        }
        fakeToolbarLayout.setLayoutParams(layoutParams);

        final MyLoadingLayout loadingLayout = view.findViewById(R.id.my_loading_layout);
        // Reload taps go to a LabelRetryListener built around this fragment.
        loadingLayout.setOnReloadListener(new LabelRetryListener(LabelFragment.this));

        RecyclerView listView = view.findViewById(R.id.list);
        listView.setItemAnimator(new DefaultItemAnimator());

        Context context = view.getContext();
        // Example: spanCount 1 gives a vertical list, while 3 gives a grid of three columns.
        if (spanCount <= 1) {
            listView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            listView.setLayoutManager(new GridLayoutManager(context, spanCount));
        }
        // The adapter starts with the model's current contents; the contents observer below
        // replaces its items whenever new data arrives.
        final ContentListAdapter2 adapter = new ContentListAdapter2(viewModel.contents.d(), LabelFragment.this);
        getContext();
        // Falls back to 0 when the activity, its intent or either mapper yields nothing, giving a
        // keyword that ends in 0.
        long id = (Long) Optional.ofNullable(getActivity())
                .map(Activity::getIntent)
                .map(FragmentMenuTallyMapper.INSTANCE)
                .map(FragmentTallyIdMapper.INSTANCE)
                .orElse(0L);
        // keyword identifying this list: class tag followed by the menu id
        adapter.keyword = DeviceUtils.getClassTag(LabelFragment.this) + id;
        listView.setAdapter(adapter);

        e.i.a.a.b loadMoreHelper = e.i.a.a.b.c(adapter);
        final e.i.a.a.b loadMoreHelper2 = loadMoreHelper;
        e.i.a.a.a config = loadMoreHelper2.a;
        // Footer layouts and flags for the helper wrapped around the adapter; custom_no_more is
        // used for both h and j.
        config.f = R.layout.custom_footer;
        config.h = R.layout.custom_no_more;
        config.j = R.layout.custom_no_more;
        config.r = true;
        config.p = true;
        config.l = new e.i.a.a.a.l_2() {
            @Override
            public void a(e.i.a.a.a.g baseFooterHolder) {
                e.m.a.a.b("load more");
            }
        };

        // The helper is attached only after the adapter is set on the list and configured.
        loadMoreHelper2.a(listView);

        // Replaces the adapter's items wholesale and redraws every row. The loading layout
        // switches to the list only when the model reports content, so an empty result leaves it
        // as it was.
        viewModel.contents.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object object) {
                List contents = (List) object;
                adapter.items = contents;
                adapter.notifyDataSetChanged();
                if (viewModel.hasContent()) {
                    loadingLayout.showContent(false);
                }
            }
        });
        viewModel.tallyLiveData.e(getViewLifecycleOwner(), new ToolbarTitleBinder(toolbar));
        // A failed refresh shows an error only when there is nothing to display; on success, or
        // when content is already present, the list is shown. The cast to Result.Error assumes
        // every non-success result has that type.
        viewModel.refreshResult.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object object) {
                Result result = (Result) object;
                if (!result.isSuccess() && !viewModel.hasContent()) {
                    Result.Error error = (Result.Error) result;
                    // Resource-backed errors show a string resource, and any other error shows its
                    // raw message.
                    if (error.getError() instanceof Result.ResException) {
                        loadingLayout.showErrorRes(result.getErrResString());
                    } else {
                        loadingLayout.showError(error.getError().getMessage(), false);
                    }
                } else {
                    loadingLayout.showContent(false);
                }
            }
        });

        viewModel.loadMoreResult.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object object) {
                // Passes false to the helper for a null result and true for any other result,
                // whether it succeeded or failed.
                if ((Result) object == null) {
                    loadMoreHelper2.b(false);
                } else {
                    loadMoreHelper2.b(true);
                }
            }
        });

        final View headImg = view.findViewById(R.id.head_img);

        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // AppBarLayout offsets run from 0 when expanded to minus the total scroll range
                // when collapsed, so offset/range + 1 fades the header from 1 to 0. Example: range
                // 400 and offset -100 give 0.75. The range check avoids dividing by zero when
                // nothing can scroll.
                float range = (float) appBarLayout.getTotalScrollRange();
                e.m.a.a.b("addOnOffsetChangedListener: " + offset + "range: " + range);
                if (range > 0.0F) {
                    headImg.setAlpha(ValueClamps.clamp((float) offset / range + 1.0F));
                }
            }
        });

        // A profile change redraws every row and passes false to the helper.
        UserSession.getInstance().userProfile.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object userProfile) {
                adapter.notifyDataSetChanged();
                loadMoreHelper2.b(false);
            }
        });

        // Each play trace event redraws every row.
        PlayTraceTracker.getInstance().traceEvents.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object trace) {
                adapter.notifyDataSetChanged();
            }
        });

        // One observer, keyed by the same keyword as the adapter, handles both the current card
        // and the previous card.
        final CardUpdateObserver observer = new CardUpdateObserver(adapter.keyword, adapter);
        CardManager.getInstance().currentCard.e(getViewLifecycleOwner(), observer);
        CardManager.getInstance().previousCard.e(getViewLifecycleOwner(), observer);
    }
}
