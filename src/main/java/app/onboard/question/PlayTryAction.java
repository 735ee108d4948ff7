/*
 * Action for the play page's try choice: it logs a playStatus try event, refreshes the settings
 * store and sends the host activity back to main.
 */
package app.onboard.question;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.question.NewQuestionActivity;
import cn.seltador.ease.ui.question.PlayFragment;

import java.util.Optional;

import app.common.state.SettingStore;
import app.util.AppHelpers;

public final class PlayTryAction implements Runnable {
    public final PlayFragment fragment;

    public PlayTryAction(PlayFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        final PlayFragment playFragment = this.fragment;
        // The answers label is read after newBuilderAfterFlush has run on the view model, since
        // Java evaluates the receiver before the append argument.
        SendLogWorker.sendLog("playStatus",
                AppHelpers.newBuilderAfterFlush(playFragment.viewModel, "action=try, item = " )
                        .append((String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) playFragment.viewModel.answers.getValue())
                                .map(AnswerLabelMapper.INSTANCE)
                                .orElse("unknown"))
                        .toString());
        // The settings refresh comes before leaving; the host must be a NewQuestionActivity, since
        // a detached fragment or another host makes the cast or call below throw.
        SettingStore.getInstance().refresh();
        ((NewQuestionActivity) playFragment.getActivity()).returnToMain();
    }
}
