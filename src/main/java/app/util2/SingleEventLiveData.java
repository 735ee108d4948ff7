package app.util2;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import m.p.p_2;

// Each value set through l() reaches the observer at most once.
public class SingleEventLiveData<T> extends p_2<T> {
    /**
     * Set by l() and cleared by the first wrapped observer that delivers, so one value reaches
     * only one observer.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void e(LifecycleOwner owner, final androidx.lifecycle.Observer<? super T> observer) {
        // Wraps the observer so a redelivery, such as after re-registration, is dropped once
        // pending is cleared.
        super.e(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    // postValue and the real setValue end here too, so a posted value is also delivered once.
    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    @Override
    public void l(T value) {
        pending.set(true);
        super.l(value);
    }
}
