/*
 * A ControlsAnimationAction built from the observer's fragment. The constructor wraps that
 * fragment in an AudioPlayerFragment$MemoAnimation, hands it to the superclass, and keeps nothing
 * itself.
 */
package app.core.base.ui.player;

import app.player.listener.ControlsAnimationAction;

import cn.seltador.ease.ui.player.AudioPlayerFragment;
import cn.seltador.ease.ui.player.AudioPlayerFragment$MemoAnimation;

/**
 * The listener the player hands its memo text view: when the memo has faded in, the view brings
 * the labels back and fades the memo out again (see FadeInTextView).
 */
public class MemoFadeInListener extends ControlsAnimationAction {

    public MemoFadeInListener(AudioPlayerFragment.MemoObserver observer) {
        super(new AudioPlayerFragment$MemoAnimation(observer.fragment));
    }
}
