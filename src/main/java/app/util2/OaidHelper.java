package app.util2;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import app.common.state.SubscriberHolder;

/**
 * Receives the device identifier from the MSA SDK and forwards it to the callback's subscriber.
 */
public class OaidHelper implements IIdentifierListener {
    public final OaidCallback listener;
    public boolean supported = false;

    public OaidHelper(OaidCallback listener) {
        // The native library is loaded before any SDK call, and a version mismatch is only logged.
        // On a host the SDK ships no library for, the SDK then answers unsupported.
        try { System.loadLibrary("msaoaidsec"); } catch (UnsatisfiedLinkError ex) { e.m.a.a.g(4, "OAIDHelper", "no msaoaidsec"); }
        if (MdidSdkHelper.SDK_VERSION_CODE != 20220815) {
            e.m.a.a.g(4, "OAIDHelper", "SDK version not match.");
        }
        this.listener = listener;
    }

    @Override
    public void onSupport(IdSupplier idSupplier) {
        if (listener == null) {
            e.m.a.a.g(4, "OAIDHelper", "onSupport: callbackListener is null");
            return;
        }
        // The callback is cast to SubscriberHolder, so any other OaidCallback implementation
        // throws ClassCastException.
        String oaid = idSupplier.getOAID();
        ((SubscriberHolder)listener).subscriber.b(oaid);
    }

    public interface OaidCallback {
    }
}
