/*
 * Shared flags held as plain static ints, where 0 means active or allowed and 1 the opposite. The
 * defaults treat the app and MainActivity as not in front until a tracker records a start.
 * AppCallbacks declares no methods. ActivityCallbacks implements every lifecycle callback as a
 * no-op.
 */
package app.util2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Process-wide state that the services and the player screens read: whether the app is in the
 * foreground, whether MainActivity is started, and two switches for the players.
 */
public final class PlaybackState {
    /** 0 while an activity of the app is started, 1 once the last one has stopped. */
    public static int appState = 1;
    /** 0 while MainActivity is started, 1 otherwise. */
    public static int mainActivityState = 1;
    /** 0 lets the player screens bind to the music service and start the ambiance; 1 holds them. */
    public static int state = 0;
    /** 0 lets the background sound follow audio focus gains; other values leave it as it is. */
    public static int mode = 0;

    /** The application, which ActivityLifecycleTracker reports foreground changes for. */
    public interface AppCallbacks {
    }

    /**
     * Activity lifecycle callbacks with empty defaults, so a tracker overrides only the events it
     * counts.
     */
    public static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * A subclass registered with the Application receives all seven callbacks; any it does not
         * override stay no-ops.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
