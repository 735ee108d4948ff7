/*
 * Gathers static helpers the screens call. Most pass their arguments straight to UiUtils and
 * return its answer; L and O check conditions through ExoPlayer's Assertions, F0 builds a player,
 * and V0 starts a login pre-fetch. No member keeps state, so they may be called in any order, each
 * under the same thread and context rules as the method it calls.
 */
package m.y;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.material.tabs.TabLayout;
import com.rich.oauth.callback.PreLoginCallback;
import com.rich.oauth.core.RichAuth;

import app.util.UiUtils;
import e.j.a.a.s1;

/**
 * The R8 holder m.y.s_2, into which the build merged static helpers of several origins; each
 * member hands on to the app's {@link UiUtils}, Toast or ExoPlayer ({@link Assertions}, the player
 * builder) or the one-tap login SDK.
 */
public final class s_2 {

    /**
     * For a signed-out user: asks the one-tap login SDK to pre-login now, which it keeps for the
     * login page; the answer itself is not needed here.
     */
    public static void V0(Activity activity) {
        // The SDK's shared instance does the pre-login; both callbacks are empty, so neither
        // outcome changes anything here and the failure reason goes unused.
        RichAuth.getInstance().preLogin(activity, new PreLoginCallback() {
            @Override
            public void onPreLoginSuccess() {
            }

            @Override
            public void onPreLoginFailure(String reason) {
            }
        });
    }

    /**
     * B0 takes a string resource id and C0 takes text; both pass duration on unchanged.
     */
    public static Toast B0(Context context, int resId, int duration) { return UiUtils.makeToast(context, resId, duration); }

    public static Toast C0(Context context, CharSequence text, int duration) { return UiUtils.makeToast(context, text, duration); }

    /**
     * needRecycle goes to UiUtils unchanged together with the bitmap.
     */
    public static byte[] C(Bitmap bitmap, boolean needRecycle) { return UiUtils.bmpToByteArray(bitmap, needRecycle); }

    public static void D(TabLayout.Tab tab, boolean bold) { UiUtils.setTabBold(tab, bold); }

    /**
     * The two ids and args go to UiUtils unchanged, with the controller that navigates.
     */
    public static void E0(NavController navController, int currentId, int actionId, Bundle args) { UiUtils.navigate(navController, currentId, actionId, args); }

    /** A player with default renderers and the given track selector (the old ExoPlayerFactory call). */
    public static s1 F0(Context context, TrackSelector trackSelector) { return new s1(new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector)); }

    /**
     * The manager, tag, graph id and container id go to UiUtils unchanged, and its NavHostFragment
     * is returned.
     */
    public static NavHostFragment G0(FragmentManager fm, String tag, int navGraphId, int containerId) { return UiUtils.obtainNavHostFragment(fm, tag, navGraphId, containerId); }

    /**
     * On false, L throws IllegalArgumentException; on true it returns at once.
     */
    public static void L(boolean expression) { Assertions.checkArgument(expression); }

    /**
     * On false, O throws IllegalStateException; on true it returns at once.
     */
    public static void O(boolean expression) { Assertions.checkState(expression); }

    /**
     * dp goes to UiUtils as a float and comes back as a whole number of pixels, as sp does in g1.
     */
    public static int X(Context context, float dp) { return UiUtils.dp2px(context, dp); }

    public static String c1(String text) { return UiUtils.safeText(text); }

    public static void d0(View view) { UiUtils.fitStatusBar(view); }

    public static int f0() { return UiUtils.getDefaultSpanCount(); }

    /**
     * The context and the view go to UiUtils together.
     */
    public static void f1(Context context, View view) { UiUtils.showSoftInput(context, view); }

    public static String g0(String text) { return UiUtils.md5(text); }

    public static int g1(Context context, float sp) { return UiUtils.sp2px(context, sp); }

    /**
     * The Point comes from UiUtils unchanged.
     */
    public static Point l0(Context context) { return UiUtils.getScreenSize(context); }

    public static int m0(Context context) { return UiUtils.getStatusBarHeight(context); }

    /**
     * n is passed on unchanged; the string returned is whatever UiUtils builds.
     */
    public static String p0(int n) { return UiUtils.toChineseNumber(n); }
}
