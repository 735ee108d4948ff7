/*
 * Static helpers with no shared state that join strings, append to a caller's StringBuilder, write
 * messages to several loggers, fill maps and bundles, and run small view, navigation and animation
 * steps. Methods that take a StringBuilder append to that same builder, so text already in it
 * stays in front and later calls see the added text; most of them then return the builder's full
 * contents through toString. Map and bundle helpers write their entries in argument order, so a
 * repeated key keeps the last value.
 */
package e.d.a.a;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;
import android.renderscript.Allocation;
import android.renderscript.Element;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.http.worker.SendLogWorker;

import com.google.android.exoplayer2.Format;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.secure.android.common.encrypt.utils.b;
import com.luck.picture.lib.PictureSelectorActivity;
import com.umeng.commonsdk.debug.UMLogUtils;

import app.image.i;
import e.e.a.r.g;
import e.p.c.e.m_2;
import app.sharing.auth.f;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;

import m.p.p_2;
import m.v.q.d;
import m.y.s_2;

import org.xmlpull.v1.XmlPullParser;

import app.onboard.question.QuestionnaireViewModel;

// Shared helpers for building strings, logging and small view operations.
public class a {

    /**
     * Appends text and then number; with an empty builder, B(sb, "id=", 7) returns "id=7".
     */
    public static String B(StringBuilder sb, String text, int number) {
        sb.append(text);
        sb.append(number);
        return sb.toString();
    }

    /**
     * Each int is boxed to Integer on put; if two keys are equal, the later put wins, so key4's
     * value j overwrites any earlier entry under the same key.
     */
    public static void Y(int util, HashMap util2, String key, int item, String key2, int i, String key3, int j, String key4) {
        util2.put(key, util);
        util2.put(key2, item);
        util2.put(key3, i);
        util2.put(key4, j);
    }

    /**
     * The boolean is appended as "true" or "false", so R("on=", true, ";") holds "on=true;".
     */
    public static StringBuilder R(String first, boolean second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static String l(String a, int b) {
        return a + b;
    }

    public static void s0(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }
    /**
     * Adds seed to the string's hash and multiplies in int arithmetic, which wraps on overflow;
     * "a" hashes to 97, so T("a", 3, 31) gives (97 + 3) * 31 = 3100. A null value throws
     * NullPointerException.
     */
    public static int T(String value, int seed, int prime) {
        return (value.hashCode() + seed) * prime;
    }

    /**
     * getText returns a CharSequence, and the Object cast makes the append use its toString, so
     * the view's current text ends up in front of idText.
     */
    public static String g(TextView textview, StringBuilder sb, String idText) {
        sb.append((Object) textview.getText());
        sb.append(idText);
        return sb.toString();
    }

    /**
     * size is only the starting capacity and the builder grows past it, so the text never depends
     * on it; a negative size throws NegativeArraySizeException.
     */
    public static StringBuilder H(int size, String prefix, long number, String suffix) {
        return new StringBuilder(size).append(prefix).append(number).append(suffix);
    }

    public static String A(StringBuilder sb, long number, String text) {
        sb.append(number);
        sb.append(text);
        return sb.toString();
    }

    /**
     * Shifts value by min, scales by max and adds range: a(5f, 2f, 3f, 1f) = (5 - 2) * 3 + 1 = 10.
     * Nothing is clamped, so a value below min gives a result below range.
     */
    public static float a(float value, float min, float max, float range) {
        return (value - min) * max + range;
    }

    public static StringBuilder P(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static String u(String a, String b) {
        return a + b;
    }

    public static StringBuilder G(int size, String prefix) {
        return new StringBuilder(size).append(prefix);
    }

    /**
     * Starts the given animator with the duration and alpha, then returns v.animate() so the
     * caller can chain the next step on v.
     */
    public static ViewPropertyAnimator p0(ViewPropertyAnimator animator, long duration, float alpha, View v) {
        animator.setDuration(duration).alpha(alpha).start();
        return v.animate();
    }

    /**
     * Passes the error's message, the context and the period to s_2.C0 and calls show on the
     * result; a null from getError() would throw NullPointerException here.
     */
    public static void c0(Result.Error error, Context context, int period) {
        s_2.C0(context, error.getError().getMessage(), period).show();
    }

    /**
     * Wraps the int state in a new Result.Error and hands it to the liveData's l method.
     */
    public static void V(int uiErrorState, p_2 liveData) {
        liveData.l(new Result.Error(uiErrorState));
    }

    public static String e(int n, String s, long formatter, String list) {
        return new StringBuilder(n).append(s).append(formatter).append(list).toString();
    }

    public static String f(int capacity, String prefix, String first, String second) {
        return new StringBuilder(capacity).append(prefix).append(first).append(second).toString();
    }

    public static String v(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * The char is appended as a single character, not as its numeric code.
     */
    public static void o0(StringBuilder sb, String a, char b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static void r0(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static String d(int i, String s, int formatter) {
        return new StringBuilder(i).append(s).append(formatter).toString();
    }

    public static StringBuilder L(String seed) {
        return new StringBuilder().append(seed);
    }

    /**
     * Appends whatever UMLogUtils.makeUrl returns for title, then returns the builder's full text.
     */
    public static String w(String title, StringBuilder sb) {
        sb.append(UMLogUtils.makeUrl(title));
        return sb.toString();
    }

    /**
     * Appends the exception message, or the text "null" when there is none, and logs the whole
     * builder as an error under tag through HMSLog.
     */
    public static void f0(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        HMSLog.e(tag, sb.toString());
    }

    public static String r(String prefix, Uri uri) {
        return prefix + uri;
    }

    /**
     * Same steps as f0, but the finished text goes to b.b with label as its first argument.
     */
    public static void g0(Exception param, StringBuilder build, String label) {
        build.append(param.getMessage());
        b.b(label, build.toString());
    }

    public static String t(String a, d item, String b, d item2) {
        return a + item + b + item2;
    }

    public static StringBuilder J(int size, String prefix, String tag, String text, String message) {
        return new StringBuilder(size).append(prefix).append(tag).append(text).append(message);
    }

    /**
     * The bytes from m_2.F(path) are Base64-encoded with the given flags and added to sb2, and
     * then all of sb2, including anything it already held, is copied into sb1.
     */
    public static void j0(String path, int base64Flag, StringBuilder sb2, StringBuffer sb1) {
        sb2.append(Base64.encodeToString(m_2.F(path), base64Flag));
        sb1.append(sb2.toString());
    }

    public static String o(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    /**
     * Describes the RecyclerView by its own string form, its adapter, its layout manager and its
     * context; a missing adapter or layout manager shows as "null".
     */
    public static String h(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    /**
     * Passes the controller, destination and tag to s_2.E0 along with a new, empty Bundle.
     */
    public static void Z(NavController navController, int destination, int tag) {
        s_2.E0(navController, destination, tag, new Bundle());
    }

    public static String n(String a, int b, String c) {
        return a + b + c;
    }

    /**
     * Appends build and forwards the full builder text to SendLogWorker.sendLog under LOG_TAG.
     */
    public static void q0(StringBuilder sb, String build, String LOG_TAG) {
        sb.append(build);
        SendLogWorker.sendLog(LOG_TAG, sb.toString());
    }

    /**
     * The title is read from contentBean, while the serialized object is bean; these are separate
     * parameters and may differ. Both entries overwrite existing values under the same keys.
     */
    public static void a0(ContentBean contentBean, Bundle bundle, String tag, String title, ContentBean bean) {
        bundle.putString(tag, contentBean.getSafeTitle());
        bundle.putSerializable(title, bean);
    }

    public static String z(StringBuilder sb, int number, String text) {
        sb.append(number);
        sb.append(text);
        return sb.toString();
    }

    /**
     * Unboxes source, so a null Float throws NullPointerException; b(-2f, 3f) gives 2 * 3 = 6.
     */
    public static float b(Float source, float multiplyer){
        return Math.abs(source) * multiplyer;
    }

    public static String D(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder O(String prefix, long number, String suffix){
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    public static StringBuilder M(String prefix, int number, String suffix){
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    public static StringBuilder Q(String first, String second, String third){
        return new StringBuilder().append(first).append(second).append(third);
    }

    /**
     * N("Answered ", 3, " of ", 10, "") yields "Answered 3 of 10".
     */
    public static StringBuilder N(String prefix, int answeredCount, String total, int totalQuestions, String suffix) {
        return new StringBuilder().append(prefix).append(answeredCount).append(total).append(totalQuestions).append(suffix);
    }

    /**
     * flush runs before the builder is made, so it happens even if the caller discards the
     * returned builder.
     */
    public static StringBuilder K(QuestionnaireViewModel viewModel, String text) {
        viewModel.flush();
        return new StringBuilder().append(text);
    }

    /**
     * Stores the bean's safe title under title and msg under tag; if title and tag are equal, msg
     * replaces the title.
     */
    public static void b0(ContentBean contentBean, Bundle bundle, String title, String tag, String msg) {
        bundle.putString(title, contentBean.getSafeTitle());
        bundle.putString(tag, msg);
    }

    /**
     * String.valueOf turns a null answer into "null", so I(null, 2) returns 4 + 2 = 6 instead of
     * throwing.
     */
    public static int I(String answer, int currentLength) {
        return String.valueOf(answer).length() + currentLength;
    }

    public static String q(String toString, long longer) {
        return toString + longer;
    }

    /**
     * Builds a value through g.E from a new t.a.a.a.b, passes it to with.a and returns that call's
     * result.
     */
    public static i w0(i with) {
        return with.a(g.E(new t.a.a.a.b()));
    }

    /**
     * True when the element type of the allocation's Type is compatible with p1.
     */
    public static boolean t0(Allocation output, Element p1) {
        return output.getType().getElement().isCompatible(p1);
    }

    /**
     * Appends the fragment's string form and writes the whole builder at debug level.
     */
    public static void n0(StringBuilder sb, Fragment fragment, String LOGTAG) {
        sb.append(fragment);
        Log.d(LOGTAG, sb.toString());
    }

    public static String s(String TAG, Fragment fragment, String append) {
        return TAG + fragment + append;
    }

    /**
     * The message and throwable are joined without a separator, so the throwable's toString
     * follows the text directly.
     */
    public static void l0(String no_event_to_hide_event, Throwable throwable, String TAG) {
        Log.e(TAG, no_event_to_hide_event+throwable);
    }

    /**
     * onAudioOnClick is an inner class, so it is created on this activity instance; it replaces
     * any earlier click listener on the view.
     */
    public static void d0(PictureSelectorActivity pictureSelectorActivity, String text, TextView tvPictureRight) {

        tvPictureRight.setOnClickListener(pictureSelectorActivity.new onAudioOnClick(text));
    }

    /**
     * Counts the characters now in the field; an empty field gives 0.
     */
    public static int x(EditText etImgPath) {
        return etImgPath.getText().toString().length();
    }

    /**
     * Stores the pair and returns a new, empty builder that has no link to the map.
     */
    public static StringBuilder S(HashMap namePost, String cacheKey, String namePostStr) {
        namePost.put(cacheKey, namePostStr);
        return new StringBuilder();
    }

    /**
     * Wraps the code and the two strings, in that order, in an f and passes it to listener.b.
     */
    public static void X(int onMappingSdkUninitializedError, String FILE_NOT_EXISTS, String PUSH_TOKEN_NONEXISTENT, e.p.d.d listener) {
        listener.b(new f(onMappingSdkUninitializedError, FILE_NOT_EXISTS, PUSH_TOKEN_NONEXISTENT));
    }

    /**
     * Both the delay and the duration are in milliseconds; the animator is returned so more
     * properties can be chained.
     */
    public static ViewPropertyAnimator v0(ImageView ic, long longDuration, long duration) {
        return ic.animate().setStartDelay(longDuration).setDuration(duration);
    }

    /**
     * Inflates with the parent's context but uses itemView as the root; with the flag false the
     * new view comes back unattached, and with true it is added to itemView and inflate returns
     * itemView.
     */
    public static View e0(ViewGroup parent, int resId, ViewGroup itemView, boolean attachToParentViewGroup) {
        return LayoutInflater.from(parent.getContext())
                .inflate(resId, itemView, attachToParentViewGroup);
    }

    /**
     * Item and position are joined without a separator: ("row", 4) logs "row4".
     */
    public static void h0(String item, int position, String TAG) {
        Log.d(TAG, item+position);
    }

    /**
     * Same text as h0, but written at info level through HMSLog.
     */
    public static void i0(String item, int position, String TAG) {
        HMSLog.i(TAG, item+position);
    }

    public static void k0(String message, Exception e, String TAG) {
        Log.e(TAG, message+e);
    }

    /**
     * Appends the code and passes the full text to e.m.a.a.b.
     */
    public static void m0(StringBuilder hms, long handleCode) {
        hms.append(handleCode);
        e.m.a.a.b(hms.toString());
    }

    /**
     * True only if something exists at the path; directories count as well.
     */
    public static boolean u0(String path) {
        return new File(path).exists();
    }

    /**
     * Integer form of a: m(5, 2, 3, 1) = 10, and products beyond the int range wrap.
     */
    public static int m(int min2, int min, int max, int range) {
        return (min2 - min) * max + range;
    }

    public static String C(StringBuilder sb, String a, String b){
        sb.append(a);
        sb.append(b);
        return sb.toString();    }

    /**
     * Returns a new builder with only the id set from trackType, leaving every other field for the
     * caller.
     */
    public static Format.Builder c(int trackType) {
        Format.Builder builder = new Format.Builder();
        builder.setId(trackType);
        return builder;
    }

    public static String y(String uri, Type cacheKey) {
        return uri+cacheKey;
    }

    public static String E(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    public static String p(String uri, int i, String cacheKey, int requestKey, String testUrl) {
        return uri+i+cacheKey+requestKey+testUrl;
    }

    public static String F(XmlPullParser parser, StringBuilder sb, String text) {
        sb.append(parser.getPositionDescription());
        sb.append(text);
        return sb.toString();
    }

    /**
     * Stores the entry and returns a new, empty set with the given initial capacity; a negative
     * capacity throws IllegalArgumentException.
     */
    public static HashSet U(HashMap map, String key, d.a value, int capacity) {
        map.put(key, value);
        return new HashSet<>(capacity);
    }

    /**
     * capacity only sizes the builder; prefix followed by number is logged as a warning under tag.
     */
    public static void W(int capacity, String prefix, int number, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(prefix).append(number).toString());
    }

    public static String i(Class clazz, StringBuilder sb, String text) {
        sb.append(clazz.getName());
        sb.append(text);
        return sb.toString();
    }

    /**
     * The simple name is written twice, around middle: j(String.class, sb, "->", "") appends
     * "String->String".
     */
    public static String j(Class clazz, StringBuilder sb, String middle, String suffix) {
        sb.append(clazz.getSimpleName());
        sb.append(middle);
        sb.append(clazz.getSimpleName());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Uses the runtime class, so a subclass instance reports the subclass name; a null object
     * throws NullPointerException.
     */
    public static String k(Object object, StringBuilder sb, String text) {
        sb.append(object.getClass().getName());
        sb.append(text);
        return sb.toString();
    }
}
