/*
 * Fades out the visuals of the third symptom page and then moves on through a NavigateRunnable.
 * run starts two animator chains together: the first image on its own, and a chain begun from the
 * second image that passes through AppHelpers.animateAlphaFade with the two plain views.
 */
package app.onboard.question;

import android.view.View;
import android.widget.ImageView;

import cn.seltador.ease.ui.question.SymptomFragment3;

import java.util.Objects;

import app.util.AppHelpers;

public final class FadeOutSymptom3Task implements Runnable {
    public final SymptomFragment3 fragment;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final View view1;
    public final View view2;

    public FadeOutSymptom3Task(SymptomFragment3 symptomFragment3, ImageView imageView1, ImageView imageView2, View view1, View view2) {
        this.fragment = symptomFragment3;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.view1 = view1;
        this.view2 = view2;
    }

    public final void run() {
        SymptomFragment3 symptomFragment3 = this.fragment;
        ImageView imageView1 = this.imageView1;
        ImageView imageView2 = this.imageView2;
        View view1 = this.view1;
        View view2 = this.view2;
        Objects.requireNonNull(symptomFragment3);

        // The first image waits 280 ms, then fades to fully transparent over 400 ms.
        imageView1.animate().setStartDelay(280).setDuration(400).alpha(0).start();
        // The last animator in the chain starts after 280 + 200 = 480 ms and runs 400 ms, so the
        // NavigateRunnable end action fires about 880 ms after run, and only if that animation
        // ends without being canceled.
        AppHelpers.animateAlphaFade(AppHelpers.animateAlphaFade(imageView2.animate().setStartDelay(280), 400, 0, view1).setStartDelay(280), 400, 0, view2).setStartDelay(280 + 200).setDuration(400).alpha(0).withEndAction(new NavigateRunnable(symptomFragment3)).start();
    }
}
