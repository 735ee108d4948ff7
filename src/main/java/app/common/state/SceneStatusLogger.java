/*
 * Sends a sceneStatus log line built from the action given at construction and the received
 * Ambiance's title; a null ambiance throws NullPointerException.
 */
package app.common.state;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.http.worker.SendLogWorker;

import java.util.function.Consumer;

public final class SceneStatusLogger implements Consumer {
    public final String action;

    public SceneStatusLogger(String action) {
        this.action = action;
    }

    @Override
    public final void accept(Object arg) {
        SendLogWorker.sendLog("sceneStatus", String.format("action=%s, title=%s", action, ((Ambiance) arg).title));
    }
}
