/*
 * Shows a flow reminder dialog that cannot be cancelled, under a fixed fragment tag so show()
 * keeps an existing one instead of stacking a second. Two Observers handed to
 * FlowRepository.currentFlow drive it: a missing or muted flow closes it, a joined flow closes it
 * too, and otherwise the flow's popBgImg is loaded into the image view. The join button logs a
 * flow_click event with device and flow ids, joins the flow and opens FlowActivity, while the quit
 * view dismisses. Every dismiss reports markShowed to the repository.
 */
package cn.seltador.ease.ui.flow;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.Flow;

import app.common.state.FlowRepository;
import app.player.listener.AudioPlayerViewModel;
import app.ui.flow.FlowBackKeyListener;
import app.ui.flow.FlowDismissObserver;
import app.ui.flow.FlowImageLoadListener;
import app.util2.AnalyticsHelper;
import app.util2.DeviceUtils;

import e.m.a.a;

import java.util.HashMap;

import androidx.fragment.app.FragmentManager;
import m.p.ViewModelProvider;
import androidx.lifecycle.Observer;

public class FlowDialogFragment extends DialogFragment {
    public static final int INITIAL_STATE = 0;

    public AudioPlayerViewModel viewModel;

    /**
     * The tag is checked first so a dialog that is still attached is kept; awaitingFlow is set
     * only when a new dialog is actually shown.
     */
    public static void show(FragmentManager fm) {
        if (fm.findFragmentByTag("activity_main_flow_dialog") instanceof DialogFragment) {
            a.c("reuse pre dialog");
        } else {
            new FlowDialogFragment().show(fm, "activity_main_flow_dialog");
            FlowRepository.getInstance().awaitingFlow = true;
        }
    }

    @Override
    public void dismiss() {
        // Because dismiss is overridden, the quit button and both flow Observers all record the
        // reminder as shown through this one path.
        super.dismiss();
        FlowRepository.getInstance().markShowed();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 创建Dialog，不可取消并拦截按键
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The back key and touches outside cannot close it, and key events go to
        // FlowBackKeyListener, so closing depends on the buttons and the flow Observers.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(FlowBackKeyListener.INSTANCE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置样式
        setStyle(INITIAL_STATE, R.style.AlertDialogTheme_Light_Activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flow_reminder_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The ViewModelProvider is built on the host activity, so visibilityFlag belongs to the
        // activity's view model instance rather than to one owned by this dialog.
        viewModel = new ViewModelProvider(getActivity()).a(AudioPlayerViewModel.class);
        view.findViewById(R.id.loading);
        ImageView image = view.findViewById(com.rich.oauth.R.id.image);
        ImageView join = view.findViewById(R.id.button_second_img);
        ImageView close = view.findViewById(R.id.button_mute);
        FlowRepository.getInstance().currentFlow.e(getViewLifecycleOwner(), new FlowDialogImageHost(join, close) {
            @Override
            public void onChanged(Flow flow) {
                // A muted flow is treated like no data: either way the dialog closes rather than
                // showing a background.
                if (flow == null || flow.muted) {
                    a.c("dismiss when no data");
                    dismiss();
                } else {
                    // Without flowContent there is no popBgImg, so the image view keeps whatever
                    // the layout inflated.
                    if (flow.flowContent != null)
                        e.e.a.c.g(FlowDialogFragment.this)
                                .l(flow.flowContent.popBgImg)
                                .E(new FlowImageLoadListener(this))
                                .L(image);
                }
            }
        });

        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent only when a flow exists, whereas joinCurrentFlow and
                // the launch run regardless; from=dialog tells this click source apart in
                // flow_click events.
                if (FlowRepository.getInstance().currentFlow.d() != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("device_id", DeviceUtils.getDeviceId(getContext()));
                    params.put("flow_id", FlowRepository.getInstance().currentFlow.d().id + "");
                    params.put("from", "dialog");
                    AnalyticsHelper.onEventWithParams(getContext(), "flow_click", params);
                }
                FlowRepository.getInstance().joinCurrentFlow();
                FlowActivity.launch(getContext());
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener only marks the reminder as shown; it does not call dismiss itself.
                FlowRepository.getInstance().markShowed();
            }
        });
        view.findViewById(R.id.quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        FlowRepository.getInstance().currentFlow.e(getViewLifecycleOwner(), new Observer<Flow>() {
            @Override
            public void onChanged(Flow flow) {
                // This Observer covers the joined case, closing the dialog once the flow reports
                // joined; a null flow is left to the first Observer.
                if (flow != null && (flow.muted || flow.joined)) {
                    dismiss();
                }
            }
        });
        viewModel.visibilityFlag.l(false);
        // Like both flow Observers, FlowDismissObserver is bound to the view lifecycle, so none of
        // them outlives the dialog's view.
        viewModel.visibilityFlag.e(getViewLifecycleOwner(), new FlowDismissObserver(this));
    }
}
