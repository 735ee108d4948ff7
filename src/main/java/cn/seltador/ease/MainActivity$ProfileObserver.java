package cn.seltador.ease;

import androidx.lifecycle.Observer;

/**
 * MainActivity's observer of the signed-in profile, which hands each profile to
 * app.UmidUploader.
 */
public abstract class MainActivity$ProfileObserver implements Observer<Object> {
}
