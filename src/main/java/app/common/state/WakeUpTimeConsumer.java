/*
 * Success handler of the wake-up time load in SettingStore: copies the loaded time into
 * wakeUpTime, where getWakeUpTime and getBedTime read it.
 */
package app.common.state;

import java.time.LocalTime;
import io.reactivex.functions.Consumer;

public class WakeUpTimeConsumer implements Consumer<LocalTime> {
    public final SettingStore settings;

    public WakeUpTimeConsumer(SettingStore settings) {
        this.settings = settings;
    }

    @Override
    public void accept(LocalTime value) throws Exception {
        settings.wakeUpTime.l(value);
    }
}
