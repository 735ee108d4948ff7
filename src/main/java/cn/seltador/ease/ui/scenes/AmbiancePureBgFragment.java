/*
 * Shows only the current ambiance's picture. It redraws the picture each time SettingStore's
 * ambiance value changes, with an observer passed along with the view lifecycle owner.
 */
package cn.seltador.ease.ui.scenes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.common.state.SettingStore;
import app.util.AppHelpers;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.fm.R;

import app.image.i;
import androidx.lifecycle.Observer;

public class AmbiancePureBgFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ambiance_pure_bg, container, false);
        final ImageView bg = view.findViewById(R.id.bg);
        // The observer is created for each new view, so each view gets its own bg reference.
        SettingStore.getInstance().ambiance.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Ambiance ambiance = (Ambiance) value;
                // A null value leaves the previous picture. Each non-null value starts a new chain
                // for bg with the image, the argument 200 and AppHelpers' default options.
                if (ambiance != null) {
                    AppHelpers.applyDefaultOptions((i) e.e.a.c.f(bg).i(ambiance.getImage()).o(200)).L(bg);
                }
            }
        });
        return view;
    }
}
