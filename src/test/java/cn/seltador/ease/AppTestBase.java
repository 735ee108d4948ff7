/*
 * Shared harness for the Robolectric app tests. Loading the class starts a loopback HTTPS proxy
 * that holds connections and the EaseServer, and publishes their addresses as system properties. A
 * @Before hook gives unserved service binds a component name. Helpers then drive the app as a
 * device would: waitFor pumps the main looper while real threads work, launch and startMain start
 * activities, signIn goes through the real SMS flow, and offMain and click cover background calls
 * and taps.
 */
package cn.seltador.ease;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.PrivacyViewModel;
import app.common.state.SettingStore;
import app.common.state.UserSession;
import app.login.LoginViewModel;

import cn.seltador.ease.app.App;
import cn.seltador.ease.server.EaseServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the job tests: the app under Robolectric (its host here) against the backend stand-in,
 * which starts on loopback before the app and is named to it through the base-URL setting.
 * Surefire gives each test class a JVM of its own, so the app's singletons start fresh per class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * A static field, so it is set up once when the class initializes. Subclasses read the
     * server's request counters and recorded logs through it.
     */
    protected static final EaseServer server = startServer();

    private static EaseServer startServer() {
        try {
            holdOutboundHttps();
            // Port 0 asks the OS for any free port; baseUrl reports the port actually bound, and
            // the two properties point the app at it.
            EaseServer s = new EaseServer(0).start();
            System.setProperty("ease.api.url", s.baseUrl());
            System.setProperty("ease.h5.url", s.baseUrl());
            return s;
        } catch (IOException e) {
            // Wrapped unchecked because a static initializer cannot throw checked exceptions; a
            // start failure then surfaces as the class failing to initialize.
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The emulated device has no way out to the internet, while Android reports a network. Some
     * SDKs (Umeng's crash reporter) then retry a refused HTTPS connect at once and without end,
     * opening sockets until none are left; an HTTPS proxy on loopback that takes connections and
     * never answers makes those attempts wait, as a device without a route would.
     */
    private static void holdOutboundHttps() throws IOException {
        // Port 0 with a backlog of 50, bound to loopback only; the port chosen is read back below
        // for the proxy property.
        ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Accepted sockets stay referenced and are never read or written, so each client's proxy
        // handshake gets no reply.
        List<Socket> held = new ArrayList<>();
        Thread holder = new Thread(() -> {
            try {
                while (true) held.add(proxy.accept());
            } catch (IOException e) {
                // the JVM ends
            }
        }, "https-hold");
        // A daemon thread, so the endless accept loop never keeps the JVM from exiting.
        holder.setDaemon(true);
        holder.start();
        // These are the JDK's standard HTTPS proxy properties: clients that follow the JVM's
        // default proxy settings send HTTPS through the holding proxy, while plain HTTP to the
        // server is unaffected.
        System.setProperty("https.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    /**
     * A service that no test hands in (the push SDK binds its own) is bound to a named component
     * without a binder, as a device answers a bind it can't serve, and unbinding calls nothing back,
     * as on a device; Robolectric would otherwise hand the SDK a null name, which crashes it.
     */
    @Before
    public void nameUnservedServices() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        app.setComponentNameAndServiceForBindService(new ComponentName(context(), "unmapped"), null);
        app.setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /**
     * Android creates a bound service and connects it to its client; Robolectric has to be handed
     * the service's binder: the service is created and its binder handed in for the app's binds.
     */
    protected static <T extends Service> ServiceController<T> bindService(Class<T> type) {
        // create() runs onCreate first, so the onBind below sees an initialized service; the
        // controller is returned so a test can drive or destroy it.
        ServiceController<T> controller = Robolectric.buildService(type).create();
        // The binder is tied to an intent naming this component, so only binds with a matching
        // intent receive it; other binds fall back to the unmapped default.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(context(), type), new ComponentName(context(), type), controller.get().onBind(new Intent()));
        return controller;
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, its clock moving with real time, and lets the app's network and disk
     * threads answer, until done holds.
     */
    protected static void waitFor(BooleanSupplier done) {
        // A 30-second deadline: running out fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Moves the paused main looper's clock 20 ms and runs what is due, then sleeps 20 ms
            // of real time so background threads can post results; both clocks advance about
            // equally each round.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever the last background answer posted, so callers see its
        // effects.
        ShadowLooper.idleMainLooper();
    }

    /** Lets the app run for a while: background answers arrive and the main looper handles them. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Reuses waitFor, so the looper keeps running the whole time; for example settle(500)
        // makes about 25 rounds of 20 ms.
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Runs work on a background thread, as the app runs its database calls, and returns its result. */
    protected static <T> T offMain(Callable<T> work) {
        try {
            // get() blocks until the work finishes, and any exception, including one thrown by the
            // work and wrapped in ExecutionException, fails the test.
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the app asked Android to start next, or null. */
    protected static Intent nextStarted() {
        // Each call removes the intent it returns from the shadow's queue, so repeated calls walk
        // through the starts in order.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts an activity as Android would for the intent, through create, start and resume. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity has
        // its views attached.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A returning user's start: consent given and onboarding done at an earlier start, stored as
     * the consent dialog and onboarding's last page store them; then the launcher's splash goes on
     * to MainActivity, which is returned started and resumed.
     */
    protected static MainActivity startMain() {
        // Consent is stored first, because initPermissionGranted runs the start-up that App
        // performs once consent exists.
        new PrivacyViewModel().setAgreed(true);
        App.instance.initPermissionGranted();
        SettingStore.getInstance().refresh();
        waitFor(() -> SettingStore.getInstance().setting.getValue() != null);
        FullscreenActivity splash = launch(FullscreenActivity.class, new Intent(Intent.ACTION_MAIN));
        // The splash finishes after starting its successor; nextStarted yields that intent, and
        // launch replays it.
        waitFor(splash::isFinishing);
        MainActivity main = launch(MainActivity.class, nextStarted());
        settle(500);
        return main;
    }

    /** Signs in through the app's own SMS login model, with the code the stand-in sent. */
    protected static void signIn(String phone) {
        LoginViewModel login = new LoginViewModel(UserSession.getInstance());
        // The code this sign-in sends, not one an earlier run of the test (a rerun) was sent.
        String earlier = server.lastSmsCode(phone);
        login.sendVerifyCode(phone);
        waitFor(() -> server.lastSmsCode(phone) != earlier);
        // Uses whatever code the server last issued for this phone, then waits until the session
        // reports logged in.
        login.loginWithPhone(phone, server.lastSmsCode(phone));
        waitFor(UserSession.getInstance()::isLoggedIn);
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        // A missing view fails with the id's resource entry name instead of a
        // NullPointerException.
        if (v == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        v.performClick();
        // Runs whatever the click posted to the main looper before returning.
        ShadowLooper.idleMainLooper();
    }
}
