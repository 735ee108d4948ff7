/*
 * Shows a bottom sheet of actions for one VoiceContent passed in through the fragment arguments.
 * newInstance stores the content as a Serializable, and onCreate reads it back before the view
 * exists. onCreateView then builds the action list and watches the DownloadViewModel result,
 * closing the sheet once a download is queued. Row clicks reach this fragment because it is the
 * adapter's ItemSelectListener.
 */
package cn.seltador.ease.ui.action;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseBottomSheetDialogFragment;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;

import app.ui.actionsheet.ActionSheetAdapter;
import app.ui.actionsheet.DownloadViewModel;

import m.y.s_2;

/**
 * The "more" bottom sheet of the content lists: collect, play next, download and share for one
 * VoiceContent. The FM pages have their own sheet, cn.seltador.ease.ui.fm.ActionSheetFragment.
 */
public class ActionSheetFragment extends BaseBottomSheetDialogFragment implements ActionSheetAdapter.ItemSelectListener {

    /**
     * Read from the arguments in onCreate; stays null if the sheet was created without them.
     */
    public VoiceContent voiceContent;
    /**
     * Scoped to this fragment, so each sheet gets its own instance, and that instance survives the
     * fragment's configuration changes.
     */
    public DownloadViewModel actionViewModel;

    /**
     * Opens the sheet for the content over the given manager.
     */
    public static void newInstance(FragmentManager fragmentManager, VoiceContent content) {
        ActionSheetFragment sheet = new ActionSheetFragment();
        Bundle args = new Bundle();
        // Keeping the content in the arguments rather than only in a field lets the system rebuild
        // the sheet with it after recreation.
        args.putSerializable("voice", content);
        sheet.setArguments(args);
        sheet.show(fragmentManager, "action_sheet_dialog");
    }

    /**
     * A second name for newInstance.
     */
    public static void show(FragmentManager fragmentManager, VoiceContent content) {
        newInstance(fragmentManager, content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate because the dialog is created later and reads the style
        // then.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        Bundle bundle = getArguments();
        if (bundle != null) {
            voiceContent = (VoiceContent) bundle.getSerializable("voice");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        actionViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        View view = inflater.inflate(R.layout.fm_more_action, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        // The rows in the order the adapter names them.
        int[] actionIds = {R.id.more_action_collect, R.id.more_action_enqueue,
                R.id.more_action_download, R.id.more_action_share};
        recyclerView.setAdapter(new ActionSheetAdapter(actionIds, this));
        // A queued download closes the sheet; a failure shows its message and leaves it open.
        actionViewModel.downloadResult.observe(getViewLifecycleOwner(), result -> {
            if (result.isSuccess()) {
                s_2.B0(getContext(), R.string.download_queue_success, Toast.LENGTH_SHORT).show();
                // The allowing-state-loss variant does not throw if the result arrives after the
                // fragment state has been saved.
                dismissAllowingStateLoss();
            } else {
                result.showErrorToast(getContext());
            }
        });
        return view;
    }
}
