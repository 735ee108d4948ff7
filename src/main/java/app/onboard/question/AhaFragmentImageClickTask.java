/*
 * Deferred task that gives an image view its click handler, an AhaLoginClickListener bound to the
 * given AhaFragment.
 */
package app.onboard.question;

import android.widget.ImageView;

import cn.seltador.ease.ui.question.AhaFragment;

import java.util.Objects;

public final class AhaFragmentImageClickTask implements Runnable {
    public final AhaFragment fragment;
    public final ImageView imageView;

    public AhaFragmentImageClickTask(AhaFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    public final void run() {
        AhaFragment fragment = this.fragment;
        ImageView imageView = this.imageView;
        // Fails fast with NullPointerException when the fragment is null, before any listener is
        // installed on the view.
        Objects.requireNonNull(fragment);
        imageView.setOnClickListener(new AhaLoginClickListener(fragment));
    }
}
