package app.ui.adapter;

import s.a.r.a;

/**
 * Completion action that drops the owner's freshTask reference.
 */
public class ClearFieldAction implements a {
    public final ItemViewModel owner;

    public ClearFieldAction(ItemViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() throws Exception {
        owner.freshTask = null;
    }
}
