/*
 * Lists every lesson of a course vertically. The view model takes the course from the intent. One
 * consumer, given this activity, applies contentData to the screen, and another feeds listData
 * into a SubCourseAdapter. The adapter's lesson taps come back here and open MasterClassPlayer.
 */
package cn.seltador.ease.ui.masterclass;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;

import app.masterclass.listener.ListActivityContentConsumer;
import app.masterclass.listener.ListActivityListConsumer;
import app.masterclass.listener.MasterClassViewModel;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.SubCourseAdapter;

/**
 * Every lesson of the master class passed in the "course" extra; a lesson opens in the master
 * class player.
 */
public class MasterClassListActivity extends BaseActivity implements ContentActionListener {

    public CourseContent course;

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_class_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.buttons_24_nav_back_nor);
        setTitle(R.string.master_class_lessons);
        // Scoped to this activity, so it is a separate model from the course screen's, even for
        // the same course.
        MasterClassViewModel viewModel = new ViewModelProvider(this).get(MasterClassViewModel.class);
        viewModel.setCourseContent((CourseContent) getIntent().getSerializableExtra("course"));
        RecyclerView list = findViewById(R.id.list);
        // The plain adapter, where the course screen uses the BannerAdapter variant; taps come
        // back to onVoiceItemClick.
        SubCourseAdapter adapter = new SubCourseAdapter(null, this);
        list.setAdapter(adapter);
        viewModel.contentData.e(this, new ListActivityContentConsumer(this));
        // The list consumer only holds the adapter, so all rows come from the model's listData.
        viewModel.listData.e(this, new ListActivityListConsumer(adapter));
    }

    @Override
    public void onContentClick(ContentBean contentBean, boolean newPlaylist, String tag) {
        // The lesson rows report only lesson clicks.
    }

    @Override
    public void onVoiceItemClick(int position, VoiceContent voice, boolean newPlaylist, String tag) {
        // This is the same entry as on the course screen, so start applies its membership check
        // here too.
        MasterClassPlayer.start(this, voice, course);
    }
}
