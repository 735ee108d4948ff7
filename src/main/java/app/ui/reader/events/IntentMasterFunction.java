/*
 * Reads the serializable extra named node from an intent as a Master; a missing extra yields null,
 * and a value of another type throws ClassCastException.
 */
package app.ui.reader.events;

import android.content.Intent;

import cn.seltador.ease.domain.model.Master;

import java.util.function.Function;

public final class IntentMasterFunction implements Function<Intent, Master> {

     public static final IntentMasterFunction INSTANCE = new IntentMasterFunction();

     @Override
     public Master apply(Intent intent) {
         return (Master) intent.getSerializableExtra("node");
     }
 }
