/*
 * Reads and writes voice content and per-user download rows in the app database for the uid from
 * UserSession. saveVoice upserts a voice by id. markDownloaded upserts that user's download row
 * with all three voice flags set. isVoiceCached needs both rows plus the voice's own cached state.
 */
package app.common.state;

import androidx.lifecycle.LiveData;

import cn.seltador.ease.domain.model.VoiceContent;
import cn.seltador.ease.storage.dao.AppDatabase;
import cn.seltador.ease.storage.dao.Download;
import cn.seltador.ease.storage.dao.DownloadAndVoice;

import e.m.a.a;

import java.util.List;

/**
 * 音频下载控制
 *
 */
public class VoiceDownloadManager extends VoiceDownloadManager2 {
	public static volatile VoiceDownloadManager instance;
    public static VoiceDownloadManager getInstance() {
        if (instance == null) {
            instance = new VoiceDownloadManager();
        }
        return instance;
    }

    public VoiceDownloadManager() {}

    /**
     * The query is bound to the uid at call time; after a user change a new call is needed.
     */
    public LiveData<List<DownloadAndVoice>> getDownloads() {
        return AppDatabase.getInstance().downloadAndVoiceDao().getDownloadAndVoices(UserSession.getInstance().getUid());
    }

    /**
     * Inserts when no row has this id, otherwise updates; either way the same object is returned,
     * and null returns null without touching the database.
     */
    public VoiceContent saveVoice(VoiceContent voice) {
		if (voice == null) {
            return null;
        }
        VoiceContent data = AppDatabase.getInstance().voiceContentDao().findById(voice.id);
        if (data == null) {
            AppDatabase.getInstance().voiceContentDao().insertAll(voice);
            return voice;
        }
        AppDatabase.getInstance().voiceContentDao().update(voice);
        return voice;
    }

    /**
     * True only when the voice row exists, this user has a download row for it and isCached()
     * holds.
     */
    public boolean isVoiceCached(long id) {
		VoiceContent voice = AppDatabase.getInstance().voiceContentDao().findById(id);
		if (voice == null) {
            return false;
        }
        Download download = AppDatabase.getInstance().downloadDao().findByVoiceId(id, UserSession.getInstance().getUid());
        return download != null && voice.isCached();
    }

    /**
     * Synchronized so two calls on this instance cannot both find no row and both insert; a new
     * row starts from Download.createByVoiceId.
     */
    public synchronized void markDownloaded(long id) {
		a.b("download mark: " + id);
        long uid = UserSession.getInstance().getUid();
        Download download = AppDatabase.getInstance().downloadDao().findByVoiceId(id, uid);
        if (download == null) {
            Download data = Download.createByVoiceId(id);
            data.voice = true;
            data.bgVoice = true;
            data.fgVoice = true;
            AppDatabase.getInstance().downloadDao().insertAll(data);
            return;
        }
        download.voice = true;
        download.fgVoice = true;
        download.bgVoice = true;
        AppDatabase.getInstance().downloadDao().update(download);
    }
}
