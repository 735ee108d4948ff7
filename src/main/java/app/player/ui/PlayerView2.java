/*
 * Describes a player shown in a sliding-up panel. Its methods attach and detach PlaybackCallbacks,
 * play voice content and report or lock the panel state. Callers can also register slide listeners
 * and show a gift dialog with success and failure callbacks. The three default methods only
 * forward to showItem, hideItem and playVoiceContent, so an implementation writes the abstract
 * methods and gets the others for free.
 */
package app.player.ui;

import cn.seltador.ease.domain.model.VoiceContent;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import androidx.lifecycle.LifecycleOwner;

import app.PlaybackCallbacks;

public interface PlayerView2 {

    public void showItem(PlaybackCallbacks playbackCallbacks);

    public void hideItem(PlaybackCallbacks playbackCallbacks);

    void playVoiceContent(VoiceContent contentDO, boolean isFree);

    public boolean isPanelExpanded();

    public void addPanelSlideListener(SlidingUpPanelLayout.PanelSlideListener listener);

    public void removePanelSlideListener(SlidingUpPanelLayout.PanelSlideListener listener);

    public void showGiftDialog(LifecycleOwner lifecycle, Runnable onSuccess, Runnable onFailure);

    void setPanelLocked(boolean locked, boolean showKeyboard);

    /** True while the panel is hidden or collapsed to the mini bar. */
    boolean isPanelClosed();

    // Other names callers use for showItem, hideItem and playVoiceContent.
    default void addPlaybackCallbacks(PlaybackCallbacks playbackCallbacks) {
        // Because these just delegate, overriding showItem, hideItem or playVoiceContent changes
        // these methods too.
        showItem(playbackCallbacks);
    }

    default void removePlaybackCallbacks(PlaybackCallbacks playbackCallbacks) {
        hideItem(playbackCallbacks);
    }

    default void playVoice(VoiceContent contentDO, boolean isFree) {
        playVoiceContent(contentDO, isFree);
    }
}
