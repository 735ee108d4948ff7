/*
 * Forwards a click to the fragment held by the binder, passing the ad captured when this listener
 * was created, so each new ad emission installs a fresh listener.
 */
package app.home.bind;

import android.view.View;

import cn.seltador.ease.domain.model.ActivityAdBean;

public final class AdClickListener implements View.OnClickListener {
    public final ActivityAdBinder binder;
    public final ActivityAdBean ad;

    public AdClickListener(ActivityAdBinder binder, ActivityAdBean ad) {
        this.binder = binder;
        this.ad = ad;
    }

    @Override
    public final void onClick(View view) {
        this.binder.fragment.onActivityAdClick(this.ad);
    }
}
