/*
 * Turns a click on the view it is attached to into a click on the card's checkbox, so tapping
 * anywhere on the card toggles it.
 */
package app.ui.course.widget;

import android.view.View;

import cn.seltador.ease.widget.SymptomCheckCard;

public final class CheckCardClickListener implements View.OnClickListener {

    public final SymptomCheckCard card;

    public CheckCardClickListener(SymptomCheckCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        card.checkBox.performClick();
    }
}
