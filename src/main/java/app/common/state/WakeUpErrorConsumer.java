package app.common.state;

import s.a.r.c;

public class WakeUpErrorConsumer implements c<Throwable> {
    public final SettingStore settings;

    public WakeUpErrorConsumer(SettingStore settings) {
        this.settings = settings;
    }

    @Override
    public void accept(Throwable value) throws Exception {
        // A failed wake-up load leaves the time unset.
        this.settings.wakeUpTime.l(null);
    }
}
