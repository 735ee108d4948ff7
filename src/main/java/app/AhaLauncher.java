/*
 * Opens AhaActivity as a new task in response to an aha signal, gated by the shared
 * AhaSignalState.launched flag. A null signal, or a host where BaseActivity.isDialogBlocked is
 * true, leaves the flag untouched, so a later signal can still launch. A valid signal sets
 * launched even when it has no source id, and in that case nothing starts. A launch sets both
 * launched and pending before the intent is built.
 */
package app;

import android.content.Intent;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.domain.model.AhaBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.aha.AhaActivity;
import cn.seltador.ease.widget.ViewActivity;

import java.io.Serializable;

import app.common.state.AhaSignalState;
import androidx.lifecycle.Observer;

public class AhaLauncher implements Observer {
    public final ViewActivity activity;

    public AhaLauncher(ViewActivity viewActivity) {
        this.activity = viewActivity;
    }

    @Override
    public void onChanged(Object obj) {
        AhaBean.AhaSignal signal = (AhaBean.AhaSignal) obj;
        // launched lives on a process-wide singleton. Once any launcher sets it, every later
        // signal is ignored until other code clears it.
        if (!AhaSignalState.getInstance().launched) {
            if (signal != null && !BaseActivity.isDialogBlocked(this.activity)) {
                AhaSignalState.getInstance().launched = true;
                if (signal.getAhaSourceId() != null) {
                    AhaSignalState.getInstance().pending = true;
                    ViewActivity viewActivity = this.activity;
                    VoiceContent voiceContent = signal.getVoice();
                    long j = signal.position;
                    int i = AhaActivity.REQUEST_CODE;
                    Intent intent = new Intent(viewActivity, AhaActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("position", j);
                    // The cast throws ClassCastException if the voice's runtime type is not
                    // Serializable. A null voice passes the cast unchanged.
                    intent.putExtra("voice", (Serializable) voiceContent);
                    intent.putExtra("fromHome", false);
                    viewActivity.startActivity(intent);
                }
            }
        }
    }
}
