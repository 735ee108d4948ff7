/*
 * Share button handler on the award aha screen. It first sends a shareStatus log entry, then
 * either shows the share sheet, sends the user to login, or claims the award. An award can be
 * shared without login when the restriction flag opens all awards or the award is a well-sleep
 * one. Otherwise a logged-in user must already hold the award before the sheet appears.
 */
package app.award;

import android.view.View;

import cn.seltador.ease.domain.model.Award;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.award.AwardAhaActivity;
import cn.seltador.ease.ui.award.ShareLinkSheetFragment;
import cn.seltador.ease.ui.login.LoginActivity;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.util.AppHelpers;

import java.util.Optional;

import java.util.Objects;

public class AwardShareClickListener implements View.OnClickListener {

    public final AwardAhaActivity.Host host;
    public final Award award;

    public AwardShareClickListener(AwardAhaActivity.Host _host, Award _award) {
        host = _host;
        award = _award;
    }

    @Override
    public void onClick(View view) {
        // The log text is built as comma-separated key=value pairs, and isPayVip comes from the
        // session's VIP flag.
        StringBuilder builder = AppHelpers.builderOf("action=", "clickShareAward", ", content=award, isPayVip=")
                .append(UserSession.getInstance().isVip()).append(", isVip=");
        Objects.requireNonNull(UserSession.getInstance());
        SendLogWorker.sendLog("shareStatus",
                builder.append(true).append(", mediaId=")
                        .append((String) Optional.ofNullable(award).map(AwardCodeFunction.INSTANCE).orElse("unknown")).append(", memberId=")
                        .append(UserSession.getInstance().getUid()).toString());
        if (RestrictRepository.getInstance().isAwardAll() || award.isWellSleep()) {
            // The medal-unlocked flag from the VIP view model becomes the share sheet's third
            // argument.
            ShareLinkSheetFragment.showShareDialog(host.activity.u0(), award, host.activity.vipViewModel.isMedalUnlocked());
            return;
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.startWithAction(host.activity, null, null);
            return;
        }
        // An unclaimed award starts a non-silent claim instead of sharing, so no dialog opens on
        // this click.
        if (!award.hadAwarded) {
            host.activity.awardViewModel.receiveReward(false);
            return;
        }
        ShareLinkSheetFragment.showShareDialog(host.activity.u0(), award, host.activity.vipViewModel.isMedalUnlocked());
    }
}
