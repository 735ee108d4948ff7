/*
 * Holds the ambiance list for the wallpaper pickers and builds it in two stages. It observes the
 * current user's download records in the database. When the list is empty or reload is set, it
 * publishes the built-ins plus the complete, received downloads sorted by index, then requests the
 * scene list from the server. ResponseMapper merges the reply with those downloads, and
 * SceneListConsumer publishes the result with the built-ins in front. A session change sets reload
 * and observes the new user's downloads.
 */
package app.sheet;

import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.SceneSimple;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.DownloadAndAmbiance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import m.p.p_2;

import app.BaseViewModel;
import app.common.state.AccountManager;
import app.common.state.UserSession;
import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;
import app.home.bind.HomeViewModel;
import app.data.evaluation.ApiClient;

public class WallPaperViewModel extends BaseViewModel {
    /**
     * Read at construction and again on every observeDownloads call.
     */
    public boolean enabled = HomeViewModel.isNightTime();
    public p_2<List<Ambiance>> scenes = new p_2<>();
    /** The name the scene pickers use for {@link #scenes}: the same LiveData. */
    public final p_2<List<Ambiance>> ambiances = scenes;
    public final p_2<Integer> selectedId = new p_2<>();
    /**
     * Replaced on each observeDownloads call, which first detaches downloadObserver from the old
     * source so that only one source feeds it.
     */
    public LiveData<List<DownloadAndAmbiance>> downloadsLiveData;
    /** Set when the session changes, so that the new user's downloads rebuild the list. */
    public boolean reload;
    public final Observer<List<DownloadAndAmbiance>> downloadObserver = new Observer<List<DownloadAndAmbiance>>() {
        @Override public void onChanged(List<DownloadAndAmbiance> list) {
            // Builds the list only while scenes is empty or the session changed; later database
            // emissions leave the current list untouched.
            if (WallPaperViewModel.this.scenes.d() == null || reload) {
                // This is cleared first, so later emissions from the same source do not rebuild
                // the list again.
                reload = false;
                ArrayList arrayList = new ArrayList();
                // Maps id to local ambiance; ResponseMapper takes this array and removes every id
                // the server returns.
                SparseArray sparseArray = new SparseArray();

                arrayList.addAll(0, AmbiancePlayerViewModel.builtInAmbiances);

                for (DownloadAndAmbiance downloadAndAmbiance : list) {
                    // Only downloads that are both complete and received count as local, and only
                    // these are merged with the server list.
                    if (downloadAndAmbiance.isDownloadComplete() && downloadAndAmbiance.isReceived()) {
                        arrayList.add(downloadAndAmbiance.ambiance);
                        sparseArray.append((int) downloadAndAmbiance.ambiance.id, downloadAndAmbiance.ambiance);
                    }
                }
                Collections.sort(arrayList, IndexOrderComparator.INSTANCE);
                Objects.requireNonNull(AccountManager.getInstance());
                // Publishing the local list first gives the pickers something to show before the
                // server replies. It also makes scenes non-null, so later database emissions skip
                // this block.
                WallPaperViewModel.this.scenes.l(arrayList);
                e.m.a.a.b("start load scenes from net");
                Objects.requireNonNull(AccountManager.getInstance());
                s.a.e_2<Response<List<SceneSimple>>> request = ApiClient.getService(1).getScenes();
                s.a.i ioScheduler = s.a.t.a.c_4;
                // The mapper gets this call's sparseArray, so the server list is merged with
                // exactly the downloads gathered above; SceneListConsumer handles the result and
                // ErrorConsumer handles failures.
                request.j(ioScheduler)
                    .g(ioScheduler)
                    .f(new ResponseMapper(WallPaperViewModel.this, sparseArray))
                        .g(s.a.o.a.a.a())
                        .h(new SceneListConsumer(WallPaperViewModel.this), new ErrorConsumer(WallPaperViewModel.this));
            }
        }
    };
    public WallPaperViewModel() {
        // Observation starts in the constructor, so the first database emission builds the initial
        // list.
        observeDownloads();
    }

    @Override
    public void onCleared() {
        // observeForever is not bound to a lifecycle, so without this removal the database source
        // would keep calling into a cleared view model.
        this.downloadsLiveData.removeObserver(downloadObserver);
        super.onCleared();
    }

    @Override
    public void onSessionChanged() {
        // reload must be set before observing, since the new source's first emission checks it and
        // would otherwise skip the rebuild.
        this.reload = true;
        observeDownloads();
    }

    public void observeDownloads() {
        this.enabled = HomeViewModel.isNightTime();
        LiveData<List<DownloadAndAmbiance>> liveData = this.downloadsLiveData;
        // The source is null on the first call, made from the constructor.
        if (liveData != null) {
            liveData.removeObserver(this.downloadObserver);
        }
        // The query is keyed by the current uid, so a new user needs a new query.
        this.downloadsLiveData = AppDatabase.getInstance().downloadAndAmbianceDao().getDownloadAndAmbiances(UserSession.getInstance().getUid());
        this.downloadsLiveData.observeForever(this.downloadObserver);
    }

    public void ensureAuth() {
        Objects.requireNonNull(AccountManager.getInstance());
    }

    public Ambiance findById(int id) {
        // Linear scan of the published list; the result is null when no list exists yet or no
        // ambiance has that id.
        List<Ambiance> list = this.scenes.d();
        if (list == null) {
            return null;
        }
        for (Ambiance ambiance : list) {
            if (ambiance.id == id) {
                return ambiance;
            }
        }
        return null;
    }

    public Ambiance findAmbiance(int id) {
        return findById(id);
    }

    /** Builds the list again from the user's downloads and the server, taking in new downloads. */
    public void refresh() {
        observeDownloads();
    }
}
