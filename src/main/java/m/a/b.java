/*
 * Back-press callback whose handleOnBackPressed runs a. It only runs while enabled, and the
 * constructor's flag sets that first.
 */
package m.a;

/**
 * Adapter for androidx.activity.OnBackPressedCallback: the project handles back in a(), which
 * handleOnBackPressed calls.
 */
public abstract class b extends androidx.activity.OnBackPressedCallback {
    public b(boolean enabled) {
        super(enabled);
    }

    /** handleOnBackPressed() */
    public abstract void a();

    @Override
    public void handleOnBackPressed() {
        a();
    }
}
