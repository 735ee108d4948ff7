/*
 * Shows the birthday gift screen. BirthdayViewModel.vipStatus tells whether the account holds a
 * gift. On true, the empty view is hidden and the card and share button are shown; null or false
 * leaves the screen as laid out. The share button's listener is set up front and is given this
 * activity.
 */
package cn.seltador.ease.ui.birthday;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.ui.birthday.share.BirthdayShareClickListener;
import app.ui.birthday.share.BirthdayViewModel;
import app.ui.birthday.share.ShowViewRunnable;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.fm.R;

/**
 * The birthday gift: asks the server whether the account holds one and, if so, shows the gift
 * card with the button that shares it with a friend.
 */
public class BirthdayAhaActivity extends BaseActivity {
    public BirthdayViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_birthday_aha;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(BirthdayViewModel.class);
        View card = findViewById(R.id.birthday_card);
        View share = findViewById(R.id.btn_share);
        View none = findViewById(R.id.empty_layout);
        share.setOnClickListener(new BirthdayShareClickListener(this));
        viewModel.vipStatus.observe(this, gift -> {
            // Null counts as no gift. The observer only ever reveals views, so a later false does
            // not hide a card already shown.
            if (gift != null && gift) {
                none.setVisibility(View.GONE);
                // Shown after the layout pass, so the card appears at its laid-out size.
                card.post(new ShowViewRunnable(card));
                share.post(new ShowViewRunnable(share));
            }
        });
    }
}
