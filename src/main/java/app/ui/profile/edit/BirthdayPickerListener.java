/*
 * Handles confirmation of the birthday DatePicker in ProfileActivity. It shows the picked date in
 * the birthday row, shows the loading view, and sends the date through updateProfile as the only
 * non-null field.
 */
package app.ui.profile.edit;

import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import cn.seltador.ease.ui.profile.ProfileActivity;

public class BirthdayPickerListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    public final DatePicker picker;

    public BirthdayPickerListener(final ProfileActivity activity_, final DatePicker picker_) {
        activity = activity_;
        picker = picker_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // DatePicker months start at zero, hence the +1. Nothing is zero-padded, so 5 January 2000
        // (month 0) becomes "2000-1-5".
        String date = String.format("%d-%d-%d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
        activity.birthdayItem.getSubTitle().setText(date);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.viewModel.updateProfile(null, null, date);
        // The logged month is the raw zero-based value, for example 0 for January.
        e.m.a.a.g(2, "picker", String.format("set: %d, %d, %d", picker.getYear(), picker.getMonth(), picker.getDayOfMonth()));
    }
}
