/*
 * Refreshes the FM screen's meta info whenever the observed VIP info changes; the DeviceVipInfo
 * value itself, even null, is not used.
 */
package app.fm.ui;

import cn.seltador.ease.bean.DeviceVipInfo;
import cn.seltador.ease.ui.fm.FmFragment;
import androidx.lifecycle.Observer;

public final class FmVipInfoObserver implements Observer {
    public final FmFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        FmFragment fragment = this.fragment;
        DeviceVipInfo info = (DeviceVipInfo) obj;
        fragment.updateMetaInfo();
    }

    public FmVipInfoObserver(FmFragment fragment) {
        this.fragment = fragment;
    }
}
