/*
 * Makes the view visible once a non-null Plant is observed. Null values leave the current
 * visibility as it is, so this class never hides the view.
 */
package app.home.bind;

import android.view.View;

import cn.seltador.ease.storage.dao.Plant;
import androidx.lifecycle.Observer;

public final class PlantVisibility implements Observer<Plant> {
    public final View view;

    public PlantVisibility(View view) {
        this.view = view;
    }

    @Override
    public void onChanged(Plant plant) {
        if(plant != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
