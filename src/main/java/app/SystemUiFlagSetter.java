/*
 * Consumer that applies a fixed set of system UI visibility flags, chosen at construction, to a
 * Window's decor view.
 */
package app;

import android.view.Window;

import cn.seltador.ease.BaseTopDialogFragment;

import java.util.function.Consumer;

public final class SystemUiFlagSetter implements Consumer {
    public final int flags;

    @Override
    public final void accept(Object obj) {
        Window window = (Window) obj;
        int defaultStyle = BaseTopDialogFragment.defaultStyle;
        window.getDecorView().setSystemUiVisibility(this.flags);
    }

    public SystemUiFlagSetter(int flags) {
        this.flags = flags;
    }
}
