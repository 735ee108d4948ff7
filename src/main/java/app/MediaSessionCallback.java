/*
 * Turns media session commands into calls on the MusicPlaybackService it was given. Pause and stop
 * both pause the service, report the play state, refresh the session and clear autoResume and
 * resumeRequested. Stop also rewinds to zero and calls handleStop. Skip-to-next first checks the
 * current Restrict. It then either advances the queue, or, for an FM track when the queue holds at
 * most one item, loads fresh content through the FmViewModel stored under the track's tag and
 * hands it to a VoiceContentObserver.
 */
package app;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import app.common.state.LifecycleHolder;
import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.fm.ui.FmViewModel;
import app.fm.ui.FmViewModelFactory;

import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.domain.model.FmBean;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.storage.dao.Restrict;

import java.util.Optional;

import java.util.Objects;

import m.p.a0_2;
import m.p.z_2;
import androidx.lifecycle.ViewModel;

public class MediaSessionCallback extends MediaSessionCompat.Callback {

    public final MusicPlaybackService service;

    public MediaSessionCallback(MusicPlaybackService service) {
        this.service = service;
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
        final KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        // The event may be missing from the intent. Only ACTION_DOWN is recorded, so a press and
        // its release log once. Super runs either way, so default button handling is kept.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            e.m.a.a.g(2, "MusicPlaybackService", "receive media button: " + event.getKeyCode());
            SendLogWorker.sendLog("MediaButtonStatus", "keyCode=" + event.getKeyCode());
        }
        return super.onMediaButtonEvent(mediaButtonEvent);
    }

    @Override
    public void onPause() {
        // The value pause returns is passed on as the earlier play state. onStop calls pause with
        // false as the second argument instead of true.
        final boolean previous = service.pause(false, true);
        service.notifyPlayState(previous, false, false);
        service.updateMediaSession(true);
        service.autoResume = false;
        service.resumeRequested = false;
    }

    @Override
    public void onPlay() {
        service.play(false, false);
    }

    @Override
    public void onSeekTo(long pos) {
        service.seek(pos);
    }

    @Override
    public void onSkipToNext() {
        // A missing Restrict value, or one whose isSkipToNext is false, makes pass false and ends
        // the method, so nothing skips at all.
        final boolean pass = Optional.ofNullable((Restrict) RestrictRepository.getInstance().restrict.d())
                .map(Restrict::isSkipToNext)
                .orElse(false);
        if (!pass) {
            return;
        }
        // With no current track, isFm is false and tag is null, so control falls to gotoNext.
        final boolean isFm = (Boolean) Optional.ofNullable(service.getCurrentTrack()).map(FmTrackPredicate.instance).orElse(false);
        final String tag = (String) Optional.ofNullable(service.getCurrentTrack()).map(TrackGetter.instance).orElse(null);
        final boolean isFmPlaying = isFm && FmBean.isFmTagCode(tag);
        // True when the queue holds zero or one track. For example, with size 1, getTrack(0) below
        // reads the only track.
        final boolean hasNext3 = service.getQueueSize() <= 1;
        // 播放下一首, fm edition
        if (isFmPlaying && hasNext3 && tag != null) {
            final MusicPlaybackTrack nextTrack = service.getTrack(service.getQueueSize() - 1);
            if (nextTrack != null && nextTrack.voiceContent != null) {
                // FmDownloadTask, which takes a VoiceContentObserver, sets loadingTrack back to
                // false in its finally block.
                service.loadingTrack = true;
                final String fmTag = (String) Optional.ofNullable(nextTrack).map(TrackGetter2.INSTANCE).orElse(null);
                if (fmTag != null) {
                    // 检查 fm view model 是否已经创建
                    final FmViewModelFactory factory = new FmViewModelFactory(fmTag);
                    final a0_2 store = LifecycleHolder.getInstance().getViewModelStore();
                    // A view model already stored under fmTag is reused, so the channel keeps its
                    // state. It is passed to the factory's z_2.e_2 b when the factory is one.
                    ViewModel viewModel = (ViewModel) store.get(fmTag);
                    if (FmViewModel.class.isInstance(viewModel)) {
                        if ((Object) factory instanceof z_2.e_2) {
                            ((z_2.e_2) (Object) factory).b(viewModel);
                        }
                    } else {
                        viewModel = factory.a(FmViewModel.class);
                        // A different view model displaced from that key is cleared by put, so it
                        // does not linger.
                        store.put(fmTag, viewModel);
                    }
                    final FmViewModel fmViewModel = (FmViewModel) viewModel;
                    // Read before loadContent runs, so the observer receives the content that was
                    // current before the reload.
                    final VoiceContent content = fmViewModel.currentContent.d();
                    fmViewModel.loadContent();
                    fmViewModel.currentContent.f(new VoiceContentObserver(service, content, fmTag, fmViewModel));
                }
            }
        } else {
            // Throws NullPointerException when no UserSession instance exists, before any skip
            // happens.
            Objects.requireNonNull(UserSession.getInstance());
            service.gotoNext(true, false);
        }
    }

    @Override
    public void onSkipToPrevious() {
        service.prev(false);
    }

    @Override
    public void onStop() {
        // Same as onPause apart from pause's second argument. The rewind and handleStop come after
        // the resume flags are cleared.
        final boolean previous = service.pause(false, false);
        service.notifyPlayState(previous, false, false);
        service.updateMediaSession(true);
        service.autoResume = false;
        service.resumeRequested = false;
        service.seek(0);
        service.handleStop();
    }
}
