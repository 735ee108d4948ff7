/*
 * RxJava consumer for the course detail request. On a successful Response, it casts the data to
 * CourseContent.CourseDetail and passes it to the view model's detailData.l; other responses are
 * dropped without any effect.
 */
package app.masterclass.listener;

import cn.seltador.ease.domain.model.CourseContent;
import cn.seltador.ease.domain.model.Response;
import io.reactivex.functions.Consumer;

public final class DetailResponseConsumer implements Consumer {
    public final MasterClassViewModel viewModel;

    public DetailResponseConsumer(MasterClassViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        Response response = (Response) obj;
        if (response.isSuccess()) {
            this.viewModel.detailData.l((CourseContent.CourseDetail) response.data);
        }
    }
}
