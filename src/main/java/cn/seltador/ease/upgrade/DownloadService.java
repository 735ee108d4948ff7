/*
 * Runs the app-update APK download as a foreground service and shows its progress in a
 * notification. startDownload sends ACTION_DOWNLOAD; onCreate immediately posts the foreground
 * notification and subscribes to VoiceDownloadManager2's progress and stop events. onStartCommand
 * builds a fetch2 Request tagged apk whose group and identifier are this service's hashCode, which
 * the progress observer later matches to redraw the notification and stop the service at 100%. The
 * notification's stop action comes back as ACTION_STOP, and both that and onDestroy hand the same
 * hash and the apk tag to the manager for removal.
 */
package cn.seltador.ease.upgrade;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.Observer;

import cn.seltador.ease.FullscreenActivity;
import cn.seltador.ease.fm.R;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;

import e.m.a.a;

import java.io.File;

import m.y.s_2;

import app.shared.core.data.DownloadsByTagRemover;
import app.common.state.VoiceDownloadManager2;
import app.service.DownloadStopper;

import s.a.i;
import io.reactivex.functions.Consumer;

public class DownloadService extends Service {

  /**
   * On Android O and later the service must be started as a foreground service; onCreate's
   * showNotification calls startForeground to meet that requirement.
   */
  public static void startDownload(Context context, String downloadUrl, int versionCode) {
    Intent intent = new Intent(context, DownloadService.class);
    intent.setAction(ACTION_DOWNLOAD);
    intent.putExtra(EXTRA_DOWNLOAD_URL, downloadUrl);
    intent.putExtra(EXTRA_VERSION_CODE, versionCode);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.startForegroundService(intent);
    } else {
      context.startService(intent);
    }
  }

  // The upgrade dialog's name for startDownload.
  public static void enqueue(Context context, String downloadUrl, int versionCode) {
    startDownload(context, downloadUrl, versionCode);
  }

  /**
   * The notification id is this service's hashCode, so each call replaces the same notification
   * instead of stacking new ones.
   */
  public void showNotification(int progress) {
    int p = hashCode();
    Intent intent = new Intent(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_LAUNCHER);
    intent.setClass(this, FullscreenActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
    // startTime is set only on the first call, so the shown timestamp stays fixed across progress
    // updates.
    if (startTime == 0) {
      startTime = System.currentTimeMillis();
    }
    NotificationCompat.Builder notification;
    // Creating the channel on every update is harmless because re-creating an existing channel id
    // leaves it in place; the sound is cleared so progress updates stay silent.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String channelId = "cn.seltador.ease.upgrade";
      String channelName = getResources().getString(R.string.notify_channel_upgrade);
      final NotificationChannel channel =
          new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
      channel.setDescription("cn.seltador.ease.upgrade");
      channel.setSound(null, null);
      NotificationManager notificationManager =
          (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      notificationManager.createNotificationChannel(channel);
      notification = new NotificationCompat.Builder(this, "cn.seltador.ease.upgrade");
    } else {
      notification = new NotificationCompat.Builder(this, (String) null);
    }
    notification.setSmallIcon(R.mipmap.ic_launcher_round);
    notification.setContentIntent(pendingIntent);
    notification.setContentTitle("应用更新");
    notification.setWhen(startTime);
    notification.setShowWhen(false);
    notification.setProgress(100, progress, false);
    notification.setOngoing(true);
    notification.setPriority(NotificationCompat.PRIORITY_HIGH);
    String controlDescription = getString(R.string.exo_controls_stop_description);

    ComponentName componentName = new ComponentName(this, DownloadService.class);
    Intent stopIntent = new Intent(ACTION_STOP);
    stopIntent.setComponent(componentName);

    // Tapping the stop action delivers ACTION_STOP to this service's onStartCommand.
    PendingIntent stopPendingIntent = PendingIntent.getService(this, 0, stopIntent, 0);

    notification.addAction(R.drawable.exo_notification_stop, controlDescription, stopPendingIntent);
    startForeground(p, notification.build());
  }

  public long startTime;

  @Override
  public void onCreate() {
    super.onCreate();
    // Shows the notification at 1% straight away so the service is in the foreground before any
    // download progress arrives.
    showNotification(1);
    VoiceDownloadManager2.getInstance().downloadProgress.observeForever(downloadObserver);
    VoiceDownloadManager2.getInstance().stopEvent.observeForever(stopObserver);
  }

  /**
   * Ignores updates whose f0() differs from this service's hashCode, so other downloads on the
   * shared manager never touch this notification.
   */
  public final Observer<Download> downloadObserver = new Observer<Download>() {
    @Override public void onChanged(Download t) {
      if (t == null) {
        return;
      }
      if (t.f0() == DownloadService.this.hashCode()) {
        a.g(2, "progress", t.getProgress(),
            t.getTag(), t.f0());
        showNotification(t.getProgress());
        // At 100% the service stops itself, which leads to onDestroy and its clean-up.
        if (t.getProgress() == 100) {
          stopSelf();
        }
      }
    }
  };

  public static final String EXTRA_VERSION_CODE = "cn.ease.versionserver.extra.VERSION_CODE";
  private static final String EXTRA_DOWNLOAD_URL = "cn.ease.versionserver.extra.DOWNLOAD_URL";

  private static final String ACTION_DOWNLOAD = "cn.ease.versionserver.action.DOWNLOAD";
  private static final String ACTION_STOP = "cn.ease.versionserver.action.STOP";


  /**
   * Observed forever from onCreate and removed in onDestroy, as downloadObserver is.
   */
  public final Observer<Long> stopObserver = new DownloadStopper(this);

  @Override
  public void onDestroy() {
    // observeForever subscriptions are not tied to any lifecycle, so both must be removed here or
    // the singleton keeps this destroyed service alive.
    VoiceDownloadManager2.getInstance().stopEvent.removeObserver(stopObserver);
    VoiceDownloadManager2.getInstance().downloadProgress.removeObserver(downloadObserver);

    VoiceDownloadManager2 manager2 = VoiceDownloadManager2.getInstance();
    long eid = hashCode();
    manager2.fetch.s(eid, new DownloadsByTagRemover(manager2, "apk"));
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A null intent, as a restarted service may receive, does nothing.
    if (intent != null) {
      final String action = intent.getAction();
      if (ACTION_DOWNLOAD.equals(action)) {
        final String downloadUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        final int versionCode = intent.getIntExtra(EXTRA_VERSION_CODE, 0);
        // The file lives in the app's external Downloads directory; its name comes from s_2.g0
        // over URL, version code and service hash, so a different version or service instance
        // yields a different file.
        File file = new File(getExternalFilesDir(
            Environment.DIRECTORY_DOWNLOADS),
            s_2.g0(downloadUrl + versionCode + hashCode())
                + ".apk");
        VoiceDownloadManager2 manager2 = VoiceDownloadManager2.getInstance();
        long eid = hashCode();
        Request request = new Request(downloadUrl, file.getAbsolutePath());
        request.setPriority(Priority.HIGH);
        // fetch2 runs it with high priority on any network type, and the apk tag is what later
        // removal looks for.
        request.setNetworkType(NetworkType.ALL);
        // group and identifier carry this service's hash so progress updates can be matched
        request.setGroupId((int) eid);
        request.setIdentifier(eid);
        request.setTag("apk");
        s.a.e_2<Request> requests = manager2.rxFetch.b(request).a();
        i scheduler = s.a.t.a.c_4;
        s.a.e_2<Request> scheduled = requests.j(scheduler).g(scheduler);
        Consumer<Object> consumer = s.a.s.b.a.c_4;
        // The same consumer is passed for both arguments of the subscription.
        scheduled.h(consumer, consumer);
      } else if (ACTION_STOP.equals(action)) {
        VoiceDownloadManager2 manager2 = VoiceDownloadManager2.getInstance();
        long eid = hashCode();
        manager2.fetch.s(eid, new DownloadsByTagRemover(manager2, "apk"));
      }
    }
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
