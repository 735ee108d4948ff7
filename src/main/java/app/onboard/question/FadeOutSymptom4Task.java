/*
 * Fade-out for the fourth symptom page that hands over to a SymptomFragment4NavigateAction when
 * done. Two animator chains start in the same call: one for the first image alone, and one that
 * begins with the second image and is threaded through AppHelpers.animateAlphaFade together with
 * the two plain views.
 */
package app.onboard.question;

import android.view.View;
import android.widget.ImageView;

import cn.seltador.ease.ui.question.SymptomFragment4;

import java.util.Objects;

import app.util.AppHelpers;

public final class FadeOutSymptom4Task implements Runnable {
    public final SymptomFragment4 fragment;
    public final ImageView imageView1;
    public final ImageView imageView2;
    public final View view1;
    public final View view2;

    public FadeOutSymptom4Task(SymptomFragment4 symptomFragment4, ImageView imageView1, ImageView imageView2, View view1, View view2) {
        this.fragment = symptomFragment4;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.view1 = view1;
        this.view2 = view2;
    }

    public final void run() {
        SymptomFragment4 symptomFragment4 = this.fragment;
        ImageView imageView1 = this.imageView1;
        ImageView imageView2 = this.imageView2;
        View view1 = this.view1;
        View view2 = this.view2;
        Objects.requireNonNull(symptomFragment4);

        // After a 280 ms delay the first image goes to alpha 0 over 400 ms.
        imageView1.animate().setStartDelay(280).setDuration(400).alpha(0).start();
        // The final step starts 480 ms (280 + 200) after run and lasts 400 ms, so navigation is
        // scheduled about 880 ms later; a canceled animation skips the end action.
        AppHelpers.animateAlphaFade(AppHelpers.animateAlphaFade(imageView2.animate().setStartDelay(280), 400, 0, view1).setStartDelay(280), 400, 0, view2).setStartDelay(280 + 200).setDuration(400).alpha(0).withEndAction(new SymptomFragment4NavigateAction(symptomFragment4)).start();
    }
}
