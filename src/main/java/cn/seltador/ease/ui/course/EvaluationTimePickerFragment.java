/*
 * Builds a question page with two wheels, hours up to 23 and minutes up to 59, under a toolbar
 * whose back arrow and next button are handled by listener objects that are each given this
 * fragment. The answer model is created for this page alone. HourUpdater and MinuteUpdater are
 * posted to the wheels so they run after the views are attached. The question observer, which
 * comes from the base page because it is not declared here, is attached to the model's current
 * question so the page follows it.
 */
package cn.seltador.ease.ui.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import cn.seltador.ease.fm.R;

import m.y.s_2;

import app.course.evaluation.AnswerSubmitViewModel;
import app.course.evaluation.EvaluationBackClickListener;
import app.course.evaluation.EvaluationSubmitClickListener;
import app.course.evaluation.HourUpdater;
import app.course.evaluation.MinuteUpdater;
import app.ui.course.widget.ClockPartPicker;

/**
 * Question page that asks for a clock time on an hour and a minute wheel; it opens on the
 * question's default time and submits the answer as "hour:minute".
 */
public class EvaluationTimePickerFragment extends BaseEvaluationFragment {

    /**
     * These fields are public, so the listener and updater objects that receive this fragment can
     * reach them.
     */
    public ClockPartPicker hourPicker;
    public ClockPartPicker minutePicker;
    public AnswerSubmitViewModel answerViewModel;

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluation_time_picker, container, false);
        s_2.d0(view.findViewById(R.id.inner_toolbar_layout));
        return view;
    }

    @Override
    public void n1(View view, Bundle savedInstanceState) {
        super.n1(view, savedInstanceState);
        // Scoped to this page, like the other question pages' answer models.
        answerViewModel = new ViewModelProvider(this).get(AnswerSubmitViewModel.class);
        Toolbar toolbar = view.findViewById(R.id.inner_toolbar);
        toolbar.setNavigationOnClickListener(new EvaluationBackClickListener(this));
        toolbar.setNavigationIcon(R.mipmap.buttons_44_nav_lback_nor);

        hourPicker = view.findViewById(R.id.hour);
        minutePicker = view.findViewById(R.id.minute);
        // Only the maxima are set here; the lower end is whatever ClockPartPicker starts with.
        hourPicker.setMaxValue(23);
        minutePicker.setMaxValue(59);
        // Posted, as the duration page posts its clearing, so the default is set after the views
        // have restored any saved state.
        hourPicker.post(new HourUpdater(this));
        minutePicker.post(new MinuteUpdater(this));

        // The listener holds the fragment rather than values, so it works with whatever the page
        // holds when the button is clicked.
        view.findViewById(R.id.button_next).setOnClickListener(new EvaluationSubmitClickListener(this));
        // Tied to the view lifecycle owner, so the observer is dropped with this view and attached
        // again when the view is next created.
        answerViewModel.currentQuestion.observe(getViewLifecycleOwner(), questionObserver);
    }

    /**
     * Shows the loading view if the answer takes longer than a second, as the other pages do.
     */
    public void showLoading() {
        hideLoadingLater();
    }
}
