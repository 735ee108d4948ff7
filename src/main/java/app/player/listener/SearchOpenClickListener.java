/*
 * Opens SearchPickerActivity from the queue fragment's context.
 */
package app.player.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.seltador.ease.ui.player.QueueFragment;
import cn.seltador.ease.ui.search.picker.SearchPickerActivity;

public final class SearchOpenClickListener implements View.OnClickListener {
    public final QueueFragment queueFragment;

    public SearchOpenClickListener(QueueFragment queueFragment) {
        this.queueFragment = queueFragment;
    }

    @Override
    public final void onClick(View v) {
        Context context = queueFragment.getContext();
        Intent intent = new Intent(context, SearchPickerActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an Activity,
        // as Android requires for such contexts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
