package cn.seltador.ease.ui.relax;

import android.view.ViewTreeObserver;

/**
 * The first-frame listener of the relax screen; RelaxPreDrawListener takes it by this type.
 */
public interface RelaxPreDrawCallback extends ViewTreeObserver.OnPreDrawListener {
}
