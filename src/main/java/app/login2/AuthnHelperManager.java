/*
 * Holds one lazily created process-wide instance carrying an AuthnHelper field that starts as
 * null.
 */
package app.login2;

import com.cmic.sso.sdk.auth.AuthnHelper;

public class AuthnHelperManager {
    public volatile static AuthnHelperManager instance;
    public AuthnHelper authnHelper;

    public static AuthnHelperManager getInstance() {
        if (null == instance) {
            synchronized (AuthnHelperManager.class) {
                // The second check under the lock stops two threads that both saw null from
                // creating separate instances.
                if (null == instance) {
                    instance = new AuthnHelperManager();
                }
            }
        }
        return instance;
    }

}
