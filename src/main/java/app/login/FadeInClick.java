/*
 * On click, makes the target view visible and animates it over 200 ms to full opacity and zero
 * vertical offset.
 */
package app.login;

import android.view.View;

public final class FadeInClick implements View.OnClickListener {
    public final View view;

    public FadeInClick(View view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Visibility is set first because a hidden view would not show the animation.
        view.setVisibility(View.VISIBLE);
        view.animate()
                .translationY(0.0F)
                .alpha(1.0F)
                .setDuration(200L)
                .start();
    }
}
