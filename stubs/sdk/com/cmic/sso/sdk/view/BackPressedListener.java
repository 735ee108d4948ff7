// Stand-in for the China Mobile one-tap login SDK (com.cmic.sso.sdk), which no registry serves.
package com.cmic.sso.sdk.view;

/** Back pressed on the one-tap login page. */
public interface BackPressedListener {
    void onBackPressed();
}
