/*
 * Timer task that, on each run, sends an empty message with what 1 to the owner's tickHandler,
 * moving the countdown step from the Timer thread onto the main looper.
 */
package app.common.state;

import java.util.TimerTask;

public class SleepTickTask extends TimerTask
{

    public final SleepTimerRepository owner;

    public SleepTickTask(SleepTimerRepository host) {
        this.owner = host;
    }

    @Override
    public void run()
    {
        this.owner.tickHandler.sendEmptyMessage(1);
    }
}
