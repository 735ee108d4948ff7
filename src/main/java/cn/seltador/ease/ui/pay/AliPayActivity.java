/*
 * Starts an Alipay payment for the order held in the application-scoped VipViewModel and reports
 * the outcome through that model. For a selected continuity card, it opens the Alipay app through
 * an alipays URI. When the user comes back (onRestart), it observes VipStatusViewModel and
 * re-checks every 2 seconds until vipResult reports true or an error. Other orders go to a
 * PayRunnable on a background thread, which is handed this activity. ActivityHandler turns
 * incoming messages into a cycleResult and then finishes the activity. The loading bar shows only
 * while the activity is resumed.
 */
package cn.seltador.ease.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import cn.seltador.ease.bean.AliPayBean;
import cn.seltador.ease.bean.AliPayResult;
import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.common.state.AccountManager;
import app.common.state.AwardRepository;
import app.common.state.PersonalCenterPopupController;
import app.common.state.UserSession;
import app.pay.PayRunnable;
import app.pay.VipStatusViewModel;
import app.vip.callback.VipViewModel;

public class AliPayActivity extends AppCompatActivity {

    public VipViewModel viewModel;
    public VipStatusViewModel payController;
    public ProgressBar loadingBar;
    /**
     * Uses a weak reference to the activity, so queued messages do not keep a finished screen
     * alive.
     */
    public final Handler handler = new ActivityHandler(this);

    /**
     * Checks by package name, and any NameNotFoundException means Alipay is not installed.
     */
    public static boolean isAlipayInstalled(Context ctx) {
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo("com.eg.android.AlipayGphone", 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Re-requests VIP status. The vipResult observer in onRestart reposts this task 2 s later
     * whenever the status is still false.
     */
    public final Runnable pollTask = new Runnable() {

        @Override
        public void run() {
            payController.checkVipStatus();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountManager.getInstance();
        setContentView(R.layout.activity_pay);
        payController = new ViewModelProvider(this).get(VipStatusViewModel.class);
        // The model is taken from the application's store, so it is shared with the screen that
        // prepared the order and outlives this activity. The application must implement
        // ViewModelStoreOwner, or this cast throws.
        viewModel = new ViewModelProvider(((ViewModelStoreOwner) getApplication())).get(VipViewModel.class);
        loadingBar = findViewById(R.id.loading);

        LiveData<AliPayBean> aliPayInfo = viewModel.aliPayInfo;
        // With no order info, the activity closes at once without setting any result.
        if (aliPayInfo.getValue() != null) {
            VipDetail.Card selectedCard = viewModel.getSelectedCard();
            // A null selected card is treated as a one-off payment.
            boolean pureContract = selectedCard != null && selectedCard.isContinuity();
            if (pureContract) {
                // The error is posted before anything is opened, and the return stops the rest of
                // onCreate.
                if (!isAlipayInstalled(this)) {
                    viewModel.cycleResult.setValue(new Result.Error(new Result.ResException(R.string.not_install_ali)));
                    finish();
                    return;
                }
                // Setting enabled makes onRestart start observing and polling once the user
                // returns from Alipay.
                payController.enabled = true;

                Intent intent = new Intent();
                e.m.a.a.h(aliPayInfo.getValue().getOrderInfoStr());
                // The order info string is appended as the sign_params query value.
                Uri uri = Uri.parse("alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES" +
                        "&sign_params=" + aliPayInfo.getValue().getOrderInfoStr());
                intent.setData(uri);
                // There is no explicit component, so the URI scheme picks the handler.
                // startActivity throws ActivityNotFoundException if no app handles it, which the
                // install check above guards against.
                startActivity(intent);
            } else {
                String orderInfo = aliPayInfo.getValue().getOrderInfoStr();
                // The result for this path arrives later. Until then the activity stays open with
                // the loading bar showing.
                Runnable payRunnable = new PayRunnable(AliPayActivity.this, orderInfo);
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish path, including those from the handler and the observer.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending poll so it cannot run after the activity is gone.
        handler.removeCallbacks(pollTask);
    }

    @Override
    public void onPause() {
        // Hidden while Alipay is in front and shown again in onResume.
        loadingBar.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        e.m.a.a.h("alipay restart");
        // Only the contract path sets enabled, so the one-off path never polls.
        if (payController.enabled) {
            payController.checkVipStatus();
            // Clearing earlier observers first keeps repeated restarts from stacking several
            // observers.
            payController.vipResult.removeObservers(this);
            payController.vipResult.observe(this, new Observer<Result<Boolean>>() {
                @Override
                public void onChanged(Result<Boolean> result) {
                    e.m.a.a.b("observe pay result");
                    if (result != null) {
                        if (result.isSuccess()) {
                            // True means the contract is active: report 0 and close. False means
                            // not yet, so poll again after 2 s, and the new value re-enters this
                            // observer. An error result reports -1.
                            if (result.getData()) {
                                viewModel.onPayCycleResult(0);
                                finish();
                            } else {
                                handler.removeCallbacks(pollTask);
                                handler.postDelayed(pollTask, 2000L);
                            }
                        } else {
                            viewModel.onPayCycleResult(-1);
                            finish();
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        loadingBar.setVisibility(View.VISIBLE);
    }

    public static class ActivityHandler extends Handler {

        public WeakReference<AliPayActivity> activityRef;

        public ActivityHandler(@NonNull AliPayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // If the activity has already been collected, the message is dropped.
            final AliPayActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            VipViewModel vipViewModel = activity.viewModel;

            // Only what == 1 carries an Alipay result map, and every other code is reported as
            // pay_fail.
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success also refreshes the user profile and the awards and schedules the
                        // consult popup. Any other status becomes an error built from the result
                        // memo.
                        vipViewModel.cycleResult.setValue(new Result.Success<>(0));
                        UserSession.getInstance().syncUserProfile();
                        AwardRepository.getInstance().fetchAwards();
                        PersonalCenterPopupController.getInstance().scheduleConsultPop();
                    } else {
                        vipViewModel.cycleResult.setValue(new Result.Error(new Exception(payResult.getMemo())));
                    }
                    break;

                default:
                    vipViewModel.cycleResult.setValue(new Result.Error(new Result.ResException(R.string.pay_fail)));
                    break;
            }
            // Every message that reaches this point closes the activity.
            activity.finish();
        }
    }
}
