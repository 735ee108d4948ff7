/*
 * Stores ambiance scenes and per-user download flags through the app database DAOs. Scenes are
 * saved by upsert, deleted together with their download rows, and looked up by id, with two
 * negative ids reserved for built-in scenes. Each mark method follows one pattern: find the user's
 * download row for an ambiance, create it if absent, set a single flag and write the row back. The
 * writing methods are synchronized on the singleton, so two find-then-insert sequences cannot
 * interleave.
 */
package app.common.state;

import app.ambiance.scenes.listeners.AmbiancePlayerViewModel;

import cn.seltador.ease.domain.model.Ambiance;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Download;

import e.m.a.Logger;

public class AmbianceRepository {
    public static volatile AmbianceRepository instance;

    /**
     * Creates the singleton lazily on the first call.
     */
    public static AmbianceRepository getInstance() {
        if (instance == null) {
            instance = new AmbianceRepository();
        }
        return instance;
    }

    /**
     * 保存场景
     */
    public synchronized Ambiance saveAmbiance(Ambiance ambiance) {
        // A null input writes nothing and returns null.
        if (ambiance == null) {
            return null;
        }
        // This is an upsert by id: it inserts when no row has this id and updates otherwise. The
        // same object is returned either way.
        if (AppDatabase.getInstance().ambianceDao().findById(ambiance.id) == null) {
            AppDatabase.getInstance().ambianceDao().insertAll(ambiance);
        } else {
            AppDatabase.getInstance().ambianceDao().update(ambiance);
        }
        return ambiance;
    }

    public synchronized void deleteAmbiance(Ambiance ambiance) {
        AppDatabase.getInstance().ambianceDao().delete(ambiance);
        // The download rows are removed after the ambiance row, and the id is cast to int for this
        // query.
        AppDatabase.getInstance().downloadDao().deleteByAmbianceId((int) ambiance.id);
    }

    /**
     * 查询某个场景
     */
    public Ambiance findAmbiance(long id) {
        // Non-negative ids are read from the database. A negative id resolves only to a built-in
        // scene: -10001 to NIGHT, -10000 to LAKE, and any other negative id to null.
        if (id >= 0L) {
            return AppDatabase.getInstance().ambianceDao().findById(id);
        }
        return id == -10001L ? AmbiancePlayerViewModel.NIGHT :
                id == -10000L ? AmbiancePlayerViewModel.LAKE : null;
    }

    /**
     * 标记音频已经下载
     */
    public synchronized void markDownloadAudio(long id, boolean isAudioDownloaded) {
        Logger.b("download ambiance mark: " + id);
        // Download rows are keyed by ambiance id plus the current uid. A missing row is created
        // with only the audio flag set from the argument; an existing row has its audio flag
        // overwritten and is then updated.
        Download download = AppDatabase.getInstance().downloadDao().findByAmbianceId(id, UserSession.getInstance().getUid());
        if (download == null) {
            download = Download.createByAmbianceId(id);
            download.audio = isAudioDownloaded;
            AppDatabase.getInstance().downloadDao().insertAll(download);
        } else {
            download.audio = isAudioDownloaded;
            AppDatabase.getInstance().downloadDao().update(download);
        }
    }

    /**
     * 标记图片已经下载
     */
    public synchronized void markDownloadImage(long id, boolean isImageDownloaded) {
        Logger.b("download ambiance mark: " + id);
        // Uses the same lookup and insert-or-update as markDownloadAudio, but sets only the image
        // flag.
        Download download = AppDatabase.getInstance().downloadDao().findByAmbianceId(id, UserSession.getInstance().getUid());
        if (download == null) {
            download = Download.createByAmbianceId(id);
            download.image = isImageDownloaded;
            AppDatabase.getInstance().downloadDao().insertAll(download);
        } else {
            download.image = isImageDownloaded;
            AppDatabase.getInstance().downloadDao().update(download);
        }
    }

    /**
     * 标记视频已经下载
     */
    public synchronized void markDownloadVideo(long id, boolean isVideoDownloaded) {
        Logger.b("download ambiance mark: " + id);
        // Uses the same lookup and insert-or-update, but sets only the video flag.
        Download download = AppDatabase.getInstance().downloadDao().findByAmbianceId(id, UserSession.getInstance().getUid());
        if (download == null) {
            download = Download.createByAmbianceId(id);
            download.video = isVideoDownloaded;
            AppDatabase.getInstance().downloadDao().insertAll(download);
        } else {
            download.video = isVideoDownloaded;
            AppDatabase.getInstance().downloadDao().update(download);
        }
    }

    /**
     * 标记内容被领取
     */
    public synchronized void markDownloadReceived(long id, boolean isReceived) {
        Logger.b("download ambiance mark: " + id);
        Download download = AppDatabase.getInstance().downloadDao().findByAmbianceId(id, UserSession.getInstance().getUid());
        if (download == null) {
            download = Download.createByAmbianceId(id);
            download.received = isReceived;
            // A newly created row copies the image, video and audio flags from the row stored
            // under uid 0, so download state recorded there carries over to this user.
            Download guestDownload = AppDatabase.getInstance().downloadDao().findByAmbianceId(id, 0L);
            if (guestDownload != null) {
                download.image = guestDownload.image;
                download.video = guestDownload.video;
                download.audio = guestDownload.audio;
            }
            AppDatabase.getInstance().downloadDao().insertAll(download);
        } else {
            // An existing row keeps its own file flags; only received changes.
            download.received = isReceived;
            AppDatabase.getInstance().downloadDao().update(download);
        }
    }
}
