// Stand-in for the RichAuth one-tap login SDK (com.rich.oauth), which no registry serves.
package com.rich.oauth.callback;

/** Result of RichAuth.preLogin (whether one-tap login can be offered). */
public interface PreLoginCallback {
    void onPreLoginSuccess();

    void onPreLoginFailure(String reason);
}
