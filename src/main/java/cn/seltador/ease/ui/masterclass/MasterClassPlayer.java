/*
 * Plays one lesson in ExoPlayer. start checks the membership gate and packs the voice and course
 * into the intent. onCreate reads them, restores position and play-when-ready from the
 * PlaybackState view model, and fills the lesson list through MasterClassViewModel. A
 * Player.Listener calls sendPlayLog on STATE_ENDED, which posts the end position through an Rx
 * chain. onPause saves state and pauses, onDestroy releases the player, and tapping another lesson
 * goes back through start.
 */
package cn.seltador.ease.ui.masterclass;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.ui.vip.VipCenterActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.Serializable;

import app.common.state.UserSession;
import app.data.evaluation.ApiClient;
import app.masterclass.listener.MasterClassViewModel;
import app.masterclass.listener.PlayLogErrorConsumer;
import app.masterclass.listener.PlayLogRunnable;
import app.masterclass.listener.PlayLogSuccessConsumer;
import app.masterclass.listener.PlaybackState;
import app.masterclass.listener.PlayerBackClickListener;
import app.masterclass.listener.PlayerContentConsumer;
import app.masterclass.listener.PlayerRefListener;
import app.masterclass.listener.PlayerVisibilityListener;
import app.masterclass.listener.PlaylistRotateConsumer;
import app.masterclass.listener.ResponseConsumer;
import app.ui.adapter.ContentActionListener;
import app.ui.adapter.SubCourseAdapter;

/**
 * Plays one master class lesson, its video or else its audio, in an ExoPlayer view, with the
 * course's other lessons listed after it. When the lesson has played to its end the play is logged
 * with the server.
 */
public class MasterClassPlayer extends BaseActivity implements ContentActionListener {

    public PlayerView playerView;
    /** A thin bar at the foot of the video, shown while the player's controls are hidden. */
    public View miniProgress;
    public SubCourseAdapter adapter;
    public CourseContent course;
    public VoiceContent voice;
    public SimpleExoPlayer player;
    /** Position and play state, kept across recreation. */
    public PlaybackState playbackState;

    /**
     * Opens a lesson. A lesson for members opens the VIP centre instead while neither the user nor
     * the device holds VIP.
     */
    public static void start(Context context, VoiceContent voice, CourseContent course) {
        // Both conditions must hold for the redirect; any other lesson goes straight to the
        // player.
        if (voice.isVip() && UserSession.getInstance().isFreeUser()) {
            // The source tag is "course_" plus the course id, so a course with id 42 gives
            // "course_42", and a missing course gives "course_0".
            VipCenterActivity.start(context, true, "course_" + (course != null ? course.id : 0), false);
            return;
        }
        Intent intent = new Intent(context, MasterClassPlayer.class);
        // The cast picks the Serializable overload, matching getSerializableExtra in onCreate.
        intent.putExtra("voice", (Serializable) voice);
        intent.putExtra("course", course);
        // Lets a context that is not an activity, such as an adapter's, start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_class_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        voice = (VoiceContent) getIntent().getSerializableExtra("voice");
        course = (CourseContent) getIntent().getSerializableExtra("course");
        // With no voice there is nothing to play, so the screen closes. Returning here leaves
        // player null, which onPause and onDestroy check.
        if (voice == null) {
            finish();
            return;
        }
        // Kept across recreation, so the position saved in onPause is still there when onCreate
        // runs again, for example after prepareFullscreen turns the screen.
        playbackState = new ViewModelProvider(this).get(PlaybackState.class);
        MasterClassViewModel viewModel = new ViewModelProvider(this).get(MasterClassViewModel.class);
        viewModel.setCourseContent(course);

        ((TextView) findViewById(com.rich.oauth.R.id.title)).setText(voice.getTitle());
        findViewById(R.id.back).setOnClickListener(new PlayerBackClickListener(this));
        miniProgress = findViewById(R.id.mini_progress);
        playerView = findViewById(R.id.player_view);
        playerView.setControllerVisibilityListener(new PlayerVisibilityListener(this));

        RecyclerView list = findViewById(R.id.list);
        adapter = new SubCourseAdapter(null, this);
        list.setAdapter(adapter);
        viewModel.contentData.e(this, new PlayerContentConsumer(this));
        // The list shows the lessons after this one, then wraps round to those before it.
        viewModel.listData.e(this, new PlaylistRotateConsumer(this));

        // A new player is built on every onCreate; the previous one was released in onDestroy.
        player = new SimpleExoPlayer.Builder(this).build();
        player.addListener(new PlayerRefListener(this));
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Only the ended state sends a log; pausing, buffering and idle states do not.
                if (state == Player.STATE_ENDED) {
                    sendPlayLog();
                }
            }
        });
        playerView.setPlayer(player);
        // Video takes priority over audio. A null or empty videoUrl falls back to voiceUrl, and
        // when both are empty nothing is prepared and the view stays blank.
        String url = !TextUtils.isEmpty(voice.videoUrl) ? voice.videoUrl : voice.voiceUrl;
        if (!TextUtils.isEmpty(url)) {
            // Playback starts from the saved position, so after a rotation it continues where it
            // was.
            player.setMediaItem(MediaItem.fromUri(Uri.parse(url)), playbackState.position);
            player.setPlayWhenReady(playbackState.autoPlay);
            player.prepare();
        }
    }

    /**
     * Logs the finished lesson; afterwards the awards are fetched again and the dashboard reloads,
     * and a log that fails is sent again by a worker.
     */
    public void sendPlayLog() {
        // Read when the ended state fires, so this is the position at the end.
        long position = player.getCurrentPosition();
        // doOnNext passes each response to ResponseConsumer with the playback state. doFinally
        // runs PlayLogRunnable for the voice on both success and error. The error consumer is
        // given the position and voice id, so it has what it needs to send the log again.
        ApiClient.getApi(1).sendPlayLog(position, voice.id, false, false)
                .doOnNext(new ResponseConsumer(playbackState))
                .doFinally(new PlayLogRunnable(voice.id))
                .subscribe(PlayLogSuccessConsumer.INSTANCE, new PlayLogErrorConsumer(position, voice.id));
    }

    /**
     * The full-screen button turns the screen to landscape for the video.
     */
    public void prepareFullscreen() {
        // Either landscape side may be used. The orientation change recreates the activity unless
        // it handles the change itself, which is why position and play state live in
        // PlaybackState.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Saved before pause(), because pause() clears play-when-ready and would lose whether
            // the user was playing.
            playbackState.position = player.getCurrentPosition();
            playbackState.autoPlay = player.getPlayWhenReady();
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Frees the player's resources; the player must not be used after this.
            player.release();
        }
    }

    @Override
    public void onContentClick(ContentBean contentBean, boolean newPlaylist, String tag) {
        // The lesson rows report only lesson clicks.
    }

    @Override
    public void onVoiceItemClick(int position, VoiceContent voice, boolean newPlaylist, String tag) {
        // Goes through start again, so the membership check applies to the new lesson too.
        start(this, voice, course);
    }
}
