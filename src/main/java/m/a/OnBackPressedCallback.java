/*
 * Back-press callback base; its enabled flag decides whether the dispatcher hands back presses to
 * it.
 */
package m.a;

/**
 * Adapter for androidx.activity.OnBackPressedCallback under its real simple name.
 */
public abstract class OnBackPressedCallback extends androidx.activity.OnBackPressedCallback {
    public OnBackPressedCallback(boolean enabled) {
        super(enabled);
    }
}
