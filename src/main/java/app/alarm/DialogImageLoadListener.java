/*
 * Glide request listener for a reminder dialog image. On failure it passes a message to e.m.a.a.e
 * and prints stack traces. On success it makes the holder's image view visible.
 */
package app.alarm;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.seltador.ease.ui.alarm.ReminderDialogFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class DialogImageLoadListener implements RequestListener {
    public final ReminderDialogFragment.ReminderImageHolder holder;

    public DialogImageLoadListener(ReminderDialogFragment.ReminderImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        e.m.a.a.e("glide: load fail: " + exception.getMessage());
        // The first trace is the GlideException's own trace. dumpStack adds the current thread's
        // stack at the point where the callback runs.
        exception.printStackTrace(System.err);
        Thread.dumpStack();
        // Returning false lets Glide go on with its normal failure handling for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        e.m.a.a.e("glide: load success");
        // The view becomes visible only after a successful load. Returning false below still lets
        // Glide put the drawable into the target.
        holder.imageView.setVisibility(View.VISIBLE);
        return false;
    }
}
