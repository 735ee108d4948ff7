/*
 * Passes any type unchanged to HostConfig.getHost, which treats every value except 2 as the API.
 */
package app.common.core.net;

import app.data.HostConfig;

/**
 * The settings screen's name for {@link HostConfig}: the base URL of a host type.
 */
public final class UrlManager {
    public static String getBaseUrl(int type) {
        return HostConfig.getHost(type);
    }
}
