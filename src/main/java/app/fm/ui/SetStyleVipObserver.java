/*
 * Observer that calls the fragment's updatePlaybackUi each time a DeviceVipInfo value is emitted,
 * null included. The emitted info is passed nowhere else.
 */
package app.fm.ui;

import cn.seltador.ease.bean.DeviceVipInfo;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;
import androidx.lifecycle.Observer;

public final class SetStyleVipObserver implements Observer {
    public final FmSetStyleFragment fragment;

    public SetStyleVipObserver(FmSetStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        final DeviceVipInfo info = (DeviceVipInfo) o;
        fragment.updatePlaybackUi();
    }
}
