/*
 * Records today's mood from a text entry, optionally shares it to the WeChat timeline, then leaves
 * the screen. start() sets three extras that pick the enter animation and the withOption mode, and
 * onCreate reads them back. The done menu item exists only while the input is non-empty. Tapping
 * done either asks the view model for share info or clocks in straight away. A share result always
 * leads to a clock-in. A successful clockInSuccess calls onBackPressed, which toasts and clears
 * FlowRepository flags in withOption mode, or else opens MoodActivity. showLoading and hideLoading
 * share one handler and runnable, so only the last call counts.
 */
package cn.seltador.ease.ui.mood;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import java.util.Objects;

import m.y.s_2;

import app.common.state.SettingStore;
import app.common.state.FlowRepository;
import app.common.state.UserSession;
import app.common.state.AccountManager;
import app.mood.CheckInResultObserver;
import app.mood.CheckInAdapter;
import app.mood.CheckInTextObserver;
import app.mood.ClockInViewModel;

public class CheckInActivity extends BaseActivity implements CheckInAdapter.CheckInCallback {


    public static final int defaultMoodLevel = 0;
    /**
     * Main-looper handler used only to post and cancel the delayed loading runnable.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean fadeIn;
    public boolean bottomIn;
    public boolean withOption;
    public EditText inputView;
    public View loadingView;
    public View interceptorView;
    public View timelineLayout;
    public CheckBox timelineCheckBox;
    public ClockInViewModel checkInViewModel;
    public int[] selectedIndexes;


    /**
     * Makes the loading and interceptor views visible; it runs only if showLoading's 300 ms delay
     * passes without a hideLoading.
     */
    public final Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            loadingView.setVisibility(View.VISIBLE);
            interceptorView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * NEW_TASK lets a context that is not an Activity start this screen; missing extras are read
     * as false in onCreate.
     */
    public static void start(Context context, boolean bottomIn, boolean fadeIn, boolean withOption) {
        Intent intent = new Intent(context, CheckInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bottomIn", bottomIn);
        intent.putExtra("fadeIn", fadeIn);
        intent.putExtra("withOption", withOption);
        context.startActivity(intent);
    }

    public void showLoading() {
        // Removing first restarts the delay on repeated calls, so two quick calls still post a
        // single runnable.
        handler.removeCallbacks(hideLoadingRunnable);
        handler.postDelayed(hideLoadingRunnable, 300);
    }

    public void hideLoading() {
        // Cancelling the pending runnable stops a late show from undoing this hide, and work
        // shorter than 300 ms never shows the loading views.
        handler.removeCallbacks(hideLoadingRunnable);
        loadingView.setVisibility(View.GONE);
        interceptorView.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
        // Each finish uses the bottom exit animation, whatever animation was used on entry.
        overridePendingTransition(R.anim.activity_bottom_silence, R.anim.activity_bottom_fade_out);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, so the code below runs while the activity is
        // already finishing.
        super.onBackPressed();
        if (withOption) {
            // In withOption mode the toast appears only when the latest clockInResult is a
            // success; null or a failure shows nothing.
            if ((checkInViewModel.clockInResult.getValue() != null)
                    && checkInViewModel.clockInResult.getValue().isSuccess()) {
                s_2.C0(this, "已记录今天的心情", Toast.LENGTH_SHORT).show();
            }
        }
        if (withOption) {
            FlowRepository.getInstance().paused = false;
            FlowRepository.getInstance().pendingSync = false;
        } else {
            // A null result counts as no success, so MoodActivity starts without the mood
            // animation.
            Result<Integer> result = checkInViewModel.clockInResult.getValue();
            boolean success = (result != null) && result.isSuccess();
            Intent intent = new Intent(this, MoodActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("with_mood_animation", success);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model is obtained before the extras are read, because the observers below are
        // attached to it.
        checkInViewModel = new ViewModelProvider(this).get(ClockInViewModel.class);

        Intent intent = getIntent();

        if (intent != null) {
            bottomIn = intent.getBooleanExtra("bottomIn", false);
            fadeIn = intent.getBooleanExtra("fadeIn", false);
            withOption = intent.getBooleanExtra("withOption", false);
        }

        // bottomIn wins over fadeIn; with neither set, the system's default transition is used.
        if (bottomIn) {
            overridePendingTransition(R.anim.activity_bottom_fade_in, R.anim.activity_bottom_silence);
        } else if (fadeIn) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }


        toolbar.setNavigationIcon(R.mipmap.buttons_24_nav_back_nor);

        inputView = findViewById(R.id.input);
        timelineLayout = findViewById(R.id.timeline_layout);
        timelineCheckBox = findViewById(R.id.timeline);
        TextView helloView = findViewById(R.id.hello);
        CheckBox checkedBox = findViewById(R.id.checked);
        View checkLayout = findViewById(R.id.check_layout);
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new CheckInAdapter(this));
        loadingView = findViewById(R.id.loading);
        interceptorView = findViewById(R.id.interceptor);

        // Clearing the retained result first means that onBackPressed and its observer only see
        // clock-ins made after this creation.
        checkInViewModel.clockInResult.setValue(null);
        checkInViewModel.clockInResult.observe(this, new CheckInResultObserver(this));
        // The notification checkbox row is shown only in withOption mode.
        checkLayout.setVisibility(withOption ? View.VISIBLE : View.GONE);
        checkedBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The checkbox is inverted: checking it turns the clock-in notification off.
            SettingStore.getInstance().setClockInNotification(!isChecked);
        });

        SettingStore.getInstance().clockInNotification.observe(this, booleanLiveDataEvent -> {
            if (booleanLiveDataEvent != null) {
                // Keeps the checkbox the inverse of the setting, for example notification on gives
                // an unchecked box; it writes only on a mismatch, so the listener above does not
                // echo a value back needlessly.
                boolean expectedValue = !booleanLiveDataEvent;

                if (checkedBox.isChecked() != expectedValue) {
                    checkedBox.setChecked(expectedValue);
                }
            }
        });


        UserSession.getInstance().userProfile.observe(this, info -> {
            Objects.requireNonNull(AccountManager.getInstance());
            if (info != null) {
                // Greets the user by profile name once a profile is present; a null profile leaves
                // the text as it was.
                helloView.setText(info.name + "，你好呀！\n记录一下此刻的心情吧");
            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilding the menu makes onPrepareOptionsMenu add or remove the done item as
                // the text becomes empty or non-empty.
                invalidateOptionsMenu();
            }
        });

        checkInViewModel.clockInSuccess.observe(this, new Observer<Result>() {
            @Override
            public void onChanged(Result result) {
                if (result != null) {
                    // Loading is hidden for any non-null result before the outcome is checked;
                    // success leaves the screen through onBackPressed.
                    hideLoading();
                    if (result.isSuccess()) {
                        onBackPressed();
                    } else {
                        result.showErrorToast(CheckInActivity.this);
                    }

                }
            }
        });

        checkInViewModel.shareResult.observe(this, result -> {
            if (result != null) {
                hideLoading();
                if (result.isSuccess()) {
                    // The timeline share is attempted only on success, but the clock-in below runs
                    // either way, so a failed share still records the mood.
                    checkInViewModel.shareToTimeLine(CheckInActivity.this, (SendMessageToWX.Req) result.getData());
                } else {
                    result.showErrorToast(CheckInActivity.this);
                }
                //显示一段内容loading
                showLoading();
                // Shows loading again, then clocks in with both flags true; clockInSuccess hides
                // the loading when it answers.
                checkInViewModel.clockIn(inputView.getText().toString(), true, true);
            }
        });
        checkInViewModel.toastMessage.observe(this,new CheckInTextObserver(this));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending runnable from touching views after the activity is
        // destroyed.
        handler.removeCallbacks(hideLoadingRunnable);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_in;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            e.m.a.a.b("done clicked");

            // With empty input the done tap falls through to the default handling; otherwise it is
            // consumed here.
            if (!TextUtils.isEmpty(inputView.getText())) {
                showLoading();

                boolean shareToWechatFriends = timelineCheckBox.isChecked();
                String cardText = checkInViewModel.toastMessage.getValue();
                // The share path needs both the timeline box checked and non-empty card text from
                // toastMessage; otherwise a plain clock-in with both flags false runs.
                if (shareToWechatFriends
                        && !TextUtils.isEmpty(cardText)) {
                    checkInViewModel.getShareInfoFromServer(CheckInActivity.this, inputView.getText().toString(), cardText);
                } else {
                    checkInViewModel.clockIn(inputView.getText().toString(),
                            false, false);
                }
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only the screen opened without withOption gets today's date as its title, with month and
        // day not zero-padded.
        if (!withOption) {
            toolbar.setTitle(LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy"
                    + "年M月d日")));
        }

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);

        if (TextUtils.isEmpty(inputView.getText())) {
            // The item is removed only from this menu; invalidateOptionsMenu inflates it again, so
            // it comes back once text is typed.
            menu.removeItem(R.id.action_done);
        }

        return result;
    }

}
