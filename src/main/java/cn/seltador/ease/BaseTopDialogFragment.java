package cn.seltador.ease;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import java.util.Optional;

import app.SystemUiFlagSetter;

/**
 * Base of the dialogs that drop from the top: a DialogFragment that also answers to the short
 * member names its dialogs call and override, each handing on to the real member.
 */
public class BaseTopDialogFragment extends DialogFragment {
    public static int defaultStyle = DialogFragment.STYLE_NORMAL;
    /**
     * The arguments (Fragment.getArguments()), set when they are given and again at attach.
     */
    public Bundle e_4;

    /*
     * The short names the screens call hand on to the members named beside them; a screen that
     * overrides a short-named callback is reached through the real callback.
     */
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
        super.onAttach(context);
    }
    @Override public void onDestroyView() { V0(); }
    public void V0() { super.onDestroyView(); }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window takes the system bar flags of the screen under it, so bars that the
        // screen hides stay hidden while it shows.
        int flags = requireActivity().getWindow().getDecorView().getSystemUiVisibility();
        Optional.ofNullable(getDialog()).map(Dialog::getWindow).ifPresent(new SystemUiFlagSetter(flags));
    }
}
