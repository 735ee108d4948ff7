/*
 * Shared, stateless click handler that opens the VellaLor activity from the clicked view's
 * context.
 */
package app.section.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.seltador.ease.ui.vellalor.VellaLorActivity;

public final class VellaLorClickListener implements View.OnClickListener {
    public static final VellaLorClickListener INSTANCE = new VellaLorClickListener();

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        // reading this static field initializes VellaLorActivity
        int initFlag = VellaLorActivity.DEFAULT_INDEX;
        Intent intent = new Intent(context, VellaLorActivity.class);
        // The value is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the start succeed even when the
        // view's context is not an activity.
        intent.addFlags(268435456);
        context.startActivity(intent);
    }
}
