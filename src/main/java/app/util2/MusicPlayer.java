/*
 * Static front over a bound IMusicService. bindToService starts and binds the playback service and
 * keeps a ServiceBinding per wrapper in a weak map; that binding's onServiceConnected sets the
 * shared static service that the other methods read. Before a connection, or after the last unbind
 * clears it, queries fall back to 0, -1, false or null and commands do nothing. Play requests are
 * handed to TaskExecutor, and playQueue passes its start index through the static startIndex that
 * PlayTask reads when it runs. Remote errors are mostly caught and dropped rather than passed to
 * callers.
 */
package app.util2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import cn.seltador.ease.MusicPlaybackService;
import cn.seltador.ease.domain.model.QuickEasyContent;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.service.IdType;
import cn.seltador.ease.service.MusicPlaybackTrack;
import cn.seltador.ease.storage.dao.Restrict;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import java.util.Optional;
import java.util.stream.Collectors;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import app.IMusicService;
import app.common.state.QueueTimesIncrementer;
import app.common.state.RestrictRepository;
import app.common.state.UserSession;
import app.common.state.VoiceDownloadManager;

public final class MusicPlayer {
    /**
     * Keys are the wrappers made by bindToService. The map holds them weakly, but each
     * ServiceToken keeps its wrapper, so an entry stays while its token is held. An empty map
     * after an unbind is what clears service.
     */
    public static final WeakHashMap<Context, ServiceBinding> bindings;
    /**
     * Null until the first onServiceConnected and again after the last unbind; the accessors check
     * it and fall back to 0, -1, false or null.
     */
    public static IMusicService service;
    /**
     * Written by playQueue and read by PlayTask when it runs, which clamps negative values to 0.
     */
    public static int startIndex;

    public static final VoiceContent[] EMPTY_QUEUE = new VoiceContent[0];

    public static boolean pausing = false;
    public static final Object lock = new Object();

    /**
     * Returns once the task is handed to TaskExecutor; the queue is opened later by PlayTask,
     * which reads startIndex at that time.
     */
    public static void playQueue(VoiceContent[] content, int start, long seekPosition, IdType type, boolean shuffle) {
        startIndex = start;
        TaskExecutor.getInstance().execute(new PlayTask(content, shuffle, seekPosition, type));
    }

    public static boolean playFm(VoiceContent mediaContent, String sourceType, long seekPosition) {
        // No source id is passed, so the sameSource check in playContent compares against null;
        // playback starts by itself.
        return playContent(mediaContent, null, IdType.Fm, sourceType, true, seekPosition);
    }

    /**
     * Reads the state, then flips it with pause or play; any exception, including one between the
     * two calls, is swallowed.
     */
    public static void togglePlayback() {
        try {
            if(service != null){
                if (service.isPlaying()) {
                    service.pause();
                } else {
                    service.play();
                }
            }
        } catch (Exception ignored) { }
    }

    public static boolean playQuickEasy(QuickEasyContent content, String sourceType){
        // Only the first media is played. The result is false for null content, null or empty
        // medias, or a blocked first media; true means play was asked, since play's own result is
        // not checked.
        if(content != null && content.medias != null && !content.medias.isEmpty() && !content.medias.get(0).blockPlay()){
            play(content.medias.get(0), content.id, IdType.QuickEasy, sourceType);
            return true;
        }
        return false;
    }

    public static boolean play(VoiceContent voiceContent, Long sourceContentId, IdType sourceContentType, String sourceType) {
        // A seek position of -1 means no seek, because playContent seeks only for positions of 0
        // or more.
        return playContent(voiceContent, sourceContentId, sourceContentType, sourceType, true, -1);
    }
    public static boolean playContent(final VoiceContent voice, Long sourceContentId, IdType sourceContentType,
                            String sourceType, boolean play, long seekPosition) {
        if(voice.blockPlay()){
            e.m.a.a.e("locked content: " + voice.id);
        }
        Long currentSourceContentId = null;
        IdType currentSourceContentType = null;
        if (service != null) {
            try {
                MusicPlaybackTrack track = service.getCurrentTrack();
                // A negative collectionId counts as no source, the same as a null sourceContentId.
                if(track != null && track.collectionId >= 0L){
                    currentSourceContentId = track.collectionId;
                }
            } catch (RemoteException ignored) {
            }
        }
        boolean sameSource = false;
        // Objects.equals treats two nulls as equal, so a call without a source matches a track
        // without one; only then is the type compared.
        if (Objects.equals(currentSourceContentId, sourceContentId)) {
            if (service != null) {
                try {
                    MusicPlaybackTrack track = service.getCurrentTrack();
                    if (track != null) {
                        currentSourceContentType = track.idType;
                    }
                } catch (RemoteException ignored) {
                }
            }
            sameSource = Objects.equals(currentSourceContentType, sourceContentType);
        }
        // Returns false only for a repeat of what is already loaded. Example: the track is voice
        // 42 from collection 7 with idType Album; play(42, 7L, Album) gives false, while play(42,
        // null, Album) finds that 7 differs from null and restarts. With no service, the id -1 and
        // an empty queue fail this test, so a task is still queued.
        if(getCurrentContentId() == voice.id && sameSource && isQueueLoaded()) {
            e.m.a.a.e("the same voice content: " + voice.id);
            e.m.a.a.e("the same source content: " + sourceContentId);
            e.m.a.a.e("the same source type: " + sourceContentType);
            return false;
        }
        // true is returned as soon as the task is handed over; it does not report the service's
        // result.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The cache flag is set on the caller's voice object before the service gets it.
                voice.downloaded = VoiceDownloadManager.getInstance().isVoiceCached(voice.id);
                VoiceContent voiceContent = voice;
                Long sourcePid = sourceContentId;
                IdType idType = sourceContentType;
                String moduleCode = sourceType;
                boolean autoPlay = play;
                long startPosition = seekPosition;
                // service is checked again here because it can change between scheduling and
                // running; an empty voice URL skips the whole request.
                if(voiceContent != null && !TextUtils.isEmpty(voiceContent.getVoiceUrl()) && service != null) {
                    // Null becomes -1, the value that getAlbumId and the collectionId check read
                    // as no source.
                    if (sourcePid == null) {
                        sourcePid = -1L;
                    }
                    try {
                        // Stopping first halts the old voice even when playContent then fails; the
                        // seek and the auto start follow only a true result.
                        service.stop();
                        boolean result = service.playContent(voiceContent, sourcePid, idType, moduleCode);
                        if (startPosition >= 0 && result) {
                            service.seek(startPosition);
                        }
                        if (autoPlay && result) {
                            TaskExecutor.getInstance().execute(new StartPlaybackTask());
                        }
                    } catch (RemoteException ignored) {
                    }
                }
            }
        });
        return true;
    }

    public static boolean playAlbum(VoiceContent content, Long category, String sourceType){
        // A null category maps to IdType.NA rather than Album.
        return play(content, category, category != null ? IdType.Album : IdType.NA, sourceType);
    }

    public static long getPosition() {
        // 0 also comes back when unbound or on a remote or state error, so it cannot tell the
        // start of a voice from no answer.
        if (service != null) {
            try {
                return service.getPosition();
            } catch (RemoteException | IllegalStateException e) {
                // Ignored
            }
        }
        return 0;
    }

    public static long getDuration() {
        // Same fallback of 0 as getPosition.
        if (service != null) {
            try {
                return service.getDuration();
            } catch (RemoteException | IllegalStateException e) {
                // Ignored
            }
        }
        return 0;
    }

    /** The position the voice has played to, which the radio pages keep as their resume offset. */
    public static long getBufferedPosition() {
        if (service != null) {
            try {
                return service.getPosition();
            } catch (RemoteException | IllegalStateException e) {
                // Ignored
            }
        }
        return 0;
    }

    public static void seekTo(long millisecond) {
        if (service != null) {
            try {
                // Absolute position; unlike seekSafely, this does not catch an
                // IllegalStateException.
                service.seek(millisecond);
            } catch (RemoteException ignored) {
            }
        }
    }

    public static void seekSafely(long millisecond){
        if(service != null){
            try {
                // Moves by an offset from the current position rather than to an absolute one.
                service.seekRelative(millisecond);
            } catch (RemoteException | IllegalStateException e) {
                // Ignored
            }
        }
    }

    /**
     * Forwards connection events to the caller's ServiceConnection, which is held weakly so the
     * binding does not keep the caller alive; once the caller is collected, events are no longer
     * forwarded.
     */
    public static final class ServiceBinding implements ServiceConnection {
        public final WeakReference<ServiceConnection> clientConnection;
        public final WeakReference<Context> contextRef;

        public ServiceBinding(ServiceConnection clientConnection, Context context) {
            this.clientConnection = new WeakReference<>(clientConnection);
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void onBindingDied(ComponentName name) { e.m.a.a.c("service onBindingDied util"); }

        @Override
        public void onNullBinding(ComponentName name) { e.m.a.a.c("service onNullBinding util"); }

        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            e.m.a.a.c("onServiceConnected util");
            // service is set before the client is called, so the client callback can already use
            // MusicPlayer's methods.
            service = IMusicService.Stub.asInterface(iBinder);
            final ServiceConnection serviceConnection = clientConnection.get();
            if (serviceConnection != null) {
                serviceConnection.onServiceConnected(name, iBinder);
            }
            // On every connection, while the stored context is still reachable, shuffle and repeat
            // are turned off; each call has its own try, so one failure does not skip the other.
            if (contextRef != null && contextRef.get() != null) {
                final Context context = contextRef.get();
                try {
                    if(service != null) {
                        service.setShuffle(false);
                    }
                } catch (RemoteException ignored) {
                }
                try {
                    if(service != null) {
                        service.setRepeat(false);
                    }
                } catch (RemoteException ignored) {
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // service keeps its value here; only unbindFromService clears it.
            final ServiceConnection serviceConnection = clientConnection.get();
            if (serviceConnection != null)
                serviceConnection.onServiceDisconnected(name);
            e.m.a.a.c("onServiceDisconnected util");
        }
    }

    static {
        bindings = new WeakHashMap<>();
        startIndex = 0;
    }

    public static void unbindFromService(final ServiceToken token) {
        e.m.a.a.c("unbindFromService");
        if (token == null) {
            e.m.a.a.c("unbindFromService token null");
            return;
        }
        ContextWrapper contextWrapper = token.wrapper;
        WeakHashMap<Context, ServiceBinding> bindings = MusicPlayer.bindings;
        // remove returns null for an unknown or already removed wrapper, so a second unbind with
        // the same token stops here.
        ServiceBinding binder = bindings.remove(contextWrapper);
        if (binder == null) {
            e.m.a.a.c("unbindFromService binder null");
            return;
        }
        // Unbinds through the application context, the same one bindToService bound with.
        contextWrapper.getApplicationContext().unbindService(binder);
        // The service reference is kept while any other context is still bound.
        if (bindings.isEmpty()) {
            service = null;
            e.m.a.a.c("unbindFromService clear service");
        }
        e.m.a.a.c("unbindFromService end");
    }

    public static void enqueue(Context c, VoiceContent voiceContent) {
        enqueueAt(c, voiceContent, -1, IdType.NA);
    }

    public static void enqueueAt(Context c, VoiceContent voiceContent, long position, IdType idType) {
        if (service == null)
            return;
        // do not allow no vip users to add more stuff into his play queue.
        try {
            // A non-VIP user is sent to the VIP page with nothing added, but only when the total
            // allowance is spent and the current Restrict also reports the queue allowance spent;
            // a missing Restrict counts as not spent.
            if(UserSession.getInstance().isNotVip()){
                RestrictRepository repository = RestrictRepository.getInstance();
                boolean queueSpendOut = repository.hasTotalSpendOut()
                        && Optional.ofNullable(repository.restrict.d())
                        .map(Restrict::isQueueSpendOut).orElse(false);
                if(queueSpendOut){
                    VipCenterActivity.launch(c, true, "queue_limit", false);
                    return;
                }
            }
            // The queue counter is incremented before enqueue, whatever its result; with no
            // Restrict, nothing is counted.
            Optional.ofNullable(RestrictRepository.getInstance().restrict.d()).ifPresent(new QueueTimesIncrementer(RestrictRepository.getInstance()));
            // When the queue reports no items, the full index range is removed before adding.
            if(!isQueueLoaded()) {
                try {
                    service.removeRange(0, Integer.MAX_VALUE);
                } catch (RemoteException ignored) {
                }
            }
            boolean support = service.enqueue(new VoiceContent[]{voiceContent}, 3, position, idType.code);
            // The message shown is picked by enqueue's boolean result.
            m.y.s_2.C0(c, support ? "已添加到播放队列" : "单曲已存在", Toast.LENGTH_SHORT).show();
        } catch (RemoteException ignored) {
        }
    }

    public static void stopService(Context contextWrapper) {
        // The stop is sent through startService as an intent carrying this action string.
        Intent stoper = new Intent(contextWrapper, MusicPlaybackService.class);
        stoper.setAction("cn.seltador.ease.stop");
        contextWrapper.startService(stoper);
    }

    public static ServiceToken bindToService(Context c, ServiceConnection callback) {
        // A child activity is replaced by its parent, so all children of one parent share one key;
        // isBoundTo makes the same swap.
        if (c instanceof Activity)
        {
            Activity parent = ((Activity) c).getParent();
            if (parent != null)
                c = parent;
        }
        ContextWrapper contextWrapper = new ContextWrapper(c);
        // The bind below uses flags 0, without BIND_AUTO_CREATE, so the service is started first;
        // a started service also keeps running after the last unbind.
        contextWrapper.startService(new Intent(contextWrapper, MusicPlaybackService.class));
        ServiceBinding serviceBinder = new ServiceBinding(callback, contextWrapper.getApplicationContext());
        // On failure nothing is stored and null is returned, so callers must check the token.
        if (contextWrapper.getApplicationContext().bindService(new Intent().setClass(contextWrapper, MusicPlaybackService.class), serviceBinder, 0)) {
            bindings.put(contextWrapper, serviceBinder);
            return new ServiceToken(contextWrapper);
        }
        return null;
    }

    /**
     * Holding the token keeps its wrapper, and so its bindings entry, reachable.
     */
    public static final class ServiceToken {
        public ContextWrapper wrapper;

        public ServiceToken(ContextWrapper contextWrapper) {
            wrapper = contextWrapper;
        }
    }


    /**
     * Cycles through three states. Order (repeat 0, shuffle 0) goes to single repeat (repeat 1,
     * play mode 0), which goes to shuffle (repeat 0, play mode 1), which goes back to order.
     * Repeat 1 is checked before shuffle, and any other mix changes nothing.
     */
    public static void switchPlayMode(Context activity){
        try {
            if (service != null) {
                if (service.getRepeatMode() == 0 && service.getShuffleMode() == 0) {
                    service.setRepeatMode(1);
                    service.setPlayMode(0);
                    m.y.s_2.C0(activity, "已切换到单曲循环", Toast.LENGTH_SHORT).show();
                } else if (service.getRepeatMode() == 1) {
                    service.setRepeatMode(0);
                    service.setPlayMode(1);
                    m.y.s_2.C0(activity, "已切换到随机播放", Toast.LENGTH_SHORT).show();
                } else if (service.getShuffleMode() == 1) {
                    service.setRepeatMode(0);
                    service.setPlayMode(0);
                    m.y.s_2.C0(activity, "已切换到顺序播放", Toast.LENGTH_SHORT).show();
                }
            }
        }catch(Exception ignored){}
    }

    public static long getTotalTime(){
        if(service != null){
            try {
                return service.getTotalTime();
            } catch (RemoteException | IllegalStateException e) {
                return 0;
            }
        }
        return 0;
    }

    public static String getTrackName() {
        if (service != null) {
            try {
                return service.getArtistName();
            } catch (RemoteException ignored) {
            }
        }
        return null;
    }

    public static long getCurrentContentId(){
        if(service != null){
            try{
                // -1 when unbound, so it never equals a real id in playContent or canFlipTo.
                return service.getAudioId();
            } catch (RemoteException ignored) {
            }
        }
        return -1L;
    }

    public static Long getAlbumId(){
        if(service != null){
            try {
                Long sourcePid = service.getAlbumId();
                // Null and negative ids both come back as null.
                if(sourcePid != null && sourcePid >= 0L) {
                    return sourcePid;
                }
            } catch (RemoteException ignored) {
            }
        }
        return null;
    }

    public static Long getCourseId(){
        if(service != null){
            try {
                Long id = service.getCategoryId();
                // Same rule as getAlbumId: null or negative gives null.
                if(id != null && id >= 0){
                    return id;
                }
            } catch (RemoteException ignored) {
            }
        }
        return null;
    }

    public static MusicPlaybackTrack getCurrentTrack(){
        if(service != null){
            try {
                return service.getCurrentTrack();
            } catch (RemoteException ignored) {
            }
        }
        return null;
    }

    public static VoiceContent getCurrentContent(){
        if(service != null){
            try{
                return service.getCurrentContent();
            }catch (RemoteException ignore){

            }
        }
        return null;
    }

    public static int getQueueSize() {
        try {
            if (service != null) {
                return service.getQueueSize();
            }
        } catch (RemoteException ignored) {
        }
        return 0;
    }

    public static int getRepeatMode() {
        if (service != null) {
            try {
                return service.getRepeatMode();
            } catch (RemoteException ignored) {
            }
        }
        return 0;
    }

    public static int getShuffleMode() {
        if (service != null) {
            try {
                return service.getShuffleMode();
            } catch (RemoteException ignored) {
            }
        }
        return 0;
    }

    public static String getTrackPath(){
        if(service != null){
            try {
                return service.getTrackName();
            } catch (RemoteException ignored) {
            }
        }
        return null;
    }

    public static boolean isBoundTo(Context context) {
        // context must be an Activity or the cast throws; the parent swap matches bindToService.
        final Activity parent = ((Activity)context).getParent();
        if (parent != null) context = parent;
        // bound keys are wrappers around the original context
        Set<Context> boundContext = (bindings.keySet()).stream()
                .map(key -> ((ContextWrapper) key).getBaseContext()).collect(Collectors.toSet());
        return boundContext.contains(context);
    }

    public static boolean isQueueLoaded(){
        if(service != null){
            try{
                // True only for a queue of at least one item; an unbound or failing service gives
                // false.
                return service.getQueueSize() > 0;
            }catch (RemoteException ignored){}
        }
        return false;
    }

    public static boolean hasPlayableContent(){
        MusicPlaybackTrack track = getCurrentTrack();
        // False when nothing is loaded or when the current voice is blocked.
        return track != null && track.voiceContent != null && !track.voiceContent.blockPlay();
    }

    public static boolean isPlayingNonCourse() {
        MusicPlaybackTrack track = getCurrentTrack();
        // Looks only at the current track's content and type, not at whether it is playing.
        return (track !=null && track.voiceContent != null && track.idType != IdType.Course);
    }

    public static boolean isShuffleEnabled(){
        if(service != null){
            try {
                return service.isPrepared();
            } catch (RemoteException ignored) {
            }
        }
        return false;
    }

    public static boolean canFlipTo(long cid){
        // A Restrict that disables flipping wins over everything else; a missing Restrict allows
        // flipping.
        boolean disableFlip = Optional.ofNullable(RestrictRepository.getInstance().restrict.d())
                .map(Restrict::isDisableFlip).orElse(false);
        if(disableFlip){
            return false;
        }
        // Example: with a loaded queue and album voice 42 current, cid 42 gives false and cid 43
        // gives true; a Course track gives false for any cid.
        return isQueueLoaded() && getCurrentContentId() != cid && isPlayingNonCourse();
    }

    public static boolean isPlaying() {
        if(service != null){
            try{
                return service.isPlaying();
            }catch (RemoteException ignored){}
        }
        return false;
    }

    public static String formatLongDuration(Context ctx, long length){
        // length counts seconds. Example: 3725 gives hours 1, remainder 125, minutes 2 and seconds
        // 5 in the long format; under an hour, the short-full format gets hours 0.
        long hours=length / 3600;
        length=length % 3600;
        long minutes=length / 60;
        long seconds = length % 60;
        return String.format(ctx.getResources().getString(hours == 0 ? R.string.durationformatshortfull : R.string.durationformatlong), hours, minutes, seconds);
    }

    public static String formatShortDuration(Context ctx, long length){
        // Hours are not split off, so 3725 gives 62 minutes and 5 seconds; the hours argument is
        // always 0.
        long minutes = length / 60;
        long seconds = length % 60;
        String r=String.format(ctx.getResources().getString(R.string.durationformatshort), 0, minutes, seconds);
        return r;
    }

    public static String formatDuration(Context ctx, long length){
        // Same split as formatLongDuration, but under an hour it picks the short format.
        long hours=length / 3600;
        length=length % 3600;
        long minutes=length / 60;
        long seconds = length % 60;
        return String.format(ctx.getResources().getString(hours == 0 ? R.string.durationformatshort : R.string.durationformatlong), hours, minutes, seconds);
    }

    public static final StringBuilder mFormatBuilder = new StringBuilder();
    public static final Object[] mTimeArgs = new Object[5];

    static {
        new Formatter(mFormatBuilder, Locale.getDefault());
    }

    /** The index of the current voice in the queue (the queue list marks that row); -1 when none. */
    public static long getCurrentAudioId() {
        if (service != null) {
            try {
                return service.getQueuePosition();
            } catch (RemoteException ignored) {
            }
        }
        return -1;
    }

    public static VoiceContent[] getQueue() {
        if (service != null) {
            try {
                // Returns null rather than EMPTY_QUEUE when unbound or failing.
                return service.getQueue();
            } catch (RemoteException ignored) {
            }
        }
        return null;
    }

    /** The queue list's remove button: takes the voice out if it still stands at that position. */
    public static boolean seekWithin(long id, int position) {
        if (service != null) {
            try {
                // False when unbound or when the remote call fails.
                return service.removeTrackAtPosition(id, position);
            } catch (RemoteException ignored) {
            }
        }
        return false;
    }

    public static long getCurrentId() {
        // Second name for getCurrentContentId, with the same -1 fallback.
        return getCurrentContentId();
    }

    public static long getTotalDuration() {
        // Second name for getDuration, with the same 0 fallback.
        return getDuration();
    }

    /** The test the lists make before a tap on an item shows its card; see canFlipTo. */
    public static boolean isPlaying(long cid) {
        return canFlipTo(cid);
    }

    /** Selecting an item from a list adds it to the play queue. */
    public static void select(Context c, VoiceContent voiceContent) {
        enqueue(c, voiceContent);
    }

    // The list tasks name playAlbum differently; each starts the content and reports success.
    public static boolean checkVoice(VoiceContent content, Long category, String sourceType) {
        return playAlbum(content, category, sourceType);
    }

    public static boolean prepare(VoiceContent content, Long category, String sourceType) {
        return playAlbum(content, category, sourceType);
    }

    public static boolean shouldRestart(VoiceContent content, Long category, String sourceType) {
        return playAlbum(content, category, sourceType);
    }

    public static boolean isPlaying(VoiceContent content, Long category, String sourceType) {
        return playAlbum(content, category, sourceType);
    }

    /** The position the play button's progress ring reads; see getPosition. */
    public static long updateProgress() {
        return getPosition();
    }
}
