/*
 * Deferred navigation from the first symptom page, handed to AppHelpers.navigateToDestination with
 * the page's NavController and two destination ids.
 */
package app.onboard.question;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.question.SymptomFragment1;

import app.util.AppHelpers;

public final class NavigateToSecondTask implements Runnable {
    public final SymptomFragment1 fragment;

    public NavigateToSecondTask(SymptomFragment1 symptomFragment1) {
        this.fragment = symptomFragment1;
    }

    public final void run() {
        Fragment fragment = this.fragment;
        // If the fragment is no longer visible when this runs, no navigation happens at all.
        if (fragment.isVisible()) {
            AppHelpers.navigateToDestination(NavHostFragment.findNavController(fragment), R.id.SecondFragment1, R.id.action_Fragment_to_SecondFragment3);
        }
    }
}
