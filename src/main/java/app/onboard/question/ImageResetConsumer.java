/*
 * Stateless Consumer, shared through INSTANCE, that puts an ImageView back to alpha 1 and
 * translationY 0; an argument that is not an ImageView throws ClassCastException.
 */
package app.onboard.question;

import android.widget.ImageView;

import java.util.function.Consumer;

public final class ImageResetConsumer implements Consumer {

    public static final ImageResetConsumer INSTANCE = new ImageResetConsumer();

    @Override
    public final void accept(Object t) {
        ImageView imageView = (ImageView) t;
        imageView.setAlpha(1.0f);
        imageView.setTranslationY(0f);
    }
}
