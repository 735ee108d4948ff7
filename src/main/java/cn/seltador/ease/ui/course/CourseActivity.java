/*
 * Hosts a course screen: a collapsing app bar over a ViewPager2 whose two or three pages are the
 * course intro, an optional evaluation intro, and the course list. The course arrives as a
 * Serializable intent extra and is used both to build the pager and to seed an activity-scoped
 * CourseDetailViewModel. The pages read that view model. Tabs are tied to the pager by
 * TabLayoutMediator, swiping is disabled, and a page callback shows the submit button only on the
 * evaluation page. loadCourse runs when the course is first seeded and again on every restart.
 */
package cn.seltador.ease.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.course.evaluation.CourseContentObserver;
import app.course.evaluation.CourseDetailViewModel;
import app.course.evaluation.FinishResultObserver;
import app.course.evaluation.OffsetChangedListener;
import app.course.evaluation.TabLabelProvider;
import app.ui.course.widget.FadePageTransformer;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.fm.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import m.y.s_2;

public class CourseActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public ViewPager2 pager;
    public CoursePagerAdapter adapter;

    public CourseContent course;
    public Button submitButton;
    public CourseDetailViewModel viewModel;

    public static void startCourse(Context context, CourseContent courseContent) {
        Intent intent = new Intent(context, CourseActivity.class);
        intent.putExtra("course", courseContent);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CourseDetailViewModel.class);
        if (getIntent() != null) {
            CourseContent serializableExtra = (CourseContent) getIntent().getSerializableExtra("course");
            course = serializableExtra;
            if (serializableExtra != null) {
                // When courseLiveData.d() already returns a value, the extra is not pushed again
                // and loadCourse is not called from here.
                if (viewModel.courseLiveData.d() == null) {
                    viewModel.courseLiveData.l(serializableExtra);
                    viewModel.loadCourse();
                }
            }
        }
        s_2.d0(findViewById(R.id.inner_toolbar_layout));
        toolbar.setNavigationIcon(R.mipmap.buttons_24_nav_back_nor_dynamic);
        View fakeToolbar = findViewById(R.id.fake_toolbar);
        // The cast requires fake_toolbar's layout params to be
        // CollapsingToolbarLayout.LayoutParams; any other parent layout would throw
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) fakeToolbar.getLayoutParams();
        int statusBarHeight = s_2.m0(this);
        // Only a positive height from s_2.m0 becomes the top margin. Zero or a negative result
        // leaves the existing margins untouched.
        if (statusBarHeight > 0) {
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
        }
        fakeToolbar.setLayoutParams(layoutParams);

        this.submitButton = findViewById(R.id.submit);
        pager = findViewById(R.id.pager);
        // The adapter is built from the intent's course, not from the view model. A null course
        // yields two pages.
        adapter = new CoursePagerAdapter(course, this);
        pager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab is drawn at 110 percent and reset to 100 percent when it is
                // unselected. Each change is paired with s_2.D carrying true or false.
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

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(listener);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, pager, new TabLabelProvider(this));
        // Until attach is called, the tab layout is not populated from the pager, and tab
        // selection does not switch pages.
        mediator.attach();
        ImageView bg = findViewById(R.id.bg);
        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(new OffsetChangedListener(this, bg));
        pager.setPageTransformer(new FadePageTransformer());
        pager.registerOnPageChangeCallback(pageChangeCallback);
        // With swiping disabled, pages change only through the tabs or code.
        pager.setUserInputEnabled(false);
        viewModel.courseLiveData.e(this, new CourseContentObserver(this, bg));
        viewModel.finishLiveData.e(this, new FinishResultObserver(this));
    }

    @Override
    public void onDestroy() {
        // This callback is the one registered in onCreate; it is removed before super.onDestroy.
        pager.unregisterOnPageChangeCallback(pageChangeCallback);
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the course each time the activity comes back from the stopped state.
        viewModel.loadCourse();
    }

    /**
     * Field initializers run during construction, so this callback already exists when onCreate
     * registers it, even though it is declared below onCreate.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // submitButton must be assigned before the callback is registered. With a test,
            // position 1 is type 1 and the button shows; without a test, position 1 is type 2 and
            // it hides.
            submitButton.setVisibility(adapter.getItemViewType(position) == 1 ? View.VISIBLE : View.GONE);
        }
    };

    /**
     * Maps pager positions to page fragments using view types 0 for the intro, 1 for the
     * evaluation intro, and 2 for the list. The fragment for each position is created from its
     * type.
     */
    public static class CoursePagerAdapter extends FragmentStateAdapter {

        public CourseContent course;

        public CoursePagerAdapter(CourseContent course, FragmentActivity activity) {
            super(activity);
            this.course = course;
        }

        @Override
        public Fragment createFragment(int position) {
            int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case 0: {
                    // intro
                    return new CourseIntroFragment();
                }
                case 1: {
                    return new EvaluationIntroFragment();
                }
                default: {
                    // list
                    return new CourseListFragment();
                }
            }
        }

        @Override
        public int getItemCount() {
            // Three pages when the course is non-null and has a test, two otherwise, including
            // when course is null.
            return course != null && course.hasTest() ? 3 : 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Worked mapping for three items: 0 gives intro, 1 gives evaluation, 2 gives list. For
            // two items: 0 gives intro and 1 gives list.
            if (position == 0) {
                return 0;
            } else if (position == 1 && getItemCount() == 3) {
                return 1;
            } else {
                return 2;
            }
        }
    }

}
