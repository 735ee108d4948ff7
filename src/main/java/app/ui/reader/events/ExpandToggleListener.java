/*
 * Click handler that collapses or expands a text view.
 */
package app.ui.reader.events;

import android.view.View;
import android.widget.TextView;

public final class ExpandToggleListener implements View.OnClickListener {
    public final TextView textView;

    public ExpandToggleListener(TextView textView1) {
        textView = textView1;
    }

    @Override
    public void onClick(View view) {
        // toggles between four lines and the full text
        textView.setMaxLines(textView.getMaxLines() == 4 ? Integer.MAX_VALUE : 4);
    }
}
