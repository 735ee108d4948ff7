/*
 * View model that requests activity ad data once, at construction, with the client's parameters;
 * the result or the error goes to consumers that are given this view model.
 */
package app.vip.callback;

import app.data.evaluation.ApiClient;
import androidx.lifecycle.ViewModel;

public class TextViewModel extends ViewModel {
    public m.p.p_2<String> titleData = new m.p.p_2<>();

    public TextViewModel() {
        final ApiClient v2Client = ApiClient.getInstance(1);
        
        v2Client.service.getActivityAd(v2Client.getParams()).b(ApiClient.transformer)
                .j(s.a.t.a.c_4)
                .g(s.a.o.a.a.a())
                .l(s.a.t.a.c_4)
                .h(new ActivityAdConsumer(this), new ActivityAdErrorConsumer(this));
    }
}
