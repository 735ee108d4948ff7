/*
 * Holds one fragment reference twice, in fragment and in this$0; both fields are final and both
 * are set from the same constructor argument.
 */
package cn.seltador.ease.ui.player;

/**
 * The player fragment whose memo is animating, as the memo's fade runnables reach it.
 */
public class AudioPlayerFragment$MemoAnimation {
    public final AudioPlayerFragment fragment;
    public final AudioPlayerFragment this$0;

    public AudioPlayerFragment$MemoAnimation(AudioPlayerFragment fragment) {
        this.fragment = fragment;
        this.this$0 = fragment;
    }
}
