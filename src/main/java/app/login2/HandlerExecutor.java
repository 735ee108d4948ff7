/*
 * Runs each submitted task by posting it to the wrapped Handler, so it executes later on that
 * Handler's looper thread.
 */
package app.login2;

import android.os.Handler;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        this.handler.post(command);
    }
}
