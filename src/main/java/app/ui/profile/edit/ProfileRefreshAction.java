/*
 * An action that, when run, asks UserSession to sync the user profile; the view model passed to
 * the constructor is ignored.
 */
package app.ui.profile.edit;

import app.common.state.UserSession;
import io.reactivex.functions.Action;

public class ProfileRefreshAction implements Action {
    @SuppressWarnings("UnusedParameters")
    public ProfileRefreshAction(final ProfileEditViewModel viewModel) {
    }

    @Override
    public void run() throws Exception {
        UserSession.getInstance().syncUserProfile();
    }
}
