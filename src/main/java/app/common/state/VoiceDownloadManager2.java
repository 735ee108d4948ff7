/*
 * Sets up the download side once: the voice and voice_tmp directories under the app files
 * directory, plus two download objects built from one configuration, with VoiceDownloadListener
 * attached to the second. enqueueDownload writes each request into the temporary directory. The
 * listener later moves finished files into the voice directory, where getVoiceFile and
 * isDownloaded look for them. Failures and progress come back through errorIds and
 * progressUpdates, which are also exposed under the other names below.
 */
package app.common.state;

import android.content.Context;
import android.os.Handler;

import cn.seltador.ease.app.App;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;

import e.a.a.a.a;
import e.a.a.a.r_2;
import e.a.a.d;
import e.a.a.m_2;
import e.a.a.o_2;
import e.a.a.r.f;
import e.a.b.c;
import e.a.b.g;
import e.a.b.l_2;
import e.a.b.n_2;
import e.a.c.b;
import e.p.c.c$i;

import java.io.File;

import m.p.p_2;
import m.y.s_2;

import u.o.b.e_2;

/**
 * The download side of VoiceDownloadManager: the Fetch client, the voice directories and the
 * download streams. There is one instance, VoiceDownloadManager's.
 */
public class VoiceDownloadManager2 {

    public static volatile VoiceDownloadManager2 instance;
    /**
     * Filled by the listener with the identifier of each failed download.
     */
    public p_2<Long> errorIds = new p_2<>();
    /**
     * Filled by the listener with every progress update.
     */
    public p_2<Download> progressUpdates = new p_2<>();
    public final File voiceDir;
    public final File tmpDir;
    /**
     * The listener hands the ids of failed downloads to this object's p.
     */
    public final d fetch;
    /**
     * Takes the enqueued requests and carries the listener; rxFetch refers to the same object.
     */
    public final b fetchClient;
    /*
     * The same streams and client under the names the player, the upgrade service, the ambiance
     * screen and the tag remover use.
     */
    public final p_2<Long> failedDownload = errorIds;
    public final p_2<Download> downloadProgress = progressUpdates;
    public final p_2<Download> downloadUpdates = progressUpdates;
    /** Identifiers whose downloads were removed by tag; the upgrade service stops on its own. */
    public final p_2<Long> stopEvent = new p_2<>();
    public final p_2<Long> removedIdentifiers = stopEvent;
    public final b rxFetch;

    public VoiceDownloadManager2() {
        File filesDir = App.instance.getFilesDir();
        voiceDir = new File(filesDir, "voice");
        // Both directories are made here when absent, before any request or rename uses them.
        if (!voiceDir.exists()) {
            voiceDir.mkdir();
        }

        tmpDir = new File(filesDir, "voice_tmp");
        if (!tmpDir.exists()) {
            tmpDir.mkdir();
        }

        Context context = App.instance;
        Context appContext = context.getApplicationContext();
        c defaultDownloader = e.a.a.x.b.e_4;
        e.a.a.c defaultError = e.a.a.x.b.a;
        m_2 networkType = m_2.GLOBAL_OFF;
        n_2 logger = e.a.a.x.b.g;
        g fileDownloader = e.a.a.x.b.f;
        String storagePath = c$i.X(appContext);
        e.a.b.b storageResolver = new e.a.b.b(appContext, storagePath);
        o_2 sortOrder = e.a.a.x.b.c_4;
        // The logger is turned off in both cases. For the e.a.b.e_2 kind, its name field is also
        // replaced by the fetch name when e_2.a matches it against "fetch2".
        if (logger instanceof e.a.b.e_2) {
            logger.setEnabled(false);
            e.a.b.e_2 fetchLogger = (e.a.b.e_2) logger;
            if (e_2.a(fetchLogger.b, "fetch2")) {
                fetchLogger.b = "LibGlobalFetchLib";
            }
        } else {
            logger.setEnabled(false);
        }
        // A single configuration feeds both r_2.a calls below, so both download objects share its
        // name and settings.
        e.a.a.e_2 configuration = new e.a.a.e_2(appContext, "LibGlobalFetchLib", 9, 2000L, false, defaultDownloader,
                networkType, logger, true, true, fileDownloader, false, true, storageResolver, null, null, null,
                sortOrder, null, 300000L, true, -1, true, null, null);
        r_2 modulesHolder = r_2.d;
        r_2.b modules = r_2.a(configuration);
        e.a.a.e_2 moduleConfig = modules.f;
        String fetchName = moduleConfig.b;
        l_2 workerHandler = modules.g;
        Handler mainHandler = modules.k;
        e.a.a.a.b fetchHandler = modules.e_4;
        n_2 moduleLogger = moduleConfig.h;
        a listenerModule = modules.l;
        f databaseModule = modules.h;
        fetch = new e.a.a.a.d(fetchName, moduleConfig, workerHandler, mainHandler, fetchHandler, moduleLogger,
                listenerModule, databaseModule);
        r_2.b clientModules = r_2.a(configuration);
        e.a.a.e_2 clientConfig = clientModules.f;
        String clientName = clientConfig.b;
        l_2 clientWorkerHandler = clientModules.g;
        Handler clientMainHandler = clientModules.k;
        e.a.a.a.b clientFetchHandler = clientModules.e_4;
        n_2 clientLogger = clientConfig.h;
        a clientListenerModule = clientModules.l;
        f clientDatabaseModule = clientModules.h;
        fetchClient = new e.a.c.c(clientName, clientConfig, clientWorkerHandler, clientMainHandler,
                clientFetchHandler, clientLogger, clientListenerModule, clientDatabaseModule);
        // Registered once here, so every event of fetchClient reaches the listener with this
        // manager as its target.
        fetchClient.a(new VoiceDownloadListener(this));
        rxFetch = fetchClient;
    }

    public static VoiceDownloadManager2 getInstance() {
        if (instance == null) {
            // The holder is filled from VoiceDownloadManager's instance, so once set, both
            // getInstance methods hand out that same object.
            instance = VoiceDownloadManager.getInstance();
        }
        return instance;
    }

    public e.a.c.a<Request> enqueueDownload(String url, long identifier, String tag) {
        // The temporary file name comes from s_2.g0(url), the same call getVoiceFile uses, so one
        // URL maps to matching names in voice_tmp and voice.
        File p = new File(tmpDir, s_2.g0(url));

        String filePath = p.getAbsolutePath();

        // 下载输出
        Request request = new Request(url, filePath);

        request.b(e.a.a.n_2.HIGH);

        request.a(m_2.ALL);

        // The int field gets only the low 32 bits of identifier, while a_4 holds the full long.
        request.b_3 = (int) identifier;
        request.a_4 = identifier;

        // The listener's completion branch picks its action from this tag; for example, "voice_fg"
        // sets fgVoice on the voice's row.
        request.f_3 = tag;

        return fetchClient.b(request);
    }

    public boolean isDownloaded(String url) {
        // True only once a file exists at the voice path; a download still sitting in voice_tmp
        // counts as not downloaded.
        return getVoiceFile(url).exists();
    }

    public File getVoiceFile(String url) {
        return new File(voiceDir, s_2.g0(url));
    }

}
