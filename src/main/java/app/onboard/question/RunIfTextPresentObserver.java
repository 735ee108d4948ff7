/*
 * LiveData observer that runs the given action whenever the questionnaire answers change while a
 * purpose is set.
 */
package app.onboard.question;

import android.text.TextUtils;
import androidx.lifecycle.Observer;

public final class RunIfTextPresentObserver implements Observer {

    public final Runnable action;

    public RunIfTextPresentObserver(Runnable action) {
        this.action = action;
    }

    @Override
    public final void onChanged(Object o) {
        Runnable run = this.action;
        QuestionnaireViewModel.QuestionnaireAnswer answers = (QuestionnaireViewModel.QuestionnaireAnswer) o;
        if (answers != null) {
            // TextUtils.isEmpty treats both null and "" as empty, so the action waits until
            // purpose has text; after that it runs again on every later change.
            if (!TextUtils.isEmpty(answers.purpose)) {
                run.run();
            }
        }
    }
}
