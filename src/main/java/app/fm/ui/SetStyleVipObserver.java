package app.fm.ui;

import cn.seltador.ease.bean.DeviceVipInfo;
import cn.seltador.ease.ui.fm.FmSetStyleFragment;

import m.p.q_2;

/**
 * Any VIP info change redraws the playback UI; the info value itself is not read.
 */
public final class SetStyleVipObserver implements q_2 {
    public final FmSetStyleFragment fragment;

    public SetStyleVipObserver(FmSetStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object o) {
        final DeviceVipInfo info = (DeviceVipInfo) o;
        fragment.updatePlaybackUi();
    }
}
