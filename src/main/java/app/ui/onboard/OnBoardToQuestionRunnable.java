/*
 * Leaves onboarding for the question screen. It cancels the activity's pending reveal, starts
 * NewQuestionActivity as a new task and finishes the onboarding activity.
 */
package app.ui.onboard;

import android.content.Intent;

import cn.seltador.ease.ui.onboard.NewOnBoardActivity;
import cn.seltador.ease.ui.question.NewQuestionActivity;

public final class OnBoardToQuestionRunnable implements Runnable {

    public final NewOnBoardActivity activity;

    public OnBoardToQuestionRunnable(NewOnBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((NewOnBoardActivity) this.activity).handler.removeCallbacks(((NewOnBoardActivity) this.activity).revealTask);
        final Intent intent = new Intent(this.activity, NewQuestionActivity.class);
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(0x10000000);
        ((NewOnBoardActivity) this.activity).startActivity(intent);
        ((NewOnBoardActivity) this.activity).finish();
    }
}
