/*
 * Lets the app log analytics events before the agent is initialized. Until init2 runs, onEvent and
 * onEventWithParams queue PendingEvent objects. init2 configures the SDKs, sets the initialized
 * flag, and replays the queue through the same two methods before emptying it. It also initializes
 * RichAuth and registers for push, plus the Huawei channel in the main process, forwarding a
 * received device token to AppActivation's channel.
 */
package app.util2;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.rich.oauth.callback.InitCallback;
import com.rich.oauth.core.RichAuth;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.IUmengRegisterCallback;

import java.util.ArrayList;
import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;

import app.common.state.AppActivation;
import e.m.a.Logger;

public class AnalyticsHelper {
    /**
     * Events logged before init2; a null params marks the no-parameter form, so the flush calls
     * the matching overload.
     */
    public static ArrayList<PendingEvent> pendingEvents = new ArrayList<>();
    public static boolean initialized = false;

    /** Observers of the analytics agent; none registers yet, the list is only read. */
    public interface Listener {
    }

    public static ArrayList<Listener> listeners = new ArrayList<>();

    /**
     * One queued event; params may be null, meaning the event had no parameters.
     */
    public static class PendingEvent {
        public String name;
        public Map<String, String> params;

        public PendingEvent(String evtName, Map<String, String> evtParams) {
            name = evtName;
            params = evtParams;
        }
    }

    public static void onEvent(Context context, String evtId) {
        if (initialized) {
            MobclickAgent.onEvent(context, evtId);
            Logger.h("event sent: " + evtId);
        } else {
            pendingEvents.add(new PendingEvent(evtId, null));
        }
    }

    public static void onEventWithParams(Context context, String evtId, Map<String, String> evtParams) {
        if (initialized) {
            MobclickAgent.onEvent(context, evtId, evtParams);
            Logger.h("event sent: " + evtId);
        } else {
            pendingEvents.add(new PendingEvent(evtId, evtParams));
        }
    }

    /**
     * Runs every SDK init and push registration each time it is called; on a second call the queue
     * is already empty. The context's application context must be an Application for the Huawei
     * registration cast.
     */
    public static void init2(Context context) {
        RichAuth.getInstance()
                .init(context, "YOUR_RICHAUTH_APP_ID", new InitCallback() {
                    @Override
                    public void onInitSuccess() {
                    }

                    @Override
                    public void onInitFailure(String s) {
                    }
                }
                );

        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "kxkq",UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        // Set before the flush so the replayed onEvent calls send directly; otherwise they would
        // re-queue into the list being iterated and throw ConcurrentModificationException.
        initialized = true;

        // flush the events queued before initialization
        for (PendingEvent evt: pendingEvents) {
            if (evt.params == null) {
                onEvent(context, evt.name);
            } else {
                onEventWithParams(context, evt.name, evt.params);
            }
        }
        // After this the queue is empty, and because initialized stays true, later events are sent
        // directly rather than queued.
        pendingEvents.clear();
        pendingEvents = new ArrayList<>();

        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.e("deviceToken --> " + deviceToken);
                // Null or empty tokens are not forwarded.
                if (!TextUtils.isEmpty(deviceToken)) {
                    AppActivation.getInstance().channel.i(deviceToken);
                }
            }
            @Override
            public void onFailure(String code, String desc) {
                Logger.d("register failure：--> " + "code:" + code + ",desc:" + desc);
            }
        });

        // Huawei registration runs only in the app's main process.
        if (UMUtils.isMainProgress(context)) {
            HuaWeiRegister.register((Application) context.getApplicationContext());
        }

        Logger.h("agent: inited");
    }
}
