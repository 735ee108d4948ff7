/*
 * Forwards each pre-draw pass of a view tree to an ExploreFragment.PreDrawCallback.
 */
package app.ui.explore.handler;

import android.view.ViewTreeObserver;

import cn.seltador.ease.ui.explore.ExploreFragment;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	public final ExploreFragment.PreDrawCallback callback;

	public PreDrawListener(ExploreFragment.PreDrawCallback onPreDrawListener) {
		this.callback = onPreDrawListener;
	}

	@Override
	public final boolean onPreDraw() {
		this.callback.onPreDraw();
		// Returning true lets the current draw go ahead; false would cancel the frame.
		return true;
	}
}
