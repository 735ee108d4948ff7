/*
 * Shows the last symptom page. It fades in the question image, description, items and submit
 * button, logs entry with the current answer label, and wires the submit button to a
 * RunOnClickListener wrapping a fade-out action over those four views. Back press logs exit with
 * the same label and navigates with this page's destination id, leaving the answers untouched. The
 * skip label gets a listener but is set invisible.
 */
package cn.seltador.ease.ui.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;

import app.util.AppHelpers;

import java.util.Optional;

import java.util.Objects;

import m.a.b;
import m.p.z_2;
import m.y.s_2;

import app.common.state.RestrictRepository;
import app.onboard.question.AnswerLabelMapper;
import app.onboard.question.QuestionnaireViewModel;
import app.onboard.question.RunOnClickListener;
import app.onboard.question.SymptomFragment6FadeOutAction;
import app.onboard.question.SymptomFragment6SkipListener;

public class SymptomFragment6 extends BaseFragment {

    public QuestionnaireViewModel viewModel;

    public static final int initialState=0;

    public SymptomFragment6() {
    }

    @Override
    public void M0(Context context) {
        super.M0(context);
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, new b(true) {
            @Override
            public void a() {
                // "unknown" replaces the label whenever answers holds null or the mapper yields
                // null.
                SendLogWorker.sendLog("symptomStatus",
                        "action=exit, page=6, item = " + Optional.ofNullable(viewModel.answers.getValue()).map(AnswerLabelMapper.INSTANCE).orElse("unknown"));
                AppHelpers.navigateToDestination(
                        NavHostFragment.findNavController(SymptomFragment6.this), R.id.SecondFragment6, R.id.action_Fragment_to_PlayFragment);
            }
        });
    }

    @Override
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read by the entry log in n1 and by the back callback, so this assignment must happen
        // first.
        viewModel = new z_2(getActivity()).a(QuestionnaireViewModel.class);

        View v = inflater.inflate(R.layout.fragment_symptom_end, container, false);
        View toolbarLayout = v.findViewById(R.id.inner_toolbar_layout);
        s_2.d0(toolbarLayout);
        return v;

    }

    @Override
    public void n1(View view, Bundle savedInstanceState) {

        ImageView question = view.findViewById(R.id.question_label);
        AppHelpers.animateWithDelay(question, 0, 1000).alpha(1f).start();
        View qd = view.findViewById(R.id.question_desc);
        qd.animate().setStartDelay(320).setDuration(680).alpha(1f).start();

        View items = view.findViewById(R.id.question_items);
        View btn = view.findViewById(R.id.submit_btn);
        TextView skip = view.findViewById(R.id.button_skip);

        items.animate().setStartDelay(400).alpha(1f).setDuration(600).start();
        // Items end at 400 + 600 = 1000 ms and the button at 600 + 600 = 1200 ms.
        btn.animate().setStartDelay(600).alpha(1f).setDuration(600).start();

        // No options are bound on this page; the fade-out action reaches only the submit listener,
        // so in this class only the submit button starts it.
        SymptomFragment6FadeOutAction fadeOutAction = new SymptomFragment6FadeOutAction(this, question, qd, items, btn);

        // send log
        SendLogWorker.sendLog("symptomStatus",
                AppHelpers.newBuilder("action=enter, page=6, item = ")
                        .append(Optional.ofNullable(viewModel.answers.getValue()).map(AnswerLabelMapper.INSTANCE).orElse("unknown"))
                        .toString());




        // Each new view gets a new listener wrapping an action built over that view's own
        // children.
        btn.setOnClickListener(new RunOnClickListener(fadeOutAction));


        // skip action
        skip.setVisibility(View.INVISIBLE);
        // The label is invisible yet given full alpha and a listener, so only a visibility change
        // would be needed to offer skip here.
        skip.setAlpha(1f);
        skip.setOnClickListener(new SymptomFragment6SkipListener(this ));
        // Throws NullPointerException if getInstance() returns null, once all wiring is done.
        Objects.requireNonNull(RestrictRepository.getInstance());

    }
}
