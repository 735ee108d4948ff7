/*
 * Gives the picker the shared ImageEngine singleton. On each request it also gives a fresh
 * MediaResultCallback built around a new LogTag, so no listener state carries between calls.
 */
package app.feedback.picker;

import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * The engines the picker asks the application for when its own were lost with the process: the
 * image engine, and a result listener that only logs.
 */
public class SelectorEngine implements PictureSelectorEngine {
    @Override
    public com.luck.picture.lib.engine.ImageEngine createEngine() {
        return ImageEngine.getInstance();
    }

    @Override
    public OnResultCallbackListener<LocalMedia> getResultCallbackListener() {
        return new MediaResultCallback(new LogTag());
    }
}
