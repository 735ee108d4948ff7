/*
 * Holds whether the privacy policy has been agreed, seeded from PreferenceStore in the
 * constructor. setAgreed passes the value to c$i.R0 under the policyPrivacyAgreed key first, and
 * only then to privacyAgreed.
 */
package app;

import e.p.c.c$i;

import app.common.state.PreferenceStore;
import androidx.lifecycle.ViewModel;

public class PrivacyViewModel extends ViewModel {
    public final m.p.p_2<Boolean> privacyAgreed = new m.p.p_2<>();

    public PrivacyViewModel() {
        this.privacyAgreed.l(PreferenceStore.getInstance().isPolicyPrivacyAgreed());
    }

    public void setAgreed(boolean z) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        c$i.R0(preferenceStore.contextWrapper, "policyPrivacyAgreed", z);
        this.privacyAgreed.l(z);
    }
}
