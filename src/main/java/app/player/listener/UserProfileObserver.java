package app.player.listener;

import cn.seltador.ease.bean.UserProfile;
import cn.seltador.ease.ui.player.AudioPlayerFragment;

import m.p.q_2;

/**
 * Any profile change refreshes the countdown buttons.
 */
public class UserProfileObserver implements q_2<UserProfile> {
    public final AudioPlayerFragment fragment;

    public UserProfileObserver(AudioPlayerFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void a(UserProfile userProfile) {
        fragment.showCountDownButtons();
    }
}
