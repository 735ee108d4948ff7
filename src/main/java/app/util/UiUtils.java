/*
 * Static helpers the screens call for sizes, the status bar, navigation, toasts, tabs and text.
 * Pixel sizes come from the display density. getScreenSize keeps its last result in DeviceUtils
 * fields that every caller shares. Navigation goes through navigate, which acts only while the
 * expected destination is current, and obtainNavHostFragment adds a tab's host fragment at most
 * once per tag.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.util2.DeviceUtils;

/**
 * Static UI helpers shared by the screens: unit conversion, screen and status-bar metrics, toasts,
 * guarded navigation and a few text helpers. Some names are kept twice because callers use both.
 */
public final class UiUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive sizes to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dpToPx and dipToPx are the same call as dp2px.
     */
    public static int dpToPx(Context context, float dp) { return dp2px(context, dp); }

    public static int dipToPx(Context context, float dp) { return dp2px(context, dp); }

    public static float spToPx(Context context, float sp) {
        // COMPLEX_UNIT_SP uses the scaled density, so the user's font-size setting enlarges the
        // result.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * Rounds spToPx the same way dp2px rounds.
     */
    public static int sp2px(Context context, float sp) { return (int) (spToPx(context, sp) + 0.5f); }

    /**
     * Screen size in pixels, kept in DeviceUtils and computed again only when the configuration
     * reports another size in dp (rotation, split screen).
     */
    public static Point getScreenSize(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Sizes are compared in dp, so the pixel point is rebuilt only when the size changes.
        // Example: 360 by 800 dp at density 3 stores 1080 by 2400. screenWidthDp and
        // screenHeightDp give the space available to the app, not the whole panel.
        if (configuration.screenWidthDp != DeviceUtils.lastScreenWidthDp
                || configuration.screenHeightDp != DeviceUtils.lastScreenHeightDp) {
            DeviceUtils.lastScreenWidthDp = configuration.screenWidthDp;
            DeviceUtils.lastScreenHeightDp = configuration.screenHeightDp;
            DeviceUtils.screenSize = new Point(dp2px(context, DeviceUtils.lastScreenWidthDp),
                    dp2px(context, DeviceUtils.lastScreenHeightDp));
        }
        return DeviceUtils.screenSize;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the framework's dimension by name; getIdentifier returns 0 when it is missing,
        // and the height is then 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The screens draw under a transparent status bar, so a top bar is pushed down by the status
     * bar's height; a bar of fixed height grows by as much so its content keeps its room.
     */
    public static void fitStatusBar(View view) {
        int statusBarHeight = getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed height grows; MATCH_PARENT and WRAP_CONTENT are negative and keep adapting
        // on their own. Each call adds the height again, so run it once per view.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void adjustForStatusBar(View view) { fitStatusBar(view); }

    /** Columns for the content grids: one per 180 dp of screen width, at least two. */
    public static int getDefaultSpanCount() {
        // Reads the system resources rather than the context's. Example: 360 dp wide gives max(2,
        // 2) = 2, 800 dp gives 4, and 300 dp gives 2.
        return Math.max(2, Resources.getSystem().getConfiguration().screenWidthDp / 180);
    }

    public static int getDefaultColumnCount() { return getDefaultSpanCount(); }

    /**
     * Navigates only while the controller still shows {@code currentId}, so a second tap or a
     * late callback after the screen has changed does not throw for an unknown action.
     */
    public static void navigate(NavController navController, int currentId, int actionId, Bundle args) {
        // getCurrentDestination is null before a graph is set, and then nothing happens.
        NavDestination current = navController.getCurrentDestination();
        if (current != null && current.getId() == currentId) {
            navController.navigate(actionId, args);
        }
    }

    /**
     * navigateTo and safeNavigate both call navigate unchanged.
     */
    public static void navigateTo(NavController navController, int currentId, int actionId, Bundle args) {
        navigate(navController, currentId, actionId, args);
    }

    public static void safeNavigate(NavController navController, int currentId, int actionId, Bundle args) {
        navigate(navController, currentId, actionId, args);
    }

    /** Returns the tab's NavHostFragment, creating and adding it the first time. */
    public static NavHostFragment obtainNavHostFragment(FragmentManager fm, String tag, int navGraphId, int containerId) {
        NavHostFragment existing = (NavHostFragment) fm.findFragmentByTag(tag);
        if (existing != null) {
            return existing;
        }
        NavHostFragment navHostFragment = NavHostFragment.create(navGraphId);
        // commitNow adds the fragment before returning, so a repeat call with the same tag finds
        // it instead of adding a second host.
        fm.beginTransaction().add(containerId, navHostFragment, tag).commitNow();
        return navHostFragment;
    }

    public static Toast makeToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeTextToast(Context context, CharSequence text, int duration) {
        return makeToast(context, text, duration);
    }

    /** Shows the selected tab's title in bold and the others in the normal weight. */
    public static void setTabBold(TabLayout.Tab tab, boolean bold) {
        // Only direct TextView children of tab.view change; text nested inside a custom view keeps
        // its weight.
        for (int i = 0; i < tab.view.getChildCount(); i++) {
            View child = tab.view.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    public static void showSoftInput(Context context, View view) {
        // Focus comes first because the input method shows for the focused view. SHOW_IMPLICIT
        // lets the system decline when the user did not ask for the keyboard.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Titles from the server may be missing; they are shown as empty text. */
    public static String safeText(String text) {
        return text == null ? "" : text;
    }

    /** Writes 1 to 99 as Chinese numerals (3 is 三, 14 is 十四, 21 is 二十一); other values as digits. */
    public static String toChineseNumber(int n) {
        final String digits = "零一二三四五六七八九";
        // Outside 0 to 99 the digits are returned, so -3 gives "-3" and 100 gives "100"; 0 gives 零
        // through the next branch.
        if (n < 0 || n > 99) {
            return String.valueOf(n);
        }
        if (n < 10) {
            return String.valueOf(digits.charAt(n));
        }
        // Below 20 the tens digit is dropped, and a zero ones digit is dropped: 10 is 十, 20 is 二十,
        // 35 is 三十五.
        return (n < 20 ? "" : String.valueOf(digits.charAt(n / 10))) + "十"
                + (n % 10 == 0 ? "" : String.valueOf(digits.charAt(n % 10)));
    }

    /** Lower-case hex MD5 of the text's UTF-8 bytes, used for file names and stable hashes. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff turns each signed byte into 0 to 255, so -1 prints as "ff",
                // not "ffffffff". Every byte gives two digits, 32 in all.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // every Java runtime ships MD5
            throw new IllegalStateException(e);
        }
    }

    /** PNG bytes of the bitmap, e.g. for a WeChat thumbnail; recycles it when asked. */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            // The bitmap is recycled only after compress has written its bytes, and the caller may
            // not draw it afterwards.
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
