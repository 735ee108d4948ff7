/*
 * Loads recommended contents and runs a countdown once a list arrives. A Timer fires CountdownTask
 * every second, and the task messages CountdownHandler. The handler steps the countdown value down
 * until zero, then stops the timer. The timer and countdown are shared by the load callbacks, the
 * timer thread and the handler. The methods that replace or cancel the timer hold the view model's
 * lock.
 */
package app.recommend;

import android.os.Handler;
import android.os.Message;

import app.BaseViewModel;
import app.data.evaluation.ApiClient;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Page;
import cn.seltador.ease.domain.model.Response;

import e.m.a.a;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;

import m.p.p_2;
import io.reactivex.functions.Consumer;

public class RecommendViewModel extends BaseViewModel {

    public p_2<List<ContentBean>> contents = new p_2<>();

    public Timer timer = new Timer();
    public p_2<Long> countdown = new p_2<>();
    /**
     * The handler keeps the view model only through a WeakReference, so queued messages do not
     * keep it alive.
     */
    public Handler handler = new CountdownHandler(this);

    public RecommendViewModel() {
        contents.l(null);
    }

    /**
     * Cancels and drops any timer, then sets countdown to null. The handler returns early on a
     * null countdown, so late ticks do nothing.
     */
    public synchronized void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        countdown.l(null);
    }

    public void loadRecommends(boolean partial) {
        // partial requests the recommendsOnLeave contents; otherwise the recommend list is
        // requested. The partial path accepts any non-null list, even an empty one, while the
        // other path needs a non-empty list before the countdown starts.
        if (partial) {
            ApiClient.getInstance(1)
                    .getContents("recommendsOnLeave",
                            false, 0L,
                            1, 20)
                    .h((Consumer<Response<Page<ContentBean>>>) response -> {
                        if (response.isSuccess()) {
                            Page<ContentBean> page = response.data;
                            if (page != null) {
                                List<ContentBean> contentBeans = page.data;
                                if (contentBeans != null) {
                                    contents.l(contentBeans);
                                    startCountdown(5);
                                }
                            }
                        }
                    }, s.a.s.b.a.c_4);
        } else {
            ApiClient.getInstance(1)
                    .getRecommendList(false, false, false, false)
                    .h(response -> {
                        if (response.isSuccess()) {
                            if (response.data != null && !response.data.isEmpty()) {
                                contents.l(response.data);
                                startCountdown(5);
                            }
                        }
                    }, s.a.s.b.a.c_4);
        }
    }

    /**
     * Restarts the countdown at second and replaces any running timer. The first tick comes after
     * one second and then one tick follows each second. With second = 5 the values go 4, 3, 2, 1,
     * 0 at about one to five seconds, and the tick that reaches 0 stops the timer.
     */
    public void startCountdown(long second) {
        synchronized (RecommendViewModel.this) {
            countdown.l(second);
            synchronized (RecommendViewModel.this) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // A cancelled java.util.Timer cannot schedule new tasks, so a new Timer is created
                // on each restart.
                timer = new Timer();
                timer.schedule(new CountdownTask(this), 1000, 1000);
            }
        }
    }

    public static class CountdownHandler extends Handler {
        public WeakReference<RecommendViewModel> owner;

        public CountdownHandler(RecommendViewModel viewModel) {
            owner = new WeakReference<>(viewModel);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the view model has been collected, the message is dropped.
            RecommendViewModel viewModel = owner.get();
            if (viewModel != null) {
                // msg.what is not checked, so every message counts as one tick.
                Long l = viewModel.countdown.d();
                // A null count means no countdown is running, for example after stopCountdown.
                if (l == null) {
                    return;
                }
                if (l > 0) {
                    viewModel.countdown.l(--l);
                }
                // This check runs after the decrement, so the tick that reaches 0 also stops the
                // timer. A count already at or below zero stops it without a decrement.
                if (l <= 0) {
                    a.e("start player");
                    viewModel.stopCountdown();
                }
            }
        }
    }


}
