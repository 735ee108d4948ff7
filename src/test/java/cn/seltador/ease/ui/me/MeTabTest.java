/*
 * Signs in and logs one whole play to the server, grants membership and resyncs the session. It
 * then opens the Me tab and checks the listening count, header name, subtitle, VIP mark and the
 * about page's version. Finally it logs out from the tab and checks that everything
 * account-specific resets. The shown helper walks two levels of primary navigation fragments, so
 * the assertions read views from the page actually displayed.
 */
package cn.seltador.ease.ui.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.state.SettingStore;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.about.AboutActivity;
import cn.seltador.ease.widget.SettingItemView;

import org.junit.Test;

/** The Me tab shows the account's profile, VIP state and listening stats, and opens its entries. */
public class MeTabTest extends AppTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first page of the tab the bottom navigation shows. */
    private static Fragment shown(MainActivity main) {
        // The activity's primary navigation fragment is the nav host, and its child manager's
        // primary fragment is the current page. Callers wait until the result is a MeFragment
        // before reading its view.
        return main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void profileVipStatsAndAbout() {
        String phone = "13800000140";
        signIn(phone);
        // a whole listen of a sleep track, logged the way the player reports it
        boolean[] logged = {false};
        // The callback writes into a one-element array because a lambda cannot assign a captured
        // local. The wait then blocks until the log call answers.
        ApiClient.getInstance(1).sendPlayLog(2000, 106, false, false).subscribe(r -> logged[0] = true);
        waitFor(() -> logged[0]);
        // Membership is granted on the server, but the session learns of it only through
        // syncUserProfile. isVip turning true marks the sync as done.
        server.grantVip(phone, 30);
        UserSession.getInstance().syncUserProfile();
        waitFor(UserSession.getInstance()::isVip);

        MainActivity main = startMain();
        main.navView.setSelectedItemId(R.id.mobile_vip);
        waitFor(() -> shown(main) instanceof MeFragment);
        View me = shown(main).getView();
        // The single logged play shows as a sleep count of 1 once the stats load.
        waitFor(() -> "1".equals(text(me, R.id.sleep_count)));
        // the scene's colours tint the top of the cover, which stays opaque
        waitFor(() -> SettingStore.getInstance().ambiance.getValue() != null);
        assertEquals(1f, me.findViewById(R.id.home_cover_top).getAlpha(), 0f);
        assertEquals(server.profile(phone).path("name").asText(), text(me, com.rich.oauth.R.id.title));
        // The subtitle is the formatted resource with the same count, 1.
        assertEquals(main.getString(R.string.go_to_sleep_with, 1), text(me, R.id.sub_title));
        assertEquals(View.VISIBLE, me.findViewById(R.id.vip_logo).getVisibility());

        me.findViewById(R.id.set_about).performClick();
        Intent about = nextStarted();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity page = launch(AboutActivity.class, about);
        // the about page names the version the tab's upgrade row shows
        SettingItemView upgrade = me.findViewById(R.id.set_upgrade);
        // The tab's upgrade row and the about page must show identical version text.
        assertEquals(upgrade.getSubTitle().getText().toString(), text(page.getWindow().getDecorView(), R.id.about_version));

        // signed out, the tab forgets the account: no name, no VIP mark, no counts
        me.findViewById(R.id.btn_logout).performClick();
        waitFor(() -> main.getString(R.string.go_to_ease).equals(text(me, com.rich.oauth.R.id.title)));
        assertEquals(View.INVISIBLE, me.findViewById(R.id.vip_logo).getVisibility());
        // After sign-out the count falls back to zero.
        assertEquals("0", text(me, R.id.sleep_count));
    }
}
