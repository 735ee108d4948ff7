/*
 * Shows the outcome of AudioPlayerViewModel's downloadResult. A success gives
 * download_queue_success with Toast.LENGTH_SHORT, and anything else gives download_failed with
 * Toast.LENGTH_LONG. In the view model a success carries the voice id, and the failure comes from
 * the observer of failedDownload.
 */
package app.player.listener;

import android.widget.Toast;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import androidx.lifecycle.Observer;

public class DownloadResultObserver implements Observer {
    public final AudioPlayerFragment fragment;

    public DownloadResultObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object _o) {
        Result result = (Result) _o;
        if (result.isSuccess()) {
            m.y.s_2.B0(fragment.getContext(), R.string.download_queue_success, Toast.LENGTH_SHORT).show();
        } else {
            m.y.s_2.B0(fragment.getContext(), R.string.download_failed, Toast.LENGTH_LONG).show();
        }
    }
}
