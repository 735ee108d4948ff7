/*
 * Runs the sleep tab as a ViewPager2 whose pages come from BetterSleepTreeHandler's node list. The
 * TabLayout is rebuilt through SleepTabConfigurer each time that list changes. Each node becomes
 * either a grouped SectionFragment or an ItemFragment list, and both get the node under
 * "column-node". As the listener for those pages, the fragment routes their clicks. Text goes to a
 * consult toast and courses to their activities. Quick-easy items and albums become navigation
 * bundles. Single tracks go to a card, a gift dialog or a SleepVoiceTask. Tab selection also
 * scales tabs and toggles the theme's tips-showed flag for the first tab.
 */
package cn.seltador.ease.ui.sleep;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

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
import cn.seltador.ease.http.worker.SendLogWorker;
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
import java.util.concurrent.TimeUnit;

import app.HomeViewModel;
import app.player.ui.PlayerView2;
import app.common.state.CardManager;
import app.common.state.ThemeStateHolder;
import app.ui.adapter.ActionDispatch;
import app.ui.adapter.ContentActionListener;
import app.sleep.callbacks.BetterSleepTreeHandler;
import app.sleep.callbacks.SleepTabConfigurer;
import app.sleep.callbacks.SleepVipOpenTask;
import app.sleep.callbacks.SleepVoiceTask;
import app.util2.AnalyticsHelper;
import app.util2.MusicPlayer;

import m.p.z_2;
import m.y.s_2;
import androidx.lifecycle.Observer;

public class SleepFragment extends BaseFragment implements ContentActionListener, SectionFragment.NodeClickListener {

  /**
   * These are assigned in T0. The nodes of sleepViewModel feed both the pager adapter and each new
   * tabMediator.
   */
  public BetterSleepTreeHandler sleepViewModel;
  /**
   * This is kept across list updates so that b() can be called on the old instance before a new
   * one is built and a() is called.
   */
  public e.j.a.b.x.c tabMediator;
  public HomeViewModel mainViewModel;

  @Override
  public void onVoicePlay(VoiceContent voiceContent, String source) {
    // A play request for a voice opens the action sheet for that voice rather than starting
    // playback.
    ActionSheetFragment.newInstance(getParentFragmentManager(), voiceContent);
  }

  /**
   * The fragment's observer replaces the whole list and then calls notifyDataSetChanged. Pages are
   * rebuilt from the list by position.
   */
  public static class SleepPagerAdapter extends FragmentStateAdapter {
    public List<NodeBean> nodes = new ArrayList<>();

    public SleepPagerAdapter(Fragment fragment) {
      super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
    }

    @Override
    public Fragment createFragment(int position) {
      // This writes into the NodeBean in the list: type becomes sleepAid, and for a grouped first
      // page the four ad fields are filled. Those values stay on the list item after the page is
      // made.
      NodeBean node = nodes.get(position);
      node.type = "sleepAid";
      // A node with groupedTag true gets a SectionFragment, and any other node gets an
      // ItemFragment. The banner and VIP ad types are set only when page 0 is grouped.
      if (getItemViewType(position) == 1) {
        if (position == 0) {
          node.advType = "betterSleepPageBanner";
          node.vipAdvType = "betterSleep";
          node.vipAdvDiscountType = "betterSleep99Test";
          node.monthlyVipAdvType = "monthPopBetterSleep";
        }
        Fragment fragment = new SectionFragment();
        Bundle args = new Bundle();
        args.putSerializable("column-node", node);
        fragment.setArguments(args);
        return fragment;
      } else {
        // Only ItemFragment gets a column-count argument; SectionFragment gets just the node.
        int columnCount = s_2.f0();
        Fragment fragment = new ItemFragment();
        Bundle args = new Bundle();
        args.putInt("column-count", columnCount);
        args.putSerializable("column-node", node);
        fragment.setArguments(args);
        return fragment;
      }
    }

    @Override
    public int getItemCount() {
      // A null list counts as empty. getItemViewType, however, indexes nodes directly and needs a
      // non-null list with the position in range.
      if (nodes == null) {
        return 0;
      } else {
        return nodes.size();
      }
    }

    @Override
    public int getItemViewType(int position) {
      // 1: grouped section page, 0: item list page
      NodeBean bean = nodes.get(position);
      return bean.groupedTag ? 1 : 0;
    }
  }

  @Override
  public void J0(Bundle savedInstanceState) {
    D = true;
    setHasOptionsMenu(true);
  }

  @Override
  public void onNodeClick(final NodeBean node) {
    // Logs the node's content count, or 0 when contentList is null. It then reports the node's
    // tagCode as menu_id to analytics and to SendLogWorker.
    e.m.a.a.e("click at node" + (node.contentList != null ? node.contentList.size() : 0));
    HashMap<String, String> params = new HashMap<>();
    params.put("menu_id", node.tagCode);
    AnalyticsHelper.onEventWithParams(getContext(), "more_click", params);
    SendLogWorker.sendLog("clickMoreStatus", "action=click, menu_id=" + node.tagCode);
    if (TextUtils.isEmpty(node.type)) {
      node.type = "sleepAid";
    }
    // The random flag is turned off on a clone, so the clicked node keeps its own value. node.type
    // was already defaulted above, so the clone carries it. If cloning throws, the trace is
    // printed and the click does nothing.
    try {
      NodeBean childNode = (NodeBean) node.clone();
      childNode.setRandom(false);
      Bundle bundle = new Bundle();
      bundle.putString("title", s_2.c1(childNode.name));
      bundle.putInt("cell-type", 1);
      bundle.putSerializable("column-node", childNode);
      // start item fragment
      s_2.E0(NavHostFragment.findNavController(this), R.id.navigation_sleep, R.id.action_SleepFragment_to_ItemFragment, bundle);
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onVoiceSelect(final VoiceContent voice, final String name) {
    MusicPlayer.enqueue(getContext(), voice);
  }

  @Override
  public void onVoiceToggle(VoiceContent contentBean, boolean isShow, String source) {
    e.m.a.a.e("click at content" + contentBean.id);
  }

  @Override
  public View T0(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    e.m.a.a.c("onCreateView sleep");
    mainViewModel = new z_2(getActivity()).a(HomeViewModel.class);

    sleepViewModel = new z_2(getActivity()).a(BetterSleepTreeHandler.class);
    View view = inflater.inflate(R.layout.fragment_sleep, parent, false);
    ViewPager2 viewPager = view.findViewById(R.id.pager);
    SleepPagerAdapter adapter = new SleepPagerAdapter(this);
    adapter.nodes = sleepViewModel.nodes.d();
    viewPager.setAdapter(adapter);
    final TabLayout tabLayout = view.findViewById(R.id.tab_layout);
    // This is a one-element array so the anonymous listener can change it. It stays false until
    // the first selection of a tab not already at 1.1 scale. As a result, the tips flag is only
    // marked on a later selection of tab 0.
    boolean[] isFirst = {false};
    final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // A tab already at 1.1 scale counts as already selected. onTabUnselected puts the scale
        // back to 1.0, so the next real selection of that tab passes this check again.
        final boolean isInit = tab.view.getScaleX() == 1.1f;
        tab.view.setScaleX(1.1f);
        tab.view.setScaleY(1.1f);
        s_2.D(tab, true);

        HashMap<String, String> params = new HashMap<>();
        params.put("menu_id", (String) tab.getTag());
        AnalyticsHelper.onEventWithParams(getContext(), "sleep_tab_click", params);
        // skip a tab that was already enlarged
        if (isInit == false) {
          if (isFirst[0] && tab.getPosition() == 0) {
            ThemeStateHolder themeState = ThemeStateHolder.get();
            e.m.a.a.b("markTipsShowed");
            if (themeState.tipsEnabled.d() != null && themeState.tipsEnabled.d().booleanValue()) {
              themeState.setTipsShowed(true);
            }
          }
          isFirst[0] = true;
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        // Every unselect posts true to sleepVisible. Leaving tab 0 sets tips-showed back to false
        // when tips are enabled, the reverse of the true set when tab 0 is selected.
        mainViewModel.sleepVisible.l(true);
        tab.view.setScaleX(1.0f);
        tab.view.setScaleY(1.0f);
        s_2.D(tab, false);
        if (tab.getPosition() == 0) {
          ThemeStateHolder themeState = ThemeStateHolder.get();
          e.m.a.a.b("markTipsShowed");
          if (themeState.tipsEnabled.d() != null && themeState.tipsEnabled.d().booleanValue()) {
            themeState.setTipsShowed(false);
          }
        }
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    };
    tabLayout.addOnTabSelectedListener(tabSelectedListener);
    // The observer is tied to the view lifecycle. Before the first callback, the adapter already
    // holds the list read when the view was created. Each callback builds a new mediator over the
    // same tabLayout and viewPager, then gives the adapter the new list.
    sleepViewModel.nodes.e(getViewLifecycleOwner(), new Observer() {
      @Override
      public void onChanged(Object o) {
        List<NodeBean> nodes = (List<NodeBean>) o;
        // 更新 menu: the previous mediator is detached, so only the latest nodes name the tabs
        if (tabMediator != null) {
          tabMediator.b();
        }
        tabMediator = new e.j.a.b.x.c(tabLayout, viewPager, new SleepTabConfigurer(nodes));
        tabMediator.a();
        // update content
        adapter.nodes = nodes;
        adapter.notifyDataSetChanged();
      }
    });

    View search = view.findViewById(R.id.search_bar_sleep);
    search.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SearchActivity.start(getContext());
      }
    });
    return view;
  }

  @Override
  public void onContentClick(ContentBean content, boolean isPlay, String fromSource) {
    // The checks run in this order, so content that is both text and another kind only shows the
    // consult toast. Quick-easy items and albums both navigate inside navigation_sleep with the
    // title, the source as column-menu and the content under column-node.
    if (content.isTxt()) {
      NewConsultToastFragment.showToast(getParentFragmentManager());
    } else if (content.isPreCourse()) {
      // 跳转体验课大师课
      MasterClassActivity.start(getContext(), content.courseResp);
    } else if (content.isCourse()) {
      CourseActivity.startCourse(getContext(), content.courseResp);
    } else if (content.isQuickEasy()) {
      // 即停助眠
      Bundle bundle = new Bundle();
      bundle.putString("title", content.getTitle());
      bundle.putString("column-menu", fromSource);
      bundle.putSerializable("column-node", content);
      // start quick easy fragment
      s_2.E0(NavHostFragment.findNavController(this), R.id.navigation_sleep, R.id.action_Fragment_to_QuickEasyFragment, bundle);
    } else {
      e.m.a.a.e("click at content" + content.isAlbum());
      HashMap<String, String> params = new HashMap<>();
      params.put("content_id", "" + content.getId());
      AnalyticsHelper.onEventWithParams(getContext(), content.isAlbum() ? "sleep_album_click" : "sleep_song_click", params);
      if (content.isAlbum()) {
        Bundle bundle = new Bundle();
        bundle.putString("title", content.getTitle());
        bundle.putString("column-menu", fromSource);
        bundle.putSerializable("column-node", content);
        // start album fragment
        s_2.E0(NavHostFragment.findNavController(this), R.id.navigation_sleep, R.id.action_Fragment_to_AlbumFragment, bundle);
      } else {
        // A track goes on to SleepVoiceTask when play is requested, when it is blocked, or when
        // MusicPlayer cannot flip to its id. Otherwise only its card is shown. Example: isPlay
        // false, not blocked and canFlipTo true give isFlipTo false, so showCard runs and the
        // method returns.
        final boolean isFlipTo = isPlay || content.blockPlay() || !MusicPlayer.canFlipTo(content.getId());
        if (!isFlipTo) {
          CardManager.get().showCard(content.getId(), fromSource);
          return;
        }
        SleepVoiceTask voiceTask = new SleepVoiceTask(this, content, fromSource);
        // Blocking is checked again on voiceContent. A blocked voice shows the host's gift dialog
        // with the voice task and a SleepVipOpenTask. This step needs the host activity to be a
        // PlayerView2, or the cast throws.
        if (content.voiceContent.blockPlay()) {
          final PlayerView2 playerActivity = (PlayerView2) getActivity();
          playerActivity.showGiftDialog(getViewLifecycleOwner(), voiceTask, new SleepVipOpenTask(this, content));
          return;
        } else {
          voiceTask.run();
        }
      }
    }
  }

  /**
   * Showing a VIP ad logs an event and shows the consult toast rather than a VIP page. Clicking
   * one opens VipCenterActivity with the source adv_sleep.
   */
  @Override
  public void onVipAdShow(VipAdBean vipAdBean, boolean mustIsShowPop, String fromSource) {
    AnalyticsHelper.onEvent(getContext(), "sleep_weixin1");
    ConsultToastFragment.showToast(getParentFragmentManager());
  }

  @Override
  public void onVipAdClick(final VipAdBean item, boolean isPlay, String fromSource) {
    // 点击VIP广告
    VipCenterActivity.launch(getContext(), true, "adv_sleep", false);
  }

  @Override
  public void n1(View view, Bundle savedInstanceState) {
    // The enter transition is postponed, and AndroidX starts it anyway after 800 ms. It also
    // starts on the parent's first pre-draw. The listener removes itself first so it runs once,
    // and returning true lets that frame draw.
    postponeEnterTransition(800L, TimeUnit.MILLISECONDS);
    final ViewGroup parent = (ViewGroup) view.getParent();
    parent.getViewTreeObserver().addOnPreDrawListener(new PreDrawCallback() {
      @Override
      public boolean onPreDraw() {
        parent.getViewTreeObserver().removeOnPreDrawListener(this);
        startPostponedEnterTransition();
        return true;
      }
    });
  }

  @Override
  public void onAdClick(AdBean item, boolean isPlay, String fromSource) {
    AnalyticsHelper.onEvent(getContext(), "sleep_banner_click");
    // A questionnaire link opens a manual page with no title and stops there. Any other ad becomes
    // a ContentBean and goes through onContentClick with the same isPlay and source. An ad that
    // yields no content is ignored.
    if (item.isLink()) {
      // 广告Fragment上面的横幅广告，如果有问卷链接，显示问卷
      ManualActivity.start(getContext(), item.questionnaireUrl, null);
      AnalyticsHelper.onEvent(getContext(), "questionnaire_click");
      return;
    }

    final ContentBean content = item.toContentBean();
    if (content != null) {
      onContentClick(content, isPlay, fromSource);
    }
  }

  @Override
  public void onArticleOpen(ArticleContent articleContent) {
    // This handler and the ones below pass the fragment and their arguments straight to
    // ActionDispatch.
    ActionDispatch.trackArticleClick(this, articleContent);
  }

  @Override
  public void onMenuClick(TopMenu menuItem, String fromSource) {
    ActionDispatch.trackMenuClick(this, menuItem, fromSource);
  }

  @Override
  public void onVoiceItemClick(int position, VoiceContent item, boolean argument, String fromSource) {
    ActionDispatch.trackVoiceEvent(this, position, item, argument, fromSource);
  }

  @Override
  public void onVoiceIndexClick(int position, VoiceContent item) {
    ActionDispatch.trackVoicePlay(this, position, item);
  }

  @Override
  public void onVoiceViewClick(View view, VoiceContent item) {
    ActionDispatch.trackVoiceView(this, view, item);
  }

  /**
   * The first-frame listener of the sleep screen; SleepPreDrawListener takes it by this type.
   */
  public interface PreDrawCallback extends ViewTreeObserver.OnPreDrawListener {
  }
}
