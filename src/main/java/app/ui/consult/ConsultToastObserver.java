/*
 * A stateless singleton observer that casts each value to Result and checks for null and success;
 * neither check leads to further action.
 */
package app.ui.consult;

import cn.seltador.ease.domain.repository.Result;
import androidx.lifecycle.Observer;

public final class ConsultToastObserver implements Observer {
    public static final ConsultToastObserver INSTANCE = new ConsultToastObserver();

    @Override
    public final void onChanged(Object obj) {
        Result result = (Result) obj;
        if (result != null) {
            if (result.isSuccess()) ;
        }
    }
}
