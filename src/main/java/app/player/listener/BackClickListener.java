/*
 * Passes a click on the player's back control to the hosting activity's onBackPressed, so it acts
 * as the system back key would.
 */
package app.player.listener;

import android.view.View;

import cn.seltador.ease.ui.player.AudioPlayerFragment;

public class BackClickListener implements View.OnClickListener {
    public final AudioPlayerFragment fragment;

    public BackClickListener(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
