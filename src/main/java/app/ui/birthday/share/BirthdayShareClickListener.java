/*
 * Opens the link-sharing sheet on click. Each click builds a new ShareLinkSheetFragment with an
 * empty Bundle and shows it on the fragment manager taken from the held BirthdayAhaActivity.
 */
package app.ui.birthday.share;

import android.os.Bundle;
import android.view.View;

import cn.seltador.ease.ui.birthday.BirthdayAhaActivity;
import cn.seltador.ease.ui.birthday.ShareLinkSheetFragment;

import androidx.fragment.app.FragmentManager;

public final class BirthdayShareClickListener implements View.OnClickListener {
    public final BirthdayAhaActivity activity;

    public BirthdayShareClickListener(final BirthdayAhaActivity activity_) {
        activity = activity_;
    }

    @Override
    public final void onClick(View v) {
        FragmentManager fragmentManager = activity.u0();
        ShareLinkSheetFragment share = new ShareLinkSheetFragment();
        Bundle args = new Bundle();
        share.A1(args);
        // The tag "link_share_dialog" lets this sheet be looked up by tag on the same manager.
        share.show(fragmentManager, "link_share_dialog");
    }
}
