/*
 * RxJava success callback for the reminder request. It forwards the reply's ReminderDialogBean to
 * reminderLiveData.l only when the reply succeeded and the bean is non-null and not empty. In
 * every other case it passes null.
 */
package app.alarm;

import cn.seltador.ease.domain.model.ReminderDialogBean;
import cn.seltador.ease.domain.model.Response;
import io.reactivex.functions.Consumer;

public final class ReminderSuccessConsumer implements Consumer {
    public final ReminderViewModel viewModel;

    public ReminderSuccessConsumer(ReminderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        ReminderViewModel viewModel = this.viewModel;
        Response response = (Response) o;
        if (response.isSuccess()) {
            Object data = response.data;
            if (data != null && !((ReminderDialogBean) data).isEmpty()) {
                viewModel.reminderLiveData.l((ReminderDialogBean) response.data);
                // Returning here keeps the null below from replacing the bean just delivered.
                return;
            }
        }
        viewModel.reminderLiveData.l(null);
    }
}
