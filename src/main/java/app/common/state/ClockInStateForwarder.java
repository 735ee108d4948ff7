/*
 * Consumer that hands each received Boolean to l on the setting store's ambianceEnabled field; a
 * non-Boolean value fails the cast.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

public class ClockInStateForwarder implements Consumer {
    public final SettingStore target;

    public ClockInStateForwarder(SettingStore settingStore) {
        this.target = settingStore;
    }

    @Override
    public void accept(Object obj) throws Exception {
        target.ambianceEnabled.l((Boolean)obj);
    }
}
