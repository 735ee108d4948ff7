/*
 * Decides whether story tips should be visible and can count a showing. belowLimit means the
 * storyTipsShowTimes value from c$i.e0 is under 3; showing is the holder's state, with null read
 * as false.
 */
package app.common.state;

import e.p.c.c$i;

import s.a.k;
import s.a.m_2;
import s.a.s.e.d.a;

public final class StoryTipsGate implements m_2<Boolean> {
    public final ThemeStateHolder owner;
    public final boolean incrementCount;

    @Override
    public final void a(k emitter) {
        ThemeStateHolder themeStateHolder = this.owner;
        boolean increment = this.incrementCount;
        boolean skip = true;
        boolean showing = themeStateHolder.state.d() != null && themeStateHolder.state.d().booleanValue();
        boolean belowLimit = c$i.e0(PreferenceStore.getInstance().contextWrapper, "storyTipsShowTimes", 0) < 3;
        // emit only when the visibility changes, unless tips are showing and being counted
        if (!(increment && showing) && belowLimit != showing) {
            skip = false;
        }
        // Example: increment false, showing false, stored count 1 gives belowLimit true, so true
        // is passed to b; with increment and showing both true nothing is passed.
        if (!skip) {
            ((a.a_2) emitter).b(Boolean.valueOf(belowLimit));
        }
        if (increment) {
            int shownTimes = c$i.e0(PreferenceStore.getInstance().contextWrapper, "storyTipsShowTimes", 0);
            c$i.R0(PreferenceStore.getInstance().contextWrapper, "storyTipsShowTimes", shownTimes + 1);
        }
    }

    public StoryTipsGate(ThemeStateHolder themeStateHolder, boolean increment) {
        this.owner = themeStateHolder;
        this.incrementCount = increment;
    }
}
