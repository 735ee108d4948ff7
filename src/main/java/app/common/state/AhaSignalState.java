package app.common.state;

import cn.seltador.ease.domain.model.AhaBean;
import cn.seltador.ease.storage.dao.AhaRecord;
import cn.seltador.ease.storage.dao.AppDatabase;

import java.util.Optional;

import cn.seltador.ease.domain.model.VoiceContent;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import m.p.p_2;

/**
 * aha信号状态
 */
public class AhaSignalState {
    public p_2<AhaBean.AhaSignal> signalLive;
    public static volatile AhaSignalState instance;
    public boolean consumed = false;
    public boolean loaded = false;

    public static AhaSignalState getInstance() {
        if (instance == null) {
            instance = new AhaSignalState();
        }
        return instance;
    }

    public AhaSignalState() {
        signalLive = new p_2<>();
    }

    /**
     * Find-then-insert per date; not atomic, so concurrent callers could both insert.
     */
    public boolean insertRecordIfAbsent(AhaRecord r) {
        AhaRecord record = AppDatabase.getInstance().ahaRecordDao().findByDate(r.date);
        if (record == null) {
            AppDatabase.getInstance().ahaRecordDao().insertAll(r);
            return true;
        }
        return false;
    }

    /**
     * 是否有待消费的 aha信号
     *
     * @return true/false
     */
    public boolean hasPendingSignal() {
        // Pending means a signal was posted and not yet marked consumed; before any post it is
        // false.
        return Optional.ofNullable(signalLive.d()).isPresent()
                && !consumed
                ;
    }

    /**
     * After a listen that counts: unless today already has an aha, asks for the aha of the track
     * at that position; an answer records today and posts the signal that opens the aha screen,
     * anything else lets the player go on (with the signal's voice unless wait).
     */
    public void checkSignal(AhaBean.AhaSignal signal, boolean wait) {
        Single.create(new AhaRecordAbsence(this)).subscribeOn(Schedulers.io())
                .flatMapObservable(new AhaSourceMapper(signal))
                // The answer arrives on the main thread; the record is written off it.
                .observeOn(Schedulers.io())
                .map(new AhaResultChecker(this, signal))
                .subscribe(new AhaSignalResultHandler(wait, signal), ErrorResetHandler.instance);
    }

    /** An aha screen was started this session (only one is). */
    public boolean launched;
    /** The started aha screen has a source to show and has not answered yet. */
    public boolean pending;
    /** Still waiting for the aha result before the player goes on. */
    public boolean waiting;
    /** The voice to go on with once the aha result is in. */
    public final p_2<VoiceContent> voiceContent = new p_2<>();
}
