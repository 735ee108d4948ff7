/*
 * A lifecycle observer of the demo item. It copies the item's text and image resources into the
 * seven views it was given, stores the item's audio on the fragment, and only then runs the
 * callback. Because of this order, whatever the callback does finds playItem already set for the
 * current item.
 */
package app.shared.core.ui.question;

import android.widget.ImageView;
import android.widget.TextView;

import cn.seltador.ease.ui.question.DemoPlayFragment;
import androidx.lifecycle.Observer;

/**
 * Shows the current demo item on the demo page, hands its sound to the page and then runs the
 * callback that starts playback.
 */
public final class PlayStateObserver implements Observer {
    public final DemoPlayFragment fragment;
    public final ImageView cover;
    public final TextView title;
    public final ImageView avatar;
    public final TextView artistType;
    public final TextView artistName;
    public final TextView subtitle;
    public final TextView albumDesc;
    /**
     * It runs once for each non-null item delivered, so every change of the item triggers it
     * again, not just the first one.
     */
    public final Runnable callback;

    public PlayStateObserver(DemoPlayFragment fragment, ImageView cover, TextView title, ImageView avatar,
                             TextView artistType, TextView artistName, TextView subtitle, TextView albumDesc,
                             Runnable callback) {
        this.fragment = fragment;
        this.cover = cover;
        this.title = title;
        this.avatar = avatar;
        this.artistType = artistType;
        this.artistName = artistName;
        this.subtitle = subtitle;
        this.albumDesc = albumDesc;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object o) {
        // This cast is unchecked: the observer must be attached only to a source of AudioItem
        // values, or it throws ClassCastException.
        PlayViewModel.AudioItem item = (PlayViewModel.AudioItem) o;
        // Without an item there is nothing to show or to play.
        if (item == null) {
            return;
        }
        // Images are set from resource ids and text from the item's strings, so the views passed
        // in must belong to the page's current layout.
        cover.setImageResource(item.coverResId);
        title.setText(item.title);
        avatar.setImageResource(item.avatarResId);
        artistType.setText(item.artistType);
        artistName.setText(item.artistName);
        subtitle.setText(item.subtitle);
        albumDesc.setText(item.albumDesc);
        // Stored before callback.run, so the page holds the new audio when playback is set up.
        fragment.playItem = item.audio;
        callback.run();
    }
}
