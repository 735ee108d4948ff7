/*
 * Error handler of the wake-up time load in SettingStore: any failure sets wakeUpTime to null, so
 * getBedTime then returns null too.
 */
package app.common.state;

import io.reactivex.functions.Consumer;

public class WakeUpErrorConsumer implements Consumer<Throwable> {
    public final SettingStore settings;

    public WakeUpErrorConsumer(SettingStore settings) {
        this.settings = settings;
    }

    @Override
    public void accept(Throwable value) throws Exception {
        this.settings.wakeUpTime.l(null);
    }
}
