package app.course.evaluation;

import android.widget.ProgressBar;

import cn.seltador.ease.domain.model.EvaluationContent;

import java.util.Optional;

import java.util.List;

import m.p.q_2;

/**
 * Sets the progress bar maximum to the number of questions.
 */
public final class ProgressMaxObserver implements q_2 {

    public final ProgressBar progressBar;

    public ProgressMaxObserver(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void a(final Object o) {
        // When content is null the maximum falls back to 1, so it is never 0.
        this.progressBar.setMax(Optional.ofNullable((EvaluationContent) o)
                .map(QuestionsFunction.INSTANCE)
                .map(List::size).orElse(1)
        );
    }

}
