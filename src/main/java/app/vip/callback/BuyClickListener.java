/*
 * Click handler for the restrict dialog's buy button: it logs the click with the restrict key,
 * position and media type, opens the VIP center with that key, then dismisses the dialog.
 */
package app.vip.callback;

import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.ui.vip.VipRestrictDialogFragment;

import java.util.Optional;

import java.util.Objects;

public final class BuyClickListener implements View.OnClickListener {
    public final VipRestrictDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        VipRestrictDialogFragment vipRestrictDialogFragment = this.fragment;
        Objects.requireNonNull(vipRestrictDialogFragment);
        // The media type comes from VoiceTypeMapper applied to fragment.media, and is "unknown"
        // when media is null or its type is null.
        SendLogWorker.sendLog("vipRestrictDialog", "click buy button with: " + vipRestrictDialogFragment.buildRestrictKey() + " position=" + vipRestrictDialogFragment.position + " mediaType=" + ((String) Optional.ofNullable(vipRestrictDialogFragment.media).map(VoiceTypeMapper.INSTANCE).orElse("unknown")));
        VipCenterActivity.launch(vipRestrictDialogFragment.getContext(), true, vipRestrictDialogFragment.buildRestrictKey(), false);
        vipRestrictDialogFragment.dismiss();
    }

    public BuyClickListener(VipRestrictDialogFragment vipRestrictDialogFragment) {
        this.fragment = vipRestrictDialogFragment;
    }
}
