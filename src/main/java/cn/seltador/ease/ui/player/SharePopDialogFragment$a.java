/*
 * Abstract, so subclasses supply onChanged; the only state kept is the view passed to the
 * constructor, which is stored unchanged in val$a for them to use.
 */
package cn.seltador.ease.ui.player;

import android.view.View;

import cn.seltador.ease.domain.model.SharePopBean;
import androidx.lifecycle.Observer;

/**
 * The pop content observer of SharePopDialogFragment, holding the picture view that its image
 * load listener shows once the picture is in.
 */
public abstract class SharePopDialogFragment$a implements Observer<SharePopBean> {
    public final View val$a;

    public SharePopDialogFragment$a(View view) {
        this.val$a = view;
    }
}
