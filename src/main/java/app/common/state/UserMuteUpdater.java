/*
 * Consumer handing each received Boolean to l on the setting store's clockInNotification field.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

public class UserMuteUpdater implements Consumer {
    public final SettingStore target;

    public UserMuteUpdater(SettingStore target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) throws Exception {
        target.clockInNotification.l((Boolean)obj);
    }
}
