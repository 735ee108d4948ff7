/*
 * Schedules and answers the two daily alarms, sleep and wake-up, through AlarmManager.
 * scheduleAlarms reads the on switch and both times from SettingStore and passes each to setAlarm.
 * setAlarm sets or cancels one PendingIntent per kind and stamps it with the current flow's type
 * and the alarm's own time. When an alarm fires, onReceive picks the text and posts the
 * notification under the kind's id. It then calls setAlarm again with the time the alarm carried,
 * so each alarm keeps itself going one day at a time until scheduleAlarms cancels it.
 */
package cn.seltador.ease.ui.alarm;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;

import app.common.state.FlowRepository;
import app.common.state.SettingStore;
import cn.seltador.ease.FullscreenActivity;
import cn.seltador.ease.bean.AlarmBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.Flow;

/**
 * The sleep reminder and the wake-up alarm: while the sleep alarm is on, AlarmManager wakes this
 * receiver at bed time (wake-up time less nine and a half hours) and at wake-up time; each time it
 * shows a notification and sets the same alarm for the next day. A bed time that finds the flow
 * the alarm was set with still under way reminds of the flow's task instead.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * The kinds serve as the PendingIntent request codes and as the notification ids. So each kind
     * has at most one pending alarm and one shown notification at a time.
     */
    public static final int SLEEP = 1;
    public static final int WAKE_UP = 2;
    /**
     * The notification channel id, created on every delivery on Android 8 and later before the
     * notification is posted.
     */
    public static final String CHANNEL = "cn.seltador.ease.alarm";

    /**
     * Sets both alarms from the settings, or cancels them while the sleep alarm is off.
     */
    public static void scheduleAlarms(Context context) {
        SettingStore store = SettingStore.getInstance();
        boolean on = Boolean.TRUE.equals(store.sleepAlarmOn.getValue());
        setAlarm(context, SLEEP, on ? store.getBedTime() : null);
        setAlarm(context, WAKE_UP, on ? store.getWakeUpTime() : null);
    }

    /**
     * Sends the reminder to the server, or takes the server's when there is none here, then sets
     * the alarms again.
     */
    public static void syncRemoteAlarms(Context context) {
        SettingStore.getInstance().submitSleepReminder();
        scheduleAlarms(context);
    }

    /**
     * The current flow changed: the alarms are set again to carry its type.
     */
    public static void updateAlarm(Context context) {
        scheduleAlarms(context);
    }

    /**
     * Sets or cancels the alarm of one kind; a null time cancels it. The flow type is read here,
     * at scheduling, not when the alarm fires, so onReceive judges the flow that was current when
     * the alarm was set.
     */
    public static void setAlarm(Context context, int kind, LocalTime time) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Flow flow = FlowRepository.getInstance().currentFlow.getValue();
        Intent intent = new Intent(context, AlarmReceiver.class)
                .putExtra("kind", kind)
                .putExtra("flowType", flow == null ? -1 : flow.getType())
                .putExtra("time", String.valueOf(time));
        // Using the kind as the request code together with FLAG_UPDATE_CURRENT makes a second call
        // for the same kind replace the earlier alarm and its extras. The cancel branch finds this
        // same PendingIntent because extras do not count when intents are matched.
        PendingIntent alarm = PendingIntent.getBroadcast(context, kind, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (time == null) {
            manager.cancel(alarm);
            return;
        }
        // This is today at the given time with seconds cleared, and a time not strictly after now
        // moves to tomorrow. At 22:10, a time of 06:30 goes to tomorrow 06:30, while 23:00 stays
        // tonight. When onReceive reschedules at 07:00:05 for 07:00, today's 07:00:00 is already
        // past, so the repeat lands a day later instead of firing again at once.
        LocalDateTime at = LocalDateTime.now().with(time).withSecond(0).withNano(0);
        if (!at.isAfter(LocalDateTime.now())) {
            at = at.plusDays(1);
        }
        long triggerAt = at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Android 12 and later may refuse exact alarms. Without that permission, an inexact alarm
        // that still runs while idle is used. Otherwise an exact one is set, with plain setExact
        // before Android 6, which lacks the idle variant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !manager.canScheduleExactAlarms()) {
            manager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, alarm);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, alarm);
        } else {
            manager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, alarm);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing kind counts as the sleep alarm.
        int kind = intent.getIntExtra("kind", SLEEP);
        AlarmBean alarm = new AlarmBean();
        alarm.flowType = intent.getIntExtra("flowType", -1);
        // A wake-up alarm always gets its own text. A sleep alarm gets the flow text only when
        // matchesAlarm accepts the flow type saved at scheduling; otherwise it gets the plain
        // sleep text.
        int text = kind == WAKE_UP ? R.string.alarm_wake_up_text
                : FlowRepository.getInstance().matchesAlarm(alarm) ? R.string.alarm_flow_text : R.string.alarm_sleep_text;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    CHANNEL, context.getString(R.string.alarm_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent open = new Intent(context, FullscreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(context.getString(kind == WAKE_UP ? R.string.alarm_wake_up_title : R.string.alarm_sleep_title))
                .setContentText(context.getString(text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, kind, open, PendingIntent.FLAG_IMMUTABLE));
        // The same id is used for each kind, so today's notification replaces yesterday's if it is
        // still shown.
        NotificationManagerCompat.from(context).notify(kind, notification.build());
        // The same alarm tomorrow; its time came with it, as the settings may not be loaded yet.
        setAlarm(context, kind, LocalTime.parse(intent.getStringExtra("time")));
    }
}
