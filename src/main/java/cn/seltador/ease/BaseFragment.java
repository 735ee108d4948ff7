package cn.seltador.ease;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: an androidx Fragment that also answers to the short member names
 * its screens call and override, each handing on to the Fragment member.
 */
public class BaseFragment extends Fragment {
    /**
     * The arguments (Fragment.getArguments()), set when they are given and again at attach.
     */
    public Bundle e_4;
    /**
     * The parent fragment (Fragment.getParentFragment()), or null; set at attach.
     */
    public Fragment t;
    /**
     * Fragment.mCalled: a screen's callback sets it where it stands for the super call, and the
     * real callback then makes that call.
     */
    public boolean D;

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
        M0(context);
    }
    public void M0(Context context) { super.onAttach(context); }
    @Override public void onActivityCreated(Bundle savedInstanceState) { D = false; J0(savedInstanceState); if (D) super.onActivityCreated(savedInstanceState); }
    public void J0(Bundle savedInstanceState) { super.onActivityCreated(savedInstanceState); }
    @Override public void onStart() { l1(); }
    public void l1() { super.onStart(); }
    @Override public void onResume() { D = false; j1(); if (D) super.onResume(); }
    public void j1() { super.onResume(); }
    @Override public void onPause() { D = false; e1(); if (D) super.onPause(); }
    public void e1() { super.onPause(); }
    @Override public void onStop() { m1(); }
    public void m1() { super.onStop(); }
    @Override public void onDestroyView() { D = false; V0(); if (D) super.onDestroyView(); }
    public void V0() { super.onDestroyView(); }
    @Override public void onDestroy() { D = false; U0(); if (D) super.onDestroy(); }
    public void U0() { super.onDestroy(); }
    @Override public void onDetach() { D = false; W0(); if (D) super.onDetach(); }
    public void W0() { super.onDetach(); }
    @Override public void onSaveInstanceState(Bundle outState) { k1(outState); }
    public void k1(Bundle outState) { super.onSaveInstanceState(outState); }
    @Override public void onPrepareOptionsMenu(Menu menu) { g1(menu); }
    public void g1(Menu menu) { super.onPrepareOptionsMenu(menu); }
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) { S0(menu, inflater); }
    public void S0(Menu menu, MenuInflater inflater) { super.onCreateOptionsMenu(menu, inflater); }
    @Override public boolean onOptionsItemSelected(MenuItem item) { return c1(item); }
    public boolean c1(MenuItem item) { return super.onOptionsItemSelected(item); }
}
