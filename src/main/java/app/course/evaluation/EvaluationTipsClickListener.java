/*
 * Click handler on the tips screen that starts the quiz by showing the first question of the
 * captured evaluation content at index 0.
 */
package app.course.evaluation;

import android.view.View;

import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.ui.course.BaseEvaluationFragment;
import cn.seltador.ease.ui.course.EvaluationTipsFragment;

import java.util.Objects;

public final class EvaluationTipsClickListener implements View.OnClickListener {
    public final EvaluationTipsFragment fragment;
    public final EvaluationContent content;

    public EvaluationTipsClickListener(EvaluationTipsFragment evaluationTipsFragment, EvaluationContent evaluationContent) {
        this.fragment = evaluationTipsFragment;
        // The content reference is fixed when the listener is built; the fragment's later content
        // field is not read.
        this.content = evaluationContent;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseEvaluationFragment baseEvaluationFragment = this.fragment;
        EvaluationContent evaluationContent = this.content;
        Objects.requireNonNull(baseEvaluationFragment);
        // When hasQuestions reports none the click does nothing, which also keeps get(0) from
        // being reached on an empty list.
        if (evaluationContent.hasQuestions()) {
            baseEvaluationFragment.showQuestion(evaluationContent.questions.get(0), 0);
        }
    }
}
