/*
 * A Runnable that holds the demo page and calls its preparePlayer when run.
 */
package app.shared.core.ui.question;

import cn.seltador.ease.ui.question.DemoPlayFragment;

/**
 * Run once the demo item is bound to the page: (re)builds the player with it, so playback starts.
 */
public final class PlayStateCallback implements Runnable {
    public final DemoPlayFragment fragment;

    public PlayStateCallback(DemoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // PlayStateObserver runs its callback only after it has stored fragment.playItem, so a
        // player prepared from there finds the new item.
        fragment.preparePlayer();
    }
}
