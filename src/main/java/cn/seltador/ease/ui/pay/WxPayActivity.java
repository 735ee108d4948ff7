/*
 * The WeChat counterpart of the Alipay screen. It reads a WxPayBean from the application-scoped
 * VipViewModel and registers an IWXAPI instance. For a pure-contract order, it opens the WeChat
 * business webview with the pre_entrustweb_id and stays open. On return it polls
 * VipStatusViewModel every 2 seconds until vipResult is true or an error, and reports that through
 * onPayCycleResult. A one-off order is sent as a PayReq and the activity closes straight away, so
 * that outcome is not reported here.
 */
package cn.seltador.ease.ui.pay;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import cn.seltador.ease.bean.WxPayBean;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import app.common.state.AccountManager;
import app.pay.VipStatusViewModel;
import app.vip.callback.VipViewModel;

public class WxPayActivity extends AppCompatActivity {

    public VipViewModel viewModel;
    public VipStatusViewModel payController;
    public ProgressBar loadingBar;
    public final Handler handler = new Handler();

    /**
     * Builds an API with a null app id, registers it and asks the WeChat SDK whether the app is
     * installed.
     */
    public static boolean isWxInstalled(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WX_APP_ID");
        return api.isWXAppInstalled();
    }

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
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        payController = new ViewModelProvider(this).get(VipStatusViewModel.class);
        // Shared with the rest of the app through the application's ViewModelStore, like the
        // Alipay screen.
        viewModel = new ViewModelProvider(((ViewModelStoreOwner) getApplication())).get(VipViewModel.class);
        if (!isWxInstalled(this)) {
            // Reports the not_install_wx error through the shared cycleResult.
            viewModel.cycleResult.setValue(new Result.Error(new Result.ResException(R.string.not_install_wx)));
            finish();
        }
        loadingBar = findViewById(R.id.loading);
        LiveData<WxPayBean> wxPayInfo = viewModel.wxPayInfo;
        // With no pay info, the activity closes without posting any result.
        if (wxPayInfo.getValue() != null) {
            WxPayBean data = wxPayInfo.getValue();
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            iwxapi.registerApp("YOUR_WX_APP_ID");
            if (data.isPureContract()) {
                // Marks the contract path so onRestart starts status polling when the user returns
                // from WeChat.
                payController.enabled = true;
                WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
                req.businessType = 12;
                HashMap<String, String> map = new HashMap<>();
                map.put("pre_entrustweb_id", data.preEntrustwebId);
                req.queryInfo = map;
                // The activity stays open after sending, waiting for onRestart.
                iwxapi.sendReq(req);
            } else {
                PayReq request = new PayReq();
                // Each field is copied unchanged from the bean into the request.
                request.appId = data.appId;
                request.partnerId = data.partnerId;
                request.prepayId = data.prepayId;
                request.packageValue = data.packageValue;
                request.nonceStr = data.nonceStr;
                request.timeStamp = data.timeStamp;
                request.sign = data.sign;
                iwxapi.sendReq(request);
                // Closes right after sending. enabled stays false, so this path never polls.
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onPause() {
        loadingBar.setVisibility(View.GONE);
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        e.m.a.a.h("alipay restart");
        // Runs when the user comes back from WeChat, and only on the contract path.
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
                            // True reports 0 and closes the activity. False schedules another
                            // status check in 2 s. An error result reports -1.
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
        // Shown while the activity is in front and hidden again in onPause.
        loadingBar.setVisibility(View.VISIBLE);
    }
}
