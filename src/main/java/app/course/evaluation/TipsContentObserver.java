/*
 * Fills the tips page from each new evaluation: its must-know text, a start button enabled only
 * when it has questions, and a click listener built with that evaluation. A null value changes
 * nothing, so the button keeps its earlier state.
 */
package app.course.evaluation;

import android.widget.TextView;

import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.ui.course.EvaluationTipsFragment;
import androidx.lifecycle.Observer;

public final class TipsContentObserver implements Observer {
    public final EvaluationTipsFragment fragment;
    public final TextView mustKnowView;
    public final TextView startButton;

    public TipsContentObserver(EvaluationTipsFragment evaluationTipsFragment, TextView textView, TextView textView2) {
        this.fragment = evaluationTipsFragment;
        this.mustKnowView = textView;
        this.startButton = textView2;
    }

    @Override
    public final void onChanged(Object obj) {
        EvaluationTipsFragment fragment = this.fragment;
        TextView mustKnowView = this.mustKnowView;
        TextView startButton = this.startButton;
        EvaluationContent content = (EvaluationContent) obj;
        if (content != null) {
            mustKnowView.setText(content.mustKnow);
            startButton.setEnabled(content.hasQuestions());
            // Each change replaces the listener, so a tap works with the latest evaluation
            // received.
            startButton.setOnClickListener(new EvaluationTipsClickListener(fragment, content));
        }
    }
}
