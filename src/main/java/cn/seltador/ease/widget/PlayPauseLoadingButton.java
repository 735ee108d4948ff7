/*
 * Progress button that, on each refresh, replaces its play button with a loading indicator while
 * the music service reports shuffling, shuffle is enabled or MusicPlayer.pausing is set.
 */
package cn.seltador.ease.widget;

import android.content.Context;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.View;

import cn.seltador.ease.fm.R;

import app.IMusicService;
import app.util2.MusicPlayer;

public class PlayPauseLoadingButton extends PlayPauseProgressButton {

    public View loadingIndicator;
    public PlayPauseButton playButton;

    public PlayPauseLoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refresh() {
        super.refresh();
        IMusicService service = MusicPlayer.service;
        boolean isShuffling = false;
        if (service != null) {
            // When the service is null or throws RemoteException, shuffling counts as false and
            // the other two flags decide.
            try {
                isShuffling = service.isShuffling();
            } catch (RemoteException ignored) {
            }
        }
        boolean showLoading = isShuffling || MusicPlayer.isShuffleEnabled() || MusicPlayer.pausing;
        loadingIndicator.setVisibility(showLoading ? VISIBLE : GONE);
        playButton.setVisibility(showLoading ? GONE : VISIBLE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Reads the same id as the parent class's lookup of playPauseButton.
        playButton = (PlayPauseButton) findViewById(R.id.action_button_play);
        loadingIndicator = findViewById(R.id.circularProgressBar);
    }
}
