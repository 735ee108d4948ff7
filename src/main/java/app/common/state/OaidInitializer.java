/*
 * Starts device-identifier retrieval through MdidSdkHelper when subscribed, using an OaidHelper
 * that wraps the emitter in a SubscriberHolder and is handed to InitSdk. If the helper is not
 * already marked supported, a certificate is read from the assets and passed to InitCert, whose
 * result is stored back in supported. After a global timeout of 5000 is set, the InitSdk return
 * code picks a branch that is reported through a.g.
 */
package app.common.state;

import android.content.Context;

import cn.seltador.ease.app.App;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import e.m.a.a;

import app.util.AppHelpers;
import app.util2.OaidHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import s.a.k;
import s.a.m_2;

public final class OaidInitializer implements m_2 {
    public static final OaidInitializer INSTANCE = new OaidInitializer();

    @Override
    public final void a(k emitter) {
        String pem;
        OaidHelper oaidHelper = new OaidHelper(new SubscriberHolder(emitter));
        Context context = App.instance;
        if (!oaidHelper.supported) {
            try {
                InputStream stream = context.getAssets().open("cn.seltador.ease.fm.cert.pem");
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
                StringBuilder sb = new StringBuilder();
                // Reads the asset line by line and appends a newline after each one, so the
                // rebuilt text ends with a newline even if the file did not.
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                    sb.append('\n');
                }
                pem = sb.toString();
            } catch (IOException e) {
                a.g(5, "OAIDHelper", "loadPemFromAssetFile failed");
                // On a read failure an empty string goes to InitCert, and its result still decides
                // supported.
                pem = "";
            }
            oaidHelper.supported = MdidSdkHelper.InitCert(context, pem);
            if (!oaidHelper.supported) {
                a.g(4, "OAIDHelper", "getDeviceIds: cert init failed");
            }
        }
        MdidSdkHelper.setGlobalTimeout(5000L);
        int code = MdidSdkHelper.InitSdk(context, false, oaidHelper);
        IdSupplierImpl impl = new IdSupplierImpl();
        // Five codes log a failure and call onSupport with a new IdSupplierImpl right here; the
        // two codes logged as async delay and sync ok, and any unknown code, only log.
        if (code == 1008616) {
            a.g(4, "OAIDHelper", "cert not init or check not pass");
            oaidHelper.onSupport(impl);
        } else if (code == 1008612) {
            a.g(4, "OAIDHelper", "device not supported");
            oaidHelper.onSupport(impl);
        } else if (code == 1008613) {
            a.g(4, "OAIDHelper", "failed to load config file");
            oaidHelper.onSupport(impl);
        } else if (code == 1008611) {
            a.g(4, "OAIDHelper", "manufacturer not supported");
            oaidHelper.onSupport(impl);
        } else if (code == 1008615) {
            a.g(4, "OAIDHelper", "sdk call error");
            oaidHelper.onSupport(impl);
        } else if (code == 1008614) {
            a.g(3, "OAIDHelper", "result delay (async)");
        } else if (code == 1008610) {
            a.g(3, "OAIDHelper", "result ok (sync)");
        } else {
            a.g(4, "OAIDHelper", AppHelpers.concatIntText("getDeviceIds: unknown code: ", code));
        }
    }
}
