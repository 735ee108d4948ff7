/*
 * Click handler for one choice row: it marks that row selected, redraws the list, then submits the
 * chosen answer's description through the fragment behind the adapter's listener. Each bound row
 * gets its own instance holding its position.
 */
package app.course.evaluation;

import android.view.View;

import cn.seltador.ease.ui.course.EvaluationChoiceFragment;

import java.util.Optional;

public final class ChoiceSelectListener implements View.OnClickListener {

    public final ChoiceAdapter adapter;
    public final int position;

    public ChoiceSelectListener(ChoiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ChoiceAdapter adapter = this.adapter;
        adapter.selectedIndex = this.position;
        // Rebinds every row so the previously selected one loses its bold, selected look.
        adapter.notifyDataSetChanged();
        ChoiceAdapter.OnChoiceListener listener = adapter.listener;
        if (listener != null) {
            String description = adapter.question.answers.get(adapter.selectedIndex).description;
            EvaluationChoiceFragment fragment = (EvaluationChoiceFragment) listener;
            fragment.hideLoadingLater();
            // The question id falls back to 0L when the fragment has no question.
            fragment.submitViewModel.submitAnswer(
                    fragment.viewModel.getEvaluationId(),
                    (Long) Optional.ofNullable(fragment.question).map(QuestionIdFunction2.INSTANCE).orElse(0L),
                    description
            );
        }
    }
}
