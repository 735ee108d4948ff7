/*
 * Holds the state of the ambiance player screen. The theme list starts from two built-in themes
 * and is rebuilt by downloadObserver each time the per-user download query emits.
 * reloadDownloads() swaps that query on creation, on session change and from RestrictObserver. Pik
 * mode, bar visibility, lock and seek position are held beside it, and the boolean getters treat
 * null as false.
 */
package app.ambiance.scenes.listeners;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.seltador.ease.app.App;
import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.fm.R;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.DownloadAndAmbiance;
import cn.seltador.ease.storage.dao.Restrict;

import com.google.android.exoplayer2.upstream.RawResourceDataSource;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.BaseViewModel;
import app.common.state.RestrictRepository;
import app.common.state.SceneStatusLogger;
import app.common.state.SettingStore;
import app.common.state.UserSession;
import app.home.bind.HomeViewModel;
import app.util2.DeviceUtils;

import m.p.p_2;

public class AmbiancePlayerViewModel extends BaseViewModel {
    /**
     * Filled once by the static block with LAKE then NIGHT. Every list built by downloadObserver
     * starts from a copy of it.
     */
    public static final ArrayList<Ambiance> builtInAmbiances = new ArrayList<>();
    private static final String NIGHT_NAME = "月夜";

    private static final String LAKE_NAME = "静谧";

    //主题
    public static final Ambiance NIGHT;
    /**
     * Both constants are built in the static block below. Static initializers run in source order,
     * so builtInAmbiances already exists when they are added to it.
     */
    public static final Ambiance LAKE;

    //下载或者目录数据
    public LiveData<List<DownloadAndAmbiance>> downloads;
    /**
     * Rebuilds ambianceList from each download list. The result is the built-ins plus downloads
     * that are complete, received and not locked, sorted by index.
     */
    public final Observer<List<DownloadAndAmbiance>> downloadObserver = new Observer() {

        @Override
        public void onChanged(Object object) {
            List<DownloadAndAmbiance> downloads = (List<DownloadAndAmbiance>) object;
            List<Ambiance> data = new ArrayList<>(builtInAmbiances);

            //接收本地资源 包括本地和下载的
            long id = -1;
            // id tracks the last ambiance added, so only back-to-back repeats are dropped: ids 7,
            // 7, 9, 7 add 7, 9, 7. Locked items never reach the list. A locked item that isn't
            // current fails the outer test, and one that is current is reset below.
            for (DownloadAndAmbiance item : downloads) {
                //如果下载完成和已经接收
                if (item.isDownloadComplete() && item.isReceived()) {
                    //不需要主题锁 或者 需要主题锁的时候当前选中背景是选中的
                    if (!item.showLock() || SettingStore.getInstance().isCurrentAmbiance(item.ambiance)) {
                        //需要锁，并且当前设置的是它，就切换回默认主题并跳过它
                        if (item.showLock() && SettingStore.getInstance().isCurrentAmbiance(item.ambiance)) {
                            // The current ambiance is locked, so the setting falls back to LAKE,
                            // and refresh() runs with LAKE already stored before the item is
                            // skipped.
                            Ambiance switching = defaultAmbiance();
                            SettingStore.getInstance().setAmbiance(switching);
                            SettingStore.getInstance().refresh();
                            continue;
                        }
                        if (id != item.ambiance.id) {
                            //跳过连续重复的主题
                            //添加主题
                            data.add(item.ambiance);
                            id = item.ambiance.id;
                        }
                    }
                }
            }
            // Collections.sort is stable, so ambiances with equal indexes keep the built-ins ahead
            // of downloads.
            Collections.sort(data, AmbianceIndexComparator.INSTANCE);
            ambianceList.l(data);
        }
    };
    //pick模式
    public final p_2<Boolean> pikModeState = new p_2<>();
    //封面显示状态
    public final p_2<Boolean> barVisibleState = new p_2<>();
    public final p_2<Boolean> lockState = new p_2<>();
    public final p_2<Long> seekPosition = new p_2<>();
    //是否vip
    public boolean vip = RestrictRepository.getInstance().hasTotalSpendOut();
    /**
     * RestrictObserver compares vip, read once when the view model is created, with the
     * repository's current value.
     */
    public final Observer<Restrict> restrictObserver = new RestrictObserver(this);
    //夜间主题启用
    public boolean featureEnabled = HomeViewModel.isNightTime();
    //主题列表状态
    public p_2<List<Ambiance>> ambianceList;
    //Ambiance data
    static {
        //夜间
        NIGHT = new Ambiance(
                -10001L,
                NIGHT_NAME,
                Uri.parse("asset:///night.mp4"),
                RawResourceDataSource.buildRawResourceUri(R.raw.night_audio),
                DeviceUtils.resourceUri(App.instance, R.drawable.night_pic),
                new int[]{0x314266, 0xff322b4f, 0xff322b4f},
                new int[]{0xff322b4f, 0xff08091d},
                new int[]{0xff2e1269, 0xff0c0224},
                new int[]{0xff201a3a, 0xff08091d}
        );
        //宁静
        LAKE = new Ambiance(
                -10000L,
                LAKE_NAME,
                Uri.parse("asset:///lake.mp4"),
                RawResourceDataSource.buildRawResourceUri(R.raw.lake_audio),
                DeviceUtils.resourceUri(App.instance, R.drawable.lake_pic),
                new int[] { 0x3475aa, 0xcc399bda , 0xff3890d8},
                new int[]{0xff388fd8, 0xff254491, 0xff02091e},
                new int[]{0xff3879ab, 0xff3557a9, 0xff3636a7},
                new int[]{0xff3865d4, 0xff0a0f36}
        );
        // Links the two built-ins both ways, with LAKE as parent and NIGHT as child.
        LAKE.child = NIGHT;
        NIGHT.parent = LAKE;
        //静谧、月夜
        builtInAmbiances.add(LAKE);
        builtInAmbiances.add(NIGHT);
    }


    public AmbiancePlayerViewModel() {
        pikModeState.l(false);
        lockState.l(false);
        barVisibleState.l(false);
        // ambianceList must exist before reloadDownloads(). observeForever can deliver an existing
        // value at once, and downloadObserver writes to ambianceList.
        ambianceList = new p_2<>();
        //加载数据
        reloadDownloads();

        // The same restrictObserver instance goes to j() in onCleared(), so it must stay one final
        // field.
        RestrictRepository.getInstance().restrict.f(restrictObserver);
    }

    /**
     * Fallback theme that downloadObserver stores when a locked current theme is dropped.
     */
    public static Ambiance defaultAmbiance() {
        return LAKE;
    }

    /**
     * 重写清理方法
     */
    @Override
    public void onCleared() {
        RestrictRepository.getInstance().restrict.j(restrictObserver);
        // observeForever has no lifecycle owner, so the observer must be removed here or the query
        // keeps calling into a cleared view model.
        downloads.removeObserver(downloadObserver);
        super.onCleared();
    }

    /**
     * 重新加载Session
     */
    @Override
    public void onSessionChanged() {
        // A new session can change the uid, so the download query is rebuilt for it.
        reloadDownloads();
    }

    /**
     * 加载下载
     */
    public void reloadDownloads() {
        featureEnabled = HomeViewModel.isNightTime();
        // Detach from the previous query first, so only the latest query feeds downloadObserver.
        if (downloads != null){
            downloads.removeObserver(downloadObserver);
        }
        // The query is keyed by the session uid at call time, so a later uid change needs another
        // reload.
        downloads = AppDatabase.getInstance()
                .downloadAndAmbianceDao()
                .getDownloadAndAmbiances(UserSession.getInstance().getUid());
        downloads.observeForever(downloadObserver);
    }


    /**
     * id查找模式
     * @param ambianceId 主题id
     * @return 查找到的ambiance
     */
    public Ambiance findAmbiance(int ambianceId) {
        // Linear scan that returns the first match. It returns null when the list is unset or
        // holds no such id. The int argument widens to long for the compare.
        List<Ambiance> value = ambianceList.d();
        Ambiance result = null;
        if (value != null) {
            for (Ambiance input : value) {
                if (input.id == ambianceId) {
                    result = input;
                    break;
                }
            }
        }
        return result;
    }

    public boolean isPikModeOn() {
        // A null value counts as off.
        return pikModeState.d() != null && pikModeState.d();
    }

    /** The player's immersive mode: the scene picture fills the screen (pik mode). */
    public boolean isImmersive() {
        return isPikModeOn();
    }

    public boolean isBarVisible() {
        return barVisibleState.d() != null && barVisibleState.d();
    }

    public boolean isLocked() {
        // A null value counts as unlocked.
        return Optional.ofNullable(lockState.d()).orElse(false);
    }
    /**
     * 设置图片模式
     * @param enable 使能
     */
    public void setPikMode(boolean enable) {
        // Writes only when the value differs from the current one.
        if (isPikModeOn() != enable) {
            pikModeState.l(enable);
        }
    }

    public void setBarVisible(boolean visible) {
        if (isBarVisible() != visible) {
            barVisibleState.l(visible);
            // After a change, the store's current ambiance, if any, goes to SceneStatusLogger with
            // "show" or "hide". Nothing is passed when the store holds none.
            SettingStore store = SettingStore.getInstance();
            String status = visible ? "show" : "hide";
            Optional.ofNullable(store.ambiance.d()).ifPresent(new SceneStatusLogger(status));
        }
    }

    public void setLocked(Boolean locked) {
        if (lockState.d() != locked) {
            lockState.l(locked);
        }
    }

    public void setSeekPosition(long position) {
        // Written on every call, with no change check, unlike the other setters.
        seekPosition.l(position);
    }


}
