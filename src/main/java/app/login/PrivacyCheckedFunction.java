/*
 * Stateless singleton that reads the isPrivacyChecked boolean extra from an Intent and gives false
 * when the extra is missing.
 */
package app.login;

import android.content.Intent;

import java.util.function.Function;

public final class PrivacyCheckedFunction implements Function<Intent, Boolean> {
    public static final PrivacyCheckedFunction INSTANCE = new PrivacyCheckedFunction();

    @Override
    public Boolean apply(Intent intent) {
        return intent.getBooleanExtra("isPrivacyChecked", false);
    }
}
