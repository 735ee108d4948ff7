/*
 * Stateless shared function that reads the long extra "id" from an Intent. It returns -1 when the
 * extra is absent, boxed as a Long because apply returns Object.
 */
package app.walkthrough.content;

import android.content.Intent;

import cn.seltador.ease.ui.walkthrough.WalkThroughFragment;

import java.util.function.Function;

public final class IntentIdFunction implements Function {

    public static final IntentIdFunction INSTANCE = new IntentIdFunction();

    @Override
    public final Object apply(Object value) {
        Intent intent = (Intent) value;
        int defaultValue = WalkThroughFragment.DEFAULT_VALUE;
        return intent.getLongExtra("id", -1L);
    }
}
