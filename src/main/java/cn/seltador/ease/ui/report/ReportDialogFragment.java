/*
 * Shows a pop-up with the report's image that back presses and outside taps do not close. It logs
 * when the dialog opens and when its image button is tapped. The image comes from reportLiveData
 * on ReportDetailViewModel, and a null report makes the dialog dismiss itself. Tapping the second
 * image opens ReportActivity and closes the dialog, and quit only closes it.
 */
package cn.seltador.ease.ui.report;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;

import m.p.z_2;

import app.ui.report.callbacks.ReportDetailViewModel;
import app.ui.report.callbacks.ReportDialogKeyListener;
import app.ui.report.callbacks.ReportImageLoadListener;

public class ReportDialogFragment extends DialogFragment {

    public ReportDetailViewModel viewModel;
    public static final int STYLE_DEFAULT = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back-press cancel and outside taps are both turned off. Key events also go to the shared
        // ReportDialogKeyListener instance.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(ReportDialogKeyListener.instance);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_DEFAULT is 0, the same value as DialogFragment.STYLE_NORMAL, paired with a light
        // alert theme.
        setStyle(STYLE_DEFAULT, R.style.AlertDialogTheme_Light_Activity);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_reminder_dialog, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewModel = new z_2(this).a(ReportDetailViewModel.class);

        View loading = view.findViewById(R.id.loading);
        View image = view.findViewById(com.rich.oauth.R.id.image);
        View secondImg = view.findViewById(R.id.button_second_img);
        viewModel.reportLiveData.e(getViewLifecycleOwner(), report -> {
            if (report == null) {
                e.m.a.a.c("dismiss when no data");
                dismiss();
                return;
            }
            // popUpImg is passed to l, and the result is drawn into image. An ImageHolder wrapping
            // the same view goes to ReportImageLoadListener.
            e.e.a.c.g(ReportDialogFragment.this).l(report.popUpImg)
                    .E(new ReportImageLoadListener(new ImageHolder(image)))
                    .L((ImageView)image);
        });

        // Sent each time the view is created, before any report value is handled.
        SendLogWorker.sendLog("reportDialogStatus", "action=enter");
        // 点击弹窗查看
        secondImg.setOnClickListener(clickView -> {
            SendLogWorker.sendLog("reportDialogStatus", "action=click");
            ReportActivity.start(getContext(), false);
            dismiss();
        });

        view.findViewById(R.id.quit).setOnClickListener(clickView -> {
            dismiss();
        });
    }

    /**
     * The pop-up's picture, shown by the load listener once it has loaded.
     */
    public static class ImageHolder {
        public final View imageView;

        public ImageHolder(View imageView) {
            this.imageView = imageView;
        }
    }
}
