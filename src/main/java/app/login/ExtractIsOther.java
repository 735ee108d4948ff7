/*
 * Reads the boolean "isOther" extra from an Intent through a shared stateless instance; a missing
 * extra gives false.
 */
package app.login;

import android.content.Intent;

import java.util.function.Function;

public final class ExtractIsOther implements Function<Intent, Boolean> {
    public static final ExtractIsOther instance = new ExtractIsOther();

    @Override
    public Boolean apply(Intent incomingIntent) {
        return incomingIntent.getBooleanExtra("isOther", false);
    }
}
