/*
 * Adapts the ModelCallback interface, which the token and UI listeners in this package call, to a
 * caller-supplied LoginListener. Each callback is forwarded unchanged to the matching
 * LoginListener method, keeping the result string and source type as given. A null listener turns
 * every callback into a no-op instead of a NullPointerException.
 */
package app.login2;

import android.content.Context;

import com.rich.oauth.callback.LoginListener;
import com.rich.oauth.callback.ModelCallback;

import org.json.JSONObject;

public class LoginListenerAdapter implements ModelCallback {

        /**
         * Nullable and public, so it may be replaced or cleared after construction; each
         * forwarding method checks it again on every call.
         */
        public LoginListener loginListener;
        public LoginHelper loginHelper;

        public LoginListenerAdapter(LoginListener loginListener) {
            this.loginListener = loginListener;
            // Runs after loginListener is set, so the helper receives this adapter with its
            // listener already in place.
            this.loginHelper = new LoginHelper(this);
        }

        @Override
        public void onPreLoginSuccessResult(String result, int desType) {
            if (null != loginListener) {
                loginListener.onPreLoginSuccessListener(result, desType);
            }
        }

        @Override
        public void onPreLoginFailuresResult(String result, int desType) {
            if (null != loginListener) {
                loginListener.onPreLoginFailureListener(result, desType);
            }
        }

        @Override
        public void onSuccessResult(String result, int desType) {
            if (null != loginListener) {
                loginListener.onLoginSuccessListener(result, desType);
            }
        }

        @Override
        public void onFailureResult(String result, int desType) {
            if (null != loginListener) {
                loginListener.onLoginFailureListener(result, desType);
            }
        }

        @Override
        public void onGetAccessCodeSuccessResult(String result, int desType) {
            if (null != loginListener) {
                loginListener.onAccesscodeSuccessListener(result, desType);
            }
        }

        @Override
        public void onGetAccessCodeFailureResult(String result, int desType) {
            if (null != loginListener) {
                loginListener.onAccesscodeFailureListener(result, desType);
            }
        }

        /**
         * Only the source type is forwarded; no result string goes with a request to use another
         * login method.
         */
        @Override
        public void onOtherLoginWayResult(int desType) {
            if (null != loginListener) {
                loginListener.onLoginOtherWayListener(desType);
            }
        }

        @Override
        public void onBackPressedListener() {
            if (null != loginListener) {
                loginListener.onBackPressedListener();
            }
        }

        @Override
        public void onLoginClick(Context context, JSONObject configUiJson) {
            if (null != loginListener) {
                loginListener.onLoginClick(context, configUiJson);
            }
        }


    }
