/*
 * Wraps a task so that an optional CountDownLatch is counted down after the task runs, letting
 * another thread wait for the task to finish.
 */
package app;

import cn.seltador.ease.MusicPlaybackService;

import java.util.concurrent.CountDownLatch;

public class LatchedRunnable implements Runnable {
    public final CountDownLatch latch;
    public final Runnable task;

    public LatchedRunnable(MusicPlaybackService.Player player, Runnable runnable, CountDownLatch countDownLatch) {
        this.task = runnable;
        this.latch = countDownLatch;
    }

    @Override
    public void run() {
        // If the task throws, countDown is never reached, so a waiter on the latch is not released
        // by this run.
        this.task.run();
        CountDownLatch countDownLatch = this.latch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }
}
