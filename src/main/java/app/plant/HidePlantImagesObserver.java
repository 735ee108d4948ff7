/*
 * Hides three image views whenever the observed record is null or PlantRepository reports no
 * current plant.
 */
package app.plant;

import android.view.View;
import android.widget.ImageView;

import cn.seltador.ease.storage.dao.AhaRecord;

import app.common.state.PlantRepository;

import androidx.lifecycle.Observer;

public final class HidePlantImagesObserver implements Observer {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;

    @Override
    public final void onChanged(Object object) {
        ImageView first = this.firstImage;
        ImageView second = this.secondImage;
        ImageView third = this.thirdImage;
        AhaRecord record = (AhaRecord)object;
        // Either condition sets all three views to GONE, so they also take no layout space.
        // Otherwise nothing changes, so views that are already hidden stay hidden until other code
        // shows them.
        if (record == null || !PlantRepository.getInstance().hasCurrentPlant()) {
            first.setVisibility(View.GONE);
            second.setVisibility(View.GONE);
            third.setVisibility(View.GONE);
        }

    }

    public HidePlantImagesObserver(ImageView firstImage, ImageView secondImage, ImageView thirdImage) {
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }
}
