/*
 * Finishes a price card's animation for VipCardAdapter: it sets animationPlayed to 2 and writes
 * the final formatted price into the status text.
 */
package app.vip.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

public class CardAnimationListener extends AnimatorListenerAdapter {
    public final VipCardAdapter adapter;
    public final float displayValue;
    public final TextView statusText;

    public CardAnimationListener(VipCardAdapter adapter, TextView textView, float f) {
        this.adapter = adapter;
        statusText = textView;
        displayValue = f;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        e.m.a.a.b("CardAnimationCancel");
        // Cancel and end do the same work, so a cancelled animation leaves the same text and
        // adapter state as one that ran to the end.
        adapter.animationPlayed = 2;
        statusText.setText(VipCardAdapter.formatPrice(displayValue));
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        e.m.a.a.b("CardAnimationEnd");
        adapter.animationPlayed = 2;
        statusText.setText(VipCardAdapter.formatPrice(displayValue));
    }
}
