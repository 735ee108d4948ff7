/*
 * Handles a Boolean result for a pending signal. A false or null result clears the flow
 * repository's pending-sync flag and flushes its queued plays. Without the wait flag, it also
 * marks the signal state as not waiting and hands the signal's voice to voiceContent.
 */
package app.common.state;

import cn.seltador.ease.domain.model.AhaBean;
import cn.seltador.ease.domain.model.VoiceContent;

import java.util.Optional;
import io.reactivex.functions.Consumer;

public final class AhaSignalResultListener implements Consumer {
    public final boolean waitFlag;
    public final AhaBean.AhaSignal signal;

    public AhaSignalResultListener(boolean waitFlag, AhaBean.AhaSignal signal) {
        this.waitFlag = waitFlag;
        this.signal = signal;
    }

    @Override
    public final void accept(Object arg) {
        boolean waitFlag = this.waitFlag;
        AhaBean.AhaSignal signal = this.signal;
        Boolean result = (Boolean) arg;
        // A true result does nothing at all.
        if (result == null || !result) {
            FlowRepository.getInstance().pendingSync = false;
            FlowRepository.getInstance().flushPendingPlays();
            if (!waitFlag) {
                AhaSignalState state = AhaSignalState.getInstance();
                // Both a null signal and a null getVoice give a null voice, which is passed on
                // unchanged.
                VoiceContent voice = Optional.ofNullable(signal)
                        .map(AhaBean.AhaSignal::getVoice)
                        .orElse(null);
                state.waiting = false;
                state.voiceContent.i(voice);
            }
        }
    }
}
