/*
 * Stateless singleton that reads the isOther boolean extra from an Intent and gives false when the
 * extra is missing.
 */
package app.login;

import android.content.Intent;

import java.util.function.Function;

public final class OtherFlagFunction implements Function<Intent, Boolean> {
    public static final OtherFlagFunction INSTANCE = new OtherFlagFunction();

    @Override
    public Boolean apply(Intent intent) {
        return intent.getBooleanExtra("isOther", false);
    }
}
