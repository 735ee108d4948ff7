/*
 * Feeds the explore tab strip from FmBean items as a loop: the reported count is huge, and each
 * adapter position maps back to a list index by subtracting computeOffset() and wrapping by the
 * list size. Each bound tab gets a TabClickListener carrying its raw position.
 */
package app.ui.explore.handler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.domain.model.FmBean;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.widget.ETextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.common.state.RestrictRepository;

public class TabAdapter extends RecyclerView.Adapter {
	public TabCallback callback;
	public List<FmBean> items = new ArrayList<>();

	public interface TabCallback {
	}

	public static class TabViewHolder extends RecyclerView.ViewHolder {
		public final View itemView;
		public final TextView textView;

		public TabViewHolder(View view) {
			super(view);
			this.itemView = view;
			this.textView = (TextView) view.findViewById(R.id.dot_indicator);
			// The label is also set as the item view's tag for code that holds only the view.
			view.setTag(this.textView);
		}
	}

	public TabAdapter(TabCallback tabCallback) {
		this.callback = tabCallback;
	}

	// Effectively endless, so the tabs scroll in a loop
	@Override
	public int getItemCount() {
		return this.items == null ? 0 : Integer.MAX_VALUE;
	}

	public int getCount() {
		List<FmBean> list = this.items;
		if (list == null) {
			return 0;
		}
		return list.size();
	}

	// Start position near the middle of the endless range, aligned to the item count
	public int computeOffset() {
		// Rounds Integer.MAX_VALUE / 2 up to a multiple of the item count: with 5 items 1073741823
		// % 5 is 3, giving 1073741825; with 3 items it returns at once.
		int i = 1073741823;
		if (getCount() == 0 || 1073741823 % getCount() == 0) {
			return 1073741823;
		}
		while (i % getCount() != 0) {
			i++;
		}
		return i;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		Objects.requireNonNull(RestrictRepository.getInstance());
		return new TabViewHolder(inflater.inflate(R.layout.tab_text_layout_b, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		TabViewHolder itemRecyclerViewHolder = (TabViewHolder) viewHolder;
		List<FmBean> list = this.items;
		int itemCount = getCount();
		// Java % keeps the sign, so positions below the offset need the correction: 5 items,
		// offset 1073741825, position 1073741823 gives -2, then 3. getItemId uses the same
		// mapping; a zero count throws ArithmeticException.
		int i2 = (i - computeOffset()) % itemCount;
		if (i2 < 0) {
			i2 += itemCount;
		}
		String str = list.get(i2).name;
		FmBean fmBean = FmBean.FmRecommend;
		TextView textView = itemRecyclerViewHolder.textView;
		if (textView instanceof ETextView) {
			((ETextView) textView).setCustomText(str);
		} else {
			textView.setText(str);
		}
		itemRecyclerViewHolder.itemView.setOnClickListener(new TabClickListener(this, i));
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
		TextView textView = ((TabViewHolder) viewHolder).textView;
		// Posting defers requestLayout until after the attach callback has returned.
		textView.post(textView::requestLayout);
	}

	@Override
	public long getItemId(int i) {
		int itemCount = getCount();
		int computeOffset = (i - computeOffset()) % itemCount;
		if (computeOffset < 0) {
			computeOffset += itemCount;
		}
		return (long) computeOffset;
	}
}
