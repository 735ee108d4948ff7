/*
 * Singleton whose constructor starts two one-time reads: AppOpenCounter2 feeds HomeStateConsumer,
 * and AppOpenCounter.instance feeds ValueForwarder, both over the same scheduler pair. readyFlag
 * starts empty until resetReady sets it false; countSubject and typeSubject are
 * SingleEventLiveData.
 */
package app.common.state;

import app.util2.SingleEventLiveData;

import m.p.MutableLiveData;

import s.a.o.a.AndroidSchedulers;
import s.a.s.b.Functions;
import s.a.s.e.d.ObservableCreate;
import s.a.t.Schedulers;

/**
 * 记录 app 用户的 状态
 */
public class UserFlagRepository {
    public static volatile UserFlagRepository instance;
    public MutableLiveData<Boolean> readyFlag = new MutableLiveData<>();
    public MutableLiveData<Integer> countSubject = new SingleEventLiveData<>();
    public MutableLiveData<Integer> typeSubject = new SingleEventLiveData<>();

    public UserFlagRepository() {
        // Both chains are subscribed in the constructor, so the reads begin as soon as getInstance
        // first builds the singleton.
        new ObservableCreate<>(new AppOpenCounter2(this))
                .k(Schedulers.c_4)
                .f(AndroidSchedulers.mainThread())
                .i(new HomeStateConsumer(this), Functions.c_4);

        new ObservableCreate<>(AppOpenCounter.instance)
                .k(Schedulers.c_4)
                .f(AndroidSchedulers.mainThread())
                .i(new ValueForwarder(this), Functions.c_4);
    }

    public static UserFlagRepository getInstance() {
        if (instance == null) {
            instance = new UserFlagRepository();
        }
        return instance;
    }

    public void resetReady() {
        readyFlag.l(false);
    }


}
