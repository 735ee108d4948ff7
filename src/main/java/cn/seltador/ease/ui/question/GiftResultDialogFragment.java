/*
 * Shows a gift dialog that back and outside taps cannot cancel, with the images of an Activity
 * model and a join step for the current flow. Three observers chain together. activityLiveData
 * loads the main and button images. The repository's currentFlow either sets a success straight
 * into resultLiveData when the flow is already joined, or asks the repository to join it.
 * resultLiveData opens FlowActivity on success and dismisses the dialog on any result. Whenever
 * the view is destroyed, the repository's pendingSync flag is cleared.
 */
package cn.seltador.ease.ui.question;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import cn.seltador.ease.domain.model.Activity;
import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.Flow;
import cn.seltador.ease.ui.flow.FlowActivity;

import app.image.i;

import m.p.ViewModelProvider;

import app.common.state.AccountManager;
import app.common.state.FlowRepository;
import app.onboard.question.ActivityViewModel;
import app.onboard.question.GiftBuyClickListener;
import app.onboard.question.GiftDialogKeyListener;
import app.onboard.question.GiftImageLoadListener;
import app.onboard.question.GiftSizeRatioListener;
import androidx.lifecycle.Observer;

public class GiftResultDialogFragment extends DialogFragment {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Scoped to this dialog rather than the activity, so each dialog instance gets its own
     * activity and result data.
     */
    public ActivityViewModel viewModel;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // setCancelable(false) already blocks cancelling by the back key; GiftDialogKeyListener
        // sees key events before the dialog handles them.
        dialog.setOnKeyListener(GiftDialogKeyListener.INSTANCE);
        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL. Setting it in onCreate makes the theme apply
        // when onCreateDialog builds the dialog afterward.
        setStyle(0, R.style.AlertDialogTheme_Light_Activity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift_result_dialog, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleared whenever the view goes, whether through a button, a result or a configuration
        // change.
        FlowRepository.getInstance().pendingSync = false;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(ActivityViewModel.class);

        ImageView image = view.findViewById(R.id.image);
        ImageView buttonSecond = view.findViewById(R.id.button_second_img);
        ImageView buttonMute = view.findViewById(R.id.button_mute);

        final Observer<Activity> activityObserver = new Observer<Activity>() {
            @Override
            public void onChanged(Activity activity) {
                if (activity == null) {
                    return;
                }

                i<Drawable> mainBuilder = e.e.a.c.g(GiftResultDialogFragment.this)
                    .l(activity.activityImg);
                // When the total limit applies, the main image shows the bundled ab_gift_dialog
                // drawable instead of activity.activityImg.
                i<Drawable> finalBuilder = AccountManager.getInstance().isTotalLimited() ?
                    e.e.a.c.g(GiftResultDialogFragment.this).j(Integer.valueOf(R.drawable.ab_gift_dialog)) :
                    mainBuilder;
                finalBuilder.E(new GiftImageLoadListener(new GiftViewHolder(image))).L(image);

                e.e.a.c.g(GiftResultDialogFragment.this)
                    .l(activity.buttonImg)
                    .E(new GiftSizeRatioListener(new GiftViewHolder(buttonSecond)))
                    .L(buttonSecond);
            }
        };
        viewModel.activityLiveData.observe(
            getViewLifecycleOwner(),
            activityObserver
        );

        final Observer<Flow> flowObserver = new Observer<Flow>() {
            @Override
            public void onChanged(Flow flow) {
                if (flow == null) {
                    return;
                }
                if (flow.joined) {
                    // already joined: report success so the result observer opens the flow
                    viewModel.resultLiveData.setValue(new Result.Success<>(true));
                } else {
                    // Nothing here reads a value back from this call; the dialog moves on only
                    // when resultLiveData changes.
                    FlowRepository.getInstance().joinCurrentFlow();
                }
            }
        };

        FlowRepository.getInstance().currentFlow.e(
            getViewLifecycleOwner(),
            flowObserver
        );

        final Observer<Result<Boolean>> flowResultObserver = new Observer<Result<Boolean>>() {
            @Override
            public void onChanged(Result<Boolean> result) {
                if (result.isSuccess()) {
                    // Removing every observer this view owns on resultLiveData first keeps a later
                    // value from launching FlowActivity a second time while the dismissal is under
                    // way.
                    viewModel.resultLiveData.removeObservers(getViewLifecycleOwner());
                    FlowActivity.launch(getContext());
                }

                // Reached for failures too, so any result closes the dialog.
                dismiss();
            }
        };

        viewModel.resultLiveData.observe(
            getViewLifecycleOwner(),
            flowResultObserver
        );

        buttonSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SendLogWorker.sendLog("giftDialog", "click receive button");
                dismiss();
            }
        });

        // Shown only under the same total-limit flag that swaps the main image.
        buttonMute.setVisibility(AccountManager.getInstance().isTotalLimited() ? View.VISIBLE : View.GONE);
        buttonMute.setOnClickListener(new GiftBuyClickListener(this));

        View quit = view.findViewById(R.id.quit);
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        SendLogWorker.sendLog("giftDialog", "show dialog");
    }

    /**
     * Holds a view of the dialog for the image listeners, which show it or size it once its image
     * has loaded.
     */
    public static class GiftViewHolder {
        public final View view;

        public GiftViewHolder(View view) {
            this.view = view;
        }
    }
}
