/*
 * Shows one course. The view model takes the course from the intent and feeds two streams:
 * contentData goes to the header image consumer and to the title-and-pictures updater, and
 * listData goes to the horizontal lesson adapter. An app bar offset listener, given this activity,
 * follows the header as it collapses. Lesson taps come back through the adapter to
 * onVoiceItemClick, which opens MasterClassPlayer; the see-all link goes through
 * ListOpenClickListener.
 */
package cn.seltador.ease.ui.masterclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;

import com.google.android.material.appbar.AppBarLayout;

import app.course.evaluation.CourseImageAdapter;
import app.masterclass.listener.ActivityContentConsumer;
import app.masterclass.listener.AppBarOffsetListener;
import app.masterclass.listener.CourseListConsumer;
import app.masterclass.listener.CourseTitleUpdater;
import app.masterclass.listener.ListOpenClickListener;
import app.masterclass.listener.MasterClassViewModel;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.SubCourseAdapter;

/**
 * A master class: its cover, title and pictures and its lessons, with a link to the full lesson
 * list; a lesson opens in the master class player.
 */
public class MasterClassActivity extends BaseActivity implements ContentActionListener {

    public CourseContent course;
    /** The toolbar's backdrop, which turns white as the header collapses. */
    public View innerToolbar;
    public MasterClassViewModel viewModel;

    public static void start(Context context, CourseContent course) {
        Intent intent = new Intent(context, MasterClassActivity.class);
        // Passed as a Serializable extra and read back with getSerializableExtra in onCreate.
        intent.putExtra("course", course);
        // Cards start it from fragments and adapters as well as from activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(MasterClassViewModel.class);
        // The model keeps the first course it is given, so a recreated screen does not load again.
        viewModel.setCourseContent((CourseContent) getIntent().getSerializableExtra("course"));
        innerToolbar = findViewById(R.id.inner_toolbar);
        // toolbar is inherited from BaseActivity; this screen uses the dynamic back icon, unlike
        // the list screen.
        toolbar.setNavigationIcon(R.mipmap.buttons_24_nav_back_nor_dynamic);
        AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        // The listener receives this activity, so it can reach the public innerToolbar field as
        // the offset changes.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        ImageView headImage = findViewById(R.id.bg);
        // Both consumers are registered on the same contentData against this activity's lifecycle;
        // one fills the header image, the other the title and the picture adapter.
        viewModel.contentData.e(this, new ActivityContentConsumer(this, headImage));
        RecyclerView images = findViewById(R.id.images);
        CourseImageAdapter imageAdapter = new CourseImageAdapter();
        images.setAdapter(imageAdapter);
        viewModel.contentData.e(this, new CourseTitleUpdater(findViewById(R.id.course_title), imageAdapter));

        // The lessons run across the page as cards; the full list is a page of its own.
        RecyclerView list = findViewById(R.id.list);
        // This activity is the adapter's action listener, so lesson taps arrive at
        // onVoiceItemClick.
        SubCourseAdapter adapter = new SubCourseAdapter.BannerAdapter(null, this);
        list.setAdapter(adapter);
        // The consumer holds the adapter and gives it each lesson list the model delivers.
        viewModel.listData.e(this, new CourseListConsumer(adapter));
        // The listener receives this activity to open the full list page from it.
        findViewById(R.id.list_all).setOnClickListener(new ListOpenClickListener(this));
    }

    @Override
    public void onContentClick(ContentBean contentBean, boolean newPlaylist, String tag) {
        // The lesson rows report only lesson clicks.
    }

    @Override
    public void onVoiceItemClick(int position, VoiceContent voice, boolean newPlaylist, String tag) {
        // start checks membership itself, so a members-only lesson may open the VIP centre instead
        // of the player.
        MasterClassPlayer.start(this, voice, course);
    }
}
