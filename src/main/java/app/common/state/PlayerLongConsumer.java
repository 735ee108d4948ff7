/*
 * Live-data observer that reloads the unlock store's unlocks on every change. The Long value is
 * ignored, so a null value also triggers a reload.
 */
package app.common.state;

import androidx.lifecycle.Observer;

public final class PlayerLongConsumer implements Observer {
    public final UnlockStore owner;

    public PlayerLongConsumer(UnlockStore owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object arg) {
        UnlockStore owner = this.owner;
        Long value = (Long) arg;
        owner.loadUnlocks();
    }
}
