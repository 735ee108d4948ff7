/*
 * Converts a voice-content response into a content-bean response by wrapping each VoiceContent in
 * a ContentBean typed "V", keeping the code, msg and innerCode.
 */
package app.search.picker;

import cn.seltador.ease.domain.model.ContentBean;
import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.model.VoiceContent;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Function;

public class VoiceResponseMapper implements Function {
    public VoiceResponseMapper(SearchPickerViewModel viewModel) {
    }

    @Override
    public Object apply(Object o) throws Exception {
        Response<List<VoiceContent>> response = (Response<List<VoiceContent>>) o;
        Response<List<ContentBean>> mapped = new Response<>();
        mapped.code = response.code;
        mapped.msg = response.msg;
        mapped.innerCode = response.innerCode;
        // data is always a fresh list, empty when the source failed or had none, so downstream
        // code need not null-check it; three voices give three beans in the same order.
        mapped.data = new ArrayList<>();
        if (response.isSuccess() && response.data != null) {
            for (VoiceContent voice : response.data) {
                ContentBean bean = new ContentBean();
                bean.type = "V";
                bean.voiceContent = voice;
                mapped.data.add(bean);
            }
        }
        return mapped;
    }
}
