/*
 * Handles a tap on a tally label under the player. It records the tap by building a parameter map,
 * then sends it as a tallyClick log and as an analytics event. It then navigates: if the hosting
 * LabelActivity was opened for this same tally and already shows LabelFragment, that screen is
 * re-selected. Otherwise a new LabelActivity is started for the tally.
 */
package app.player.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;

import app.label.callbacks.ActivityMenuTallyMapper;
import app.label.callbacks.ActivityTallyIdMapper;
import app.util.AppHelpers;
import app.util2.AnalyticsHelper;

import cn.seltador.ease.domain.model.Tally;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.label.LabelActivity;
import cn.seltador.ease.ui.label.LabelFragment;

import java.util.Optional;

import java.util.HashMap;
import java.util.Objects;

public final class TallyClickListener implements View.OnClickListener {
    public final TallyTagAdapter listener;
    public final Tally tally;

    public TallyClickListener(TallyTagAdapter tallyTagAdapter, Tally tally2) {
        this.listener = tallyTagAdapter;
        this.tally = tally2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        final TallyTagAdapter tallyTagAdapter = this.listener;
        final Tally tally2 = this.tally;
        Objects.requireNonNull(tallyTagAdapter);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("tally_id", AppHelpers.appendLongAndText(new StringBuilder(), tally2.id, ""));
        hashMap.put("tally_name", tally2.name);
        // from_media is the current content mapped by PlayerTitleMapper, or unknown when no
        // content is set.
        hashMap.put("from_media", (String) Optional.ofNullable((VoiceContent) tallyTagAdapter.fragment.playerViewModel.currentContent.d()).map(PlayerTitleMapper.INSTANCE).orElse("unknown"));
        // app_channel and env are fixed values sent with every tally click.
        hashMap.put("app_channel", "kxkq");
        hashMap.put("env", "normal");
        try {
            // The detail string is made from the map before the detail key is added, so it holds
            // the five fields above but not itself. If building it throws, the log is skipped and
            // the event goes without detail.
            String detail = new e.g.a.c.r_2(null, null, null).k(hashMap);
            SendLogWorker.sendLog("tallyClick", detail);
            hashMap.put("detail", detail);
        } catch (e.g.a.b.k ex) {
            ex.printStackTrace();
        }
        AnalyticsHelper.onEventWithParams(tallyTagAdapter.fragment.getContext(), "label_play", hashMap);
        if (tallyTagAdapter.fragment.getActivity() instanceof LabelActivity) {
            LabelActivity labelActivity = (LabelActivity) tallyTagAdapter.fragment.getActivity();
            Objects.requireNonNull(labelActivity);
            // The intent's tally id falls back to 0 when it cannot be read, so an intent without
            // one matches only a tally whose id is 0. For example, intent tally 7 matches tapped
            // tally 7 but not tapped tally 9.
            if (((Long) Optional.of(labelActivity).map(Activity::getIntent).map(ActivityMenuTallyMapper.INSTANCE).map(ActivityTallyIdMapper.INSTANCE).orElse(0L)).longValue() == tally2.id) {
                boolean showing = false;
                NavController navController = labelActivity.navController;
                if (navController != null) {
                    androidx.navigation.NavDestination destination = navController.getCurrentDestination();
                    if (destination != null && (destination instanceof androidx.navigation.fragment.FragmentNavigator.Destination)) {
                        String className = ((androidx.navigation.fragment.FragmentNavigator.Destination) destination).getClassName();
                        try {
                            showing = LabelFragment.class.equals(Class.forName(className));
                        } catch (ClassNotFoundException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
                // When the activity is for this tally but shows another destination, or the class
                // lookup failed, control falls through to starting a new LabelActivity.
                if (showing) {
                    labelActivity.onReselect();
                    return;
                }
            }
        }
        Context context = tallyTagAdapter.fragment.getContext();
        Intent launch = new Intent(context, LabelActivity.class);
        // The tapped tally is passed as the menu extra, and 268435456 is
        // Intent.FLAG_ACTIVITY_NEW_TASK.
        launch.putExtra("menu", tally2);
        launch.addFlags(268435456);
        context.startActivity(launch);
    }
}
