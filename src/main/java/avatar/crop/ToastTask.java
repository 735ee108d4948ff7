/*
 * Shows a long, centred toast on the activity, with a 16dp status icon placed before the message.
 * The icon is a success image when status is 0 and an error image for any other value. As a
 * Runnable, it can be handed to whatever thread is allowed to show toasts.
 */
package avatar.crop;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.connect.avatar.ImageActivity;

import app.media.player.core.util.DisplayUtils;
import app.sharing.open.utils.SdkUtils;

public class ToastTask implements Runnable {
    public final ImageActivity activity;
    public final String text;
    public final int status;

    public ToastTask(final ImageActivity activity, String text, int open) {
        this.activity = activity;
        this.text = text;
        this.status = open;
    }

    @Override
    public void run() {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast toast = Toast.makeText(this.activity, this.text, 1);
        // This relies on the default toast view being a LinearLayout whose first child is the
        // message TextView. Any other layout makes these casts throw.
        LinearLayout view = (LinearLayout) toast.getView();
        ((TextView) view.getChildAt(0)).setPadding(8, 0, 0, 0);
        ImageView icon = new ImageView(this.activity);
        icon.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtils.dpToPx(this.activity, 16.0f), DisplayUtils.dpToPx(this.activity, 16.0f)));
        if (this.status == 0) {
            icon.setImageDrawable(SdkUtils.loadAssetDrawable("com.tencent.plus.ic_success.png", this.activity));
        } else {
            icon.setImageDrawable(SdkUtils.loadAssetDrawable("com.tencent.plus.ic_error.png", this.activity));
        }
        // The icon is inserted at index 0 so it comes before the text.
        view.addView(icon, 0);
        // Orientation 0 is horizontal, so the icon sits left of the text. Gravity 17 is CENTER,
        // both inside the row and for the toast on screen.
        view.setOrientation(0);
        view.setGravity(17);
        toast.setView(view);
        toast.setGravity(17, 0, 0);
        toast.show();
    }
}
