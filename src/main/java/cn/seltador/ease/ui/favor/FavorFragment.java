/*
 * Hosts a two-page ViewPager2, playlists at position 0 and liked albums at 1, with tabs titled
 * from the favor_titles array under a collapsing app bar. An offset listener ties the collapse
 * fraction to three effects: the inner toolbar fades out, the tab toolbar gains a back icon that
 * fades in, and the tabs get wider side margins. Both toolbars' navigation buttons call the
 * activity's back handling. FavorAlbumFragment relies on being hosted here, since it navigates
 * through this fragment.
 */
package cn.seltador.ease.ui.favor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.playlist.PlaylistsFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.concurrent.TimeUnit;

import app.ui.favor.handler.FavorStateViewModel;
import app.ui.favor.handler.FavorTabConfigurator;

import m.p.ViewModelProvider;

public class FavorFragment extends BaseFragment {

  public ViewPager2 pager;
  public TabLayout tabLayout;
  public FavorPagerAdapter pagerAdapter;
  /**
   * Position createFragment maps to PlaylistsFragment.
   */
  public static final int FIRST_TAB = 0;

  @Override
  public void onCreate(final Bundle icicle) {
    super.onCreate(icicle);

    final Bundle arguments = this.e_4;
    final String title = arguments != null ? arguments.getString("title") : null;
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle icicle) {

    // The enter transition starts no later than 150 ms from now, even if nothing calls
    // startPostponedEnterTransition.
    postponeEnterTransition(150L, TimeUnit.MILLISECONDS);

    final FavorStateViewModel savedStateViewModel = new ViewModelProvider(this)
        .get(FavorStateViewModel.class);

    final View root = inflater.inflate(R.layout.favor_fragment, container, false);

    pager = root.findViewById(R.id.pager);

    // Bound to the child fragment manager and the view lifecycle, so the pages are owned by this
    // fragment's view rather than by the activity.
    pagerAdapter = new FavorPagerAdapter(this);
    pager.setAdapter(pagerAdapter);

    tabLayout = root.findViewById(R.id.tab_layout);

    // The selected tab is scaled to 1.1 and returns to 1 when unselected; reselecting changes
    // nothing.
    final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        tab.view.setScaleX(1.1f);
        tab.view.setScaleY(1.1f);
        m.y.s_2.D(tab, true);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        tab.view.setScaleX(1f);
        tab.view.setScaleY(1f);
        m.y.s_2.D(tab, false);
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    };
    tabLayout.addOnTabSelectedListener(tabListener);
    final String[] titles = getResources().getStringArray(R.array.favor_titles);
    new e.j.a.b.x.TabLayoutMediator(tabLayout, pager,
        new FavorTabConfigurator(titles)).a();

    final Toolbar tabToolbar = root.findViewById(R.id.tab_toolbar);
    final Toolbar innerToolbar = root.findViewById(R.id.inner_toolbar);
    innerToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        getActivity().onBackPressed();
      }
    });

    tabToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        getActivity().onBackPressed();
      }
    });

    // The tab toolbar starts with no icon; the offset listener adds one once the bar is more than
    // 10% collapsed.
    tabToolbar.setNavigationIcon(null);

    final AppBarLayout appBar = root.findViewById(R.id.app_bar);
    appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        // fade the inner toolbar out and pull the tabs in as the bar collapses
        final float top = verticalOffset;
        // verticalOffset is 0 when expanded and negative while collapsing, so near runs from 0 to
        // 1 and far is its complement; for a range of 200 and an offset of -50, near is 0.25 and
        // far is 0.75.
        final float near = Math.abs(top / appBarLayout.getTotalScrollRange());
        final float far = 1 - Math.abs(top / appBarLayout.getTotalScrollRange());
        innerToolbar.setAlpha(far);

        // The icon is set again on each call before its alpha changes; at near 0.25 its alpha is
        // (int)(0.25 * 255) = 63.
        if (near > 0.1f) {
          tabToolbar.setNavigationIcon(R.mipmap.buttons_44_nav_lback_nor);
          tabToolbar.getNavigationIcon().setAlpha((int) (near * 255));
        } else {
          tabToolbar.setNavigationIcon(null);
          // At or below 10% collapse the inner toolbar's icon is restored to full opacity.
          innerToolbar.getNavigationIcon().setAlpha(255);
        }

        // The margin grows with the collapse; on an 800 px wide bar, near 0.25 gives (int)(0.25 *
        // 1.18 * 800 / 8) = 29, and full collapse gives 118.
        final int margin = (int) (near * 1.18 * appBarLayout.getMeasuredWidth() / 8.0);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
            tabLayout.getLayoutParams();
        // Every layout reports the offset again; applying the same margins would request another
        // layout without end.
        if (layoutParams.getMarginStart() == margin && layoutParams.getMarginEnd() == margin) return;
        layoutParams.setMarginEnd(margin);
        layoutParams.setMarginStart(margin);

        // setLayoutParams is deferred to the tab layout's queue instead of being called inside the
        // offset callback.
        tabLayout.post(new Runnable() {
          @Override
          public void run() {
            tabLayout.setLayoutParams(layoutParams);
          }
        });
      }
    });

    // Runs from the app bar's queue; it raises the bar above its siblings and pads its top by the
    // value from m.y.s_2.m0.
    appBar.post(new Runnable() {
      @Override
      public void run() {
        appBar.bringToFront();
        appBar.requestLayout();
        appBar.postInvalidate();
        final int h = m.y.s_2.m0(getContext());
        appBar.setPadding(0, h, 0, 0);
      }
    });

    return root;
  }

  /**
   * Position 0 gives a PlaylistsFragment and every other position a FavorAlbumFragment, so only
   * positions 0 and 1 are ever requested.
   */
  public static class FavorPagerAdapter extends FragmentStateAdapter {

    public FavorPagerAdapter(final Fragment fragment) {
      super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
    }

    @Override
    public Fragment createFragment(final int position) {
      switch (position) {
        case 0:
          return new PlaylistsFragment();
        case 1:
          return new FavorAlbumFragment();
      }

      // Reached for any position other than 0 or 1, which getItemCount never allows.
      return new FavorAlbumFragment();
    }

    @Override
    public int getItemCount() {
      return 2;
    }

  }
}
