/*
 * Same flow as AhaResultChecker, except the signal counts only when its ratio reaches a threshold
 * that the server sends as the response data.
 */
package app.common.state;

import cn.seltador.ease.domain.model.AhaBean;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.storage.dao.AhaRecord;

import java.time.LocalDate;
import io.reactivex.functions.Function;

/**
 * 检测aha信号结果
 */
public class AhaResultMapper implements Function {
    public final AhaSignalState state;
    public final AhaBean.AhaSignal signal;

    public AhaResultMapper(AhaSignalState state, AhaBean.AhaSignal signal) {
        this.state = state;
        this.signal = signal;
    }


    @Override
    public Object apply(Object obj) throws Exception {
        Response response = (Response) obj;
        if (response.isSuccess() && response.data != null) {
            // Fallback threshold, used when data is not a String or does not parse as a float.
            float ratio = 0.15f;
            try {
                // The cast and the parse both sit inside the try, so either failure is swallowed
                // and 0.15 stays.
                ratio = Float.parseFloat((String) response.data);
            } catch (Exception ignored) {
            }

            // The comparison is inclusive. With data "0.3", a ratio of 0.3 records the aha, while
            // 0.25 returns false without any database lookup.
            if (signal.ratio >= ratio) {
                // 记录aha数据
                if (state.insertRecordIfAbsent(new AhaRecord(LocalDate.now()))) {
                    state.consumed = false;
                    state.signalLive.i(signal);
                    return true;
                }
            }
        }
        return false;
    }


}
