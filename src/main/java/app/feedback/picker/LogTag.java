/*
 * Holds the tag that MediaResultCallback logs its picker results under.
 */
package app.feedback.picker;

public class LogTag implements e.l.a.a.b1.c {
    public static final String TAG = "l";
}
