/*
 * Consumer for the user profile. A null profile or one that is not logged in stops early, while a
 * logged-in user leads to an award fetch.
 */
package app;

import cn.seltador.ease.FullscreenActivity;
import cn.seltador.ease.bean.UserProfile;

import e.d.a.a.a;

import app.common.state.AwardRepository;
import io.reactivex.functions.Consumer;

public class WelcomeConsumer implements Consumer {
    public WelcomeConsumer(FullscreenActivity fullscreenActivity) {
    }

    @Override
    public void accept(Object obj) throws Exception {
        UserProfile userProfile = (UserProfile) obj;
        // isLogged decides, so a non-null profile alone does not count as a login.
        if (userProfile == null || !userProfile.isLogged()) {
            e.m.a.a.e("welcome in, guest");
            return;
        }
        e.m.a.a.b(a.L("welcome back").append(userProfile.name).toString());
        AwardRepository.getInstance().fetchAwards();
    }
}
