/*
 * Shows a toast-styled dialog that, as soon as its view exists, asks a fragment-scoped
 * WechatAccountViewModel to copy a fixed account string. The copy outcome is reported through
 * copyResult to ConsultToastObserver.INSTANCE. A delayed task on the fragment's Handler closes the
 * dialog five seconds later, and that task is cancelled when the view is destroyed.
 */
package cn.seltador.ease.ui.consult;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.ui.consult.ConsultToastObserver;
import app.ui.consult.WechatAccountViewModel;

import cn.seltador.ease.fm.R;

import e.m.a.a;

public class ConsultToastFragment extends DialogFragment {

    public static final int DEFAULT_CODE = 0;
    public WechatAccountViewModel viewModel;
    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the fragment.
     * The delayed dismiss runs on that thread.
     */
    public Handler handler = new Handler();


    public static void show(FragmentManager fm){
        // NewConsultToastFragment uses the same tag, so while either toast is registered, neither
        // class adds another.
        if(fm.findFragmentByTag("activity_main_consult_toast") instanceof DialogFragment){
            a.c("reuse pre dialog");
            return;
        }
        new ConsultToastFragment().show(fm, "activity_main_consult_toast");
    }

    /**
     * The name the content lists call show by.
     */
    public static void showToast(FragmentManager fm) {
        show(fm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.AlertDialogTheme_Light_Activity_Toast);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consult_toast, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback and message. This cancels the five-second
        // dismiss so it cannot fire after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(WechatAccountViewModel.class);
        ImageView imageView = view.findViewById(com.rich.oauth.R.id.image);
        // Setting a listener marks the image clickable, so a tap on it is handled there and does
        // nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The dialog closes itself 5,000 ms after its view is created, unless the view is
        // destroyed first.
        handler.postDelayed(this::dismissAllowingStateLoss,5_000L);
        // The copy starts as soon as the view is created, with no user action needed.
        viewModel.copyWechatAccount(getContext(), "helper456");
        viewModel.copyResult.e(getViewLifecycleOwner(), ConsultToastObserver.INSTANCE);
    }

}
