/*
 * A Material alert dialog builder whose setters return the subclass type so calls chain, ending
 * with a() to show the dialog.
 */
package e.j.a.b.m;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Obfuscated label of com.google.android.material.dialog.MaterialAlertDialogBuilder.
 */
public class b extends MaterialAlertDialogBuilder {
    /**
     * overrideThemeResId picks the dialog theme. The casts in the setters below hold because the
     * inherited setters return this same builder.
     */
    public b(Context context, int overrideThemeResId) { super(context, overrideThemeResId); }

    /**
     * Takes a string resource id; f is the only setter here that takes text directly.
     */
    public b b(int messageId) { return (b) setMessage(messageId); }

    public b c(int textId, DialogInterface.OnClickListener listener) { return (b) setNegativeButton(textId, listener); }

    public b d(int textId, DialogInterface.OnClickListener listener) { return (b) setPositiveButton(textId, listener); }

    public b e(int titleId) { return (b) setTitle(titleId); }

    public b f(CharSequence title) { return (b) setTitle(title); }

    /** Shows the dialog (every caller drops the result and expects the dialog on screen). */
    public AlertDialog a() { return show(); }
}
