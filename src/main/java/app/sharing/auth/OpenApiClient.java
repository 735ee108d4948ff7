/*
 * Sets up and holds one process-wide client for an app id, sends analytics events through the
 * ReportManager singleton, checks that the host manifest declares the needed activities, and turns
 * share requests into intents for the target app. createInstance2 builds or replaces the static
 * instance. The constructor stores the application context in PrefsWriter, creates the
 * AuthSession, fills in reporter details and flushes reports queued before startup. It then checks
 * the manifest and loads SdkConfigHolder settings into SdkSession. The share methods later read
 * the AuthToken held by qqAuth. getAuthorities and shareToQQ2 depend on authorities having been
 * set through createInstanceWithAuthorities.
 */
package app.sharing.auth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.open.TDialog;

import app.media.player.core.util.DisplayUtils;
import app.sharing.common.data.ServiceHolder;
import app.sharing.connect.auth.AuthSession;
import app.sharing.connect.auth.AuthToken;
import sdk.config.ListenerRegistry;
import sdk.config.SdkConstants;
import app.sharing.connect.report.ApiCallReporter;
import app.sharing.connect.share.QQShareApi;
import app.sharing.connect.share.QzoneShareApi;
import app.sharing.open.PrefsWriter;
import app.sharing.open.ReportManager;
import app.sharing.open.ReportRecord2;
import app.sharing.open.log.SdkLogger;
import app.sharing.open.settings.SdkSession;
import app.sharing.open.utils.ComponentGuard;
import app.sharing.open.utils.PackageChecker;
import app.sharing.open.utils.PackageInfoUtils;
import app.sharing.open.utils.SdkConfigHolder;
import app.sharing.open.utils.SdkUtils;
import app.util.AppHelpers;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

/**
 * Client instance returned by the factory methods; the share methods use the token held in its
 * AuthSession.
 */
public class OpenApiClient {
    /**
     * Single shared client. It is replaced when a different app id is requested and is read by
     * getAuthorities.
     */
    public static OpenApiClient instance = null;
    public static boolean initialized = false;
    /**
     * Session whose token supplies the app id, open id and access token for logout and every share
     * call.
     */
    public final AuthSession qqAuth;
    /**
     * Authority string passed to createInstanceWithAuthorities; null until that method succeeds.
     */
    public String authorities;

    /**
     * Runs setup in a fixed order: context, session, reporter fields, then the pending-record
     * flush. The flush must come after the reporter fields are filled so that queued records pick
     * up the real app id, version and install state.
     */
    public OpenApiClient(String appId, Context context) {
        // The application context is stored rather than the caller's, so a passed Activity is not
        // kept alive by static state.
        PrefsWriter.appContext = context.getApplicationContext();
        SdkLogger.info("openSDK_LOG.QQAuth", "QQAuth -- createInstance() --start");
        AuthSession session = new AuthSession(appId, context);
        SdkLogger.info("openSDK_LOG.QQAuth", "QQAuth -- createInstance()  --end");
        qqAuth = session;

        ReportManager reporter = ReportManager.getInstance();
        SdkLogger.info("AttaReporter", "init");
        reporter.appId = appId;
        ConcurrentHashMap<String, ServiceHolder> packageCache = PackageInfoUtils.packageCache;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String appName;
        // Falls back in two steps. A label load that throws tries the label resource, or the
        // non-localized label when labelRes is 0 or less. If that also throws, the name becomes
        // the empty string.
        try {
            appName = applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (Throwable t) {
            SdkLogger.error("openSDK_LOG.SystemUtils", "getAppName exception", t);
            try {
                int labelRes = applicationInfo.labelRes;
                appName = labelRes <= 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(labelRes);
            } catch (Throwable t2) {
                SdkLogger.error("openSDK_LOG.SystemUtils", "getAppName getLabel exception", t2);
                appName = "";
            }
        }
        reporter.appName = appName;
        reporter.appVersion = SdkUtils.getAppVersion(context, PrefsWriter.getPackageName());
        reporter.packageName = PrefsWriter.getPackageName();
        // Target package name passed to the check comes from PackageInfoUtils.getTargetKey; the
        // result is ignored here.
        PackageChecker.check(context, PackageInfoUtils.getTargetKey(), "com.tencent.mobileqq");

        // Install state is sent to the reporter as the string "1" or "0", not as a boolean.
        boolean qqInstalled = PackageInfoUtils.getInstalledPackage(context, "com.tencent.mobileqq") != null;
        SdkLogger.info("openSDK_LOG.SystemUtils", "isQQInstalled " + qqInstalled);
        reporter.qqInstalled = qqInstalled ? "1" : "0";
        // loadVersion stores its result in the static SdkUtils.loadedVersion, which is read on the
        // next line, so the two calls must stay in this order.
        SdkUtils.loadVersion(context, "com.tencent.mobileqq");
        reporter.qqVersion = SdkUtils.loadedVersion;

        // Fill in the app details on reports queued before initialization
        while (!reporter.pendingRecords.isEmpty()) {
            // Drains the queue from the front, so records move to records in the order they were
            // queued and pendingRecords ends up empty.
            ReportRecord2 record = (ReportRecord2) reporter.pendingRecords.remove(0);
            record.params.put("appid", reporter.appId);
            record.params.put("app_name", reporter.appName);
            record.params.put("app_ver", reporter.appVersion);
            record.params.put("pkg_name", reporter.packageName);
            record.params.put("qq_install", reporter.qqInstalled);
            record.params.put("qq_ver", reporter.qqVersion);
            record.params.put("openid", reporter.openId);
            // Composite key built from the record's own time value; for example time "1700", app
            // id "123" and open id "abc" give "1700_123_abc".
            record.params.put("time_appid_openid", (String) record.params.get("time") + "_" + reporter.appId + "_" + reporter.openId);
            SdkLogger.info("AttaReporter", "fixDirtyData--------------------------" + record);
            reporter.records.add(record);
        }

        // Clean up database
        Context reportContext = PrefsWriter.getContext();
        // The database is deleted only when PrefsWriter has a context, which it has after the
        // assignment at the top of this constructor.
        if(reportContext != null) {
            reportContext.deleteDatabase("sdk_report.db");
        }

        ((ComponentGuard.Holder) null).instance.init(context);
    }
    
    /**
     * Reports one key and value with an empty extra string through the shared ReportManager.
     */
    public static void reportEvent(String key, Object value) {
        ReportManager reporter = ReportManager.getInstance();
        reporter.report(key, "", value, null);
    }

    /**
     * Joins key/value pairs into the report's extra string. ("appid", "123") gives "appid:123",
     * and ("a", 1, "b", 2) gives "a:1|b:2". With no arguments or an odd count, the extra string
     * stays empty and no pairs are sent.
     */
    public static void reportEventParams(String eventCode, Object... params) {
        String ext = "";
        if(params.length != 0 && params.length % 2 == 0) {
            StringBuilder sb = new StringBuilder();

            // Steps two at a time, so params[i] is a key and params[i + 1] is its value. The
            // even-length check above keeps i + 1 in range.
            for(int i = 0; i < params.length; i += 2) {
                if(i > 0) {
                    sb.append('|');
                }

                sb.append(params[i]);
                sb.append(':');
                sb.append(params[i + 1]);
            }

            ext = sb.toString();
        }

        ReportManager reporter = ReportManager.getInstance();
        reporter.report(eventCode, ext, "", null);
    }

    /**
     * Looks up two activity components in the host package and returns false as soon as one is not
     * declared. The log shows a sample manifest block that uses the app id in the scheme.
     */
    public static boolean checkManifestConfig(Context context, String appId) {
        try {
            ComponentName activityInfo1 = new ComponentName(context.getPackageName(), "com.tencent.tauth.AuthActivity");
            context.getPackageManager().getActivityInfo(activityInfo1, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            String note =
                    AppHelpers.concat3("没有在AndroidManifest.xml中检测到com.tencent.tauth.AuthActivity,请加上com.tencent.tauth.AuthActivity,并配置<data android:scheme=\"tencent", appId, "\" />,详细信息请查看官网文档.") + "\n配置示例如下: \n<activity\n     android:name=\"com.tencent.tauth.AuthActivity\"\n     android:noHistory=\"true\"\n     android:launchMode=\"singleTask\">\n<intent-filter>\n    <action android:name=\"android.intent.action.VIEW\" />\n    <category android:name=\"android.intent.category.DEFAULT\" />\n    <category android:name=\"android.intent.category.BROWSABLE\" />\n    <data android:scheme=\"tencent" + appId + "\" />\n</intent-filter>\n</activity>";
            SdkLogger.debug("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.tencent.tauth.AuthActivity" + note);
            // Only a missing component gives false. Any other Throwable from the lookup is logged
            // below, and the check goes on as if the component were present.
            return false;
        } catch (Throwable t) {
            SdkLogger.error("openSDK_LOG.Tencent", "checkManifestConfig exception", t);
        }

        try {
            ComponentName activityInfo2 = new ComponentName(context.getPackageName(), "com.tencent.connect.common.AssistActivity");
            context.getPackageManager().getActivityInfo(activityInfo2, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e2) {
            SdkLogger.debug("openSDK_LOG.Tencent", "AndroidManifest.xml 没有检测到com.tencent.connect.common.AssistActivity\n" + AppHelpers.concat2("没有在AndroidManifest.xml中检测到com.tencent.connect.common.AssistActivity,请加上com.tencent.connect.common.AssistActivity,详细信息请查看官网文档.", "\n配置示例如下: \n<activity\n     android:name=\"com.tencent.connect.common.AssistActivity\"\n     android:screenOrientation=\"behind\"\n     android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n     android:configChanges=\"orientation|keyboardHidden\">\n</activity>"));
            return false;
        } catch (Throwable t2) {
            SdkLogger.error("openSDK_LOG.Tencent", "checkManifestConfig exception", t2);
        }

        // Reached only when neither lookup threw NameNotFoundException.
        return true;
    }

    /**
     * Synchronized on the class, so concurrent calls cannot build two instances. An empty app id
     * returns null and leaves any existing instance in place.
     */
    public static synchronized OpenApiClient createInstance2(String appId, Context context) {
        PrefsWriter.appContext = context.getApplicationContext();
        SdkLogger.info("openSDK_LOG.Tencent", "createInstance()  -- start, appId = " + appId);
        if(TextUtils.isEmpty(appId)) {
            SdkLogger.debug("openSDK_LOG.Tencent", "appId should not be empty!");
            return null;
        } else {
            if(instance == null) {
                instance = new OpenApiClient(appId, context);
            } else if(!appId.equals(instance.getAppId2())) {
                instance.logout2();
                instance = new OpenApiClient(appId, context);
            }

            // The instance is already stored when this check runs, so a failed manifest check
            // returns null while instance stays set.
            if(!checkManifestConfig(context, appId)) {
                return null;
            } else {
                OpenApiClient.reportEventParams("createInstance", new Object[]{"appid", appId});
                // Config and session loading happen on each successful call, even when the
                // existing instance was reused.
                SdkConfigHolder config = SdkConfigHolder.getInstance(context, appId);
                SdkSession session = SdkSession.getInstance();
                session.config = config;
                session.load();
                SdkLogger.info("openSDK_LOG.Tencent", "createInstance()  -- end");
                return instance;
            }
        }
    }

    /**
     * Runs the normal factory first. The authority is stored only on a non-null client, but the
     * report event is sent either way.
     */
    public static synchronized OpenApiClient createInstanceWithAuthorities(String appId, Context context, String authorities) {
        OpenApiClient client = createInstance2(appId, context);
        SdkLogger.info("openSDK_LOG.Tencent", "createInstance()  -- start, appId = " + appId + ", authorities=" + authorities);
        OpenApiClient.reportEventParams("createInstance_authority", new Object[]{"appid", appId, "authorities", authorities});
        if(client != null) {
            client.authorities = authorities;
        } else {
            SdkLogger.info("openSDK_LOG.Tencent", "null == tencent set mAuthorities fail");
        }

        return client;
    }

    /**
     * Returns null when the app id is empty or no client exists. It returns the empty string when
     * the id differs from the client's, and the stored authority (which may be null) when it
     * matches.
     */
    public static synchronized String getAuthorities(String appId) {
        OpenApiClient.reportEventParams("getAuthorities", new Object[]{"appid", appId});
        if(TextUtils.isEmpty(appId)) {
            SdkLogger.info("openSDK_LOG.Tencent", "TextUtils.isEmpty(appId)");
            return null;
        } else if(instance == null) {
            SdkLogger.info("openSDK_LOG.Tencent", "sInstance == null");
            return null;
        } else {
            return appId.equals(instance.getAppId2())?instance.authorities:"";
        }
    }

    /**
     * On a tablet, the presence of the minihd package alone answers true. Otherwise, both branches
     * give false only when compareQqVersion against "4.1" is negative and the tim package is not
     * installed.
     */
    public static boolean isSupportShareToQQ2(Context context) {
        SdkLogger.info("openSDK_LOG.Tencent", "isSupportShareToQQ()");
        boolean isSupport;
        if(SdkUtils.isTablet(context)) {
            if(PackageInfoUtils.getPackageInfo(context, "com.tencent.minihd.qq") != null) {
                reportEvent("isSupportShareToQQ", Boolean.valueOf(true));
                return true;
            }

            if(PackageInfoUtils.compareQqVersion(context, "4.1") < 0 && PackageInfoUtils.getPackageInfo(context, "com.tencent.tim") == null) {
                isSupport = false;
            } else {
                isSupport = true;
            }
        } else if(PackageInfoUtils.compareQqVersion(context, "4.1") < 0 && PackageInfoUtils.getPackageInfo(context, "com.tencent.tim") == null) {
            isSupport = false;
        } else {
            isSupport = true;
        }

        SdkLogger.info("openSDK_LOG.Tencent", "isSupportShareToQQ() support=" + isSupport);
        reportEvent("isSupportShareToQQ", Boolean.valueOf(isSupport));
        return isSupport;
    }

    /**
     * Reads the app id from the session token and also sends a getAppId report event on each call.
     */
    public String getAppId2() {
        String appId = this.qqAuth.token.appId;
        SdkLogger.info("openSDK_LOG.Tencent", "getAppId() appid =" + appId);
        reportEvent("getAppId", appId);
        return appId;
    }

    /**
     * Clears the in-memory access token and open id, then removes the saved entries for this app
     * id from the AuthToken preferences.
     */
    public void logout2() {
        SdkLogger.info("openSDK_LOG.Tencent", "logout()");
        reportEventParams("logout");
        this.qqAuth.token.setAccessToken(null, "0");
        this.qqAuth.token.setOpenId(null);
        AuthToken token = this.qqAuth.token;
        String appId = token.appId;
        // apply() writes the removals asynchronously, so the preferences may not be updated yet
        // when this method returns.
        SharedPreferences.Editor editor = AuthToken.getPreferences().edit();
        editor.remove(AuthToken.getTokenKey(appId));
        editor.remove(AuthToken.getTokenKey(appId));
        editor.remove(AuthToken.getOpenIdKey(appId));
        editor.apply();
        SdkLogger.info("QQToken", "removeSession sucess");
    }

    /**
     * Continues only when authorities is non-empty, then hands the bundle to a fresh QQShareApi
     * built on the current token.
     */
    public void shareToQQ2(Activity activity, Bundle bundle, UiListener listener) {
        SdkLogger.info("openSDK_LOG.Tencent", "shareToQQ()");
        OpenApiClient.reportEventParams("shareToQQ");
        if (TextUtils.isEmpty(authorities)) {
            throw null;
        }
        QQShareApi shareApi = new QQShareApi(qqAuth.token);
        shareApi.shareToQQ(activity, bundle, null);
    }

    /**
     * Checks and normalizes the bundle, then picks one of three paths by installed version.
     * Version 4.6.0 or later builds an mqqapi URI intent. Versions from 4.2.0 up to 4.6.0 fall
     * back to QQShareApi. Anything older shows a TDialog.
     */
    public void shareToQzone2(Activity activity, Bundle params, UiListener listener) {
        SdkLogger.info("openSDK_LOG.Tencent", "shareToQzone()");
        OpenApiClient.reportEventParams("shareToQzone");
        QzoneShareApi qzoneApi = new QzoneShareApi(qqAuth.token);
        SdkLogger.info("openSDK_LOG.QzoneShare", "shareToQzone() -- start");
        // The whole share, including its report of the end, is skipped when
        // DisplayUtils.shouldSkip returns true.
        if(!DisplayUtils.shouldSkip("openSDK_LOG.QzoneShare", null)) {
            Objects.requireNonNull(params);
            String title = params.getString("title");
            String summary = params.getString("summary");
            String targetUrl = params.getString("targetUrl");
            String mini_program_appid = params.getString("mini_program_appid");
            String mini_program_path = params.getString("mini_program_path");
            ArrayList<String> imageUrls = params.getStringArrayList("imageUrl");
            String appName = SdkUtils.getAppName(activity);
            // Falls back to the bundle's appName only when the app label is null. A label of 25
            // characters is cut to its first 20 plus "...", giving 23.
            if(appName == null) {
                appName = params.getString("appName");
            } else if(appName.length() > 20) {
                appName = appName.substring(0, 20) + "...";
            }

            // getInt returns 0 when req_type is absent, which takes the default branch below.
            int shareType = params.getInt("req_type");
            SdkLogger.debug("openSDK_LOG.QzoneShare", "shareToQzone() get SHARE_TO_QZONE_KEY_TYPE: " + shareType);
            // Report type is "2" only for type 5; types 1, 7 and every other value report "1".
            if(shareType == 1) {
                qzoneApi.reportType = "1";
            } else if(shareType == 5) {
                qzoneApi.reportType = "2";
            } else {
                qzoneApi.reportType = "1";
            }

            // Chooses which fields must be present. Type 1 needs a URL and a title, type 7 needs
            // neither but must have both mini program fields, and other types always need a title.
            if(shareType == 1) {
                SdkLogger.debug("openSDK_LOG.QzoneShare", "-->shareToQzone, SHARE_TO_QZONE_TYPE_IMAGE_TEXT needTitle = true");
                qzoneApi.needUrl = true;
                qzoneApi.needTitle = true;
            } else if(shareType == 5) {
                throw null;
            } else if(shareType == 7) {
                if(TextUtils.isEmpty(mini_program_appid) || TextUtils.isEmpty(mini_program_path)) {
                    throw null;
                }

                qzoneApi.needTitle = false;
                qzoneApi.needUrl = false;
            } else {
                // With neither title nor summary, images alone make the URL optional. Without
                // images, a title is made from the app name and the URL becomes required.
                if(SdkUtils.isEmpty(title) && SdkUtils.isEmpty(summary)) {
                    if(imageUrls != null && imageUrls.size() != 0) {
                        qzoneApi.needUrl = false;
                    } else {
                        title = AppHelpers.concat3("来自", appName, "的分享");
                        qzoneApi.needUrl = true;
                    }
                } else {
                    qzoneApi.needUrl = true;
                }

                SdkLogger.debug("openSDK_LOG.QzoneShare", "-->shareToQzone, default needTitle = true, shareType = " + shareType);
                qzoneApi.needTitle = true;
            }

            // Stops when storage is unavailable and the installed version is below 4.5.0.
            if(!SdkUtils.isStorageAvailable() && SdkUtils.isQqVersionBelow(activity, "4.5.0")) {
                throw null;
            }

            // Checked in order: a missing URL, then an invalid URL, then a missing title. Only
            // when all pass is a title longer than 200 characters truncated in the bundle.
            if(qzoneApi.needUrl && TextUtils.isEmpty(targetUrl)) {
                throw null;
            } else if(qzoneApi.needUrl && !SdkUtils.isValidUrl(targetUrl)) {
                throw null;
            } else if(qzoneApi.needTitle && SdkUtils.isEmpty(title)) {
                throw null;
            } else if(!SdkUtils.isEmpty(title) && title.length() > 200 ) {
                params.putString("title", SdkUtils.truncate(title, 200, null, null));
            }

            // Summaries longer than 600 characters are truncated in the bundle; the local summary
            // variable keeps the full text.
            if(!SdkUtils.isEmpty(summary) && summary.length() > 600 ) {
                params.putString("summary", SdkUtils.truncate(summary, 600, null, null));
            }

            if(!TextUtils.isEmpty(appName)) {
                params.putString("appName", appName);
            }

            // Drops each entry that is neither a valid URL nor a valid path. Decrementing index
            // after a removal re-checks the element that moved into that slot; for [bad, good] the
            // index goes 0, -1, 0 and keeps "good".
            if(imageUrls != null && imageUrls.size() != 0) {
                for(int index = 0; index < imageUrls.size(); ++index) {
                    String imageUrl = imageUrls.get(index);
                    if(!SdkUtils.isValidUrl(imageUrl) && !SdkUtils.isValidPath(imageUrl)) {
                        imageUrls.remove(index);
                        --index;
                    }
                }

                // A list in which every entry was dropped stops the share here.
                if(imageUrls.size() == 0 ) {
                    throw null;
                }

                params.putStringArrayList("imageUrl", imageUrls);
            }

            // Values are read back from the bundle, not from the locals above, so the truncated
            // title and summary and the filtered image list are what get sent.
            if(!SdkUtils.isQqVersionBelow(activity, "4.6.0")) {
                SdkLogger.info("openSDK_LOG.QzoneShare", "shareToQzone() qqver greater than 4.6.0");
                SdkLogger.info("openSDK_LOG.QzoneShare", "doshareToQzone() --start");
                // Fixed scheme prefix. Each later parameter is appended as "&name=value", and most
                // values are Base64-encoded with flag 2 (NO_WRAP), so no line breaks end up in the
                // URI.
                StringBuffer buffer = new StringBuffer("mqqapi://share/to_qzone?src_type=app&version=1&file_type=news");
                ArrayList<String> shareImageUrls = params.getStringArrayList("imageUrl");
                String shareTitle = params.getString("title");
                String description = params.getString("summary");
                String url = params.getString("targetUrl");
                String audioUrl = params.getString("audio_url");
                // Falls back to 1 when req_type is absent, unlike the earlier getInt, which gives
                // 0.
                int reqType = params.getInt("req_type", 1);
                String shareAppName = params.getString("appName");
                String miniProgramAppId = params.getString("mini_program_appid");
                String miniProgramPath = params.getString("mini_program_path");
                String miniProgramType = params.getString("mini_program_type");
                int cflag = params.getInt("cflag", 0);
                String qqExtStr = params.getString("share_qq_ext_str");
                String qzoneExtStr = "";

                try {
                    // Extra key/value pairs become one JSON object string. With keys "a" and "b"
                    // it becomes {"a":..,"b":..}; an empty or missing extMap leaves the string
                    // empty and no parameter is added. A failure while building it is logged and
                    // the share continues.
                    Bundle extMap = params.getBundle("extMap");
                    if(extMap != null) {
                        Set keys = extMap.keySet();
                        JSONObject extJson = new JSONObject();
                        Iterator iterator = keys.iterator();

                        while(iterator.hasNext()) {
                            String key = (String)iterator.next();
                            extJson.put(key, extMap.get(key));
                        }

                        if(keys.size() > 0) {
                            qzoneExtStr = extJson.toString();
                        }
                    }
                } catch (Exception e) {
                    SdkLogger.error("openSDK_LOG.QzoneShare", "ShareToQzone()  --error parse extmap", e);
                }

                AuthToken session = qzoneApi.token;
                String shareId = session.appId;
                String openId = session.getOpenId();
                SdkLogger.verbose("openSDK_LOG.QzoneShare", "openId:" + openId);
                // Only the first image is sent. It is URL-encoded, turned into UTF-8 bytes and
                // then Base64-encoded.
                if(shareImageUrls != null && shareImageUrls.size() > 0) {
                    String imagePath = shareImageUrls.get(0);
                    buffer.append(AppHelpers.newBuilder("&image_url=")
                            .append(Base64.encodeToString(SdkUtils.getBytesUtf8(URLEncoder.encode(imagePath)), 2)).toString());
                    // A local file path also gets an image_uri parameter, so the receiving app can
                    // open the file through a URI and not through the raw path.
                    if(!SdkUtils.isValidUrl(imagePath)) {
                        String imageUri = null;

                        try {
                            boolean isAppPath = SdkUtils.isAppSpecificDir(imagePath);
                            boolean hasSdPermission = SdkUtils.hasSdPermission();
                            SdkLogger.info("openSDK_LOG.Util",
                                    new StringBuilder().append("doPublishMood() check file: isAppSpecificDir=").append(isAppPath)
                                            .append(",hasSDPermission=").append(hasSdPermission)
                                            .toString());
                            // Files outside the app's own directory are copied into a temporary folder first
                            boolean canResolve = true;
                            // A file outside the app-specific directory is first copied into
                            // SdkConstants.tmpDirName, under the "Images" storage dir or else the
                            // cache dir. For example, "/sdcard/Pictures/a.jpg" becomes tmpDir +
                            // "/a.jpg".
                            if(!isAppPath) {
                                String tmpDirPath = null;
                                File imagesDir = PrefsWriter.getStorageDir("Images");
                                if (imagesDir != null) {
                                    tmpDirPath = imagesDir.getAbsolutePath() + File.separator + SdkConstants.tmpDirName;
                                } else {
                                    // When both the storage dir and the cache dir are unavailable,
                                    // canResolve stays false, and neither the copy nor the URI
                                    // lookup runs.
                                    File cacheDir = PrefsWriter.getContext().getCacheDir();
                                    if (cacheDir == null) {
                                        SdkLogger.debug("openSDK_LOG.Util", "getMediaFileUri error, cacheDir is null");
                                        canResolve = false;
                                    } else {
                                        tmpDirPath = cacheDir.getAbsolutePath() + File.separator + SdkConstants.tmpDirName;
                                    }
                                }

                                if (canResolve) {
                                    File source = new File(imagePath);
                                    String path = source.getAbsolutePath();
                                    String name = source.getName();
                                    imagePath = tmpDirPath + File.separator + name;
                                    // A failed copy sets imagePath to null, and that null is still
                                    // passed to getFileUri below.
                                    if (!SdkUtils.copyFile(path, imagePath)) {
                                        imagePath = null;
                                    }
                                }
                            }

                            if (canResolve) {
                                // The app id is passed as shareId; only a non-null result becomes
                                // imageUri.
                                Uri uri = SdkUtils.getFileUri(activity, shareId, imagePath);
                                if (uri != null) {
                                    imageUri = uri.toString();
                                }
                            }
                        } catch(Exception e) {
                            SdkLogger.error("openSDK_LOG.Util", "getMediaFileUri error", e);
                        }

                        // Any exception above leaves imageUri null, so the share goes on with
                        // image_url alone.
                        if(!TextUtils.isEmpty(imageUri)) {
                            buffer.append(AppHelpers.newBuilder("&image_uri=")
                                    .append(Base64.encodeToString(SdkUtils.getBytesUtf8(URLEncoder.encode(imageUri)), 2)).toString());
                        }
                    }
                }

                if(!TextUtils.isEmpty(shareTitle)) {
                    AppHelpers.appendBase64(shareTitle, 2, AppHelpers.newBuilder("&title="), buffer);
                }

                if(!TextUtils.isEmpty(description)) {
                    AppHelpers.appendBase64(description, 2, AppHelpers.newBuilder("&description="), buffer);
                }

                // share_id is the only text parameter appended as plain text; the others go
                // through Base64.
                if(!TextUtils.isEmpty(shareId)) {
                    buffer.append("&share_id=" + shareId);
                }

                if(!TextUtils.isEmpty(url)) {
                    AppHelpers.appendBase64(url, 2, AppHelpers.newBuilder("&url="), buffer);
                }

                if(!TextUtils.isEmpty(shareAppName)) {
                    AppHelpers.appendBase64(shareAppName, 2, AppHelpers.newBuilder("&app_name="), buffer);
                }

                if(!SdkUtils.isEmpty(openId)) {
                    AppHelpers.appendBase64(openId, 2, AppHelpers.newBuilder("&open_id="), buffer);
                }

                if(!SdkUtils.isEmpty(audioUrl)) {
                    AppHelpers.appendBase64(audioUrl, 2, AppHelpers.newBuilder("&audioUrl="), buffer);
                }

                // req_type and cflag are always appended, even when they fall back to their
                // defaults of 1 and 0.
                buffer.append(AppHelpers.newBuilder("&req_type=")
                        .append(Base64.encodeToString(SdkUtils.getBytesUtf8(String.valueOf(reqType)), 2)).toString());
                if(!TextUtils.isEmpty(miniProgramAppId)) {
                    buffer.append(AppHelpers.newBuilder("&mini_program_appid=")
                            .append(Base64.encodeToString(SdkUtils.getBytesUtf8(String.valueOf(miniProgramAppId)), 2)).toString());
                }

                if(!TextUtils.isEmpty(miniProgramPath)) {
                    buffer.append(AppHelpers.newBuilder("&mini_program_path=")
                            .append(Base64.encodeToString(SdkUtils.getBytesUtf8(String.valueOf(miniProgramPath)), 2)).toString());
                }

                if(!TextUtils.isEmpty(miniProgramType)) {
                    buffer.append(AppHelpers.newBuilder("&mini_program_type=")
                            .append(Base64.encodeToString(SdkUtils.getBytesUtf8(String.valueOf(miniProgramType)), 2)).toString());
                }

                if(!SdkUtils.isEmpty(qqExtStr)) {
                    AppHelpers.appendBase64(qqExtStr, 2, AppHelpers.newBuilder("&share_qq_ext_str="), buffer);
                }

                if(!TextUtils.isEmpty(qzoneExtStr)) {
                    AppHelpers.appendBase64(qzoneExtStr, 2, AppHelpers.newBuilder("&share_qzone_ext_str="), buffer);
                }

                buffer.append(AppHelpers.newBuilder("&cflag=")
                        .append(Base64.encodeToString(SdkUtils.getBytesUtf8(String.valueOf(cflag)), 2)).toString());
                SdkLogger.verbose("openSDK_LOG.QzoneShare", "doshareToQzone, url: " + buffer.toString());
                ApiCallReporter.report(PrefsWriter.getContext(), qzoneApi.token, "requireApi", "shareToNativeQQ");
                // The intent sends the built URI with the caller's package name and a report
                // bundle that carries the open id, app id and report type chosen earlier.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(buffer.toString()));
                intent.putExtra("pkg_name", activity.getPackageName());
                AuthToken reportToken = qzoneApi.token;
                Bundle reportBundle = SdkUtils.buildReportBundle(reportToken.openId, "11", "3", "ANDROIDQQ.SHARETOQZ.XX", reportToken.appId, qzoneApi.reportType, "", "", "0", "1", "0");
                intent.putExtra(SdkConstants.passReportParamKey, reportBundle);
                // Below 4.6.0 the intent is started through startWithAssist with request code
                // 11104. Otherwise it is launched with request code 10104 after any listener
                // registered for "shareToQzone" is looked up.
                if(SdkUtils.isQqVersionBelow(activity, "4.6.0")) {
                    ListenerRegistry.getInstance().putListener(11104, null);
                    qzoneApi.startWithAssist(activity, intent, 11104);
                    SdkLogger.info("openSDK_LOG.QzoneShare", "doShareToQzone() -- QQ Version is < 4.6.0");
                } else {
                    SdkLogger.info("openSDK_LOG.QzoneShare", "doShareToQzone() -- QQ Version is > 4.6.0");
                    // A non-null return means a listener was already registered for this action;
                    // that case is only logged.
                    if(ListenerRegistry.getInstance().setListenerByAction("shareToQzone", null) != null) {
                        SdkLogger.info("openSDK_LOG.QzoneShare", "doShareToQzone() -- do listener onCancel()");
                    }

                    qzoneApi.launch(activity, 10104, intent, false);
                }

                SdkLogger.info("openSDK_LOG", "doShareToQzone() --end");
            } else if(PackageInfoUtils.compareQqVersion(activity, "4.2.0") >= 0 && PackageInfoUtils.compareQqVersion(activity, "4.6.0") < 0) {
                SdkLogger.warn("openSDK_LOG.QzoneShare", "shareToQzone() qqver between 4.2.0 and 4.6.0, will use qqshare");
                QQShareApi qqShareApi = new QQShareApi(qzoneApi.token);
                // The first image is passed as imageLocalUrl. For type 5, a first image that is
                // not a valid local path stops the share.
                if(imageUrls != null && imageUrls.size() > 0) {
                    String firstImage = imageUrls.get(0);
                    if(shareType == 5 && !SdkUtils.isValidPath(firstImage)) {
                        throw null;
                    } else {
                        params.putString("imageLocalUrl", firstImage);
                    }
                }

                // cflag is set to 1 in the bundle only when the installed version is 4.5.0 or
                // later.
                if(!SdkUtils.isQqVersionBelow(activity, "4.5.0")) {
                    params.putInt("cflag", 1);
                }

                qqShareApi.shareToQQ(activity, params, null);
            } else {
                // Versions below 4.2.0 get a TDialog built from qzoneApi.buildDialogUrl, and no
                // share intent is sent.
                SdkLogger.warn("openSDK_LOG.QzoneShare", "shareToQzone() qqver below 4.2.0, will show download dialog");
                TDialog dialog = new TDialog(activity, "", qzoneApi.buildDialogUrl(""), null, qzoneApi.token);
                dialog.show();
            }

            SdkLogger.info("openSDK_LOG.QzoneShare", "shareToQzone() --end");
        }

    }
}
