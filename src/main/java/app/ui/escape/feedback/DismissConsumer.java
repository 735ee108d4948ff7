/*
 * Observer of the feedback result that closes the dialog fragment whenever any result arrives,
 * success or error alike, and tolerates a fragment whose state is already saved.
 */
package app.ui.escape.feedback;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.ui.escape.EscapeDialogFragment;
import androidx.lifecycle.Observer;

public final class DismissConsumer implements Observer<Result<Integer>> {

    public final EscapeDialogFragment fragment;

    public DismissConsumer(EscapeDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override
    public void onChanged(Result<Integer> integerResult) {
        fragment.dismissAllowingStateLoss();
    }
}
