/*
 * Opens the VIP center for the voice content carried in a Response, passing the host's context,
 * true and the content's id.
 */
package app.history.handler;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.ui.history.HistoryFragment.VoiceCallback;
import cn.seltador.ease.ui.vip.VipCenterActivity;

public final class HistoryVipRunnable implements Runnable {
    public final VoiceCallback fragment;
    public final Response response;

    public HistoryVipRunnable(VoiceCallback fragment, Response response) {
        this.fragment = fragment;
        this.response = response;
    }

    @Override
    public final void run() {
        // response.data must be a VoiceContent, or the cast throws ClassCastException.
        VipCenterActivity.launchWithId(fragment.host.getContext(), true, ((VoiceContent) response.data).id);
    }
}
