/*
 * Runs the Me tab's features end to end from MainActivity. These are the mood check-in and its
 * calendar, the sleep alarm guide and the alarms it sets, the weekly report built from uploaded
 * play traces, awards, feedback with a picture, the rating prompt and the members' consult banner.
 * All tests share one account: signedIn signs in only when no session exists, and the static
 * practised flag sends the whole-listen logs once per class, since the server keeps them. Helpers
 * follow each click to the activity it started and find resumed fragments through nested fragment
 * managers. Assertions then read server records, Room rows, shadows of system services and the
 * views.
 */
package cn.seltador.ease.ui.mood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.common.state.AccountManager;
import app.common.state.PersonalCenterPopupController;
import app.common.state.PlayTraceTracker;
import app.common.state.PreferenceStore;
import app.common.state.SettingStore;
import app.common.state.UserFlagRepository;
import app.common.state.UserSession;
import app.data.evaluation.ApiClient;
import app.prefs.PrefsWriter;

import cn.seltador.ease.AppTestBase;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Mood;
import cn.seltador.ease.storage.dao.PlayTrace;
import cn.seltador.ease.ui.alarm.AlarmGuideActivity;
import cn.seltador.ease.ui.alarm.AlarmSettingActivity;
import cn.seltador.ease.ui.alarm.AlarmTimePickerActivity;
import cn.seltador.ease.ui.award.AwardDetailFragment;
import cn.seltador.ease.ui.award.AwardsFragment;
import cn.seltador.ease.ui.consult.ConsultDialogFragment;
import cn.seltador.ease.ui.feedback.FeedBackActivity;
import cn.seltador.ease.ui.report.ReportActivity;
import cn.seltador.ease.ui.report.ReportDetailFragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the Me tab, each from MainActivity against the backend stand-in. */
public class MeJobsTest extends AppTestBase {
    /** One account for the class: the app's session outlives a test, the server keeps its state. */
    private static final String PHONE = "13800000013";

    private static void signedIn() {
        // Signs in only when no session is present, so later tests reuse the session an earlier
        // one left.
        if (!UserSession.getInstance().isLoggedIn()) signIn(PHONE);
    }

    /** A returning user's start, then the Me tab of the bottom navigation. */
    private static MainActivity openMe() {
        MainActivity main = startMain();
        main.navView.setSelectedItemId(R.id.mobile_vip);
        settle(300);
        return main;
    }

    /** The activity the app asked to start, checked to be of the type, started. */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextStarted();
        // A null intent fails here with a message naming the expected screen, instead of a bare
        // NullPointerException from getComponent.
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** The Me tab's mood button, then the check-in screen it opens over the calendar (not yet checked in). */
    private static CheckInActivity openCheckIn() {
        MainActivity main = openMe();
        click(main, R.id.btn_mood);
        // The mood button starts two activities, and the order of starts matters. Once the first
        // is queued, CheckInActivity must come out first, then MoodActivity.
        waitFor(() -> Shadows.shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        CheckInActivity check = next(CheckInActivity.class);
        assertEquals(MoodActivity.class.getName(), nextStarted().getComponent().getClassName());
        return check;
    }

    private static void chooseMood(CheckInActivity check, int type) {
        RecyclerView moods = check.findViewById(R.id.list);
        // Mood types count from 1, so type n is child n-1 of the list; chooseMood(check, 3) clicks
        // the third cell.
        moods.getChildAt(type - 1).performClick();
        // A clock-in result in the view model ends the wait, showing the choice was recorded
        // before the note is typed.
        waitFor(() -> check.checkInViewModel.clockInResult.getValue() != null);
        settle(300);
    }

    private static MoodActivity.MoodViewHolder cellOf(View v, LocalDate day) {
        // Depth-first over the view tree. A view matches when its tag is a MoodViewHolder whose
        // task's current day equals the wanted date. The first match is returned, or null if no
        // cell in the tree is for that day.
        if (v.getTag() instanceof MoodActivity.MoodViewHolder) {
            MoodActivity.MoodViewHolder h = (MoodActivity.MoodViewHolder) v.getTag();
            // Holders with no task or no current day are skipped rather than dereferenced.
            if (h.task != null && h.task.currentDay != null && h.task.currentDay.getDate().equals(day)) return h;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                MoodActivity.MoodViewHolder h = cellOf(((ViewGroup) v).getChildAt(i), day);
                if (h != null) return h;
            }
        }
        return null;
    }

    /** Check in "calm" with a note; the calendar shows it today, the server and Room keep it. */
    @Test
    public void moodCheckInCalmWithNote() {
        signedIn();
        CheckInActivity check = openCheckIn();
        chooseMood(check, 3);
        // An empty note offers no "done".
        assertNull(check.toolbar.getMenu().findItem(R.id.action_done));
        ((EditText) check.findViewById(R.id.input)).setText("今天很平静");
        settle(100);
        // performIdentifierAction runs the done item as a toolbar tap would, once the non-empty
        // note has made it available.
        check.toolbar.getMenu().performIdentifierAction(R.id.action_done, 0);
        waitFor(check::isFinishing);

        // Finishing the check-in starts MoodActivity again, and that instance is the calendar read
        // below.
        MoodActivity calendar = next(MoodActivity.class);
        waitFor(() -> {
            MoodActivity.MoodViewHolder today = cellOf(calendar.calendarView, LocalDate.now());
            // The wait ends only when today's cell shows the calm icon and it is visible, which
            // confirms the calendar reloaded after the check-in.
            return today != null && today.selectedIcon == R.mipmap.ico_emoji_calm_36 && today.iconView.getVisibility() == View.VISIBLE;
        });
        assertEquals(View.VISIBLE, cellOf(calendar.calendarView, LocalDate.now()).noteView.getVisibility());
        // The type chosen above, 3, is what the server stores, with the note as its content.
        assertEquals(3, server.mood(PHONE, LocalDate.now()).path("type").asInt());
        assertEquals("今天很平静", server.mood(PHONE, LocalDate.now()).path("content").asText());
        long uid = UserSession.getInstance().getUid();
        // Room queries go through offMain to keep them off the main thread. The row is looked up
        // by today's date and the signed-in uid.
        Mood kept = offMain(() -> AppDatabase.getInstance().moodDao().findByDate(LocalDate.now(), uid));
        assertEquals(3, (int) kept.type);
        assertEquals("今天很平静", kept.content);

        // The day's face opens its note.
        cellOf(calendar.calendarView, LocalDate.now()).getView().performClick();
        NoteActivity note = next(NoteActivity.class);
        waitFor(() -> "平静".contentEquals(((TextView) note.findViewById(R.id.label)).getText()));
        assertEquals("今天很平静", ((TextView) note.findViewById(R.id.note)).getText().toString());
    }

    /**
     * Kept as a set so the comparison ignores the order in which AlarmManager lists the alarms.
     */
    private static final Set<LocalTime> BED_AND_WAKE = new HashSet<>(Arrays.asList(LocalTime.of(21, 30), LocalTime.of(7, 0)));

    /** Local wall-clock times of the sleep alarms AlarmManager holds. */
    private static Set<LocalTime> alarmTimes() {
        Set<LocalTime> times = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) {
            // Trigger times are converted in the device's default zone so they compare as local
            // wall-clock times, whatever day they fall on.
            times.add(Instant.ofEpochMilli(a.getTriggerAtMs()).atZone(ZoneId.systemDefault()).toLocalTime());
        }
        return times;
    }

    private static ShadowAlarmManager alarms() {
        return Shadows.shadowOf(context().getSystemService(AlarmManager.class));
    }

    /** The guide's answers give the sleep type; 07:00 sets the reminder and both alarms; they fire; off cancels. */
    @Test
    public void sleepReminderAndWakeAlarm() {
        signedIn();
        MainActivity main = openMe();
        click(main, R.id.set_sleep_alarm);
        AlarmGuideActivity guide = next(AlarmGuideActivity.class);
        ViewPager2 pager = guide.findViewById(R.id.pager);
        // The answers are clicked in order: yes, yes, no, no. Each click goes to the page the
        // pager shows at that moment.
        for (int answer : new int[]{R.id.yes, R.id.yes, R.id.no, R.id.no}) {
            // ViewPager2 holds its pages in a RecyclerView as its first child. That gives access
            // to the holder at the current item's adapter position.
            RecyclerView pages = (RecyclerView) pager.getChildAt(0);
            pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView.findViewById(answer).performClick();
            settle(100);
        }
        // Those four answers give sleep type 2.
        assertEquals(2, SettingStore.getInstance().getSleepType());

        AlarmTimePickerActivity picker = next(AlarmTimePickerActivity.class);
        // Done keeps the picker's time unchanged, which the server stores as 07:00, and the
        // dialog's positive button confirms it.
        click(picker, R.id.done);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.reminder(PHONE) != null);
        assertEquals("07:00", server.reminder(PHONE).path("wakeUpTime").asText());
        assertEquals(2, server.reminder(PHONE).path("sleepType").asInt());
        assertEquals(BED_AND_WAKE, alarmTimes());
        // an idle device still rings them on time
        assertTrue(alarms().getScheduledAlarms().stream().allMatch(ShadowAlarmManager.ScheduledAlarm::isAllowWhileIdle));

        // Bed time comes: the reminder shows and the same alarm is set again for the next day.
        ShadowAlarmManager.ScheduledAlarm bed = alarms().getScheduledAlarms().stream()
                .filter(a -> Instant.ofEpochMilli(a.getTriggerAtMs()).atZone(ZoneId.systemDefault()).getHour() == 21).findFirst().get();
        // Firing runs the bed alarm. Afterwards there are still two alarms at the same wall-clock
        // times, so the fired alarm was replaced rather than dropped.
        alarms().fireAlarm(bed);
        settle(200);
        // Exactly one notification is posted, titled from the sleep reminder resource.
        List<Notification> posted = Shadows.shadowOf(context().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(context().getString(R.string.alarm_sleep_title), posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(2, alarms().getScheduledAlarms().size());
        assertEquals(BED_AND_WAKE, alarmTimes());

        // The settings screen opens with the switch on, since both alarms are set.
        AlarmSettingActivity setting = next(AlarmSettingActivity.class);
        CompoundButton onOff = setting.findViewById(R.id.alarm_switch);
        assertTrue(onOff.isChecked());
        // Turning the switch off cancels every scheduled alarm.
        onOff.performClick();
        settle(100);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        // Once set up, the Me tab's alarm item goes straight to the settings.
        click(main, R.id.set_sleep_alarm);
        next(AlarmSettingActivity.class);
    }

    /**
     * Static, so it survives from one test of this class to the next in the same JVM, and the
     * plays are not logged twice.
     */
    private static boolean practised;

    /**
     * Once for the class: whole listens of a sleep track (1200 s) and a relaxing one (600 s),
     * logged the way the player reports them.
     */
    private static void practised() {
        if (!practised) {
            logPlay(106);
            logPlay(107);
            practised = true;
        }
    }

    /**
     * The same listens on last week's Monday and Tuesday evenings, the week the report names,
     * stored as the player stores its traces and sent by the app's own uploader.
     */
    private static void practisedLastWeek() {
        // with(MONDAY) moves to this week's Monday and minusWeeks(1) to the one before. So i = 0
        // and i = 1 give last week's Monday and Tuesday, each at 21:00 local time.
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(1);
        PlayTrace[] traces = new PlayTrace[2];
        for (int i = 0; i < 2; i++) {
            long at = monday.plusDays(i).atTime(21, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            // Voice ids 106 and 107 are the tracks logPlay uses, and position 2000 is the same
            // value sent through sendPlayLog.
            traces[i] = new PlayTrace(106 + i, IdType.NA.code, null, UserSession.getInstance().getUid(), at);
            traces[i].createDate = new Date(at);
            traces[i].position = 2000;
        }
        offMain(() -> {
            AppDatabase.getInstance().playTraceDao().insertAll(traces);
            return null;
        });
        PlayTraceTracker.getInstance().uploadTraces();
        // Polls Room off the main thread until the second trace's log row reads updated after the
        // upload.
        waitFor(() -> offMain(() -> AppDatabase.getInstance().playTraceDao().findLog(traces[1].traceId).updated));
    }

    private static void logPlay(long voiceId) {
        boolean[] done = {false};
        // The subscriber flags completion through the array, and the wait blocks until the server
        // answered.
        ApiClient.getInstance(1).sendPlayLog(2000, voiceId, false, false).subscribe(r -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /** The fragment of the type shown in the activity's fragment tree, or null. */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    /**
     * Searches depth-first through each fragment and then its child manager. Only resumed
     * fragments match, so a paused one of the type is passed over for a deeper or later one.
     */
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The Me tab's report opens last week's report, which the server worked out from the plays logged then. */
    @Test
    public void weeklyReportFromLoggedPlays() {
        signedIn();
        practisedLastWeek();
        MainActivity main = openMe();
        click(main, R.id.report);
        ReportActivity report = next(ReportActivity.class);
        // Waits until the fragment is shown and its view has the minute count, so reading the page
        // below cannot hit a null view.
        waitFor(() -> shown(report, ReportDetailFragment.class) != null
                && shown(report, ReportDetailFragment.class).getView().findViewById(R.id.report_minute_count) != null);
        View page = shown(report, ReportDetailFragment.class).getView();
        // 20 minutes of the sleep track and 10 of the relaxing one.
        assertEquals("30", ((TextView) page.findViewById(R.id.report_minute_count)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.report_time).getVisibility());

        // The app's report link (action.ease.report) opens it too, for a signed-in user only.
        main.onNewIntent(new Intent("action.ease.report"));
        // Signed in, the report action starts ReportActivity. After logout, the same intent starts
        // nothing.
        assertEquals(ReportActivity.class.getName(), nextStarted().getComponent().getClassName());
        UserSession.getInstance().logout();
        main.onNewIntent(new Intent("action.ease.report"));
        assertNull(nextStarted());
    }

    /** A finished sleep practice earns an award; the Me tab's award row opens the awards, then its page. */
    @Test
    public void awardFromMeTabToItsPage() {
        signedIn();
        practised();
        MainActivity main = openMe();
        // The award row becomes visible only once the account's awards load, and these depend on
        // the plays that practised logged.
        waitFor(() -> main.findViewById(R.id.award_layout).getVisibility() == View.VISIBLE);
        // The latest award of the two the listens earned at once.
        assertTrue(((TextView) main.findViewById(R.id.award_label)).getText().toString().endsWith("初体验"));
        click(main, R.id.award_layout);
        ReportActivity report = next(ReportActivity.class);
        // Waits until the list binds a row with the award's title, because rows fill in after the
        // fragment resumes.
        waitFor(() -> shown(report, AwardsFragment.class) != null && awardRow(shown(report, AwardsFragment.class), "好眠初体验") != null);
        awardRow(shown(report, AwardsFragment.class), "好眠初体验").performClick();
        waitFor(() -> shown(report, AwardDetailFragment.class) != null);
        View detail = shown(report, AwardDetailFragment.class).getView();
        waitFor(() -> detail.findViewById(R.id.award_desc).getVisibility() == View.VISIBLE);
        // The detail page shows the award's description and puts its title in the inner toolbar.
        assertEquals("完成第一次助眠练习", ((TextView) detail.findViewById(R.id.award_desc)).getText().toString());
        assertEquals("好眠初体验", String.valueOf(((Toolbar) detail.findViewById(R.id.inner_toolbar)).getTitle()));
    }

    private static View awardRow(AwardsFragment awards, String title) {
        // Only rows attached to the RecyclerView are searched, so a row scrolled off screen yields
        // null.
        RecyclerView list = awards.getView().findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(com.rich.oauth.R.id.title);
            if (title.contentEquals(t.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** Feedback with a picture picked through the picker; the server keeps both. Empty text is stopped. */
    @Test
    public void feedbackWithPicture() throws Exception {
        signedIn();
        MainActivity main = openMe();
        click(main, R.id.set_help);
        FeedBackActivity feedback = next(FeedBackActivity.class);
        // The count before the test is kept so the checks hold however many feedback items earlier
        // runs left on the server.
        int before = server.feedback().size();
        click(feedback, R.id.submit);
        // Submitting empty text only shows the empty-content toast. After settling, the server
        // still holds the same number of items.
        assertEquals(context().getString(R.string.feedback_content_null), ShadowToast.getTextOfLatestToast());
        settle(300);
        assertEquals(before, server.feedback().size());

        RecyclerView pictures = feedback.findViewById(R.id.recycler);
        pictures.getChildAt(0).performClick();
        // The first cell opens the picker library, which is checked only by its package prefix.
        assertTrue(nextStarted().getComponent().getClassName().startsWith("com.luck.picture.lib."));
        File png = new File(context().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(png.getPath());
        // The compressed flag and the compress path point at the same file, so the upload finds
        // the PNG whichever path it reads.
        picked.setCompressed(true);
        picked.setCompressPath(png.getPath());
        picked.setMimeType("image/png");
        // The picker hands the chosen pictures to the listener the screen gave it.
        PictureSelectionConfig.listener.onResult(new ArrayList<>(Arrays.asList(picked)));
        settle(100);

        ((EditText) feedback.findViewById(com.rich.oauth.R.id.content)).setText("播放时偶尔会卡一下");
        click(feedback, R.id.submit);
        // Waits for exactly one new item, then reads it at index before, the position the new
        // entry takes.
        waitFor(() -> server.feedback().size() == before + 1);
        JsonNode kept = server.feedback().get(before);
        assertEquals("播放时偶尔会卡一下", kept.path("content").asText());
        assertEquals(1, kept.path("pictures").size());
        // The owner is the account's phone, which ties the submission to the signed-in user.
        assertEquals(PHONE, kept.path("owner").asText());
    }

    /**
     * From the third open with no rating yet, MainActivity asks for one, when an app store can
     * open the app's page; "写好评" offers that page.
     */
    @Test
    public void rateTheAppAfterTwoOpens() {
        // Two earlier opens, stored where the app counts them; the counter reads them once per
        // process, so each start below is a new process's.
        PrefsWriter.putInt(PreferenceStore.getInstance().context, "appOpenTimes", 2);
        // Nulling the field makes getInstance build a fresh repository during the next startMain.
        UserFlagRepository.instance = null;
        startMain();
        // The check below runs only after the fresh repository has published a value on
        // typeSubject.
        waitFor(() -> UserFlagRepository.getInstance().typeSubject.getValue() != null);
        // No store app: nothing is asked, and the prompt stays unused.
        assertNull(ShadowDialog.getLatestDialog());
        // getScoreTimes stays 0 because no prompt was shown.
        assertEquals(0L, AccountManager.getInstance().restrict.getValue().getScoreTimes());

        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context().getPackageName()));
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.xiaomi.market";
        market.activityInfo.name = "Market";
        // Registering a handler for this package's store-details URI lets the app find a store.
        // The fresh repository below then repeats the open-count check with a store present.
        Shadows.shadowOf(context().getPackageManager()).addResolveInfoForIntent(page, market);
        UserFlagRepository.instance = null;
        startMain();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Asking counts as the rating prompt used, answered or not.
        assertEquals(1L, AccountManager.getInstance().restrict.getValue().getScoreTimes());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(100);
        Intent chooser = nextStarted();
        // The positive answer wraps the store intent in a chooser. The inner intent keeps the same
        // details URI and targets the registered store package.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent store = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(page.getData(), store.getData());
        assertEquals("com.xiaomi.market", store.getPackage());
    }

    /**
     * A member's consult banner on the Me tab opens the consult dialog, whose button copies
     * the account to the clipboard; the banner's close button mutes it.
     */
    @Test
    public void consultPromoCopiesTheAccount() {
        signedIn();
        // What a finished purchase leaves (AliPayActivity, WxPayActivity): a member whose profile
        // is synced, and the consult pop-up's picture asked for.
        server.grantVip(PHONE, 30);
        UserSession.getInstance().syncUserProfile();
        waitFor(UserSession.getInstance()::isVip);
        // The banner is awaited rather than asserted, because it becomes visible only after these
        // calls take effect.
        PersonalCenterPopupController.getInstance().scheduleConsultPop();
        MainActivity main = openMe();
        waitFor(() -> main.findViewById(R.id.consult).getVisibility() == View.VISIBLE);

        click(main, R.id.consult_bg);
        waitFor(() -> shown(main, ConsultDialogFragment.class) != null);
        // The dialog's second button puts the account text in the clipboard as the first clip item
        // and shows the success toast.
        shown(main, ConsultDialogFragment.class).getView().findViewById(R.id.button_second_img).performClick();
        ClipboardManager clipboard = context().getSystemService(ClipboardManager.class);
        assertEquals("helper456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(context().getString(R.string.share_wx_account_success), ShadowToast.getTextOfLatestToast());

        click(main, R.id.consult_close_btn);
        // Closing sets the banner to GONE at once, so no wait is needed.
        assertEquals(View.GONE, main.findViewById(R.id.consult).getVisibility());
    }
}
