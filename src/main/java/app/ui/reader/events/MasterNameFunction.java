/*
 * Maps a Master to its name field, which may itself be null; the Master must not be null.
 */
package app.ui.reader.events;

import cn.seltador.ease.domain.model.Master;

import java.util.function.Function;

public final class MasterNameFunction implements Function<Master, String> {

     public static final MasterNameFunction INSTANCE = new MasterNameFunction();

     @Override
     public String apply(Master master) {
         return master.name;
     }
 }
