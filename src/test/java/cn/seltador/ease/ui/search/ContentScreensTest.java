/*
 * Opens the teacher, label, topic, article and VIP-only list screens the way their entries would,
 * and checks that a voice plays from each. Each test binds the player service and signs in a phone
 * number of its own, so server records do not mix between tests. It then either calls the entry's
 * own click listener with a hand-built model, or launches the activity with the intent that entry
 * builds; started takes the intent the app asked for and checks its class. Rows are found and
 * played with SearchJobsTest's helpers. Playback is judged from MusicPlayer's static current
 * content id and track type, and the @After delegates to SearchJobsTest so no screen or player
 * carries over.
 */
package cn.seltador.ease.ui.search;

import static cn.seltador.ease.ui.search.SearchJobsTest.bindPlayer;
import static cn.seltador.ease.ui.search.SearchJobsTest.play;
import static cn.seltador.ease.ui.search.SearchJobsTest.row;
import static cn.seltador.ease.ui.search.SearchJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.player.listener.TallyClickListener;
import app.player.listener.TallyTagAdapter;
import app.section.adapter.VellaLorClickListener;
import app.common.state.UserSession;
import app.util2.MusicPlayer;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.domain.model.Tally;
import cn.seltador.ease.domain.model.TopMenu;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.article.ArticleListActivity;
import cn.seltador.ease.ui.label.LabelActivity;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import cn.seltador.ease.ui.reader.NewReaderActivity;
import cn.seltador.ease.ui.reader.ReaderActivity;
import cn.seltador.ease.ui.topmenu.TopMenuActivity;
import cn.seltador.ease.ui.vellalor.VellaLorActivity;
import cn.seltador.ease.ui.vip.VipCenterActivity;
import cn.seltador.ease.ui.walkthrough.WalkThroughActivity;


import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The topic, label, teacher, articles and VIP-only list screens. The
 * entries of the topic, articles and VIP-only screens stand only on the home page, which no tab shows, and the label chips
 * show only where the app's A/B record enables them (it never does): those screens are started
 * with the intent their entry builds, through the entry's own listener where it has one.
 */
@Config(qualifiers = "h2000dp")
public class ContentScreensTest extends AppTestBase {

    /**
     * endScreens reads only static state and the activity registry, so a fresh SearchJobsTest
     * instance can run it for this class.
     */
    @After
    public void endScreens() {
        new SearchJobsTest().endScreens();
    }

    /**
     * This expects the app to have already asked for a start; if it has not, reading the component
     * fails.
     */
    private static Intent started(Class<?> screen) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void teacherPageFromThePlayersAvatar() {
        bindPlayer();
        signIn("13800000911");
        MainActivity main = startMain();
        // The player fragment is found by its container id in the fragment manager that main.u0()
        // returns.
        AudioPlayerFragment player = (AudioPlayerFragment) main.u0().findFragmentById(R.id.player_fragment);
        // The panel's voice at the tap decides the teacher. The radio moves on in the player's own
        // threads, and a tap while the panel still shows the voice before opens nothing: tapped again.
        String[] teacher = new String[1];
        // Each try reads the voice and then taps, so teacher[0] always holds the voice shown at
        // the tap that finally opened a page.
        Intent[] opened = new Intent[1];
        waitFor(() -> {
            if (player.playerViewModel.currentContent.getValue() == null) return false;
            teacher[0] = player.playerViewModel.currentContent.getValue().getArtistName();
            player.readerAvatar.performClick();
            return (opened[0] = nextStarted()) != null;
        });
        assertEquals(ReaderActivity.class.getName(), opened[0].getComponent().getClassName());
        // ReaderActivity is launched only so that it starts NewReaderActivity; that second start
        // is taken by started.
        ReaderActivity older = launch(ReaderActivity.class, opened[0]);
        // The older host hands the teacher on to the current page and closes.
        NewReaderActivity page = launch(NewReaderActivity.class, started(NewReaderActivity.class));
        assertTrue(older.isFinishing());
        // The reader's name loads after the page opens, so it is polled until it matches the voice
        // captured at the tap.
        waitFor(() -> teacher[0].equals(text(page, R.id.reader_name)));
    }

    @Test
    public void labelListFromALabelChip() {
        bindPlayer();
        signIn("13800000912");
        MainActivity main = startMain();
        AudioPlayerFragment player = (AudioPlayerFragment) main.u0().findFragmentById(R.id.player_fragment);
        // The chip's model is built by hand with id 1. The listener gets an adapter over the
        // player fragment, and the player's own view stands in as the clicked view.
        Tally insomnia = new Tally();
        insomnia.id = 1;
        insomnia.name = "失眠";
        new TallyClickListener(new TallyTagAdapter(player), insomnia).onClick(player.getView());

        // The listener's click only asks for LabelActivity; launching it with that intent is what
        // opens the screen.
        LabelActivity label = launch(LabelActivity.class, started(LabelActivity.class));
        // MainActivity pauses under it, as on a device (its radio page, resumed, would play on)
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        row(label, "森林夜雨");
        play(label, "身体扫描");
        // a label's voice plays on its own, from no collection
        waitFor(() -> MusicPlayer.getCurrentContentId() == 106 && MusicPlayer.getCurrentTrack().idType == IdType.NA);
    }

    @Test
    public void topicListPlaysAVoice() {
        bindPlayer();
        signIn("13800000913");
        TopMenu sleepless = new TopMenu();
        sleepless.id = 1;
        sleepless.name = "睡不着";
        // The home page's top-menu card starts the topic this way.
        TopMenuActivity topic = launch(TopMenuActivity.class, new Intent(context(), TopMenuActivity.class)
                .putExtra("menu", sleepless).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        play(topic, "身体扫描");
        waitFor(() -> MusicPlayer.getCurrentContentId() == 106);
    }

    @Test
    public void articleWithItsEmbeddedVoice() {
        bindPlayer();
        signIn("13800000914");
        ArticleListActivity articles = launch(ArticleListActivity.class, new Intent(context(), ArticleListActivity.class));
        // row waits until the article's row is laid out before it is tapped.
        row(articles, "怎样才能睡个好觉").performClick();

        WalkThroughActivity article = launch(WalkThroughActivity.class, started(WalkThroughActivity.class));
        // The null check comes first because text() casts the view and would throw if the
        // article's header were not inflated yet.
        waitFor(() -> article.findViewById(R.id.reader_name) != null && "周远".equals(text(article, R.id.reader_name)));
        assertTrue(text(article, R.id.title).contains("怎样才能睡个好觉"));
        // Tapping the embedded voice row must start content 106.
        row(article, "身体扫描").performClick();
        waitFor(() -> MusicPlayer.getCurrentContentId() == 106);
    }

    @Test
    public void vipOnlyListIsLockedUntilVipThenPlays() {
        bindPlayer();
        String phone = "13800000915";
        signIn(phone);
        // the home page's members-only banner (the home page stands on no tab)
        VellaLorClickListener.INSTANCE.onClick(new View(context()));
        VellaLorActivity list = launch(VellaLorActivity.class, started(VellaLorActivity.class));

        // A visible icon_stone on the row marks the item as locked for a non-member.
        assertEquals(View.VISIBLE, row(list, "专注节拍").findViewById(R.id.icon_stone).getVisibility());
        row(list, "专注节拍").performClick();
        Intent vip = started(VipCenterActivity.class);
        // The VIP centre is told which item led there through the mediaId extra; the default of 0
        // would mean the extra was missing.
        assertEquals(109L, vip.getLongExtra("mediaId", 0));
        // the player may stand on this voice from an earlier test's queue or radio; the tap's own
        // play would come from no collection
        assertFalse(MusicPlayer.isPlaying() && MusicPlayer.getCurrentContentId() == 109
                && MusicPlayer.getCurrentTrack().idType == IdType.NA);

        server.grantVip(phone, 30);
        // The app reads the membership again, as it does on coming back from the VIP centre.
        UserSession.getInstance().syncUserProfile();
        // After the re-sync the lock icon is polled until it is gone, because the profile arrives
        // asynchronously.
        waitFor(() -> row(list, "专注节拍").findViewById(R.id.icon_stone).getVisibility() == View.GONE);
        play(list, "专注节拍");
        // The server's play log for this phone is the proof that the unlocked item played.
        waitFor(() -> server.plays(phone).contains(109L));
    }
}
