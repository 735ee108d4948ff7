/*
 * KenBurnsView that runs random 20-second pan-and-zoom transitions on a Bézier easing curve. It
 * pauses the animation whenever it is not VISIBLE, and resumes and redraws when it is shown again.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.flaviofaria.kenburnsview.RandomTransitionGenerator;

public class MyKenBurnsView extends KenBurnsView {

    public MyKenBurnsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setTransitionGenerator(new RandomTransitionGenerator(20000, new PathInterpolator(0f, 0f, 0.6f, 1f)));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE) {
            pause();
        } else {
            resume();
            invalidate();
        }
    }

}
