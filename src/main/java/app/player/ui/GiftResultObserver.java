/*
 * Handles a gift-exchange result from activity.vipViewModel.exchangeResult and acts on the first
 * non-null value only. It does nothing further if the activity is destroyed or finishing. On
 * success it runs onSuccess; it flags FlowRepository for syncing when the source is "buyFree".
 * Onboarding users then get their in-memory restrict state updated and possibly a toast, while
 * everyone else gets GiftResultDialogFragment. On failure only onFailure runs, and either callback
 * may be null.
 */
package app.player.ui;

import android.content.Intent;
import android.widget.Toast;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.player.BasePlayerActivity;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.question.GiftResultDialogFragment;

import androidx.fragment.app.FragmentManager;
import m.y.s_2;

import app.common.state.AccountManager;
import app.common.state.FlowRepository;
import androidx.lifecycle.Observer;

// 领取结果处理器
public class GiftResultObserver implements Observer {
    public final String source;
    public final Runnable onSuccess;
    public final Runnable onFailure;
    public final BasePlayerActivity activity;


    // 构造函数注入活动实例
    public GiftResultObserver(BasePlayerActivity activity, String source,
                              Runnable onSuccess, Runnable onFailure) {
        this.activity = activity;
        this.source = source;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void onChanged(Object o) {
        // A posted value that is not a Result throws ClassCastException here.
        Result result = (Result) o;
        // 空安全处理
        if (result == null) return;

        // 立即移除当前观察者
        activity.vipViewModel.exchangeResult.j(this);

        // 生命周期条件检查
        if (activity.isDestroyed() || activity.isFinishing()) {
            e.m.a.a.c("skip for finishing isDestroyed: " + activity.isDestroyed() + ", finishing: " + activity.isFinishing());
            return;
        }

        if (result.isSuccess()) { //领取成功
            e.m.a.a.c("show gift notification");

            if ("buyFree".equals(source)) { //买赠的情况
                // This is set before onSuccess runs, so the callback already sees the pending
                // sync.
                FlowRepository.getInstance().pendingSync = true;
            }
            if (onSuccess != null) {
                onSuccess.run();
            }
            // The two branches are exclusive: onboarding users never get the result dialog, and
            // others never get the restrict update or toast.
            if (AccountManager.getInstance().isNewOnboard()) { //新手引导
                //更新内存状态
                AccountManager accountManager = AccountManager.getInstance();
                Restrict restrictDO = accountManager.restrict.d();
                if (restrictDO != null) {
                    // If no restrict value is held, nothing is published, but the intent check
                    // below still runs.
                    restrictDO.freeCardReceived = true;
                    accountManager.publishRestrict(restrictDO);
                }
                Intent intent = activity.getIntent();
                // The toast needs the intent action "onboard" or a true card extra. Without
                // either, an onboarding success shows nothing.
                if (intent != null && ("onboard".equals(intent.getAction())
                        || intent.getBooleanExtra("action.ease.onboard.param.card", false))) { //确认一下是新手引导过来的
                    s_2.C0(activity, "成功领取免费会员体验", Toast.LENGTH_SHORT).show();
                }
            } else {
                // 获取FragmentManager
                FragmentManager fm = activity.u0();
                GiftResultDialogFragment dialog = new GiftResultDialogFragment();
                // Each success adds a new dialog under this fixed tag.
                dialog.show(fm, "activity_main_gift_result_dialog");
            }
        } else { //领取失败
            if (onFailure != null) {
                // A failed result skips every state change above; only the optional callback runs.
                onFailure.run();
            }
        }
    }
}
