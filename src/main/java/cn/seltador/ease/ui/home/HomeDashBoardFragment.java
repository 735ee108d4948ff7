/*
 * Fills the report dashboard with listening time and practice counts taken from the shared
 * DashboardLoader's dashboardData LiveData. The layout is inflated and its text views are looked
 * up once in onCreateView. The observer then rewrites them on every change and writes zeros when
 * no dashboard is available.
 */
package cn.seltador.ease.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.seltador.ease.domain.model.Dashboard;
import cn.seltador.ease.fm.R;

import app.common.state.DashboardLoader;
import app.home.bind.AudioStateResetter;

/**
 * 报告看板fragment
 */
public class HomeDashBoardFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final AudioStateResetter viewModel = new ViewModelProvider(this).get(AudioStateResetter.class);
        View inflate = inflater.inflate(R.layout.home_dash_board_fragment, container, false);
        final TextView hourCount = inflate.findViewById(R.id.report_hour_count);
        final View hourView = inflate.findViewById(R.id.report_hour);
        final TextView minuteCount = inflate.findViewById(R.id.report_minute_count);
        final View minuteView = inflate.findViewById(R.id.report_minute);
        final TextView sleepCount = inflate.findViewById(R.id.sleep_count);
        final TextView relaxCount = inflate.findViewById(R.id.relax_count);
        final TextView continueCount = inflate.findViewById(R.id.continue_count);
        // 监听报告数据变化
        DashboardLoader.getInstance().dashboardData.observe(getViewLifecycleOwner(), new Observer<Dashboard>() {
            // Registered against the view lifecycle owner, so updates stop once this view is
            // destroyed.
            @Override
            public void onChanged(Dashboard dashboard) {
                // 数据回显
                if (dashboard == null) {
                    // The null case zeroes the counts and the minutes but leaves the hour text and
                    // its visibility as they were.
                    sleepCount.setText("0");
                    relaxCount.setText("0");
                    continueCount.setText("0");
                    minuteCount.setText("0");
                } else {
                    String minute = dashboard.getMinuteText();
                    minuteCount.setText(minute);
                    String hour = dashboard.getHourText();
                    hourCount.setText(hour);
                    // The hour count and its label view are shown or hidden together. For example,
                    // an empty hour text hides both hourCount and hourView, while any text shows
                    // both.
                    int visible = TextUtils.isEmpty(hourCount.getText()) ? View.GONE : View.VISIBLE;
                    hourCount.setVisibility(visible);
                    hourView.setVisibility(hourCount.getVisibility());

                    // The getSafe values are ints turned into text by concatenation, so a count of
                    // 7 displays as "7".
                    int cnt = dashboard.getSafeBetterSleepPracticeCount();
                    sleepCount.setText(cnt + "");
                    int rcnt = dashboard.getSafeRelaxPracticeCount();
                    relaxCount.setText(rcnt + "");
                    int ccnt = dashboard.getSafeContinuePracticeDay();
                    continueCount.setText(ccnt + "");
                }
            }
        });

        return inflate;
    }
}
