/*
 * Handles a tap on the player's countdown control. It logs an analytics event; for a non-VIP user
 * whose total allowance and countdown allowance are both spent it opens the VIP center and stops.
 * Otherwise it logs the show action and opens the countdown sheet.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import cn.seltador.ease.ui.player.CountDownSheetFragment;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import java.util.Optional;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util2.AnalyticsHelper;

public class CountDownClickListener implements View.OnClickListener {

    public final AudioPlayerFragment fragment;

    public CountDownClickListener(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.onEvent(fragment.getContext(), "time_click");
        if (UserSession.getInstance().isNotVip()) {
            RestrictRepository instance = RestrictRepository.getInstance();
            boolean hasTotalSpendOut = instance.hasTotalSpendOut();
            // A missing Restrict record counts as not spent, so the sheet still opens.
            boolean restrictFlag = Optional.ofNullable((Restrict)instance.restrict.d())
                    .map(Restrict::isCountDownSpendOut)
                    .orElse(false);
            // Both flags must be set; either one alone still lets the sheet open.
            if (hasTotalSpendOut && restrictFlag) {
                // sub vip
                VipCenterActivity.launch(fragment.getContext(), true, "count_down_limit", false);
                return;
            }
        }
        SendLogWorker.sendLog("countDownStatus", "action=show");
        new CountDownSheetFragment().show(fragment.getParentFragmentManager(), "dialog");
    }
}
