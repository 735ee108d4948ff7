/*
 * Stream source for VipViewModel built on the vipCenterOpenTimes preference; as its own comment
 * says, it emits the stored open count and then writes it back plus one.
 */
package app.vip.callback;

import e.p.c.c$i;

import app.common.state.PreferenceStore;

public final class VipOpenCountSubscriber implements s.a.m_2 {
    public final VipViewModel owner;

    public VipOpenCountSubscriber(VipViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void a(s.a.k emitter) {
        // emit the stored open count, then store it incremented by one
        Integer openCount = c$i.e0(PreferenceStore.getInstance().preferences, "vipCenterOpenTimes", 0);
        ((s.a.s.e.d.a.a_2) emitter).b(openCount);
        // The count is read a second time after the emit instead of reusing openCount.
        int storedCount = c$i.e0(PreferenceStore.getInstance().preferences, "vipCenterOpenTimes", 0);
        c$i.R0(PreferenceStore.getInstance().preferences, "vipCenterOpenTimes", storedCount + 1);
    }
}
