/*
 * Forwards a click to the owner adapter's addListener, read anew on each click; when that listener
 * is null the click is dropped.
 */
package app.vip.callback;

import android.view.View;

public final class AddClickListener implements View.OnClickListener {
    public final FamilyMemberAdapter owner;

    @Override
    public final void onClick(View v) {
        FamilyMemberAdapter.OnAddListener adapter = owner.addListener;
        if (adapter != null) {
            adapter.onClickAdd(v);
        }
    }

    public AddClickListener(FamilyMemberAdapter owner) {
        this.owner = owner;
    }
}
