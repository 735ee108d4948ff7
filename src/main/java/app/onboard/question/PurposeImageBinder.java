/*
 * Consumer applied to ImageViews of the purpose page: each image it receives gets a click listener
 * that records "bothPurpose" in the fragment's view model, replacing any listener set before.
 */
package app.onboard.question;

import android.widget.ImageView;

import cn.seltador.ease.ui.question.PurposeFragment;

import java.util.function.Consumer;

public final class PurposeImageBinder implements Consumer {

    public final PurposeFragment fragment;

    public PurposeImageBinder(PurposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object arg0) {
        ImageView imageView = (ImageView) arg0;
        imageView.setOnClickListener(new BothPurposeClickListener(this.fragment));
    }
}
