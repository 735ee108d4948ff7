/*
 * Click handler that opens a follow-up privacy dialog over the prompt's activity, themed blue or
 * plain according to the repository's blue-theme flag. Its negative button finishes the activity
 * through ExitActivityListener, and its positive button records agreement through
 * PolicyAcceptListener.
 */
package app;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import cn.seltador.ease.FullscreenActivity;
import cn.seltador.ease.fm.R;

import app.common.state.RestrictRepository;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * 隐私声明对话框2
 */
public class PrivacyDialogListener implements DialogInterface.OnClickListener {

    public final FullscreenActivity.PolicyPrompt handler;

    public PrivacyDialogListener(FullscreenActivity.PolicyPrompt handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FullscreenActivity activity = handler.activity;

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity,
                RestrictRepository.getInstance().isBlueTheme() ?
                        R.style.AlertDialogTheme_Light_Simple_Privacy_Blue :
                        R.style.AlertDialogTheme_Light_Simple_Privacy);

        builder.setTitle(R.string.policy_stay_title);
        builder.setMessage(R.string.policy_stay);

        // setNegativeButton returns the same builder, so the positive button and the cancel
        // setting below apply to the dialog that gets shown.
        AlertDialog.Builder dialogBuilder = builder.setNegativeButton(R.string.policy_not_agree_and_exit, new ExitActivityListener(activity))
                .setPositiveButton(R.string.policy_again, new PolicyAcceptListener(activity, false));
        // 不可取消
        dialogBuilder.setCancelable(false);

        dialogBuilder.show();
    }
}
