/*
 * Covers buying VIP, the free card, family VIP, the discount prompt and gift codes, starting from
 * MainActivity's Me tab. Every test begins logged out and grants VIP only through its own server
 * calls, such as a paid order, a gift code or a family card, so each test uses a phone number of
 * its own. openVipCenter reaches the centre through the Me tab's banner and waits for its cards.
 * normalPage, channel, row and clickable then find the views inside the pager's page. started
 * waits for the app's next start request before taking it, for flows where the request comes
 * asynchronously.
 */
package cn.seltador.ease.ui.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.common.state.RestrictRepository;
import app.common.state.UserSession;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.login.NewLoginActivity;
import cn.seltador.ease.ui.pay.AliPayActivity;
import cn.seltador.ease.ui.pay.WxPayActivity;
import cn.seltador.ease.ui.redemption.GiftCodeActivity;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * VIP and gifts: buying VIP, the free card, family VIP, the upsell prompts
 * and gift codes, from MainActivity against the backend stand-in. Only this test's own
 * calls on the server grant anything.
 */
public class VipJobsTest extends AppTestBase {

    /** The session is the app's singleton, which outlives one test in this JVM. */
    @Before
    public void loggedOut() {
        // Logging out first makes each test start as a guest, whatever the previous test signed
        // in.
        UserSession.getInstance().logout();
    }

    @Test
    public void g1BuyVipMakesAnUnpaidOrderUntilThePaymentArrives() {
        String phone = "13700000001";
        // The centre is opened as a guest, so the first buy tap below leads to login and not to
        // payment.
        VipCenterActivity vip = openVipCenter(startMain());
        View page = normalPage(vip);
        // This row helper does not wait, so the plan card must already be laid out; settle in
        // normalPage gives it time.
        row(page.findViewById(R.id.list), "连续包月").performClick();

        // A guest is asked to sign in first.
        clickable(page, R.id.btn_buy).performClick();
        // Only the request to start the login screen is checked; the sign-in itself happens
        // directly through signIn.
        assertEquals(NewLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        signIn(phone);
        settle(500);
        // Nobody without a family card is offered the family member screen.
        assertEquals(View.GONE, vip.findViewById(R.id.family_member).getVisibility());

        // The monthly auto-renew card with the preselected channel, Alipay, which this device
        // does not have.
        clickable(page, R.id.btn_buy).performClick();
        Intent pay = started();
        // The server counts one order as soon as the pay screen is asked for, before any payment
        // exists.
        assertEquals(1, server.orders(phone).size());
        assertEquals(AliPayActivity.class.getName(), pay.getComponent().getClassName());
        launch(AliPayActivity.class, pay);
        waitFor(() -> "未安装支付宝".equals(ShadowToast.getTextOfLatestToast()));

        // WeChat Pay: the order is made, then the pay screen finds no WeChat.
        channel(page, "微信支付").performClick();
        clickable(page, R.id.btn_buy).performClick();
        pay = started();
        // A second buy makes a second order, and the first is not reused.
        assertEquals(2, server.orders(phone).size());
        assertEquals(WxPayActivity.class.getName(), pay.getComponent().getClassName());
        launch(WxPayActivity.class, pay);
        waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // Orders stay unpaid: no VIP, on the server or in the app, until the provider's notice.
        assertFalse(server.profile(phone).path("vip").asBoolean());
        assertFalse(UserSession.getInstance().isVip());
        // Paying the first order on the server turns on VIP. Paying it again returns false, so an
        // order grants VIP only once.
        assertTrue(server.payOrder(server.orders(phone).get(0)));
        assertTrue(server.profile(phone).path("vip").asBoolean());
        assertFalse(server.payOrder(server.orders(phone).get(0)));
    }

    @Test
    public void g2FreeCardIsClaimedOnceAndOnlyWhereTheServerAllows() {
        String phone = "13700000002";
        server.makeUserEligibleForFreeCard(phone);
        signIn(phone);
        MainActivity main = startMain();
        // The free-card detail arrives asynchronously and must be present before showGiftDialog,
        // which reads it.
        waitFor(() -> main.vipViewModel.vipDetail.getValue() != null && main.vipViewModel.vipDetail.getValue().getFreeCard() != null);
        // One-element arrays let the lambdas record which callback ran.
        boolean[] played = new boolean[1];
        boolean[] upsell = new boolean[1];

        // What the lists call for a locked item's tap (no item locks in this build: the lock needs a
        // Restrict.payShowed that nothing sets): the free card is claimed, then the item plays.
        main.showGiftDialog(main, () -> played[0] = true, () -> upsell[0] = true);
        waitFor(() -> played[0]);
        assertFalse(upsell[0]);
        assertTrue(server.profile(phone).path("vip").asBoolean());
        // The app's restrict state records that the card was received, as well as the server
        // profile.
        assertTrue(RestrictRepository.getInstance().restrict.getValue().freeCardReceived);

        // The card is still on the list the screen holds, but the server gives it only once: the
        // tap goes on to the VIP center instead.
        played[0] = false;
        main.showGiftDialog(main, () -> played[0] = true, () -> upsell[0] = true);
        // The second claim is refused by the server, so only the upsell callback runs.
        waitFor(() -> upsell[0]);
        assertFalse(played[0]);
    }

    @Test
    public void g3FamilyCardHolderAddsAMemberByPhoneAndCode() {
        String holder = "13700000003";
        String member = "13700000013";
        // The remaining count asserted below matches the 2 passed here.
        server.grantFamilyCard(holder, 2, 365);
        signIn(holder);
        VipCenterActivity vip = openVipCenter(startMain());
        click(vip, R.id.family_member);
        FamilyMemberActivity members = launch(FamilyMemberActivity.class, nextStarted());
        waitFor(() -> members.findViewById(R.id.remain) != null);
        assertEquals("还可添加2个亲友", ((TextView) members.findViewById(R.id.remain)).getText().toString());
        click(members, R.id.add_btn);
        AddMemberActivity add = launch(AddMemberActivity.class, nextStarted());
        TextView phone = add.findViewById(R.id.username);

        // A malformed number is refused before any code is sent.
        phone.setText("1370000");
        // The code is requested for a number that is too short, and no SMS code exists on the
        // server for it.
        click(add, R.id.resend);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastSmsCode("1370000"));

        phone.setText(member);
        click(add, R.id.resend);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) add.findViewById(R.id.password)).setText(server.lastSmsCode(member));
        assertTrue(add.findViewById(R.id.login).isEnabled());
        click(add, R.id.login);
        waitFor(add::isFinishing);
        // The member now shares the holder's VIP.
        assertTrue(server.profile(member).path("vip").asBoolean());
        // The member's server profile shows VIP and the MEMBER family type once the add screen
        // finishes.
        assertEquals("MEMBER", server.profile(member).path("familyType").asText());
    }

    @Test
    public void g5DiscountPromptShowsOnceToANonMember() {
        signIn("13700000005");
        MainActivity main = startMain();
        VipCenterActivity vip = openVipCenter(main);
        // The discount prompt is a fragment found by its tag, shown as the centre opens for a
        // non-member.
        Fragment dialog = vip.getSupportFragmentManager().findFragmentByTag("activity_main_discount_dialog");
        assertNotNull(dialog);
        // Inside the VIP center its button only closes it.
        clickable(dialog.requireView(), R.id.button_second_img).performClick();
        settle(300);
        // After the button, the fragment is gone and no activity start was asked for.
        assertNull(vip.getSupportFragmentManager().findFragmentByTag("activity_main_discount_dialog"));
        assertNull(nextStarted());
        // Finishing the centre means the next open creates a fresh screen, which must not show the
        // prompt again.
        vip.finish();

        VipCenterActivity again = openVipCenter(main);
        assertNull(again.getSupportFragmentManager().findFragmentByTag("activity_main_discount_dialog"));
    }

    @Test
    public void g6GiftCodesListedCopiedSharedAndRedeemedOnce() {
        String phone = "13700000006";
        // This code belongs to the signed-in user and is the one the list shows.
        String mine = server.createGiftCode(phone, 14);
        signIn(phone);
        // No screen of the program reaches this one (its entry is the older home screen's gift
        // button): it is started as that button starts it.
        GiftCodeActivity gifts = launch(GiftCodeActivity.class, new Intent(context(), GiftCodeActivity.class));
        RecyclerView list = gifts.findViewById(R.id.list);
        // The local row returns null while the list is loading, which is what the poll waits on.
        waitFor(() -> row(list, mine) != null);

        // Tapping the code copies it and offers to share it.
        row(list, mine).performClick();
        settle(300);
        assertEquals("兑换码已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) gifts.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(mine, clip.getPrimaryClip().getItemAt(0).getText().toString());
        Fragment sheet = gifts.getSupportFragmentManager().findFragmentByTag("link_share_dialog");
        row(sheet.requireView().findViewById(R.id.list), "更多").performClick();
        // The start is a chooser, whose EXTRA_INTENT holds the share intent with the link text.
        Intent shared = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("/h5/gift/" + mine));

        // Redeeming: an unknown code is refused; a real one gives its days, once.
        TextView input = gifts.findViewById(R.id.code_input);
        // A code the server never issued is refused, and the profile stays without VIP.
        input.setText("0000000000");
        click(gifts, R.id.btn_redeem);
        waitFor(() -> "兑换码无效或已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.profile(phone).path("vip").asBoolean());
        // This code is not tied to any user, so redeeming it is what grants the days.
        String friends = server.createGiftCode(30);
        input.setText(friends);
        click(gifts, R.id.btn_redeem);
        // String.valueOf turns a missing toast into the text "null" instead of throwing in
        // startsWith.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("兑换成功"));
        assertTrue(server.profile(phone).path("vip").asBoolean());
        // Redeeming the same code again is refused, so a code gives its days only once.
        input.setText(friends);
        click(gifts, R.id.btn_redeem);
        waitFor(() -> "兑换码无效或已使用".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the app starts, once it has asked for one. */
    private static Intent started() {
        // The peek does not take the intent, so nextStarted afterwards returns the one that was
        // waited for.
        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /** The row of a list that shows the text (a gift code, a share channel), or null. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            java.util.ArrayList<View> hits = new java.util.ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches TextViews whose text contains the given text, ignoring
            // case, so a row counts when any view in it holds the text.
            row.findViewsWithText(hits, text, View.FIND_VIEWS_WITH_TEXT);
            if (!hits.isEmpty()) return row;
        }
        return null;
    }

    /**
     * The Me tab's VIP banner opens the VIP center (the tab's code keeps the banner hidden; its
     * listener is the program's entry); returned once the cards are in.
     */
    private static VipCenterActivity openVipCenter(MainActivity main) {
        // The Me tab is selected first, and settle lets its page build before the banner is
        // tapped.
        click(main, R.id.mobile_vip);
        settle(500);
        // performClick runs the listener even though the banner is hidden.
        main.findViewById(R.id.huiyuan).performClick();
        Intent open = nextStarted();
        assertEquals(VipCenterActivity.class.getName(), open.getComponent().getClassName());
        VipCenterActivity vip = launch(VipCenterActivity.class, open);
        // A visible content view means the card data has loaded.
        waitFor(() -> vip.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        settle(300);
        return vip;
    }

    /** Taps the normal tab (会员) and returns its page. */
    private static View normalPage(VipCenterActivity vip) {
        ((TabLayout) vip.findViewById(R.id.tab_layout)).getTabAt(0).select();
        settle(500);
        // The ViewPager2's first child is its RecyclerView, and position 0 holds the normal page;
        // the holder is null if the page is not laid out.
        RecyclerView pages = (RecyclerView) vip.viewPager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The pay channel row titled so. */
    private static View channel(View page, String title) {
        RecyclerView list = page.findViewById(R.id.channel_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each channel row is assumed to have a TextView with the title id, and the title must
            // match exactly.
            if (title.contentEquals(((TextView) row.findViewById(R.id.title)).getText())) return row;
        }
        // A missing channel fails the test with its name, instead of returning null.
        throw new AssertionError("no channel " + title);
    }

    /** The view of this id that the user can tap (a page may hold a placeholder of the same id). */
    private static View clickable(View v, int id) {
        // The search is depth-first and returns the first view with this id that has a click
        // listener, which skips listener-less placeholders with the same id.
        if (v.getId() == id && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        // Returns null when no view of this id has a listener; calling performClick on the result
        // then throws.
        return null;
    }
}
