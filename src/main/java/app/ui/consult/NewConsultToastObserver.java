/*
 * A singleton observer with no state that casts each value to Result, then tests it for null and
 * for success; neither branch does anything further.
 */
package app.ui.consult;

import cn.seltador.ease.domain.repository.Result;
import androidx.lifecycle.Observer;

public final class NewConsultToastObserver implements Observer {
    public static final NewConsultToastObserver INSTANCE = new NewConsultToastObserver();

    @Override
    public final void onChanged(Object obj) {
        Result result = (Result) obj;
        if (result != null) {
            if (result.isSuccess()) ;
        }
    }
}
