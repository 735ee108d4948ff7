/*
 * Runs the phone-and-code login screen. It inflates one of two layouts, connects the inputs and
 * buttons to a LoginViewModel shared with the host activity, and reacts to that view model's
 * LiveData results. A successful code send sets codeSent and starts the resend countdown, and the
 * login button is enabled only from that point on. Login and Weixin results either show an error
 * toast, navigate to the bind-phone screen, or report RESULT_OK, optionally start
 * mainActivityClass, and finish the activity. A receiver registered in onViewCreated and
 * unregistered in onDestroyView, both only when hasLoginFlag is false, passes broadcast codes to
 * loginWithWeixinCode.
 */
package cn.seltador.ease.ui.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.manual.ManualActivity;
import cn.seltador.ease.widget.HostFixedRichText;
import cn.seltador.ease.widget.ResendTextView;

import app.log.Logger;
import app.prefs.PrefsWriter;

import java.util.Optional;

import app.util.UiUtils;

import app.common.state.AccountManager;
import app.common.state.PreferenceStore;
import app.common.state.UserSession;
import app.login.LoginFlags;
import app.login.LoginViewModel;
import app.login.OtherFlagFunction;
import app.login.UiEvent;
import app.login.ViewModelFactory;
import app.util2.AnalyticsHelper;
import app.util2.CodeCountdown;

/**
 * All view wiring happens in onCreateView through anonymous listeners that capture local views.
 * The few fields hold only the state that must survive between callbacks or be released in
 * onDestroyView.
 */
public class PhoneInputFragment extends BaseFragment {

    public static final int defaultFlags = 0;
    /**
     * Becomes true after the first successful send and is never reset in this class. Both text
     * watchers require it before they enable the login button, so typing alone never enables login
     * before a code has been sent.
     */
    public boolean codeSent = false;
    /**
     * Assigned in onCreateView from the activity-scoped ViewModelProvider, so the instance
     * outlives this fragment's view and keeps its last posted LiveData values.
     */
    public LoginViewModel loginViewModel;
    /**
     * The spinner is shown before each request (send, login, Weixin code) and hidden by each
     * result observer. The receiver also uses it, so it must be assigned before a broadcast can
     * arrive.
     */
    public View loadingView;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread. onDestroyView removes
     * every pending callback.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only when onViewCreated registered it. onDestroyView checks this together with
     * hasLoginFlag before it unregisters.
     */
    public WeixinCodeReciever weixinCodeReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Static, so it accepts any attached view. That view's window token selects the window whose
     * soft keyboard is closed, and a missing InputMethodManager is simply skipped.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Builds the whole screen in one pass: it finds views, attaches listeners and LiveData
     * observers, then adjusts the titles for the login style and the recover action. The observers
     * are tied to getViewLifecycleOwner, so they detach when this view is destroyed while the view
     * model lives on.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(
                AccountManager.getInstance().isLoginStyle() ? R.layout.fragment_phone_input_ab : R.layout.fragment_phone_input,
                container, false
        );


        loginViewModel = new ViewModelProvider(getActivity(), new ViewModelFactory())
                .get(LoginViewModel.class);

        final TextView titleTxt = view.findViewById(com.rich.oauth.R.id.title);
        final TextView subTitleTxt = view.findViewById(R.id.sub_title);
        final EditText phoneInput = view.findViewById(R.id.username);
        final EditText passwordInput = view.findViewById(R.id.password);
        final Button loginButton = view.findViewById(R.id.login);
        loadingView = view.findViewById(R.id.loading);
        final HostFixedRichText textView = view.findViewById(R.id.rich_text);
        CheckBox checkView = view.findViewById(R.id.checked);
        View checkExtraBox = view.findViewById(R.id.check_extra_box);
        View wxLogin = view.findViewById(R.id.login_wx);
        final ResendTextView resendTxt = view.findViewById(R.id.resend);

        // Both titles start hidden. The style and recover-action checks at the end of this method
        // decide whether to reveal them.
        titleTxt.setVisibility(View.INVISIBLE);
        subTitleTxt.setVisibility(View.INVISIBLE);

        // The extra-enabled state starts false. The phone watcher sets it to true on the first
        // edit, because an EditText's text is non-null there.
        resendTxt.setExtraEnabled(false);

        phoneInput.requestFocus();

        // Drives resendTxt. In this fragment it is started only by the successful branch of
        // verifyCodeObserver.
        CodeCountdown countdown = new CodeCountdown(resendTxt);

        resendTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.onEvent(getContext(), "vercode_click");
                Logger.info("send/resend");
                // Reads the latest validation posted by checkPhone. A non-null code is passed to
                // getString as a string resource, so it is shown as a toast and no request is
                // sent. A null value, meaning no validation yet, lets the send go ahead.
                LoginFlags validLoginFlags = loginViewModel.phoneValidation.getValue();
                if (validLoginFlags != null && validLoginFlags.code != null) {
                    UiUtils.makeTextToast(getContext(), getString(validLoginFlags.code), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The spinner stays visible until verifyCodeObserver receives a result and hides
                // it.
                loadingView.setVisibility(View.VISIBLE);
                loginViewModel.sendVerifyCode(phoneInput.getText().toString());
            }
        });

        // The Weixin entry is hidden from the start. Its listener still requires the agreement
        // checkbox, as the login button does.
        wxLogin.setVisibility(View.GONE);

        wxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsHelper.onEvent(getContext(), "wechat_click");
                if (!checkView.isChecked()) {
                    showPrivacyTips(checkView);
                } else {
                    loginViewModel.sendWeixinAuth();
                }
            }
        });

        // Toggles the agreement checkbox. The touch listener posts it with a delay so that a link
        // tap, which removes it in urlClicked, can cancel it before it runs.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                checkView.performClick();
            }
        };

        // A tap near the start of the agreement text toggles the checkbox
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Only the finger lift counts, and returning false leaves the event to the rich
                // text so that its links still fire. Example: if dp2px turns 90dp into 180px, a
                // lift at x=150 queues the toggle and a lift at x=200 does not.
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    float x = ev.getX();
                    Logger.log(3, "x", x);
                    if (x < UiUtils.dp2px(getContext(), 90.0F)) {
                        mainHandler.postDelayed(runnable, 100);
                    }
                }
                return false;
            }
        });

        // Forwards taps to the checkbox, so the change listener and its preference write run
        // exactly as they would for a direct tap.
        checkExtraBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkView.performClick();
            }
        });


        // Every change, on or off, is saved to the policyPrivacyAgreed preference. Only a change
        // to checked is reported to analytics.
        checkView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    AnalyticsHelper.onEvent(getContext(), "privacy_click");
                }
                PrefsWriter.putBoolean(PreferenceStore.getInstance().contextWrapper,
                        "policyPrivacyAgreed",
                        isChecked);
            }
        });


        // A link tap first cancels any pending checkbox toggle, then opens ManualActivity. The
        // title is chosen by a substring of the link: one of the two known agreement paths, or
        // null for any other link.
        textView.setOnURLClickListener(new HostFixedRichText.OnURLClickListener() {
            @Override
            public boolean urlClicked(String text) {
                mainHandler.removeCallbacks(runnable);
                String title = null;
                if (text.contains("setting_page_private_contract")) {
                    title = getString(R.string.policy_priv);
                } else if (text.contains("setting_page_member_agreement")) {
                    title = getString(R.string.policy_user);
                }

                ManualActivity.start(getContext(), text, title);

                return true;
            }
        });

        // The two anchors carry relative paths whose segment names are matched in urlClicked to
        // pick the page title. Renaming them means updating those checks as well.
        textView.setRichText(
                "勾选即同意 <a href=/api/manual/setting_page_member_agreement/view?client=SleepFM>《用户协议》</a> " +
                        "和<a href=/api/manual/setting_page_private_contract/view?client=SleepFM>《隐私政策》</a>" + "登录后会自动创建账号"
        );

        loginViewModel.phoneValidation.observe(getViewLifecycleOwner(),
                new Observer<LoginFlags>() {
                    @Override
                    public void onChanged(LoginFlags loginFlags) {
                        if (loginFlags == null) {
                            return;
                        }
                    }
                });

        // Cleared before observing because the activity-scoped LiveData keeps its last value.
        // Without this, a stored event would be replayed to the new observer and run its branches
        // again.
        loginViewModel.loginResult.setValue(null);

        loginViewModel.loginResult.observe(getViewLifecycleOwner(), new Observer<UiEvent>() {

                    @Override
                    public void onChanged(UiEvent uiEvent) {
                        if (uiEvent == null) {
                            return;
                        }
                        // An event with resId is shown from a string resource, and one with only
                        // text shows that text. An event with neither is treated as success.
                        loadingView.setVisibility(View.GONE);
                        if (uiEvent.resId != null) {
                            showErrorToast(uiEvent.resId);
                        } else if (uiEvent.text != null) {
                            UiUtils.makeTextToast(getContext().getApplicationContext(),
                                    uiEvent.text, Toast.LENGTH_SHORT).show();
                        } else {
                            // On success, sets RESULT_OK and broadcasts
                            // NOTIFICATION_LOGIN_COMPLETE. When the view model names a main
                            // activity class, it starts that class in a new task, with the view
                            // model's phone as the intent action if one is set.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().sendBroadcast(new Intent("NOTIFICATION_LOGIN_COMPLETE"));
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


        // Handles results of send and resend. On success it sets codeSent, recomputes the login
        // button with the same phone and code checks as the watchers, starts the countdown, and
        // moves focus to passwordInput, whose text is the second argument of both login calls.
        final Observer<Result> verifyCodeObserver = new Observer<Result>() {
            @Override
            public void onChanged(Result result) {

                if (result == null) {
                    return;
                }

                loadingView.setVisibility(View.GONE);
                if (result.isSuccess()) {
                    codeSent = true;
                    loginButton.setEnabled(phoneInput.getText() != null && phoneInput.getText().toString().length() == 11
                            && passwordInput.getText() != null && passwordInput.getText().toString().length() > 0);

                    countdown.start();

                    showSuccessToast(R.string.verify_code_send_success);
                    passwordInput.requestFocus();
                    Logger.verbose("get verify code: " + result + " time!");
                } else {
                    // Any result that is not a success is cast to Result.Error. A ResException
                    // provides a string resource, while any other error shows its message text.
                    Result.Error error = (Result.Error) result;

                    if (error.getError() instanceof Result.ResException) {
                        showSuccessToast(result.getErrResString());
                    } else {
                        UiUtils.makeTextToast(getContext(), error.getError().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };

        loginViewModel.verifyCodeResult.observe(getViewLifecycleOwner(), verifyCodeObserver);

        // Cleared for the same replay reason as loginResult.
        loginViewModel.weixinLoginResult.setValue(null);

        loginViewModel.weixinLoginResult.observe(getViewLifecycleOwner(), new Observer<UiEvent>() {

                    @Override
                    public void onChanged(UiEvent uiEvent) {
                        if (uiEvent == null) {
                            return;
                        }
                        loadingView.setVisibility(View.GONE);
                        // login_failed_no_phone is not shown as a toast. Instead it navigates to
                        // the bind-phone destination with param1 set to "token". Other resource
                        // errors are only shown as toasts.
                        if (uiEvent.resId != null) {
                            if (uiEvent.resId != R.string.login_failed_no_phone) {
                                showErrorToast(uiEvent.resId);
                            }
                            if (uiEvent.resId == R.string.login_failed_no_phone) {
                                Bundle args = new Bundle();
                                args.putString("param1", "token");
                                UiUtils.safeNavigate(NavHostFragment.findNavController(PhoneInputFragment.this),
                                        R.id.phone_fragment,
                                        R.id.action_PhoneFragment_to_BindPhoneFragment,
                                        args
                                );
                            }
                        } else if (uiEvent.text != null) {
                            UiUtils.makeTextToast(getContext().getApplicationContext(),
                                    uiEvent.text, Toast.LENGTH_SHORT).show();
                        } else {
                            // Success is handled as in loginResult, except that no login-complete
                            // broadcast is sent.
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


        // Each phone edit revalidates through checkPhone, whose result the send button reads, and
        // recomputes the login button. Example: after a successful send, a phone of 10 characters
        // keeps login disabled, and the 11th character with a non-empty code enables it.
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                loginViewModel.checkPhone(phoneInput.getText().toString());
                loginButton.setEnabled(codeSent && phoneInput.getText() != null && phoneInput.getText().toString().length() == 11
                        && passwordInput.getText() != null && passwordInput.getText().toString().length() > 0);

                resendTxt.setExtraEnabled(phoneInput.getText() != null);
            }
        };

        // Reports to analytics only when the field gains focus.
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    AnalyticsHelper.onEvent(getContext(), "phone_click");
                }
            }
        });

        phoneInput.addTextChangedListener(textWatcher);
        // The code field affects only the login button. It does not trigger phone validation or
        // change the resend state.
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loginButton.setEnabled(codeSent && phoneInput.getText() != null && phoneInput.getText().toString().length() == 11
                        && passwordInput.getText() != null && passwordInput.getText().toString().length() > 0);
            }
        });

        // Without the agreement, the tip popup is shown and the keyboard is hidden. Otherwise the
        // spinner is shown, and the phone and code go to loginWithPassword if a session is already
        // logged in, or to loginWithPhone if not.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!checkView.isChecked()) {
                    showPrivacyTips(checkView);
                    hideKeyboard(phoneInput);
                } else {
                    AnalyticsHelper.onEvent(getContext(), "vercode_done");
                    loadingView.setVisibility(View.VISIBLE);
                    if (UserSession.getInstance().isLoggedIn()) {
                        Logger.debug("connect phone");
                        loginViewModel.loginWithPassword(phoneInput.getText().toString(),
                                passwordInput.getText().toString()
                        );
                    } else {
                        loginViewModel.loginWithPhone(phoneInput.getText().toString(),
                                passwordInput.getText().toString()
                        );
                    }
                }
            }
        });

        // For the default layout, the logo pair is hidden and the title pair is shown with fixed
        // text instead.
        if (!AccountManager.getInstance().isLoginStyle()) {
            TextView title = view.findViewById(com.rich.oauth.R.id.title);
            TextView subTitle = view.findViewById(R.id.sub_title);
            View logo = view.findViewById(R.id.logo);
            View logoTitle = view.findViewById(R.id.logo_title);

            title.setText("加入睡眠电台");
            subTitle.setText("拥抱美好睡眠");

            logo.setVisibility(View.INVISIBLE);
            logoTitle.setVisibility(View.INVISIBLE);
            title.setVisibility(View.VISIBLE);
            subTitle.setVisibility(View.VISIBLE);
        }

        // Runs after the style check, so when both conditions apply, this text replaces what the
        // style check set.
        if ("onboard".equals(UserSession.getInstance().userRecoverAction.peekAction())) {
            TextView title = view.findViewById(com.rich.oauth.R.id.title);
            TextView subTitle = view.findViewById(R.id.sub_title);
            View logo = view.findViewById(R.id.logo);
            View logoTitle = view.findViewById(R.id.logo_title);

            title.setText("简单一步，\n保存你的进度和奖励");
            subTitle.setText("请绑定你的手机号码");

            logo.setVisibility(View.INVISIBLE);
            logoTitle.setVisibility(View.INVISIBLE);
            title.setVisibility(View.VISIBLE);
            subTitle.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public void showErrorToast(Integer errorResource) {
        UiUtils.makeToast(getContext().getApplicationContext(),
                errorResource, Toast.LENGTH_SHORT).show();
    }

    /**
     * Pending delayed toggles are dropped before the view is torn down, so the runnable cannot
     * click a detached checkbox. The receiver is unregistered under the same hasLoginFlag test
     * that registered it, and only if it exists.
     */
    @Override
    public void onDestroyView() {
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        if (!hasLoginFlag() && weixinCodeReceiver != null) {
            getActivity().unregisterReceiver(weixinCodeReceiver);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The first view is made while LoginActivity inflates its layout, before its toolbar is
        // the action bar; the activity then sets the same itself.
        if (getActivity() instanceof LoginActivity && ((LoginActivity) getActivity()).getSupportActionBar() != null) {
            ((LoginActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((LoginActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Each onViewCreated registers a new receiver, so each view gets one registration that
        // onDestroyView releases. RECEIVER_NOT_EXPORTED keeps other apps from delivering this
        // action to it.
        if (!hasLoginFlag()) {
            weixinCodeReceiver = new WeixinCodeReciever();
            ContextCompat.registerReceiver(getActivity(), weixinCodeReceiver,
                    new IntentFilter("NOTIFICATION_FRESH_WEIXIN_CODE"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
            );
        }
    }

    /**
     * Applies OtherFlagFunction to the activity's intent. If there is no activity or no intent, or
     * the mapping yields null, the result is false.
     */
    public boolean hasLoginFlag() {
        return Optional.ofNullable(getActivity()).map(Activity::getIntent).map(OtherFlagFunction.INSTANCE)
                .orElse(false);
    }

    /**
     * Places the popup above the anchor. x moves by half the anchor width minus 41dp, and y moves
     * up by the popup's pre-measured height, the anchor height and 4dp. Example: for a 60px square
     * anchor with dp2px giving 82 and 8, and a 100px popup, x = 30 - 82 = -52 and y = -100 - 60 -
     * 8 = -168.
     */
    public void showPrivacyTips(View anchor) {
        final PopupWindow tooltip = new PrivacyTipsPopup(getContext());
        int offsetX = -UiUtils.dp2px(anchor.getContext(), 41.0F);

        int offsetY = anchor.getWidth() / 2;
        tooltip.showAsDropDown(anchor,
                offsetY + offsetX,
                -tooltip.getContentView().getMeasuredHeight() - anchor.getHeight() - UiUtils.dp2px(anchor.getContext(),
                        4.0F),
                Gravity.NO_GRAVITY
        );
    }

    public void showSuccessToast(Integer resId) {
        UiUtils.makeToast(getContext().getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Outside-touchable and not focusable, so it closes on an outside tap without taking focus
     * from the inputs. The content is measured in the constructor so that showPrivacyTips can read
     * its height before showing it.
     */
    public static class PrivacyTipsPopup extends PopupWindow {
        public PrivacyTipsPopup(final Context context) {
            super(context);

            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(true);
            setFocusable(false);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            View contentView = LayoutInflater.from(context).inflate(R.layout.popup_privacy_tips, null, false);
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            setContentView(contentView);
        }
    }

    /**
     * An inner class, so it can reach the fragment's loadingView and loginViewModel. Intents
     * without a code extra are ignored. Otherwise the spinner is shown and the code is passed to
     * loginWithWeixinCode.
     */
    public class WeixinCodeReciever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("code")) {
                loadingView.setVisibility(View.VISIBLE);

                String code = intent.getStringExtra("code");
                loginViewModel.loginWithWeixinCode(code);
            }
        }
    }
}
