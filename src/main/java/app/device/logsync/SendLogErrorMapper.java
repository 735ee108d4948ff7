package app.device.logsync;

import androidx.work.ListenableWorker;

// 出错时映射为固定的结果
public final class SendLogErrorMapper implements s.a.r.d<Throwable, ListenableWorker.a> {

    public static final SendLogErrorMapper INSTANCE = new SendLogErrorMapper();

    @Override
    public ListenableWorker.a apply(final Throwable throwable) {
        return new ListenableWorker.a.b();
    }
}
