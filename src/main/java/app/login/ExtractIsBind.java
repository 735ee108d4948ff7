/*
 * Reads the boolean "isBind" extra from an Intent through a shared stateless instance; a missing
 * extra gives false.
 */
package app.login;

import android.content.Intent;

import java.util.function.Function;

public final class ExtractIsBind implements Function<Intent, Boolean> {
    public static final ExtractIsBind instance = new ExtractIsBind();

    @Override
    public Boolean apply(Intent incomingIntent) {
        return incomingIntent.getBooleanExtra("isBind", false);
    }
}
