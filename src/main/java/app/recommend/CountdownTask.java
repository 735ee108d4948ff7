/*
 * Timer task that sends an empty message with what 1 to the owner's handler on every tick. This
 * moves the countdown step onto the handler's looper thread.
 */
package app.recommend;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    public final RecommendViewModel owner;

    public CountdownTask(RecommendViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.handler.sendEmptyMessage(1);
    }
}
