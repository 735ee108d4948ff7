// Stand-in for the RichAuth one-tap login SDK (com.rich.oauth), which no registry serves.
package com.rich.oauth.callback;

/** Result of RichAuth.init. */
public interface InitCallback {
    void onInitSuccess();

    void onInitFailure(String reason);
}
