/*
 * Handles the outcome of buying the free card. It hides the given view first, then shows a short
 * success message from buy_free_card_success or a long error message.
 */
package app.player.listener;

import android.view.View;
import android.widget.Toast;

import cn.seltador.ease.domain.repository.Result;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.player.AudioPlayerFragment;
import androidx.lifecycle.Observer;

public class BuyFreeCardResultObserver implements Observer<Result<Integer>> {
    public final AudioPlayerFragment fragment;
    public final View view;

    public BuyFreeCardResultObserver(AudioPlayerFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onChanged(Result<Integer> result) {
        view.setVisibility(View.GONE);
        if (result.isSuccess()) {
            m.y.s_2.B0(fragment.getContext(), R.string.buy_free_card_success, Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Any non-success result is cast to Result.Error, so a result of another kind would
            // throw ClassCastException here.
            Result.Error error = (Result.Error) result;
            // A ResException supplies its own string resource; other errors go to c0 with the long
            // duration.
            if (error.getError() instanceof Result.ResException) {
                m.y.s_2.B0(fragment.getContext(),
                        ((Result.ResException) error.getError()).getErrStringRes(),
                        Toast.LENGTH_LONG).show();
            } else {
                e.d.a.a.a.c0(error, fragment.getContext(), Toast.LENGTH_LONG);
            }
        }
    }
}
