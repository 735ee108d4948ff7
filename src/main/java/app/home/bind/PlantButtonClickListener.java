/*
 * Click handler for the home plant button: it logs a plantButtonStatus click through
 * SendLogWorker, then starts AhaActivity with an Intent that carries a new VoiceContent whose type
 * is STORY, position 100 and fromHome true.
 */
package app.home.bind;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.ui.aha.AhaActivity;
import cn.seltador.ease.ui.home.HomeFragment;

import java.io.Serializable;

public final class PlantButtonClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PlantButtonClickListener(HomeFragment binder) {
        fragment = binder;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        SendLogWorker.logEvent("plantButtonStatus", "action=click");
        Context context = fragment.getContext();
        // Only type is set on this VoiceContent before it is sent.
        VoiceContent content = new VoiceContent();
        content.type = "STORY";
        Intent intent = new Intent(context, AhaActivity.class);
        intent.addFlags(268435456);
        intent.putExtra("position", 100);
        // The cast makes putExtra pick the Serializable overload, so VoiceContent must implement
        // Serializable or this line throws.
        intent.putExtra("voice", (Serializable) content);
        intent.putExtra("fromHome", true);
        context.startActivity(intent);
    }

}
