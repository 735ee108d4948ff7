/*
 * Holds the symptom grid fragment for a SymptomCheckCard checked-change listener and defines no
 * methods of its own.
 */
package app.onboard.question;

import cn.seltador.ease.ui.question.SymptomFragmentGrid;
import cn.seltador.ease.widget.SymptomCheckCard;

public final class SymptomCardListener implements SymptomCheckCard.CheckedChangeListener {
    public final SymptomFragmentGrid fragment;

    public SymptomCardListener(SymptomFragmentGrid symptomFragmentGrid) {
        this.fragment = symptomFragmentGrid;
    }
}
