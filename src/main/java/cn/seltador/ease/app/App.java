/*
 * Sets up process-wide state at launch: it publishes itself through static fields, starts
 * WorkManager on a private thread, registers the activity tracker and builds the settings store.
 * It then runs the consent-gated start only if consent was stored earlier. initPermissionGranted
 * is that gated step and may also be called later. G serves the application's own a0_2 store.
 */
package cn.seltador.ease.app;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.common.state.AppActivation;
import app.common.state.DeviceOaidEmitter;
import app.common.state.OaidConsumer;
import app.common.state.PreferenceStore;
import app.common.state.SettingStore;
import app.util2.ActivityLifecycleTracker;
import app.util2.AnalyticsHelper;
import app.util2.PlaybackState;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import m.p.a0_2;
import m.p.ViewModelStoreOwner;

/**
 * The application: holds the process-wide context and the ViewModel store that screens share
 * through it, and starts the app-wide trackers. Work that reads device ids or starts the
 * analytics SDK waits for the privacy consent.
 */
public class App extends Application implements PlaybackState.AppCallbacks, ViewModelStoreOwner {
    /**
     * Null until onCreate runs; a ContentProvider, which Android creates before onCreate, would
     * still see null here.
     */
    public static App instance;
    public static Context context;
    /**
     * The application object itself, whereas context holds what getApplicationContext returned.
     */
    public static Context sharedContext;

    /**
     * True once the privacy policy is agreed, at this start or an earlier one.
     */
    public boolean permissionGranted = false;

    /**
     * ViewModels scoped to the application, shared by every screen that asks the application.
     */
    public final a0_2 viewModelStore = new a0_2();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: the stores below read App.instance while they are built.
        instance = this;
        context = getApplicationContext();
        sharedContext = this;
        // Library manifests are not merged, so WorkManager's startup provider never runs. Its
        // database refuses the main thread, so it gets a thread of its own.
        if (!WorkManager.isInitialized()) {
            // One thread serves as both executor and task executor, so queued work and
            // WorkManager's own tasks run one after another.
            Executor background = Executors.newSingleThreadExecutor();
            WorkManager.initialize(this, new Configuration.Builder()
                    .setExecutor(background).setTaskExecutor(background).build());
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
        // The settings store observes its LiveData from its constructor, which only the main
        // thread may do; later callers on background threads then find it built.
        SettingStore.getInstance();
        // A consent given at an earlier start counts now; on the first start the splash screen's
        // policy dialog makes these calls once the user agrees.
        if (PreferenceStore.getInstance().isPolicyPrivacyAgreed()) {
            initPermissionGranted();
            AnalyticsHelper.init2(this);
        }
    }

    /**
     * Marks the consent as given and starts device activation: the stored OAID, or the SDK's
     * when none is stored yet, goes to AppActivation.
     */
    public void initPermissionGranted() {
        // Set before the lookup is scheduled, so the flag is already true while the OAID is still
        // on its way.
        permissionGranted = true;
        // subscribeOn puts the emitter on an IO thread, and observeOn hands its value to
        // OaidConsumer on the main thread; on an error the trace is printed and the consumer is
        // not called.
        Single.create(DeviceOaidEmitter.instance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OaidConsumer(AppActivation.getInstance()), Throwable::printStackTrace);
    }

    @Override
    public a0_2 G() {
        // The same store on every call, so ViewModels kept there last as long as the process.
        return viewModelStore;
    }
}
