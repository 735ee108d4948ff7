/*
 * Shared string names: a directory path built by AppHelpers from the tencent, mobileqq and opensdk
 * segments with File.separator between them, a tmp folder name, and three keys.
 */
package sdk.config;

import app.util.AppHelpers;

import java.io.File;

public class SdkConstants {
    public static String sdkDir = AppHelpers.appendAll(AppHelpers.newBuilder("tencent"), File.separator, "mobileqq", File.separator, "opensdk");
    public static String tmpDirName = "tmp";
    public static String restoreLandscapeKey = "key_restore_landscape";
    public static String passReportParamKey = "key_pass_report_via_param";
    public static String passReportTimelyKey = "key_pass_report_via_timely";
}
