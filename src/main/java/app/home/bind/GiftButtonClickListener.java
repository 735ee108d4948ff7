/*
 * Click handler for the home gift button: it first logs a giftButtonStatus event with action=click
 * through SendLogWorker, then opens GiftCodeActivity via BaseActivity.start with the
 * HomeFragment's context.
 */
package app.home.bind;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.home.HomeFragment;
import cn.seltador.ease.ui.redemption.GiftCodeActivity;

public final class GiftButtonClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public GiftButtonClickListener(HomeFragment binder) {
        fragment = binder;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        SendLogWorker.logEvent("giftButtonStatus", "action=click");
        BaseActivity.start(fragment.getContext(), GiftCodeActivity.class);
    }
}
