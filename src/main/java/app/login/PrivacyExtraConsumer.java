/*
 * Copies the privacy checkbox state of a weakly held LoginAuthActivity into the intent's
 * checkPrivacy extra.
 */
package app.login;

import android.content.Intent;
import android.widget.CompoundButton;

import app.oauth.ui.PrivacyCheckBoxFunction;

import com.cmic.sso.sdk.view.LoginAuthActivity;

import java.util.Optional;
import java.util.function.Consumer;

import java.lang.ref.WeakReference;

public final class PrivacyExtraConsumer implements Consumer<WeakReference<LoginAuthActivity>> {
    public final Intent intent;

    public PrivacyExtraConsumer(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void accept(WeakReference<LoginAuthActivity> ref) {
        // If the activity has been collected or PrivacyCheckBoxFunction gives null, the chain ends
        // in FALSE. The extra is written in every case and is never left absent.
        intent.putExtra("checkPrivacy", Optional.ofNullable(ref.get())
                .map(PrivacyCheckBoxFunction.INSTANCE)
                .map(CompoundButton::isChecked)
                .orElse(Boolean.FALSE)
                .booleanValue());
    }
}
