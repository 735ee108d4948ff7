/*
 * Applies a countdown choice: it stores the index as the sleep mode, cancels or starts the sleep
 * timer, and dismisses the sheet. The adapter's listener is cast to CountDownSheetFragment, so it
 * must be that sheet.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.player.CountDownSheetFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Optional;

import app.common.state.RestrictCountdownConsumer;
import app.common.state.RestrictRepository;
import app.common.state.SleepTimerRepository;

public class CountDownItemClickListener implements View.OnClickListener {

    public final int index;
    public final CountDownAdapter adapter;

    public CountDownItemClickListener(CountDownAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        CountDownAdapter.CountDownListener listener = adapter.listener;
        // With no listener set the tap does nothing, not even the timer change.
        if (listener != null) {
            int index = this.index;
            BottomSheetDialogFragment fragment = (CountDownSheetFragment) listener;
            // Only choices after the first update the Restrict record and send the click log.
            if (index > 0) {
                RestrictRepository repository = RestrictRepository.getInstance();
                Optional.ofNullable((Restrict) repository.restrict.d()).ifPresent(new RestrictCountdownConsumer(repository));
                SendLogWorker.sendLog("countDownStatus", "action=click, index=" + index);
            }
            SleepTimerRepository.getInstance().setSleepMode(index);
            // Indexes 0 and 1 cancel the timer; index 3, for example, starts (3 - 1) * 10 * 60 =
            // 1200 seconds.
            if (index <= 1) {
                SleepTimerRepository.getInstance().cancelTimer();
            } else {
                // from index 2 on, each step adds ten minutes, given in seconds
                SleepTimerRepository.getInstance().startTimer((index - 1) * 10 * 60);
            }
            fragment.dismiss();
        }
    }
}
