/*
 * On each Boolean emission, syncs the sound seek bar and the two labels with VolumeController's
 * ducking flag. While ducking, the bar shows SettingStore's bgmVolume and only the bgm label is
 * visible. Otherwise the bar shows volumeFactor and only the melody label is visible.
 */
package app.fm.ui;

import android.view.View;

import cn.seltador.ease.ui.fm.FmSetStyleFragment;

import java.util.Optional;

import app.common.state.SettingStore;
import app.common.state.VolumeController;
import androidx.lifecycle.Observer;

public final class SetStyleVipStateObserver implements Observer {
    public final FmSetStyleFragment fragment;

    public SetStyleVipStateObserver(FmSetStyleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        final Boolean isVip = (Boolean) o;
        // The chosen setting's d() result goes through Optional, so a null value leaves the seek
        // bar where it was.
        Optional.ofNullable((Float) (VolumeController.getInstance().ducking
                ? SettingStore.getInstance().bgmVolume
                : SettingStore.getInstance().volumeFactor)
                .d())
                .ifPresent(new SetStyleProgressConsumer(fragment));
        // 设置背景音显示标签
        fragment.bgmLabel.setVisibility(VolumeController.getInstance().ducking ? View.VISIBLE : View.INVISIBLE);
        // INVISIBLE rather than GONE keeps each hidden label's space, so the two labels swap
        // without shifting the layout.
        fragment.melodyLabel.setVisibility(VolumeController.getInstance().ducking ? View.INVISIBLE : View.VISIBLE);
    }
}
