/*
 * Handles the background-volume setting tap on the player. It hides the popup, logs
 * background_click, and then takes one of two paths. A non-VIP user for whom hasTotalSpendOut
 * holds, with the matching restriction on, is sent to the VIP center; everyone else gets the
 * SetFragment volume dialog.
 */
package app.player.listener;

import android.view.View;

import app.common.state.RestrictRepository;
import app.common.state.SettingStore;
import app.common.state.UserSession;
import app.util2.AnalyticsHelper;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import cn.seltador.ease.ui.player.SetFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import java.util.Optional;

import java.util.Objects;

public final class VolumeSetClickListener implements View.OnClickListener {
    public final AudioPlayerFragment fragment;

    public VolumeSetClickListener(AudioPlayerFragment audioPlayerFragment) {
        this.fragment = audioPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AudioPlayerFragment audioPlayerFragment = this.fragment;
        // 8 is View.GONE, so the popup is removed from layout before either path runs.
        audioPlayerFragment.volumeSetPopup.setVisibility(8);
        AnalyticsHelper.onEvent(audioPlayerFragment.getContext(), "background_click");
        UserSession instance = UserSession.getInstance();
        Objects.requireNonNull(instance);
        if (instance.isNotVip()) {
            // Both checks must hold: total spend is out, and the restrict record, when present,
            // enables isBgVolumeSpendOut. A missing record counts as false, and the dialog then
            // opens as it does for VIP users.
            if (RestrictRepository.getInstance().hasTotalSpendOut() && ((Boolean) Optional.ofNullable((Restrict) RestrictRepository.getInstance().restrict.d()).map(Restrict::isBgVolumeSpendOut).orElse(Boolean.FALSE)).booleanValue()) {
                // The volume factor is reset before the VIP center opens with the volume_limit
                // source, and the dialog is not shown.
                SettingStore.getInstance().resetVolumeFactor();
                VipCenterActivity.launch(audioPlayerFragment.getContext(), true, "volume_limit", false);
                return;
            }
        }
        RestrictRepository.getInstance();
        new SetFragment().show(audioPlayerFragment.getParentFragmentManager(), "volume-set-dialog");
    }
}
