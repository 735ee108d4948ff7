/*
 * RxJava error callback for the reminder request. It passes null to reminderLiveData.l on any
 * failure, the same value an unsuccessful or empty reply gets.
 */
package app.alarm;

import io.reactivex.functions.Consumer;

public final class ReminderErrorConsumer implements Consumer {
    public final ReminderViewModel viewModel;

    public ReminderErrorConsumer(ReminderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        Throwable e = (Throwable) o;
        this.viewModel.reminderLiveData.l(null);
    }
}
