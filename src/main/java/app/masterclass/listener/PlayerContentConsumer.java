package app.masterclass.listener;

import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.ui.masterclass.MasterClassPlayer;

/**
 * Observer that keeps the player's course up to date; a null value keeps the previous course.
 */
public final class PlayerContentConsumer implements m.p.q_2 {
    public final MasterClassPlayer player;

    public PlayerContentConsumer(MasterClassPlayer player) {
        this.player = player;
    }

    @Override
    public final void a(Object data) {
        CourseContent content = (CourseContent) data;
        if (content != null) {
            this.player.course = content;
        }
    }
}
