/*
 * Consumer that sets the share label to one of two fixed texts, chosen by a Boolean flag. A null
 * flag throws NullPointerException when it is unboxed.
 */
package app.award;

import android.widget.TextView;

import java.util.function.Consumer;

public final class ShareBonusTextConsumer implements Consumer {

    public final TextView shareTextView;

    public ShareBonusTextConsumer(TextView shareTextView) {
        this.shareTextView = shareTextView;
    }

    @Override
    public final void accept(Object obj) {
        shareTextView.setText(((Boolean) obj) ? "\u5206\u4eab\u5956\u7ae0\u90017\u5929\u4f1a\u5458" : "\u5206\u4eab\u559c\u60a6");
    }
}
