/*
 * Runs a questionnaire as a ViewPager2 of questions that cannot be swiped. Each page's yes and no
 * buttons report to GuideViewModel, and the activity follows the view model's page index to turn
 * pages and light the indicator. When the index passes the last question, or skipLiveData turns
 * true, finishGuide stores the view model's tip level as the sleep type and moves on to
 * AlarmTimePickerActivity.
 */
package cn.seltador.ease.ui.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.alarm.GuideConfirmListener;
import app.alarm.GuidePageTransformer;
import app.alarm.GuideViewModel;
import app.alarm.IndicatorAdapter;
import app.common.state.SettingStore;
import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.fm.R;

/**
 * The first visit to the sleep alarm: a few questions about sleep, one page each. The answers
 * (or skipping them) give the sleep type the reminder is set for, then the wake-up time is asked.
 */
public class AlarmGuideActivity extends BaseActivity {
    /**
     * The page the pager shows first, set without animation.
     */
    public static final int START_PAGE = 0;
    public GuideViewModel viewModel2;
    /**
     * Loaded from resources in onCreate; its length sets both the page count and the number of
     * indicator bars.
     */
    public String[] questions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_guide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.buttons_24_nav_back_nor);
        viewModel2 = new ViewModelProvider(this).get(GuideViewModel.class);
        questions = getResources().getStringArray(R.array.alarm_guide_questions);
        ViewPager2 pager = findViewById(R.id.pager);
        // Swiping is turned off, so pages change only through the view model's index.
        pager.setUserInputEnabled(false);
        pager.setPageTransformer(GuidePageTransformer.INSTANCE);
        pager.setAdapter(new QuestionAdapter());
        pager.setCurrentItem(START_PAGE, false);
        RecyclerView indicatorList = findViewById(R.id.indicator);
        indicatorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        IndicatorAdapter indicator = new IndicatorAdapter();
        indicator.itemCount = questions.length;
        indicatorList.setAdapter(indicator);
        viewModel2.indexLiveData.observe(this, index -> {
            // An index past the last page ends the guide: with five questions, indices 0 to 4 turn
            // pages and index 5 finishes.
            if (index >= questions.length) {
                finishGuide(viewModel2.getTipLevel());
                return;
            }
            pager.setCurrentItem(index);
            // Bars are lit up to and including the current page, so index 2 lights three bars.
            indicator.activeCount = index + 1;
            indicator.notifyDataSetChanged();
        });
        viewModel2.skipLiveData.observe(this, skipped -> {
            // Boolean.TRUE.equals treats a null value as not skipped.
            if (Boolean.TRUE.equals(skipped)) {
                finishGuide(viewModel2.getTipLevel());
            }
        });
        // The negative button only closes the dialog; the positive button passes the confirmation
        // to GuideConfirmListener with this activity.
        findViewById(R.id.skip).setOnClickListener(v -> new AlertDialog.Builder(this, R.style.AlertDialogTheme_Light_Simple_NoTitle_Center)
                .setMessage(R.string.alarm_guide_skip_confirm)
                .setNegativeButton(R.string.alarm_guide_go_on, null)
                .setPositiveButton(R.string.alarm_guide_skip, new GuideConfirmListener(this))
                .show());
    }

    /**
     * Keeps the sleep type and goes on to the wake-up time.
     */
    public void finishGuide(int sleepType) {
        SettingStore.getInstance().setSleepType(sleepType);
        launch(this, AlarmTimePickerActivity.class);
        // Finishing after the launch takes the guide off the back stack, so going back from the
        // picker does not return to the questions.
        finish();
    }

    /**
     * What the guide's page indicator is: a bar per question, lit up to the current one.
     */
    public interface IndicatorCallback {
    }

    /** One page per question; "yes" counts towards the sleep type, either answer moves on. */
    public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View page = LayoutInflater.from(parent.getContext()).inflate(R.layout.alarm_guide_page, parent, false);
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.question)).setText(questions[position]);
            // Listeners are set on every bind, replacing those of a recycled page; onPagePlayed
            // receives only the answer, not the position.
            holder.itemView.findViewById(R.id.yes).setOnClickListener(v -> viewModel2.onPagePlayed(true));
            holder.itemView.findViewById(R.id.no).setOnClickListener(v -> viewModel2.onPagePlayed(false));
        }

        @Override
        public int getItemCount() {
            return questions.length;
        }
    }
}
