/*
 * Click handler for the play page's skip text: it logs a playStatus event labelled from the
 * current answers, then calls skipQuestion on the fragment.
 */
package app.onboard.question;

import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.question.PlayFragment;

import java.util.Optional;

import java.util.Objects;

public final class PlaySkipClickListener implements View.OnClickListener {
    public final PlayFragment fragment;

    public PlaySkipClickListener(PlayFragment playFragment) {
        this.fragment = playFragment;
    }

    public final void onClick(View view) {
        PlayFragment playFragment = this.fragment;
        Objects.requireNonNull(playFragment);
        // The label comes from AnswerLabelMapper, or "unknown" when the answers LiveData holds
        // null; it is read before skipQuestion so it reflects the state at the click.
        SendLogWorker.sendLog("playStatus", "action=clickSkipText, item = " + (String) Optional.ofNullable((QuestionnaireViewModel.QuestionnaireAnswer) playFragment.viewModel.answers.getValue()).map(AnswerLabelMapper.INSTANCE).orElse("unknown"));
        playFragment.skipQuestion();
    }
}
