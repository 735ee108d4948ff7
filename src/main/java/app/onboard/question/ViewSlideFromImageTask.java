/*
 * Deferred animation that puts a view at the image's bottom edge and slides it back to its layout
 * place.
 */
package app.onboard.question;

import android.view.View;
import android.widget.ImageView;

import cn.seltador.ease.ui.question.AhaFragment;

public final class ViewSlideFromImageTask implements Runnable {
    public final View view;
    public final ImageView imageView;

    public ViewSlideFromImageTask(View view, ImageView imageView) {
        this.view = view;
        this.imageView = imageView;
    }

    public final void run() {
        View view = this.view;
        ImageView imageView = this.imageView;
        int i = AhaFragment.DEFAULT_INDEX;
        // Starting untranslated, with an image 600 px high and the view at y 200, translationY
        // becomes 400, so the view's top is drawn at 600; this needs measured sizes, so it must
        // run after layout.
        view.setTranslationY(imageView.getHeight() - view.getY());
        view.animate().setStartDelay(80 + 2400).translationY(0).setDuration(80 + 1120).start();
    }
}
