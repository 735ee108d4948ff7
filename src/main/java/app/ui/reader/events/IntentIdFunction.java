/*
 * Reads the long extra named id from an intent and gives -1 when it is missing, so callers must
 * treat -1 as no id.
 */
package app.ui.reader.events;

import android.content.Intent;

import java.util.function.Function;

public final class IntentIdFunction implements Function<Intent, Long> {

    public static final IntentIdFunction INSTANCE = new IntentIdFunction();

    @Override
    public Long apply(Intent intent) {
        return intent.getLongExtra("id", -1L);
    }
}
