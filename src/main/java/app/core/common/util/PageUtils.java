/*
 * The page name is whatever DeviceUtils.getClassTag returns for the page object.
 */
package app.core.common.util;

import app.util2.DeviceUtils;

/**
 * Names a page for the statistics keys its lists send.
 */
public final class PageUtils {

    public static String getPageName(Object page) {
        return DeviceUtils.getClassTag(page);
    }
}
