/*
 * Shows a toast-styled dialog from the fragment_consult_toast_new layout. On view creation it asks
 * a fragment-scoped WechatAccountViewModel to copy the fixed string "helper345" and routes the
 * copy outcome through copyResult to NewConsultToastObserver.INSTANCE. A delayed task on the
 * fragment's Handler dismisses it after five seconds, and that task is removed in onDestroyView.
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

import app.ui.consult.NewConsultToastObserver;
import app.ui.consult.WechatAccountViewModel;

import cn.seltador.ease.fm.R;

import e.m.a.a;

public class NewConsultToastFragment extends DialogFragment {

    public static final int DEFAULT_CODE = 0;
    public WechatAccountViewModel viewModel;
    public Handler handler = new Handler();


    public static void show(FragmentManager fm){
        // This tag is shared with ConsultToastFragment, so an instance of either class under the
        // tag blocks both from showing another.
        if(fm.findFragmentByTag("activity_main_consult_toast") instanceof DialogFragment){
            a.c("reuse pre dialog");
            return;
        }
        new NewConsultToastFragment().show(fm, "activity_main_consult_toast");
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
        // Style 0 is DialogFragment.STYLE_NORMAL, paired with the toast variant of the light
        // theme.
        setStyle(0, R.style.AlertDialogTheme_Light_Activity_Toast);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consult_toast_new, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing everything with a null token drops the pending dismiss when the view goes away
        // first.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(WechatAccountViewModel.class);
        ImageView imageView = view.findViewById(com.rich.oauth.R.id.image);
        // An empty listener still makes the image clickable, so taps on it are swallowed with no
        // effect.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Worked timing: a view created at time t closes at t + 5,000 ms unless onDestroyView runs
        // before then.
        handler.postDelayed(this::dismissAllowingStateLoss,5_000L);
        viewModel.copyWechatAccount(getContext(), "helper345");
        // The observer is a shared singleton and is handed no reference to this fragment.
        viewModel.copyResult.e(getViewLifecycleOwner(), NewConsultToastObserver.INSTANCE);
    }

}
