/*
 * Wraps a sharing client. e builds one from an app id, a context and an authority string; k and j
 * pass an activity, share parameters and a listener to the client's two share calls.
 */
package e.p.d;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.sharing.auth.OpenApiClient;

/**
 * Obfuscated label of the QQ open SDK's entry point (Tencent), app.sharing.auth.OpenApiClient:
 * wraps the client it builds; {@link #e} is createInstance, {@link #k} shareToQQ, {@link #j}
 * shareToQzone.
 */
public class e_2 {
    public final OpenApiClient client;

    public e_2(OpenApiClient client) {
        this.client = client;
    }

    public static e_2 e(String appId, Context context, String authorities) {
        OpenApiClient client = OpenApiClient.createInstanceWithAuthorities(appId, context, authorities);
        // Gives null instead of a wrapper when the client cannot be made, so callers must check
        // e's result before calling k or j.
        return client == null ? null : new e_2(client);
    }

    public void k(Activity activity, Bundle params, d listener) { client.shareToQQ2(activity, params, listener); }

    public void j(Activity activity, Bundle params, d listener) { client.shareToQzone2(activity, params, listener); }
}
