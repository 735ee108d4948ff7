/*
 * Observer that switches a contract panel between an empty state and a filled state. A null
 * Contract shows the empty view and hides the content. A non-null one does the reverse and fills
 * in the name, a fixed channel label and the next pay date.
 */
package app.vip.callback;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.seltador.ease.domain.model.Contract;

public final class ContractBinder implements Observer {
    public ContractBinder(final View emptyView, final View contentView, final View footerView, final TextView nameView, final TextView textView, final TextView nextPayDateView) {
        this.emptyView = emptyView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.nameView = nameView;
        this.channelView = textView;
        this.nextPayDateView = nextPayDateView;
    }

    @Override
    public final void onChanged(Object contract) {
        View emptyView = this.emptyView;
        View contentView = this.contentView;
        View footerView = this.footerView;
        TextView nameView = this.nameView;
        TextView channelView = this.channelView;
        TextView nextPayDateView = this.nextPayDateView;
        contract = (Contract) contract;
        emptyView.setVisibility(contract == null ? View.VISIBLE : View.GONE);
        contentView.setVisibility(contract == null ? View.GONE : View.VISIBLE);
        // With no contract the footer is set to INVISIBLE, not GONE, so it still takes up its
        // space in the layout.
        footerView.setVisibility(contract == null ? View.INVISIBLE : View.VISIBLE);
        // The texts are written only for a non-null contract. When null arrives they keep the
        // previous contract's values, hidden inside the gone content view.
        if(contract != null){
            nameView.setText(((Contract)contract).name);
            channelView.setText("微信");
            nextPayDateView.setText(((Contract)contract).getNextPayDate());
        }
    }

    public final View contentView;
    public final TextView channelView;
    public final View emptyView;
    public final View footerView;
    public final TextView nameView;
    public final TextView nextPayDateView;
}
