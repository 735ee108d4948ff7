/*
 * A standalone player screen on a sliding-up panel: it opens with a bottom animation, shows the
 * player fully opaque, starts playVoiceContent(null, false), and closes with a fade.
 */
package cn.seltador.ease.player;

import android.os.Bundle;
import android.view.View;

import cn.seltador.ease.fm.R;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class SinglePlayer extends BasePlayerActivity {

    @Override
    public void onPanelSlide(View view, float v) {
        super.onPanelSlide(view, v);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so that the fade replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Touch is turned off in the COLLAPSED and HIDDEN states and turned on in every other
        // panel state.
        panelLayout.setTouchEnabled(
                newState != SlidingUpPanelLayout.PanelState.COLLAPSED
                        && newState != SlidingUpPanelLayout.PanelState.HIDDEN);
        // Only a user drag that ends hidden closes the screen; going straight from another state
        // such as EXPANDED to HIDDEN does not.
        if (newState == SlidingUpPanelLayout.PanelState.HIDDEN && previousState == SlidingUpPanelLayout.PanelState.DRAGGING) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_bottom_fade_in_dec, R.anim.activity_bottom_silence);
        playerLayout.setAlpha(1f);
        playVoiceContent(null, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_player;
    }

}
