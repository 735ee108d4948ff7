/*
 * Handles the buy button of the gift result dialog: it sends a "giftDialog" log, opens
 * VipCenterActivity from the fragment's context with the arguments true, "giftCard" and false,
 * then dismisses the dialog.
 */
package app.onboard.question;

import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.question.GiftResultDialogFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class GiftBuyClickListener implements View.OnClickListener {

    public final GiftResultDialogFragment fragment;

    public GiftBuyClickListener(GiftResultDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GiftResultDialogFragment fragment = this.fragment;
        SendLogWorker.sendLog("giftDialog", "click buy button");
        // getContext() is read before dismiss(), while the fragment is still attached.
        VipCenterActivity.launch(fragment.getContext(), true, "giftCard", false);
        fragment.dismiss();
    }

}
