/*
 * Sets the minute picker to the current question's default minute. It falls back to "00" when the
 * fragment has no question or that minute is null, since Optional.map turns a null result into
 * empty.
 */
package app.course.evaluation;

import cn.seltador.ease.domain.model.EvaluationContent;
import cn.seltador.ease.ui.course.EvaluationTimePickerFragment;

import java.util.Optional;

public final class MinuteUpdater implements Runnable {
    public final EvaluationTimePickerFragment fragment;

    public MinuteUpdater(EvaluationTimePickerFragment evaluationTimePickerFragment) {
        this.fragment = evaluationTimePickerFragment;
    }

    @Override
    public final void run() {
        EvaluationTimePickerFragment fragment = this.fragment;
        fragment.minutePicker.setValue((String) Optional.ofNullable(fragment.question).map(EvaluationContent.Question::getDefaultMinute).orElse("00"));
    }
}
