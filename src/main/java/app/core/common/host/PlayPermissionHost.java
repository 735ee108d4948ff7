/*
 * Callers pass both branches as Runnables, plus a LifecycleOwner; the implementing screen decides
 * which branch runs.
 */
package app.core.common.host;

import androidx.lifecycle.LifecycleOwner;

/**
 * A screen that decides whether restricted content may play: it runs play when allowed, and
 * otherwise offers the alternative (the gift or VIP path).
 */
public interface PlayPermissionHost {
    void requestPlay(LifecycleOwner owner, Runnable play, Runnable otherwise);
}
