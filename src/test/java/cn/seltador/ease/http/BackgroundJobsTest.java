/*
 * Each test drives one background flow end to end against the EaseServer. Checks mostly compare
 * the server's request counters and recorded logs before and after an action instead of testing
 * absolute values. Shared helpers set consent, read app and device logs from the server, and
 * report a returning network to WorkManager. A @Before hook resets the click debounce and moves
 * the looper clock forward.
 */
package cn.seltador.ease.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.impl.WorkManagerImpl;

import app.PrivacyViewModel;
import app.common.state.AppActivation;
import app.common.state.PreferenceStore;
import app.common.state.RestrictRepository;
import app.common.state.TreeRefresher;
import app.common.state.UserSession;
import app.prefs.PrefsWriter;
import app.util2.ClickDebouncer;
import app.util2.DeviceUtils;
import app.util2.PlaybackState;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.FullscreenActivity;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.app.App;
import cn.seltador.ease.http.worker.SendDeviceLogWorker;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.http.worker.SendPlayLogWorker;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.about.AboutActivity;
import cn.seltador.ease.ui.push.MfrMessageActivity;
import cn.seltador.ease.upgrade.DownloadService;
import cn.seltador.ease.upgrade.InstallJobService;

import com.fasterxml.jackson.databind.JsonNode;
import com.umeng.message.PushAgent;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * Background work: app update, log workers and foreground/background tracking, push, activation
 * with OAID and A/B groups, and the sync at MainActivity's start, from the launcher against the
 * backend stand-in.
 */
public class BackgroundJobsTest extends AppTestBase {

    /**
     * Robolectric starts each test's clock over near zero, while the app's debounce keeps the last
     * time of the test before. A device's clock has run a while and never runs back: the debounce
     * starts over, and the clock is a second on.
     */
    @Before
    public void freshClock() {
        // The debounce's last click time is static, so it carries over between tests in the same
        // JVM unless reset here.
        ClickDebouncer.lastClickTime = 0;
        // Advancing one second leaves the looper clock clearly past zero before any click is
        // compared with the reset value.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void n4NewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // The installed version is the latest: the launch asks and shows nothing.
        int asked = server.requests("GET /api/apk/latest");
        startMain();
        // Waiting for the counter to pass its earlier value, rather than for a fixed number, keeps
        // the check valid when earlier tests in the class already asked.
        waitFor(() -> server.requests("GET /api/apk/latest") > asked);
        settle(300);
        // The shadow has recorded no dialog at all, so the up-to-date check showed nothing.
        assertNull(ShadowDialog.getLatestDialog());

        // The server now offers version 2 with a message text that the dialog must show verbatim.
        server.offerUpgrade(2, "新版本：睡眠计时更准确");
        startMain();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("新版本：睡眠计时更准确", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // This toast only appears once the positive button has taken the download path.
        assertEquals("已加入下载队列", ShadowToast.getTextOfLatestToast());

        // The download runs in the service the dialog started, under its notification.
        Intent start = shadowOf(App.instance).getNextStartedService();
        // Started services queue in order; this skips other service starts until the
        // DownloadService intent appears, and a queue that runs out yields null, which throws
        // here.
        while (!DownloadService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(App.instance).getNextStartedService();
        }
        // Replays the captured intent through onCreate and onStartCommand with flags 0 and start
        // id 1, as Android would deliver it.
        DownloadService download = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted is the download's, identified by its title text.
        assertEquals("应用更新", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        JobScheduler jobs = (JobScheduler) context().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The download is complete when the install job is pending under id 10001 and the service
        // has stopped itself.
        waitFor(() -> jobs.getPendingJob(10001) != null && shadowOf(download).isStoppedBySelf());

        // The package the server named is saved in Download/, and the install job waits for it.
        File[] saved = context().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // Exactly one file is saved, and its bytes, read as UTF-8, are the package content the
        // server sent.
        assertEquals(1, saved.length);
        assertEquals("stand-in package 2", new String(Files.readAllBytes(saved[0].toPath()), "UTF-8"));
        JobInfo install = jobs.getPendingJob(10001);
        assertEquals(InstallJobService.class.getName(), install.getService().getClassName());

        // The job's work item, as the download queued it: the installer gets the file's content URI.
        while (nextStarted() != null) {
            // earlier starts
        }
        // The loop above emptied the started-activity queue, so after onHandleWork the next
        // started activity is the installer's.
        Intent work = new Intent("cn.ease.versionserver.action.INSTALL")
                .putExtra("cn.ease.versionserver.extra.DOWNLOAD_FILE", saved[0].getPath());
        // Calls onHandleWork directly on a created service rather than through the job scheduler,
        // so the install step runs on this thread.
        Robolectric.buildService(InstallJobService.class).create().get().onHandleWork(work);
        Intent installer = nextStarted();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, installer.getAction());
        // The file is exposed through the app's FileProvider under the downloads path, so the URI
        // ends with the saved file's name.
        assertEquals("content://cn.seltador.ease.fm.storeFileProvider/downloads/" + saved[0].getName(), installer.getData().toString());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void n5LogsSentWhileTheServerFailsAreSentByTheWorkersWhenTheNetworkIsBack() {
        // A guest's start: the splash logs that no one is signed in.
        startMain();
        // Waits for the splash's logout-status log to arrive, so the counts below are taken after
        // start-up logging.
        waitFor(() -> appLog("logoutStatus") != null);

        // Each failNext makes the next request on that route fail once; the counters read next let
        // later increases be attributed to the sends below.
        server.failNext("POST /api/log/create");
        server.failNext("POST /api/device/user/log");
        int plays = server.requests("POST /api/play/log");
        int sessions = deviceLogs().size();
        int attempts = server.requests("POST /api/device/user/log");
        int logs = server.requests("POST /api/log/create");
        // The app log under tag download; its first attempt hits the failing route.
        SendLogWorker.sendLog("download", "voice 101 failed");
        // A device log with nothing played yet, as coming to the foreground sends it.
        SendDeviceLogWorker.sendDeviceLog();
        // The player's play log failed the same way; it queues the log as work.
        SendPlayLogWorker.enqueuePlayLog(0L, 101L, false);
        // Both failing routes have now been tried, so the requests were counted but nothing was
        // stored.
        waitFor(() -> server.requests("POST /api/device/user/log") > attempts && server.requests("POST /api/log/create") > logs);
        // No app log under download is recorded, since its only attempt failed.
        assertNull(appLog("download"));

        // The queued workers retry only after the network callback reports a validated connection.
        networkReturns();
        // The app log, one more device log and a higher play-log count all show that the queued
        // work was sent.
        waitFor(() -> appLog("download") != null && deviceLogs().size() > sessions
                && server.requests("POST /api/play/log") > plays);
        assertEquals("voice 101 failed", appLog("download").path("body").path("content").asText());
        // The first device log recorded after the earlier count is the one retried; its sessionId
        // is JSON null.
        assertTrue(deviceLogs().get(sessions).path("body").path("sessionId").isNull());
    }

    @Test
    public void n5TheAppGoingToTheBackgroundSendsTheDeviceLogOfItsSession() {
        // Consent only, with no activity yet, so the counts taken next come before the foreground
        // transition.
        consentGiven();
        int retains = server.requests("GET /api/device/user/retain");
        int before = deviceLogs().size();
        // Setting up any activity brings the app to the foreground.
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        // Coming to the foreground opens a session on the server and counts the day.
        waitFor(() -> deviceLogs().size() == before + 1 && server.requests("GET /api/device/user/retain") > retains);
        // appState is 0 in the foreground and 1 after the last activity stops, as the two asserts
        // check.
        assertEquals(0, PlaybackState.appState);
        // The id the server gave the new device log names the session, and the background log must
        // refer back to it.
        long session = deviceLogs().get(before).path("id").asLong();

        settle(300);
        // Pausing and stopping the only activity sends the app to the background.
        about.pause().stop();
        waitFor(() -> deviceLogs().size() == before + 2);
        assertEquals(1, PlaybackState.appState);
        assertEquals(session, deviceLogs().get(before + 1).path("body").path("sessionId").asLong());
    }

    @Test
    public void n7TheDeviceTokenReachesTheServerOnceTheDeviceIsActivated() {
        // A first start with consent agreed, then waiting for the device activation, which must
        // finish before the token is handed over.
        agreeAtFirstStart();
        waitFor(AppActivation.getInstance()::isActivated);
        startMain();
        // Calls the push SDK's register callback directly with a test token, as the SDK does after
        // a successful registration.
        PushAgent.getInstance(context()).getRegisterCallback().onSuccess("umeng-token-0001");
        // Polls the server's record for this device until its pushToken field equals that token.
        waitFor(() -> "umeng-token-0001".equals(server.device(DeviceUtils.getDeviceId(context())).path("pushToken").asText()));
    }

    @Test
    public void n7APushClickOpensTheScreenItNamesAndABadMessageOpensMain() {
        // A notification message whose after_open is go_activity and whose activity is
        // AboutActivity, so handling the click must start that screen.
        String body = "{\"display_type\":\"notification\",\"msg_id\":\"m1\",\"body\":{\"ticker\":\"t\",\"title\":\"新内容\","
                + "\"text\":\"来看看\",\"after_open\":\"go_activity\",\"activity\":\"" + AboutActivity.class.getName() + "\"}}";
        Intent click = new Intent().putExtra("body", body);
        MfrMessageActivity screen = launch(MfrMessageActivity.class, click);
        // The vendor channel hands the tapped message over through onMessage.
        screen.onMessage(click);
        waitFor(screen::isFinishing);
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A second screen given an unparsable body must still finish, falling back to
        // MainActivity.
        MfrMessageActivity bad = launch(MfrMessageActivity.class, new Intent());
        bad.onMessage(new Intent().putExtra("body", "not a message"));
        waitFor(bad::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void n9FirstStartActivatesTheDeviceOnceWithItsGroups() {
        // A fresh install: nothing stored, and the app's activation state starts from that.
        PrefsWriter.putBoolean(PreferenceStore.getInstance().contextWrapper, "deviceActivatedKey", false);
        // Clearing the singleton makes the next getInstance rebuild the activation state from the
        // cleared stored flag.
        AppActivation.instance = null;
        // The upsert count before the start, so exactly one more is expected.
        int upserts = server.requests("GET /api/device/user/upsert");
        agreeAtFirstStart();
        // The device is activated and the server's record has tags, so the activation call carried
        // the groups.
        waitFor(() -> AppActivation.getInstance().isActivated() && server.device(DeviceUtils.getDeviceId(context())).has("tags"));
        assertEquals(upserts + 1, server.requests("GET /api/device/user/upsert"));
        // The OAID SDK does not support this device: the empty id, which is not stored.
        assertEquals("", AppActivation.getInstance().oaid.getValue());

        // The groups reported are the buckets the stored restrict applies.
        JsonNode device = server.device(DeviceUtils.getDeviceId(context()));
        // At least one A/B test entry was reported.
        assertTrue(device.path("abTests").size() > 0);
        List<String> tags = new ArrayList<>();
        device.path("tags").forEach(t -> tags.add(t.asText()));
        // The restrict arrives asynchronously. Each assertion then matches one reported tag
        // against its restrict field: voicePk is in tags exactly when restrict.voicePk is true and
        // its tag list holds tagVoicePkB.
        waitFor(() -> RestrictRepository.getInstance().restrict.getValue() != null);
        Restrict restrict = RestrictRepository.getInstance().restrict.getValue();
        assertEquals(tags.contains("voicePk"), restrict.voicePk);
        assertEquals(tags.contains("voicePk"), restrict.tag.contains("tagVoicePkB"));
        assertEquals(tags.contains("shareQQ"), restrict.shareQQ);

        // A later process finds the saved flag and does not activate again.
        AppActivation.instance = null;
        // Runs the start-up path again with the stored flag set; settle gives it time to call the
        // server if it would.
        App.instance.initPermissionGranted();
        settle(1500);
        assertTrue(AppActivation.getInstance().isActivated());
        // Still one upsert request in total, so no second activation happened.
        assertEquals(upserts + 1, server.requests("GET /api/device/user/upsert"));
    }

    @Test
    public void n10AGuestsStartLoadsTheTreeCachesItAndAppliesTheDeviceVip() throws Exception {
        // Starts as a guest, so the device VIP path applies.
        UserSession.getInstance().logout();
        consentGiven();
        server.grantDeviceVip(DeviceUtils.getDeviceId(context()), 3);
        startMain();
        // Both the tree and the VIP info have loaded before the checks.
        waitFor(() -> TreeRefresher.getInstance().hasTree() && UserSession.getInstance().vipInfo.getValue() != null);
        assertTrue(UserSession.getInstance().vipInfo.getValue().isVip());
        // The app's stores keep the context of the process's first start (Robolectric makes one
        // per test): the HTTP cache is in that cache folder.
        File cache = new File(PreferenceStore.getInstance().contextWrapper.getCacheDir(), "http");
        List<String> answers = new ArrayList<>();
        // Reads every cache file whose name ends in .0 as UTF-8; the betterSleep tag code in any
        // of them shows that the tree answer was cached.
        for (File f : cache.listFiles((d, n) -> n.endsWith(".0"))) answers.add(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
        assertTrue(answers.stream().anyMatch(a -> a.contains("\"tagCode\":\"betterSleep\"")));
    }

    @Test
    public void n10ASignedInStartSyncsTheProfileAndAsksNoDeviceVip() {
        UserSession.getInstance().logout();
        // Signs in through the real SMS flow, starting without VIP.
        signIn("13600000016");
        assertFalse(UserSession.getInstance().isVip());
        // VIP is granted to the account after sign-in, so only the profile sync at start can bring
        // it to the app.
        server.grantVip("13600000016", 30);
        int asked = server.requests("POST /api/device/deviceVipInfo");
        startMain();
        waitFor(UserSession.getInstance()::isVip);
        // The device VIP endpoint was not called during the signed-in start.
        assertEquals(asked, server.requests("POST /api/device/deviceVipInfo"));
    }

    /** The first start: the launcher's consent dialog, agreed. */
    private static void agreeAtFirstStart() {
        // Stored consent is set to false so the launcher shows the dialog as on a fresh install,
        // and the click agrees.
        new PrivacyViewModel().setAgreed(false);
        FullscreenActivity splash = launch(FullscreenActivity.class, new Intent(Intent.ACTION_MAIN));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(splash::isFinishing);
    }

    /** Consent given at an earlier start, as App finds it at this one. */
    private static void consentGiven() {
        new PrivacyViewModel().setAgreed(true);
        // Runs the start-up that App performs once consent is stored.
        App.instance.initPermissionGranted();
    }

    private static JsonNode appLog(String tag) {
        // The first server log of kind app whose body tag matches, or null; Jackson's path returns
        // a missing node instead of null, so absent fields never throw.
        return server.logs().stream().filter(l -> "app".equals(l.path("kind").asText())
                && tag.equals(l.path("body").path("tag").asText())).findFirst().orElse(null);
    }

    private static List<JsonNode> deviceLogs() {
        // All device logs in the order the server recorded them, so an index taken from an earlier
        // size picks the first later entry.
        return server.logs().stream().filter(l -> "device".equals(l.path("kind").asText())).collect(Collectors.toList());
    }

    /**
     * A validated Wi-Fi network comes up, as Android tells it to the network callback WorkManager
     * registered for its queued work.
     */
    private static void networkReturns() {
        // The connectivity manager comes from the context WorkManager uses, so its shadow lists
        // the callbacks WorkManager registered.
        Context wm = WorkManagerImpl.getInstance(context()).getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) wm.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Waits until WorkManager has registered at least one callback; reporting a network before
        // then would reach no one.
        waitFor(() -> !shadowOf(cm).getNetworkCallbacks().isEmpty());
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // The capabilities of a working, unmetered, validated link, so network constraints on the
        // queued work are met.
        for (int c : new int[]{NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED,
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
                NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED, NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED}) {
            shadowOf(caps).addCapability(c);
        }
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Network net = ShadowNetwork.newInstance(1);
        // Iterates over a copy in case a callback unregisters while being notified; each callback
        // gets the capabilities and then an unblocked status.
        for (ConnectivityManager.NetworkCallback cb : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            cb.onCapabilitiesChanged(net, caps);
            cb.onBlockedStatusChanged(net, false);
        }
    }
}
