/*
 * Runnable that navigates away from SymptomFragment6 by passing its NavController,
 * R.id.SecondFragment6 and the action toward PlayFragment to e.d.a.a.a.Z.
 */
package app.onboard.question;

import androidx.navigation.fragment.NavHostFragment;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.question.SymptomFragment6;

public final class SymptomFragment6NavigateAction implements Runnable {

    public final SymptomFragment6 fragment;

    public SymptomFragment6NavigateAction(SymptomFragment6 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SymptomFragment6 fragment = this.fragment;
        // isVisible() is false once the fragment is hidden or detached, so a run at that point
        // does nothing.
        if (fragment.isVisible()) {
            e.d.a.a.a.Z(NavHostFragment.findNavController(fragment), R.id.SecondFragment6, R.id.action_Fragment_to_PlayFragment);
        }
    }

}
