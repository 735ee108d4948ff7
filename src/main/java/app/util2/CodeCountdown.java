/*
 * Drives a one-minute resend countdown on a TextView. start disables the view and schedules a
 * Timer task every second, and each tick posts a message to CountdownHandler, so the view is
 * updated on the handler's thread and not the Timer thread. The handler decrements the shared
 * secondsLeft and writes it into the reused text buffer. At zero it cancels the timer, restores 60
 * and re-enables the view.
 */
package app.util2;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import cn.seltador.ease.fm.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class CodeCountdown {
    /**
     * The handler is built with no Looper argument, so it binds to the constructing thread's
     * Looper; create the countdown on the UI thread so tick updates touch the view there.
     */
    public Handler handler;
    public Timer timer;
    public StringBuffer text;
    public TextView codeView;
    public int secondsLeft = 60;
    public boolean running = false;

    public CodeCountdown(TextView view){
        this.handler= new CountdownHandler(this);
        this.codeView = view;
        text = new StringBuffer();
    }

    public void start(){
        // A second call while running is ignored, so repeated taps cannot stack extra tasks.
        if(!running){
            codeView.setEnabled(false);
            running = true;
            if (timer == null) {
                timer = new Timer();
            }
            // A delay of 0 makes the first tick immediate: the view shows 59 at once, and the 60th
            // tick reaches 0 about 59 seconds later.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            }, 0, 1000);
        }
    }

    public static class CountdownHandler extends Handler {
        public WeakReference<CodeCountdown> owner;
        public CountdownHandler(CodeCountdown countdown){
            owner = new WeakReference<CodeCountdown>(countdown);
        }

        @Override
        public void handleMessage(Message message) {
            CodeCountdown countdown = owner.get();
            if(countdown != null){
                countdown.secondsLeft--;
                countdown.text.setLength(0);
                countdown.text.append(countdown.secondsLeft).append("s后重发");
                countdown.codeView.setText(countdown.text.toString());
                if (countdown.secondsLeft == 0) {
                    if (countdown.timer != null) {
                        countdown.timer.purge();
                        countdown.timer.cancel();
                        // A cancelled Timer cannot schedule again, so it is dropped here and the
                        // next start makes a new one.
                        countdown.timer = null;
                        countdown.secondsLeft = 60;
                        countdown.running = false;
                        countdown.codeView.setText(R.string.get_code_again);
                        countdown.codeView.setEnabled(true);
                    }
                }
            }
        }
    }
}
