/*
 * Refreshes the countdown buttons whenever the user profile changes, without reading the profile,
 * so a null profile triggers the same refresh.
 */
package app.player.listener;

import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import androidx.lifecycle.Observer;

public class UserProfileObserver implements Observer<UserProfile> {
    public final AudioPlayerFragment fragment;

    public UserProfileObserver(AudioPlayerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onChanged(UserProfile userProfile) {
        fragment.showCountDownButtons();
    }
}
