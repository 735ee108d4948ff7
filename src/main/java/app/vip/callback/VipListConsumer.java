/*
 * Observer that fills the adapter with privilege image URLs for the fragment.
 */
package app.vip.callback;

import cn.seltador.ease.domain.model.VipDetail;
import cn.seltador.ease.ui.vip.VipNormalFragment;

import java.util.List;
import androidx.lifecycle.Observer;

public final class VipListConsumer implements Observer {
    public final VipNormalFragment fragment;
    public final VipImageAdapter adapter;

    @Override
    public final void onChanged(Object obj) {
        VipNormalFragment fragment = this.fragment;
        VipImageAdapter adapter = this.adapter;
        // The value is cast unchecked to a list of strings. A null list, or a fragment whose
        // withImages flag is false, leaves the adapter as it was.
        List<String> privilegeImages = (List<String>) obj;
        if (privilegeImages != null && fragment.withImages) {
            adapter.setImageUrls(privilegeImages);
        }
    }

    /**
     * Both the fragment and the adapter are fixed at construction.
     */
    public VipListConsumer(VipNormalFragment vipNormalFragment, VipImageAdapter vipImageAdapter) {
        this.fragment  = vipNormalFragment;
        this.adapter = vipImageAdapter;
    }
}
