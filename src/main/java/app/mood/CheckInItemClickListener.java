/*
 * Handles a tap on a mood item. It records where the tapped icon sits on screen so CheckInActivity
 * can animate from it, shows loading, and then saves the check-in. The save is local through
 * MoodCreator only when no user is logged in and local mode is on, and it then reports through
 * ClockInSuccessConsumer or ShareErrorForwarder. Otherwise it sends a JSON body holding
 * clockInType to the clock-in API and hands the reply to ClockInResultCallback or
 * ClockInErrorForwarder.
 */
package app.mood;

import android.view.View;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.mood.CheckInActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInItemClickListener implements View.OnClickListener {

    public final CheckInAdapter adapter;
    public final CheckInAdapter.ViewHolder holder;
    public final int position;

    public CheckInItemClickListener(CheckInAdapter adapter, CheckInAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener the tap does nothing at all.
        if (adapter.listener != null) {
            // icon position on screen, followed by its width and height
            int[] indexes = new int[4];
            // This call fills only slots 0 and 1. Slots 2 and 3 are filled next because
            // EmojiLayoutAnimator needs all four values to centre the selected emoji over this
            // icon.
            holder.icon.getLocationOnScreen(indexes);
            indexes[2] = holder.icon.getWidth();
            indexes[3] = holder.icon.getHeight();
            // Throws ClassCastException if the adapter was built with any callback other than
            // CheckInActivity.
            CheckInActivity activity = (CheckInActivity) adapter.listener;
            e.m.a.a.b("upload check in type");
            activity.showLoading();
            // Must be stored before the result arrives, because EmojiLayoutAnimator reads it once
            // the success animation runs.
            activity.selectedIndexes = indexes;
            ClockInViewModel viewModel = activity.checkInViewModel;
            // position is already 1-based (set by the adapter), so it is sent as the mood type as
            // is.
            Integer type = position;
            SendLogWorker.sendLog("clockInStatus", "type=" + type + " login=" + UserSession.getInstance().isLoggedIn());
            if (!UserSession.getInstance().isLoggedIn() && RestrictRepository.getInstance().isLocalMode()) {
                MoodCreator creator = new MoodCreator(viewModel, type);
                new s.a.s.e.d.a<>(creator).k(s.a.t.a.c_4).f(s.a.o.a.a.a())
                        .i(new ClockInSuccessConsumer(viewModel, type), new ShareErrorForwarder(viewModel));
            } else {
                ApiClient client = ApiClient.getInstance(1);
                JSONObject object = new JSONObject();
                try {
                    object.put("clockInType", type);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                w.j0 body = w.j0.c(object.toString(), w.c0.c("application/json"));
                s.a.e_2 request = client.service.clockIn(body).b(ApiClient.responseTransformer);
                s.a.i io = s.a.t.a.c_4;
                request.j(io).g(s.a.o.a.a.a()).l(io)
                        .h(new ClockInResultCallback(viewModel, type), new ClockInErrorForwarder(viewModel));
            }
            Objects.requireNonNull(RestrictRepository.getInstance());
        }
    }

}
