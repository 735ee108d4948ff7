/*
 * Holds the download screen's state: the loaded downloads, the ids the user has selected, and
 * LiveData for that selection and for progress.
 */
package app.ui.download;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.seltador.ease.storage.dao.DownloadAndVoice;

import java.util.ArrayList;
import java.util.List;

public class DownloadViewModel extends ViewModel {

    public List<DownloadAndVoice> downloads;

    public ArrayList<Integer> selectedIds = new ArrayList<>();

    public final MutableLiveData<ArrayList<Integer>> selectedIdsLiveData = new MutableLiveData<>();

    public MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();

    public DownloadViewModel() {
        // The LiveData holds the same list object as selectedIds. In-place edits to the list show
        // through it, but observers are only notified on a new setValue or postValue.
        selectedIdsLiveData.setValue(selectedIds);
    }
}
