/*
 * Finds the three drop images under a root view and calls the owner fragment's playDropAnimation
 * on each, passing 0, 300 and 600 ms so they start one after another.
 */
package app.plant;

import android.view.View;
import android.widget.ImageView;

import cn.seltador.ease.fm.R;

import java.util.function.Consumer;

public final class DropViewsConsumer implements Consumer<View> {
    public final PlantSoundLoadListener owner;

    public DropViewsConsumer(PlantSoundLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(View root) {
        ImageView drop1 = (ImageView) root.findViewById(R.id.drop1);
        ImageView drop2 = (ImageView) root.findViewById(R.id.drop2);
        ImageView drop3 = (ImageView) root.findViewById(R.id.drop3);
        owner.fragment.playDropAnimation(drop1, 0L);
        owner.fragment.playDropAnimation(drop2, 300L);
        owner.fragment.playDropAnimation(drop3, 600L);
    }
}
