/*
 * Handles the play-trace upload response. Only a successful response whose data is Boolean true
 * marks every uploaded trace as updated, logging each one. All of them are then written back in a
 * single updateAll call.
 */
package app.common.state;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.PlayTrace;

import e.m.a.Logger;

import java.util.List;
import io.reactivex.functions.Consumer;

public class TraceUploadResultHandler implements Consumer {
    public final List traces;

    public TraceUploadResultHandler(PlayTraceTracker tracker, List list) {
        this.traces = list;
    }

    @Override
    public void accept(Object o) throws Exception {
        Response response = (Response) o;
        if (response.isSuccess()) {
            Object data = response.data;
            // A non-null data value that is not a Boolean throws ClassCastException here.
            if (data != null && (Boolean) data) {
                for (PlayTrace playitem : (List<PlayTrace>) this.traces) {
                    playitem.updated = true;
                    Logger.h("mark a trace: " + playitem);
                }
                AppDatabase.getInstance().playTraceDao().updateAll((PlayTrace[]) this.traces.toArray(new PlayTrace[0]));
            }
        }
    }
}
