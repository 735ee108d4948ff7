/*
 * Previews one ambiance scene passed in the intent and lets the user set it, optionally receiving
 * it from the server first. A local scene shows its image, video fragment and audio at once.
 * Otherwise a download starts, and a database observer reveals each part as it lands, showing the
 * select button only once audio, video and image are all present. onSetScene either sends a
 * receive request, logging in first if needed, or calls applyScene directly; applyScene stores the
 * scene and finishes, and finish itself runs AmbianceSettingApplier, including on the early finish
 * when no scene was passed.
 */
package cn.seltador.ease.ui.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import cn.seltador.ease.BaseActivity;
import cn.seltador.ease.MainActivity;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Download;
import cn.seltador.ease.ui.login.LoginActivity;
import cn.seltador.ease.ui.scenes.AmbianceFragment;
import cn.seltador.ease.widget.WaveProgressView;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.evaluation.ApiClient;
import app.common.state.AmbianceRepository;
import app.common.state.FlowRepository;
import app.common.state.LifecycleHolder;
import app.common.state.RestrictRepository;
import app.common.state.SettingStore;
import app.common.state.AmbianceSettingApplier;
import app.common.state.UserSession;
import app.ambiance.download.tasks.AmbianceDownloadViewModel;
import app.ambiance.download.tasks.PreviewCacheTask;
import app.ambiance.download.tasks.RewardErrorHandler;
import app.ambiance.download.tasks.RewardResponseHandler;
import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;
import app.util2.BackgroundMusicController;
import app.util2.TaskExecutor;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import s.a.e_2;

public class PreviewActivity extends BaseActivity implements AmbianceFragment.CoverListener {

    public static final int DEFAULT_VALUE = 0;
    public ImageView coverBackground;
    public AmbiancePlayerViewModel flowViewModel;
    public AmbianceDownloadViewModel previewViewModel;
    public Ambiance ambiance;
    public String sceneTitle;
    public boolean videoLoaded = false;
    /**
     * needReceive, endless and flowId come only from intent extras that start() never sets, so
     * through start() they stay false, false and -1.
     */
    public boolean needReceive = false;
    public boolean endless = false;
    public long flowId = -1;

    public static void start(Context context, Ambiance scene) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("amb", scene);
        intent.putExtra("sceneTitle", scene.getSceneTitle());
        context.startActivity(intent);
    }

    @Override
    public void hideSystemUi() {
        // Immersive sticky full screen: the status and navigation bars are hidden, and the layout
        // is drawn beneath them and kept stable when they reappear on a swipe.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        needReceive = intent.getBooleanExtra("needReceive", false);
        endless = intent.getBooleanExtra("endless", false);
        flowId = intent.getLongExtra("flowId", -1);
        ambiance = intent.getParcelableExtra("amb");
        sceneTitle = intent.getStringExtra("sceneTitle");

        // Without a scene nothing below can run, so the activity closes; finish still triggers the
        // setting applier, and onPostCreate skips its work because ambiance is null.
        if (ambiance == null) {
            e.m.a.a.i("no scene data found from args, we will finish it");
            finish();
            return;
        }

        previewViewModel = new ViewModelProvider(this).get(AmbianceDownloadViewModel.class);
        flowViewModel = new ViewModelProvider(LifecycleHolder.getInstance()).get(AmbiancePlayerViewModel.class);

        coverBackground = findViewById(R.id.home_cover_bg);

        View progressLayout = findViewById(R.id.progress_layout);
        WaveProgressView waveProgress = findViewById(R.id.progress);
        waveProgress.setProgress(1, DEFAULT_VALUE);

        Button selectButton = findViewById(R.id.select_btn);

        FragmentContainerView videoContainer = findViewById(R.id.home_cover_video);
        videoContainer.setElevation(-1);
        // Local scenes need no download, so the cover, video fragment and audio are set up
        // immediately and the select button is shown straight away.
        if (ambiance.local) {
            Glide.with(this)
                    .load(ambiance.getImage())
                    .into(coverBackground);
            AmbianceFragment fragment = AmbianceFragment.newInstance(ambiance);
            FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
            transaction.setReorderingAllowed(true);
            transaction.replace(videoContainer.getId(), fragment, "tag-preview");
            transaction.commitAllowingStateLoss();
            android.net.Uri audioUrl = ambiance.getAudio();
            BackgroundMusicController.playIfChanged(audioUrl);

            selectButton.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        } else {
            // The download runs in the view model, while the database LiveData below emits this
            // scene's download row for the current user each time it changes, so the observer may
            // run many times with a growing set of finished parts.
            previewViewModel.downloadAmbiance(ambiance);
            AppDatabase.getInstance().downloadAndAmbianceDao()
                    .getDownloadAndAmbiance(ambiance.id, UserSession.getInstance().getUid())
                    .observe(this, downloadAndAmbiance -> {
                        if (downloadAndAmbiance != null) {
                            if (downloadAndAmbiance.download.audio) {
                                BackgroundMusicController.playIfChanged(ambiance.getAudio());
                            }
                            if (downloadAndAmbiance.download.image) {
                                Glide.with(this)
                                        .load(ambiance.getImage())
                                        .into(coverBackground);
                            }
                            // videoLoaded keeps the fragment from being replaced on every later
                            // emission, which would restart the video each time the audio or image
                            // flag changes.
                            if (downloadAndAmbiance.download.video && !videoLoaded) {
                                AmbianceFragment fragment = AmbianceFragment.newInstance(ambiance);
                                FragmentManager fm = getSupportFragmentManager();
                                androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                                transaction.setReorderingAllowed(true);
                                transaction.replace(videoContainer.getId(), fragment, "tag-preview");
                                transaction.commitAllowingStateLoss();
                                videoLoaded = true;
                            }
                            Download download = downloadAndAmbiance.download;
                            // Only with all three parts present is the scene usable; for example,
                            // audio and image done but video pending keeps the progress wave up
                            // and the button hidden.
                            if (download.audio && download.video && download.image) {
                                e.m.a.a.b("ambiance is downloaded");
                                // In the receive flow the button is relabelled for receiving and
                                // setting; otherwise a scene not yet marked received gets a
                                // PreviewCacheTask on the task executor.
                                if (needReceive) {
                                    selectButton.setText("领取并设置");
                                } else if (!downloadAndAmbiance.isReceived()) {
                                    TaskExecutor.getInstance().execute(
                                            new PreviewCacheTask(this)
                                    );
                                }
                                selectButton.setVisibility(View.VISIBLE);
                                progressLayout.setVisibility(View.GONE);
                            }
                        }
                    });
            previewViewModel.progressResult.observe(this, result -> {
                if (result.isSuccess() && result.getData() != null) {
                    // Progress is an Integer out of 100, so 42 fills the wave to 42 of 100; failed
                    // or empty results leave it where it was.
                    waveProgress.setProgress(((Integer) result.getData()).intValue(), 100);
                }
            });
            // Cleared before observing because LiveData hands its last value to a new observer,
            // and an earlier reward result would otherwise apply the scene at once; the null check
            // below skips this cleared value.
            previewViewModel.rewardResult.setValue(null);
            previewViewModel.rewardResult.observe(this, result -> {
                if (result != null) {
                    if (result.isSuccess()) {
                        FlowRepository.getInstance().markConsumed();
                        applyScene();
                    } else {
                        result.showErrorToast(this);
                    }
                }
            });
            // After a login started from onSetScene with the action "receive", this replays the
            // select button's click so the receive continues without a second tap.
            UserSession.getInstance().userRecoverAction.getRecoverAction().observe(this, action -> {
                if ("receive".equals(action)) {
                    selectButton.performClick();
                }
            });
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (ambiance != null) {
            toolbar.setTitle(ambiance.title);
            Objects.requireNonNull(RestrictRepository.getInstance());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview;
    }

    public void onSetScene(View view) {
        // Receiving needs a logged-in user; otherwise login opens with the action "receive", which
        // the recover-action observer in onCreate picks up. Without needReceive the scene is
        // applied directly.
        if (needReceive) {
            if (UserSession.getInstance().isLoggedIn()) {
                AmbianceDownloadViewModel viewModel = previewViewModel;
                long sceneId = ambiance.id;
                ApiClient client = ApiClient.getInstance(1);
                JSONObject body = new JSONObject();
                try {
                    body.put("flowId", flowId);
                    body.put("scenesId", sceneId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestBody requestBody = RequestBody.create(body.toString(), MediaType.get("application/json"));
                e_2 call = client.service.receiveScene(requestBody).b(ApiClient.responseTransformer);
                Scheduler scheduler = Schedulers.io();
                call.j(scheduler).g(AndroidSchedulers.mainThread()).l(scheduler).g(scheduler)
                        .h(new RewardResponseHandler(viewModel, sceneId), new RewardErrorHandler(viewModel));
            } else {
                LoginActivity.startWithAction(this, null, "receive");
            }
        } else {
            applyScene();
        }
    }

    public void applyScene() {
        SendLogWorker.sendLog(
                "sceneStatus",
                "action=set, title=" + ambiance.title
        );

        // The scene is saved as the current ambiance before the lambda below runs, and endless
        // flows call setLocked with null on the shared player view model.
        SettingStore.getInstance().setAmbiance(ambiance);
        if (endless) {
            flowViewModel.setLocked(null);
        }
        // The lambda marks the scene's download as received and submits its id, narrowed to int,
        // as the home cover, then finishes. The receive flow first opens MainActivity with the
        // home action, so the user lands there rather than on the previous screen.
        new s.a.s.e.d.a<Boolean>(emitter -> {
            AmbianceRepository.getInstance().markDownloadReceived(ambiance.id, true);
            SettingStore.getInstance().submitHomeCover((int) ambiance.id);
            if (needReceive) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setAction("action.ease.home");
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }).f(AndroidSchedulers.mainThread()).k(Schedulers.io()).h();
    }

    @Override
    public void finish() {
        // Overridden so that every call to finish, including the early one in onCreate and both
        // paths in applyScene, runs AmbianceSettingApplier with the current SettingStore.
        super.finish();
        SettingStore settingStore = SettingStore.getInstance();
        Objects.requireNonNull(settingStore);
        AmbianceSettingApplier task = new AmbianceSettingApplier(settingStore);
        new s.a.s.e.d.a<>(task).f(AndroidSchedulers.mainThread()).k(Schedulers.io()).h();
    }

    @Override
    public void showCover() {
        // CoverListener callback; the null check covers a call before onCreate found the view, and
        // the visibility check skips a change that is already in effect.
        if (coverBackground != null && coverBackground.getVisibility() != View.VISIBLE) {
            coverBackground.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideCover() {
        if (coverBackground != null && coverBackground.getVisibility() != View.GONE) {
            coverBackground.setVisibility(View.GONE);
        }
    }
}
