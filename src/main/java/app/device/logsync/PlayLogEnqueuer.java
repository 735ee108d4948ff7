package app.device.logsync;

import cn.seltador.ease.app.App;
import cn.seltador.ease.http.worker.SendDeviceLogWorker;

import java.util.HashMap;

import m.d0.l_2;
import m.d0.m_2;
import m.d0.s_2;

// 出错时将播放日志交给后台任务，在联网后重新发送
public final class PlayLogEnqueuer implements s.a.r.c<Throwable> {

    public final Long playedTo;
    public final Long sessionId;

    /**
     * Both values are unboxed when the work is queued, so passing null for either makes accept
     * throw.
     */
    public PlayLogEnqueuer(final Long playedTo, final Long sessionId) {
        this.playedTo = playedTo;
        this.sessionId = sessionId;
    }

    @Override
    public void accept(final Throwable throwable) {
        s_2.a builder = new m_2.a(SendDeviceLogWorker.class);
        m.d0.c.a constraintsBuilder = new m.d0.c.a();
        // The work waits until the network constraint is met, so a send that failed offline is
        // retried only after connectivity returns.
        constraintsBuilder.a = l_2.CONNECTED;
        m.d0.c constraints = new m.d0.c(constraintsBuilder);
        builder.b.j = constraints;
        HashMap<String, Object> values = new HashMap<>();
        // These key names must match what SendDeviceLogWorker reads back; the values are stored as
        // primitive longs.
        values.put("playedTo", playedTo.longValue());
        values.put("sessionId", sessionId.longValue());
        m.d0.e_2 inputData = new m.d0.e_2(values);
        m.d0.e_2.d(inputData);
        builder.b.e_4 = inputData;
        s_2 playLog = builder.a();
        // Each failure queues a separate work request, so repeated failures queue repeated sends.
        m.d0.v.l_2.b(App.instance).a(playLog);
    }
}
