/*
 * Reacts to the download events of VoiceDownloadManager2's client, which registers this listener
 * in its constructor. Failures and progress are forwarded to the manager's errorIds and
 * progressUpdates streams. A completed download is handled on TaskExecutor. An "apk" tag starts
 * the install job; any other tag moves the file from the temporary directory into the voice
 * directory and then, by tag, marks a voice row in the database or an ambiance asset as
 * downloaded. The callbacks with empty bodies ignore their events.
 */
package app.common.state;

import android.content.ComponentName;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import cn.seltador.ease.app.App;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.upgrade.DownloadService;
import cn.seltador.ease.upgrade.InstallJobService;

import app.util2.TaskExecutor;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.DownloadBlock;

import e.a.a.c;
import e.a.a.j;
import e.a.a.q_2;
import e.m.a.a;

import java.io.File;
import java.util.List;

public class VoiceDownloadListener implements j {
    public final VoiceDownloadManager2 downloadManager;

    public VoiceDownloadListener(VoiceDownloadManager2 downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void a(Download download, List<? extends DownloadBlock> list, int i) {

    }

    @Override
    public void b(Download download, c fetchException, Throwable throwable) {
        a.g(2, "download error vid: " + download, fetchException, throwable);
        // fetch.p receives the failed download's id before subscribers learn of the failure
        // through errorIds.
        downloadManager.fetch.p(download.getId());

        downloadManager.errorIds.i(download.getIdentifier());
    }

    @Override
    public void c(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        a.g(2, "progress", download.getProgress(), download.getTag(), download.f0());

        // Every progress event is passed on as the whole Download, so listeners can read its
        // progress and tag.
        downloadManager.progressUpdates.i(download);
    }

    @Override
    public void d(Download download, DownloadBlock downloadBlock, int totalBlocks) {
    }

    @Override
    public void h(Download download) {
    }

    @Override
    public void k(Download download) {
    }

    @Override
    public void n(Download download) {
    }

    @Override
    public void o(Download download) {
    }

    @Override
    public void q(Download download) {
    }

    @Override
    public void s(Download download) {
    }

    @Override
    public void u(Download download) {
    }

    @Override
    public void x(Download download) {
        a.b("download result vid: " + download.getIdentifier() + "status: " + download.O0());
        // Only a COMPLETED status leads to further work; any other status ends after the a.b call
        // above.
        if (download.O0() == q_2.COMPLETED) {
            // 完成下载

            long id = download.getIdentifier();
            String tag = download.getTag();

            a.b("download result vid: " + id);
            a.g(2, "download result tag: " + tag, download.f0(), download.getIdentifier());

            // The file move and the database writes run on TaskExecutor instead of inside this
            // callback; id and tag are captured beforehand.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // A null tag fails this check and every one below, so the file is moved but
                    // nothing is marked.
                    if ("apk".equals(tag)) {
                        App app = App.instance;
                        String filePath = download.l0();
                        int jobId = InstallJobService.JOB_ID;
                        Intent intent = new Intent(app, DownloadService.class);
                        intent.setAction("cn.ease.versionserver.action.INSTALL");
                        intent.putExtra("cn.ease.versionserver.extra.DOWNLOAD_FILE", filePath);
                        ComponentName component = new ComponentName(app, InstallJobService.class);
                        // The intent names DownloadService, the install action and the downloaded
                        // file path, and is enqueued to InstallJobService under job id 10001.
                        JobIntentService.enqueueWork(app, component, 10001, intent);
                    } else {
                        // move into the voice dir
                        File destFile = downloadManager.getVoiceFile(download.c0());
                        // On a failed rename the file stays in the temp directory and no record
                        // below is marked downloaded.
                        if (!new File(download.l0()).renameTo(destFile)) {
                            a.b("download move failed vid: " + id);
                            return;
                        }

                        // The tags voice, voice_fg and voice_bg share one database row per voice
                        // and user, and each sets its own flag.
                        if ("voice".equals(tag)) {
                            // record download complete
                            VoiceDownloadManager manager = VoiceDownloadManager.getInstance();
                            long voiceId = id;
                            // Locking on the VoiceDownloadManager singleton makes the lookup and
                            // the insert-or-update a single step across the three voice branches.
                            // So when a voice and its foreground track finish together, only one
                            // row is created and both flags end up set.
                            synchronized (manager) {
                                a.b("download mark: " + voiceId);
                                long userId = UserSession.getInstance().getUserId();
                                // The row is looked up by voice id and the current user's id, so
                                // each user keeps separate download flags.
                                cn.seltador.ease.storage.dao.Download record = AppDatabase.getInstance().downloadDao()
                                        .findByVoiceId(voiceId, userId);
                                // Without a row, a new one is created from the voice id with only
                                // this flag set. An existing row keeps its other flags and gains
                                // this one.
                                if (record == null) {
                                    cn.seltador.ease.storage.dao.Download created = cn.seltador.ease.storage.dao.Download.createByVoiceId(voiceId);
                                    created.voice = true;
                                    AppDatabase.getInstance().downloadDao().insertAll(created);
                                } else {
                                    record.voice = true;
                                    AppDatabase.getInstance().downloadDao().update(record);
                                }
                            }
                        } else if ("voice_fg".equals(tag)) {
                            // Same steps as the voice branch, setting fgVoice instead.
                            a.g(2, "mark voice fg downloaded", id);
                            VoiceDownloadManager manager = VoiceDownloadManager.getInstance();
                            long voiceId = id;
                            synchronized (manager) {
                                a.b("download voice mark fg: " + voiceId);
                                cn.seltador.ease.storage.dao.Download record = AppDatabase.getInstance().downloadDao()
                                        .findByVoiceId(voiceId, UserSession.getInstance().getUserId());
                                if (record == null) {
                                    cn.seltador.ease.storage.dao.Download created = cn.seltador.ease.storage.dao.Download.createByVoiceId(voiceId);
                                    created.fgVoice = true;
                                    AppDatabase.getInstance().downloadDao().insertAll(created);
                                } else {
                                    record.fgVoice = true;
                                    AppDatabase.getInstance().downloadDao().update(record);
                                }
                            }

                        } else if ("voice_bg".equals(tag)) {
                            a.g(2, "mark voice fg downloaded", id);
                            // Same steps again, setting bgVoice.
                            VoiceDownloadManager manager = VoiceDownloadManager.getInstance();
                            long voiceId = id;
                            synchronized (manager) {
                                a.b("download voice mark bg: " + voiceId);
                                cn.seltador.ease.storage.dao.Download record = AppDatabase.getInstance().downloadDao()
                                        .findByVoiceId(voiceId, UserSession.getInstance().getUserId());
                                if (record == null) {
                                    cn.seltador.ease.storage.dao.Download created = cn.seltador.ease.storage.dao.Download.createByVoiceId(voiceId);
                                    created.bgVoice = true;
                                    AppDatabase.getInstance().downloadDao().insertAll(created);
                                } else {
                                    record.bgVoice = true;
                                    AppDatabase.getInstance().downloadDao().update(record);
                                }
                            }

                        } else if ("ambiance_video".equals(tag)) {
                            // Ambiance files have no per-user row; AmbianceRepository is told that
                            // this id's video is downloaded.
                            a.g(2, "mark scenes video downloaded", id);
                            AmbianceRepository.getInstance().markDownloadVideo(id, true);

                        } else if ("ambiance_audio".equals(tag)) {
                            a.g(2, "mark scenes audio downloaded", id);

                            // Audio and image follow the same call, each with its own marker.
                            AmbianceRepository.getInstance().markDownloadAudio(id, true);
                        } else if ("ambiance_image".equals(tag)) {
                            a.g(2, "mark scenes image downloaded", id);
                            AmbianceRepository.getInstance().markDownloadImage(id, true);

                        }
                    }
                }
            });

        }
    }

    @Override
    public void y(Download download, boolean waitingOnNetwork) {

    }

}
