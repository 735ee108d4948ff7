/*
 * Runnable that pays the given order string through Alipay's PayTask.payV2 and hands the result
 * map to the activity's handler. payV2 is a blocking call, so this should not run on the main
 * thread.
 */
package app.pay;

import android.os.Message;

import cn.seltador.ease.ui.pay.AliPayActivity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class PayRunnable implements Runnable {
    public final AliPayActivity activity;
    public final String orderInfo;

    public PayRunnable(AliPayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(orderInfo, true);
        e.m.a.a.g(3, "msp", result.toString());
        Message msg = new Message();
        // what 1 marks this as a pay result for the handler, and the result map travels in obj.
        msg.what = 1;
        msg.obj = result;
        // The handler receives the result 2000 ms after payment returns.
        activity.handler.sendMessageDelayed(msg, 2000L);
    }
}
