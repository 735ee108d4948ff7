/*
 * Observer that holds a title TextView; onChanged receives each value but leaves both the value
 * and the view as they are.
 */
package app.home.bind;

import android.widget.TextView;
import androidx.lifecycle.Observer;

public final class HomeTitleObserver implements Observer {
    public final TextView title;

    public HomeTitleObserver(TextView title) {
        this.title = title;
    }

    @Override
    public final void onChanged(Object o) {
        // The value is not used here.
    }
}
