/*
 * When subscribed, passes 3 for storyTipsShowTimes to c$i.R0, the value StoryTipsGate compares
 * against.
 */
package app.common.state;

import e.p.c.c$i;

import s.a.k;
import s.a.m_2;

public final class StoryTipsDismisser implements m_2 {
    public static final StoryTipsDismisser INSTANCE = new StoryTipsDismisser();

    @Override
    public final void a(k emitter) {
        c$i.R0(PreferenceStore.getInstance().contextWrapper, "storyTipsShowTimes", 3);
    }
}
