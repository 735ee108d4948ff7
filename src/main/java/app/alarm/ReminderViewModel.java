/*
 * Starts the reminder dialog request as soon as it is created, and exposes the outcome in
 * reminderLiveData through ReminderSuccessConsumer or ReminderErrorConsumer.
 */
package app.alarm;

import app.data.evaluation.ApiClient;

import cn.seltador.ease.domain.model.ReminderDialogBean;

import m.p.p_2;
import androidx.lifecycle.ViewModel;

public class ReminderViewModel extends ViewModel {
    public p_2<ReminderDialogBean> reminderLiveData = new p_2<>();

    /**
     * Because the request is issued in the constructor, each new instance makes its own request.
     */
    public ReminderViewModel() {
        s.a.e_2 request = ApiClient.getInstance(1)
                .service
                .getReminderDialog()
                .b(ApiClient.responseTransformer);
        s.a.i scheduler = s.a.t.a.c_4;
        request.j(scheduler)
                .g(s.a.o.a.a.a())
                .l(scheduler)
                .h(new ReminderSuccessConsumer(this), new ReminderErrorConsumer(this));
    }
}
