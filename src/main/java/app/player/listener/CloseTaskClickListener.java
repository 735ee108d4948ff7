/*
 * Clicking the close-task control opens a confirmation dialog on the player fragment's context.
 * The dialog uses a centered style with no title and offers two buttons and a cancel path, each
 * routed to its own handler.
 */
package app.player.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.player.AudioPlayerFragment;

import e.j.a.b.m.b;

public class CloseTaskClickListener implements View.OnClickListener {
    public final AudioPlayerFragment fragment;

    public CloseTaskClickListener(AudioPlayerFragment audioPlayerFragment) {
        this.fragment = audioPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AlertDialog.Builder builder = new b(this.fragment.getContext(), R.style.AlertDialogTheme_Light_Simple_NoTitle_Center);
        AlertDialog.Builder params = builder;
        params.setMessage("确认关闭任务提醒吗？");
        HideFlowDialogClick hideFlowDialogClick = HideFlowDialogClick.INSTANCE;
        params.setNegativeButton("不再展示", hideFlowDialogClick);
        // The negative button and the cancel path use shared singleton handlers, but the positive
        // button's handler is built anew on each click and is given this listener.
        HideViewDialogClick hideViewDialogClick = new HideViewDialogClick(this);
        params.setPositiveButton("关闭本次", hideViewDialogClick);
        params.setOnCancelListener(CancelDismissListener.INSTANCE);
        builder.show();
    }
}
