/*
 * Builds the premium background screen. It has a BlurringView over the cover container, mid and
 * footer bands, a top gradient view and a background image. It holds no state itself: every view
 * is handed to one AmbianceColorListener, which repaints them whenever SettingStore's ambiance
 * value changes.
 */
package cn.seltador.ease.ui.scenes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.common.state.SettingStore;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.widget.BlurringView;
import cn.seltador.ease.widget.CoverTopLinearGradientView;

public class AmbianceVipBgFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ambiance_vip_bg, container, false);
        BlurringView blur = view.findViewById(R.id.blur_view);

        View coverContainer = view.findViewById(R.id.cover_container);
        // The blur is linked to its source container once, at creation. Later changes come only
        // through the listener.
        blur.setBlurredView(coverContainer);

        View mCoverView = view.findViewById(R.id.home_cover);
        View footer = view.findViewById(R.id.home_cover_footer);
        View mid = view.findViewById(R.id.home_cover_mid);
        CoverTopLinearGradientView top = view.findViewById(R.id.home_cover_top);

        ImageView bg = view.findViewById(R.id.home_cover_bg);

        // bg and blur reach the listener's image callbacks through its imageView and view fields
        // as well. The observer is passed with the view lifecycle owner, and a new one is made for
        // each new view.
        SettingStore.getInstance().ambiance.e(getViewLifecycleOwner(), new AmbianceColorListener(this, mid, footer, top, bg, blur));
        return view;
    }
}
