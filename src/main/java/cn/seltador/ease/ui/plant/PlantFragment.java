/*
 * Drives the plant screen: it shows the stored plant's tree, next tree and level, and animates
 * three water drops that the user taps to send toward the tree. One drop slot, activeDrop, is
 * picked when the view is created, and only the drop in that slot is flagged as triggering growth;
 * the slot becomes -1 when the plant cannot grow. Tapping a drop flies it onto the tree, fades it,
 * hands the growth flag to PlantGrowAnimListener and increments the view model's tap count. Music
 * is started and saved around lifecycle callbacks, with stage, startTime and ready kept in
 * PlantViewModel between player instances.
 */
package cn.seltador.ease.ui.plant;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.seltador.ease.BaseFragment;
import cn.seltador.ease.app.App;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.http.worker.SendLogWorker;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Plant;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.Util;
import e.j.a.a.s1;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.audio.AudioAttributes;
import e.m.a.a;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Optional;

import java.util.Date;

import m.p.z_2;
import m.y.s_2;

import app.common.state.AccountManager;
import app.common.state.PlantRepository;
import app.plant.FromHomeExtractor;
import app.plant.PlantAnimationObserver;
import app.plant.PlantEnableRunnable;
import app.plant.PlantGrowAnimListener;
import app.plant.PlantLevelExtractor;
import app.plant.PlantMilestoneObserver;
import app.plant.PlantSoundPoolInitializer;
import app.plant.PlantViewModel;
import app.plant.TapCountIncrementer;
import app.plant.ViewClickRunnable;
import app.plant.ViewFadeInRunnable;
import app.plant.HidePlantImagesObserver;
import app.util2.DateTimeUtils;
import app.util2.DeviceUtils;

/**
 * 植物
 */
public class PlantFragment extends BaseFragment implements Player.EventListener {
    /**
     * Set in onViewCreated, which runs before onStart and onResume; startMusic and savePlayerState
     * read and write its stage, startTime and ready fields.
     */
    public PlantViewModel plantViewModel;
    public ImageView plantTreeView;
    public View lightView;
    public View scoreView;
    public ImageView levelBgView;
    public TextView levelText;
    public ImageView nextTreeView;

    /**
     * Not created in this class; onDestroyView releases it only when something has assigned it.
     */
    public SoundPool soundPool;
    /**
     * Rebuilt on each startMusic and nulled by savePlayerState, so null means there is no live
     * player; onResume relies on that.
     */
    public s1 player;

    public int waterCount = 0;
    public int growCount = 0;
    public int fadeCount = 0;
    public int stepCount = 0;
    public static final int defaultState = 0;

    /**
     * Holds 0, 1 or 2 from the clock, or -1; animateDrop captures the comparison when it is
     * called, so later changes don't reach drops already wired.
     */
    public int activeDrop; // 会触发成长的水滴序号，-1 表示没有

    /**
     * Returns early without a context, leaving player as it was; otherwise builds a new player and
     * feeds it the state parked in plantViewModel.
     */
    public void startMusic() {
        if (getContext() == null)
            return;
        // Any earlier player is passed to b0 and dropped first, so only one player is referenced
        // at a time.
        if (player != null) {
            player.b0();
            player = null;
        }

        // 创建一个 TrackSelector 实例
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext());

        // 获取当前参数并限制分辨率
        DefaultTrackSelector.ParametersBuilder updatedParams = trackSelector.getParameters().buildUpon();
        updatedParams.setMaxVideoSize(1279, 719); // 最大分辨率宽度、高度
        // 应用更新后的参数
        trackSelector.setParameters(updatedParams);

        // 创建播放器
        player = new s1.b(getContext()).a();

        player.e0(new AudioAttributes.Builder().setContentType(3).setFlags(0).setUsage(14).setAllowedCapturePolicy(1).build(), false);

        player.p(1);
        // The fragment itself is passed to t; savePlayerState later calls removeListener(this) on
        // the same player.
        player.t(this);

        // Only IllegalArgumentException, IllegalStateException and SecurityException are caught
        // and passed to a.b; any other exception leaves this method.
        try {
            MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
            getContext();
            Point screenSize = DeviceUtils.screenSize;
            // The single media item is the bundled raw resource bgm_night_rain.
            mediaItemBuilder.setUri(RawResourceDataSource.buildRawResourceUri(R.raw.bgm_night_rain));
            MediaItem mediaItem = mediaItemBuilder.build();
            player.R(mediaItem);
            // Replays the values savePlayerState stored; on the first start these are whatever the
            // view model holds initially.
            player.h(plantViewModel.stage, plantViewModel.startTime);
            player.y(plantViewModel.ready);
            player.l();
        } catch (IllegalArgumentException | IllegalStateException | SecurityException e) {
            a.b(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.plant_fragment, parent, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // Must run first: later lines and the click handlers read plantViewModel.tapCount and
        // shakeCount.
        plantViewModel = new z_2(this).a(PlantViewModel.class);

        // Picks the growth slot from the clock, e.g. 1000 ms % 3 = 1; slot 1 maps to drop2 with
        // effects enabled but to drop1 without.
        activeDrop = (int)(System.currentTimeMillis() % 3L);
        ImageView drop1 = v.findViewById(R.id.drop1);
        ImageView drop2 = v.findViewById(R.id.drop2);
        ImageView drop3 = v.findViewById(R.id.drop3);

        View finger1 = v.findViewById(R.id.finger1);
        View finger2 = v.findViewById(R.id.finger2);
        View finger3 = v.findViewById(R.id.finger3);

        // Each drop carries its finger hint as its tag; animateDrop and resetDrop act on that tag
        // only when it is a View.
        drop1.setTag(finger1);
        drop2.setTag(finger2);
        drop3.setTag(finger3);

        // With effects on, drops start at zero scale and invisible, with transparent fingers, so
        // they show only once brought in later.
        if (AccountManager.getInstance().isPlantEffectEnabled()) {
            resetDrop(drop1);
            resetDrop(drop2);
            resetDrop(drop3);
        }

        levelBgView = v.findViewById(R.id.plant_tree_level_bg);
        levelText = v.findViewById(R.id.plant_tree_level);

        plantTreeView = v.findViewById(R.id.plant_tree);
        nextTreeView = v.findViewById(R.id.plant_tree_next);

        lightView = v.findViewById(R.id.bg_light);
        scoreView = v.findViewById(R.id.score);
        TextView plantTitle = v.findViewById(R.id.plant_title);
        Plant plant = PlantRepository.getInstance().plantData.d();

        boolean dataEmpty = plant == null;
        // The title differs between a first visit with no stored plant and a returning one.
        plantTitle.setText(dataEmpty ? "太棒了！你获得了一片成长森林！": "太棒了！你的森林又可以成长了！");
        // Reads plantData again before creating a Plant stamped with the current date, then passes
        // it to plantData.l and savePlant; dataEmpty keeps the state seen on entry, so the log
        // below reports empty=true.
        if (dataEmpty) {
            // 没有植物数据时新建一棵并保存
            PlantRepository repository = PlantRepository.getInstance();
            Plant newPlant = repository.plantData.d();
            if (newPlant == null) {
                newPlant = new Plant(new Date());
            }
            repository.plantData.l(newPlant);
            repository.savePlant(newPlant);
        } else if (!Optional.ofNullable(PlantRepository.getInstance().plantData.d())
        .map(Plant::canGrow)
        .orElse(true)) {
            // A stored plant that cannot grow clears the growth slot and starts
            // PlantMilestoneObserver on tapCount; a null plant here counts as growable through
            // orElse(true).
            activeDrop = -1;
            plantViewModel.tapCount.observe(getViewLifecycleOwner(), PlantMilestoneObserver.instance);
        }

        // The logged level falls back to 0 when plantData yields no plant.
        if (AccountManager.getInstance().isPlantLogEnabled()) {
            SendLogWorker.sendLog("plantStatus",
            "action=open, empty=" + dataEmpty + ", level="
            + Optional.ofNullable(PlantRepository.getInstance().plantData.d())
            .map(PlantLevelExtractor.instance)
            .orElse(0));
        }

        // Tied to the view lifecycle; each non-null plant refreshes both tree images and a
        // one-based level label, e.g. level 0 shows Level 1.
        PlantRepository.getInstance().plantData.e(getViewLifecycleOwner(), plt -> {
            if (plt != null) {
                plantTreeView.setImageResource(plt.getImageDrawable());
                levelText.setText(String.format("Level %d", plt.level + 1));
                nextTreeView.setImageResource(plt.getNextImageDrawable());

                // 不能成长时，没有水滴会触发成长
                if (!plt.canGrow())
                    activeDrop = -1;
                // Day counts are whole days from each timestamp's local date to today, e.g. a
                // plant created three calendar days ago logs fromCreateDays=3.
                if (AccountManager.getInstance().isPlantLogEnabled()) {
                    SendLogWorker.sendLog("plantStatus",
                    "action=display, level=" + plt.level
                    + ", fromCreateDays="
                    + DateTimeUtils.toLocalDate(plt.createdAt).until(LocalDate.now(), ChronoUnit.DAYS)
                    + ", fromUpdateDays="
                    + DateTimeUtils.toLocalDate(plt.updateAt).until(LocalDate.now(), ChronoUnit.DAYS));
                }
            }
        });

        // Idle starts are staggered 300 ms apart, 600/900/1200 ms here and 0/300/600 ms in the
        // other branch, where drop2 takes slot 0.
        if (AccountManager.getInstance().isPlantEffectEnabled()) {
            animateDrop(drop1, 600, 0 == activeDrop);
            animateDrop(drop2, 900, 1 == activeDrop);
            animateDrop(drop3, 1200, 2 == activeDrop);

            // With auto water, each drop gets a ViewClickRunnable posted at 2200/2700/3200 ms
            // here, 1600/2100/2600 ms in the other branch.
            if (AccountManager.getInstance().isAutoWaterEnabled()) {
                scheduleAnimation(drop1, 2200);
                scheduleAnimation(drop2, 2700);
                scheduleAnimation(drop3, 3200);
            }
        } else {
            animateDrop(drop2, 0, 0 == activeDrop);
            animateDrop(drop1, 300, 1 == activeDrop);
            animateDrop(drop3, 600, 2 == activeDrop);

            if (AccountManager.getInstance().isAutoWaterEnabled()) {
                scheduleAnimation(drop1, 1600);
                scheduleAnimation(drop2, 2100);
                scheduleAnimation(drop3, 2600);
            }
        }

        // Only when hasLaunchFlag holds do today's aha records drive HidePlantImagesObserver over
        // the three drops.
        if (hasLaunchFlag()) {
            AppDatabase.getInstance()
            .ahaRecordDao()
            .findLiveByDate(LocalDate.now())
            .observe(getViewLifecycleOwner(), new HidePlantImagesObserver(drop1, drop2, drop3));
        }

        // The same query for today is observed a second time for PlantSoundPoolInitializer;
        // PlantEnableRunnable then runs at once on this thread rather than being posted.
        if (AccountManager.getInstance().isPlantEffectEnabled()) {
            AppDatabase.getInstance()
            .ahaRecordDao()
            .findLiveByDate(LocalDate.now())
            .observe(getViewLifecycleOwner(), new PlantSoundPoolInitializer(this));

            new PlantEnableRunnable(this).run();
        }

        // The level badge and text keep their layout visibility unless the account enables them.
        if (AccountManager.getInstance().isPlantLevelVisible()) {
            levelBgView.setVisibility(View.VISIBLE);
            levelText.setVisibility(View.VISIBLE);
        }

        // Each shakeCount change reaches PlantAnimationObserver for as long as the view lives.
        plantViewModel.shakeCount.observe(
        getViewLifecycleOwner(),
        new PlantAnimationObserver(this));
    }

    /**
     * Starts an endless idle bob for one drop and wires its tap; isActive is fixed now and reaches
     * PlantGrowAnimListener when the tap's fade ends.
     */
    public void animateDrop(View v, long startDelayMs, boolean isActive) {
        // Moves by the value s_2.X returns for 27 and shrinks to 0.9; REVERSE makes each 2000 ms
        // leg alternate direction.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(v, "translationY", s_2.X(App.instance, 27.0f));
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 0.9f);
        translationY.setRepeatCount(ObjectAnimator.INFINITE);
        translationY.setRepeatMode(ObjectAnimator.REVERSE);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleX.setRepeatMode(ObjectAnimator.REVERSE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatMode(ObjectAnimator.REVERSE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, translationY);
        animatorSet.setDuration(2000);
        animatorSet.setStartDelay(startDelayMs);
        animatorSet.start();

        v.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The bob is paused, not cancelled, and the flight animates from the drop's current
            // offsets.
            animatorSet.pause();
            // Targets put the drop's centre on the tree's centre, e.g. tree x 100 width 200 gives
            // centre 200, drop x 40 width 40 gives centre 60, so translationX goes to 140.
            ObjectAnimator translationX = ObjectAnimator.ofFloat(
            view, "translationX",
            plantTreeView.getX() + plantTreeView.getWidth() / 2f - (
            view.getX() + view.getWidth() / 2f)
            ).setDuration(500);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(
            view, "translationY",
            plantTreeView.getY() + plantTreeView.getHeight() / 2f - (
            view.getY() + view.getHeight() / 2f)
            ).setDuration(500);

            // Fade starts at 300 ms and lasts 200 ms, so it ends together with the 500 ms flight.
            ObjectAnimator alpha = ObjectAnimator
            .ofFloat(view, "alpha", 0f)
            .setDuration(200);
            alpha.setStartDelay(300);
            translationX.start();
            translationY.start();
            alpha.start();

            // Added after start, it still receives the end of this fade.
            alpha.addListener(new PlantGrowAnimListener(PlantFragment.this, isActive));

            // Stops a second tap on the same drop from replaying the flight and counting again.
            view.setClickable(false);

            SendLogWorker.sendLog("plantStatus",
            "action=water, grow=" + isActive);
            if (v.getTag() instanceof View) {
                View finger = (View)v.getTag();
                ObjectAnimator fingerAlpha = ObjectAnimator
                .ofFloat(finger, "alpha", 0f).setDuration(500);
                fingerAlpha.start();
            }
            // The count is incremented only when it already holds a value; a null count stays
            // null.
            Optional.ofNullable(plantViewModel.tapCount.getValue())
            .ifPresent(new TapCountIncrementer(plantViewModel));
        }
        });

        // The finger hint pulses between full and 0.85 scale every 500 ms, starting with the
        // drop's own delay.
        if (v.getTag() instanceof View) {
            View finger = (View)v.getTag();
            ObjectAnimator scaleFX = ObjectAnimator.ofFloat(finger, "scaleX", 1f, 0.85f);
            ObjectAnimator scaleFY = ObjectAnimator.ofFloat(finger, "scaleY", 1f, 0.85f);
            scaleFX.setRepeatCount(ObjectAnimator.INFINITE);
            scaleFX.setRepeatMode(ObjectAnimator.REVERSE);
            scaleFY.setRepeatCount(ObjectAnimator.INFINITE);
            scaleFY.setRepeatMode(ObjectAnimator.REVERSE);
            AnimatorSet animatorFSet = new AnimatorSet();
            animatorFSet.playTogether(scaleFX, scaleFY);
            animatorFSet.setDuration(500);
            animatorFSet.setStartDelay(startDelayMs);
            animatorFSet.start();
        }
    }

    /**
     * Hides a drop fully, scale 0 plus INVISIBLE, and makes its finger transparent; showing it
     * again needs both scale and visibility restored.
     */
    public void resetDrop(View v) {
        v.setScaleX(0f);
        v.setScaleY(0f);
        v.setVisibility(View.INVISIBLE);
        if (v.getTag() instanceof View) {
            ((View)v.getTag()).setAlpha(0f);
        }
    }

    /**
     * Pops a view in: 500 ms from 0 up to 1.1, then 100 ms back to 1.0, so 600 ms in all after
     * delay.
     */
    public void playGrowAnimation(View tree, long delay) {
        // 从 0 放大到 1.1 倍
        ObjectAnimator fadeInX = ObjectAnimator.ofFloat(tree, "scaleX", 0.0f, 1.1f);
        ObjectAnimator fadeInY = ObjectAnimator.ofFloat(tree, "scaleY", 0.0f, 1.1f);
        
        // 缩小到1倍
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(tree, "scaleX", 1.0f);
        // Single-value animators start from the current scale, here the 1.1 left by the first set.
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(tree, "scaleY", 1.0f);
        
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(fadeInX, fadeInY);
        scaleSet.setDuration(500);

        AnimatorSet scaleDownSet = new AnimatorSet();
        scaleDownSet.playTogether(scaleDownX, scaleDownY);
        scaleDownSet.setDuration(100);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(scaleSet, scaleDownSet);// 先放大再缩小
        animatorSet.setStartDelay(delay);

        // ViewFadeInRunnable is posted with the same delay, so it runs as the scale-up begins.
        tree.postDelayed(new ViewFadeInRunnable(this, tree), delay);

        animatorSet.start();
    }

    /**
     * Brings in a hidden drop once the water sound is ready: the drop pops in like the tree, with
     * its finger hint and the water sound.
     */
    public void playDropAnimation(View drop, long delay) {
        // Reuses the tree's pop-in, which scales from 0 whatever the drop's current scale.
        playGrowAnimation(drop, delay);
    }

    public void scheduleAnimation(View p, long delay) {
        // The runnable goes on the view's own message queue and runs on the UI thread.
        p.postDelayed(new ViewClickRunnable(p), delay);
    }

    /**
     * Parks three player values in the view model, detaches this listener, passes the player to b0
     * and drops it; with no player it does nothing, so repeated calls are harmless.
     */
    public void savePlayerState() {
        if (player != null) {
            plantViewModel.startTime = player.N();
            plantViewModel.stage = player.w();
            plantViewModel.ready = player.i();
            player.removeListener(this);
            player.b0();
            player = null;
        }
    }

    /**
     * Multiplies red, green and blue by one factor with alpha kept at 1, e.g. 0.5 halves each
     * channel.
     */
    public void setSaturation(ImageView imageView, float saturation) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setScale(saturation, saturation, saturation, 1);
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    /**
     * Below API 24 music is saved on pause and restarted on resume; from 24 on, onStop and onStart
     * do it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT < 24) {
            savePlayerState();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT >= 24) {
            savePlayerState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT >= 24) {
            startMusic();
        }
    }

    /**
     * Also starts music from API 24 on when onStart left no player, e.g. when startMusic returned
     * early for lack of a context.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Util.SDK_INT < 24 || player == null) {
            startMusic();
        }
    }

    /**
     * False when there is no activity or when FromHomeExtractor maps the intent to null.
     */
    public boolean hasLaunchFlag() {
        return (Boolean) Optional
        .ofNullable(getActivity()).map(Activity::getIntent)
        .map(FromHomeExtractor.instance)
        .orElse(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Released only if something assigned it.
        if (soundPool != null) {
            soundPool.release();
        }
    }
}
