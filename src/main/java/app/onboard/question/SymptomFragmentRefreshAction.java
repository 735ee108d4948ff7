/*
 * Runnable that, when run, calls navigateToPlay() on the symptom fragment; where that leads is
 * decided by the fragment.
 */
package app.onboard.question;

import android.view.View;
import android.widget.ImageView;

import app.common.state.RestrictRepository;
import cn.seltador.ease.ui.question.SymptomFragment;

public final class SymptomFragmentRefreshAction implements Runnable {

    public final SymptomFragment fragment;
    public final ImageView imageView;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    public SymptomFragmentRefreshAction(SymptomFragment fragment, ImageView imageView, View firstView, View secondView, View thirdView) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public final void run() {
        SymptomFragment fragment = this.fragment;
        RestrictRepository.getInstance();
        fragment.navigateToPlay();
    }
}
