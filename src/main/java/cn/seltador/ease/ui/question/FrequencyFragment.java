/*
 * Asks how often the user means to practice, offering three checkbox options on the symptom
 * multi-choice layout, with answers kept in the activity-scoped QuestionnaireViewModel. All six
 * boxes get a FrequencyCheckListener, the submit button gets a FrequencyClickListener, and
 * enterAnimation holds a FrequencyFadeOutAction over the title, subtitle, option list and submit
 * button. The title image follows the stored answers. Back logs an exit for page 1, then hands the
 * nav controller, this destination and the action to the play page to a.Z.
 */
package cn.seltador.ease.ui.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;

import e.d.a.a.a;

import java.util.Optional;

import m.a.OnBackPressedCallback;
import m.p.ViewModelProvider;
import m.y.s_2;

import app.onboard.question.AnswerKeyFunction;
import app.onboard.question.FrequencyCheckListener;
import app.onboard.question.FrequencyClickListener;
import app.onboard.question.FrequencyFadeOutAction;
import app.onboard.question.QuestionnaireViewModel;
import app.onboard.question.SleepRelaxImageObserver;

public class FrequencyFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    public QuestionnaireViewModel viewModel;
    /**
     * Null until onViewCreated builds it, and rebuilt each time the view is recreated, so it
     * refers to the current views.
     */
    public Runnable enterAnimation;

    public void setupCheckBoxListener(View checkBox) {
        checkBox.setOnClickListener(new FrequencyCheckListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                SendLogWorker.sendLog("frequencyStatus", "action=exit, page=1, item = " + Optional.ofNullable(viewModel.answers.getValue()).map(AnswerKeyFunction.INSTANCE).orElse("unknown"));

                a.Z(NavHostFragment.findNavController(FrequencyFragment.this), R.id.FrequencyFragment, R.id.action_Fragment_to_PlayFragment);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(getActivity()).get(QuestionnaireViewModel.class);

        View fragmentView = inflater.inflate(R.layout.fragment_symptom_multi, container, false);

        View toolbar = fragmentView.findViewById(R.id.inner_toolbar_layout);
        s_2.d0(toolbar);

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        ImageView questionLabel = view.findViewById(R.id.question_label);
        // Fade timeline in ms: title 0–1000, subtitle 320–1000, option list 400–1000, submit
        // button 600–1200.
        a.v0(questionLabel, 0L, 1000L).alpha(1).start();
        ImageView questionDesc = view.findViewById(R.id.question_desc);
        a.v0(questionDesc, 320L, 680L).alpha(1).start();

        View questionItems = view.findViewById(R.id.question_items);
        View submitBtn = view.findViewById(R.id.submit_btn);
        TextView skipButton = view.findViewById(R.id.button_skip);

        questionItems.animate().setStartDelay(400).alpha(1).setDuration(600).start();
        submitBtn.animate().setStartDelay(600).alpha(1).setDuration(600).start();

        // Six boxes are looked up and wired, but only the first three get text and are made
        // visible here. Boxes 4 to 6 keep their layout visibility.
        CheckBox checkBox1 = view.findViewById(R.id.checkbox_1);
        CheckBox checkBox2 = view.findViewById(R.id.checkbox_2);
        CheckBox checkBox3 = view.findViewById(R.id.checkbox_3);
        CheckBox checkBox4 = view.findViewById(R.id.checkbox_4);
        CheckBox checkBox5 = view.findViewById(R.id.checkbox_5);
        CheckBox checkBox6 = view.findViewById(R.id.checkbox_6);

        setupCheckBoxListener(checkBox1);
        setupCheckBoxListener(checkBox2);
        setupCheckBoxListener(checkBox3);
        setupCheckBoxListener(checkBox4);
        setupCheckBoxListener(checkBox5);
        setupCheckBoxListener(checkBox6);

        enterAnimation = new FrequencyFadeOutAction(this, questionLabel, questionDesc, questionItems, submitBtn);
        questionLabel.setImageResource(R.mipmap.ab_frequency_title_sleep);
        questionDesc.setImageResource(R.mipmap.ab_frequency_sub_title_relax);
        // The three choices are one session a week, three a week, and four or more a week.
        checkBox1.setText("随便试试（一周 1 次）");
        checkBox2.setText("认真修复（一周 3 次）");
        checkBox3.setText("彻底改善（一周 ≥4 次）");
        checkBox1.setVisibility(View.VISIBLE);
        checkBox2.setVisibility(View.VISIBLE);
        checkBox3.setVisibility(View.VISIBLE);

        submitBtn.setOnClickListener(new FrequencyClickListener(this));

        // INVISIBLE does not stop the fade started above, but the button draws nothing and takes
        // no taps until something makes it visible again. The skip button is hidden the same way.
        submitBtn.setVisibility(View.INVISIBLE);
        skipButton.setVisibility(View.INVISIBLE);

        // Swaps the title image as answers change, only while the view exists.
        viewModel.answers.observe(getViewLifecycleOwner(), new SleepRelaxImageObserver(questionLabel));
    }

}
