/*
 * Static entry points under readable names. Most pass their arguments unchanged to a method of a
 * and return its result, and several names lead to the same call. A few do their work here: Base64
 * appending, error results on a LiveData and multiplying a Float, while two hand playback requests
 * to MusicPlayer. Nothing here holds state, so these may be called in any order.
 */
package app.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import app.image.i;
import app.onboard.question.QuestionnaireViewModel;
import app.util2.MusicPlayer;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.domain.repository.Result;
import e.d.a.a.a;

/**
 * The readable names of the app's small shared helpers (string building, logging, bundles,
 * animations, navigation). Most hand on to the same helper under its obfuscated name,
 * {@link a}; several names callers use for one helper are kept side by side.
 */
public final class AppHelpers {

    public static StringBuilder newBuilder(String text) { return a.L(text); }

    /**
     * Identical to newBuilderWithThreeTexts; both call a.Q with the three texts in order.
     */
    public static StringBuilder builderOf(String first, String second, String third) { return a.Q(first, second, third); }

    public static StringBuilder newBuilderWithThreeTexts(String first, String second, String third) { return a.Q(first, second, third); }

    /**
     * Identical to newBuilderWithBoolean; the boolean goes to a.R as given.
     */
    public static StringBuilder buildMessage(String first, boolean value, String third) { return a.R(first, value, third); }

    public static StringBuilder newBuilderWithBoolean(String first, boolean value, String third) { return a.R(first, value, third); }

    /** Flushes the questionnaire's answers first, then starts a log line with the text. */
    public static StringBuilder newBuilder(QuestionnaireViewModel viewModel, String text) { return a.K(viewModel, text); }

    /**
     * Identical to the newBuilder overload that takes the view model; both call a.K.
     */
    public static StringBuilder newBuilderAfterFlush(QuestionnaireViewModel viewModel, String text) { return a.K(viewModel, text); }

    /** Puts the pair into the map and returns a new, empty builder. */
    public static StringBuilder putAndNewBuilder(HashMap map, String key, String value) { return a.S(map, key, value); }

    /**
     * concat and concat2 make the same call to a.u.
     */
    public static String concat(String first, String second) { return a.u(first, second); }

    public static String concat2(String first, String second) { return a.u(first, second); }

    public static String concat3(String first, String second, String third) { return a.v(first, second, third); }

    public static String concatIntText(String text, int number) { return a.l(text, number); }

    public static String concatLong(String text, long number) { return a.q(text, number); }

    public static String appendLongAndText(StringBuilder sb, long number, String text) { return a.A(sb, number, text); }

    /**
     * Identical to appendLongAndText; both return what a.A returns.
     */
    public static String appendToString(StringBuilder sb, long number, String text) { return a.A(sb, number, text); }

    public static String appendAll(StringBuilder sb, String first, String second, String third, String fourth) { return a.E(sb, first, second, third, fourth); }

    /** Appends the view's text and the suffix, as the view holders' toString do. */
    public static String appendViewText(TextView view, StringBuilder sb, String suffix) { return a.g(view, sb, suffix); }

    /**
     * Same call as appendViewText and appendTextAndSuffix.
     */
    public static String appendTextToString(TextView view, StringBuilder sb, String suffix) { return a.g(view, sb, suffix); }

    public static String appendTextAndSuffix(TextView view, StringBuilder sb, String suffix) { return a.g(view, sb, suffix); }

    /** Appends the prefix and the Base64 of the value's UTF-8 bytes to the buffer. */
    public static void appendBase64(String value, int flags, StringBuilder prefix, StringBuffer buffer) {
        // prefix itself is changed: the encoding is appended to it, then the whole builder goes
        // into buffer. Example: "ab" with Base64.NO_WRAP and prefix "k=" leaves prefix holding
        // "k=YWI=" and appends "k=YWI=" to buffer.
        buffer.append(prefix.append(Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), flags)));
    }

    /** Completes the builder with the value and sends it as a log line of the given type. */
    public static void sendLog(StringBuilder sb, String value, String type) { a.q0(sb, value, type); }

    /**
     * Same call as sendLog.
     */
    public static void appendAndSendLog(StringBuilder sb, String value, String type) { a.q0(sb, value, type); }

    /**
     * Passes the builder and the number to a.m0 and returns nothing.
     */
    public static void logLongMessage(StringBuilder sb, long number) { a.m0(sb, number); }

    /**
     * Passes all four arguments to a.e0 in the order given and returns its View.
     */
    public static View inflateLayout(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) { return a.e0(parent, layoutId, root, attachToRoot); }

    /** Sets an error carrying the string resource on the result LiveData. */
    public static <T> void emitError(int errorRes, MutableLiveData<Result<T>> result) { result.setValue(new Result.Error(errorRes)); }

    /** Like emitError, from any thread. */
    public static <T> void postError(int errorRes, MutableLiveData<Result<T>> result) { result.postValue(new Result.Error(errorRes)); }

    public static void showErrorToast(Result.Error error, Context context, int duration) { a.c0(error, context, duration); }

    public static float absScale(Float value, float factor) { return a.b(value, factor); }

    /**
     * Unboxes value, so a null Float throws NullPointerException. Example: 2.5f and 2 give 5.0f.
     */
    public static float scale(Float value, float factor) { return value * factor; }

    /**
     * Passes the view, delay and duration to a.v0 and returns its animator.
     */
    public static ViewPropertyAnimator animateWithDelay(ImageView view, long delay, long duration) { return a.v0(view, delay, duration); }

    /** Starts the fade on the animator and returns a new animator for the next view. */
    public static ViewPropertyAnimator animateAlphaFade(ViewPropertyAnimator animator, long duration, float alpha, View next) { return a.p0(animator, duration, alpha, next); }

    /**
     * Same call as animateAlphaFade.
     */
    public static ViewPropertyAnimator fadeThenAnimate(ViewPropertyAnimator animator, long duration, float alpha, View next) { return a.p0(animator, duration, alpha, next); }

    public static void navigateToDestination(NavController navController, int currentId, int actionId) { a.Z(navController, currentId, actionId); }

    /**
     * Same call as navigateToDestination; UiUtils.navigate is a separate method with its own
     * destination check.
     */
    public static void navigateFrom(NavController navController, int currentId, int actionId) { a.Z(navController, currentId, actionId); }

    /** Puts the content's title and the second value as strings. */
    public static void putTitleAndString(ContentBean content, Bundle bundle, String titleKey, String key, String value) { a.b0(content, bundle, titleKey, key, value); }

    /** Puts the content's title as a string and the bean itself. */
    public static void putTitleAndBean(ContentBean content, Bundle bundle, String titleKey, String key, ContentBean bean) { a.a0(content, bundle, titleKey, key, bean); }

    /**
     * Hands the request to a.w0 and returns what it returns.
     */
    public static i applyDefaultOptions(i request) { return a.w0(request); }

    /**
     * Passes the context and content to MusicPlayer unchanged, as canFlipTo does with its id.
     */
    public static void enqueue(Context context, VoiceContent voiceContent) { MusicPlayer.enqueue(context, voiceContent); }

    public static boolean canFlipTo(long contentId) { return MusicPlayer.canFlipTo(contentId); }
}
