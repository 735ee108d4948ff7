/*
 * Keeps the latest sleep record in a LiveData and reacts when the screen turns on or the user
 * unlocks. The constructor subscribes forever to the DAO's latest-record query, so every emission
 * flows through recordObserver into sleepRecords. It also registers screenReceiver on the
 * application context. The receiver calls refreshStatus on the shared instance, which hands the
 * current record to SleepStopHandler. startRecord and updateRecord publish a new record to
 * sleepRecords at once and queue its database insert on TaskExecutor.
 */
package cn.seltador.ease.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.common.state.SleepRecordInsertTask;
import app.common.state.SleepStopHandler;
import app.common.state.UserSession;
import app.util2.TaskExecutor;

import cn.seltador.ease.app.App;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.SleepRecord;

import e.m.a.a;

import java.util.Date;
import java.util.Optional;

import java.util.concurrent.TimeUnit;

import s.a.i;
import s.a.m_2;

/**
 * 维护最新的睡眠记录，并在亮屏或解锁时刷新睡眠状态
 */
public class SleepRecordRepository {

    /**
     * Holds the last record seen, whether it came from the database query or from updateRecord. It
     * stays null until the first emission, and a null emission from the query is stored too.
     */
    public MutableLiveData<SleepRecord> sleepRecords = new MutableLiveData<>();
    public volatile static SleepRecordRepository instance;

    public SleepRecordRepository() {
        // observeForever has no lifecycle owner, so the observer stays attached as long as the
        // query LiveData lives; no code here removes it.
        AppDatabase.getInstance().sleepRecordDao().findLatest()
            .observeForever(recordObserver);

        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        a.g(2, "sleepStatus", "init");
        // Registered with both actions, so the receiver fires on screen on and again on unlock,
        // and each broadcast calls refreshStatus.
        App.instance.registerReceiver(screenReceiver, filter);
    }

    public static SleepRecordRepository getInstance() {
        // Creates the instance lazily on first use, which is also when the observer and receiver
        // registrations in the constructor take place.
        if (instance == null) {
            instance = new SleepRecordRepository();
        }
        return instance;
    }

    /**
     * Logs the record and copies it, null included, into sleepRecords; setValue is allowed here
     * because LiveData delivers observer callbacks on the main thread.
     */
    public Observer<SleepRecord> recordObserver = new Observer<SleepRecord>() {

        @Override
        public void onChanged(SleepRecord sleepRecord) {
            a.g(2, "SleepRecordRepository", sleepRecord);
            if (sleepRecord != null) {
                a.g(2, "sleepStatus", new StringBuilder("id=").append(sleepRecord.id)
                        .append(", well=").append(sleepRecord.isSleepWell())
                        .append(", consumed=").append(sleepRecord.consumed).toString());
            }
            sleepRecords.setValue(sleepRecord);
        }
    };

    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            a.g(2, "sleepStatus", "screen on");
            // Goes through getInstance rather than the enclosing object, so it acts on whichever
            // instance the static field holds.
            SleepRecordRepository.getInstance().refreshStatus();
        }
    };

    public void refreshStatus() {
        i scheduler = s.a.t.a.c_4;
        // sleepRecords is read when the lambda runs, not when refreshStatus is called; if no
        // record is held, SleepStopHandler is never invoked.
        new s.a.s.e.d.a<>((m_2<Boolean>) emitter ->
                Optional.ofNullable(sleepRecords.getValue()).ifPresent(new SleepStopHandler(this)))
                .b(1L, TimeUnit.SECONDS).f(scheduler).f(scheduler)
                .i(aBoolean -> {

                }, s.a.s.b.a.c_4);
    }

    /**
     * Opens a sleep record at this moment unless the latest one is still open; the playback
     * service calls it when the screen goes off while a voice plays, and screen on or unlock
     * closes the record through refreshStatus.
     */
    public void startRecord() {
        SleepRecord latest = sleepRecords.getValue();
        // A new record is opened only when none exists or the latest already has an endTime, so
        // repeated calls while a record is open add nothing.
        if (latest == null || latest.endTime != null) {
            a.g(2, "sleepStatus", "action=start");
            SleepRecord record = new SleepRecord(new Date());
            record.userId = UserSession.getInstance().getUid();
            updateRecord(record);
        }
    }

    public void updateRecord(SleepRecord record) {
        // LiveData allows setValue only on the main thread, so other threads use postValue, which
        // hands the value to the main thread later.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            sleepRecords.setValue(record);
        } else {
            sleepRecords.postValue(record);
        }
        // The insert runs on the executor after the value is published, so sleepRecords can show
        // the record before it is stored.
        TaskExecutor.getInstance().execute(new SleepRecordInsertTask(record));
    }

}
