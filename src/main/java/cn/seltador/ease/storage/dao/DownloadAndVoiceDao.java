/*
 * Declares a LiveData query of downloads paired with voice content for a uid.
 */
package cn.seltador.ease.storage.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface DownloadAndVoiceDao {

    LiveData<List<DownloadAndVoice>> getDownloadAndVoices(long uid);
}
