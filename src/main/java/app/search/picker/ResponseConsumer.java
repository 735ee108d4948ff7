/*
 * Delivers a voice-content response to the view model: the list on success with data, null
 * otherwise.
 */
package app.search.picker;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Response;

import java.util.List;
import io.reactivex.functions.Consumer;

public class ResponseConsumer implements Consumer {
    public final SearchPickerViewModel viewModel;

    public ResponseConsumer(SearchPickerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) throws Exception {
        Response<List<ContentBean>> response = (Response<List<ContentBean>>) o;
        // Responses from VoiceResponseMapper always carry a list, so a success with no voices
        // delivers an empty list rather than null.
        if (response.isSuccess() && response.data != null) {
            viewModel.voiceContents.l(response.data);
        } else {
            viewModel.voiceContents.l(null);
        }
    }
}
