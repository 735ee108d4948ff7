/*
 * Click handler that sends the fragment's host activity through its back-press handling;
 * getActivity() returns null once the fragment is detached, so it must still be attached.
 */
package app.course.evaluation;

import android.view.View;

import cn.seltador.ease.ui.course.EvaluationDurationFragment;

public final class DurationBackClickListener implements View.OnClickListener {

    public final EvaluationDurationFragment fragment;

    public DurationBackClickListener(EvaluationDurationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.getActivity().onBackPressed();
    }
}
