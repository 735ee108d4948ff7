/*
 * Read-only lookups joining downloads with ambiances for a user, returned as LiveData so observers
 * get updated results.
 */
package cn.seltador.ease.storage.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface DownloadAndAmbianceDao {

    LiveData<DownloadAndAmbiance> getDownloadAndAmbiance(long ambianceId, long userId);

    LiveData<List<DownloadAndAmbiance>> getDownloadAndAmbiances(long userId);
}
