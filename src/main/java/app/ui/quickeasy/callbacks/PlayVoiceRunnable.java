/*
 * Starts or toggles playback of one voice item for QuickEasyFragment. When the play was not
 * automatic, it also tells the host activity the result.
 */
package app.ui.quickeasy.callbacks;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.ui.quickeasy.QuickEasyFragment;

import app.player.ui.PlayerView2;
import app.util2.MusicPlayer;

public final class PlayVoiceRunnable implements Runnable {
    public final QuickEasyFragment fragment;
    public final boolean autoPlay;
    public final VoiceContent voice;

    public PlayVoiceRunnable(QuickEasyFragment fragment, boolean autoPlay, VoiceContent voice) {
        this.fragment = fragment;
        this.autoPlay = autoPlay;
        this.voice = voice;
    }

    @Override
    public final void run() {
        QuickEasyFragment fragment = this.fragment;
        boolean autoPlay = this.autoPlay;
        VoiceContent voice = this.voice;
        Long courseId = MusicPlayer.getCourseId();
        // True only when the player has a course id and it equals this page's content id, e.g.
        // player course 42 and quickEasyContent.id 42.
        boolean isCurrentCourse =
            courseId != null && courseId.longValue() == fragment.quickEasyContent.id;

        // Under auto-play, when the same course and the same voice are already loaded, the current
        // track is toggled instead of restarted.
        if (autoPlay && isCurrentCourse && MusicPlayer.getCurrentContentId() == voice.id) {
            MusicPlayer.togglePlayback();
        } else {
            // Otherwise playback starts fresh. contentLiveData must hold a value here, or
            // getValue().id throws.
            boolean playSuccess = MusicPlayer.play(
                voice, 
                fragment.viewModel.contentLiveData.getValue().id, 
                IdType.QuickEasy, 
                fragment.columnMenu
            );
            // Only user-started playback is reported to the activity, which must be a PlayerView2
            // or the cast throws.
            if (!autoPlay) {
                ((PlayerView2) fragment.getActivity()).playVoiceContent(voice, playSuccess);
            }
        }
    }
}
