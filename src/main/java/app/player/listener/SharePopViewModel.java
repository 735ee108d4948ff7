/*
 * Holds the share popup bean, or null, as SharePopResponseConsumer decides.
 */
package app.player.listener;

import cn.seltador.ease.domain.model.SharePopBean;
import androidx.lifecycle.ViewModel;

public class SharePopViewModel extends ViewModel {
    public m.p.p_2<SharePopBean> sharePop = new m.p.p_2<>();
}
