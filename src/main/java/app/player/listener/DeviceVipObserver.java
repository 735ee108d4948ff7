/*
 * Refreshes the fragment's countdown buttons on every device VIP change. The DeviceVipInfo value
 * itself is not read, so null triggers the same refresh.
 */
package app.player.listener;

import cn.seltador.ease.bean.DeviceVipInfo;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import androidx.lifecycle.Observer;

public class DeviceVipObserver implements Observer<DeviceVipInfo> {

    public final AudioPlayerFragment fragment;

    public DeviceVipObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(DeviceVipInfo device) {
        fragment.showCountDownButtons();
    }
}
