/*
 * Sets the hour picker to the current question's default hour. It falls back to "00" when the
 * fragment has no question or that hour is null, since Optional.map turns a null result into
 * empty.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.ui.course.EvaluationTimePickerFragment;

import java.util.Optional;

public final class HourUpdater implements Runnable {
    public final EvaluationTimePickerFragment fragment;

    public HourUpdater(EvaluationTimePickerFragment evaluationTimePickerFragment) {
        this.fragment = evaluationTimePickerFragment;
    }

    @Override
    public final void run() {
        EvaluationTimePickerFragment fragment = this.fragment;
        fragment.hourPicker.setValue((String) Optional.ofNullable(fragment.question).map(EvaluationContent.Question::getDefaultHour).orElse("00"));
    }
}
