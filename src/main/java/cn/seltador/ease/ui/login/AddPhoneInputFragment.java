/*
 * Lets the user attach a phone number: the first field takes the number, the second takes the
 * verification code, and submitting posts both to the bind-phone API. LoginViewModel is obtained
 * with the activity as owner and reports back through three streams: phoneValidation can block
 * sending a code, verifyCodeResult reports the send, and otherLoginResult carries the bind
 * outcome. The phoneVerified flag is set after a successful send and is read by the text watchers,
 * so the submit button cannot enable before then. A bind result with textHolder set finishes the
 * activity with RESULT_OK.
 */
package cn.seltador.ease.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.widget.ResendTextView;

import app.data.evaluation.ApiClient;
import app.login.BindErrorConsumer;
import app.login.BindPhoneResponseFunction;
import app.login.EmptyResultConsumer;
import app.login.LoginViewModel;
import app.login.LoginFlags;
import app.login.UiEvent;
import app.login.ViewModelFactory;
import app.util2.AnalyticsHelper;
import app.util2.CodeCountdown;

import m.p.ViewModelProvider;
import m.y.s_2;

import org.json.JSONException;
import org.json.JSONObject;

import s.a.i;

import w.c0;
import w.j0;
import androidx.lifecycle.Observer;

public class AddPhoneInputFragment extends BaseFragment {

    /**
     * Set in onCreateView and used by every listener registered there.
     */
    public LoginViewModel viewModel;
    /**
     * Becomes true after the first successful code send and is never reset here, so later edits
     * leave it true.
     */
    public boolean phoneVerified = false;
    /**
     * Shown while a code send or a bind request is running, and hidden when its result arrives.
     */
    public View loadingView;

    /**
     * The toast is built with the application context.
     */
    public void showToastRes(Integer resId) {
        s_2.B0(getContext().getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_add_phone_input, container, false);

        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity(), new ViewModelFactory());
        viewModel = viewModelProvider.get(LoginViewModel.class);

        final EditText usernameEditText = view.findViewById(R.id.username);
        final EditText passwordEditText = view.findViewById(R.id.password);
        final Button loginButton = view.findViewById(R.id.login);
        loadingView = view.findViewById(R.id.loading);
        final ResendTextView resend = view.findViewById(R.id.resend);
        // The resend control starts disabled; afterTextChanged later passes whether the phone
        // field's text is non-null.
        resend.setExtraEnabled(false);

        usernameEditText.requestFocus();

        // Drives the resend control and is started only after a code has been sent successfully.
        final CodeCountdown countdown = new CodeCountdown(resend);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onEvent(getContext(), "vercode_click");
                e.m.a.a.c("send/resend");
                LoginFlags state = viewModel.phoneValidation.d();
                // A pending validation error, held in code as a string resource id, is shown
                // instead of sending. Without one, the loading view is shown and a code is
                // requested for the current phone text.
                if (state != null && state.code != null) {
                    s_2.C0(getContext(), getString(state.code), 0).show();
                } else {
                    loadingView.setVisibility(View.VISIBLE);
                    viewModel.sendVerifyCode(usernameEditText.getText().toString());
                }
            }
        });

        viewModel.phoneValidation.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object object) {
                // phone form state changes need no handling on this screen
            }
        });

        // Called with null before observing, and the observer skips null values.
        viewModel.otherLoginResult.l(null);
        viewModel.otherLoginResult.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object object) {
                UiEvent validation = (UiEvent) object;
                // Hides the loading view and shows resId when present, else text, so resId wins
                // when both are set.
                if (validation != null) {
                    loadingView.setVisibility(View.GONE);
                    Integer messageId = validation.resId;
                    if (messageId != null) {
                        s_2.B0(getContext().getApplicationContext(), messageId, Toast.LENGTH_SHORT).show();
                    } else {
                        String text = validation.text;
                        if (text != null) {
                            s_2.C0(getContext().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Only a success ends the activity with RESULT_OK; after an error the user can
                    // try again.
                    if (validation.textHolder != null) {
                        s_2.B0(getContext(), R.string.bind_success, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }
            }
        });

        viewModel.verifyCodeResult.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object object) {
                Result loginResult = (Result) object;
                if (loginResult != null) {
                    loadingView.setVisibility(View.GONE);
                    // The button check here leaves out phoneVerified because it has just been set
                    // true; the countdown then starts and focus moves to the code field.
                    if (loginResult.isSuccess()) {
                        phoneVerified = true;
                        loginButton.setEnabled(usernameEditText.getText() != null && e.d.a.a.a.x(usernameEditText) == 11
                                && passwordEditText.getText() != null && e.d.a.a.a.x(passwordEditText) > 0);
                        countdown.start();
                        showToastRes(R.string.verify_code_send_success);
                        passwordEditText.requestFocus();
                        e.m.a.a.e("get verify code: " + loginResult + " time!");
                    } else {
                        Result.Error result = (Result.Error) loginResult;
                        Throwable err = result.getError();
                        if (err instanceof Result.ResException) {
                            showToastRes(loginResult.getErrResString());
                        } else {
                            e.d.a.a.a.c0(result, getContext(), 0);
                        }
                    }
                }
            }
        });

        TextWatcher afterTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the phone field rechecks the number through the view model and
                // recomputes the button, which needs phoneVerified, e.d.a.a.a.x of the phone field
                // equal to 11 and e.d.a.a.a.x of the code field above 0.
                viewModel.checkPhone(usernameEditText.getText().toString());
                loginButton.setEnabled(phoneVerified && usernameEditText.getText() != null && e.d.a.a.a.x(usernameEditText) == 11 && passwordEditText.getText() != null && e.d.a.a.a.x(passwordEditText) > 0);
                resend.setExtraEnabled(usernameEditText.getText() != null);
            }
        };

        usernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    AnalyticsHelper.onEvent(getContext(), "phone_click");
                }
            }
        });
        usernameEditText.addTextChangedListener(afterTextChangedListener);
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same rule as for the phone field but without the phone recheck, so editing
                // either field keeps the button in step.
                loginButton.setEnabled(phoneVerified && usernameEditText.getText() != null && e.d.a.a.a.x(usernameEditText) == 11 && passwordEditText.getText() != null && e.d.a.a.a.x(passwordEditText) > 0);
            }
        });

        // Shows the loading view, builds a body of the form bindPhoneReq holding phone and
        // verifyCode from the two fields, and posts it as application/json.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.onEvent(getContext(), "vercode_done");
                loadingView.setVisibility(View.VISIBLE);
                e.m.a.a.b("bind phone");
                LoginViewModel model = viewModel;
                String phone = usernameEditText.getText().toString();
                String verifyCode = passwordEditText.getText().toString();
                ApiClient client = ApiClient.getInstance(1);
                JSONObject body = new JSONObject();
                try {
                    JSONObject bindPhoneReq = new JSONObject();
                    bindPhoneReq.put("phone", phone);
                    bindPhoneReq.put("verifyCode", verifyCode);
                    body.put("bindPhoneReq", bindPhoneReq);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                j0 requestBody = j0.c(body.toString(), c0.c("application/json"));
                s.a.e_2 call = client.service.bindPhone(requestBody).b(ApiClient.transformer);
                i io = s.a.t.a.c_4;
                // The response goes to BindPhoneResponseFunction, and the outcome goes to
                // EmptyResultConsumer or, on error, BindErrorConsumer; all three are given the
                // same view model.
                call.j(io).g(s.a.o.a.a.a()).l(io).j(io).f(new BindPhoneResponseFunction(model)).j(s.a.o.a.a.a())
                        .h(new EmptyResultConsumer(model), new BindErrorConsumer(model));
            }
        });

        return view;
    }
}
