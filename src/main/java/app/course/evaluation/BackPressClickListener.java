/*
 * Makes a view act as the back key by passing its click to the back handling of the choice
 * fragment's host activity.
 */
package app.course.evaluation;

import android.view.View;

import cn.seltador.ease.ui.course.EvaluationChoiceFragment;

public final class BackPressClickListener implements View.OnClickListener {
    public final EvaluationChoiceFragment fragment;

    public BackPressClickListener(EvaluationChoiceFragment evaluationChoiceFragment) {
        this.fragment = evaluationChoiceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // getActivity() is null once the fragment is detached, so a late click throws here.
        this.fragment.getActivity().onBackPressed();
    }
}
