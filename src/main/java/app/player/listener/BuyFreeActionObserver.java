package app.player.listener;

import android.text.TextUtils;

import cn.seltador.ease.ui.player.AudioPlayerFragment;

import m.p.q_2;

public class BuyFreeActionObserver implements q_2<String> {

    public final AudioPlayerFragment fragment;

    public BuyFreeActionObserver(AudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String s) {
        // Only the exact "buyFree" action replays the free-card click.
        if (!TextUtils.isEmpty(s) && "buyFree".equals(s)) {
            fragment.freeVipText.performClick();
        }
    }
}
