/*
 * getHost reads the setting on every call and caches nothing, so a property set later is seen by
 * the next call.
 */
package app.data;

import cn.seltador.ease.app.App;
import cn.seltador.ease.fm.R;

/**
 * Resolves the base URL of a host type: 1 is the backend API, 2 the h5 share pages. Each is a
 * setting: the system property ease.api.url / ease.h5.url wins, else the string resource
 * api_host / h5_host. The URL has no trailing slash, since callers append "/api/...".
 */
public final class HostConfig {
    public static final int API = 1;
    public static final int H5 = 2;

    public static String getHost(int type) {
        // Any type other than 2, such as 0 or 3, reads the API setting.
        String url = System.getProperty(type == H5 ? "ease.h5.url" : "ease.api.url");
        if (url == null || url.isEmpty()) {
            url = App.instance.getString(type == H5 ? R.string.h5_host : R.string.api_host);
        }
        // Only one trailing slash is removed, so a value ending in two slashes keeps one.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
