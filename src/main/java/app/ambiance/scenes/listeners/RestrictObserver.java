/*
 * Reloads the owner's downloads when the repository's spend-out check no longer matches the vip
 * value the owner captured. Restrict changes that keep them equal are ignored.
 */
package app.ambiance.scenes.listeners;

import cn.seltador.ease.storage.dao.Restrict;

import app.common.state.RestrictRepository;
import androidx.lifecycle.Observer;

/**
 * 限制观察者
 */
public final class RestrictObserver implements Observer<Restrict> {
    public final AmbiancePlayerViewModel owner;
    public RestrictObserver(AmbiancePlayerViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Restrict restrict) {
        if (RestrictRepository.getInstance().hasTotalSpendOut() != owner.vip) {
            owner.reloadDownloads();
        }
    }
}
