/*
 * Maps a server Response to a Boolean. A successful response with data records today's aha in the
 * database at most once per calendar day. When this call made the record, it re-arms the shared
 * AhaSignalState and posts the signal.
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
public class AhaResultChecker implements Function {
    public final AhaSignalState state;
    public final AhaBean.AhaSignal signal;

    public AhaResultChecker(AhaSignalState state, AhaBean.AhaSignal signal) {
        this.state = state;
        this.signal = signal;
    }


    @Override
    public Object apply(Object obj) throws Exception {
        Response response = (Response) obj;
        // Both checks must pass; a failed or empty response returns false without touching the
        // database.
        if (response.isSuccess() && response.data != null) {
            // 记录aha数据
            if (state.insertRecordIfAbsent(new AhaRecord(LocalDate.now()))) {
                // consumed is cleared before the signal is posted, so hasPendingSignal can report
                // the new signal.
                state.consumed = false;
                state.signalLive.i(signal);
                return true;
            }
        }
        return false;
    }


}
