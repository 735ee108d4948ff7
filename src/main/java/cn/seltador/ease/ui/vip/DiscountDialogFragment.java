/*
 * Shows a non-cancelable discount dialog whose image URL comes from TextViewModel.titleData and
 * whose button leads to the VIP center. When it is opened through show(), only one instance exists
 * under its fixed tag. onCreate sets the style, onCreateDialog locks cancelling, and onViewCreated
 * binds the image observer and click handlers. If titleData holds no URL, the dialog dismisses
 * itself. Entry and click are both logged, together with whether the host is VipCenterActivity.
 */
package cn.seltador.ease.ui.vip;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.vip.callback.BackKeyDismissListener;
import app.vip.callback.ImageLoadListener;
import app.vip.callback.TextViewModel;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;

import androidx.fragment.app.FragmentManager;
import m.p.z_2;
import androidx.lifecycle.Observer;

public class DiscountDialogFragment extends DialogFragment
{
    public static final int DEFAULT_VALUE = 0;
    public TextViewModel viewModel;

    public static void show(FragmentManager fragmentManager) {
        // An existing DialogFragment under this tag means a dialog is already added, so no new one
        // is created; a fragment under the tag that is not a dialog does not block a new one.
        Fragment prevFragment = fragmentManager.findFragmentByTag("activity_main_discount_dialog");
        if (prevFragment instanceof DialogFragment) {
            e.m.a.a.c("reuse pre dialog");
            return;
        }
        new DiscountDialogFragment().show(fragmentManager, "activity_main_discount_dialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Neither outside touches nor cancel actions close it; key events go to
        // BackKeyDismissListener.INSTANCE, and the two views set up in onViewCreated dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(BackKeyDismissListener.INSTANCE);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so the style is already in place when onCreateDialog builds the
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialogTheme_Light_Activity);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewModel = new z_2(this).a(TextViewModel.class);

        // This id comes from com.rich.oauth.R rather than the app's R, so fragment_common_dialog
        // must contain a view with that id.
        ImageView imgDiscount = view.findViewById(com.rich.oauth.R.id.image);
        ImageView imgVip = view.findViewById(R.id.button_second_img);

        viewModel.titleData.e(this.getViewLifecycleOwner(), new ImageLoadTask(imgDiscount) {
            @Override
            public void onChanged(Object o) {
                String value = (String) o;
                // A non-empty URL is loaded into imgDiscount, with an ImageLoadListener wrapping
                // this observer; a null or empty value leaves nothing to show, so the dialog
                // closes.
                if (value != null && !TextUtils.isEmpty(value)) {
                    e.e.a.c.g(DiscountDialogFragment.this).l(value)
                            .E(new ImageLoadListener(this))
                            .L(imgDiscount);
                } else {
                    e.m.a.a.c("dismiss when no data");
                    dismiss();
                }
            }
        });

        // Computed once per view; when the host is already VipCenterActivity, the click only
        // closes the dialog and does not launch the VIP center again.
        final boolean fromVipCenter = getActivity() instanceof VipCenterActivity;
        SendLogWorker.sendLog("discountDialogStatus", "action=enter, fromVipCenter=" + fromVipCenter);
        imgVip.setOnClickListener(v -> {
            SendLogWorker.sendLog("discountDialogStatus", "action=click, fromVipCenter=" + fromVipCenter);
            if (!fromVipCenter) {
                VipCenterActivity.launch(getContext(), false, "discount_dialog", false);
            }
            // dismissAllowingStateLoss lets the dismissal go through even if the host's state has
            // already been saved, for example while the launched activity is starting.
            dismissAllowingStateLoss();
        });

        final View quit = view.findViewById(R.id.quit);
        quit.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    /**
     * Observer of the discount image url; its load listener shows imageView once the image is in.
     */
    public abstract static class ImageLoadTask implements Observer {
        public final ImageView imageView;

        public ImageLoadTask(ImageView imageView) {
            this.imageView = imageView;
        }
    }
}
