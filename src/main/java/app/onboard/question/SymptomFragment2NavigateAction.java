/*
 * Runnable that navigates away from SymptomFragment2 by passing its NavController,
 * R.id.SecondFragment2 and the action toward SecondFragment3 to e.d.a.a.a.Z.
 */
package app.onboard.question;

import androidx.navigation.fragment.NavHostFragment;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.question.SymptomFragment2;

public final class SymptomFragment2NavigateAction implements Runnable {

    public final SymptomFragment2 fragment;

    public SymptomFragment2NavigateAction(SymptomFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SymptomFragment2 fragment = this.fragment;
        // isVisible() is false once the fragment is hidden or detached, so a run at that point
        // does nothing.
        if (fragment.isVisible()) {
            e.d.a.a.a.Z(NavHostFragment.findNavController(fragment), R.id.SecondFragment2, R.id.action_Fragment_to_SecondFragment3);
        }
    }
}
