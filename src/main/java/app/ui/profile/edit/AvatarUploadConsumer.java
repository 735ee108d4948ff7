/*
 * Success callback for an avatar upload that writes the outcome to avatarResult on
 * ProfileEditViewModel. It posts Success(1) when isSuccess holds; otherwise it posts an Error
 * whose exception message is the response's msg.
 */
package app.ui.profile.edit;

import cn.seltador.ease.domain.model.Response;
import cn.seltador.ease.domain.repository.Result;
import io.reactivex.functions.Consumer;

public class AvatarUploadConsumer implements Consumer {
    public final ProfileEditViewModel viewModel;

    public AvatarUploadConsumer(final ProfileEditViewModel viewModel1) {
        viewModel = viewModel1;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void accept(Object obj) throws Exception {
        Response response = (Response) obj;
        if (response.isSuccess()) {
            e.m.a.a.g(3, "avatar", "upload success");
            viewModel.avatarResult.l(new Result.Success(1));
        } else {
            // The RuntimeException cause has no message; it only records the stack at this point.
            viewModel.avatarResult.l(new Result.Error(new Exception(response.msg, new RuntimeException())));
        }
    }
}
