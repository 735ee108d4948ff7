/*
 * Observer that puts each new content list into the adapter, redraws the whole list, and shows the
 * extra view only when the adapter reports at least one item.
 */
package app.ui.reader.events;

import android.view.View;

import app.ui.adapter.ContentListAdapter2;

import cn.seltador.ease.domain.model.ContentBean;

import java.util.List;
import androidx.lifecycle.Observer;

public final class ListUpdateConsumer implements Observer<List<ContentBean>> {
     public final ContentListAdapter2 adapter;

     public final View view;

     public ListUpdateConsumer(ContentListAdapter2 adapter2, View moreView) {
         adapter = adapter2;
         view = moreView;
     }

     @Override
     public void onChanged(List<ContentBean> contentBeans) {
         adapter.items = contentBeans;
         adapter.notifyDataSetChanged();
         // INVISIBLE rather than GONE keeps the view's space in the layout while the list is
         // empty.
         view.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
     }


 }
