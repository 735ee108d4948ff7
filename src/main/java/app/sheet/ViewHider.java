/*
 * Consumer that hides the View it receives by setting it to GONE (8). The adapter applies it to a
 * row's night badge only when that badge exists.
 */
package app.sheet;

import android.view.View;

import java.util.function.Consumer;

import java.util.Objects;

import app.common.state.AccountManager;

public final class ViewHider implements Consumer {
    public final WallPaperAdapter.WallPaperViewHolder holder;

    public ViewHider(WallPaperAdapter.WallPaperViewHolder holder) {
        this.holder = holder;
    }

    public final void accept(final Object obj) {
        Objects.requireNonNull(AccountManager.getInstance());
        ((View) obj).setVisibility(8);
    }
}
