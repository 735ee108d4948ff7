/*
 * Observer that redraws every row of the content adapter whenever a PlayTrace value arrives; the
 * trace itself is not read.
 */
package app.ui.reader.events;

import app.ui.adapter.ContentListAdapter2;

import cn.seltador.ease.storage.dao.PlayTrace;
import androidx.lifecycle.Observer;

public final class TraceRefreshConsumer implements Observer<PlayTrace> {
     public final ContentListAdapter2 adapter;

     public TraceRefreshConsumer(ContentListAdapter2 adapter2) {
         adapter = adapter2;
     }

     @Override
     public void onChanged(PlayTrace playTrace) {
         adapter.notifyDataSetChanged();
     }
 }
