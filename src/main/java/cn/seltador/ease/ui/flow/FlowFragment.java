/*
 * Shows the detail screen for the flow that FlowRepository currently holds. The screen has a
 * collapsing header with a background image and gradient, a join button, a progress widget, and a
 * tabbed ViewPager2 with an intro page plus, once the flow is joined, a progress page.
 * onCreateView wires the views, and then an observer on currentFlow rebuilds the pages, header and
 * button each time a flow is delivered. A second observer on flowProgress fills the progress
 * label, bar and tips. The join button logs an analytics event and calls joinCurrentFlow. When the
 * observer later receives a joined flow, it hides the button, shows the widget and moves to the
 * progress page. While the app bar collapses, its offset listener sets the toolbar title's alpha
 * through setToolbarAlpha.
 */
package cn.seltador.ease.ui.flow;

import android.graphics.BitmapFactory;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.Flow;
import cn.seltador.ease.ui.alarm.AlarmReceiver;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.time.format.DateTimeFormatter;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import m.y.s_2;

import app.common.state.FlowRepository;
import app.ui.flow.FlowPageTransformer;
import app.ui.flow.FlowTabTitleBinder;
import app.util2.AnalyticsHelper;
import app.util2.DateTimeUtils;
import app.util2.DeviceUtils;

public class FlowFragment extends BaseFragment {
    /**
     * Pager position of the intro page; createFragment returns a ProgressFragment for every other
     * position.
     */
    public static final int INTRO_PAGE_INDEX = 0;

    public ViewPager2 pager;
    public TabLayout tabLayout;
    public FlowPagerAdapter pagerAdapter;
    /**
     * Assigned in onCreateView; setToolbarAlpha dereferences it, so it must not run before that
     * assignment.
     */
    public Toolbar innerToolbar;

    public FlowFragment() {
        // Required empty public constructor
    }

    /**
     * Formats the task end date shown in the subtitle as year, month and day separated by dots.
     */
    public DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    /**
     * Builds the pager's pages from the flow it holds. The fragment's observer replaces flow and
     * calls notifyDataSetChanged, so the page count follows the joined state.
     */
    public static class FlowPagerAdapter extends FragmentStateAdapter {
        public Flow flow;

        public FlowPagerAdapter(Flow flow, @NonNull Fragment fragment) {
            // The child fragment manager and the view lifecycle make the pages belong to this
            // fragment's view, not to the activity.
            super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
            this.flow = flow;
        }

        @Override
        public int getItemCount() {
            // With no flow yet the pager is empty. A joined flow gives two pages (intro, then
            // progress); a flow that isn't joined gives only the intro.
            if (flow == null) {
                return 0;
            }
            return flow.joined ? 2 : 1;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Return a NEW fragment instance in createFragment(int)
            if (position == INTRO_PAGE_INDEX) {
                return new FlowIntroFragment();
            }
            return new ProgressFragment();
        }
    }


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Holds the enter transition until it is started or 150 ms pass, whichever comes first.
        postponeEnterTransition(150L, TimeUnit.MILLISECONDS);
        View root = inflater.inflate(R.layout.fragment_flow, container, false);
        pager = root.findViewById(R.id.pager);
        // The adapter starts with the flow held right now. If that is null, the pager shows no
        // pages until the observer below delivers a flow.
        pagerAdapter = new FlowPagerAdapter(FlowRepository.getInstance().currentFlow.d(), this);
        pager.setAdapter(pagerAdapter);
        // Kept unused until the pager jumps to the progress page after joining, when it replaces
        // FlowPageTransformer.
        m.c0.b.d pageTransformer = new m.c0.b.d();
        pager.setPageTransformer(FlowPageTransformer.INSTANCE);

        tabLayout = root.findViewById(R.id.tab_layout);
        MyOnTabSelectedLister tabListener = new MyOnTabSelectedLister();
        tabLayout.addOnTabSelectedListener(tabListener);
        String[] titles = getResources().getStringArray(R.array.flow_titles);
        // Titles are bound to pages by position, so the order of flow_titles must match the page
        // order: intro first, then progress.
        new TabLayoutMediator(tabLayout, pager, new FlowTabTitleBinder(titles)).attach();

        innerToolbar = root.findViewById(R.id.inner_toolbar);
        innerToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });



        AppBarLayout appBarLayout = root.findViewById(R.id.app_bar);
        CollapsingToolbarLayout collapsingToolbarLayout = root.findViewById(R.id.inner_toolbar_layout);
        // The title starts fully transparent. This call needs innerToolbar, which is assigned
        // above.
        setToolbarAlpha(0);

        // insert space in toolbar
        View fakeToolbar = root.findViewById(R.id.fake_toolbar);
        CollapsingToolbarLayout.LayoutParams lp = (CollapsingToolbarLayout.LayoutParams)fakeToolbar.getLayoutParams();
        int statusBarHeight = s_2.m0(getContext());
        // Pushes the placeholder below the status bar. When the reported height is 0 or negative,
        // the existing margins are kept.
        if (statusBarHeight > 0) {
            lp.setMargins(0, statusBarHeight, 0, 0);
        }
        fakeToolbar.setLayoutParams(lp);

        // fade the toolbar title in during the last third of the collapse
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                float height = (float)appBarLayout.getTotalScrollRange();
                e.m.a.a.g(2, "offset", ":" + offset + ", height" + height);
                // A scroll range of zero would divide by zero below, so the alpha is left as it
                // is.
                if (height > 0) {
                    // Worked example with a scroll range of 300: offset -150 gives 0.5*3-2 = -0.5,
                    // which clamps to 0. Offset -250 gives 0.833*3-2 = 0.5, so alpha is 127.
                    // Offset -300 gives 255.
                    float alpha = 255.f * Math.max(Math.min(-offset /  height, 1.f) * 3 - 2.f, 0.f);
                    setToolbarAlpha((int)alpha);
                }

            }
        });
        s_2.d0(root.findViewById(R.id.inner_toolbar_layout));

        ImageView blurBg = root.findViewById(R.id.blur_bg);
        ImageView bg = root.findViewById(R.id.bg);
        Button submit = root.findViewById(R.id.submit);
        View flowWidget = root.findViewById(R.id.flow_widget);
        TextView flowTitle = root.findViewById(R.id.flow_title);
        TextView flowSubTitle = root.findViewById(R.id.flow_sub_title);
        View flowTitleSpace = root.findViewById(R.id.flow_title_space);
        TextView flowProgress = root.findViewById(R.id.flow_progress);
        ProgressBar progressBar = root.findViewById(R.id.flow_progress_bar);
        TextView flowTips = root.findViewById(R.id.flow_tips);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent only when a flow is loaded, but joinCurrentFlow is
                // called either way.
                if (FlowRepository.getInstance().currentFlow.d() != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("device_id", DeviceUtils.getDeviceId(getContext()));
                    params.put("flow_id", FlowRepository.getInstance().currentFlow.d().id + "");
                    params.put("from", "detail");
                    AnalyticsHelper.onEventWithParams(getContext(), "flow_click", params);
                }

                FlowRepository.getInstance().joinCurrentFlow();
            }
        });
        FlowRepository.getInstance().currentFlow.e(getViewLifecycleOwner(), new Observer<Flow>() {
            @Override
            public void onChanged(Flow flow) {
                // Each delivered flow refreshes the alarms first. It then goes to the pager
                // adapter so the page count follows joined.
                AlarmReceiver.updateAlarm(getContext());
                pagerAdapter.flow = flow;
                pagerAdapter.notifyDataSetChanged();
                boolean joined = flow != null && flow.joined;
                // tab layout
                tabLayout.setSelectedTabIndicator(joined ? R.drawable.tab_indicator_6 : 0);

                // Must be computed before submit's visibility changes below. It is true only for
                // the delivery where the flow is joined while the button is still showing. Later
                // deliveries find the button GONE and do not jump again.
                boolean animate = joined &&
                        submit.getVisibility() != View.GONE;
                submit.setVisibility(joined ? View.GONE : View.VISIBLE);
                // INVISIBLE keeps the widget's space in the layout while the flow isn't joined.
                flowWidget.setVisibility(joined ? View.VISIBLE : View.INVISIBLE);
                if (flow != null && flow.flowContent != null) {
                    innerToolbar.setTitle(flow.flowContent.title);
                    flowTitle.setText(flow.flowContent.title);
                    // Task type 1 shows the end-date subtitle and hides the spacer. Any other type
                    // hides the subtitle and shows the spacer, so the title keeps its spacing.
                    boolean isTaskType = flow.flowContent.getTaskType() == 1;
                    flowSubTitle.setVisibility(isTaskType ? View.VISIBLE : View.GONE);
                    flowTitleSpace.setVisibility(flowSubTitle.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    // If joinDate is null, the subtitle stays visible but keeps its previous text.
                    // The end date is joinDate as a local date plus getSafeDays, formatted by
                    // dateFormatter.
                    if (isTaskType && flow.joinDate != null) {
                        // 结束日期
                        flowSubTitle.setText(String.format("任务有效期至%s",
                                DateTimeUtils.toLocalDate(flow.joinDate).plusDays(flow.flowContent.getSafeDays())
                                        .format(dateFormatter)));
                    }
                    Glide.with(FlowFragment.this).load(flow.flowContent.detailHeadImg).into(bg);
                    // The blurred background layer is a top-to-bottom gradient of the flow's
                    // detail colors.
                    blurBg.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            flow.flowContent.getDetailBgColors()));
                    // The styled button background is built only while the flow isn't joined,
                    // because a joined flow hides the button.
                    if (!joined) {
                        float r = s_2.X(getContext(), 25.0F);
                        // Eight radii, an x and y pair for each of the four corners, all equal, so
                        // every corner rounds the same.
                        float[] roundRectShape = new float[] { r, r, r, r, r, r, r, r };
                        ShapeDrawable bgDrawble = new ShapeDrawable (new RoundRectShape(roundRectShape, null,null));
                        Paint paint = bgDrawble.getPaint();
                        // The gradient spans the drawable's bounds, so it is rebuilt whenever the
                        // button is laid out or resized.
                        bgDrawble.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                            @Override
                            public Shader resize(int width, int height) {
                                // The gradient runs from the top to the current height using the
                                // button colors. A null positions array spaces the colors evenly.
                                return new LinearGradient(0,0,0, height, flow.flowContent.getDetailButtonColors(), null, Shader.TileMode.REPEAT);
                            }
                        });

                        Drawable bgSweepDrawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.pic_neifaguang));
                        // The glow bitmap is the second layer, so it draws on top of the gradient
                        // shape.
                        LayerDrawable ld = new LayerDrawable(new Drawable[] {bgDrawble, bgSweepDrawable});
                        submit.setBackground(ld);
                        submit.setTextColor(flow.flowContent.getDetailButtonTextColor());
                    }
                    if (animate) {// 过渡下去
                        // notifyDataSetChanged above already updated the count, so the progress
                        // page exists only if the count is at least 2. The pager jumps there
                        // without smooth scrolling and then switches transformers.
                        if (pagerAdapter.getItemCount() > 1) {
                            pager.setCurrentItem(1, false);// 过渡到列表
                            pager.setPageTransformer(pageTransformer);
                        }
                    }
                }

            }
        });

        FlowRepository.getInstance().flowProgress.e(getViewLifecycleOwner(), new Observer<Flow.Progress>() {
            @Override
            public void onChanged(Flow.Progress progress) {
                // A null progress leaves the label, bar and tips showing their previous values.
                if (progress != null) {
                    flowProgress.setText(progress.getProgressLabelAlias());
                    progressBar.setMax(progress.getMaxProgress());
                    progressBar.setProgress(progress.getProgressDay());
                    flowTips.setText(progress.getGoalLabel());
                }

            }
        });
        return root;
    }

    /**
     * Scales the selected tab to 110% and the unselected tab back to 100%. Reselecting a tab
     * changes nothing.
     */
    private class MyOnTabSelectedLister implements TabLayout.OnTabSelectedListener {


        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            tab.view.setScaleX(1.1f);
            tab.view.setScaleY(1.1f);
            s_2.D(tab, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            tab.view.setScaleX(1.f);
            tab.view.setScaleY(1.f);
            s_2.D(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Clamps alpha to 0..255 (300 becomes 255, -5 becomes 0) and applies it to the white title
     * color. A toolbar that isn't visible is left unchanged.
     */
    public void setToolbarAlpha(int alpha) {
        if (innerToolbar.getVisibility() == View.VISIBLE) {
            alpha = alpha > 255 ? 255 : (alpha < 0 ? 0 : alpha);

            int color = m.j.c.a.d(getResources().getColor(com.rich.oauth.R.color.white), alpha);
            innerToolbar.setTitleTextColor(color);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Bundle bundle = e_4;
        if (bundle != null) {
            bundle.getString("title");

        }
    }
}
