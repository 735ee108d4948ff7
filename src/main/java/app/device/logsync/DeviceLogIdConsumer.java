/*
 * On a successful response, stores its data, cast to Long, in the static
 * SendDeviceLogWorker.playedTo. Other responses leave the field as it was. Data that is not a Long
 * throws ClassCastException.
 */
package app.device.logsync;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.http.worker.SendDeviceLogWorker;
import io.reactivex.functions.Consumer;

// 请求成功时保存返回的数据
public final class DeviceLogIdConsumer implements Consumer<Response> {

    public static final DeviceLogIdConsumer INSTANCE = new DeviceLogIdConsumer();

    @Override
    public void accept(final Response value) {
        if (value.isSuccess()) {
            SendDeviceLogWorker.playedTo = (Long) value.data;
        }
    }
}
