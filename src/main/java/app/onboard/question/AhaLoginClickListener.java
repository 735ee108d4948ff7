/*
 * Login button handler on the aha screen: after logging the click with the answer key, it sends a
 * logged-out user to the login screen and closes the onboarding activity, or returns a logged-in
 * user to the main screen.
 */
package app.onboard.question;

import android.view.View;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.login.LoginActivity;
import cn.seltador.ease.ui.question.AhaFragment;
import cn.seltador.ease.ui.question.NewQuestionActivity;

import java.util.Optional;

import java.util.Objects;

public final class AhaLoginClickListener implements View.OnClickListener {
    public final AhaFragment fragment;

    public AhaLoginClickListener(AhaFragment ahaFragment) {
        this.fragment = ahaFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AhaFragment ahaFragment = this.fragment;
        Objects.requireNonNull(ahaFragment);
        SendLogWorker.sendLog("ahaStatus", "action=clickLoginBtn, item = " + ((String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) ahaFragment.viewModel.answers.getValue()).map(AnswerKeyFunction.INSTANCE).orElse("unknown")));
        // Login state is read at click time, not when the listener was built.
        if (!UserSession.getInstance().isLoggedIn()) {
            // Only the repository singleton's presence is checked; none of its methods run.
            Objects.requireNonNull(RestrictRepository.getInstance());
            // LoginActivity gets MainActivity as the target class and "onboard" as the action; the
            // onboarding activity is finished right after so back does not return to it.
            LoginActivity.startWithAction(ahaFragment.getContext(), MainActivity.class, "onboard");
            ahaFragment.getActivity().finish();
            return;
        }
        ((NewQuestionActivity) ahaFragment.getActivity()).returnToMain();
    }
}
