/*
 * Process-wide holder of the bound background-music service. bindToService starts and binds
 * BackgroundMusicPlaybackService. Each ServiceBinding stores the connected BgmService in the
 * static service field and forwards the callback to the caller's connection, and unbindFromService
 * clears that field once no binding remains. The play helpers call the binder directly and swallow
 * remote errors, while sendCommand reaches the service through intents when nothing is bound.
 * playIfChanged settles how background music coexists with MusicPlayer, using VolumeController's
 * ducking flag.
 */
package app.util2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import cn.seltador.ease.BackgroundMusicPlaybackService;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import app.BgmService;
import app.common.state.VolumeController;
import e.m.a.Logger;

public final class BackgroundMusicController {
    /**
     * Null until onServiceConnected and again after the last unbind; callers check it before each
     * use.
     */
    public static BgmService service;
    /**
     * URL parked by ActivityLifecycleTracker when the app goes to the background, then played and
     * cleared when it returns.
     */
    public static String pendingUrl;
    /**
     * Keyed by each BindToken's ContextWrapper; weak keys let an entry vanish once its wrapper is
     * unreferenced, and emptiness here decides when service is cleared.
     */
    public static final WeakHashMap<Context, ServiceBinding> bindings = new WeakHashMap<>();

    /**
     * Handed to callers to pass back to unbindFromService; its wrapper is the map key of the
     * binding.
     */
    public static final class BindToken {
        public ContextWrapper contextWrapper;

        public BindToken(ContextWrapper contextWrapper) {
            this.contextWrapper = contextWrapper;
        }
    }

    public static BindToken bindToService(Context context, ServiceConnection serviceConnection) {
        // context must be an Activity, or the cast throws.
        final Activity act = (Activity) context;
        // An embedded child activity binds through its parent.
        Activity activity = act.getParent();
        if (activity == null) {
            activity = act;
        }
        ContextWrapper contextWrapper = new ContextWrapper(activity);
        // Started explicitly because binding with flags 0, without BIND_AUTO_CREATE, does not
        // create the service.
        contextWrapper.startService(new Intent(contextWrapper, BackgroundMusicPlaybackService.class));
        ServiceBinding serviceBinding = new ServiceBinding(serviceConnection, contextWrapper.getApplicationContext());
        // Binds on the application context; unbindFromService unbinds on the same one, as
        // unbindService requires.
        if (contextWrapper.getApplicationContext().bindService(new Intent().setClass(contextWrapper, BackgroundMusicPlaybackService.class), serviceBinding, 0)) {
            bindings.put(contextWrapper, serviceBinding);
            return new BindToken(contextWrapper);
        }
        // A failed bind returns null, which unbindFromService accepts and ignores.
        return null;
    }

    /**
     * The service's track name serves as the current URL; null when unbound or when the remote
     * call throws.
     */
    public static String getCurrentUrl() {
        try {
            if (service != null) {
                return service.getTrackName();
            }
        } catch (RemoteException e) {
            // ignore
        }
        return null;
    }

    public static boolean isServiceConnected() {
        return service != null;
    }

    /**
     * Resumes only when not already playing; any exception, including from a dead binder, is
     * ignored.
     */
    public static void resume() {
        try {
            final BgmService bgm = service;
            if (bgm != null && !bgm.isPlaying()) {
                bgm.resume();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public static void play(Uri uri) {
        if (uri == null || service == null) return;

        Logger.b("play: " + uri);

        String url = uri.toString();

        try {
            // stop, setDataSource and resume, in that order, replace whatever was loaded; a
            // RemoteException partway leaves the service at the step it reached.
            service.stop();
            service.setDataSource(url);
            service.resume();
        } catch (RemoteException e) {
            // ignore
        }
    }

    /**
     * Does nothing for null or for the URL already loaded. With the main player idle (not playing,
     * no shuffle, no queue) the new URL just plays. When it is busy, ducking on plays the
     * background music alongside it, and ducking off stops the background music instead of
     * switching.
     */
    public static void playIfChanged(Uri uri) {
        if (uri == null) return;

        String url = uri.toString();
        boolean sameDataSource = url.equals(BackgroundMusicController.getCurrentUrl());

        if (!sameDataSource) {
            if (!MusicPlayer.isPlaying() && !MusicPlayer.isShuffleEnabled() && !MusicPlayer.isQueueLoaded()) {
                play(uri);
            } else {
                if (VolumeController.getInstance().ducking) {
                    boolean isPlaying = MusicPlayer.isPlaying();
                    BackgroundMusicController.play(uri);
                    // If starting background music stopped the main player, one togglePlayback
                    // restarts it: playing before and not after gives exactly one toggle.
                    if (isPlaying && !MusicPlayer.isPlaying()) {
                        MusicPlayer.togglePlayback();
                    }
                } else {
                    // Ducking off: the new URL is not played, and the current background music is
                    // paused and stopped.
                    try {
                        if (BackgroundMusicController.service != null) {
                            if (BackgroundMusicController.service.isPlaying()) {
                                BackgroundMusicController.service.pause();
                            }
                            BackgroundMusicController.service.stop();
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }
    }

    /**
     * Reaches the service by intent, carrying the command in the "command" extra, so it works
     * without a binding.
     */
    public static void sendCommand(Context context, String command) {
        try {
            Intent intent = new Intent(context, BackgroundMusicPlaybackService.class);
            intent.setAction("cn.seltador.ease.bgm.musicservicecommand");
            intent.putExtra("command", command);
            Logger.c("app state: " + PlaybackState.appState);
            // in the background a plain startService is not allowed from Android O on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && PlaybackState.appState == 1) {
                intent.putExtra("shouldforeground", true);
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            // Failures to start the service are printed and otherwise dropped.
            e.printStackTrace();
        }
    }

    /**
     * A null token, or one already unbound, is logged and returns early, so a second call with the
     * same token does nothing.
     */
    public static void unbindFromService(BindToken token) {
        Logger.c("unbindFromService");
        if (token == null) {
            Logger.c("unbindFromService token null");
            return;
        }
        ContextWrapper contextWrapper = token.contextWrapper;
        // remove makes each binding single-use; a repeated token finds nothing.
        ServiceBinding remove = bindings.remove(contextWrapper);
        if (remove == null) {
            Logger.c("unbindFromService binder null");
            return;
        }
        Context applicationContext = contextWrapper.getApplicationContext();
        applicationContext.unbindService(remove);
        // service is cleared only when no binding is left, so other bound contexts keep using it.
        if (bindings.isEmpty()) {
            service = null;
            Logger.c("unbindFromService clear service");
        }
        Logger.c("unbindFromService end");
    }

    public static final class ServiceBinding implements ServiceConnection {
        /**
         * Weak, so the binding does not keep the caller's connection alive; once that connection
         * is collected, callbacks are no longer forwarded.
         */
        public final WeakReference<ServiceConnection> connectionRef;

        public ServiceBinding(ServiceConnection serviceConnection, Context context) {
            connectionRef = new WeakReference<>(serviceConnection);
            new WeakReference<>(context);
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Logger.c("onServiceConnected util");
            // Set before forwarding so the caller's onServiceConnected can already use the static
            // service.
            service = BgmService.Stub.asInterface(iBinder);
            final ServiceConnection c = connectionRef.get();
            if (c != null) {
                c.onServiceConnected(componentName, iBinder);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The static service is left as is here; unbindFromService is the only place that
            // clears it.
            final ServiceConnection c = connectionRef.get();
            if (c != null) {
                c.onServiceDisconnected(componentName);
            }
            Logger.c("onServiceDisconnected util");
        }

        @Override
        public void onBindingDied(ComponentName componentName) {
            Logger.c("service onBindingDied util");
        }

        @Override
        public void onNullBinding(ComponentName componentName) {
            Logger.c("service onNullBinding util");
        }
    }

    /**
     * String overload; null becomes a null Uri, which the Uri version ignores.
     */
    public static void playIfChanged(String url) {
        playIfChanged(url == null ? null : Uri.parse(url));
    }
}
