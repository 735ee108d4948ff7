/*
 * Casts each received value to Boolean and passes it to the store's sleepAlarmOn field; a
 * non-Boolean value throws ClassCastException.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

public class AlarmSwitchHandler implements Consumer {
    public final SettingStore viewModel;

    public AlarmSwitchHandler(SettingStore viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object object) throws Exception {
        Boolean on = (Boolean)object;
        viewModel.sleepAlarmOn.l(on);
    }
}
