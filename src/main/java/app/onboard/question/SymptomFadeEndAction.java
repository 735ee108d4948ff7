/*
 * A Runnable given to the first symptom page's fade-out; when run, it starts a
 * NavigateToSecondTask for the fragment it holds.
 */
package app.onboard.question;

import cn.seltador.ease.ui.question.SymptomFragment1;

/**
 * End action of the first symptom page's fade-out: moves on to the next symptom page.
 */
public final class SymptomFadeEndAction implements Runnable {
    public final SymptomFragment1 fragment;

    public SymptomFadeEndAction(SymptomFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // A new task is made on each run and is run at once on the caller's thread, not posted.
        new NavigateToSecondTask(fragment).run();
    }
}
