/*
 * Maps a Master to its id as a Long, in the same way as MasterIdFunction; a null Master throws
 * NullPointerException.
 */
package app.ui.reader.events;

import cn.seltador.ease.domain.model.Master;

import java.util.function.Function;

public final class ReaderMasterIdFunction implements Function<Master, Long> {

    public static final ReaderMasterIdFunction INSTANCE = new ReaderMasterIdFunction();

    @Override
    public Long apply(Master master) {
        return master.id;
    }
}
