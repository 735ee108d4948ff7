/*
 * Chained picker options built from a q0, ending in a(listener), which starts the pick and reports
 * results to the listener. The option calls b, e and c each set one option and return this, so
 * they must come before a.
 */
package e.l.a.a;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;

/**
 * Obfuscated label of com.luck.picture.lib.PictureSelectionModel, with its options object
 * {@link #a} and its selector {@link #b}.
 */
public class p0 extends PictureSelectionModel {
    /** The selection options (PictureSelectionConfig's one instance, which the model fills). */
    public final PictureSelectionConfig a;
    public final q0 b;

    /**
     * chooseMode selects which media kinds the picker lists. The base model is built on the
     * selector's inner PictureSelector, and b keeps the wrapper so its activity stays reachable.
     */
    public p0(q0 selector, int chooseMode) {
        super(selector.selector, chooseMode);
        a = PictureSelectionConfig.getInstance();
        b = selector;
    }

    /**
     * Same as the constructor above, but also passes the camera flag on to the base model.
     */
    public p0(q0 selector, int chooseMode, boolean camera) {
        super(selector.selector, chooseMode, camera);
        a = PictureSelectionConfig.getInstance();
        b = selector;
    }

    public p0 b(ImageEngine engine) { imageEngine(engine); return this; }

    public p0 e(PictureParameterStyle style) { setPictureStyle(style); return this; }

    public p0 c(boolean originalControl) { isOriginalImageControl(originalControl); return this; }

    public void a(OnResultCallbackListener<LocalMedia> listener) { forResult(listener); }
}
