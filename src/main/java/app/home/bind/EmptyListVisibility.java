/*
 * Shows the view only while the observed list holds at least one element.
 */
package app.home.bind;

import android.view.View;

import cn.seltador.ease.domain.model.VoiceContent;

import java.util.Optional;

import java.util.List;
import androidx.lifecycle.Observer;

public final class EmptyListVisibility implements Observer<List> {
    public final View view;

    public EmptyListVisibility(View view) {
        this.view = view;
    }

    @Override
    public void onChanged(List voiceContents) {
        // A null list maps to true through orElse, so both null and an empty list give GONE, while
        // a list of one item gives VISIBLE.
        view.setVisibility((Boolean) Optional.ofNullable(voiceContents).map(List::isEmpty).orElse(true) ? View.GONE : View.VISIBLE);
    }
}
