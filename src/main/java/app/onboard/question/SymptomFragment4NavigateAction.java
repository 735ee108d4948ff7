/*
 * Runnable that navigates away from SymptomFragment4 by passing its NavController,
 * R.id.SecondFragment4 and the action toward SecondFragment5 to e.d.a.a.a.Z.
 */
package app.onboard.question;

import androidx.navigation.fragment.NavHostFragment;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.question.SymptomFragment4;

public final class SymptomFragment4NavigateAction implements Runnable {

    public final SymptomFragment4 fragment;

    public SymptomFragment4NavigateAction(SymptomFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SymptomFragment4 fragment = this.fragment;
        // isVisible() is false once the fragment is hidden or detached, so a run at that point
        // does nothing.
        if (fragment.isVisible()) {
            e.d.a.a.a.Z(NavHostFragment.findNavController(fragment), R.id.SecondFragment4, R.id.action_Fragment_to_SecondFragment5);
        }
    }
}
