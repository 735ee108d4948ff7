/*
 * Calls back each AmbianceListener it is given with whatever the settings store's ambiance holder
 * returns from d() at that moment.
 */
package app.common.state;

import java.util.function.Consumer;

public final class StateReportConsumer implements Consumer {
    public final SettingStore settingStore;

    @Override
    public final void accept(Object obj) {
        SettingStore settingStore = this.settingStore;
        ((SettingStore.AmbianceListener) obj).onAmbianceLoaded(settingStore.ambiance.d());
    }

    public StateReportConsumer(SettingStore settingStore) {
        this.settingStore = settingStore;
    }
}
