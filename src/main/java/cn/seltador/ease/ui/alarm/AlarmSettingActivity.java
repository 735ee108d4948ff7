/*
 * Shows the stored sleep alarm and lets the user turn it on or off. Both times are filled from the
 * wakeUpTime observer, so a change made in AlarmTimePickerActivity shows here once the stored
 * value changes. The switch mirrors sleepAlarmOn and writes back to it, then reschedules the
 * alarms through AlarmReceiver. Tapping the wake-up row opens the picker.
 */
package cn.seltador.ease.ui.alarm;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.alarm.SettingsViewModel;
import app.common.state.SettingStore;
import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.fm.R;

/**
 * The sleep alarm as set: wake-up time and bed time, the advice for the sleep type, and the switch
 * that turns the reminder and the alarm on or off. Tapping the time changes it.
 */
public class AlarmSettingActivity extends BaseActivity {
    public SettingsViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setNavigationIcon(R.mipmap.buttons_24_nav_back_nor);
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        SettingStore store = SettingStore.getInstance();
        TextView wakeUpTime = findViewById(R.id.wake_up_time);
        TextView bedTime = findViewById(R.id.bed_time);
        CompoundButton alarmSwitch = findViewById(R.id.alarm_switch);
        String[] tips = getResources().getStringArray(R.array.alarm_sleep_tips);
        ((TextView) findViewById(R.id.tip)).setText(tips[Math.max(0, Math.min(tips.length - 1, store.getSleepType()))]);
        store.wakeUpTime.observe(this, time -> {
            wakeUpTime.setText(String.valueOf(time));
            // Bed time is read from the store rather than from the observed value, so it follows
            // whatever the store derives from the new wake-up time.
            bedTime.setText(String.valueOf(store.getBedTime()));
        });
        store.sleepAlarmOn.observe(this, on -> alarmSwitch.setChecked(Boolean.TRUE.equals(on)));
        alarmSwitch.setOnCheckedChangeListener((button, checked) -> {
            // The observer above setting the switch to the stored value passes here too; only a
            // change made by the user is stored.
            if (!Boolean.valueOf(checked).equals(store.sleepAlarmOn.getValue())) {
                // The new state is stored before scheduling because scheduleAlarms reads
                // sleepAlarmOn to choose between setting and cancelling.
                store.setSleepAlarm(checked);
                AlarmReceiver.scheduleAlarms(this);
            }
        });
        findViewById(R.id.wake_up_layout).setOnClickListener(v -> launch(this, AlarmTimePickerActivity.class));
    }
}
