/*
 * A wrapper that lets a lookup result, null included, be stored as a map value.
 */
package app.sharing.common.data;

import android.content.pm.PackageInfo;

/**
 * One package lookup the QQ share code keeps: the installed package, or null when it is absent.
 */
public class ServiceHolder {
    /**
     * Null here records that the package was looked up and not found.
     */
    public final PackageInfo info;

    public ServiceHolder(PackageInfo info) {
        this.info = info;
    }
}
