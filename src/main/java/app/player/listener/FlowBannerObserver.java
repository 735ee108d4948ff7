/*
 * Drives the player's flow banner from a Flow value. It hides flowWidget when there is nothing to
 * show, and otherwise fills the title, action label, status, progress bar and icon, using views
 * passed in once at construction.
 */
package app.player.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.Flow;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import androidx.lifecycle.Observer;

public class FlowBannerObserver implements Observer {

    public final AudioPlayerFragment fragment;
    public final TextView titleView;
    public final TextView actionView;
    public final TextView statusView;
    public final ProgressBar progressBar;
    public final ImageView iconView;

    public FlowBannerObserver(AudioPlayerFragment fragment, TextView titleView, TextView actionView, TextView statusView, ProgressBar progressBar, ImageView iconView) {
        this.fragment = fragment;
        this.titleView = titleView;
        this.actionView = actionView;
        this.statusView = statusView;
        this.progressBar = progressBar;
        this.iconView = iconView;
    }

    @Override
    public void onChanged(Object o) {
        Flow flow = (Flow) o;
        // A null Flow, a missing flowContent or the hidden flag each hide the whole widget and
        // leave the inner views as they were.
        if (flow == null || flow.flowContent == null || flow.hidden) {
            fragment.flowWidget.setVisibility(View.GONE);
        } else {
            fragment.flowWidget.setVisibility(View.VISIBLE);
            titleView.setText(flow.flowContent.title);
            // A joined flow offers "去查看" and shows the status text and progress bar; otherwise it
            // offers "立即加入" with both hidden.
            actionView.setText(flow.joined ? "去查看" : "立即加入");
            statusView.setVisibility(flow.joined ? View.VISIBLE : View.GONE);
            progressBar.setVisibility(flow.joined ? View.VISIBLE : View.GONE);

            // Type 2 takes the relax button and icon, and every other type takes the sleep pair.
            actionView.setBackgroundResource(flow.getType() == 2 ? R.drawable.btn_flow_relax : R.drawable.btn_flow_sleep);
            iconView.setImageResource(flow.getType() == 2 ? R.mipmap.ico_jianya_28 : R.mipmap.ico_zhumian_28);
        }
    }
}
