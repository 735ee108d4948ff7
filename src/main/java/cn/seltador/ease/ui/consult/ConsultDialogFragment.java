/*
 * Shows a consult dialog that cannot be cancelled and takes its cover image from the wechatAccount
 * value of a WechatAccountViewModel owned by this fragment. When that value is null or empty, the
 * dialog closes itself. Tapping the second image asks the view model to copy a fixed account
 * string, and the outcome comes back through copyResult to ConsultWechatShareObserver. The quit
 * view closes the dialog. show refuses to add a second dialog while one is already registered
 * under its tag.
 */
package cn.seltador.ease.ui.consult;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.ui.consult.BackKeyDismissListener;
import app.ui.consult.ConsultWechatShareObserver;
import app.ui.consult.CoverImageLoadListener;
import app.ui.consult.WechatAccountViewModel;

import cn.seltador.ease.fm.R;

import e.m.a.a;

public class ConsultDialogFragment extends DialogFragment {

    public static final int DEFAULT_CODE = 0;
    public WechatAccountViewModel viewModel;


    public static void show(FragmentManager fm){
        // Any DialogFragment already registered under this tag makes the call return early, so
        // repeated calls never stack dialogs.
        if(fm.findFragmentByTag("activity_main_consult_dialog") instanceof DialogFragment){
            a.c("reuse pre dialog");
            return;
        }
        new ConsultDialogFragment().show(fm, "activity_main_consult_dialog");
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // With cancel disabled, neither the back key nor a touch outside cancels the dialog by
        // itself. Key events go to BackKeyDismissListener.INSTANCE instead.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(BackKeyDismissListener.INSTANCE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme is changed here.
        setStyle(0, R.style.AlertDialogTheme_Light_Activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consult_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view model is scoped to this fragment, so each newly shown dialog gets its own
        // instance and its own copyResult.
        viewModel = new ViewModelProvider(this).get(WechatAccountViewModel.class);
        ImageView imageView = view.findViewById(com.rich.oauth.R.id.image);
        ImageView secondImage = view.findViewById(R.id.button_second_img);
        viewModel.wechatAccount.e(getViewLifecycleOwner(), new CoverLoader(imageView) {
            @Override
            public void onChanged(Object value) {
                String o = (String) value;
                // TextUtils.isEmpty is true for null as well as "", so either value closes the
                // dialog instead of loading an empty cover.
                if (o == null || TextUtils.isEmpty(o)) {
                    a.c("dismiss when no data");
                    dismiss();
                    return;
                }
                // Inside the anonymous observer, this refers to the CoverLoader, so the listener
                // receives the loader and, through it, the image view kept in its view field.
                e.e.a.c.g(ConsultDialogFragment.this).l(o).E(new CoverImageLoadListener(this)).L(imageView);
            }
        });
        secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account string is fixed here rather than read from wechatAccount. The copy
                // result arrives later through the copyResult observer.
                viewModel.copyWechatAccount(getContext(), "helper456");
            }
        });
        viewModel.copyResult.e(getViewLifecycleOwner(), new ConsultWechatShareObserver(this));
        view.findViewById(R.id.quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Using dismissAllowingStateLoss lets the dialog close even after the host state
                // has been saved, at the cost of that dismissal possibly not being restored.
                dismissAllowingStateLoss();
            }
        });
    }


    /**
     * The account observer of the dialog; it holds the cover, which its load listener shows once
     * the picture is in.
     */
    public abstract static class CoverLoader implements Observer {
        /**
         * Set once from the constructor and final, so it stays the image view found when the view
         * was created.
         */
        public final View view;

        public CoverLoader(View view) {
            this.view = view;
        }
    }
}
