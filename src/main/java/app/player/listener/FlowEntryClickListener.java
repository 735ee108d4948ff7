/*
 * Opens the current flow from the player. A click first makes sure the user has joined the flow
 * held by FlowRepository. It then either re-selects the flow screen already shown or starts
 * FlowActivity. The screen counts as shown only when the hosting activity is a FlowActivity whose
 * current navigation destination's class name resolves to FlowFragment.
 */
package app.player.listener;

import android.view.View;

import androidx.navigation.NavController;

import app.common.state.FlowRepository;
import cn.seltador.ease.storage.dao.Flow;
import cn.seltador.ease.ui.flow.FlowActivity;
import cn.seltador.ease.ui.flow.FlowFragment;
import cn.seltador.ease.ui.player.AudioPlayerFragment;

public class FlowEntryClickListener implements View.OnClickListener {
    public final AudioPlayerFragment fragment;

    public FlowEntryClickListener(AudioPlayerFragment audioPlayerFragment) {
        this.fragment = audioPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Flow flow = FlowRepository.getInstance().currentFlow.d();
        // With no current flow the click does nothing, not even open the screen.
        if (flow == null) {
            return;
        }
        if (!flow.joined) {
            FlowRepository.getInstance().joinCurrentFlow();
        }
        boolean showing = false;
        if (this.fragment.getActivity() instanceof FlowActivity) {
            NavController navController = ((FlowActivity) this.fragment.getActivity()).navController;
            if (navController != null) {
                androidx.navigation.NavDestination destination = navController.getCurrentDestination();
                if (destination != null && (destination instanceof androidx.navigation.fragment.FragmentNavigator.Destination)) {
                    String className = ((androidx.navigation.fragment.FragmentNavigator.Destination) destination).getClassName();
                    try {
                        showing = FlowFragment.class.equals(Class.forName(className));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A FlowActivity that shows some other destination, or whose class-name lookup failed
            // and left showing false, falls through to launching a new FlowActivity.
            if (showing) {
                ((FlowActivity) this.fragment.getActivity()).onReselect();
                return;
            }
        }
        FlowActivity.launch(this.fragment.getContext());
    }
}
