/*
 * Collects a phone number and a verification code, sends the code on request, and binds the number
 * as a family member, finishing the host activity with RESULT_OK on success. Everything is wired
 * in onCreateView: the resend view fires a send request and the login button fires a bind request.
 * Both requests end in consumers given memberViewModel, and observers on its cardResult and
 * payResult hide the loading view and then either show errors or move the screen forward. The
 * verified flag, set only by a successful cardResult, gates the login button together with an
 * 11-character phone and a non-empty code.
 */
package cn.seltador.ease.ui.vip;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.StringRes;

import app.data.evaluation.ApiClient;
import app.login.LoginFlags;
import app.login.LoginValidator;
import app.util2.CodeCountdown;
import app.vip.callback.AddMemberErrorConsumer;
import app.vip.callback.AddMemberResultConsumer;
import app.vip.callback.FamilyVipViewModel;
import app.vip.callback.VerifyCodeErrorConsumer;
import app.vip.callback.VerifyCodeSentConsumer;
import app.vip.callback.VipPayViewModel;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.widget.ResendTextView;

import java.util.Objects;

import m.p.b0;
import m.p.z_2;
import m.y.s_2;

import org.json.JSONException;
import org.json.JSONObject;

import s.a.e_2;
import s.a.i;

import w.c0;
import w.j0;
import androidx.lifecycle.Observer;

public class AddMemberFragment extends BaseFragment {

    /**
     * Obtained with this fragment as owner; its vipInfo, cardResult and payResult drive the
     * listeners and observers set up in onCreateView.
     */
    public VipPayViewModel memberViewModel;

    /**
     * Obtained with the application rather than this fragment; here it is only used to call
     * loadFamilyVip after a successful bind.
     */
    public FamilyVipViewModel appViewModel;

    public View loadingView;

    /**
     * Despite the name, also used for the success message after a code is sent; it passes the
     * string resource id and 0 to s_2.B0 with the application context and shows what that returns.
     */
    public void showLoginFailed(@StringRes Integer errorString) {
        s_2.B0(getContext().getApplicationContext(), errorString, 0).show();
    }


    @Override
    public void P0(Bundle savedInstanceState) {
        super.P0(savedInstanceState);
    }

    /**
     * Set to true only when a successful cardResult arrives, and nothing here sets it back; until
     * then both text watchers keep the login button disabled whatever is typed.
     */
    public boolean verified = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewFragment = inflater.inflate(R.layout.fragment_add_member_input, container, false);

        memberViewModel = new z_2(this).a(VipPayViewModel.class);
        appViewModel = new z_2((b0) getActivity().getApplication()).a(FamilyVipViewModel.class);

        final EditText usernameEditText = viewFragment.findViewById(R.id.username);
        final EditText passwordEditText = viewFragment.findViewById(R.id.password);
        final Button loginButton = viewFragment.findViewById(R.id.login);
        loadingView = viewFragment.findViewById(R.id.loading);

        ResendTextView resendTextView = viewFragment.findViewById(R.id.resend);
        // Starts disabled; afterwards the username watcher passes it the result of a null check on
        // the phone text.
        resendTextView.setExtraEnabled(false);

        usernameEditText.requestFocus();

        // Tied to resendTextView and started only from the success branch of the cardResult
        // observer.
        CodeCountdown codeCountdown = new CodeCountdown(resendTextView);
        resendTextView.setOnClickListener(v -> {
            e.m.a.a.c("send/resend");
            // Flags that carry a string resource in code mark the phone as rejected (the username
            // watcher stores invalid_phone there), so that message is shown and no request is
            // sent; if the flags or their code are null, the request goes ahead.
            LoginFlags flags = memberViewModel.vipInfo.d();
            if (Objects.nonNull(flags) && Objects.nonNull(flags.code)) {
                s_2.C0(getContext(), getString(flags.code), 0).show();
                return;
            }
            loadingView.setVisibility(View.VISIBLE);

            String phone = usernameEditText.getText().toString();
            ApiClient client = ApiClient.getInstance(1);
            // The body is a JSON object whose only field is requestTime, the current time in
            // milliseconds; if put throws, the exception is only printed and the object is sent
            // without that field.
            JSONObject object = new JSONObject();
            try {
                object.put("requestTime", System.currentTimeMillis());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            j0 body = j0.c(object.toString(), c0.c("application/json"));
            // The send request is composed with ApiClient.transformer and ends in
            // VerifyCodeSentConsumer and VerifyCodeErrorConsumer, both given memberViewModel
            // rather than the fragment; the fragment itself learns the outcome only through its
            // observers.
            e_2 request = client.service.sendFamilyVerifyCode(phone, body).b(ApiClient.transformer);
            i scheduler = s.a.t.a.c_4;
            request.j(scheduler).g(s.a.o.a.a.a()).l(scheduler)
                    .h(new VerifyCodeSentConsumer(memberViewModel), new VerifyCodeErrorConsumer(memberViewModel));
        });

        memberViewModel.vipInfo.e(getViewLifecycleOwner(), flags -> {
            if (Objects.nonNull(flags)) {
            }
        });

        // payResult is handed null before its observer is added, and the observer below does
        // nothing for null results.
        memberViewModel.payResult.l(null);
        memberViewModel.payResult.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // A non-null result ends the loading state; a failure shows its own error message,
                // while success reloads family VIP data through appViewModel, reports RESULT_OK to
                // the caller and closes the activity.
                Result result = (Result) o;
                if (result != null) {
                    loadingView.setVisibility(View.GONE);
                    if (!result.isSuccess()) {
                        result.showErrorToast(getContext());
                    } else {
                        appViewModel.loadFamilyVip();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }
            }
        });

        memberViewModel.cardResult.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // Success sets verified and then enables the login button from the current fields
                // without rechecking verified, since it was just set; any non-success result is
                // cast to Result.Error, so it must be that type.
                Result result = (Result) o;
                if (result != null) {
                    loadingView.setVisibility(View.GONE);
                    if (result.isSuccess()) {
                        verified = true;
                        //用户验证码 发送成功才可以登录
                        loginButton.setEnabled(
                                (Objects.nonNull(usernameEditText.getText())) &&
                                        (usernameEditText.getText().length() == 11) &&
                                        (Objects.nonNull(passwordEditText.getText())) &&
                                        (passwordEditText.getText().length() > 0)
                        );

                        codeCountdown.start();
                        showLoginFailed(R.string.verify_code_send_success);
                        passwordEditText.requestFocus();
                        e.m.a.a.e("get verify code: " + result + " time!");
                    } else {
                        Result.Error error = (Result.Error) result;
                        // A Result.ResException error is shown as the string resource from
                        // getErrResString; any other error shows its exception message.
                        if (error.getError() instanceof Result.ResException) {
                            showLoginFailed(result.getErrResString());
                        } else {
                            s_2.C0(getContext(), error.getError().getMessage(), 0).show();
                        }
                    }
                }
            }
        });

        usernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        TextWatcher afterTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each phone edit stores fresh flags in vipInfo: invalid_phone as the code when
                // LoginValidator rejects the phone, otherwise LoginFlags(true). The resend handler
                // reads these before sending.
                String phone = usernameEditText.getText().toString();
                if (!LoginValidator.isPhoneValid(phone)) {
                    memberViewModel.vipInfo.l(new LoginFlags(Integer.valueOf(R.string.invalid_phone), null));
                } else {
                    memberViewModel.vipInfo.l(new LoginFlags(true));
                }
                // All conditions must hold: verified, a phone of exactly 11 characters and a
                // non-empty code; for example, after a successful send, deleting one digit to
                // leave 10 characters turns the button off again.
                loginButton.setEnabled(
                        verified &&
                                (Objects.nonNull(usernameEditText.getText())) &&
                                (usernameEditText.getText().length() == 11) &&
                                (Objects.nonNull(passwordEditText.getText())) &&
                        (passwordEditText.getText().length() > 0));

                resendTextView.setExtraEnabled(
                        Objects.nonNull(usernameEditText.getText())
                );
            }
        };
        usernameEditText.addTextChangedListener(afterTextChangedListener);
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Repeats the username watcher's enable rule, so editing either field re-evaluates the
            // login button; unlike that watcher, it leaves vipInfo untouched.
            @Override
            public void afterTextChanged(Editable s) {
                //用户验证码 发送成功才可以登录
                loginButton.setEnabled(verified &&
                        (Objects.nonNull(usernameEditText.getText())) &&
                        (usernameEditText.getText().length() == 11) &&
                        (Objects.nonNull(passwordEditText.getText())) &&
                        (passwordEditText.getText().length() > 0)
                );

            }
        });
        // Shows loading and sends the phone and the typed code to bindFamilyMember; nothing here
        // hides the loading view again, because only the observers above do that.
        loginButton.setOnClickListener(v -> {
            loadingView.setVisibility(View.VISIBLE);

            e.m.a.a.b("bind phone");

            String phone = usernameEditText.getText().toString();
            String code = passwordEditText.getText().toString();
            e_2 request = ApiClient.getInstance(1).service.bindFamilyMember(phone, code).b(ApiClient.transformer);
            i scheduler = s.a.t.a.c_4;
            request.j(scheduler).g(s.a.o.a.a.a()).l(scheduler)
                    .h(new AddMemberResultConsumer(memberViewModel), new AddMemberErrorConsumer(memberViewModel));
        });

        return viewFragment;
    }

}
