package cn.seltador.ease;

import androidx.lifecycle.Observer;

/**
 * MainActivity's observer of the app-open count that asks for a store rating; its rate button
 * (app.ScoreDialogListener) opens the store from this activity.
 */
public abstract class MainActivity$ScorePrompt implements Observer<Object> {
    public final MainActivity this$0;

    public MainActivity$ScorePrompt(MainActivity activity) {
        this.this$0 = activity;
    }
}
