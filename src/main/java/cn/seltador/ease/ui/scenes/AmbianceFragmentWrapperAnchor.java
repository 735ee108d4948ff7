/*
 * An abstract, raw Observer with no onChanged of its own. It only stores the wrapper and the
 * anchor view for a subclass; both fields are final and are set once in the constructor.
 */
package cn.seltador.ease.ui.scenes;

import android.view.View;
import androidx.lifecycle.Observer;

/**
 * A wrapper's observer of the scene seek position: it holds the wrapper and the view its cover is
 * sized against when the scene fills the page (see RatioAnimateRunnable).
 */
public abstract class AmbianceFragmentWrapperAnchor implements Observer {
    public final AmbianceFragmentWrapper wrapper;
    public final View anchor;

    public AmbianceFragmentWrapperAnchor(AmbianceFragmentWrapper wrapper, View anchor) {
        this.wrapper = wrapper;
        this.anchor = anchor;
    }
}
