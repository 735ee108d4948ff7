/*
 * Dialog button listener that passes true to skipLiveData.l on the guide activity's viewModel2 for
 * any button, since which is never checked.
 */
package app.alarm;

import android.content.DialogInterface;

import cn.seltador.ease.ui.alarm.AlarmGuideActivity;

public final class GuideConfirmListener implements DialogInterface.OnClickListener {
    public final AlarmGuideActivity activity;

    public GuideConfirmListener(AlarmGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.viewModel2.skipLiveData.l(true);
    }
}
