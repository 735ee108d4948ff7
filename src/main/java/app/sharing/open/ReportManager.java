/*
 * A singleton that turns each report call into a ReportRecord2 of string fields and files it by
 * whether the app details are known yet. Without an appId the record waits in pendingRecords with
 * the event fields only. Otherwise it gets the app, QQ and openid fields and goes to records.
 */
package app.sharing.open;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the QQ share code's usage events with the app's details. Events recorded before a client
 * exists wait in pendingRecords until the client fills in the details (OpenApiClient).
 */
public final class ReportManager {
    public static final ReportManager instance = new ReportManager();

    public String appId;
    public String appName;
    public String appVersion;
    public String packageName;
    public String qqInstalled;
    public String qqVersion;
    public String openId;
    public final List<ReportRecord2> pendingRecords = new ArrayList<>();
    public final List<ReportRecord2> records = new ArrayList<>();

    public static ReportManager getInstance() {
        return instance;
    }

    /**
     * synchronized so that concurrent reports do not corrupt the two plain ArrayLists.
     */
    public synchronized void report(String event, String ext, Object value, Object extra) {
        ReportRecord2 record = new ReportRecord2();
        // One timestamp is reused for the time field and the composite key, so the two always
        // agree.
        String time = String.valueOf(System.currentTimeMillis());
        record.params.put("time", time);
        record.params.put("event", event);
        record.params.put("ext", ext);
        // String.valueOf turns a null value into "null" rather than leaving the field out, unlike
        // extra.
        record.params.put("value", String.valueOf(value));
        if (extra != null) {
            record.params.put("extra", String.valueOf(extra));
        }
        // Checked on every call: once appId is set, every later record goes straight to records.
        if (appId == null) {
            pendingRecords.add(record);
            return;
        }
        record.params.put("appid", appId);
        record.params.put("app_name", appName);
        record.params.put("app_ver", appVersion);
        record.params.put("pkg_name", packageName);
        record.params.put("qq_install", qqInstalled);
        record.params.put("qq_ver", qqVersion);
        record.params.put("openid", openId);
        // For example, time 1000, appId 42 and a null openId give "1000_42_null".
        record.params.put("time_appid_openid", time + "_" + appId + "_" + openId);
        records.add(record);
    }
}
