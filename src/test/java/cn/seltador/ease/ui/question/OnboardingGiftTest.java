/*
 * Takes a first run through onboarding's gift page and the gift dialog on MainActivity, with
 * helpers from OnboardingQuestionTest. The first test skips the questions, opens login from the
 * gift card, signs in a number the server makes eligible, and has the dialog claim the free card.
 * The second signs in a number that gets no offer, and the dialog takes its other way.
 * showGiftDialog takes two callbacks, recorded in a two-slot array: slot 0 for the play action,
 * slot 1 for the VIP centre.
 */
package cn.seltador.ease.ui.question;

import static cn.seltador.ease.ui.question.OnboardingQuestionTest.destination;
import static cn.seltador.ease.ui.question.OnboardingQuestionTest.shown;
import static cn.seltador.ease.ui.question.OnboardingQuestionTest.waitForListener;
import static cn.seltador.ease.ui.question.OnboardingQuestionTest.startQuestions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.common.state.AccountManager;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.login.LoginActivity;
import cn.seltador.ease.ui.login.NewLoginActivity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The gift page at the end of onboarding, here reached by skipping the questions. Its gift
 * card asks a logged-out user to log in; the free card is given only where the server offers it.
 * The onboarding test runs first: the other one ends a first run, after which the launcher no
 * longer opens onboarding.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OnboardingGiftTest extends AppTestBase {
    @Test
    public void a3SkipToGiftLogInThenTheFreeCardTheServerOffers() {
        NewQuestionActivity q = startQuestions();
        // Back skips the questions for the demo, whose Back asks first; "跳过" opens the gift page.
        q.onBackPressed();
        shown(q, R.id.button_skip);
        // After the first Back, the skip button shows on ThirdFragment.
        assertEquals(R.id.ThirdFragment, destination(q));
        q.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The dialog asked for on the second Back; its negative button goes on to the gift page.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shown(q, R.id.gift_card_btn);

        // The card's button works once it has faded in: login, then MainActivity as onboarding's end.
        click(q, R.id.gift_card_btn);
        // A tap before the fade-in ends starts nothing.
        assertNull(nextStarted());
        // Waits until the card's button has its click listener.
        waitForListener(q, R.id.gift_card_btn);
        click(q, R.id.gift_card_btn);
        Intent oneTap = nextStarted();
        assertEquals(NewLoginActivity.class.getName(), oneTap.getComponent().getClassName());
        // The login screen carries "onboard", which ends up as MainActivity's action after login.
        assertEquals("onboard", oneTap.getStringExtra("actionThrough"));
        // The questions screen finishes once it has handed over to login.
        assertTrue(q.isFinishing());

        String phone = "13900000061";
        // Made eligible before login, so the VIP details loaded after login carry a free card.
        server.makeUserEligibleForFreeCard(phone);
        MainActivity main = logIn(oneTap, phone);
        assertEquals("onboard", main.getIntent().getAction());

        // A locked track's tap hands the player its play and VIP-center actions; the card offered
        // is claimed, the track plays, and the onboarding toast tells of the gift.
        waitFor(() -> main.vipViewModel.vipDetail.getValue() != null && main.vipViewModel.vipDetail.getValue().getFreeCard() != null);
        boolean[] ran = new boolean[2];
        // With a card on offer, only the play action may run.
        main.showGiftDialog(main, () -> ran[0] = true, () -> ran[1] = true);
        waitFor(() -> ran[0]);
        assertFalse(ran[1]);
        assertEquals("成功领取免费会员体验", ShadowToast.getTextOfLatestToast());
        // The claim shows on both sides: the local restrict marks the card as received, and the
        // server's profile turns VIP.
        assertTrue(AccountManager.getInstance().restrict.getValue().freeCardReceived);
        assertTrue(server.profile(phone).path("vip").asBoolean());
    }

    @Test
    public void freeCardNotOfferedOpensTheVipCenterInstead() {
        String phone = "13900000062";
        // Signed in before MainActivity starts, so the VIP details it loads are this account's,
        // without a free card.
        signIn(phone);
        MainActivity main = startMain();
        waitFor(() -> main.vipViewModel.vipDetail.getValue() != null);
        assertNull(main.vipViewModel.vipDetail.getValue().getFreeCard());
        boolean[] ran = new boolean[2];
        main.showGiftDialog(main, () -> ran[0] = true, () -> ran[1] = true);
        // With no card offered, the dialog takes the VIP-centre action.
        waitFor(() -> ran[1]);
        // Waits a while longer, so a late play action would still have time to show up.
        settle(1500);
        assertFalse(ran[0]);
        assertFalse(server.profile(phone).path("vip").asBoolean());
    }

    /** The one-tap login the stand-in can't give hands over to the SMS login, which goes on. */
    private static MainActivity logIn(Intent oneTap, String phone) {
        NewLoginActivity first = launch(NewLoginActivity.class, oneTap);
        // The one-tap screen finishes, and its next intent opens the SMS login.
        waitFor(first::isFinishing);
        LoginActivity login = launch(LoginActivity.class, nextStarted());
        ((EditText) login.findViewById(R.id.username)).setText(phone);
        click(login, R.id.resend);
        // The code the server kept for this number is typed in as the password.
        waitFor(() -> server.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.password)).setText(server.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.checked)).setChecked(true);
        click(login, R.id.login);
        waitFor(login::isFinishing);
        // The MainActivity that login starts once it finishes.
        return launch(MainActivity.class, nextStarted());
    }
}
