/*
 * Turns a clock-in status Response into a Boolean: the response's data when it succeeded and
 * carries a non-null value, otherwise the fallback given at construction.
 */
package app.mood;

import cn.seltador.ease.domain.model.Response;

import io.reactivex.functions.Function;

public final class ClockInResponseMapper implements Function {
    public final boolean fallback;

    public ClockInResponseMapper(boolean z) {
        this.fallback = z;
    }

    @Override
    public Object apply(Object obj) {
        if (((Response) obj).isSuccess()) {
            Boolean clockedToday = (Boolean) ((Response) obj).data;
            if (clockedToday != null) {
                return clockedToday;
            }
        }
        return this.fallback;
    }
}
