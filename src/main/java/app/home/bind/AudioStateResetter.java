/*
 * Refreshes the dashboard with false once on construction, and again each time the session
 * changes.
 */
package app.home.bind;

import app.BaseViewModel;
import app.common.state.DashboardLoader;

public class AudioStateResetter extends BaseViewModel {
    public AudioStateResetter() {
        DashboardLoader.getInstance().refreshDashboard(false);
    }

    @Override
    public void onSessionChanged() {
        DashboardLoader.getInstance().refreshDashboard(false);
    }
}
