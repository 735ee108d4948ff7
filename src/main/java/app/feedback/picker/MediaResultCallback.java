/*
 * Only logs the picker's outcome under LogTag.TAG: a() records a cancel, b(list) the number of
 * returned items; nothing else is done with them.
 */
package app.feedback.picker;

import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class MediaResultCallback implements e.l.a.a.e1.g<LocalMedia> {
    public MediaResultCallback(LogTag logTag) {
    }

    @Override
    public void a() {
        Log.i(LogTag.TAG, "PictureSelector onCancel");
    }

    @Override
    public void b(List<LocalMedia> list) {
        e.m.a.a.g(3, LogTag.TAG, "onResult:" + list.size());
    }
}
