/*
 * Shows the current contract and lets the user terminate it. onCreate builds a ContractViewModel
 * with this activity as owner and gives its contract to ContractBinder, together with the empty,
 * terminate, info and text views. It also gives the loading state to a VisibilityObserver over the
 * loading view. onTerminateContract reads the contract held at that moment and hands it to
 * ContractPurchaseConsumer.
 */
package cn.seltador.ease.ui.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.vip.callback.ContractBinder;
import app.vip.callback.ContractViewModel;
import app.vip.callback.ContractPurchaseConsumer;
import app.vip.callback.VisibilityObserver;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.domain.model.Contract;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;

import java.util.Optional;

import m.p.z_2;

public class ContractActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public ContractViewModel viewModel22;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel22 = new z_2(this).a(ContractViewModel.class);

        final View emptyLayout = findViewById(R.id.empty_layout);
        final View terminate = findViewById(R.id.btn_terminate);
        final View infoLayout = findViewById(R.id.info_layout);
        final View loading = findViewById(R.id.loading);

        final TextView name = findViewById(R.id.card_name);
        final TextView channel = findViewById(R.id.card_channel);
        final TextView nextPayDate = findViewById(R.id.card_next_pay_date);

        viewModel22.contract.e(this, new ContractBinder(
                emptyLayout, terminate, infoLayout, name, channel, nextPayDate
        ));

        viewModel22.loading.e(this, new VisibilityObserver(loading));
    }

    public void onTerminateContract(View view) {
        // The terminate action is logged before the contract is checked, so it is recorded even
        // when no contract is held; a null contract turns the rest into a no-op.
        SendLogWorker.sendLog("contractStatus", "action=terminate");
        ContractViewModel model = viewModel22;
        Optional.ofNullable((Contract) model.contract.d()).ifPresent(new ContractPurchaseConsumer(model));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract;
    }

}
