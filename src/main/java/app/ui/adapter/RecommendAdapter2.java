/*
 * MixedFeedAdapter variant that reports view type 0 wherever its parent reports type 1, so those
 * rows are created and bound as type 0.
 */
package app.ui.adapter;

import cn.seltador.ease.domain.model.ContentBean;

import java.util.List;

public class RecommendAdapter2 extends MixedFeedAdapter {


    public RecommendAdapter2(List<ContentBean> data, ContentActionListener listener) {
        super(null, listener);
    }
    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        if(type==1){
            return 0;
        }
        return type;
    }
}
