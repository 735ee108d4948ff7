/*
 * Holds the memo-animation controller so ShowControlsRunnable, HideControlsRunnable and
 * HideSecondaryViewRunnable can reach the fragment views through controller.this$0.
 */
package app.player.listener;

import cn.seltador.ease.ui.player.AudioPlayerFragment$MemoAnimation;

public class ControlsAnimationAction implements o.a.a.a {

    public final AudioPlayerFragment$MemoAnimation controller;

    public ControlsAnimationAction(AudioPlayerFragment$MemoAnimation controller) {
        this.controller = controller;
    }
}
