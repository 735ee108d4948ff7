/*
 * Dialog button listener that runs the time picker activity's saver Runnable for any button, since
 * which is never checked.
 */
package app.alarm;

import android.content.DialogInterface;

import cn.seltador.ease.ui.alarm.AlarmTimePickerActivity;

public final class TimePickerConfirmListener implements DialogInterface.OnClickListener {
    public final AlarmTimePickerActivity activity;

    public TimePickerConfirmListener(AlarmTimePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.saver.run();
    }
}
