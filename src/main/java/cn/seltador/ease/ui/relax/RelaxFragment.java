/*
 * Builds the relax screen: a pager of content pages under a tab strip, plus a search bar, and
 * routes content clicks to the matching screen, dialog or player. Both the tabs and
 * RelaxPagerAdapter are fed from the node list on RelaxMenuTreeHandler. Each time that list
 * updates, the tabs are rebuilt and the adapter gets the new list. The adapter turns each node
 * into either a SectionFragment or an ItemFragment page. The fragment implements
 * ContentActionListener, and its handlers pick a target by the kind of bean clicked. The enter
 * transition is held back until the first frame after the view is created.
 */
package cn.seltador.ease.ui.relax;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.model.AdBean;
import cn.seltador.ease.domain.model.ArticleContent;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.NodeBean;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.domain.model.VipAdBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.action.ActionSheetFragment;
import cn.seltador.ease.ui.consult.ConsultToastFragment;
import cn.seltador.ease.ui.consult.NewConsultToastFragment;
import cn.seltador.ease.ui.course.CourseActivity;
import cn.seltador.ease.ui.item.ItemFragment;
import cn.seltador.ease.ui.manual.ManualActivity;
import cn.seltador.ease.ui.masterclass.MasterClassActivity;
import cn.seltador.ease.ui.search.SearchActivity;
import cn.seltador.ease.ui.section.SectionFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import m.p.z_2;
import m.y.s_2;

import app.HomeViewModel;
import app.player.ui.PlayerView2;
import app.common.state.CardManager;
import app.ui.adapter.ContentActionListener;
import app.ui.relax.handlers.RelaxMenuTreeHandler;
import app.ui.relax.handlers.RelaxTabConfigurator;
import app.ui.relax.handlers.RelaxVipOpenTask;
import app.ui.relax.handlers.RelaxVoicePlayTask;
import app.util2.AnalyticsHelper;
import app.util.AppHelpers;

public class RelaxFragment extends BaseFragment implements ContentActionListener {

    /**
     * Looked up in onCreateView by passing the host activity to z_2. The tab listener passes true
     * to its relaxVisible.l each time a tab loses selection.
     */
    public HomeViewModel sharedViewModel;

    /**
     * Holds the node list that the pager adapter and each tab mediator are built from.
     */
    public RelaxMenuTreeHandler relaxViewModel;
    /**
     * The mediator built by the most recent node update, kept so its b() can be called before a
     * replacement is created. Null until the first update arrives.
     */
    public e.j.a.b.x.c tabMediator;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        sharedViewModel = new z_2(getActivity()).a(HomeViewModel.class);

        // Both lookups hand the host activity to z_2, not this fragment.
        relaxViewModel = new z_2(getActivity()).a(RelaxMenuTreeHandler.class);
        View root = inflater.inflate(R.layout.fragment_relax, container, false);

        TextView title = root.findViewById(R.id.text_title);

        ViewPager2 viewPager = root.findViewById(R.id.pager);
        RelaxPagerAdapter articlePagerAdapter = new RelaxPagerAdapter(RelaxFragment.this);
        // Seeds the adapter with the current node list, so pages can exist before any update
        // callback runs. A null list makes getItemCount report zero.
        articlePagerAdapter.nodes = relaxViewModel.nodes.d();
        viewPager.setAdapter(articlePagerAdapter);
        TabLayout tabLayout = root.findViewById(R.id.tab_layout);
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            public void onTabReselected(TabLayout.Tab tab) {
            }
            // The selected tab is drawn 10% larger. Its tag is sent as menu_id, so the cast needs
            // the tag to be a String or null.
            public void onTabSelected(TabLayout.Tab tab) {
                /* 选中状态 */
                View view = tab.view;
                view.setScaleX(1.1f);
                view.setScaleY(1.1f);
                s_2.D(tab, true);
                Map<String, String> eventParam = new HashMap<>();
                eventParam.put("menu_id", (String)tab.getTag());
                AnalyticsHelper.onEventWithParams(getContext(), "pressure_tab_click", eventParam);
            }
            // Undoes the selection styling by setting the scale back to 1.0, and marks
            // relaxVisible true through l.
            public void onTabUnselected(TabLayout.Tab tab) {
                sharedViewModel.relaxVisible.l(true);
                /* 未选中状态 */
                View view = tab.view;
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                s_2.D(tab, false);
            }
        };
        tabLayout.addOnTabSelectedListener(listener);

        // A new mediator is built and attached on every menu update, in place of the previous one,
        // so tabs are rebuilt from the latest nodes. Nodes are handed to the adapter after
        // attaching and then every page is refreshed.
        relaxViewModel.nodes.e(getViewLifecycleOwner(), nodes -> {
            if (tabMediator != null) {
                tabMediator.b();
            }
            // RelaxTabConfigurator gets the same list object that the adapter receives just below,
            // so tabs and pages come from one list.
            e.j.a.b.x.c mediator = new e.j.a.b.x.c(tabLayout, viewPager, new RelaxTabConfigurator(nodes));
            tabMediator = mediator;
            mediator.a();
            articlePagerAdapter.nodes = nodes;
            articlePagerAdapter.notifyDataSetChanged();
        });

        root.findViewById(R.id.search_bar_relax).setOnClickListener(v -> SearchActivity.start(RelaxFragment.this.getContext()));

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Waits up to 800 ms. If no frame arrives in that time, the fragment framework starts the
        // postponed transition on its own.
        postponeEnterTransition(800L, TimeUnit.MILLISECONDS);
        // The cast assumes the fragment view already sits in a ViewGroup container when this runs.
        final ViewGroup parent = (ViewGroup) view.getParent();
        parent.getViewTreeObserver().addOnPreDrawListener(new RelaxPreDrawCallback() {
            @Override
            public boolean onPreDraw() {
                // This callback removes itself so it runs only for the first frame.
                parent.getViewTreeObserver().removeOnPreDrawListener(this);
                startPostponedEnterTransition();
                // Returning true lets this first frame draw with the transition started.
                return true;
            }
        });
    }

    /**
     * Checks the bean's kind in a fixed order: text, pre-course, course, quick-easy, then
     * everything else. A bean that passes more than one test takes the first branch that matches.
     * For example, a bean that is both course and album opens CourseActivity and never reaches the
     * album branch.
     */
    @Override
    public void onContentClick(ContentBean contentBean, boolean clickVipRestricts, String clickContentSrc) {
        if (contentBean.isTxt()) {
            NewConsultToastFragment.showToast(getParentFragmentManager());
        } else if (contentBean.isPreCourse()) {
            MasterClassActivity.start(getContext(), contentBean.courseResp);

        } else if (contentBean.isCourse()) {
            CourseActivity.startCourse(getContext(), contentBean.courseResp);

        } else if (contentBean.isQuickEasy()) {
            Bundle b = new Bundle();
            // The bean is passed to b0 with the title and column-menu keys and the click source.
            // It is also stored directly under column-node, and both go to s_2.E0 with
            // navigation_relax and the quick-easy action.
            e.d.a.a.a.b0(contentBean, b, "title", "column-menu", clickContentSrc);
            b.putSerializable("column-node", contentBean);
            s_2.E0(NavHostFragment.findNavController(RelaxFragment.this), R.id.navigation_relax, R.id.action_Fragment_to_QuickEasyFragment, b);

        } else {
            // Only beans that passed none of the four checks above are logged here. The event name
            // is chosen by isAlbum: pressure_album_click for albums, pressure_song_click for
            // everything else.
            e.m.a.a.e(e.d.a.a.a.L("click at content").append(contentBean.isAlbum()).toString());
            Map<String, String> eventParam = new HashMap<>();
            eventParam.put("content_id", contentBean.getId() + "");
            AnalyticsHelper.onEventWithParams(
                    getContext(),
                    contentBean.isAlbum() ? "pressure_album_click" : "pressure_song_click",
                    eventParam
            );
            if (contentBean.isAlbum()) {
                Bundle b = new Bundle();
                e.d.a.a.a.b0(contentBean, b, "title", "column-menu", clickContentSrc);
                b.putSerializable("column-node", contentBean);
                s_2.E0(NavHostFragment.findNavController(RelaxFragment.this), R.id.navigation_relax, R.id.action_Fragment_to_AlbumFragment, b);
            } else if (clickVipRestricts || contentBean.blockPlay() || !AppHelpers.canFlipTo(contentBean.getId())) {
                RelaxVoicePlayTask playTask = new RelaxVoicePlayTask(RelaxFragment.this, contentBean, clickContentSrc);
                // Only blockPlay leads to the gift dialog, which gets the play task and a
                // RelaxVipOpenTask. The cast requires the host activity to be a PlayerView2. A
                // restricted item that does not block play runs the task at once.
                if (contentBean.blockPlay()) {
                    PlayerView2 playerView2 = (PlayerView2) getActivity();
                    playerView2.showGiftDialog(getViewLifecycleOwner(), playTask, new RelaxVipOpenTask(RelaxFragment.this, contentBean));
                } else {
                    playTask.run();
                }
            } else {
                CardManager.getInstance().showCard(contentBean.getId(), clickContentSrc);
            }
        }
    }

    @Override
    public void onVoiceToggle(VoiceContent voiceContent, boolean clickVipRestricts, String clickContentSrc) {
        // Only writes a log line with the voice id. No playback or navigation happens here.
        e.m.a.a.e(e.d.a.a.a.L("click at content").append(voiceContent.id).toString());
    }

    @Override
    public void onVoiceSelect(VoiceContent voiceContent, String clickContentSrc) {
        AppHelpers.enqueue(getContext(), voiceContent);
    }

    @Override
    public void onVoiceIndexClick(int index, VoiceContent voiceContent) {
        ContentActionListener.super.onVoiceIndexClick(index, voiceContent);
    }

    @Override
    public void onVoicePlay(VoiceContent voiceContent, String clickContentSrc) {
        ActionSheetFragment.newInstance(getParentFragmentManager(), voiceContent);
    }

    @Override
    public void onArticleOpen(ArticleContent articleContent) {
        ContentActionListener.super.onArticleOpen(articleContent);
    }

    @Override
    public void onVipAdShow(VipAdBean vipAdBean, boolean clickVipRestricts, String clickContentSrc) {
        // Logs relex_weixin1 and shows the consult toast. The ad bean, the flags and the click
        // source are not read.
        AnalyticsHelper.onEvent(getContext(), "relex_weixin1");
        ConsultToastFragment.showToast(getParentFragmentManager());
    }

    @Override
    public void onVipAdClick(VipAdBean vipAdBean, boolean clickVipRestricts, String clickContentSrc) {
        // Opens the VIP center with source adv_relax whatever ad was clicked.
        VipCenterActivity.launch(getContext(), true, "adv_relax", false);
    }

    @Override
    public void onVoiceItemClick(int position, VoiceContent voiceContent, boolean clickVipRestricts, String clickContentSrc) {
        ContentActionListener.super.onVoiceItemClick(position, voiceContent, clickVipRestricts, clickContentSrc);
    }

    @Override
    public void onMenuClick(TopMenu topMenu, String clickContentSrc) {
        ContentActionListener.super.onMenuClick(topMenu, clickContentSrc);
    }

    @Override
    public void onVoiceViewClick(View viewHolder, VoiceContent voiceContent) {
        ContentActionListener.super.onVoiceViewClick(viewHolder, voiceContent);
    }

    /**
     * Every ad click logs pressure_banner_click first. Link ads open ManualActivity at
     * questionnaireUrl and also log questionnaire_click. Any other ad is converted to a
     * ContentBean and sent through onContentClick with the same flags. If the conversion gives
     * null, only the banner event remains.
     */
    @Override
    public void onAdClick(AdBean adBean, boolean clickVipRestricts, String clickContentSrc) {
        AnalyticsHelper.onEvent(getContext(), "pressure_banner_click");
        if (adBean.isLink()) {
            ManualActivity.start(getContext(), adBean.questionnaireUrl, null);
            AnalyticsHelper.onEvent(getContext(), "questionnaire_click");
        } else {
            ContentBean actionContent = adBean.toContentBean();
            if (actionContent != null) {
                onContentClick(actionContent, clickVipRestricts, clickContentSrc);
            }
        }

    }

    /**
     * Makes one page per node. The fragment assigns a new list to nodes on each update, and each
     * assignment has to be followed by notifyDataSetChanged so ViewPager2 queries the counts and
     * pages again.
     */
    public static class RelaxPagerAdapter extends FragmentStateAdapter {

        public List<NodeBean> nodes = new ArrayList<>();

        public RelaxPagerAdapter(@NonNull Fragment fragment) {
            // Pages belong to the child fragment manager and follow the view lifecycle, not the
            // fragment's own lifecycle.
            super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
        }

        @Override
        public int getItemViewType(int position) {
            // Nodes with groupedTag become type 1 and all others type 0. The position must be
            // within nodes, or get throws.
            NodeBean thisItem = nodes.get(position);
            if (thisItem.groupedTag) {
                return 1;
            } else {
                return 0;
            }
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            NodeBean nodeBean = nodes.get(position);
            // Changes the shared node in place, so the bean stored in the page arguments carries
            // type relax.
            nodeBean.type = "relax";
            if (getItemViewType(position) == 1) {
                Fragment fragment = new SectionFragment();
                Bundle b = new Bundle();
                b.putSerializable("column-node", nodeBean);
                fragment.setArguments(b);
                return fragment;
            } else {
                // Only a non-grouped node at position 0 gets the ad fields. For example, with
                // nodes [grouped A, plain B], A becomes a SectionFragment without ad fields, and B
                // gets none either because it sits at position 1.
                if (position == 0) {
                    nodeBean.advType = "relaxPageBanner";
                    nodeBean.vipAdvType = "relax";
                    nodeBean.vipAdvDiscountType = "relax99Test";
                    nodeBean.monthlyVipAdvType = "monthPopRelax";
                }
                // The column count comes from s_2.f0 each time a page is created, not once per
                // adapter.
                int columnCount = s_2.f0();
                Fragment fragment = new ItemFragment();
                Bundle b = new Bundle();
                b.putInt("column-count", columnCount);
                b.putSerializable("column-node", nodeBean);
                fragment.setArguments(b);
                return fragment;
            }
        }

        @Override
        public int getItemCount() {
            // Guards against a null list, such as a seed value that was not set yet.
            return nodes == null ? 0 : nodes.size();
        }
    }

}
