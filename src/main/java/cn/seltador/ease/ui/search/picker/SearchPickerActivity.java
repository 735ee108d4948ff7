/*
 * Supplies only the layout, activity_search_picker, and adds no behaviour to BaseActivity.
 */
package cn.seltador.ease.ui.search.picker;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.fm.R;

/**
 * The voice picker page (the queue's and a playlist's "add"): hosts SearchPickerFragment, which
 * reads the playlist to add to, if any, from this page's intent.
 */
public class SearchPickerActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_picker;
    }
}
