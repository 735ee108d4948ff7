/*
 * Builds a two-state drawable from two mipmap names, looked up in the page activity's own package.
 * When accepted, it sets that drawable as the button drawable of the activity's p field.
 */
package app.authpage.custom;

import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;

import com.cmic.sso.sdk.view.LoginAuthActivity;

import java.util.function.Consumer;

/**
 * Gives the one-tap login page's agreement check box the app's own checked and unchecked images,
 * named as mipmaps of the app.
 */
public final class CheckBoxImageSetter implements Consumer<LoginAuthActivity> {
    public final String checkedImage;
    public final String uncheckedImage;

    public CheckBoxImageSetter(String checkedImage, String uncheckedImage) {
        this.checkedImage = checkedImage;
        this.uncheckedImage = uncheckedImage;
    }

    @Override
    public void accept(LoginAuthActivity activity) {
        Resources res = activity.getResources();
        StateListDrawable button = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches, so the checked entry must
        // come before the empty set. The empty set matches every state.
        button.addState(new int[]{android.R.attr.state_checked},
                res.getDrawable(res.getIdentifier(checkedImage, "mipmap", activity.getPackageName()), null));
        button.addState(new int[0],
                res.getDrawable(res.getIdentifier(uncheckedImage, "mipmap", activity.getPackageName()), null));
        activity.p.setButtonDrawable(button);
    }
}
