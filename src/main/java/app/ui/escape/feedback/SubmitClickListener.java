/*
 * Submit handler for the escape dialog: it serializes the media id and the selected tags into a
 * LeaveReason JSON body, posts it with the result and error consumers attached, then closes the
 * dialog at once without waiting for the reply.
 */
package app.ui.escape.feedback;

import android.view.View;

import app.data.evaluation.ApiClient;

import cn.seltador.ease.domain.model.LeaveReason;
import cn.seltador.ease.ui.escape.EscapeDialogFragment;

import e.g.a.b.k;
import e.g.a.c.r_2;

import java.util.List;

import s.a.o.a.AndroidSchedulers;
import s.a.t.Schedulers;

import w.MediaType;
import w.RequestBody;

public final class SubmitClickListener implements View.OnClickListener {

    public final EscapeDialogFragment fragment;

    public SubmitClickListener(EscapeDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        FeedbackViewModel presenter = fragment.viewModel;
        long mediaId = fragment.content.id;
        ApiClient api = ApiClient.getInstance(1);
        List<String> reasons = presenter.tagsLiveData.d();
        // Stays null when serialization throws, which selects the fallback body below.
        String json = null;
        r_2 mapper = new r_2(null, null, null);
        // A serialization failure is printed and then passed over, so the submit still goes ahead.
        try {
            json = mapper.k(new LeaveReason(mediaId, reasons));
        } catch (k e) {
            e.printStackTrace();
        }
        // an empty JSON array is sent when serialization fails
        RequestBody body = RequestBody.c(json == null ? "[]" : json, MediaType.c("application/json"));
        // Both consumers write into the view model's resultLiveData rather than touching the
        // dialog, which is dismissed right after this call.
        api.service.postLeaveReason(body)
                .b(ApiClient.TRANSFORMER)
                .j(Schedulers.c_4)
                .g(AndroidSchedulers.a())
                .l(Schedulers.c_4)
                .h(new SubmitResultConsumer(presenter), new SubmitErrorConsumer(presenter));
        fragment.dismissAllowingStateLoss();
    }
}
