/*
 * Backs the feedback screen's picture grid from one live list, mediaList, which the screen fills
 * with setMediaList and reads back through getData or getSelectedList. Cell count and type both
 * follow from the list size and selectMax. At every bind, onBindViewHolder wires new listener
 * objects into the cell, passing this adapter and the holder so they can reach the list and the
 * screen's callbacks. setMediaList sends no change notice, so callers must refresh the grid
 * themselves.
 */
package app.feedback.picker.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.feedback.picker.ImageEngine;
import app.feedback.picker.callback.ItemDragCallback;
import cn.seltador.ease.fm.R;

/**
 * The feedback form's picture grid: the chosen pictures, each with a delete button, then an add
 * cell while fewer than selectMax are chosen. A tap previews a picture, a long press drags it, and
 * the add cell opens the picker.
 */
public class FlowItemAdapter extends RecyclerView.Adapter<FlowItemAdapter.ItemHolder> {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;
    public final ArrayList<LocalMedia> mediaList = new ArrayList<>();
    /** The item listeners' name for mediaList. */
    public final List<LocalMedia> items = mediaList;
    public final Context context;
    public final AdapterListener feedBackListener;
    /**
     * Starts at 0, so until setSelectMax runs, an empty grid shows no cells at all, not even the
     * add cell.
     */
    public int selectMax;
    /**
     * When null, picture cells get no tap listener and a tap does nothing.
     */
    public e.l.a.a.e1.c clickListener;
    public ItemDragCallback activityHolder;

    public FlowItemAdapter(Context context, AdapterListener feedBackListener) {
        this.context = context;
        this.feedBackListener = feedBackListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /** Takes the pictures in place, so items stays the same list; list may be mediaList itself. */
    public void setMediaList(List<LocalMedia> list) {
        // Copying first matters when list is mediaList itself: clearing would otherwise empty the
        // source before addAll reads it.
        List<LocalMedia> chosen = new ArrayList<>(list);
        mediaList.clear();
        mediaList.addAll(chosen);
    }

    public List<LocalMedia> getData() {
        // Returns the live list itself, so changes made through it alter the grid's data.
        return mediaList;
    }

    public List<LocalMedia> getSelectedList() {
        return mediaList;
    }

    /** The picture at position has left the list: the cells after it move up. */
    public void removeAt(int position) {
        notifyItemRemoved(position);
        // Rebinds the cells from position onward, so each gets content and listeners for its new
        // place.
        notifyItemRangeChanged(position, mediaList.size());
    }

    @Override
    public int getItemCount() {
        // Example: selectMax 9 with 3 pictures gives 4 cells, the fourth being the add cell; with
        // 9 pictures there are 9 cells and no add cell.
        return mediaList.size() < selectMax ? mediaList.size() + 1 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position equal to the size is counted only while the add cell is, so a full grid never
        // reaches TYPE_ADD.
        return position == mediaList.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.feedback_picture_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.picture.setImageResource(R.drawable.feedback_add_picture);
            // INVISIBLE rather than GONE keeps the delete button's space, so add and picture cells
            // lay out alike.
            holder.delete.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(new ItemAddListener(this));
            // Cleared so the add cell cannot start a drag.
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        LocalMedia media = mediaList.get(position);
        // The compressed file is shown when the picker compressed the picture, otherwise the
        // original path.
        ImageEngine.getInstance().loadGridImage(context,
                media.isCompressed() ? media.getCompressPath() : media.getPath(), holder.picture);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new ItemDeleteListener(this, holder));
        holder.itemView.setOnClickListener(clickListener == null ? null : new ItemClickListener(this, holder));
        holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder));
    }

    /**
     * What the screen gives the grid for its add cell; the add cell reaches the screen through it.
     */
    public interface AdapterListener {
    }

    /** A cell: the picture and its delete button. */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView picture;
        public final ImageView delete;

        public ItemHolder(View view) {
            super(view);
            picture = view.findViewById(R.id.picture);
            delete = view.findViewById(R.id.delete);
        }
    }
}
