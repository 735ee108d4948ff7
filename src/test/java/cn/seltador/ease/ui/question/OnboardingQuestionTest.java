/*
 * Drives a first launch from the launcher through consent, the timed intro and the question pages,
 * then checks what the app keeps and what the server receives. startQuestions accepts the consent
 * dialog and pauses the Choreographer before the intro opens, so from then on animations advance
 * only as the main looper's clock is moved. The test taps each page, then uses shown or
 * waitForListener to wait for the next one. It reads the nav controller's destination and the
 * primary fragment, and polls the server's record for this device. The answers are checked both in
 * the activity-scoped view model and in the questionnaire the server holds.
 */
package cn.seltador.ease.ui.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.onboard.question.QuestionnaireViewModel;
import app.util2.DeviceUtils;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.FullscreenActivity;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.onboard.NewOnBoardActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Onboarding from the launcher: the purpose and voice questions, the demo, then MainActivity. The
 * answers are kept in the pages' shared QuestionnaireViewModel and sent to the server.
 */
public class OnboardingQuestionTest extends AppTestBase {
    @Test
    public void a2AnswersKeptDemoPlaysThenMain() {
        NewQuestionActivity q = startQuestions();
        // The device id keys the server's questionnaire record, so every later server lookup in
        // this test uses it.
        String device = DeviceUtils.getDeviceId(context());

        // With nothing chosen the purpose page stays and sends nothing.
        settle(1000);
        // A second of idle time with nothing tapped leaves the nav controller on the first page,
        // and the server has no record yet.
        assertEquals(R.id.FirstFragment, destination(q));
        assertNull(server.questionnaire(device));

        // The tap navigates through a fragment transaction that runs later on the looper, so the
        // next page's view is waited for before the destination is asserted.
        click(q, R.id.select_sleep);
        shown(q, R.id.select_female_v2);
        assertEquals(R.id.SecondFragment, destination(q));
        // The voice page leaves as its fade-out ends; the voice tapped before then is the one sent.
        click(q, R.id.select_female_v2);
        shown(q, R.id.button_skip);
        assertEquals(R.id.ThirdFragment, destination(q));
        // The provider is keyed on the activity, so it returns the same view model instance the
        // pages write into; getValue reads the LiveData's current answers.
        QuestionnaireViewModel.QuestionnaireAnswer kept = new ViewModelProvider(q).get(QuestionnaireViewModel.class).answers.getValue();
        assertEquals("betterSleep", kept.purpose);
        assertEquals("femaleVoice", kept.voice);
        // The answers reach the server asynchronously, so likedVoice is polled; once it is there,
        // purpose is read from the same questionnaire list without another wait.
        waitFor(() -> "femaleVoice".equals(answer(device, "likedVoice")));
        assertEquals("betterSleep", answer(device, "purpose"));

        // The demo plays the bundled sound; its end opens the gift page.
        DemoPlayFragment demo = (DemoPlayFragment) page(q);
        // Comparing the current media item's URI with the raw-resource URI of onboard_demo shows
        // that the player loaded the bundled file.
        assertEquals(RawResourceDataSource.buildRawResourceUri(R.raw.onboard_demo), demo.player.getCurrentMediaItem().playbackProperties.uri);
        shown(q, R.id.gift_card_skip_text);

        // The skip text ends onboarding.
        waitForListener(q, R.id.gift_card_skip_text);
        click(q, R.id.gift_card_skip_text);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("action.ease.onboard", next.getAction());
        assertTrue(q.isFinishing());
        // MainActivity launched with this onboarding intent has to stay open rather than finish at
        // once.
        assertFalse(launch(MainActivity.class, next).isFinishing());
    }

    /**
     * From the launcher on a first run: consent, the lake intro, then the question screen it starts.
     * Animation frames follow the clock, as on a device, so timed pages leave when they would.
     */
    static NewQuestionActivity startQuestions() {
        FullscreenActivity splash = launch(FullscreenActivity.class, new Intent(Intent.ACTION_MAIN));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(splash::isFinishing);
        // This must come before the intro launches, so that the intro's fade animations are timed
        // by elapse and not by real frames.
        ShadowChoreographer.setPaused(true);
        NewOnBoardActivity intro = launch(NewOnBoardActivity.class, nextStarted());
        // The intro's texts and picture fade in and out over 4.2 s.
        elapse(4300);
        // The array lets the lambda keep the intent its poll found, so the intent is not requested
        // a second time.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertTrue(intro.isFinishing());
        assertEquals(NewQuestionActivity.class.getName(), next[0].getComponent().getClassName());
        return launch(NewQuestionActivity.class, next[0]);
    }

    /** The user waits: the main looper's clock moves on by ms, running what falls due meanwhile. */
    static void elapse(long ms) {
        // Runs every main-looper task that falls due within ms. With the Choreographer paused,
        // this is also what advances animations.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The gift page's buttons get their listeners as they fade in, 3.16 s after the page opens. */
    static void waitForListener(NewQuestionActivity q, int id) {
        // The 3000 ms jump covers most of the 3.16 s fade; the poll then runs the looper until the
        // listener is attached.
        elapse(3000);
        waitFor(() -> q.findViewById(id) != null && q.findViewById(id).hasOnClickListeners());
    }

    /** Waits until the page with the view is on screen (the navigation's transaction has run). */
    static void shown(NewQuestionActivity q, int id) {
        // A null view means the navigation transaction has not yet inflated the page.
        waitFor(() -> q.findViewById(id) != null);
    }

    static int destination(NewQuestionActivity q) {
        // Reads the id of the current destination from the nav controller that belongs to
        // nav_host_fragment.
        return Navigation.findNavController(q, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    static Fragment page(NewQuestionActivity q) {
        // The NavHostFragment's child manager holds the pages, and its primary navigation fragment
        // is the page that is on screen.
        return q.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The answer the server holds for the question code, or null. */
    private static String answer(String device, String code) {
        // With no record yet for the device, the result is null, the same as an unanswered
        // question.
        JsonNode sent = server.questionnaire(device);
        if (sent == null) return null;
        // path returns a missing node instead of null, so a record without questionnaires iterates
        // nothing and the method returns null.
        for (JsonNode q : sent.path("questionnaires")) {
            // Only the first entry whose code matches counts; if that entry has no answer field,
            // asText gives an empty string.
            if (code.equals(q.path("code").asText())) return q.path("answer").asText();
        }
        return null;
    }
}
