/*
 * Adds the fragment's current content to the player's queue, using whatever context the caller
 * supplies.
 */
package app.ui.actionsheet;

import android.content.Context;

import cn.seltador.ease.ui.action.ActionSheetFragment;

import java.util.function.Consumer;

import app.util2.MusicPlayer;

public final class EnqueueClickConsumer implements Consumer {

    public final ActionSheetFragment fragment;

    public EnqueueClickConsumer(ActionSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // The fragment's content is read at accept time, so it reflects the sheet's state when the
        // tap is handled.
        MusicPlayer.enqueue((Context) obj, fragment.voiceContent);
    }
}
