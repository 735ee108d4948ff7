/*
 * Click handler for a MasterAdapter row that logs the click with the master's name, then opens
 * NewReaderActivity for that master.
 */
package app.ui.adapter;

import android.view.View;

import cn.seltador.ease.ui.reader.NewReaderActivity;

import app.util.AppHelpers;

public class ReaderItemClickListener implements View.OnClickListener {

    public final MasterAdapter.MasterViewHolder holder;

    public ReaderItemClickListener(MasterAdapter adapter, MasterAdapter.MasterViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The log is sent before navigation. holder.master is read at click time, so the holder
        // must already be bound.
        AppHelpers.sendLog(AppHelpers.newBuilder("action=click, from=readerList, master="),
                holder.master.name, "readerStatus");
        NewReaderActivity.startWithMaster(holder.itemView.getContext(), holder.master, "readerList");
    }
}
