/*
 * A Runnable given to the voice page's fade-out; when run, it starts a VoiceNavigateRunnable for
 * the fragment it holds.
 */
package app.onboard.question;

import cn.seltador.ease.ui.question.VoiceFragment;

/**
 * End action of the voice page's fade-out: sends the answers and moves on to the play page.
 */
public final class VoiceFadeEndAction implements Runnable {
    public final VoiceFragment fragment;

    public VoiceFadeEndAction(VoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // A new runnable is made on each run and is run at once on the caller's thread, not
        // posted.
        new VoiceNavigateRunnable(fragment).run();
    }
}
