/*
 * Observer that stores each non-null CourseContent on the MasterClassPlayer's course field. Null
 * values are skipped, so the player keeps its previous course.
 */
package app.masterclass.listener;

import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.ui.masterclass.MasterClassPlayer;
import androidx.lifecycle.Observer;

public final class PlayerContentConsumer implements Observer {
    public final MasterClassPlayer player;

    public PlayerContentConsumer(MasterClassPlayer player) {
        this.player = player;
    }

    @Override
    public final void onChanged(Object data) {
        CourseContent content = (CourseContent) data;
        if (content != null) {
            this.player.course = content;
        }
    }
}
