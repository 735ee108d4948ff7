/*
 * Holds the state of one redemption-code check: a Disposable for the running request, plus p_2
 * holders for the Activation result and the loading flag.
 */
package app.redemption;

import androidx.lifecycle.ViewModel;

import cn.seltador.ease.domain.model.Activation;
import cn.seltador.ease.domain.repository.Result;

import io.reactivex.disposables.Disposable;

import m.p.p_2;

/**
 * 兑换码验证
 */
public class ActivationViewModel extends ViewModel {
    public Disposable disposable;

    public p_2<Result<Activation>> activationResult = new p_2<>();
    public p_2<Boolean> loading = new p_2<>();
}
