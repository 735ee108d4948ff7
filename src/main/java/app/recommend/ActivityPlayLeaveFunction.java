/*
 * Stateless singleton that reads the arg_play_leave boolean extra from an Intent and gives false
 * when the extra is missing.
 */
package app.recommend;

import android.content.Intent;

import java.util.function.Function;

public final class ActivityPlayLeaveFunction implements Function<Intent, Boolean> {
    public static final ActivityPlayLeaveFunction INSTANCE = new ActivityPlayLeaveFunction();

    @Override
    public Boolean apply(Intent intent) {
        return intent.getBooleanExtra("arg_play_leave", false);
    }
}
