/*
 * Runs login: it validates phone and password input, requests verify codes, and logs in by phone
 * code, password or Weixin code, handing each outcome as a value to one of its p_2 fields. Each
 * login builds an ApiClient request chain. On success, that chain's mapper lambda saves the
 * profile into UserSession and runs onLoginSuccess, and its success lambda wraps the profile token
 * in a UiEvent. onLoginSuccess fans out follow-up work, including a mood-record chain and a
 * menu-id chain through MenuIdClearer and QuestionTagConsumer. sendWeixinAuth issues the Weixin
 * auth request, and loginWithWeixinCode exchanges a code, skipping a repeat of the last one.
 */
package app.login;

import android.text.TextUtils;

import cn.seltador.ease.MainActivity;
import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Objects;
import java.util.regex.Pattern;

import m.p.p_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.evaluation.ApiClient;
import app.common.state.AwardRepository;
import app.common.state.MoodDeleteMapper;
import app.common.state.MoodListFetcher;
import app.common.state.MoodRepository;
import app.common.state.MoodUploader;
import app.common.state.RefreshOnAccept;
import app.common.state.SettingStore;
import app.common.state.UnlockStore;
import app.common.state.UserSession;
import app.util2.SingleEventLiveData;

import s.a.t.a;

import w.c0;
import w.j0;
import androidx.lifecycle.ViewModel;

public class LoginViewModel extends ViewModel {
    public final p_2<LoginFlags> phoneValidation = new p_2<>();
    public final p_2<LoginFlags> passwordValidation = new p_2<>();
    /**
     * Created on the first sendWeixinAuth call and reused by later ones.
     */
    public IWXAPI wxApi;
    /**
     * Outcome of phone and password logins: a token TextHolder on success, otherwise an error
     * string resource or the server's text.
     */
    public p_2<UiEvent> loginResult = new p_2<>();
    public p_2<UiEvent> otherLoginResult = new p_2<>();
    public p_2<UiEvent> weixinLoginResult = new p_2<>();
    /**
     * On success it holds a running count of sends wrapped in Result.Success; see sendVerifyCode.
     */
    public p_2<Result<Integer>> verifyCodeResult = new SingleEventLiveData<>();
    public String phone;
    public Class<?> mainActivityClass = MainActivity.class;

    public LoginViewModel(UserSession userSession) {

    }

    /**
     * Requires exactly eleven digits with a leading 1: "12345678901" passes, while "1234567890"
     * (ten digits) and "22345678901" fail; null or empty fails before the regex runs.
     */
    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone)
                && Pattern.compile("^1\\d{10}$").matcher(phone).matches();
    }

    public void sendVerifyCode(String phone) {
        ApiClient apiClient = ApiClient.getInstance(1);
        JSONObject body = new JSONObject();
        try {
            // The body carries only the current epoch millis as requestTime; if put throws, the
            // exception is printed and the body is sent without it.
            body.put("requestTime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        apiClient
                .service
                .sendVerifyCode(phone, j0.c(body.toString(), c0.c("application/json")))
                .b(ApiClient.responseTransformer)
                .j(a.c_4)
                .g(s.a.o.a.a.a())
                .l(a.c_4)
                .h(
                        res -> {
                            if (res.isSuccess()) {
                                Result<Integer> step = verifyCodeResult.d();
                                // The next count builds on the Result read via d(): null or an
                                // Error counts as 0, so the next success is Success(1), while a
                                // Success(2) there becomes Success(3).
                                int stepVal =
                                        (step == null ||
                                                !step.isSuccess()) ? 0 :
                                                ((Result.Success<Integer>) step).getData();
                                e.m.a.a.b("get verify code result: " + res.code);
                                verifyCodeResult.l(new Result.Success<>(
                                        ++stepVal
                                ));
                            } else {
                                // A response that is not successful maps to the
                                // verify_code_send_fail resource; a transport failure below
                                // carries the throwable's message instead.
                                verifyCodeResult.l(new Result.Error(
                                        new Result.ResException(R.string.verify_code_send_fail)));
                            }
                        }, (Throwable e) -> {
                            verifyCodeResult.l(new Result.Error(new Exception(e.getMessage(), e)));
                        });
    }

    /**
     * On a successful response the mapper lambda saves res.data into UserSession and runs
     * onLoginSuccess, then returns the profile whose token the success lambda wraps.
     */
    public void loginWithPhone(String phone, String verifyCode) {
        ApiClient.getInstance(1)
                .service.loginWithPhone(phone, verifyCode)
                .b(ApiClient.responseTransformer)
                .j(a.c_4)
                .g(s.a.o.a.a.a())
                .l(a.c_4)
                .j(a.c_4)
                .f(res -> {
                    if (res.isSuccess()) {
                        // Saved before onLoginSuccess, whose MenuIdClearer looks up settings by
                        // UserSession's uid.
                        UserSession.getInstance().saveProfile(res.data);
                        onLoginSuccess();
                        return res.data;
                    } else {
                        // A non-empty server msg is thrown as StringException so that the error
                        // lambda below shows the server's own text.
                        if (!TextUtils.isEmpty(res.msg)) {
                            throw new Result.StringException(res.msg);
                        }
                    }
                    return null;
                })
                .j(s.a.o.a.a.a())
                .h(
                        profile -> {
                            e.m.a.a.b("logged in");
                            loginResult.l(new UiEvent(new TextHolder(profile.token)));
                        }, e -> {
                            e.printStackTrace();
                            // Error mapping: ResException gives its string resource,
                            // StringException its text, and any other throwable the
                            // login_failed_wrong_code resource.
                            if (e instanceof Result.ResException) {
                                loginResult.l(new UiEvent(((Result.ResException) e).getErrStringRes()));
                            } else if (e instanceof Result.StringException) {
                                loginResult.l(new UiEvent(((Result.StringException) e).getErrString()));
                            } else {
                                loginResult.l(new UiEvent(R.string.login_failed_wrong_code));
                            }
                        });
    }

    /**
     * Same flow and error mapping as loginWithPhone, against the password endpoint.
     */
    public void loginWithPassword(String phone, String password) {
        ApiClient.getInstance(1)
                .service.loginWithPassword(phone, password)
                .b(ApiClient.responseTransformer)
                .j(a.c_4)
                .g(s.a.o.a.a.a())
                .l(a.c_4)
                .j(a.c_4)
                .f(res -> {
                    if (res.isSuccess()) {
                        UserSession.getInstance().saveProfile(res.data);
                        onLoginSuccess();
                        return res.data;
                    } else {
                        if (!TextUtils.isEmpty(res.msg)) {
                            throw new Result.StringException(res.msg);
                        }
                    }
                    return null;
                })
                .j(s.a.o.a.a.a())
                .h(
                        profile -> {
                            e.m.a.a.b("logged in");
                            loginResult.l(new UiEvent(new TextHolder(profile.token)));
                        }, e -> {
                            e.printStackTrace();
                            if (e instanceof Result.ResException) {
                                loginResult.l(new UiEvent(((Result.ResException) e).getErrStringRes()));
                            } else if (e instanceof Result.StringException) {
                                loginResult.l(new UiEvent(((Result.StringException) e).getErrString()));
                            } else {
                                loginResult.l(new UiEvent(R.string.login_failed_wrong_code));
                            }
                        });
    }

    public void checkPhone(String phone) {
        if (!isValidPhone(phone)) {
            phoneValidation.l(new LoginFlags(R.string.invalid_phone, null));
        } else {
            phoneValidation.l(new LoginFlags(true));
        }
    }

    public void checkPassword(String password) {
        // Length is counted after trim: "abcd" passes, " ab " fails at 2, and null fails.
        boolean isValid = password!=null && password.trim().length()>=4;
        if (!isValid) {
            passwordValidation.l(new LoginFlags(R.string.invalid_password, null));
        } else {
            passwordValidation.l(new LoginFlags(true));
        }
    }

    /**
     * Sends the Weixin auth request.
     * @return whether it succeeded
     */
    public boolean sendWeixinAuth() {

        if(wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(App.instance, "YOUR_WEIXIN_APP_ID", false);
        }
        // Without an installed client the app is not registered, no request is sent, and
        // weixinLoginResult gets login_failed_no_wx_client.
        if(!wxApi.isWXAppInstalled()) {
            e.m.a.a.e("wx not installed");
            weixinLoginResult.l(new UiEvent(R.string.login_failed_no_wx_client));
            return false;
        } else {
            wxApi.registerApp("YOUR_WEIXIN_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            // Requests the snsapi_userinfo scope with a fixed state string; the method returns
            // sendReq's result.
            req.scope = "snsapi_userinfo";
            req.state = "WEIXIN_STATE";
            if(wxApi.sendReq(req)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Last code given to loginWithWeixinCode, kept for its duplicate check; it starts as null.
     */
    public String lastWeixinCode;

    public void loginWithWeixinCode(String weixinCode) {
        e.m.a.a.b("loginWithWeixinCode");
        // Objects.equals also matches two nulls, so a first call with a null code is ignored.
        if(Objects.equals(lastWeixinCode, weixinCode)) { // dedupe
            return;
        }
        // Recorded before the request, so after a failure the same code is still ignored on a
        // retry.
        lastWeixinCode = weixinCode;
        e.m.a.a.c("start loginWithWeixinCode");
        ApiClient.getInstance(1).service.loginWithWeixin(weixinCode)
                .b(ApiClient.responseTransformer)
                .j(a.c_4)
                .g(s.a.o.a.a.a())
                .l(a.c_4)
                .j(a.c_4)
                .f(res -> {
                    if (res.isSuccess()) {
                        if(res.data != null) {
                            // A profile without a connected phone is only handed to
                            // UserSession.userProfile; it is not saved and onLoginSuccess does not
                            // run.
                            if (!res.data.connectedPhone) {
                                UserSession.getInstance().userProfile.l(res.data);
                            } else {
                                UserSession.getInstance().saveProfile(res.data);
                                onLoginSuccess();
                            }
                            return res.data;
                        }
                    }
                    return null;
                })
                .j(s.a.o.a.a.a())
                .h(
                        profile -> {
                            e.m.a.a.b("logged in");
                            // Mirrors the mapper's branch: only a phone-connected profile yields a
                            // token event; any other profile yields login_failed_no_phone.
                            if(profile.connectedPhone) {
                                weixinLoginResult.l(new UiEvent(new TextHolder(profile.token)));
                            } else {
                                weixinLoginResult.l(new UiEvent(R.string.login_failed_no_phone));
                            }

                        },
                        e -> {
                            e.printStackTrace();
                            // Every error, whatever its type, reports the single login_failed
                            // resource.
                            weixinLoginResult.l(new UiEvent(R.string.login_failed));
                        });

    }


    /**
     * Called from the three login mappers right after the profile is saved; the Weixin mapper
     * calls it only for phone-connected profiles.
     */
    public void onLoginSuccess() {
        UserSession.getInstance().syncUserProfile();
        SettingStore.getInstance().submitSleepReminder();
        AwardRepository.getInstance().fetchAwards();
        UnlockStore.getInstance().loadUnlocks();
        MoodRepository moodRepository = MoodRepository.getInstance();
        // Mood-record chain: MoodListFetcher as the source, MoodUploader passed to d,
        // MoodDeleteMapper passed to f, and RefreshOnAccept on the MoodRepository at the end.
        s.a.j moodRecords = new s.a.s.e.d.a<>(MoodListFetcher.instance);
        moodRecords.k(a.c_4)
                .f(a.c_4)
                .d(MoodUploader.instance)
                .g(a.c_4)
                .f(MoodDeleteMapper.instance)
                .g(s.a.o.a.a.a())
                .h(new RefreshOnAccept(moodRepository), s.a.s.b.a.c_4);


        // Menu-id chain: MenuIdClearer resets the stored menuId to 0 and hands the old value to
        // its emitter, and QuestionTagConsumer submits it only if positive, so a stored 7 is
        // submitted once and a later login sees 0.
        new s.a.s.e.d.a<>(new MenuIdClearer(this))
                .k(a.c_4)
                .f(s.a.o.a.a.a())
                .i(new QuestionTagConsumer(this), s.a.s.b.a.d);

    }
}
