/*
 * Lists the account's gift codes from GiftCodeViewModel and lets the user redeem a code through
 * ActivationViewModel. The list starts with the model's current value and is kept current by
 * GiftCodeListObserver. Copy results and activation results come back as LiveData values and are
 * shown as toasts. Redeeming sends the trimmed input to the server through ApiClient and stores
 * the subscription in the activation model. Loading is shown from the moment the call is
 * subscribed until it ends.
 */
package cn.seltador.ease.ui.redemption;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.data.evaluation.ApiClient;
import app.redemption.ActivationConsumer;
import app.redemption.ActivationErrorConsumer;
import app.redemption.ActivationViewModel;
import app.redemption.ClearLoadingAction;
import app.redemption.GiftCodeAdapter;
import app.redemption.GiftCodeListObserver;
import app.redemption.GiftCodeViewModel;
import app.redemption.LoadingStartConsumer;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.fm.R;

import e.j.a.a.s1;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The account's VIP gift codes (at most three) to copy and share with friends, above the guide
 * video, and the field to redeem a code a friend sent.
 */
public class GiftCodeActivity extends BaseActivity implements GiftCodeAdapter.GiftCodeHost {
    public GiftCodeViewModel viewModel;
    public ActivationViewModel activationViewModel;
    /**
     * The guide video's player, made by the adapter's footer and released with the screen.
     */
    public s1 player;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_code;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(GiftCodeViewModel.class);
        activationViewModel = new ViewModelProvider(this).get(ActivationViewModel.class);
        // getValue may still be null here; later lists reach the adapter through the observer
        // registered next.
        GiftCodeAdapter adapter = new GiftCodeAdapter(viewModel.codes.getValue(), this);
        RecyclerView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        viewModel.codes.observe(this, new GiftCodeListObserver(adapter));
        // A code row's tap copies the code; this says whether the copy went through.
        viewModel.exchangeResult.observe(this, result -> {
            // A null result shows no toast at all.
            if (result != null && result.isSuccess()) {
                Toast.makeText(this, R.string.gift_code_copied, Toast.LENGTH_SHORT).show();
            } else if (result != null) {
                result.showErrorToast(this);
            }
        });

        EditText codeInput = findViewById(R.id.code_input);
        View loading = findViewById(R.id.loading);
        // Null counts as not loading, so the spinner stays hidden until a true value arrives.
        activationViewModel.loading.observe(this, show -> loading.setVisibility(show != null && show ? View.VISIBLE : View.GONE));
        activationViewModel.activationResult.observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                // With the field cleared, a second tap on redeem finds it empty and sends nothing.
                codeInput.setText("");
                Toast.makeText(this, getString(R.string.code_activation_success, result.getData().name,
                        result.getData().getVipEndDate()), Toast.LENGTH_LONG).show();
            } else {
                result.showErrorToast(this);
            }
        });
        // Surrounding spaces are trimmed, so a field holding only spaces counts as empty in
        // redeem.
        findViewById(R.id.btn_redeem).setOnClickListener(view -> redeem(codeInput.getText().toString().trim()));
    }

    /**
     * Asks the server to exchange the code for its VIP days; an empty field asks nothing.
     */
    public void redeem(String code) {
        if (code.isEmpty()) {
            Toast.makeText(this, R.string.code_activation_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        ActivationViewModel model = activationViewModel;
        // LoadingStartConsumer runs when the call is subscribed, and ClearLoadingAction runs after
        // the call succeeds, fails or is disposed. The result and the error reach the model's
        // consumers on the main thread.
        model.disposable = ApiClient.getInstance(1).service.exchangeCode(code)
                .compose(ApiClient.transformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new LoadingStartConsumer(model))
                .doFinally(new ClearLoadingAction(model))
                .subscribe(new ActivationConsumer(model), new ActivationErrorConsumer(model));
    }

    @Override
    public void onDestroy() {
        // The player is released before super, and nulling it keeps a later call from releasing it
        // twice.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
