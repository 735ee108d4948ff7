/*
 * Shows the view only when the observed list has items, hiding it with GONE for a null or empty
 * list, then runs the given action after every change.
 */
package app.vip.callback;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.Optional;

import java.util.List;

public final class ListVisibilityConsumer implements Observer<List> {
    public final View view;
    public final Runnable action;

    public ListVisibilityConsumer(View view, Runnable action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void onChanged(List list) {
        view.setVisibility((Optional.ofNullable(list).map(List::isEmpty).orElse(Boolean.TRUE) ? View.GONE : View.VISIBLE));
        action.run();
    }
}
