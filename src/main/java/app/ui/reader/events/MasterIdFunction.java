/*
 * Maps a Master to its id, boxed as a Long; a null Master throws NullPointerException.
 */
package app.ui.reader.events;

import cn.seltador.ease.domain.model.Master;

import java.util.function.Function;

public final class MasterIdFunction implements Function<Master, Long> {

     public static final MasterIdFunction INSTANCE = new MasterIdFunction();

     @Override
     public Long apply(Master master) {
         return master.id;
     }
 }
