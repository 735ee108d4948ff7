/*
 * Shows a background image whose gradient follows the shared ambiance setting: whenever the
 * observer receives a new ambiance, a fresh GradientDrawable is built from its footer colors and
 * set as the image's background.
 */
package cn.seltador.ease.ui.scenes;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.fm.R;

import app.common.state.SettingStore;
import androidx.lifecycle.Observer;

public class AmbianceColorBgFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ambiance_pure_bg, container, false);
        ImageView background = view.findViewById(R.id.bg);
        SettingStore.getInstance().ambiance.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Ambiance ambiance = (Ambiance) o;
                // A null value leaves the previous gradient in place instead of clearing it.
                if (ambiance != null) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColors(ambiance.getFooterColors());
                    background.setBackground(gradientDrawable);
                }
            }
        });
        return view;
    }
}
