/*
 * Handles a choice in the sex picker of ProfileActivity. The index goes into sexIndex and its
 * label from sexOptions is shown; then the loading view appears, the edit is sent and the dialog
 * closes.
 */
package app.ui.profile.edit;

import android.content.DialogInterface;
import android.view.View;

import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.ui.profile.ProfileActivity;

public class SexPickerListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    public SexPickerListener(final ProfileActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        e.m.a.a.g(2, "picker", "which: " + which);
        activity.sexIndex = which;
        activity.sexItem.getSubTitle().setText(activity.sexOptions[which]);
        activity.loadingView.setVisibility(View.VISIBLE);
        // The server receives the name of the enum constant from getSexById(which), not the index
        // or the label.
        activity.viewModel.updateProfile(null, UserProfile.Sex.getSexById(which).name(), null);
        dialog.dismiss();
    }
}
