/*
 * Deferred task for the purpose page that sends it on to the voice step by calling navigateToVoice
 * on the fragment, once its preconditions hold.
 */
package app.onboard.question;

import android.view.View;
import android.widget.ImageView;

import cn.seltador.ease.ui.question.PurposeFragment;

import java.util.Objects;

import app.common.state.RestrictRepository;

public final class PurposeInitTask implements Runnable {
    public final PurposeFragment fragment;
    public final ImageView imageView1;
    public final View view;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;

    public PurposeInitTask(PurposeFragment purposeFragment, ImageView imageView1, View view, ImageView imageView2, ImageView imageView3, ImageView imageView4) {
        this.fragment = purposeFragment;
        this.imageView1 = imageView1;
        this.view = view;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
    }

    public final void run() {
        PurposeFragment purposeFragment = this.fragment;
        Objects.requireNonNull(purposeFragment);
        // Both the fragment and the RestrictRepository singleton must be non-null; either check
        // throws NullPointerException before any navigation.
        Objects.requireNonNull(RestrictRepository.getInstance());
        purposeFragment.navigateToVoice();
    }
}
