/*
 * Deferred step on the fifth symptom page that clears the view model's answers and, if the page is
 * still visible, navigates to the next destination.
 */
package app.onboard.question;

import androidx.navigation.fragment.NavHostFragment;

import app.util.AppHelpers;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.question.SymptomFragment5;

public final class Symptom5NavigateRunnable implements Runnable {
    public final SymptomFragment5 fragment;

    public Symptom5NavigateRunnable(SymptomFragment5 symptomFragment5) {
        this.fragment = symptomFragment5;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SymptomFragment5 symptomFragment5 = this.fragment;
        // Answers are cleared even when the page is hidden and no navigation happens.
        symptomFragment5.viewModel.clearAnswers();
        if (symptomFragment5.isVisible()) {
            AppHelpers.navigateToDestination(NavHostFragment.findNavController(symptomFragment5), R.id.SecondFragment5, R.id.action_Fragment_to_SecondFragment6);
        }
    }
}
