/*
 * A tap acts as a back press on the tips fragment's activity, so the fragment must still be
 * attached when the click arrives.
 */
package app.course.evaluation;

import android.view.View;

import cn.seltador.ease.ui.course.EvaluationTipsFragment;

public final class TipsBackClickListener implements View.OnClickListener {
    public final EvaluationTipsFragment fragment;

    public TipsBackClickListener(EvaluationTipsFragment evaluationTipsFragment) {
        this.fragment = evaluationTipsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
