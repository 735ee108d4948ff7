/*
 * A full-screen pop-up inviting the user to set the sleep reminder. Its content comes from
 * ReminderViewModel.reminderLiveData: a null value closes it, otherwise the loading view is
 * hidden. Glide then loads the background and button pictures, each with a listener that receives
 * its ImageView through ReminderImageHolder. The button opens whichever alarm screen fits how far
 * the user has set things up; the quit view only closes.
 */
package cn.seltador.ease.ui.alarm;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import app.alarm.BackKeyListener;
import app.alarm.DialogImageLoadListener;
import app.alarm.ImageReadyListener;
import app.alarm.ReminderViewModel;
import app.common.state.SettingStore;
import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.fm.R;

/**
 * The launch pop-up inviting to set the sleep reminder: the server's picture and button; the
 * button opens the sleep alarm as the Me tab does. Without a picture from the server it closes.
 */
public class ReminderDialogFragment extends DialogFragment {
    public static final int DEFAULT_FLAG = 0;
    public ReminderViewModel viewModel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Neither cancelling nor touching outside closes the dialog; it closes only through the
        // dismissAllowingStateLoss calls below, and key events go to BackKeyListener.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(BackKeyListener.INSTANCE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so the theme is in place before onCreateDialog builds the
        // dialog.
        setStyle(DEFAULT_FLAG, R.style.AlertDialogTheme_Light_Activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reminder_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(ReminderViewModel.class);
        ImageView image = view.findViewById(R.id.image);
        ImageView button = view.findViewById(R.id.button_second_img);
        viewModel.reminderLiveData.observe(getViewLifecycleOwner(), bean -> {
            if (bean == null) {
                // dismissAllowingStateLoss is used because the value may arrive after the host has
                // saved its state, when a plain dismiss would throw.
                dismissAllowingStateLoss();
                return;
            }
            view.findViewById(R.id.loading).setVisibility(View.GONE);
            Glide.with(this).load(bean.backgroundImg).listener(new ImageReadyListener(new ReminderImageHolder(image))).into(image);
            Glide.with(this).load(bean.buttonImg).listener(new DialogImageLoadListener(new ReminderImageHolder(button))).into(button);
        });
        button.setOnClickListener(v -> {
            SettingStore store = SettingStore.getInstance();
            // A negative alarm state opens the guide. Otherwise, no alarm time opens the picker,
            // and a stored time opens the settings screen.
            BaseActivity.launch(requireContext(), store.getAlarmState() < 0 ? AlarmGuideActivity.class
                    : store.getAlarmTime() == null ? AlarmTimePickerActivity.class : AlarmSettingActivity.class);
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.quit).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    /**
     * One of the pop-up's pictures, for the listeners that size or show it once loaded.
     */
    public static class ReminderImageHolder {
        public final ImageView imageView;

        public ReminderImageHolder(ImageView imageView) {
            this.imageView = imageView;
        }
    }
}
