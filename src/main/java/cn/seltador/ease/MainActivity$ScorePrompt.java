package cn.seltador.ease;

/**
 * MainActivity's store-rating prompt: its rate button (app.ScoreDialogListener) opens the store
 * from this activity.
 */
public class MainActivity$ScorePrompt {
    public final MainActivity this$0;

    public MainActivity$ScorePrompt(MainActivity activity) {
        this.this$0 = activity;
    }
}
