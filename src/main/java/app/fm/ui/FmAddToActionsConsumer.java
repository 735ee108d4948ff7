/*
 * Opens a new ActionSheetFragment for a given VoiceContent on the fragment's parent fragment
 * manager. The content goes into a Bundle as a serializable argument under the key "voice", and
 * that Bundle is given to the sheet before it is shown.
 */
package app.fm.ui;

import android.os.Bundle;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.fm.ActionSheetFragment;
import cn.seltador.ease.ui.fm.FmFragment;

import java.util.function.Consumer;

public final class FmAddToActionsConsumer implements Consumer {
    public final FmFragment fragment;

    public FmAddToActionsConsumer(FmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        final VoiceContent voice = (VoiceContent) o;
        final androidx.fragment.app.FragmentManager fragmentManager = fragment.getParentFragmentManager();
        final ActionSheetFragment sheet = new ActionSheetFragment();
        final Bundle args = new Bundle();
        args.putSerializable("voice", voice);
        sheet.A1(args);
        // The tag "add_to_actions_dialog" names this sheet inside the parent fragment manager.
        sheet.show(fragmentManager, "add_to_actions_dialog");
    }
}
