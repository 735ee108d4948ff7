/*
 * One first-run check. With no consent stored, launching the splash shows the consent dialog.
 * Agreeing stores the privacy consent, finishes the splash and starts NewOnBoardActivity next.
 */
package cn.seltador.ease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.common.state.PreferenceStore;

import cn.seltador.ease.app.App;
import cn.seltador.ease.ui.onboard.NewOnBoardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: App, the launcher's consent dialog, the splash, then onboarding on a first run.
 */
public class StartTest extends AppTestBase {
    @Test
    public void consentThenSplashThenOnboarding() {
        // App.instance is set by the application Robolectric creates before the test, so null here
        // means the app did not start.
        assertNotNull(App.instance);
        FullscreenActivity splash = launch(FullscreenActivity.class, new Intent(Intent.ACTION_MAIN));
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(splash::isFinishing);
        // The consent is read back from the app's own preference store, not the dialog, so the
        // agreement was persisted.
        assertTrue(PreferenceStore.getInstance().isPolicyPrivacyAgreed());

        Intent next = nextStarted();
        // The first activity started after the splash is onboarding, the first-run path.
        assertEquals(NewOnBoardActivity.class.getName(), next.getComponent().getClassName());
    }
}
