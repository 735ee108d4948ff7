/*
 * Extracts the Master stored under the node extra of an intent, returning null when no such extra
 * is present.
 */
package app.ui.reader.events;

import android.content.Intent;

import cn.seltador.ease.domain.model.Master;

import java.util.function.Function;

public final class IntentNodeFunction implements Function<Intent, Master> {

    public static final IntentNodeFunction INSTANCE = new IntentNodeFunction();

    @Override
    public Master apply(Intent intent) {
        return (Master) intent.getSerializableExtra("node");
    }
}
