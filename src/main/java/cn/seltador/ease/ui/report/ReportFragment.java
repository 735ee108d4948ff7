/*
 * Builds a two-page report screen: a ViewPager2 holding a report-detail page at position 0 and an
 * awards page at position 1, with a TabLayout passed, together with the pager, to a configurator
 * built from the report_titles string array. A selected tab is enlarged to 110% and an unselected
 * one returns to normal size. When the hosting activity's intent carries is_award=true, the pager
 * opens directly on the awards page without animation. The toolbar's navigation button forwards to
 * the activity's back handling.
 */
package cn.seltador.ease.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.award.AwardsFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import m.y.s_2;

import app.ui.report.callbacks.ReportPageTransformer;
import app.ui.report.callbacks.ReportTabConfigurator;

public class ReportFragment extends BaseFragment {
    public ReportPagerAdapter pagerAdapter;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public Toolbar innerToolbar;
    public boolean isAward;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);

        if (e_4 != null) {
            e_4.getString("title");
        }
    }

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the activity's intent each time the view is created; a missing extra counts as
        // false and leaves the detail page selected.
        isAward = getActivity().getIntent().getBooleanExtra("is_award",false);
        // Postpones the enter transition, which then starts anyway after at most 150 ms.
        postponeEnterTransition(150, TimeUnit.MILLISECONDS);
        View view = inflater.inflate(R.layout.fragment_report, container, false);

        viewPager = view.findViewById(R.id.pager);

        pagerAdapter = new ReportPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // Dragging is turned off, so the visible page changes only through code such as
        // setCurrentItem below.
        viewPager.setUserInputEnabled(false);
        viewPager.setPageTransformer(ReportPageTransformer.instance);

        tabLayout = view.findViewById(R.id.tab_layout);
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Scaling to 1.1 enlarges the selected tab by 10%; onTabUnselected puts it back to
                // 1.0.
                tab.view.setScaleX(1.1f);
                tab.view.setScaleY(1.1f);
                s_2.D(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.view.setScaleX(1.0f);
                tab.view.setScaleY(1.0f);
                s_2.D(tab, false);
            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);

        // Tab labels come from the report_titles resource array and go to the configurator that is
        // built with tabLayout and viewPager.
        final String[] tabNames = getResources().getStringArray(R.array.report_titles);
        new e.j.a.b.x.c(tabLayout, viewPager, new ReportTabConfigurator(tabNames)).a();

        innerToolbar = view.findViewById(R.id.inner_toolbar);
        innerToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The title color is applied only while the inner toolbar is visible.
        if (innerToolbar.getVisibility() == View.VISIBLE) {
            final int color = m.j.c.a.d(getResources().getColor(com.rich.oauth.R.color.white), 0);
            innerToolbar.setTitleTextColor(color);
        }

        s_2.d0(view.findViewById(R.id.inner_toolbar_layout));
        if(isAward){
            Objects.requireNonNull(pagerAdapter);
            // Position 1 is the awards page in ReportPagerAdapter; passing false skips the scroll
            // animation.
            viewPager.setCurrentItem(1,false);
        }

        return view;
    }

    public static class ReportPagerAdapter extends FragmentStateAdapter {
        public ReportPagerAdapter(Fragment fragment) {
            // Pages live in the host's child fragment manager and follow the host's view
            // lifecycle, so the adapter can only be built once that view lifecycle exists.
            super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment;
            // Position 0 yields the detail page; any other position, which with a count of 2 can
            // only be 1, yields the awards page with an empty arguments bundle.
            if (position == DEFAULT_VALUE) {
                fragment = new ReportDetailFragment();
            } else {
                fragment = new AwardsFragment();
                Bundle args = new Bundle();
                fragment.setArguments(args);
            }

            return fragment;
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
