/*
 * Triggers the free-VIP button when the action string equals "buyFree". performClick runs whatever
 * click listener freeVipText has; any other value, null included, is ignored.
 */
package app.player.listener;

import android.text.TextUtils;

import cn.seltador.ease.ui.player.AudioPlayerFragment;
import androidx.lifecycle.Observer;

public class BuyFreeActionObserver implements Observer<String> {

    public final AudioPlayerFragment fragment;

    public BuyFreeActionObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String s) {
        if (!TextUtils.isEmpty(s) && "buyFree".equals(s)) {
            fragment.freeVipText.performClick();
        }
    }
}
