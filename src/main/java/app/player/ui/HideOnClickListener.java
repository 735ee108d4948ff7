/*
 * Forwards a click to activity.playVoiceContent with null content and isFree false, and only for
 * views currently VISIBLE. INVISIBLE or GONE views ignore the click.
 */
package app.player.ui;

import android.view.View;

import cn.seltador.ease.player.BasePlayerActivity;

public class HideOnClickListener implements View.OnClickListener {

    public final BasePlayerActivity activity;

    public HideOnClickListener(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 仅在视图可见时响应
        if (view.getVisibility() == View.VISIBLE) {
            activity.playVoiceContent(null, false);
        }
    }
}
