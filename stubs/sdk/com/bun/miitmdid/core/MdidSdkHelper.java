// Stand-in for the MSA device id (OAID) SDK (com.bun.miitmdid), which no registry serves.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Entry point of the device id SDK. This stand-in knows no device id: it reports the device as
 * not supported, and the app then hands its listener an empty id.
 */
public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20220815;
    /** The SDK's code for "device not supported". */
    static final int DEVICE_NOT_SUPPORTED = 1008612;

    /** No certificate is checked, so none passes. */
    public static boolean InitCert(Context context, String pem) {
        return false;
    }

    public static void setGlobalTimeout(long millis) {
    }

    /**
     * Never calls the listener, unlike the real SDK on a supported device.
     */
    public static int InitSdk(Context context, boolean log, IIdentifierListener listener) {
        return DEVICE_NOT_SUPPORTED;
    }
}
