/*
 * Binds an observed activity ad to a container view and an image view, showing the container only
 * for a supported ad and routing image clicks to the fragment through AdClickListener.
 */
package app.home.bind;

import android.view.View;
import android.widget.ImageView;

import cn.seltador.ease.domain.model.ActivityAdBean;
import cn.seltador.ease.ui.home.HomeFragment;

import app.image.c;
import androidx.lifecycle.Observer;

public class ActivityAdBinder implements Observer {
    public final HomeFragment fragment;
    public final View view;
    public final ImageView imageView;

    public ActivityAdBinder(HomeFragment fragment, View view, ImageView imageView) {
        this.fragment = fragment;
        this.view = view;
        this.imageView = imageView;
    }

    @Override
    public void onChanged(Object t) {
        ActivityAdBean activityAd = (ActivityAdBean) t;
        // A null ad, or one whose isSupported() is false, hides the container, but a non-null
        // unsupported ad still gets its image and click listener below.
        view.setVisibility(activityAd != null && activityAd.isSupported() ? View.VISIBLE : View.GONE);
        if (activityAd != null) {
            c.g(fragment)
                    .l(activityAd.img)
                    .W(e.e.a.b.d())
                    .L(imageView);
            imageView.setOnClickListener(new AdClickListener(this, activityAd));
        }
    }
}
