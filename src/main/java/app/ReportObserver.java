/*
 * Shows the report dialog on MainActivity when true arrives, unless a dialog fragment is already
 * attached under the activity_main_report_dialog tag.
 */
package app;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import cn.seltador.ease.MainActivity;
import cn.seltador.ease.ui.report.ReportDialogFragment;

import e.m.a.a;

import java.util.Objects;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

public final class ReportObserver implements Observer {
    public final MainActivity mainActivity;

    @Override
    public final void onChanged(Object obj) {
        FragmentActivity fragmentActivity = this.mainActivity;
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(fragmentActivity);
        // Null and false values do nothing.
        if (bool != null && bool.booleanValue()) {
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            int i = ReportDialogFragment.STYLE_DEFAULT;
            // Checking the tag keeps a second dialog from stacking when true arrives again while
            // one is attached. A fragment under that tag that is not a DialogFragment does not
            // block a new dialog.
            if (supportFragmentManager.findFragmentByTag("activity_main_report_dialog") instanceof DialogFragment) {
                a.c("reuse pre dialog");
                return;
            }
            new ReportDialogFragment().show(supportFragmentManager, "activity_main_report_dialog");
        }
    }

    public ReportObserver(MainActivity mainActivity2) {
        this.mainActivity = mainActivity2;

    }
}
