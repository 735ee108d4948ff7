/*
 * Returns the progress label of a Flow.Progress unchanged; a null progress throws
 * NullPointerException.
 */
package app.mood.mapper;

import cn.seltador.ease.storage.dao.Flow;

public class FlowProgressDefaults {

    public static String getProgressLabelAlias(Flow.Progress progress) {
        return progress.getProgressLabel();
    }
}
