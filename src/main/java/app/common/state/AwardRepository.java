/*
 * Keeps local award-claim records in step with the server and exposes the unclaimed ones as live
 * data. Construction subscribes to the database's unclaimed-record query and republishes each
 * emission through recordSubject. fetchAwards pulls the server's award list, and claimAward sends
 * a single code. Both end in saveAwardRecord, which inserts only codes not yet stored.
 */
package app.common.state;

import app.data.evaluation.ApiClient;

import cn.seltador.ease.domain.model.Award;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.AwardRecord;

import e.m.a.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import m.p.MutableLiveData;

import s.a.s.b.Functions;
import s.a.t.Schedulers;
import s.a.o.a.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.Observer;

/**
 * 领取奖励的仓库
 */
public class AwardRepository {
    public static volatile AwardRepository instance;
    public MutableLiveData<AwardRecord> recordSubject = new MutableLiveData<>();
    /**
     * Logs each unclaimed record the DAO delivers, then forwards it into recordSubject.
     */
    public Observer<AwardRecord> recordListener = new Observer() {
        @Override
        public void onChanged(Object o) {
            AwardRecord record = (AwardRecord) o;
            Logger.g(2, "AwardClaimRepository", record);
            recordSubject.l(record);
        }
    };

    public AwardRepository() {
        // Observing forever ties this listener to the query for the singleton's lifetime; nothing
        // here removes it.
        AppDatabase.getInstance().awardRecordDao().findUnClaimed()
                .observeForever(recordListener);
    }

    public static AwardRepository getInstance() {
        if (instance == null) {
            instance = new AwardRepository();
        }
        return instance;
    }

    /**
     * 在本地保存一条领取记录
     */
    public void saveAwardRecord(AwardRecord record) {
        // Deduplicates by code: a record whose code is already stored is ignored, so repeated
        // fetches and claims leave at most one row per code.
        if (AppDatabase.getInstance().awardRecordDao().findByCode(record.code) == null) {
            AppDatabase.getInstance().awardRecordDao().insertAll(record);
        }
    }

    /**
     * 获取 服务器上的 奖励客户端记录
     */
    public void fetchAwards() {
        // Does nothing unless the session is logged in.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ApiClient.getInstance(1).api.getAwards()
                .b(ApiClient.transformer)
                .j(Schedulers.c_4)
                .g(AndroidSchedulers.mainThread())
                .l(Schedulers.c_4)
                .c(1L, TimeUnit.SECONDS)
                .g(Schedulers.c_4)
                .h(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response response = (Response) o;
                        if (response.isSuccess()) {
                            Object data = response.data;
                            if (data != null) {
                                // Each award becomes a local record keyed by its code. A failed
                                // response or null data saves nothing.
                                for (Award award : (List<Award>) data) {
                                    AwardRepository.this.saveAwardRecord(new AwardRecord(award.code));
                                }
                            }
                        }
                    }
                }, Functions.c_4);
    }

    /**
     * 向服务器领取 奖励，成功后， 在本地保存一份领取记录
     */
    public void claimAward(String code) {
        // Returns at once when isLoggedIn reports true, so the request is sent only when it
        // reports false.
        if (UserSession.getInstance().isLoggedIn()) {
            return;
        }
        ApiClient.getInstance(1).claimAward(code)
                .c(1L, TimeUnit.SECONDS)
                .g(Schedulers.c_4)
                .h(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Response response = (Response) o;
                        // Saves the requested code, not anything from the response, and only on
                        // success with non-null data.
                        if (response.isSuccess() && response.data != null) {
                            AwardRepository.this.saveAwardRecord(new AwardRecord(code));
                        }
                    }
                }, Functions.c_4);
    }

    /** The award records handled this session, in the order they were marked. */
    public final List<AwardRecord> awardList = new CopyOnWriteArrayList<>();

    /**
     * Alias of getInstance.
     */
    public static AwardRepository get() {
        return getInstance();
    }
}
