/*
 * Runs when an activation response arrives. On success it marks the AppActivation instance
 * activated and starts DeviceActivatedSaver. It derives up to twelve group names from per-device
 * checks and, when any apply, calls getAbt and hands the names to CodesSubmitRunnable. A failed
 * response does nothing at all.
 */
package app.common.state;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.http.worker.SendDeviceLogWorker;

import app.data.evaluation.ApiClient;
import app.util2.DeviceUtils;

import java.util.ArrayList;

import s.a.s.e.d.a;
import io.reactivex.functions.Consumer;

public final class LoginSuccessHandler implements Consumer {
    public final AppActivation viewModel;

    public LoginSuccessHandler(AppActivation viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        final Response response = (Response) o;
        if (response.isSuccess()) {
            // Acts on the instance from AppActivation.getInstance(), not on the viewModel field.
            AppActivation inst = AppActivation.getInstance();
            inst.activated.l(true);
            new a<>(new DeviceActivatedSaver(inst, true))
                    .k(s.a.t.a.c_4)
                    .f(s.a.o.a.a.a())
                    .h();
            // Each of these flags comes from isEvenHashOfPair on the device id and a fixed name.
            boolean pk = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.instance), "voicePk");
            boolean downloading = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.instance), "shareDownload");
            // This flag is the exception: it hashes the activation time's nano field with
            // "splashStyle" instead of using the device id.
            boolean haveRead = DeviceUtils.isEvenHash(PreferenceStore.getInstance().getAppActivateTime().getNano() + "splashStyle");
            boolean restorePosition = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.instance), "restorePosition");
            boolean showBreath = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.instance), "breathTool");
            boolean shareQQ = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.instance), "shareQQ");
            boolean colorful = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.instance), "colorful");
            boolean shareAward = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.instance), "shareAward");
            boolean searchButton = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.instance), "searchButton");
            boolean moreChannel = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.instance), "moreChannel");
            boolean skipToNext = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.instance), "skipToNext");
            boolean volumeScale = DeviceUtils.isEvenHashOfPair(DeviceUtils.getDeviceId(App.instance), "volumeScale");
            final ArrayList<String> groups = new ArrayList<>();
            if (pk) {
                groups.add("voicePk");
            }
            if (downloading) {
                groups.add("shareDownload");
            }
            if (haveRead) {
                groups.add("splashStyle");
            }
            if (restorePosition) {
                groups.add("restorePosition");
            }
            // The flag keyed "breathTool" adds the group "breath"; every other group reuses the
            // name it was checked with.
            if (showBreath) {
                groups.add("breath");
            }
            if (shareQQ) {
                groups.add("shareQQ");
            }
            if (colorful) {
                groups.add("colorful");
            }
            if (shareAward) {
                groups.add("shareAward");
            }
            if (searchButton) {
                groups.add("searchButton");
            }
            if (moreChannel) {
                groups.add("moreChannel");
            }
            if (skipToNext) {
                groups.add("skipToNext");
            }
            if (volumeScale) {
                groups.add("volumeScale");
            }
            // With no flag set, no getAbt request is made.
            if (!groups.isEmpty()) {
                final String[] array = groups.toArray(new String[0]);
                ApiClient.getInstance(1)
                        .api.getAbt().b(ApiClient.responseTransformer)
                        .j(s.a.t.a.c_4)
                        .g(s.a.o.a.a.a())
                        .l(s.a.t.a.c_4)
                        .d(new CodesSubmitRunnable(array, groups))
                        .h(ResponseSuccessLogger.INSTANCE, Throwable::printStackTrace);
            }
            // Runs on every successful response, whether or not any group applied.
            SendDeviceLogWorker.sendDeviceLog();
        }
    }
}
