/*
 * Observes a list of image URLs for FamilyFragment and passes it to VipImageAdapter.setImageUrls
 * when the fragment was built withImages.
 */
package app.vip.callback;

import cn.seltador.ease.ui.vip.FamilyFragment;

import java.util.List;
import java.util.Objects;
import androidx.lifecycle.Observer;

public final class FamilyListObserver implements Observer {
    public final FamilyFragment fragment;
    public final VipImageAdapter renderer;

    @Override
    public final void onChanged(Object obj) {
        FamilyFragment fragment = this.fragment;
        VipImageAdapter renderer = this.renderer;
        List list = (List) obj;
        Objects.requireNonNull(fragment);
        // A null list is ignored, and so is every list while withImages is false; in both cases
        // setImageUrls is not called.
        if (list != null && fragment.withImages) {
            renderer.setImageUrls(list);
        }
    }

    public FamilyListObserver(FamilyFragment fragment, VipImageAdapter vipImageAdapter) {
        this.fragment = fragment;
        this.renderer = vipImageAdapter;
    }
}
