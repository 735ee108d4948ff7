/*
 * Pairs the activity a pick starts from with the selector made for it, so that p0 can reach both.
 */
package e.l.a.a;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;

/**
 * Obfuscated label of com.luck.picture.lib.PictureSelector (its constructors are private, so this
 * holds the one PictureSelector.create makes, and the activity it starts from).
 */
public final class q0 {
    /**
     * Package-private so that p0, in this package, can hand it to its base model.
     */
    final PictureSelector selector;
    private final Activity activity;

    public q0(Activity activity) {
        this.activity = activity;
        selector = PictureSelector.create(activity);
    }

    public Activity a() { return activity; }
}
