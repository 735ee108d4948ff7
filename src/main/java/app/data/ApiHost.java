/*
 * Passes the host type unchanged to HostConfig.getHost, just as UrlManager does.
 */
package app.data;

/**
 * The login screen's name for {@link HostConfig}: the base URL of a host type.
 */
public final class ApiHost {
    public static String getBaseUrl(int type) {
        return HostConfig.getHost(type);
    }
}
