/*
 * Drives account flows end to end through Robolectric against the inherited test server: the Me
 * tab, the one-tap screen that falls back to SMS login, the settings screens and the profile
 * editor. The helpers build on each other. openMe opens the tab, open clicks a view and launches
 * the activity that click started, loginFromMe walks the one-tap gate, and sendCode requests a
 * code that the tests then read back from the server. Each test starts logged out because the
 * session singleton is shared, and most tests check both the UI and the profile the server stored.
 */
package cn.seltador.ease.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.Navigation;

import app.common.state.UserSession;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.fm.wxapi.WXEntryActivity;
import cn.seltador.ease.ui.manual.UnregisterActivity;
import cn.seltador.ease.ui.profile.NameEditActivity;
import cn.seltador.ease.ui.profile.ProfileActivity;
import cn.seltador.ease.ui.setting.SettingActivity;
import cn.seltador.ease.widget.SettingItemView;

import com.fasterxml.jackson.databind.JsonNode;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, WeChat, one-tap fallback, bind a phone, log out, delete, edit the profile. */
public class AccountJobsTest extends AppTestBase {

    /** The session is the app's singleton, which outlives one test in this JVM. */
    @Before
    public void loggedOut() {
        // Without this, a login left by one test would let the next test's Me tab skip its login
        // gate, and loginFromMe would find no one-tap screen.
        UserSession.getInstance().logout();
    }

    /**
     * Selecting this item switches the bottom navigation to the Me tab. The 300 ms settle lets its
     * fragment inflate before callers look up its views.
     */
    private static MainActivity openMe() {
        MainActivity main = startMain();
        main.navView.setSelectedItemId(R.id.mobile_vip);
        settle(300);
        return main;
    }

    /** Whether the app showed this toast in this test (others may come after it). */
    private static boolean toasted(String text) {
        // Robolectric records every toast shown, so this stays true after a later toast replaces
        // it; a test that needs the newest toast reads getTextOfLatestToast instead.
        return ShadowToast.showedToast(text);
    }

    /**
     * The started intent's component class is compared with the type before launching, so a click
     * that navigates elsewhere fails here instead of as a cast error later.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /** The Me tab's login gate: the one-tap screen, whose pre-login fails, then the SMS login. */
    private static LoginActivity loginFromMe(MainActivity main) {
        NewLoginActivity oneTap = open(main, R.id.text_vip, NewLoginActivity.class);
        // The one-tap pre-login fails under test, so the screen finishes itself and starts
        // LoginActivity, which is the next intent checked below.
        waitFor(oneTap::isFinishing);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return launch(LoginActivity.class, next);
    }

    private static void sendCode(Activity screen, String phone) {
        ((EditText) screen.findViewById(R.id.username)).setText(phone);
        click(screen, R.id.resend);
        // Waiting for the success toast means the server has issued the code before the caller
        // reads it with lastSmsCode.
        waitFor(() -> toasted(screen.getString(R.string.verify_code_send_success)));
    }

    @Test
    public void b1PhoneAndSmsCodeLogin() {
        MainActivity main = openMe();
        LoginActivity login = loginFromMe(main);
        String phone = "13900000001";
        sendCode(login, phone);
        ((EditText) login.findViewById(R.id.password)).setText(server.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.checked)).setChecked(true);
        click(login, R.id.login);
        waitFor(login::isFinishing);

        TextView title = main.findViewById(com.rich.oauth.R.id.title);
        // The header shows the server profile's name once the session has synced; contentEquals
        // compares the String with the TextView's CharSequence.
        waitFor(() -> server.profile(phone).path("name").asText().contentEquals(title.getText()));
        assertEquals(phone, UserSession.getInstance().userProfile.getValue().mobile);
        assertTrue(main.findViewById(R.id.btn_logout).isEnabled());
    }

    @Test
    public void b1TooShortNumberAndWrongCodeAreRefused() {
        LoginActivity login = loginFromMe(openMe());
        ((EditText) login.findViewById(R.id.username)).setText("1390000");
        click(login, R.id.resend);
        // "1390000" has seven digits, so the app refuses it locally: the invalid-phone toast shows
        // and the server holds no code for that number.
        assertTrue(toasted(login.getString(R.string.invalid_phone)));
        assertNull(server.lastSmsCode("1390000"));

        String phone = "13900000002";
        sendCode(login, phone);
        // This always picks a code that differs from the real one: if the server sent "0000" the
        // test enters "1111", otherwise it enters "0000".
        String wrong = server.lastSmsCode(phone).equals("0000") ? "1111" : "0000";
        ((EditText) login.findViewById(R.id.password)).setText(wrong);
        ((CheckBox) login.findViewById(R.id.checked)).setChecked(true);
        click(login, R.id.login);
        // The server's wrong-code message reaches the toast as literal text, so the test compares
        // the literal rather than a resource string.
        waitFor(() -> toasted("验证码错误"));
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void b2WeChatLoginWithoutWeChat() {
        LoginActivity login = loginFromMe(openMe());
        ((CheckBox) login.findViewById(R.id.checked)).setChecked(true);
        // The screen keeps its WeChat button hidden; a tap would run the listener it registers.
        click(login, R.id.login_wx);
        // With no client installed, the listener toasts the missing-client string instead of
        // sending an auth request.
        waitFor(() -> toasted(login.getString(R.string.login_failed_no_wx_client)));

        // Were WeChat there, it would answer the callback screen with a code; the login screen
        // takes it from there, and this backend has no WeChat sign-in to exchange it.
        WXEntryActivity entry = launch(WXEntryActivity.class, new Intent());
        // This response carries an auth code, as the client would deliver it to the callback
        // screen. The login screen tries to exchange it, the server offers no such sign-in, and
        // the attempt ends with the generic failure toast and no session.
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.code = "wx-code";
        entry.onResp(granted);
        waitFor(() -> toasted(login.getString(R.string.login_failed)));
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void b3OneTapUnavailableFallsBackToSmsLogin() {
        LoginActivity login = loginFromMe(openMe());
        // After the fallback, the SMS login fragment must be the nav graph's current destination
        // and its phone field must be visible.
        assertEquals(R.id.phone_fragment,
                Navigation.findNavController(login, R.id.nav_host_fragment).getCurrentDestination().getId());
        assertTrue(login.findViewById(R.id.username).isShown());
    }

    @Test
    public void b4BindPhoneToAccountWithoutOne() {
        // An account without a phone (as WeChat sign-in gives), kept as the app keeps a session:
        // its token, then the profile the app's own fetch brings.
        UserProfile noPhone = new UserProfile();
        // This gets a token for an account with no phone. Saving it and then syncing makes the app
        // fetch the profile itself, and a positive uid shows that fetch has finished.
        noPhone.token = server.signInWithoutPhone();
        UserSession.getInstance().saveProfile(noPhone);
        UserSession.getInstance().syncUserProfile();
        waitFor(() -> UserSession.getInstance().getUid() > 0);

        MainActivity main = openMe();
        SettingActivity settings = open(main, R.id.set_set, SettingActivity.class);
        SettingItemView row = settings.findViewById(R.id.set_phone);
        // With no phone bound, the row title offers binding instead of showing a number.
        assertEquals("绑定手机号", row.titleView.getText().toString());
        BindPhoneActivity bind = open(settings, R.id.set_phone, BindPhoneActivity.class);
        String phone = "13900000004";
        sendCode(bind, phone);
        // a wrong code is refused and the screen stays for another try
        String wrong = server.lastSmsCode(phone).equals("0000") ? "1111" : "0000";
        ((EditText) bind.findViewById(R.id.password)).setText(wrong);
        click(bind, R.id.login);
        waitFor(() -> toasted("验证码错误"));
        assertFalse(bind.isFinishing());
        ((EditText) bind.findViewById(R.id.password)).setText(server.lastSmsCode(phone));
        click(bind, R.id.login);
        waitFor(bind::isFinishing);

        assertTrue(toasted(bind.getString(R.string.bind_success)));
        // The phone's server profile carries the session's uid, so the number was attached to the
        // existing account.
        assertEquals(UserSession.getInstance().getUid(), server.profile(phone).path("uid").asLong());
        // The row masks the middle of the number: 13900000004 keeps its first three digits, 139,
        // and its last four, 0004, giving 139****0004.
        waitFor(() -> "139****0004".contentEquals(row.getSubTitle().getText()));
    }

    @Test
    public void b5LogOut() {
        // Two logout paths are checked, each after a fresh sign-in. The Me tab button keeps
        // MainActivity and resets its title; the settings button finishes settings and sends the
        // home action to MainActivity.
        signIn("13900000005");
        MainActivity main = openMe();
        click(main, R.id.btn_logout);
        // The Me tab logout finishes no screen that could be waited on, so a fixed settle is used.
        settle(200);
        assertFalse(UserSession.getInstance().isLoggedIn());
        TextView title = main.findViewById(com.rich.oauth.R.id.title);
        assertEquals(main.getString(R.string.go_to_ease), title.getText().toString());

        signIn("13900000015");
        SettingActivity settings = open(main, R.id.set_set, SettingActivity.class);
        click(settings, R.id.btn_logout);
        waitFor(settings::isFinishing);
        assertTrue(toasted(settings.getString(R.string.logout_complete)));
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("action.ease.home", home.getAction());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void b6DeleteAccountPage() {
        signIn("13900000006");
        SettingActivity settings = open(openMe(), R.id.set_set, SettingActivity.class);
        UnregisterActivity page = open(settings, R.id.set_unregister, UnregisterActivity.class);
        assertEquals(page.getString(R.string.unregister_title), page.getTitle().toString());
        String url = Shadows.shadowOf(page.webView).getLastLoadedUrl();
        // The url is passed as the assertion message so a failure shows what was loaded. Only the
        // prefix is fixed.
        assertTrue(url, url.startsWith(server.baseUrl() + "/api/manual/setting_page_unregister/"));
    }

    @Test
    public void b7EditProfile() throws Exception {
        String phone = "13900000007";
        signIn(phone);
        ProfileActivity profile = open(openMe(), R.id.header_layout, ProfileActivity.class);

        NameEditActivity name = open(profile, R.id.set_profile_name, NameEditActivity.class);
        // a name the server refuses keeps the page open and says so
        name.nameInput.setText("安".repeat(21));
        name.onBackPressed();
        waitFor(() -> name.getString(R.string.common_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(name.isFinishing());
        name.nameInput.setText("小安");
        name.onBackPressed();
        waitFor(() -> "小安".equals(server.profile(phone).path("name").asText()));
        waitFor(name::isFinishing);

        click(profile, R.id.set_profile_sex);
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // Index 2 is the third choice in the list, which the server records as FEMALE.
        Shadows.shadowOf(sex.getListView()).performItemClick(2);
        waitFor(() -> "FEMALE".equals(server.profile(phone).path("sex").asText()));

        click(profile, R.id.set_profile_birthday);
        AlertDialog birthday = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) birthday.findViewById(R.id.picker)).updateDate(2001, 2, 7);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // DatePicker months are zero-based, so updateDate(2001, 2, 7) selects 7 March 2001. The
        // server stores the birthday as the epoch milliseconds of that day's midnight at GMT+8.
        long march7 = LocalDate.of(2001, 3, 7).atStartOfDay(ZoneId.of("GMT+8")).toInstant().toEpochMilli();
        waitFor(() -> server.profile(phone).path("birthday").asLong() == march7);

        click(profile, R.id.avatar);
        DialogFragment sheet = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("picker");
        sheet.requireView().findViewById(R.id.picker_gallery).performClick();
        // The gallery choice starts the picker activity. The test never runs it and instead hands
        // the result straight to the callback below.
        assertNotNull(nextStarted());
        File png = new File(profile.getCacheDir(), "avatar.png");
        // An 8 by 8 RGB PNG written to the cache dir gives the upload a real image file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        LocalMedia picked = new LocalMedia();
        picked.setPath(png.getPath());
        profile.mediaCallback.b(Collections.singletonList(picked));
        waitFor(() -> server.profile(phone).hasNonNull("avatar"));
        // The profile is captured once the avatar exists, and the session's avatar must come to
        // equal the one stored there.
        JsonNode kept = server.profile(phone);
        waitFor(() -> kept.path("avatar").asText().equals(UserSession.getInstance().userProfile.getValue().avatar));
    }
}
