package app.device.logsync;

import cn.seltador.ease.app.App;
import cn.seltador.ease.http.worker.SendLogWorker;

import java.util.HashMap;

import m.d0.l_2;
import m.d0.m_2;
import m.d0.s_2;

// 出错时将日志交给后台任务，在联网后重新发送
public final class LogEnqueuer implements s.a.r.c<Throwable> {

    public final String tag;
    public final String content;

    /**
     * Tag and content are stored as given and copied into the work input only when a failure
     * arrives.
     */
    public LogEnqueuer(final String tag, final String content) {
        this.tag = tag;
        this.content = content;
    }

    @Override
    public void accept(final Throwable throwable) {
        s_2.a builder = new m_2.a(SendLogWorker.class);
        m.d0.c.a constraintsBuilder = new m.d0.c.a();
        // The queued send runs only once the network constraint is met.
        constraintsBuilder.a = l_2.CONNECTED;
        m.d0.c constraints = new m.d0.c(constraintsBuilder);
        builder.b.j = constraints;
        HashMap<String, Object> values = new HashMap<>();
        // These key names must match what SendLogWorker reads back.
        values.put("tag", tag);
        values.put("content", content);
        m.d0.e_2 inputData = new m.d0.e_2(values);
        m.d0.e_2.d(inputData);
        builder.b.e_4 = inputData;
        s_2 log = builder.a();
        m.d0.v.l_2.b(App.instance).a(log);
    }
}
