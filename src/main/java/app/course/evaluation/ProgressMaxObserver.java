/*
 * Observer that sets the progress bar maximum to the number of questions in the evaluation
 * content. Null content or a null questions list gives 1; an empty list gives 0.
 */
package app.course.evaluation;

import android.widget.ProgressBar;

import cn.seltador.ease.domain.model.EvaluationContent;

import java.util.Optional;

import java.util.List;
import androidx.lifecycle.Observer;

public final class ProgressMaxObserver implements Observer {

    public final ProgressBar progressBar;

    public ProgressMaxObserver(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onChanged(final Object o) {
        this.progressBar.setMax(Optional.ofNullable((EvaluationContent) o)
                .map(QuestionsFunction.INSTANCE)
                .map(List::size).orElse(1)
        );
    }

}
