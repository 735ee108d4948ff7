/*
 * Shows the current ambiance's picture next to a separate colored top view. Both are repainted
 * each time SettingStore's ambiance value changes.
 */
package cn.seltador.ease.ui.scenes;

import android.graphics.drawable.GradientDrawable;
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

public class AmbianceWithTopColorBgFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ambiance_with_top_bg, container, false);
        final ImageView bg = view.findViewById(R.id.bg);
        final ImageView top = view.findViewById(com.rich.oauth.R.id.top);

        // Both views are captured as finals, so the observer always paints the views from the
        // inflation that created it.
        SettingStore.getInstance().ambiance.e(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                Ambiance ambiance = (Ambiance) value;
                // A null value leaves both the color and the picture as they were.
                if (ambiance != null) {
                    GradientDrawable topDrawable = new GradientDrawable();
                    // The top view gets getFooterColors, the same array the cover wrappers use for
                    // their footer band.
                    topDrawable.setColors(ambiance.getFooterColors());
                    top.setBackground(topDrawable);
                    // The image chain matches the pure background screen: same source, argument
                    // 200 and default options.
                    AppHelpers.applyDefaultOptions((i) e.e.a.c.f(bg).i(ambiance.getImage()).o(200)).L(bg);
                }
            }
        });
        return view;
    }
}
