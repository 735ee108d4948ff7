/*
 * Shows the code-entry step for a phone number received in the arguments. It starts the resend
 * countdown at once, stores the last completed code in a field, and submits phone and code through
 * the activity-scoped LoginViewModel. The login button follows passwordValidation, which is first
 * requested with an empty string. The loginResult observer handles errors and the successful exit,
 * and the verifyCodeResult observer gives feedback on resends.
 */
package cn.seltador.ease.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import com.wynsbin.vciv.VerificationCodeInputView;

import app.log.Logger;

import app.util.UiUtils;

import app.common.state.UserSession;
import app.login.LoginFlags;
import app.login.LoginViewModel;
import app.login.UiEvent;
import app.login.ViewModelFactory;
import app.util2.AnalyticsHelper;
import app.util2.CodeCountdown;

public class VerifyCodeFragment extends BaseFragment {

    /**
     * Taken from param1. It is used for the subtitle, for every resend and for both login calls.
     */
    public String phoneNumber;
    public String code;

    /**
     * Uses the application context and a string resource id for every toast this fragment builds
     * from resources.
     */
    public void showToastRes(Integer errorResource) {
        UiUtils.makeToast(getContext().getApplicationContext(), errorResource, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            phoneNumber = getArguments().getString("param1");
            // "param2" is read as the code. The code input view's listener replaces this field
            // with the typed code, which the login button submits.
            code = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_verify_code, container, false);
        final LoginViewModel loginViewModel = new ViewModelProvider(getActivity(), new ViewModelFactory())
                .get(LoginViewModel.class);


        final TextView subTitleTxt = view.findViewById(R.id.sub_title_phone);
        final Button loginButton = view.findViewById(R.id.login);
        final ProgressBar loadingView = view.findViewById(R.id.loading);
        VerificationCodeInputView verificationCV = view.findViewById(R.id.vciv_code);
        final TextView resendTxt = view.findViewById(R.id.resend);

        // The same countdown is started both when the view is built and after each successful
        // resend.
        CodeCountdown countdown = new CodeCountdown(resendTxt);

        resendTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.info("resend");
                loadingView.setVisibility(View.VISIBLE);
                loginViewModel.sendVerifyCode(phoneNumber);
            }
        });

        // Starts before any resend, as soon as the view is built.
        countdown.start();

        subTitleTxt.setText(phoneNumber);

        // onComplete replaces the stored code with the full entered content. onInput does nothing
        // here.
        verificationCV.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String content) {
                code = content;
            }

            @Override
            public void onInput() {
            }
        });

        // Called with an empty string before observing. The observer below enables the button only
        // for a non-null LoginFlags whose flag is true, and disables it for null.
        loginViewModel.checkPassword("");
        loginViewModel.passwordValidation.observe(getViewLifecycleOwner(),
                new Observer<LoginFlags>() {
                    @Override
                    public void onChanged(LoginFlags passwordFlags) {
                        if (passwordFlags == null) {
                            loginButton.setEnabled(false);
                            return;
                        }
                        loginButton.setEnabled(passwordFlags.flag);
                    }
                });

        // Cleared so that an event already stored in the shared view model is not delivered to
        // this new observer and acted on again.
        loginViewModel.loginResult.setValue(null);

        loginViewModel.loginResult.observe(getViewLifecycleOwner(),
                new Observer<UiEvent>() {

                    @Override
                    public void onChanged(UiEvent uiEvent) {
                        if (uiEvent == null) {
                            return;
                        }
                        // Same three-way split as the phone screen: a resource error, a text
                        // message, or success, which reports RESULT_OK and optionally launches
                        // mainActivityClass with the phone as its action.
                        loadingView.setVisibility(View.GONE);
                        if (uiEvent.resId != null) {
                            showToastRes(uiEvent.resId);
                        } else if (uiEvent.text != null) {
                            UiUtils.makeTextToast(getContext().getApplicationContext(),
                                    uiEvent.text, Toast.LENGTH_SHORT).show();
                        } else {
                            getActivity().setResult(Activity.RESULT_OK);

                            if (loginViewModel.mainActivityClass != null) {
                                Intent intent = new Intent(getActivity(), loginViewModel.mainActivityClass);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                if (!TextUtils.isEmpty(loginViewModel.phone)) {
                                    intent.setAction(loginViewModel.phone);
                                }
                                startActivity(intent);
                            }
                            getActivity().finish();
                            getActivity().finish();
                        }
                    }

                }
        );

        // Unlike loginResult, this is not cleared first, so any stored result is delivered as soon
        // as observing begins and is handled like a new one.
        loginViewModel.verifyCodeResult.observe(getViewLifecycleOwner(),
                new Observer<Result>() {
                    @Override
                    public void onChanged(Result result) {

                        if (result == null) {
                            return;
                        }
                        loadingView.setVisibility(View.GONE);
                        if (result.isSuccess()) {
                            countdown.start();
                            showToastRes(R.string.verify_code_send_success);
                            Logger.verbose("get verify code: " + result + " time!");
                        } else {
                            // A failed result is cast to Result.Error. A ResException is shown
                            // from its string resource, and any other error by its message.
                            Result.Error error = (Result.Error) result;

                            if (error.getError() instanceof Result.ResException) {
                                showToastRes(result.getErrResString());
                            } else {
                                UiUtils.makeTextToast(getContext(), error.getError().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AnalyticsHelper.onEvent(getContext(), "vercode_done");
                // The spinner stays visible until loginResult delivers an event and hides it.
                loadingView.setVisibility(View.VISIBLE);
                // An already logged-in session binds the phone through loginWithPassword,
                // otherwise this is a normal phone login. Both send the entered code.
                if (UserSession.getInstance().isLoggedIn()) {
                    Logger.debug("connect phone");
                    loginViewModel.loginWithPassword(phoneNumber, code);
                } else {
                    loginViewModel.loginWithPhone(phoneNumber, code);
                }
            }
        });

        return view;
    }
}
