/*
 * A runnable walk through start-up rather than an assertion test: main runs its one test through
 * JUnit and exits with 0 or 1. The test finds the launcher activity from the package manager,
 * starts it, captures the consent dialog and agrees, and follows each started intent to the next
 * activity. It then repeats with a stored setting. show prints each screen's visible view tree and
 * draws the screen, with any dialog, into a PNG.
 */
package cn.seltador.ease;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.common.state.SettingStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: the backend stand-in on loopback, then the app from its launcher under
 * Robolectric, as Android would start it. A first run shows the consent dialog, and agreeing goes
 * on to onboarding; a later run (onboarding done) goes through the splash to MainActivity. Each
 * visible screen's view tree is printed and drawn to target/screenshots/*.png.
 * Run: mvn -q test-compile exec:exec@start  (the name does not end in Test: `mvn test` skips it)
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch extends AppTestBase {
    public static void main(String[] args) {
        // Failures are printed with their traces, and the exit code reflects success, so a script
        // can check the run.
        Result r = JUnitCore.runClasses(Launch.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        // The same query a home screen makes, MAIN plus LAUNCHER limited to this package, so
        // found.get(0) is the first launcher activity the app declares.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        String launcher = found.get(0).activityInfo.name;

        System.out.println("== first run: launching " + launcher);
        Activity splash = start(launcher, main);
        // The latest dialog shown, expected to be the launcher's consent dialog; the AlertDialog
        // cast below throws if it is another kind.
        Dialog consent = ShadowDialog.getLatestDialog();
        show(splash, consent, "1-consent");
        ((AlertDialog) consent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Agreeing lets the launcher move on; waitFor spins until it has finished.
        waitFor(splash::isFinishing);
        show(start(nextStarted()), null, "2-next");

        System.out.println("== later run: onboarding done, launching " + launcher);
        // The onboarding's last page stores the first setting this way; the splash reads it.
        SettingStore.getInstance().refresh();
        waitFor(() -> SettingStore.getInstance().setting.getValue() != null);
        // The same launcher started again now finds the stored setting and finishes into the next
        // screen without onboarding.
        Activity again = start(launcher, main);
        waitFor(again::isFinishing);
        show(start(nextStarted()), null, "3-later-run");
    }

    private static Activity start(String name, Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // Replays the intent addressed to the named class, falling back to the app's own package
        // when the intent names none; settle then gives start-up 1.5 s.
        Activity activity = Robolectric.buildActivity(type, new Intent(intent).setClassName(intent.getPackage() == null
                ? RuntimeEnvironment.getApplication().getPackageName() : intent.getPackage(), name)).setup().get();
        settle(1500);
        return activity;
    }

    private static Activity start(Intent next) throws ClassNotFoundException {
        System.out.println("next: " + next);
        // Uses the component of the intent the previous activity started; an intent without one
        // throws a NullPointerException here.
        return start(next.getComponent().getClassName(), next);
    }

    private static void show(Activity activity, Dialog dialog, String name) throws IOException {
        System.out.println("-- " + activity.getClass().getName());
        // The decor view is the window's root, so both the printout and the drawing include the
        // window's decor around the content.
        View root = activity.getWindow().getDecorView();
        print(root, 1, activity.getResources());
        File png = new File("target/screenshots/" + name + ".png");
        // The class's qualifiers give 360 by 640 dp at xhdpi (2x), that is 720 by 1280 px; native
        // graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("-- dialog");
            print(window, 1, activity.getResources());
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            // The dialog is drawn centred: a 720 px wide root with a 600 px wide dialog shifts the
            // canvas right by (720 - 600) / 2 = 60 px.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // Creates target/screenshots when missing; the quality value of 100 has no effect on
        // lossless PNG.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getPath());
    }

    private static void print(View v, int depth, Resources res) {
        // Views that are invisible or gone are skipped along with their subtrees, so the printout
        // shows only what is on screen.
        if (v.getVisibility() != View.VISIBLE) return;
        // Two spaces per level: the root at depth 1 is indented 2 spaces and its children 4.
        StringBuilder sb = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(res.getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException ignored) {
                // an id made at run time has no name
            }
        }
        // Text is quoted only when it is non-empty.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        Rect r = new Rect();
        // The visible rectangle in window pixels, printed in Rect's short form such as
        // [0,0][720,1280]; a view that is clipped out yields an empty rect.
        v.getGlobalVisibleRect(r);
        System.out.println(sb.append(' ').append(r.toShortString()));
        if (v instanceof ViewGroup) {
            // Children are visited in index order, so the output lists the hierarchy top-down.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), depth + 1, res);
        }
    }
}
