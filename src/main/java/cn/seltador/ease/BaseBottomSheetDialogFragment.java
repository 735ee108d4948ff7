package cn.seltador.ease;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets: a Material BottomSheetDialogFragment that also answers to the
 * short member names its sheets call and override, each handing on to the real member.
 */
public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * The arguments (Fragment.getArguments()), set when they are given and again at attach.
     */
    public Bundle e_4;
    /**
     * The parent fragment (Fragment.getParentFragment()), or null; set at attach.
     */
    public Fragment t;

    /*
     * The short names the screens call hand on to the members named beside them; a screen that
     * overrides a short-named callback is reached through the real callback.
     */
    public void A1(Bundle args) { setArguments(args); e_4 = args; }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return T0(inflater, container, savedInstanceState); }
    public View T0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return super.onCreateView(inflater, container, savedInstanceState); }
    @Override public void onViewCreated(View view, Bundle savedInstanceState) { n1(view, savedInstanceState); }
    public void n1(View view, Bundle savedInstanceState) { super.onViewCreated(view, savedInstanceState); }
    @Override public void onCreate(Bundle savedInstanceState) { P0(savedInstanceState); }
    public void P0(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }
    @Override
    public void onAttach(Context context) {
        // Fields the screens read in their callbacks are set before the first of them.
        e_4 = getArguments();
        t = getParentFragment();
        super.onAttach(context);
    }
    @Override public void onResume() { j1(); }
    public void j1() { super.onResume(); }
    @Override public void onPause() { e1(); }
    public void e1() { super.onPause(); }
    @Override public void onDestroyView() { V0(); }
    public void V0() { super.onDestroyView(); }
    @Override public Dialog onCreateDialog(Bundle savedInstanceState) { return L1(savedInstanceState); }
    public Dialog L1(Bundle savedInstanceState) { return super.onCreateDialog(savedInstanceState); }
    @Override public void dismiss() { I1(); }
    public void I1() { super.dismiss(); }
}
