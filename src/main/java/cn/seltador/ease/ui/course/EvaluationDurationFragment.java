/*
 * Asks a duration question with separate hour and minute inputs. It uses the inherited question
 * and questionObserver from BaseEvaluationFragment. The "next" button sends the answer through
 * DurationSubmitClickListener, and a shared TextWatcher enables that button only while both fields
 * hold text.
 */
package cn.seltador.ease.ui.course;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import cn.seltador.ease.fm.R;

import m.y.s_2;

import app.course.evaluation.AnswerSubmitViewModel;
import app.course.evaluation.ClearDurationTextTask;
import app.course.evaluation.ClearInputTextTask;
import app.course.evaluation.DurationBackClickListener;
import app.course.evaluation.DurationSubmitClickListener;

public class EvaluationDurationFragment extends BaseEvaluationFragment {

    public static final int DEFAULT_FLAG = 0;

    //--------------------------------  Views   --------------------------------
    public EditText hourInput;
    public EditText minuteInput;

    //--------------------------------  状态数据   --------------------------------
    public AnswerSubmitViewModel submitViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_evaluation_duration, container, false);
        s_2.d0(view.findViewById(R.id.inner_toolbar_layout));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        submitViewModel = new ViewModelProvider(this).get(AnswerSubmitViewModel.class);

        View next = view.findViewById(R.id.button_next);
        // The same view is captured by the TextWatcher below, which toggles its enabled state.
        next.setOnClickListener(new DurationSubmitClickListener(this));

        // Bound to the view lifecycle, so the observer is removed when this view is destroyed.
        submitViewModel.currentQuestion.observe(getViewLifecycleOwner(),questionObserver);

        Toolbar toolbar = view.findViewById(R.id.inner_toolbar);

        toolbar.setNavigationOnClickListener(new DurationBackClickListener(this));
        toolbar.setNavigationIcon(R.mipmap.buttons_44_nav_lback_nor);
        // The picker title shows the question's description only when a question is present;
        // otherwise the layout's text stays.
        if(question != null){
            ((TextView)view.findViewById(R.id.picker_title)).setText(question.description);
        }
        hourInput = view.findViewById(R.id.hour);
        minuteInput = view.findViewById(R.id.minute);
        // post queues each task on the input's message queue, so it runs after onViewCreated
        // returns and the views are attached.
        hourInput.post(new ClearInputTextTask(this));
        minuteInput.post(new ClearDurationTextTask(this));

        hourInput.requestFocus();

        // 小时和分钟都填写后才可点击下一步
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit to either field. For example, hour "1" with an empty
                // minute keeps the button disabled, and adding minute "30" enables it.
                next.setEnabled(!TextUtils.isEmpty(hourInput.getText()) && !TextUtils.isEmpty(minuteInput.getText()));
            }
        };
        // One watcher instance serves both inputs because it checks both fields each time.
        hourInput.addTextChangedListener(watcher);
        minuteInput.addTextChangedListener(watcher);
    }
}
