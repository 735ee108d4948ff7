/*
 * Click handler that routes the multi-choice fragment's back button to the host activity's
 * back-press handling; the fragment must be attached, since getActivity() is null otherwise.
 */
package app.course.evaluation;

import android.view.View;

import cn.seltador.ease.ui.course.EvaluationMultiChoiceFragment;

public final class MultiChoiceBackClickListener implements View.OnClickListener {

    public final EvaluationMultiChoiceFragment fragment;

    public MultiChoiceBackClickListener(EvaluationMultiChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.getActivity().onBackPressed();
    }
}
