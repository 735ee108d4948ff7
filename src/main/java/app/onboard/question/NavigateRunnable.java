/*
 * Deferred step that moves from the third symptom page to the next destination, but only while the
 * fragment is still visible.
 */
package app.onboard.question;

import androidx.navigation.fragment.NavHostFragment;

import app.util.AppHelpers;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.question.SymptomFragment3;

public final class NavigateRunnable implements Runnable {
    public final SymptomFragment3 fragment;

    public NavigateRunnable(SymptomFragment3 symptomFragment3) {
        this.fragment = symptomFragment3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SymptomFragment3 symptomFragment3 = this.fragment;
        // Skipping when not visible stops a late post from navigating after the user left the
        // page.
        if (symptomFragment3.isVisible()) {
            // AppHelpers receives both the current destination id and the action id to use.
            AppHelpers.navigateToDestination(NavHostFragment.findNavController(symptomFragment3), R.id.SecondFragment3, R.id.action_Fragment_to_SecondFragment4);
        }
    }
}
