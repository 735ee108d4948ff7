/*
 * Holds the feedback dialog's state: the selected tag strings and the submit result, which the
 * listeners and consumers read and write through this model.
 */
package app.ui.escape.feedback;

import cn.seltador.ease.domain.repository.Result;

import java.util.ArrayList;
import java.util.List;

import m.p.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class FeedbackViewModel extends ViewModel {

    public MutableLiveData<Result<Integer>> resultLiveData = new MutableLiveData<>();
    public MutableLiveData<List<String>> tagsLiveData = new MutableLiveData<>();

    {
        tagsLiveData.l(new ArrayList<>());
    }
}
