/*
 * Lets the user pick the wake-up time on a 24-hour picker, while a label shows the bed time nine
 * and a half hours earlier. Done opens a confirm dialog listing both times, and its positive
 * button gets a TimePickerConfirmListener over this activity. saver holds the steps that store the
 * time, switch the alarm on, submit it, schedule the alarms and move to the settings screen.
 */
package cn.seltador.ease.ui.alarm;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import java.time.LocalTime;
import java.util.Optional;

import app.alarm.AlarmViewModel;
import app.alarm.TimePickerConfirmListener;
import app.common.state.SettingStore;
import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.fm.R;

/**
 * Asks the wake-up time, showing the bed time it gives; once confirmed the time is kept, sent to
 * the server, the sleep alarm is turned on and its settings open.
 */
public class AlarmTimePickerActivity extends BaseActivity {
    public AlarmViewModel viewModel;
    public TimePicker timePicker;

    /**
     * The save step the confirm dialog runs.
     */
    public final Runnable saver = () -> {
        // Order matters here: the time and the on state are stored before submitSleepReminder and
        // scheduleAlarms read them. Scheduling first would use the old time, or cancel the alarms
        // while the switch was still off.
        SettingStore store = SettingStore.getInstance();
        store.setWakeUpTime(pickedTime());
        store.setSleepAlarm(true);
        store.submitSleepReminder();
        AlarmReceiver.scheduleAlarms(this);
        // finish removes the picker, so going back from the settings screen does not return to it.
        launch(this, AlarmSettingActivity.class);
        finish();
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_time_picker;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.buttons_24_nav_back_nor);
        viewModel = new ViewModelProvider(this).get(AlarmViewModel.class);
        // With no stored wake-up time, the picker starts at 07:00, which gives a bed time of
        // 21:30.
        LocalTime time = Optional.ofNullable(SettingStore.getInstance().getWakeUpTime()).orElse(LocalTime.of(7, 0));
        TextView bedTime = findViewById(R.id.bed_time);
        timePicker = findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        // The listener is bound before the hour and minute are set below, so those calls also
        // refresh the label. 570 minutes is nine and a half hours, and LocalTime wraps past
        // midnight, so a 03:00 wake-up shows 17:30.
        timePicker.setOnTimeChangedListener((view, hour, minute) ->
                bedTime.setText(getString(R.string.alarm_bed_time, pickedTime().minusMinutes(570L).toString())));
        timePicker.setCurrentHour(time.getHour());
        timePicker.setCurrentMinute(time.getMinute());
        // The label is also set directly, so it starts from the stored time whether or not the
        // setters above reach the listener.
        bedTime.setText(getString(R.string.alarm_bed_time, time.minusMinutes(570L).toString()));
        findViewById(R.id.done).setOnClickListener(v -> new AlertDialog.Builder(this, R.style.AlertDialogTheme_Light_Simple_NoTitle_Center)
                .setMessage(getString(R.string.alarm_time_confirm, pickedTime().toString(), pickedTime().minusMinutes(570L).toString()))
                .setNegativeButton(R.string.alarm_time_cancel, null)
                .setPositiveButton(R.string.alarm_time_ok, new TimePickerConfirmListener(this))
                .show());
    }

    public LocalTime pickedTime() {
        // Reads the picker on each call, so the dialog message and saver both see the time shown
        // at the moment they run.
        return LocalTime.of(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
    }
}
