/*
 * A FlowLayout slot type for Tally items that holds the player fragment, so code using the slot
 * can reach that fragment.
 */
package app.player.listener;

import cn.seltador.ease.domain.model.Tally;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import cn.seltador.ease.widget.FlowLayout;

public class TallyTagAdapter extends FlowLayout.FlowSlot<Tally> {
    public final AudioPlayerFragment fragment;

    public TallyTagAdapter(AudioPlayerFragment fragment) {this.fragment = fragment;}
}
