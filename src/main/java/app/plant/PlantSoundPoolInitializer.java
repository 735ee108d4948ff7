/*
 * Builds the fragment's SoundPool once and queues four samples into it. Each sample ID that load
 * returns is stored in a fragment field, which the sound players later pass to play. The grow
 * sample depends on RestrictRepository's blink flag and, when blink is on, on the restrict's
 * background-music flag.
 */
package app.plant;

import android.media.SoundPool;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.AhaRecord;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.plant.PlantFragment;

import java.util.Optional;

import androidx.lifecycle.Observer;

import app.common.state.PlantRepository;
import app.common.state.RestrictRepository;

public final class PlantSoundPoolInitializer implements Observer {
    public final PlantFragment fragment;

    @Override
    public final void onChanged(Object object) {
        PlantFragment fragment = this.fragment;
        AhaRecord record = (AhaRecord)object;
        // Setup is skipped when a pool already exists, so repeated changes never rebuild it. It is
        // also skipped when the launch flag is set but there is no record or no current plant.
        if (fragment.hasLaunchFlag() && (record == null || !PlantRepository.getInstance().hasCurrentPlant()) || fragment.soundPool != null) {
            return;
        }

        fragment.soundPool = (new SoundPool.Builder()).build();
        // The listener is attached before any load is queued, so even the first sample's
        // completion reaches it; it reacts only to the water sample ID.
        fragment.soundPool.setOnLoadCompleteListener(new PlantSoundLoadListener(fragment));
        // waterCount, growCount, fadeCount and stepCount each receive the sample ID returned by
        // load, where the last argument 1 is the load priority. WaterSoundPlayer,
        // WaterSoundAltPlayer and the grow sound players read these fields back.
        SoundPool pool = fragment.soundPool;

        // 水声
        fragment.waterCount = pool.load(fragment.requireContext(), R.raw.water_sound_1, 1);
        pool = fragment.soundPool;

        fragment.growCount = pool.load(fragment.requireContext(), R.raw.water_sound_2, 1);
        pool = fragment.soundPool;

        int growSound;
        // Blink with background music picks variant c, blink without it picks variant b, and no
        // blink picks the default grow sound.
        if (RestrictRepository.getInstance().isPlantBlink()) {
            RestrictRepository repository = RestrictRepository.getInstance();
            Optional<Restrict> restrict = Optional.ofNullable((Restrict) repository.restrict.getValue());
            // A missing restrict value falls back to FALSE, which chooses plant_grow_sound_b.
            boolean bgm = ((Boolean)restrict.map(Restrict::isPlantBgm).orElse(Boolean.FALSE)).booleanValue();
            if (bgm) {
                growSound = R.raw.plant_grow_sound_c;
            } else {
                growSound = R.raw.plant_grow_sound_b;
            }
        } else {
            growSound = R.raw.plant_grow_sound;
        }
        // 生长声音
        fragment.fadeCount = pool.load(fragment.requireContext(), growSound, 1);
        pool = fragment.soundPool;

        // 生长
        fragment.stepCount = pool.load(fragment.requireContext(), R.raw.plant_grow_pass, 1);
    }

    public PlantSoundPoolInitializer(PlantFragment fragment) {
        this.fragment = fragment;
    }
}
