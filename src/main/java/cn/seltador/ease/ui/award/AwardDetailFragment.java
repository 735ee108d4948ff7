/*
 * Shows one award's detail page inside a navigation graph. The header holds a logo, description,
 * title and share button, and a list of recommended content sits below it. The "code", "title" and
 * "award" arguments start the load. The award observer fades in each header view the first time it
 * can be shown, and re-binds the share button on every update. The list adapter gets a keyword
 * built from the class tag plus the award code. Unlock and card-state callbacks are attached with
 * the view's lifecycle owner. Content clicks are routed by content kind to a toast, a course
 * screen, a navigation destination, or playback. Most other callbacks go to ActionDispatch.
 */
package cn.seltador.ease.ui.award;

import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bumptech.glide.Glide;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.Award;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.action.ActionSheetFragment;
import cn.seltador.ease.ui.consult.NewConsultToastFragment;
import cn.seltador.ease.ui.course.CourseActivity;
import cn.seltador.ease.ui.masterclass.MasterClassActivity;

import app.player.ui.PlayerView2;
import app.common.state.CardManager;
import app.common.state.RestrictRepository;
import app.common.state.UnlockStore;
import app.award.AwardAdapterClearCallback;
import app.award.AwardCardNotifyCallback;
import app.award.AwardDetailShareClickListener;
import app.award.AwardDetailViewModel;
import app.award.AwardDetailVoiceRunnable;
import app.award.AwardMediaVisibilityRunnable;
import app.award.VipCenterLaunchRunnable;
import app.ui.adapter.ActionDispatch;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.MixedFeedAdapter;
import app.ui.adapter.RecommendAdapter2;
import app.util2.DeviceUtils;
import app.util2.MusicPlayer;
import app.util.AppHelpers;

import m.y.s_2;

public class AwardDetailFragment extends BaseFragment implements ContentActionListener {
    public String awardCode;
    public String pageTitle;
    public Award award;
    public AwardDetailViewModel awardViewModel;
    /**
     * 0 means the column count has not been computed yet. A value of 1 or less selects a plain
     * vertical list instead of a grid.
     */
    public int spanCount;
    public Toolbar toolbar;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            awardCode = bundle.getString("code");
            pageTitle = bundle.getString("title");
            // The award argument may be absent. In that case the load below receives null together
            // with the code.
            award = (Award) bundle.getSerializable("award");
        }
        if (spanCount == 0) {
            spanCount = s_2.f0();
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This view model is scoped to this fragment, so it is not shared with any other screen's
        // AwardDetailViewModel.
        awardViewModel = new ViewModelProvider(this).get(AwardDetailViewModel.class);
        View view = inflater.inflate(R.layout.fragment_award_detail, container, false);
        s_2.d0(view.findViewById(R.id.inner_toolbar_layout));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        toolbar = view.findViewById(R.id.inner_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon acts like the system back button of the host activity.
                getActivity().onBackPressed();
            }
        });
        toolbar.setTitle(pageTitle);
        final View shareButton = view.findViewById(R.id.btn_share);
        ImageView logoView = view.findViewById(R.id.logo);
        TextView descView = view.findViewById(R.id.award_desc);
        View labelView = view.findViewById(R.id.label);
        RecyclerView listView = view.findViewById(R.id.list);
        listView.setItemAnimator(new DefaultItemAnimator());
        if (spanCount <= 1) {
            listView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            GridLayoutManager glm = new GridLayoutManager(getContext(), spanCount);
            // Items with view types 1 and 2 in a MixedFeedAdapter take a whole row, and every
            // other item takes one cell. Example with spanCount 3: ordinary items sit three to a
            // row, while an item of type 1 at position 4 fills its own row.
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The adapter is fetched on each call instead of being captured, so the lookup
                    // always uses whichever adapter the list holds at that moment.
                    RecyclerView.Adapter a = ((RecyclerView) listView).getAdapter();
                    // unwrap the wrapping adapter to reach the feed adapter
                    if (a instanceof e.i.a.a.a) {
                        a = ((e.i.a.a.a) a).d;
                    }
                    if (a instanceof MixedFeedAdapter) {
                        if (a.getItemViewType(position) == 1) {
                            ((e.m.a.a) null).c("this is ad: " + position);
                            return spanCount;
                        }
                        if (a.getItemViewType(position) == 2) {
                            ((e.m.a.a) null).c("this is vip ad: " + position);
                            return spanCount;
                        }
                    }
                    return 1;
                }
            });
            listView.setLayoutManager(glm);
        }
        // The adapter starts with null data. Its contents arrive later through the award and card
        // callbacks below.
        RecommendAdapter2 adapter = new RecommendAdapter2(null, this);
        // The same string is stored on the adapter and passed to AwardCardNotifyCallback, so both
        // work with one identical keyword for this award page.
        String keyword4Filter = adapter.keyword = DeviceUtils.getClassTag(this) + awardCode;
        listView.setAdapter(adapter);

        awardViewModel.loadAward(award, awardCode);
        // The header starts hidden. The observer treats "not VISIBLE" as meaning "not revealed
        // yet", so each fade-in runs only while that holds.
        logoView.setVisibility(View.INVISIBLE);
        descView.setVisibility(View.INVISIBLE);
        shareButton.setVisibility(View.INVISIBLE);

        awardViewModel.awardLiveData.e(getViewLifecycleOwner(), new Host(this) {
            @Override
            public void onChanged(Award value) {
                Award award = value;
                if (award == null) {
                    return;
                }
                // The runnable gets the adapter, the award and the label, and runs 300 ms later on
                // the list's message queue, which matches the length of the header fades.
                listView.postDelayed(new AwardMediaVisibilityRunnable(adapter, award, labelView), 300);
                // ANIMATE
                if (descView.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(award.description)) {
                    descView.setAlpha(0);
                    descView.setVisibility(View.VISIBLE);
                    descView.setText(award.description);
                    descView.animate().setDuration(300).alpha(1).start();
                }
                // ANIMATE
                if (logoView.getVisibility() != View.VISIBLE) {
                    logoView.setAlpha(0f);
                    logoView.setVisibility(View.VISIBLE);
                    Glide.with(AwardDetailFragment.this)
                            .load(award.img)
                            .into(logoView);
                    logoView.animate().setDuration(300).alpha(1).start();
                }
                toolbar.setTitle(award.title);

                // The listener is replaced on every update, so a click always works with the most
                // recently delivered award.
                shareButton.setOnClickListener(new AwardDetailShareClickListener(this, award));
                // When sharing is restricted, the button stays INVISIBLE but the alpha reset and
                // the animation still run. The condition then remains true, so they repeat on
                // every update.
                if (shareButton.getVisibility() != View.VISIBLE) {
                    shareButton.setAlpha(0);
                    if (RestrictRepository.getInstance().isShareAward()) {
                        shareButton.setVisibility(View.VISIBLE);
                    }
                    shareButton.animate().setDuration(300).alpha(1).start();
                }
            }
        });
        UnlockStore.getInstance().unlocks.e(getViewLifecycleOwner(), new AwardAdapterClearCallback(adapter));
        AwardCardNotifyCallback callback0 = new AwardCardNotifyCallback(keyword4Filter, adapter);
        // A single callback instance listens to both the current card and the previous card, so a
        // change to either one reaches the same adapter and keyword.
        CardManager.getInstance().currentCard.e(getViewLifecycleOwner(), callback0);
        CardManager.getInstance().previousCard.e(getViewLifecycleOwner(), callback0);
    }

    @Override
    public void onVoicePlay(@NonNull VoiceContent data, String tag) {
        // Unlike the activity version of this callback, playing a voice here opens an action sheet
        // through the parent fragment manager.
        ActionSheetFragment.newInstance(getParentFragmentManager(), data);
    }

    @Override
    public void onVoiceToggle(VoiceContent data, boolean visible, String tag) {
        ActionDispatch.trackVoiceShow(this, data, visible, tag);
    }

    @Override
    public void onVoiceItemClick(int viewType, VoiceContent voiceContent, boolean openDetail, String tag) {
        ActionDispatch.trackVoiceEvent(this, viewType, voiceContent, openDetail, tag);
    }

    @Override
    public void onArticleOpen(@NonNull ArticleContent articleContent) {
        ActionDispatch.trackArticleClick(this, articleContent);
    }

    @Override
    public void onVoiceSelect(@NonNull VoiceContent data, String tag) {
        // Selecting a voice adds it to the MusicPlayer queue instead of tracking the click.
        MusicPlayer.enqueue(getContext(), data);
    }

    @Override
    public void onVipAdClick(@NonNull VipAdBean vipAdBean, boolean confirm, String tag) {
        ActionDispatch.trackVipAdClick(this, vipAdBean, confirm, tag);
    }

    @Override
    public void onMenuClick(@NonNull TopMenu topMenu, String tag) {
        ActionDispatch.trackMenuClick(this, topMenu, tag);
    }

    @Override
    public void onVipAdShow(@NonNull VipAdBean vipAdBean, boolean confirm, String tag) {
        ActionDispatch.trackVipAdShow(this, vipAdBean, confirm, tag);
    }

    @Override
    public void onAdClick(@NonNull AdBean adBean, boolean purchase, String tag) {
        ActionDispatch.trackAdClick(this, adBean, purchase, tag);
    }

    @Override
    public void onVoiceIndexClick(int index, @NonNull VoiceContent voiceContent) {
        ActionDispatch.trackVoicePlay(this, index, voiceContent);
    }

    @Override
    public void onVoiceViewClick(@NonNull View v, @NonNull VoiceContent voiceContent) {
        ActionDispatch.trackVoiceView(this, v, voiceContent);
    }

    @Override
    public void onContentClick(@NonNull ContentBean contentBean, boolean confirm, String tag) {
        ((e.m.a.a) null).e(AppHelpers.newBuilder("click at content").append(contentBean.isAlbum()).toString());
        // The checks run in order and the first match wins. For example, content that satisfies
        // both isCourse and isAlbum opens CourseActivity and never reaches the album branch.
        if (contentBean.isTxt()) {
            NewConsultToastFragment.showToast(getParentFragmentManager());
        } else if (contentBean.isPreCourse()) {
            MasterClassActivity.start(getContext(), contentBean.courseResp);
        } else if (contentBean.isCourse()) {
            CourseActivity.startCourse(getContext(), contentBean.courseResp);
        } else if (contentBean.isQuickEasy()) {
            // Quick-easy content goes to its own fragment, carrying the title, "column-menu" with
            // the tag, and the bean itself under "column-node".
            Bundle bundle = new Bundle();
            AppHelpers.putTitleAndString(contentBean, bundle, "title", "column-menu", tag);
            bundle.putSerializable("column-node", contentBean);
            NavController cntrl = NavHostFragment.findNavController(this);
            s_2.E0(cntrl, R.id.award_fragment, R.id.action_Fragment_to_QuickEasyFragment, bundle);
        } else if (contentBean.isAlbum()) {
            Bundle bundle = new Bundle();
            AppHelpers.putTitleAndBean(contentBean, bundle, "title", "column-node", contentBean);
            // arg_hide_nav is set to true only for albums.
            bundle.putBoolean("arg_hide_nav", true);
            NavController cntrl = NavHostFragment.findNavController(this);
            s_2.E0(cntrl, R.id.award_fragment, R.id.action_Fragment_to_AlbumFragment, bundle);
        } else {
            // Playback runs directly when the click is confirmed, when play is blocked, or when
            // the player cannot flip to this id. Otherwise the card for the id is shown with the
            // tag. Blocked content first goes through the gift dialog, which receives the playback
            // runnable and a VIP-center runnable. The host activity must implement PlayerView2, or
            // the cast throws.
            if (confirm || contentBean.blockPlay() || !MusicPlayer.canFlipTo(contentBean.getId())) {
                Runnable next = new AwardDetailVoiceRunnable(this, contentBean, tag);
                if (contentBean.blockPlay()) {
                    ((PlayerView2) getActivity()).showGiftDialog(getViewLifecycleOwner(), next, new VipCenterLaunchRunnable(this, contentBean));
                } else {
                    next.run();
                }
            } else {
                CardManager.getInstance().showCard(contentBean.getId(), tag);
            }
        }
    }

    /**
     * The award observer of this page; its share button takes it to reach the page.
     */
    public abstract static class Host implements Observer<Award> {
        /**
         * Set once in the constructor, so the share listener that receives this observer can reach
         * the fragment.
         */
        public final AwardDetailFragment fragment;

        public Host(AwardDetailFragment fragment) {
            this.fragment = fragment;
        }
    }
}
