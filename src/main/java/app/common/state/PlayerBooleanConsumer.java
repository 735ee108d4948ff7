/*
 * Receives a Boolean and hands it to the setting store's clockInEnabled live data through l.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

public class PlayerBooleanConsumer implements Consumer {
    public final SettingStore owner;

    public PlayerBooleanConsumer(SettingStore setting) {
        this.owner = setting;
    }

    @Override
    public void accept(Object o) throws Exception {
        owner.clockInEnabled.l((Boolean) o);
    }
}
