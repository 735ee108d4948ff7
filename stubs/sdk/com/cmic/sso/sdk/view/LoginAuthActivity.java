// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk), which no registry serves.
package com.cmic.sso.sdk.view;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

/**
 * The one-tap login page. One-tap login is never available with these stand-ins, so it is never
 * started; the app only checks for it and reaches into these two views when it is.
 */
public class LoginAuthActivity extends Activity {
    /** The privacy agreement check box. */
    public CheckBox p;
    /** A view of the page the app may hide. */
    public View q;
}
