/*
 * Runnable that attaches a SymptomSkipClickListener2 for the same fragment to the skip text when
 * it runs. Until then, this code has put no click handler on that text.
 */
package app.onboard.question;

import android.widget.TextView;

import cn.seltador.ease.ui.question.SymptomFragment1;

public final class SymptomSkipBinder implements Runnable {

    public final SymptomFragment1 fragment;
    public final TextView skipText;

    public SymptomSkipBinder(SymptomFragment1 fragment, TextView skipText) {
        this.fragment = fragment;
        this.skipText = skipText;
    }

    @Override
    public final void run() {
        SymptomFragment1 fragment = this.fragment;
        TextView skipText = this.skipText;
        // A view holds a single click listener, so each run replaces any listener set earlier.
        skipText.setOnClickListener(new SymptomSkipClickListener2(fragment));
    }
}
