package app.player.listener;

import cn.seltador.ease.bean.DeviceVipInfo;
import cn.seltador.ease.ui.player.AudioPlayerFragment;

import m.p.q_2;

/**
 * Any device VIP change refreshes the countdown buttons.
 */
public class DeviceVipObserver implements q_2<DeviceVipInfo> {

    public final AudioPlayerFragment fragment;

    public DeviceVipObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(DeviceVipInfo device) {
        fragment.showCountDownButtons();
    }
}
