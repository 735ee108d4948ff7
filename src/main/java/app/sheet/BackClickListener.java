/*
 * Click handler that turns any tap on its view into a back press on the activity hosting the
 * stored fragment.
 */
package app.sheet;

import android.view.View;

import cn.seltador.ease.ui.wallpaper.WallPaperPickFragment;

public final class BackClickListener implements View.OnClickListener {
    public final WallPaperPickFragment fragment;

    public BackClickListener(WallPaperPickFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(final View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
